// Stand-in for the drama SDK's immersive feed ("draw") widget parameters.
package com.bytedance.sdk.dp;

import android.view.View;

public class DPWidgetDrawParams {
    int adOffset;
    int contentType;
    int channelType;
    boolean hideChannelName;
    boolean hideDramaInfo;
    boolean hideDramaEnter;
    int dramaFree;
    long topDramaId;
    DPDramaDetailConfig detailConfig;
    boolean hideClose;

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams adOffset(int offset) {
        adOffset = offset;
        return this;
    }

    public DPWidgetDrawParams drawContentType(int type) {
        contentType = type;
        return this;
    }

    public DPWidgetDrawParams drawChannelType(int type) {
        channelType = type;
        return this;
    }

    public DPWidgetDrawParams hideChannelName(boolean hide) {
        hideChannelName = hide;
        return this;
    }

    public DPWidgetDrawParams hideDramaInfo(boolean hide) {
        hideDramaInfo = hide;
        return this;
    }

    public DPWidgetDrawParams hideDramaEnter(boolean hide) {
        hideDramaEnter = hide;
        return this;
    }

    public DPWidgetDrawParams dramaFree(int free) {
        dramaFree = free;
        return this;
    }

    public DPWidgetDrawParams topDramaId(long id) {
        topDramaId = id;
        return this;
    }

    public DPWidgetDrawParams dramaDetailConfig(DPDramaDetailConfig config) {
        detailConfig = config;
        return this;
    }

    /**
     * The listener argument is ignored in this stub, unlike the SDK, which calls it when the
     * feed's close button is tapped.
     */
    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener listener) {
        hideClose = hide;
        return this;
    }
}
