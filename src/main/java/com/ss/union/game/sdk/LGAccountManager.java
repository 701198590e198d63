/*
 * Static entry point for the account and redemption-code services, each backed by its
 * implementation's singleton. init puts a new account token interceptor into the shared network
 * interceptor manager and registers the account service's app log listener.
 */
package com.ss.union.game.sdk;

import com.ss.union.game.sdk.account.LGSDKAccountService;
import com.ss.union.game.sdk.account.impl.AccountServiceImpl;
import com.ss.union.game.sdk.account.impl.AccountTokenInterceptor;
import com.ss.union.game.sdk.common.net.OkCoreInterceptorManager;
import com.ss.union.game.sdk.redemptionCode.IRedemptionCodeService;
import com.ss.union.game.sdk.redemptionCode.RedemptionCodeServiceImpl;

public class LGAccountManager {
    private static void init() {
        // The interceptor goes into a static field, so requests made through the shared manager
        // carry account tokens from then on.
        OkCoreInterceptorManager.ttAccountTokenInterceptor =
                new AccountTokenInterceptor();
        AccountServiceImpl.getInstance().registerAppLogListener();
    }

    /**
     * 获取账号服务
     */
    public static LGSDKAccountService getAccountService() {
        return AccountServiceImpl.getInstance();
    }


    public static IRedemptionCodeService getRedemptionService(){
        return RedemptionCodeServiceImpl.getInstance();
    }
}
