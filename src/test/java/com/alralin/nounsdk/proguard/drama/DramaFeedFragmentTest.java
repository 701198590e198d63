package com.alralin.nounsdk.proguard.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;

import com.alralin.nounsdk.core.activity.NounDramaDetailActivity;
import com.alralin.nounsdk.noun_lite.R;
import com.calvetec.AppDriver;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DramaFeedFragmentTest {

    @Test
    public void feedKeepsTheScreenOnWhileShownAndItsDramaOpensTheDetailPage() {
        AppDriver driver = AppDriver.launchConsented(AppDriver.launcherIntent());
        Activity home = driver.top();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        assertTrue(keepsScreenOn(home));

        String enter = AppDriver.findText("短剧 · ").getText().toString();
        driver.tap(enter);
        assertEquals(NounDramaDetailActivity.class, driver.top().getClass());
        String title = enter.split(" · ")[1];
        assertNotNull("the detail page plays the chosen drama", AppDriver.findText("全" + enter.split("全")[1].replace("集 >", "集 · ") + title));

        tabs.getTabAt(0).select();
        assertTrue(!keepsScreenOn(home));
    }

    private static boolean keepsScreenOn(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }
}
