// Stand-in for LuckyCat's task check result: the task, its status and the schema that claims it.
package com.bytedance.ug.sdk.luckycat.api.model;

import org.json.JSONObject;

public class CheckRewardResult {
    private final String taskKey;
    private final int status;
    private final String schema;
    private final JSONObject extra;

    public CheckRewardResult(String taskKey, int status, String schema, JSONObject extra) {
        this.taskKey = taskKey;
        this.status = status;
        this.schema = schema;
        this.extra = extra;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public int getStatus() {
        return status;
    }

    public String getSchema() {
        return schema;
    }

    public JSONObject getExtra() {
        return extra;
    }
}
