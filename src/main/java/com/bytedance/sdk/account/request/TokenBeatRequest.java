/*
 * Sends a token heartbeat to a caller-given URL, carrying the current session info when the
 * account SDK is available. The result becomes a TokenBeatResponse: parseSuccess or parseError
 * store a parsed response, and buildResponse reuses it or creates a new one. handleResponse logs
 * the outcome with the request's callback info.
 */
package com.bytedance.sdk.account.request;

import android.content.Context;

import com.bytedance.sdk.account.api.base.ApiResponse;
import com.bytedance.sdk.account.api.callback.TokenBeatCallback;
import com.bytedance.sdk.account.api.response.TokenBeatResponse;
import com.bytedance.sdk.account.http.RequestError;
import com.bytedance.sdk.account.http.RequestParams;
import com.bytedance.sdk.account.monitor.AuthEventLogger;
import com.bytedance.sdk.account.network.BaseRequest;
import com.ss.android.SessionInfo;
import com.ss.android.account.AccountSdk;

import org.json.JSONObject;

public class TokenBeatRequest extends BaseRequest {

    private TokenBeatResponse tokenBeatInfo;

    /**
     * Private, so instances come only from create, which supplies the session info.
     */
    private TokenBeatRequest(Context context, RequestParams params, TokenBeatCallback callback) {
        super(context, params, callback);
    }

    public static TokenBeatRequest create(Context context, String url, TokenBeatCallback callback) {
        // With no AccountSdk instance, the request is built with null account info.
        SessionInfo accountInfo = AccountSdk.getInstance() != null ? AccountSdk.getInstance().getSessionInfo(true) : null;
        RequestParams params = (new RequestParams.Builder()).setBaseUrl(url).setAccountInfo(accountInfo).build();
        return new TokenBeatRequest(context, params, callback);
    }

    protected TokenBeatResponse buildResponse(boolean isSuccess, RequestError error) {
        TokenBeatResponse response;
        // If neither parse method stored a response, a fresh one is built from the success flag
        // alone.
        if (this.tokenBeatInfo == null) {
            response = new TokenBeatResponse(isSuccess, 10022);
        } else {
            response = this.tokenBeatInfo;
            // The caller's isSuccess overrides the flag set during parsing.
            response.success = isSuccess;
        }

        // On failure, error must be non-null, since its code and message are copied.
        if (!isSuccess) {
            response.errorCode = error.code;
            response.errorMsg = error.message;
        }

        return response;
    }

    @Override
    protected void parseError(JSONObject data, JSONObject extra) {
        this.tokenBeatInfo = new TokenBeatResponse(false, 10022);
        this.tokenBeatInfo.jsonResult = extra;
        // optString leaves errorName as "" when the server sends no "error_name".
        this.tokenBeatInfo.errorName = data.optString("error_name");
    }

    @Override
    protected void parseSuccess(JSONObject data, JSONObject response) throws Exception {
        this.tokenBeatInfo = new TokenBeatResponse(true, 10022);
        // Success keeps only the raw JSON; no fields are read from the response argument.
        this.tokenBeatInfo.jsonResult = data;
    }

    @Override
    public void handleResponse(ApiResponse response) {
        this.persistTokenBeat((TokenBeatResponse) response);
    }

    public void persistTokenBeat(TokenBeatResponse tokenBeatInfo) {
        // Logged with no auth type or extra data, just the response and the inherited callback
        // info.
        AuthEventLogger.logWithCallback("passport_token_beat_v2", null, null, tokenBeatInfo, this.callbackInfo);
    }

    @Override
    protected ApiResponse createResponse(boolean success, RequestError error) {
        return this.buildResponse(success, error);
    }
}
