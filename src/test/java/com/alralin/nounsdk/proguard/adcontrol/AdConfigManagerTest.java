/*
 * Checks that AdConfigManager reads a saved ad_show_config preference once AdConfigImpl is
 * constructed. It also checks that updateConfig parses per-scene retry rules and saves them back
 * to that preference. The AdConfig for each scene answers shouldPreload and canRetry from those
 * rules.
 */
package com.alralin.nounsdk.proguard.adcontrol;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.ug.sdk.luckycat.utils.SharePrefHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdConfigManagerTest {

    @Test
    public void savedShowConfigAppliesOnceTheAdBridgeStarts() throws Exception {
        SharePrefHelper.getInstance().setPref("ad_show_config",
                new JSONObject("{\"express_ad\":{\"ad_preload_config\":{\"network_type\":\"wifi\"}}}"));

        // Only the constructor is needed; it makes the saved show config take effect.
        new AdConfigImpl();

        AdConfig express = AdConfigManager.INSTANCE.getConfig(AdScene.EXPRESS);
        // With network_type wifi, preloading is allowed only when the argument is true.
        assertFalse(express.shouldPreload(false));
        assertTrue(express.shouldPreload(true));
    }

    @Test
    public void updatedRetryRulesAreParsedAndSaved() throws Exception {
        AdConfigManager.INSTANCE.updateConfig(new JSONObject("{\"show_config\":{\"screen_ad\":"
                + "{\"ad_reload_retry_config\":{\"max_retry_times\":2,\"retry_when\":[\"adn_no_support\"]}}}}"));

        AdConfig screen = AdConfigManager.INSTANCE.getConfig(AdScene.SCREEN);
        // max_retry_times 2 allows retry count 1 but not 2, and 90045 is not in retry_when, so it
        // is refused even at count 0.
        assertTrue(screen.canRetry(1, 90044));
        assertFalse(screen.canRetry(2, 90044));
        assertFalse(screen.canRetry(0, 90045));
        assertTrue(SharePrefHelper.getInstance().getPref("ad_show_config", new JSONObject()).has("screen_ad"));

        AdConfigManager.INSTANCE.updateConfig(new JSONObject("{\"show_config\":{\"screen_ad\":{\"ad_reload_retry_config\":"
                + "{\"is_retry_enable\":false,\"max_retry_times\":2,\"retry_when\":[\"adn_no_support\"]}}}}"));
        assertFalse("retrying switched off", AdConfigManager.INSTANCE.getConfig(AdScene.SCREEN).canRetry(0, 90044));
    }
}
