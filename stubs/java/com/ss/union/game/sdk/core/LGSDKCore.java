// Stand-in for the game-union SDK core: init keeps the app context, starts the account component
// (its private static LGAccountManager.init, when the app carries it), loads the device id, starts
// the open-ad stand-in and answers success; the empowerment settings (the per-episode reward set
// for this app in the game-union console) and the personal protection windows are served.
package com.ss.union.game.sdk.core;

import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ss.union.game.sdk.common.util.ActivityUtils;
import com.ss.union.game.sdk.common.util.GlobalApplicationUtils;
import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.base.empower.in.IEmpowerService;
import com.ss.union.game.sdk.core.base.personalProtection.PersonalProtectionService;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

import java.lang.reflect.Method;

public class LGSDKCore {
    private static final PersonalProtectionService PERSONAL_PROTECTION = new PersonalProtectionService();
    private static boolean initSuccess;
    /** The per-episode reward set for this app in the game-union console. */
    private static final int EACH_EPISODE_REWARD = 30;

    public static void init(Context context, LGSdkInitCallback callback) {
        GlobalApplicationUtils.setContext(context);
        ActivityUtils.track((Application) context.getApplicationContext());
        try {
            Method init = Class.forName("com.ss.union.game.sdk.LGAccountManager").getDeclaredMethod("init");
            init.setAccessible(true);
            init.invoke(null);
        } catch (ClassNotFoundException e) {
            // the app carries no account component
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppLogManager.getInstance().start(context);
        TTAdSdk.init(context);
        initSuccess = true;
        callback.onInitSuccess(AppLogManager.getInstance().getDid(), "", "", "");
    }

    public static boolean isSdkInitSuccess() {
        return initSuccess;
    }

    public static PersonalProtectionService getPersonalProtectionService() {
        return PERSONAL_PROTECTION;
    }

    public static IEmpowerService getEmpowerService() {
        return initSuccess ? () -> EACH_EPISODE_REWARD : null;
    }
}
