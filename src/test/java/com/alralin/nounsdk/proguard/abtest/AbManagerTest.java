/*
 * Checks that AbManager's key info is seeded from the alralin_reward_ab_infos preferences at init,
 * taken from the key-info response header, written back to those preferences and attached to
 * events sent through EventReporter. It also checks that a real reward-service request leaves a
 * JSON group value as the key info. The last test checks that AsyncEventReporter delivers into
 * RewardServer.EVENTS.
 */
package com.alralin.nounsdk.proguard.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alralin.nounsdk.proguard.ab.AsyncEventReporter;
import com.alralin.nounsdk.proguard.ab.EventReporter;
import com.alralin.nounsdk.proguard.core.LuckyCatTesting;
import com.alralin.nounsdk.proguard.executor.RequestExecutor;
import com.alralin.nounsdk.proguard.network.NetworkResponse;
import com.bytedance.pangrowth.reward.api.AdConfig;
import com.bytedance.pangrowth.reward.api.RewardConfig;
import com.bytedance.pangrowth.reward.core.helper.RewardServer;
import com.bytedance.pangrowth.reward.core.helper.h;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AbManagerTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void keyInfoComesFromStoreAndHeadersAndGoesOutWithEvents() throws Exception {
        // AbManager keeps its first init for the process; start from none.
        for (String name : new String[]{"initialized", "cachedInfos", "appContext"}) {
            Field field = AbManager.class.getDeclaredField(name);
            field.setAccessible(true);
            // Field.set with a null target works only on static fields, and initialized gets false
            // because a primitive field rejects null.
            field.set(null, name.equals("initialized") ? false : null);
        }
        app.getSharedPreferences("alralin_reward_ab_infos", 0).edit().putString("key_infos", "stored").commit();
        AbManager.INSTANCE.init(app);
        assertEquals("stored", AbManager.INSTANCE.getInfos());

        // Only the final value is asserted: the response built with true comes last, uses a
        // mixed-case header name, and must win both in memory and in the preference.
        AbManager.INSTANCE.updateFromHeaders(new NetworkResponse<>(false, Collections.singletonMap("x-tt-luckycat-key-info", "lost"), null));
        AbManager.INSTANCE.updateFromHeaders(new NetworkResponse<>(true, Collections.singletonMap("X-TT-Luckycat-Key-Info", "g2"), null));
        assertEquals("g2", AbManager.INSTANCE.getInfos());
        assertEquals("g2", app.getSharedPreferences("alralin_reward_ab_infos", 0).getString("key_infos", null));

        RewardConfig config = new RewardConfig.Builder().appId("5414161").build();
        config.setAdConfig(new AdConfig.Builder().isMediationSdk(true).useMediation(true).build());
        // Once this config is passed on, reports carry its app id and mediation flag, as the
        // assertions below show.
        h.a.a(config);
        JSONObject mine = new JSONObject().put("source", "page").put("jf_key_info", "own");
        // reportEvent fills the caller's own object: keys already there, such as source and
        // jf_key_info, keep their values, while app_id, is_use_mediation (as the string true) and
        // alralin_luckycat_is_block (false) are added.
        EventReporter.INSTANCE.reportEvent("e1", mine);
        assertEquals("page", mine.getString("source"));
        assertEquals("own", mine.getString("jf_key_info"));
        assertEquals("5414161", mine.getString("app_id"));
        assertEquals("true", mine.getString("is_use_mediation"));
        assertFalse(mine.getBoolean("alralin_luckycat_is_block"));
        // With null params the reporter builds its own object, defaulting source to client and
        // filling jf_key_info from the stored g2.
        EventReporter.INSTANCE.reportEvent("e2", null);
        String logged = ShadowLog.getLogsForTag("AppLog").get(ShadowLog.getLogsForTag("AppLog").size() - 1).msg;
        // The AppLog message is the event name, a space and the JSON, so for e2 the first three
        // characters are dropped.
        JSONObject sent = new JSONObject(logged.substring(3));
        assertEquals("client", sent.getString("source"));
        assertEquals("g2", sent.getString("jf_key_info"));
    }

    @Test
    public void theAppsRewardServiceRequestsRecordTheGroup() {
        LuckyCatTesting.start(app);
        RequestExecutor.post("/reward/customer/wallet/info", new JSONObject());
        assertTrue(AbManager.INSTANCE.getInfos().startsWith("{\"group\":"));
    }

    @Test
    public void asyncEventsReachTheRewardService() throws Exception {
        // EVENTS is a shared static list, so only growth past this count counts as the new event.
        int before = RewardServer.EVENTS.size();
        AsyncEventReporter.INSTANCE.reportEventAsync("reward_ad", new JSONObject().put("rit", "r1"));
        // Polls at most 100 times at 20 ms, about two seconds, in case delivery happens after
        // reportEventAsync returns.
        for (int i = 0; i < 100 && RewardServer.EVENTS.size() == before; i++) {
            Thread.sleep(20);
        }
        // If nothing arrived, this reads an older event, or throws on an empty list, and the test
        // fails.
        JSONObject event = RewardServer.EVENTS.get(RewardServer.EVENTS.size() - 1);
        assertEquals("reward_ad", event.getString("event_name"));
        assertTrue(event.has("rit"));
    }
}
