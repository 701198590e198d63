package com.alralin.nounsdk.proguard.executor;

import com.bytedance.ug.sdk.luckycat.utils.thread.ThreadPlus;
import com.alralin.nounsdk.proguard.core.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在工作线程执行奖励服务请求。
 */
public class RequestExecutor {
    public static void execute(Runnable request) {
        ThreadPlus.submitRunnable(request);
    }

    /**
     * Posts to the reward service and answers its JSON, or an empty object when the answer is
     * not JSON. Blocks, so it is called from a request's run().
     */
    public static JSONObject post(String path, JSONObject body) {
        EventTracker tracker = EventTracker.getInstance();
        try {
            return new JSONObject(tracker.postRequest(20480, tracker.getBaseUrl() + path, body).content);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
