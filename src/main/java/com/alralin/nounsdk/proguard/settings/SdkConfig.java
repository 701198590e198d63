/*
 * Reads display settings from SettingsManager's current settings on each call, with no caching, so
 * a later update is seen at once; a key the settings lack gives the default written beside it.
 */
package com.alralin.nounsdk.proguard.settings;

/**
 * SDK的展示配置，取自积分服务下发的初始化配置，未下发时使用默认值。
 */
public class SdkConfig {
    private static final SdkConfig sInstance = new SdkConfig();

    public static SdkConfig getInstance() {
        return sInstance;
    }

    // 激活上报所需的可见面积百分比
    public int getImmersiveActivateThreshold() {
        return SettingsManager.getInstance().getSettings().optInt("immersive_activate_threshold", 80);
    }

    public int getNineBlockActivateThreshold() {
        // As with the immersive threshold: until the settings carry this key, the nine-block
        // threshold is 50.
        return SettingsManager.getInstance().getSettings().optInt("nine_block_activate_threshold", 50);
    }

    public int getDefaultActivateThreshold() {
        return SettingsManager.getInstance().getSettings().optInt("default_activate_threshold", 60);
    }

    public int getNewsImageRadius() {
        return SettingsManager.getInstance().getSettings().optInt("news_image_radius", 4);
    }

    public boolean isDrawVideoCenterInside() {
        return SettingsManager.getInstance().getSettings().optBoolean("draw_video_center_inside", false);
    }

    public String getDrawVideoBgColor() {
        // The colour is returned as the raw setting string, #000000 when the key is absent.
        return SettingsManager.getInstance().getSettings().optString("draw_video_bg_color", "#000000");
    }
}
