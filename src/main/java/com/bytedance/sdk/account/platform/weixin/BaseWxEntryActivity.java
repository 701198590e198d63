/*
 * Acts as the WeChat entry activity. WxPlatform launches it through startWxEntry to send an auth
 * request to WeChat, and WeChat's reply later arrives back here as an intent. onCreate builds an
 * IWXAPI from the app id of the registered WeChatWebPlatform and finishes at once if none is
 * available. An intent flagged is_auth sends the request through WxAuthHelper; any other intent
 * goes to handleIntent, which calls onResp. onResume uses the static WxAuthHelper.responseReceived
 * to treat a return without a reply as a user cancellation.
 */
package com.bytedance.sdk.account.platform.weixin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.account.platform.api.WeChatWebPlatform;
import com.bytedance.sdk.account.platform.core.PlatformRegistry;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class BaseWxEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String EXTRA_IS_AUTH = "is_auth";
    public static final String EXTRA_SCOPE = "scope";
    public static final String EXTRA_STATE = "state";
    private IWXAPI api = null;

    /**
     * Targets the activity named after the app package plus .wxapi.WXEntryActivity, so package
     * app.demo gives app.demo.wxapi.WXEntryActivity, and the host app must declare it.
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it. Returns false if startActivity
     * throws.
     */
    public static boolean startWxEntry(Context context, String scope, String state) {
        try {
            Intent intent = new Intent();
            String packageName = context.getPackageName();
            String activityName = packageName + ".wxapi.WXEntryActivity";
            intent.setComponent(new ComponentName(context, activityName));
            intent.putExtra(EXTRA_IS_AUTH, true);
            intent.putExtra(EXTRA_SCOPE, scope);
            intent.putExtra(EXTRA_STATE, state);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a registered platform or with an empty app id, no API is built and the activity
        // closes without notifying any callback.
        WeChatWebPlatform weChatWebPlatform = PlatformRegistry.getPlatform(WeChatWebPlatform.class);
        if (null != weChatWebPlatform && !TextUtils.isEmpty(weChatWebPlatform.getCode())) {
            this.api = WXAPIFactory.createWXAPI(this, weChatWebPlatform.getCode());
        }
        if (this.api == null) {
            finish();
            return;
        }

        Intent intent = getIntent();
        boolean isAuth = intent.getBooleanExtra(EXTRA_IS_AUTH, false);
        if (isAuth) {
            final String scope = intent.getStringExtra(EXTRA_SCOPE);
            final String state = intent.getStringExtra(EXTRA_STATE);
            // sendAuthRequest clears responseReceived before WeChat has replied, which is what
            // onResume checks later.
            WxAuthHelper.sendAuthRequest(api, scope, state);
        } else {
            this.api.handleIntent(intent, this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent in onResume return the reply, which carries no is_auth extra.
        setIntent(intent);
        if (api != null) {
            this.api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only SendAuth responses reach WxAuthHelper, but every response closes the activity.
        if (baseResp instanceof SendAuth.Resp) {
            WxAuthHelper.handleResponse((SendAuth.Resp)baseResp);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after launch finds is_auth and removes it from the intent, so any later
        // resume, for example on returning from WeChat, takes one of the other branches.
        Intent intent = getIntent();

        // need handle only first start
        boolean needHandle = false;
        if (intent != null && intent.getBooleanExtra(EXTRA_IS_AUTH, false)) {
            intent.removeExtra(EXTRA_IS_AUTH);
            needHandle = true;
        }

        if (needHandle) {
            // auth request was just started, nothing more to do
        } else if (!WxAuthHelper.responseReceived) {
            // reponse not received
            SendAuth.Resp resp = new SendAuth.Resp();
            // With no reply recorded, a synthetic ERR_USER_CANCEL response goes through onResp, so
            // a live callback receives a cancelled AuthError and the activity finishes.
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            onResp(resp);
        } else {
            // A reply was already handled, so the activity only closes.
            finish();
        }
    }
}
