/*
 * Checks that once the settings manager updates, the engine model's static fields hold the
 * expected values: buffer timeout 20, HTTP retry 1, max retry timeout 8, expired 1 and HTTP DNS
 * first 1.
 */
package com.ss.ttvideoengine.setting;

import static org.junit.Assert.assertEquals;

import com.alralin.nounsdk.proguard.settings.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineSettingModelTest {
    @Test
    public void engineTakesTheServedSettings() throws Exception {
        EngineSettingModel.getInstance();
        SettingsManager.getInstance().update();
        // The update may land later on another thread, so this polls every 20 ms for at most 250
        // rounds (about 5 s) until mHttpDnsFirst reads 1. On timeout the loop just ends, and the
        // assertions below then fail.
        for (int i = 0; i < 250 && EngineSettingModel.mHttpDnsFirst != 1; i++) {
            Thread.sleep(20);
        }
        assertEquals(20, EngineSettingModel.mBufferTimeOut);
        assertEquals(1, EngineSettingModel.mHttpRetryWhenFail);
        assertEquals(8, EngineSettingModel.mMaxRetryTimeOut);
        assertEquals(1, EngineSettingModel.mEnableExpired);
        assertEquals(1, EngineSettingModel.mHttpDnsFirst);
    }
}
