// Stand-in for the drama SDK's detail widget parameters.
package com.bytedance.sdk.dp;

public class DPWidgetDramaDetailParams {
    DPDramaDetailConfig detailConfig;
    long id;
    int index;

    public static DPWidgetDramaDetailParams obtain() {
        return new DPWidgetDramaDetailParams();
    }

    public DPWidgetDramaDetailParams detailConfig(DPDramaDetailConfig config) {
        detailConfig = config;
        return this;
    }

    public DPWidgetDramaDetailParams id(long dramaId) {
        id = dramaId;
        return this;
    }

    public DPWidgetDramaDetailParams index(int episode) {
        index = episode;
        return this;
    }
}
