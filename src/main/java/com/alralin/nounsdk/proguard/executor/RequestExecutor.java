package com.alralin.nounsdk.proguard.executor;

import com.bytedance.ug.sdk.luckycat.utils.thread.ThreadPlus;
import com.alralin.nounsdk.proguard.abtest.AbManager;
import com.alralin.nounsdk.proguard.core.EventTracker;
import com.alralin.nounsdk.proguard.network.NetworkResponse;
import com.bytedance.pangrowth.net.k3.Response;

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
        Response response = tracker.postRequest(20480, tracker.getBaseUrl() + path, body);
        AbManager.INSTANCE.updateFromHeaders(new NetworkResponse<>(response.isSuccessful(), response.headers, response.content));
        try {
            return new JSONObject(response.content);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
