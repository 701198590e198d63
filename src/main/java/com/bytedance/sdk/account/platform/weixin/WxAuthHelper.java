/*
 * Holds the single pending WeChat login callback and turns WeChat's auth reply into a success
 * Bundle or an AuthError for it. The order is setCallback, then sendAuthRequest, which clears
 * responseReceived, then handleResponse, which sets it again and notifies the callback before
 * dropping it. All state is static, so only one login can be pending, and a later setCallback
 * replaces an earlier one. The callback is held through a SoftReference, so if it has been
 * reclaimed the result is dropped silently. Each outcome delivered to a live callback is also
 * passed to AuthReporter.
 */
package com.bytedance.sdk.account.platform.weixin;

import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.account.platform.core.AuthError;
import com.bytedance.sdk.account.platform.core.AuthCallback;
import com.bytedance.sdk.account.platform.core.AuthReporter;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.ref.SoftReference;

public class WxAuthHelper {

    /**
     * Starts true so onResume in BaseWxEntryActivity reports no cancellation before any request
     * has been sent.
     */
    public static boolean responseReceived = true;
    public static final String RESPONSE_NULL = "response null";

    public static final String INVALID_RESPONSE = "invalid_response";

    private static final String PROVIDER_NAME = "weixin";

    private static SoftReference<AuthCallback> pendingCallback;

    /**
     * responseReceived is cleared first, so even a failed send leaves it false. A null api or a
     * throwing sendReq drops the callback without notifying it; otherwise the result of sendReq is
     * returned.
     */
    public static boolean sendAuthRequest(IWXAPI api, String scope, String state) {
        responseReceived = false;
        try {
            if (api == null) {
                pendingCallback = null;
                return false;
            }

            SendAuth.Req req = new SendAuth.Req();
            req.scope = scope;
            req.state = state;
            return api.sendReq(req);
        } catch (Exception e) {
            pendingCallback = null;
            e.printStackTrace();
        }

        return false;
    }

    public static void setCallback(AuthCallback callback) {
        pendingCallback = new SoftReference<>(callback);
    }

    public static void handleResponse(SendAuth.Resp response) {
        responseReceived = true;
        if (response == null) {
            // Integer.MAX_VALUE is the code for errors raised here, both for a missing response
            // and for an invalid success below.
            notifyError(Integer.MAX_VALUE, RESPONSE_NULL);
            return;
        }

        // errCode 0 means success. An empty code falls through to INVALID_RESPONSE, and so does an
        // exception inside this block.
        if (response.errCode == 0) {
            final String code = response.code;
            try {
                if (!TextUtils.isEmpty(code)) {
                    Bundle resultBundle = new Bundle();
                    // Callers read the result under these four keys: auth_code, state, url and
                    // openId.
                    resultBundle.putString("auth_code", code);
                    resultBundle.putString("state", response.state);
                    resultBundle.putString("url", response.url);
                    resultBundle.putString("openId", response.openId);
                    if (pendingCallback != null && pendingCallback.get() != null) {
                        AuthReporter.report(PROVIDER_NAME,1, null, null, false, null);
                        pendingCallback.get().onSuccess(resultBundle);
                    }
                    // The callback is dropped even if it was already reclaimed, so each result
                    // reaches a callback at most once.
                    pendingCallback = null;
                    return;
                }
            } catch (Exception e) {
            }
            notifyError(Integer.MAX_VALUE, INVALID_RESPONSE);
            return;
        }

        // WeChat's own error code and text are passed on unchanged; ERR_USER_CANCEL, for example,
        // yields a cancelled AuthError.
        notifyError(response.errCode, response.errStr);
    }

    /**
     * Builds and reports the AuthError only while a callback is still alive, and a code equal to
     * ERR_USER_CANCEL marks it cancelled. The callback is cleared in every case.
     */
    private static void notifyError(int code, String message) {
        if (pendingCallback != null && pendingCallback.get() != null) {
            AuthError error = new AuthError(code, message);
            if (code == BaseResp.ErrCode.ERR_USER_CANCEL) {
                error.cancelled = true;
            }
            AuthReporter.report(PROVIDER_NAME,0, error.code, error.message, error.cancelled, null);
            pendingCallback.get().onError(error);
        }
        pendingCallback = null;
    }

    public static void clearCallback() {
        pendingCallback = null;
    }
}
