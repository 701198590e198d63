package com.bytedance.bytewebview.nativerender.component.video.plugin.feature.toolbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A bar over the video: inflated from getLayoutId() into the parent; setVisible shows or hides its
 * container (getContainerId()).
 */
public abstract class BaseToolbar {
    public View rootView;

    public abstract int getLayoutId();

    public abstract int getContainerId();

    public void initView(Context context, ViewGroup parent) {
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        parent.addView(rootView);
        setVisible(false);
    }

    public void setVisible(boolean isShow) {
        if (rootView != null) {
            View container = rootView.findViewById(getContainerId());
            (container != null ? container : rootView).setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }
}
