/*
 * Drives the drama center home page under Robolectric: each test launches the app through
 * AppDriver with consent given, then checks the category tabs and grids, grid paging, the history
 * row, pull-to-refresh online and offline, and the header and history buttons. Pages are read
 * through view ids, visible texts, and Robolectric's log and toast shadows. The main looper only
 * advances when idle or driver.settle runs, so any loading or page switch is checked only after
 * one of them. grid finds a pager page by its left edge, and pull calls the refresh listener
 * directly instead of simulating a drag.
 */
package com.alralin.nounsdk.proguard.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alralin.nounsdk.core.activity.NounDramaAuthorActivity;
import com.alralin.nounsdk.core.activity.NounDramaHistoryActivity;
import com.alralin.nounsdk.core.activity.NounDramaSearchActivity;
import com.alralin.nounsdk.noun_lite.R;
import com.bytedance.sdk.dp.core.business.view.refresh.DPRefreshLayout2;
import com.calvetec.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DramaCenterFragmentTest {

    /**
     * Moves the main looper's clock forward one second and runs every task due in that time, so
     * work posted by a scroll or refresh has finished before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The grid of the category page at the given position. */
    private static RecyclerView grid(Activity home, int position) {
        // A ViewPager's children are not kept in position order, so the page is found by its left
        // offset: page n starts at n times the pager width, e.g. page 2 of a 480-wide pager starts
        // at 960. Only pages the pager has created are children, so an unloaded position ends in
        // the AssertionError below.
        ViewPager pager = home.findViewById(R.id.noun_drama_center_nvp_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == position * pager.getWidth()) {
                return (RecyclerView) page;
            }
        }
        throw new AssertionError("no page " + position);
    }

    @Test
    public void categoriesAreSortedTabsEachAGridPagedBy20() {
        Activity home = AppDriver.launchConsented(AppDriver.launcherIntent()).top();
        // The tab strip's first child holds one TextView per tab, read left to right, so the
        // assertion checks both the names and their order.
        ViewGroup strip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.noun_drama_center_npst_tabs)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        assertEquals(List.of("热门", "推荐", "战神", "逆袭", "重生", "神豪", "赘婿", "神医", "家庭", "热血", "言情", "乡村",
                "都市", "悬疑", "古装"), titles);
        assertTrue(AppDriver.visibleTexts().containsAll(List.of("战神归来", "已完结共60集", "看完可赚18元 最多")));

        RecyclerView hot = grid(home, 0);
        assertEquals(20, hot.getAdapter().getItemCount());
        hot.scrollToPosition(19);
        idle();
        // Scrolling to index 19, the last item of the first page, loads the next page; 28 items
        // means the second page added 8, and the test treats that as the last page.
        assertEquals("the next page comes at the end", 28, hot.getAdapter().getItemCount());
        // The log is cleared just before the last scroll, so any DPSdk line afterwards could only
        // come from a request that scroll caused.
        ShadowLog.clear();
        hot.scrollToPosition(27);
        idle();
        assertTrue("no request past the last page", ShadowLog.getLogsForTag("DPSdk").isEmpty());
    }

    @Test
    public void historyRowShowsOnceADramaWasWatched() {
        AppDriver driver = AppDriver.launchConsented(AppDriver.launcherIntent());
        View history = driver.top().findViewById(R.id.noun_drama_center_history_root);
        assertEquals(View.GONE, history.getVisibility());

        // Opening a drama and then finishing its page returns to home, and settle lets home run
        // its pending work before the history row's visibility is checked.
        driver.tap("战神归来").top().finish();
        driver.settle();
        assertEquals(View.VISIBLE, history.getVisibility());
        assertTrue(AppDriver.visibleTexts().contains("观看至第1集"));
    }

    @Test
    public void pullToRefreshReloadsOnlineAndToastsOffline() {
        Activity home = AppDriver.launchConsented(AppDriver.launcherIntent()).top();
        DPRefreshLayout2 refresh = home.findViewById(R.id.noun_drama_center_dprl_refresh);
        ShadowLog.clear();
        pull(refresh);
        // The reload is detected through the analytics line logged under the RewardSDK tag whose
        // message starts with drama_center_refresh.
        assertTrue(ShadowLog.getLogsForTag("RewardSDK").stream().anyMatch(log -> log.msg.startsWith("drama_center_refresh")));
        assertFalse("categories loaded, spinner stopped", refresh.isRefreshing());

        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectivityManager report no connection, so the second pull
        // must show the network toast and still stop the spinner.
        shadowOf(cm).setActiveNetworkInfo(null);
        pull(refresh);
        assertEquals("网络信号差，请检查网络", ShadowToast.getTextOfLatestToast());
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void headerAndHistoryButtonsOpenTheirPages() {
        AppDriver driver = AppDriver.launchConsented(AppDriver.launcherIntent());
        Activity home = driver.top();
        // buttons and pages are parallel: clicking buttons[i] must open pages.get(i), and both
        // history controls lead to the same page.
        int[] buttons = {R.id.noun_drama_center_header_dpci_avatar, R.id.noun_drama_center_header_iv_search,
                R.id.noun_drama_center_history_tv_more, R.id.noun_drama_center_history_iv_more};
        List<Class<?>> pages = List.of(NounDramaAuthorActivity.class, NounDramaSearchActivity.class,
                NounDramaHistoryActivity.class, NounDramaHistoryActivity.class);
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(pages.get(i), driver.settle().top().getClass());
            // Finishing the opened page and settling brings home back to the top, so every click
            // in the loop happens on the home activity.
            driver.top().finish();
            driver.settle();
        }
    }

    /** What a pull far enough does: the spinner shows and the layout's listener is called. */
    private static void pull(SwipeRefreshLayout layout) {
        try {
            // The refresh listener is only reachable through the private field mListener, so it is
            // read by reflection. setRefreshing(true) first puts the layout in the state a real
            // drag leaves, so the later isRefreshing checks show that the page itself stopped the
            // spinner.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field in the library shows up as a test failure, not a skipped
            // check.
            throw new AssertionError(e);
        }
        idle();
    }
}
