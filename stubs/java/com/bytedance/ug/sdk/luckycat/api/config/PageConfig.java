// Stand-in for LuckyCat's web page settings: the common parameters pages are opened with.
package com.bytedance.ug.sdk.luckycat.api.config;

import org.json.JSONObject;

public class PageConfig {
    private final JSONObject commonParams;

    public PageConfig(JSONObject commonParams) {
        this.commonParams = commonParams;
    }

    public JSONObject getCommonParams() {
        return commonParams;
    }
}
