// Stand-in for the drama SDK's search widget parameters.
package com.bytedance.sdk.dp;

public class DPWidgetDramaSearchParams {
    DPDramaDetailConfig detailConfig;
    boolean fuzzy;

    public static DPWidgetDramaSearchParams obtain() {
        return new DPWidgetDramaSearchParams();
    }

    public DPWidgetDramaSearchParams detailConfig(DPDramaDetailConfig config) {
        detailConfig = config;
        return this;
    }

    public DPWidgetDramaSearchParams isFuzzy(boolean fuzzy) {
        this.fuzzy = fuzzy;
        return this;
    }
}
