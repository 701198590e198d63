// Stand-in for the drama SDK's user page parameters.
package com.bytedance.sdk.dp;

public class DPWidgetUserProfileParam {
    public enum PageType {
        USER_DRAMA_HISTORY_PAGE
    }

    PageType pageType;
    DPDramaDetailConfig detailConfig;

    public static DPWidgetUserProfileParam get() {
        return new DPWidgetUserProfileParam();
    }

    public DPWidgetUserProfileParam pageType(PageType type) {
        pageType = type;
        return this;
    }

    public DPWidgetUserProfileParam dramaDetailConfig(DPDramaDetailConfig config) {
        detailConfig = config;
        return this;
    }
}
