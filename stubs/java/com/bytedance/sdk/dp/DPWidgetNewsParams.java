// Stand-in for the drama SDK's news list parameters.
package com.bytedance.sdk.dp;

public class DPWidgetNewsParams {
    public String mScene;

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    public DPWidgetNewsParams scene(String scene) {
        mScene = scene;
        return this;
    }
}
