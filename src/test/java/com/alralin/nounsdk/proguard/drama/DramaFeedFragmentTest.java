/*
 * Checks the drama feed on the home page's second tab: while that tab is selected the window keeps
 * the screen on, tapping the feed's drama entry opens the detail page for that same drama, and
 * selecting the first tab clears the flag again.
 */
package com.alralin.nounsdk.proguard.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.TextView;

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

        // The entry's text is read at run time, and the part after " · " is the drama title that
        // the detail page must show.
        String enter = AppDriver.findText("短剧 · ").getText().toString();
        driver.tap(enter);
        assertEquals(NounDramaDetailActivity.class, driver.top().getClass());
        TextView title = driver.top().findViewById(R.id.drama_title_hint);
        assertEquals("the detail page plays the chosen drama", enter.split(" · ")[1], title.getText().toString());

        tabs.getTabAt(0).select();
        assertFalse(keepsScreenOn(home));
    }

    private static boolean keepsScreenOn(Activity activity) {
        // Tests only the keep-screen-on bit of the window flags, so other flags set on the window
        // do not affect the result.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }
}
