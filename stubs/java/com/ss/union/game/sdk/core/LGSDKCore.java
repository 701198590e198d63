// Stand-in for the game-union SDK core: init starts the open-ad stand-in and answers success;
// the empowerment settings and the personal protection windows (over the resumed activity) are
// served once it has started.
package com.ss.union.game.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ss.union.game.sdk.core.base.empower.in.IEmpowerService;
import com.ss.union.game.sdk.core.base.personalProtection.PersonalProtectionService;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

public class LGSDKCore {
    /** The per-episode reward set for this app in the game-union console. */
    private static final int EACH_EPISODE_REWARD = 30;
    private static Application started;
    private static Activity top;

    public static void init(Context context, LGSdkInitCallback callback) {
        TTAdSdk.init(context);
        Application application = (Application) context.getApplicationContext();
        if (started != application) {
            started = application;
            application.registerActivityLifecycleCallbacks(new Tracker());
        }
        callback.onInitSuccess("", "", "", "");
    }

    public static IEmpowerService getEmpowerService() {
        return started == null ? null : () -> EACH_EPISODE_REWARD;
    }

    public static PersonalProtectionService getPersonalProtectionService() {
        return new PersonalProtectionService(top);
    }

    private static final class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            top = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (top == activity) {
                top = null;
            }
        }
    }
}
