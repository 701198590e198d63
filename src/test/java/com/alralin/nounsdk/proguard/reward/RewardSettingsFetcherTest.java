/*
 * Covers how reward settings are fetched and delivered. The first test asks SettingsManager to
 * update and waits on a latch for a registered listener, since the settings may arrive on another
 * thread, then checks the stored settings and that the served ad config took effect. The second
 * test puts an interceptor on the shared client i.a that answers every request with a fixed body,
 * and calls fetchInitSettings once for each of five bodies. tearDown removes the last interceptor
 * added so the fixed answer does not reach other tests.
 */
package com.alralin.nounsdk.proguard.reward;

import static org.junit.Assert.assertEquals;

import com.alralin.nounsdk.proguard.adcontrol.AdConfigManager;
import com.alralin.nounsdk.proguard.adcontrol.AdScene;
import com.alralin.nounsdk.proguard.settings.SettingsManager;
import com.bytedance.pangrowth.net.k3.Interceptor;
import com.bytedance.pangrowth.net.k3.Response;
import com.bytedance.pangrowth.reward.core.helper.i;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RewardSettingsFetcherTest {
    private final List<String> results = new ArrayList<>();
    /**
     * The interceptor currently installed on i.a; null until the second test adds one.
     */
    private Interceptor answer;

    @After
    public void tearDown() {
        i.a.removeInterceptor(answer);
    }

    @Test
    public void settingsReachTheirListenersInTheBackground() throws Exception {
        CountDownLatch updated = new CountDownLatch(1);
        JSONObject[] got = new JSONObject[1];
        SettingsManager.registerListener(settings -> {
            got[0] = settings;
            updated.countDown();
        });
        SettingsManager.getInstance().update();
        // The result of await is not checked: on a timeout got[0] stays null, and the next line
        // fails with a NullPointerException.
        updated.await(5, TimeUnit.SECONDS);
        assertEquals(false, got[0].getBoolean("hit_csj_antispam"));
        assertEquals(got[0], SettingsManager.getInstance().getSettings());
        // The served settings set the retry count of the EXCITATION scene to 2.
        assertEquals("the served show config applies", 2, AdConfigManager.INSTANCE.getConfig(AdScene.EXCITATION).getRetryCount());
    }

    @Test
    public void anErrorOrEmptyAnswerFails() {
        InitSettingsCallback callback = new InitSettingsCallback() {
            @Override
            public void onSettingsLoaded(boolean hitCsjAntispam, JSONObject data) {
                results.add("loaded " + hitCsjAntispam);
            }

            @Override
            public void onSettingsFailed() {
                results.add("failed");
            }
        };
        // The bodies are an error code, an empty body, non-JSON text, success without data, and
        // success with data; the expected list has four entries for these five bodies, so one of
        // them reaches neither callback.
        String[] bodies = {"{\"err_no\":10001}", "", "<html>502</html>", "{\"err_no\":0}", "{\"err_no\":0,\"data\":{\"hit_csj_antispam\":true}}"};
        for (String body : bodies) {
            // The previous answer is removed before the next one is added, so only one fixed body
            // is active at a time.
            i.a.removeInterceptor(answer);
            answer = chain -> new Response(200, Collections.emptyMap(), body);
            i.a.addInterceptor(answer);
            RewardSettingsFetcher.INSTANCE.fetchInitSettings(callback);
        }
        // The check runs straight after the loop with no waiting, so each callback must have run
        // by the time fetchInitSettings returns.
        assertEquals("[failed, failed, failed, loaded true]", results.toString());
    }
}
