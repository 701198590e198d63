/*
 * Tests HomeActivity: tabs appear only after a successful init and then are three fixed pages all
 * kept alive, tab clicks are reported to RewardSDK, swipes do not change the page, and back keeps
 * the activity. A second test fills the wallet through two reward tasks and checks that the earn
 * tab shows it.
 */
package com.alralin.nounsdk.core.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.alralin.nounsdk.noun_lite.R;
import com.bytedance.pangrowth.reward.api.RewardSDK;
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel;
import com.calvetec.AppDriver;
import com.calvetec.NounHolder;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void tabsWaitForASuccessfulInitThenShowThreeFixedPages() {
        // Reset first so the activity is built while the SDK is still uninitialized.
        AppDriver.resetSdk();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        ViewPager pager = home.findViewById(R.id.vp);
        assertEquals("no tabs before init", 0, tabs.getTabCount());

        NounHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        // Two seconds of looper time plus a drain let init finish and the tabs be added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppDriver.drain();
        assertEquals(3, tabs.getTabCount());
        assertEquals("短剧", tabs.getTabAt(0).getText());
        assertEquals("推荐", tabs.getTabAt(1).getText());
        assertEquals("赚钱", tabs.getTabAt(2).getText());
        assertEquals("every page kept alive", 3, pager.getOffscreenPageLimit());

        ShadowLog.clear();
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        // Selecting tab 1 logs a home_tab_click event whose tab_name is push_page.
        assertTrue(ShadowLog.getLogsForTag("RewardSDK").stream()
                .anyMatch(log -> log.msg.equals("home_tab_click {\"tab_name\":\"push_page\"}")));

        long now = SystemClock.uptimeMillis();
        // A drag from x 300 to x 20 within 100 ms, which would change the page in a ViewPager that
        // allows swiping.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 300, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 20, 300, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 20, 300, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("swipes do not change the page", 1, pager.getCurrentItem());

        // onKeyDown returns true for back, so the key is consumed and the activity keeps running.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse("back only moves the task to the back", home.isFinishing());
    }

    @Test
    public void earnTabIsTheRewardSdkTaskTabWithTheCurrentWallet() {
        AppDriver driver = AppDriver.launchConsented(AppDriver.launcherIntent());
        // The sign_in and redpacket tasks together give the 1.00 元 cash and 100 experience the
        // earn tab shows.
        for (String task : new String[]{"sign_in", "redpacket"}) {
            RewardSDK.goReward(driver.top(), new SchemaModel.Builder().setUrl("intent://get_reward?task_key=" + task).build(), new IGoRewardCallback() { });
        }
        driver.settle().tap("赚钱");
        assertEquals(2, ((ViewPager) driver.top().findViewById(R.id.vp)).getCurrentItem());
        assertNotNull(AppDriver.findText("赚钱任务"));
        assertNotNull("the reward service's cash and experience", AppDriver.findText("现金 1.00 元 · Lv.2（经验 100）"));
    }
}
