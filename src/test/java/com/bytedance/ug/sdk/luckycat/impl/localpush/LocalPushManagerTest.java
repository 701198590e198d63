/*
 * Tests the local push manager after LuckyCat starts. The test first waits for the start-up push
 * toast and its init event, then opens the browser page and launches pushes on the top activity. A
 * launch made while another push is still running must end at once as duplicated; once a push ends
 * in success, the next launch must run and succeed too.
 */
package com.bytedance.ug.sdk.luckycat.impl.localpush;

import static com.alralin.nounsdk.proguard.core.LuckyCatTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alralin.nounsdk.proguard.core.LuckyCatTesting;
import com.bytedance.ug.sdk.luckycat.api.push.AbsPushCallback;
import com.bytedance.ug.sdk.luckycat.api.push.EndStatus;
import com.bytedance.ug.sdk.luckycat.impl.browser.LuckyCatBrowserActivity;
import com.calvetec.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalPushManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startPushRunsOnceReadyAndLaunchedPushesRunOneAtATime() {
        LuckyCatTesting.start(app);
        // waitFor polls until the start-up push has shown this exact toast text.
        waitFor(() -> ShadowToast.showedToast("红包待领取：看视频开红包，今日还可领10次"));
        // The recorded events must include the local push's init stage.
        assertTrue(LuckyCatTesting.events().toString().contains("luckycat_local_push {\"stage\":\"init\""));

        // The pushes need a live activity, so the browser home page is opened and pushes launch on
        // whatever is on top.
        AppDriver driver = AppDriver.launch(new Intent(app, LuckyCatBrowserActivity.class).putExtra("url", "luckycat://luckycat/home"));
        List<EndStatus> ends = new ArrayList<>();
        AbsPushCallback callback = new AbsPushCallback() {
            @Override
            public void onEnd(EndStatus status) {
                // Each end status is added in the order it arrives, which lets the asserts tell
                // the two launches apart.
                ends.add(status);
            }
        };
        LocalPushManager.INSTANCE.launch(driver.top(), callback);
        // The second launch comes before the first push has ended.
        LocalPushManager.INSTANCE.launch(driver.top(), callback);
        // Right after both launches only PUSH_DUPLICATED is recorded: the second launch ended at
        // once, while the first is still running.
        assertEquals("[PUSH_DUPLICATED]", ends.toString());
        waitFor(() -> ends.size() == 2);
        // The first launch's own end arrives later, as SUCCESS.
        assertEquals(EndStatus.SUCCESS, ends.get(1));
        // Launched after the first push has ended, so it is not a duplicate.
        LocalPushManager.INSTANCE.launch(driver.top(), callback);
        waitFor(() -> ends.size() == 3);
        assertEquals("a finished push lets the next one run", EndStatus.SUCCESS, ends.get(2));
        assertTrue(LuckyCatTesting.events().toString().contains("luckycat_local_push {\"stage\":\"end_success\""));
    }
}
