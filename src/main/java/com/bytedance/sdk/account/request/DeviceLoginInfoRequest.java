/*
 * Fetches login records known for this device with a GET request that carries an info type and a
 * time range. The records are parsed into a map keyed by integer. When matchLocalData is set, the
 * map is cut down to the entries that match accounts stored on the device, and their masked values
 * are filled in from that store. An empty result then turns the call into a failure.
 * handleResponse logs the final response.
 */
package com.bytedance.sdk.account.request;

import android.content.Context;

import com.bytedance.sdk.account.api.ApiConfig;
import com.bytedance.sdk.account.api.base.ApiResponse;
import com.bytedance.sdk.account.api.callback.ApiCallback;
import com.bytedance.sdk.account.api.response.DeviceLoginResponse;
import com.bytedance.sdk.account.http.RequestError;
import com.bytedance.sdk.account.http.RequestParams;
import com.bytedance.sdk.account.local.model.AccountInfo;
import com.bytedance.sdk.account.local.model.AccountTypes;
import com.bytedance.sdk.account.local.store.AccountInfoManager;
import com.bytedance.sdk.account.model.LoginInfo;
import com.bytedance.sdk.account.monitor.AuthEventLogger;
import com.bytedance.sdk.account.network.BaseRequest;
import com.bytedance.sdk.account.network.JsonParsers;

import java.util.Map;

import org.json.JSONObject;

public class DeviceLoginInfoRequest extends BaseRequest {
   /**
    * Stays false when the three-argument constructor is used, so the map is passed through
    * unfiltered.
    */
   private boolean matchLocalData;
   /**
    * Null until parseSuccess runs; filterByLocalAccounts changes this map in place.
    */
   private Map<Integer, LoginInfo> loginInfoMap;

   public DeviceLoginInfoRequest(Context context, RequestParams params, boolean matchLocalData, ApiCallback callback) {
      this(context, params, callback);
      this.matchLocalData = matchLocalData;
   }

   public DeviceLoginInfoRequest(Context context, RequestParams params, ApiCallback callback) {
      super(context, params, callback);
   }

   public static DeviceLoginInfoRequest create(Context context, boolean useLocalData, int infoType, int timeRange, ApiCallback callback) {
      RequestParams params = (new RequestParams.Builder()).setBaseUrl(ApiConfig.getHost()).addParam("info_type", String.valueOf(infoType)).addParam("time_range", String.valueOf(timeRange)).buildGet();
      return new DeviceLoginInfoRequest(context, params, useLocalData, callback);
   }

   protected DeviceLoginResponse buildResponse(boolean success, RequestError error) {
      DeviceLoginResponse response = new DeviceLoginResponse(success, 10041);
      if(success) {
         if(this.matchLocalData) {
            this.filterByLocalAccounts();
            // With matching on, an empty map after filtering becomes a failure with errorCode -7,
            // even though the server call succeeded.
            if(this.loginInfoMap.size() != 0) {
               response.loginInfoMap = this.loginInfoMap;
            } else {
               response.success = false;
               response.errorCode = -7;
               response.errorMsg = "和本地数据匹配为空";
            }
         } else {
            // Without matching, the parsed map is returned as is and may be null if parseSuccess
            // did not run.
            response.loginInfoMap = this.loginInfoMap;
         }
      } else {
         response.errorCode = error.code;
         response.errorMsg = error.message;
      }

      return response;
   }

   @Override
   protected void parseSuccess(JSONObject property, JSONObject jsonData) throws Exception {
      this.loginInfoMap = JsonParsers.LoginInfoParser.parse(jsonData);
   }

   public void persistResult(DeviceLoginResponse loginResponse) {
      AuthEventLogger.log("passport_device_login_info", loginResponse, null);
   }

   // Keeps only the entries that match an account stored on this device and fills in their full values.
   private void filterByLocalAccounts() {
      if(this.loginInfoMap != null) {
         // Only keys 1 to 3 are checked; any other key stays untouched. Removing entries inside
         // the loop works because the loop walks fixed keys, not the map itself.
         for(int type = 1; type <= 3; ++type) {
            LoginInfo info = this.loginInfoMap.get(Integer.valueOf(type));
            if(info != null) {
               if(!AccountTypes.isSupported(info.getAccountType())) {
                  this.loginInfoMap.remove(Integer.valueOf(type));
               } else {
                  // The branch below switches on the account type, not on the map key, so key 1
                  // can hold a type 2 record.
                  int id = info.getAccountType();
                  String accountInfoId;
                  AccountInfo accountInfo;
                  String fullValue;
                  // Types 2 and 3 are matched by masked mobile; a record with no stored account is
                  // dropped.
                  if(id == 2 || id == 3) {
                     accountInfoId = info.getMaskedMobile();
                     accountInfo = AccountInfoManager.getInstance().findAccount(id, accountInfoId);
                     if(accountInfo != null) {
                        fullValue = accountInfo.getValue();
                        // An empty masked value keeps the entry but leaves its country code and
                        // mobile unset.
                        if(accountInfoId != null && !accountInfoId.equals("")) {
                           // The pattern escapes "*", so it splits on the literal mask character.
                           String[] parts = accountInfoId.split("\\*");
                           // 43 is '+'. If the masked value and the stored value both start with
                           // it, the masked prefix becomes the country code and is stripped from
                           // the stored value to form the mobile. If only the masked value starts
                           // with it, the entry is removed.
                           if(accountInfoId.charAt(0) == 43) {
                              info.setCountryCode(parts[0]);
                              if(fullValue.charAt(0) == 43) {
                                 info.setMobile(fullValue.replace(parts[0], ""));
                              } else {
                                 this.loginInfoMap.remove(Integer.valueOf(type));
                              }
                           } else if(fullValue.charAt(0) == 43) {
                              // The masked value has no '+' but the stored one does. The stored
                              // value is split using the first masked segment as a regex, and the
                              // text before it becomes the country code.
                              parts = fullValue.split(parts[0]);
                              info.setCountryCode(parts[0]);
                              info.setMobile(fullValue.replace(parts[0], ""));
                           } else {
                              // Neither value starts with '+'. For example, masked "138****1234"
                              // with stored "13812341234" gives country "+86" and mobile
                              // "13812341234".
                              info.setCountryCode("+86");
                              info.setMobile(fullValue);
                           }
                        }
                     } else {
                        this.loginInfoMap.remove(Integer.valueOf(type));
                     }
                  } else if(id == 4) {
                     accountInfoId = info.getLookupKey();
                     accountInfo = AccountInfoManager.getInstance().findAccount(id, accountInfoId);
                     if(accountInfo != null) {
                        info.setDisplayName(accountInfo.getValue());
                     } else {
                        this.loginInfoMap.remove(Integer.valueOf(type));
                     }
                  }
               }
            }
         }

      }
   }

   /**
    * Left empty, so a failed call keeps loginInfoMap as it was, and buildResponse reports only the
    * RequestError.
    */
   @Override
   protected void parseError(JSONObject property, JSONObject jsonData) {
   }

   @Override
   public void handleResponse(ApiResponse response) {
      this.persistResult((DeviceLoginResponse)response);
   }

   @Override
   protected ApiResponse createResponse(boolean success, RequestError error) {
      return this.buildResponse(success, error);
   }
}
