/*
 * Sets the video card params' scene to news, overwriting any scene set before.
 */
package com.alralin.nounsdk.proguard.widget;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;

/**
 * 资讯列表内组件的公共参数。
 */
public class WidgetParamsHelper {
    public static void apply(DPWidgetVideoCardParams params) {
        params.scene("news");
    }
}
