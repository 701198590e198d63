/*
 * Loads a video card through DPSdk's widget factory and hands the caller a VideoCardElement that
 * carries the group id, source and exposure listener. Errors pass to the caller unchanged.
 */
package com.alralin.nounsdk.proguard.videocard;

import com.alralin.nounsdk.proguard.tracker.ExposureTracker;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPWidgetFactory;

/**
 * 通过短剧SDK加载资讯列表中的视频卡片，成功时交回包装后的VideoCardElement。
 */
public class VideoCardLoader {
    private static final VideoCardLoader sInstance = new VideoCardLoader();

    public static VideoCardLoader getInstance() {
        return sInstance;
    }

    /**
     * 列表参数中的场景优先；from为卡片来源，随曝光回调带回。
     */
    public void load(DPWidgetNewsParams newsParams, DPWidgetVideoCardParams params,
                     final IDPWidgetFactory.Callback callback, final long groupId, final int from,
                     final ExposureTracker.ExposureListener listener) {
        // The news list's scene overwrites whatever scene params already held, and params itself
        // is changed; with no list scene, params keeps its own.
        if (newsParams != null && newsParams.mScene != null) {
            params.scene(newsParams.mScene);
        }
        DPSdk.factory().loadVideoCard(params, new IDPWidgetFactory.Callback() {
            @Override
            public void onError(int code, String msg) {
                callback.onError(code, msg);
            }

            @Override
            public void onSuccess(IDPElement element) {
                // The caller receives only the wrapper, which reports show and hide on pause and
                // resume.
                callback.onSuccess(new VideoCardElement(element, groupId, from, listener));
            }
        });
    }
}
