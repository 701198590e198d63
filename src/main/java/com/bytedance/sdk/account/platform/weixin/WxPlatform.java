/*
 * Implements WeChatWebPlatform for WeChat, holding the app id and the application context. login
 * opens the entry activity and then stores the callback in WxAuthHelper. logout only drops that
 * callback. getCode returns the app id that BaseWxEntryActivity uses to build its IWXAPI.
 */
package com.bytedance.sdk.account.platform.weixin;

import android.content.Context;

import com.bytedance.sdk.account.platform.api.WeChatWebPlatform;
import com.bytedance.sdk.account.platform.core.AuthCallback;

class WxPlatform implements WeChatWebPlatform {
    private String appId;
    Context appContext;


    @Override
    public boolean login(String scope, String state, AuthCallback callback) {
        try {
            BaseWxEntryActivity.startWxEntry(appContext, scope, state);
            WxAuthHelper.setCallback(callback);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void logout() {
        WxAuthHelper.clearCallback();
    }

    @Override
    public String getCode() {
        return appId;
    }

    @Override
    @Deprecated
    public boolean isInstalled() {
        // Always reports true without checking whether WeChat is installed.
        return true;
    }

    WxPlatform(Context context, String appid) {
        // Only the application context is kept, which is why startWxEntry must start the activity
        // with FLAG_ACTIVITY_NEW_TASK.
        this.appContext = context.getApplicationContext();
        this.appId = appid;
    }
}
