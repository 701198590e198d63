/*
 * After consent, opens the drama 战神归来 and taps 下一集 twice, then 看广告解锁. The AppLog must then hold
 * the szk_ad_ecpm line with the stub network's eCPM of 100 for the lg_reward slot. The log is
 * cleared before that tap, so the match can only come from it.
 */
package com.calvetec;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NounHolderEcpmCallbackTest {

    @Test
    public void anUnlockAdsEcpmReachesTheAppReport() {
        AppDriver driver = AppDriver.launchConsented(AppDriver.launcherIntent()).tap("战神归来").tap("下一集").tap("下一集");
        ShadowLog.clear();
        driver.tap("看广告解锁");
        assertTrue(ShadowLog.getLogsForTag("AppLog").stream().anyMatch(log -> log.msg.equals(
                "szk_ad_ecpm {\"adn_name\":\"stub\",\"channel\":\"default\",\"slot_id\":\"lg_reward\","
                        + "\"ecpm\":\"100\",\"ad_rit_type\":\"reward_video\",\"ext\":{}}")));
    }
}
