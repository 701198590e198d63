/*
 * Holds string keys that name video engine settings, one public constant per setting, for looking
 * values up by name; the class has no methods or state.
 */
package com.ss.ttvideoengine.setting;

/**
 * Keys of the video engine settings in the settings the SDK receives.
 */
public class TTVideoEngineSettingModel {
    public static final String KEY_BUFFER_TIMEOUT = "vod_buffer_timeout";
    /**
     * The plain and v2 top-host keys are different strings, so a value stored under one is never
     * found under the other.
     */
    public static final String KEY_VOD_TOP_HOST = "vod_top_host";
    public static final String KEY_VOD_TOP_HOST_V2 = "vod_top_host_v2";
    public static final String KEY_HOST_SETLECT_SWITCH = "vod_host_select_switch";
    public static final String KEY_HTTP_RETRY_WHEN_FAIL = "vod_http_retry_when_fail";
    public static final String KEY_HTTP_DNS_FIRST = "vod_http_dns_first";
    public static final String KEY_ENABLE_EXPIRED = "vod_enable_expired";
    public static final String KEY_BYTEVC1_ENABLE = "vod_bytevc1_enable";
    public static final String KEY_HARDWARE_ENABLE = "vod_hardware_enable";
}
