// Stand-in for the WeChat open SDK and the WeChat app behind it: the phone's WeChat user is made on
// first use and kept, and an auth request is granted at once. As the real app does, WeChat answers
// by starting the caller's <package>.wxapi.WXEntryActivity with the reply, which handleIntent
// reads. The one-time code is "<WeChat user>-<nonce>", which the account server stand-in redeems.
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Random;
import java.util.UUID;

public class WXAPIFactory {
    private static final String EXTRA_ERR_CODE = "wx_resp_err_code";
    private static final String EXTRA_CODE = "wx_resp_code";
    private static final String EXTRA_STATE = "wx_resp_state";

    private static String weChatUser(Context context) {
        SharedPreferences sp = context.getSharedPreferences("wechat_standin", Context.MODE_PRIVATE);
        if (!sp.contains("user")) {
            sp.edit().putString("user", Long.toHexString(new Random().nextLong() & Long.MAX_VALUE)).apply();
        }
        return sp.getString("user", null);
    }

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof SendAuth.Req) || appId == null || appId.isEmpty()) {
                    return false;
                }
                Intent reply = new Intent()
                        .setComponent(new ComponentName(context.getPackageName(),
                                context.getPackageName() + ".wxapi.WXEntryActivity"))
                        .putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK)
                        .putExtra(EXTRA_CODE, weChatUser(context) + "-" + UUID.randomUUID().toString().replace("-", ""))
                        .putExtra(EXTRA_STATE, ((SendAuth.Req) req).state)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(reply);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
                resp.code = intent.getStringExtra(EXTRA_CODE);
                resp.state = intent.getStringExtra(EXTRA_STATE);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
