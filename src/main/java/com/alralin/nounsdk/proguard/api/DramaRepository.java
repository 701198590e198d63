/*
 * Runs a keyword drama search through the drama SDK's widget factory and maps its callback onto an
 * ApiCallback. Errors pass the code and message with no response, and successes wrap the drama
 * list together with a more-pages flag.
 */
package com.alralin.nounsdk.proguard.api;

import com.alralin.nounsdk.proguard.callback.ApiCallback;
import com.alralin.nounsdk.proguard.response.ApiResponse;
import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import java.util.List;
import java.util.Map;

/**
 * 短剧数据请求，经短剧SDK的内容服务完成。
 */
public class DramaRepository {

    /**
     * 按关键词分页搜索短剧，page从1开始；scene为搜索场景。
     */
    public static void search(String scene, String query, boolean isFuzzy, int page, int size,
                              final ApiCallback<ApiResponse> callback) {
        DPSdk.factory().searchDrama(query, isFuzzy, page, size, new IDPWidgetFactory.DramaCallback() {
            @Override
            public void onError(int code, String msg) {
                callback.onFailure(code, msg, null);
            }

            @Override
            public void onSuccess(List<DPDrama> dramas, Map<String, Object> extra) {
                // has_more counts only when the extra map holds Boolean TRUE, so a missing key or
                // any other value means there is no further page.
                callback.onSuccess(new ApiResponse(dramas, Boolean.TRUE.equals(extra.get("has_more"))));
            }
        });
    }
}
