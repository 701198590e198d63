/*
 * Wraps a loaded video card element, passing view, pause and resume straight through. shownAt is 0
 * while hidden and holds the last resume time while shown, so a pause or resume reports to the
 * listener only on a change of state.
 */
package com.alralin.nounsdk.proguard.videocard;

import android.os.SystemClock;
import android.view.View;

import com.alralin.nounsdk.proguard.tracker.ExposureTracker;
import com.bytedance.sdk.dp.IDPElement;

/**
 * 资讯列表中的视频卡片：转发暂停和恢复，并把卡片的显示和隐藏报给曝光监听。
 */
public class VideoCardElement implements IDPElement {
    private final IDPElement element;
    private final long groupId;
    private final int from;
    private final ExposureTracker.ExposureListener listener;
    private long shownAt;

    VideoCardElement(IDPElement element, long groupId, int from, ExposureTracker.ExposureListener listener) {
        this.element = element;
        this.groupId = groupId;
        this.from = from;
        this.listener = listener;
    }

    @Override
    public View getView() {
        return element.getView();
    }

    @Override
    public void pause() {
        element.pause();
        if (shownAt != 0 && listener != null) {
            listener.onHide(groupId, from);
        }
        shownAt = 0;
    }

    @Override
    public void resume() {
        element.resume();
        if (shownAt == 0 && listener != null) {
            // A second resume in a row reports nothing and only refreshes shownAt; the group id is
            // passed as the item.
            listener.onShow(groupId, from);
        }
        shownAt = SystemClock.elapsedRealtime();
    }
}
