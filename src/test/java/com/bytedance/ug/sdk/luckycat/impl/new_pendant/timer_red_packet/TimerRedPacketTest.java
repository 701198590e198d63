/*
 * Tests the timer red packet from task info to wallet. openTimerRedPacket fetches the timer task
 * info, takes the model from the first result and opens the red packet screen with it on top of
 * the browser page. One test opens the packet after a watched video and checks the result screen,
 * the task update event and the wallet; the other sets the ad service to report an unfinished
 * video and checks that the screen closes without paying.
 */
package com.bytedance.ug.sdk.luckycat.impl.new_pendant.timer_red_packet;

import static com.alralin.nounsdk.proguard.core.LuckyCatTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alralin.nounsdk.proguard.core.LuckyCatTesting;
import com.alralin.nounsdk.proguard.event.Event;
import com.alralin.nounsdk.proguard.event.EventBus;
import com.alralin.nounsdk.proguard.event.EventListener;
import com.alralin.nounsdk.proguard.wallet.WalletManager;
import com.bytedance.ug.sdk.luckycat.api.callback.CurrentRewardData;
import com.bytedance.ug.sdk.luckycat.impl.browser.LuckyCatBrowserActivity;
import com.bytedance.ug.sdk.luckycat.impl.new_pendant.timer_pendant.ShortPlayRedPacketPresenter;
import com.bytedance.ug.sdk.luckycat.impl.new_pendant.timer_pendant.ShortPlayTimerTaskModel;
import com.bytedance.ug.sdk.luckycat.impl.new_pendant.timer_pendant.TaskUpdateEvent;
import com.calvetec.AppDriver;
import com.ss.union.game.sdk.ad.LGOptAdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimerRedPacketTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by the fetch callback and the task update listener, so the model and the "left N"
     * strings share one list.
     */
    private final List<Object> results = new ArrayList<>();
    private AppDriver driver;

    @Before
    public void start() {
        LuckyCatTesting.start(app);
        driver = AppDriver.launch(new Intent(app, LuckyCatBrowserActivity.class).putExtra("url", "luckycat://luckycat/home"));
    }

    private ShortPlayTimerTaskModel openTimerRedPacket() {
        // The fetch answers on a worker, so the result is waited for below.
        ShortPlayRedPacketPresenter.fetchTimerTaskInfo(LuckyCatTesting.into(results));
        waitFor(() -> !results.isEmpty());
        // The model must be the first entry, so it is fetched before any update event can add a
        // string.
        ShortPlayTimerTaskModel model = (ShortPlayTimerTaskModel) results.get(0);
        // The screen is started on the current top activity; settle then brings it up.
        TimerRedPacketActivity.start(driver.top(), model);
        driver.settle();
        return model;
    }

    @Test
    public void timerRedPacketPaysAfterTheVideoIntoTheWallet() {
        // Claims the sign_in task before the red packet is opened.
        LuckyCatTesting.claim("sign_in");
        EventListener updates = event -> {
            if (event instanceof TaskUpdateEvent) {
                results.add("left " + ((TaskUpdateEvent) event).getResidualTaskCount());
            }
        };
        // Registered before the packet is opened, so the update sent when it opens is caught.
        EventBus.getInstance().register(updates);
        ShortPlayTimerTaskModel model = openTimerRedPacket();
        assertEquals("reward_video_timer_redpack", model.getAdRit());
        // The task starts with 10 packets left.
        assertEquals(10, model.getResidualTaskCount());
        assertTrue(driver.top() instanceof TimerRedPacketActivity);
        // The screen shows 1.0 before it is opened.
        assertTrue(AppDriver.visibleTexts().contains("1.0"));

        driver.tap("开");
        // After the video the result shows 0.2; the wait lasts while the worker pays.
        waitFor(() -> AppDriver.visibleTexts().contains("0.2"));
        assertTrue(driver.top() instanceof TimerRedPacketResultActivity);
        // Opening one packet sends an update with 9 left, one fewer than the 10 before.
        assertTrue(results.contains("left 9"));
        driver.tap("开心收下");
        CurrentRewardData wallet = WalletManager.INSTANCE.getCurrentReward();
        assertEquals(100, wallet.getGold());
        // The wallet shows 20 where the result screen showed 0.2.
        assertEquals(20, wallet.getRmb());
        assertTrue(driver.top() instanceof LuckyCatBrowserActivity);
        // The bus is reached through getInstance, so the listener is removed to keep it from
        // outliving this test.
        EventBus.getInstance().unregister(updates);
    }

    @Test
    public void anUnfinishedVideoClosesTheRedPacketWithoutPaying() {
        openTimerRedPacket();
        // Set after the screen opens and before the tap, so only this open sees an unfinished
        // video.
        LGOptAdManager.getOptRewardAdService().watchedToEnd = false;
        driver.tap("开");
        assertTrue(ShadowToast.showedToast("未看完视频，无法领取红包"));
        assertTrue(driver.top() instanceof LuckyCatBrowserActivity);
        // The result screen's accept button never appears, so nothing was paid.
        assertFalse(AppDriver.visibleTexts().contains("开心收下"));
    }
}
