/*
 * Exchanges an authorization code for OAuth tokens and turns the outcome into an
 * AuthorizeResponse. create builds the request from the code, the platform app id and any extra
 * parameters. parseSuccess or parseError fills the shared authorizeInfo field, and buildResponse
 * either reuses it or starts a fresh response. handleResponse then logs the result under the
 * request's auth type.
 */
package com.bytedance.sdk.account.request;

import android.content.Context;

import com.bytedance.sdk.account.AccountConfig;
import com.bytedance.sdk.account.AuthorizeCallback;
import com.bytedance.sdk.account.api.base.ApiResponse;
import com.bytedance.sdk.account.api.call.OAuthCallback;
import com.bytedance.sdk.account.api.response.AuthorizeResponse;
import com.bytedance.sdk.account.http.RequestError;
import com.bytedance.sdk.account.http.RequestParams;
import com.bytedance.sdk.account.monitor.AuthEventLogger;
import com.bytedance.sdk.account.network.BaseRequest;

import java.util.Map;

import org.json.JSONObject;

public class AuthorizeRequest extends BaseRequest {

   /**
    * Filled by parseSuccess or parseError; buildResponse reuses it, so any token or captcha fields
    * parsed there reach the caller.
    */
   private AuthorizeResponse authorizeInfo;
   private final String authType;
   /**
    * Passed into every AuthorizeResponse this request builds, so a response can carry -1 as its
    * app id.
    */
   private int appId = -1;


   public AuthorizeRequest(Context context, RequestParams params, String authType, String appIdStr, OAuthCallback callback) {
      super(context, params, callback);
      this.authType = authType;

      try {
         this.appId = Integer.parseInt(appIdStr);
      } catch (Throwable ignored) {
         // a non-numeric id leaves appId at -1
      }

   }

   public static AuthorizeRequest create(Context context, String code, String appId, String authType, Map<String, String> extraParams, AuthorizeCallback<AuthorizeResponse> callback) {
      RequestParams params = (new RequestParams.Builder())
              .setBaseUrl(AccountConfig.getBaseUrl())
              .addParam("code", code)
              .addParam("platform_app_id", appId)
              .addParams(extraParams)
              .build();

      // The app id is also sent as the "platform_app_id" parameter, so the same string serves both
      // the request and the numeric id.
      return new AuthorizeRequest(context, params, authType, appId, callback);
   }

   protected AuthorizeResponse buildResponse(boolean isSuccess, RequestError error) {
      AuthorizeResponse response;
      // If neither parse method ran, an empty response carries only the auth type, app id and
      // success flag.
      if (this.authorizeInfo == null) {
         response = new AuthorizeResponse(isSuccess, this.authType, this.appId);
      } else {
         response = this.authorizeInfo;
         // Overwrites the parsed flag, so the caller's isSuccess decides success even if
         // parseSuccess ran.
         response.success = isSuccess;
      }

      // On failure, error must be non-null, because its code and message are copied.
      if (!isSuccess) {
         response.errorCode = error.code;
         response.errorMsg = error.message;
      }

      return response;
   }

   @Override
   protected void parseError(JSONObject data, JSONObject extra) {
      this.authorizeInfo = new AuthorizeResponse(false, this.authType, this.appId);
      // optString returns "" for a missing key, so captcha and descUrl are never null here.
      this.authorizeInfo.captcha = data.optString("captcha");
      this.authorizeInfo.descUrl = data.optString("desc_url");
      // parseError keeps its second argument as jsonResult, while parseSuccess keeps its first.
      this.authorizeInfo.jsonResult = extra;
   }

   @Override
   protected void parseSuccess(JSONObject data, JSONObject response) throws Exception {
      this.authorizeInfo = new AuthorizeResponse(true, this.authType, this.appId);
      authorizeInfo.jsonResult = data;
      authorizeInfo.accessToken = response.optString("access_token");
      // optLong yields 0 when "expires_in" or "refresh_expires_in" is absent.
      authorizeInfo.expiresIn = response.optLong("expires_in");
      authorizeInfo.openId = response.optString("open_id");
      authorizeInfo.refreshToken = response.optString("refresh_token");
      authorizeInfo.refreshExpiresIn = response.optLong("refresh_expires_in");
      authorizeInfo.scopes = response.optString("scopes");
   }

   @Override
   public void handleResponse(ApiResponse response) {
      // The cast holds because createResponse always returns an AuthorizeResponse.
      this.updateAuthorizeInfo((AuthorizeResponse) response);
   }

   public void updateAuthorizeInfo(AuthorizeResponse response) {
      AuthEventLogger.logWithCallback("update_authorize_info", this.authType, null, response, this.callbackInfo);
   }

   @Override
   protected ApiResponse createResponse(boolean success, RequestError error) {
      return this.buildResponse(success, error);
   }
}
