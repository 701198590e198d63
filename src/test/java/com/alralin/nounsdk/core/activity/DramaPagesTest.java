/*
 * UI tests for the drama center's secondary pages: search, watch history and the My page with its
 * wallet. Each test launches the app past consent through AppDriver, clicks a home-page control by
 * resource id or taps visible text, and settles so the page that opens is on top before asserting
 * on its class or on texts found on screen. The wallet tests trigger a LuckyCat reward with
 * RewardSDK.goReward and wait for the amount to appear.
 */
package com.alralin.nounsdk.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alralin.nounsdk.noun_lite.R;
import com.alralin.nounsdk.proguard.core.LuckyCatTesting;
import com.bytedance.pangrowth.reward.api.RewardSDK;
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel;
import com.calvetec.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DramaPagesTest {

    /**
     * Clicks the control on the home page, which is the top activity after launch, then settles so
     * the page it opened becomes the top.
     */
    private static AppDriver open(int button) {
        AppDriver driver = AppDriver.launchConsented(AppDriver.launcherIntent());
        driver.top().findViewById(button).performClick();
        return driver.settle();
    }

    /**
     * Depth-first search that returns the first EditText in a view tree, or null when the tree has
     * none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The instanceof check is part of the loop condition, so a leaf that is not a ViewGroup
        // ends the loop before any cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void searchFindsDramasAndAResultOpensTheDetailPage() {
        AppDriver driver = open(R.id.noun_drama_center_header_iv_search);
        Activity search = driver.top();
        assertEquals(NounDramaSearchActivity.class, search.getClass());
        editText(search.getWindow().getDecorView()).setText("战神");
        // Search results read as title · matched word · episode count; tapping one opens that
        // drama's detail page.
        driver.tap("搜索").tap("北境战神 · 战神 · 全80集");
        assertEquals(NounDramaDetailActivity.class, driver.top().getClass());
        assertNotNull(AppDriver.findText("全80集 · 北境战神"));
    }

    @Test
    public void historyListsWatchedDramasOpensThemAndItsBackIconCloses() {
        // Moving to episode 2 records the drama in history before the detail page is closed.
        AppDriver driver = AppDriver.launchConsented(AppDriver.launcherIntent()).tap("战神归来").tap("下一集");
        driver.top().finish();
        driver.settle().top().findViewById(R.id.noun_drama_center_history_tv_more).performClick();
        Activity history = driver.settle().top();
        assertEquals(NounDramaHistoryActivity.class, history.getClass());

        // A history entry shows the title with the episode reached.
        driver.tap("战神归来 · 观看至第2集");
        assertEquals(NounDramaDetailActivity.class, driver.top().getClass());
        driver.top().finish();
        driver.settle();
        // The title bar's left icon finishes the history page.
        history.findViewById(R.id.noun_common_title_iv_left_icon).performClick();
        assertEquals(true, history.isFinishing());
    }

    @Test
    public void myPageShowsTheUserAndWalletAndLogsOut() {
        Context app = RuntimeEnvironment.getApplication();
        // Seeds a stored user (id 42, a nickname, an empty avatar) so the My page opens logged in.
        app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putLong("uid", 42).putString("nickName", "小明").putString("avatar", "").commit();
        AppDriver driver = open(R.id.noun_drama_center_header_dpci_avatar);
        Activity my = driver.top();
        // The WeChat login button is hidden while a user is shown.
        assertEquals(View.GONE, my.findViewById(R.id.noun_btn_wx_login).getVisibility());
        assertNotNull(AppDriver.findText("小明"));
        assertNotNull(AppDriver.findText("ID：42"));
        assertNotNull(AppDriver.findText("0.00元"));

        // The redpacket task credits the wallet, and the My page updates while it is open.
        RewardSDK.goReward(my, new SchemaModel.Builder().setUrl("intent://get_reward?task_key=redpacket").build(), new IGoRewardCallback() { });
        // LuckyCat's wallet changes show, in yuan.
        LuckyCatTesting.waitFor(() -> AppDriver.findText("1.00元") != null);
        driver.settle();
        driver.tap("我的钱包");
        assertNotNull(AppDriver.findText("现金 1.00 元"));

        my.findViewById(R.id.noun_btn_settings).performClick();
        // Logging out brings the login button back and hides the user block, and after settling
        // the wallet reads 0.00 again.
        driver.tap("退出登录");
        assertEquals(View.VISIBLE, my.findViewById(R.id.noun_btn_wx_login).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.noun_layout_user_info).getVisibility());
        driver.settle();
        assertNotNull("the wallet follows the account", AppDriver.findText("0.00元"));
    }

    @Test
    public void aClosedMyPageNoLongerFollowsTheWallet() {
        RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putLong("uid", 42).putString("nickName", "小明").putString("avatar", "").commit();
        AppDriver driver = open(R.id.noun_drama_center_header_dpci_avatar);
        Activity closed = driver.top();
        // The first My page is closed before any reward, and a fresh one is opened to receive it.
        closed.finish();
        driver.settle().top().findViewById(R.id.noun_drama_center_header_dpci_avatar).performClick();
        Activity my = driver.settle().top();

        RewardSDK.goReward(my, new SchemaModel.Builder().setUrl("intent://get_reward?task_key=redpacket").build(), new IGoRewardCallback() { });
        LuckyCatTesting.waitFor(() -> AppDriver.findText("1.00元") != null);
        // The closed page still shows 0.00元, so it stopped listening to wallet changes when it
        // finished.
        assertEquals("0.00元", ((TextView) closed.findViewById(R.id.noun_tv_wallet_number)).getText().toString());
    }
}
