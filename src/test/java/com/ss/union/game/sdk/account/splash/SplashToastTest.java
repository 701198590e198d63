/*
 * Checks the welcome toast's timing. LGSDKCore is initialised with empty callbacks, and
 * SplashToast.show runs on a bare activity. Idling the main looper makes "欢迎回来" visible and logs
 * show_login_tips with type welcome_tips. Advancing 2900 ms keeps the toast; another 200 ms (3100
 * ms in all) removes it. This bounds the dismissal between 2.9 and 3.1 seconds.
 */
package com.ss.union.game.sdk.account.splash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.calvetec.AppDriver;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashToastTest {
    @Test
    public void welcomeShowsOverThePageForThreeSeconds() {
        LGSDKCore.init(RuntimeEnvironment.getApplication(), new LGSdkInitCallback() {
            @Override
            public void onInitSuccess(String deviceId, String installId, String ssid, String userUniqueId) {
            }

            @Override
            public void onInitFailed(int code, String message) {
            }
        });
        // A plain Activity built and set up by Robolectric hosts the toast, so no app page is
        // involved.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        SplashToast.show(page);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppDriver.visibleTexts().contains("欢迎回来"));
        assertTrue(ShadowLog.getLogsForTag("AppLog").stream()
                .anyMatch(log -> log.msg.equals("show_login_tips {\"type\":\"welcome_tips\"}")));

        // 2900 ms of looper time is just under three seconds, so the toast must still be shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(AppDriver.visibleTexts().contains("欢迎回来"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(AppDriver.visibleTexts().contains("欢迎回来"));
    }
}
