/*
 * Records plugin registration and SDK init events as JSON text in a NativeKV store opened with the
 * id nounsdk_plugin_reporter, keeping one JSON array of up to 50 entries per event name. Each log
 * method builds a JSONObject, adds the ad SDK version when that SDK is present and a millisecond
 * report time, then passes the object's text to saveLocalData, which appends it. getEventParams
 * reads an event's array back. One instance is built lazily by the holder class on the first
 * getInstance call.
 */
package com.alralin.nounsdk.api.internal;

import android.content.Context;

import com.bykv.vk.openvk.TTVfSdk;
import com.bytedance.sdk.dp.utils.AdSdkUtils;
import com.bytedance.sdk.dp.utils.HostContext;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.nativekv.NativeKV;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NounSdkApiReporter {


    public static final String EVENT_REGISTER_START = "noun_plugin_register_start";
    public static final String EVENT_REGISTER_FINISH = "noun_plugin_register_finish";
    public static final String EVENT_SDK_INIT = "noun_sdk_init";

    public static final String KEY_IS_INSTALLED = "is_installed";
    public static final String KEY_SDK_VERSION = "sdk_version";
    public static final String KEY_PLUGIN_VERSION = "plugin_version";
    public static final String KEY_DURATION = "duration";
    public static final String KEY_ERROR_CODE = "error_code";
    public static final String KEY_ERROR_MESSAGE = "error_message";
    public static final String KEY_PANGLE_VERSION = "pangle_version";
    public static final String KEY_REPORT_TIME = "report_time";

    public static final String KEY_STATUS = "status";
    public static final int VALUE_STATUS_FAIL = 0;
    public static final int VALUE_STATUS_SUCCESS = 1;

    /**
     * Maximum entries kept per event key; saveLocalData drops the oldest entry to stay within it.
     */
    public static final int DATA_NUM_LIMIT = 50;

    private NativeKV mNativeKV;
    private String mNativeKVDir;

    private NounSdkApiReporter() {

        Context context = HostContext.getContext();

        // Initialization runs only when NativeKV reports no root directory yet.
        if (NativeKV.getRootDir() == null) {
            NativeKV.initialize(context);
        }

        mNativeKV = NativeKV.nativeKVWithID("nounsdk_plugin_reporter");
        mNativeKVDir = NativeKV.getRootDir();

    }

    private static class InstanceHolder {
        private final static NounSdkApiReporter INSTANCE = new NounSdkApiReporter();
    }

    public static NounSdkApiReporter getInstance() {
        return NounSdkApiReporter.InstanceHolder.INSTANCE;
    }

    public void logEventRegisterStart(boolean useStubApi, String sdkVersion) {
        JSONObject js = new JSONObject();

        try {
            // is_installed is stored as 1 or 0 rather than as a boolean.
            js.put(KEY_IS_INSTALLED, useStubApi ? 1 : 0);
            js.put(KEY_SDK_VERSION, sdkVersion);

            // pangle_version is added only when the ad SDK exists, read from TTVfSdk when isOppo
            // is true and from TTAdSdk otherwise.
            if (AdSdkUtils.isAdSdkExist()) {
                if (AdSdkUtils.isOppo()) {
                    js.put(KEY_PANGLE_VERSION, TTVfSdk.getVfManager().getSDKVersion());
                } else {
                    js.put(KEY_PANGLE_VERSION, TTAdSdk.getAdManager().getSDKVersion());
                }
            }

            js.put(KEY_REPORT_TIME, System.currentTimeMillis());

        } catch (JSONException e) {
            // A failed put keeps the keys added before it, and the partial object is still saved
            // below.
            e.printStackTrace();
        }

        saveLocalData(EVENT_REGISTER_START, js.toString());

    }

    public void logEventRegisterFinish(boolean useStubApi, String sdkVersion, int status, int errorCode, String pluginVersion, long duration) {
        JSONObject js = new JSONObject();

        try {
            js.put(KEY_IS_INSTALLED, useStubApi ? 1 : 0);
            js.put(KEY_SDK_VERSION, sdkVersion);
            js.put(KEY_STATUS, status);
            js.put(KEY_ERROR_CODE, errorCode);
            js.put(KEY_PLUGIN_VERSION, pluginVersion);
            // The long duration is narrowed to int, so values above Integer.MAX_VALUE wrap around.
            js.put(KEY_DURATION, (int) duration);

            if (AdSdkUtils.isAdSdkExist()) {
                if (AdSdkUtils.isOppo()) {
                    js.put(KEY_PANGLE_VERSION, TTVfSdk.getVfManager().getSDKVersion());
                } else {
                    js.put(KEY_PANGLE_VERSION, TTAdSdk.getAdManager().getSDKVersion());
                }
            }

            js.put(KEY_REPORT_TIME, System.currentTimeMillis());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        saveLocalData(EVENT_REGISTER_FINISH, js.toString());
    }

    public void logEventSdkInit(String sdkVersion, int errorCode, String errorMsg, long duration) {
        JSONObject js = new JSONObject();
        try {

            js.put(KEY_SDK_VERSION, sdkVersion);
            js.put(KEY_ERROR_MESSAGE, errorMsg);
            js.put(KEY_ERROR_CODE, errorCode);
            js.put(KEY_DURATION, (int) duration);

            if (AdSdkUtils.isAdSdkExist()) {
                if (AdSdkUtils.isOppo()) {
                    js.put(KEY_PANGLE_VERSION, TTVfSdk.getVfManager().getSDKVersion());
                } else {
                    js.put(KEY_PANGLE_VERSION, TTAdSdk.getAdManager().getSDKVersion());
                }
            }

            js.put(KEY_REPORT_TIME, System.currentTimeMillis());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        saveLocalData(EVENT_SDK_INIT, js.toString());
    }


    /**
     * The array is parsed from the stored string, the oldest entry at index 0 is removed when it
     * already holds 50, and params is appended as a string element: 50 stored entries become 49,
     * then 50 again. If the stored text is not valid JSON, the exception skips the write and the
     * old value stays.
     */
    private void saveLocalData(String key, String params) {
        try {
            String s = mNativeKV.getString(key, null);
            JSONArray array = new JSONArray();
            if (s != null) {
                array = new JSONArray(s);
            }

            if (array.length() >= DATA_NUM_LIMIT) {
                array.remove(0);
            }

            array.put(params);

            mNativeKV.edit().putString(key, array.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty array when nothing is stored or the stored text cannot be parsed; each
     * element is the JSON text of one event and must be parsed separately.
     */
    public JSONArray getEventParams(String event) {
        String s = mNativeKV.getString(event, null);
        JSONArray array = new JSONArray();
        if (s != null) {
            try {
                array = new JSONArray(s);
            } catch (JSONException e) {
            }
        }
        return array;
    }

    public void clear(String key) {
        mNativeKV.putString(key, null);
    }


    /**
     * The root directory as read once in the constructor.
     */
    public String getNativeKVDir() {
        return mNativeKVDir;
    }
}
