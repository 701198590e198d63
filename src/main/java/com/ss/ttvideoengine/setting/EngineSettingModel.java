/*
 * Holds video engine settings that arrive through a settings listener and pushes some of them on
 * to the network and engine layers. getInstance lazily creates the single instance. Its
 * constructor registers a listener only when InfoWrapper.isCommonSDKExist() is true, and every
 * update passes through onSettingUpdated. That method overwrites the public static fields from the
 * JSON, then forwards the retry timeout, the retry switch and the HTTP DNS preference. Readers of
 * these statics see the defaults below until the first non-empty update arrives.
 */
package com.ss.ttvideoengine.setting;

import com.alralin.nounsdk.proguard.settings.SettingsUpdateListener;
import com.alralin.nounsdk.proguard.settings.SettingsManager;
import com.ss.ttvideoengine.InfoWrapper;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.net.TTHTTPNetwork;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class EngineSettingModel {

    private static EngineSettingModel mInstance;

    /**
     * Each default here matches the fallback that onSettingUpdated passes to optInt, so a missing
     * key in an update restores this value.
     */
    public static int mBufferTimeOut = 30;
    public static JSONArray mVodTopHostArray;
    public static JSONArray mVodTopHostArrayV2;
    public static boolean mUseHostSelect;

    /**
     * Both retry values come from a nested object in the update, and the value -1 means no setting
     * was received.
     */
    public static int mHttpRetryWhenFail = -1;
    public static int mMaxRetryTimeOut = -1;
    public static int mHttpDnsFirst = -1;
    public static int mEnableExpired = 1;
    public static int mByteVC1Enable = 0;
    public static int mHardwareEnable = 0;

    public static EngineSettingModel getInstance() {
        // The instance is created once under the class lock; later calls return the same object
        // without locking.
        if (mInstance == null) {
            synchronized (EngineSettingModel.class) {
                if (mInstance == null) {
                    mInstance = new EngineSettingModel();
                }
            }
        }
        return mInstance;
    }

    private EngineSettingModel() {
        if (InfoWrapper.isCommonSDKExist()) {
            // Without the common SDK no listener is registered, so the static fields keep their
            // defaults.
            SettingsManager.registerListener(new SettingsUpdateListener() {

                @Override
                public void onUpdated(JSONObject obj) {
                    TTVideoEngineLog.d("EngineSettingModel", obj.toString());
                    onSettingUpdated(obj);
                }
            });
        }
    }

    private void onSettingUpdated(JSONObject obj) {
        // A null or empty update is ignored, leaving every earlier value in place.
        if (obj != null && obj.length() > 0) {
            mBufferTimeOut = obj.optInt(TTVideoEngineSettingModel.KEY_BUFFER_TIMEOUT, 30);
            mVodTopHostArray = obj.optJSONArray(TTVideoEngineSettingModel.KEY_VOD_TOP_HOST);
            mVodTopHostArrayV2 = obj.optJSONArray(TTVideoEngineSettingModel.KEY_VOD_TOP_HOST_V2);
            // optBoolean yields false when the key is absent, so an update without this key turns
            // host selection off.
            mUseHostSelect = obj.optBoolean(TTVideoEngineSettingModel.KEY_HOST_SETLECT_SWITCH);

            JSONObject httpRetryObj = obj.optJSONObject(TTVideoEngineSettingModel.KEY_HTTP_RETRY_WHEN_FAIL);
            // When the nested retry object is absent, the two retry fields keep their previous
            // values instead of being reset.
            if(httpRetryObj != null) {
                mHttpRetryWhenFail = httpRetryObj.optInt("is_open",-1);
                mMaxRetryTimeOut = httpRetryObj.optInt("time_out_sec",-1);
            }

            mHttpDnsFirst = obj.optInt(TTVideoEngineSettingModel.KEY_HTTP_DNS_FIRST,-1 );
            mEnableExpired =obj.optInt(TTVideoEngineSettingModel.KEY_ENABLE_EXPIRED,1);
            mByteVC1Enable = obj.optInt(TTVideoEngineSettingModel.KEY_BYTEVC1_ENABLE, 0);
            mHardwareEnable = obj.optInt(TTVideoEngineSettingModel.KEY_HARDWARE_ENABLE, 0);

            // These run on every non-empty update, so stale retry values (initially -1) are sent
            // again when the nested object is missing.
            TTHTTPNetwork.setMaxRetryTimeOut(mMaxRetryTimeOut);
            TTHTTPNetwork.isRetryWhenFail(mHttpRetryWhenFail);
            // Only the value 1 enables HTTP DNS first; the default -1 and any other number pass
            // false.
            TTVideoEngine.setHTTPDNSFirst(mHttpDnsFirst == 1);
        }
    }
}
