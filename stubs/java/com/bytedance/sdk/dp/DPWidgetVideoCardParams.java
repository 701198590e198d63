// Stand-in for the drama SDK's video card parameters.
package com.bytedance.sdk.dp;

import android.app.Activity;

public class DPWidgetVideoCardParams {
    public boolean mHideTitle;
    public String mScene;
    public Activity mDislikeActivity;
    public IDislikeListener mDislikeListener;

    public static DPWidgetVideoCardParams obtain() {
        return new DPWidgetVideoCardParams();
    }

    public DPWidgetVideoCardParams hideTitle(boolean hideTitle) {
        mHideTitle = hideTitle;
        return this;
    }

    public DPWidgetVideoCardParams scene(String scene) {
        mScene = scene;
        return this;
    }

    public DPWidgetVideoCardParams dislikeListener(Activity activity, IDislikeListener listener) {
        mDislikeActivity = activity;
        mDislikeListener = listener;
        return this;
    }

    public interface IDislikeListener {
        void onSelected(String reason);
    }
}
