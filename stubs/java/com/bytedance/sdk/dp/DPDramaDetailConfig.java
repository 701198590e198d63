// Stand-in for the drama SDK's detail page settings.
package com.bytedance.sdk.dp;

import android.view.View;

public class DPDramaDetailConfig {
    final String pageType;
    int bottomOffset;
    boolean infiniteScrollEnabled;
    int scriptTipsTopMargin;
    boolean hideLeftTopTips;
    boolean hideMore;
    int freeSet = -1;
    int lockSet = -1;
    IDPDramaListener listener;
    IDramaDetailEnterDelegate enterDelegate;

    private DPDramaDetailConfig(String pageType) {
        this.pageType = pageType;
    }

    public static DPDramaDetailConfig obtain(String pageType) {
        return new DPDramaDetailConfig(pageType);
    }

    public DPDramaDetailConfig bottomOffset(int value) {
        bottomOffset = value;
        return this;
    }

    public DPDramaDetailConfig infiniteScrollEnabled(boolean enabled) {
        infiniteScrollEnabled = enabled;
        return this;
    }

    public DPDramaDetailConfig scriptTipsTopMargin(int top) {
        scriptTipsTopMargin = top;
        return this;
    }

    public DPDramaDetailConfig hideLeftTopTips(boolean enabled, View tips) {
        hideLeftTopTips = enabled;
        return this;
    }

    public DPDramaDetailConfig hideMore(boolean visibility) {
        hideMore = visibility;
        return this;
    }

    public DPDramaDetailConfig freeSet(int count) {
        freeSet = count;
        return this;
    }

    public DPDramaDetailConfig lockSet(int count) {
        lockSet = count;
        return this;
    }

    public DPDramaDetailConfig listener(IDPDramaListener listener) {
        this.listener = listener;
        return this;
    }

    public DPDramaDetailConfig setEnterDelegate(IDramaDetailEnterDelegate delegate) {
        enterDelegate = delegate;
        return this;
    }
}
