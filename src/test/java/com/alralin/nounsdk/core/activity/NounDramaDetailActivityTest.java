/*
 * Tests the drama detail page for 战神归来, opened from the home page: episode info and the play
 * history, the paywall at episode 3, the ad unlock dialog that grants two more episodes and a cash
 * reward, closing the page, picking episodes and the wallet pendants. Each test taps through
 * AppDriver and reads the outcome from visible texts, the latest Robolectric dialog,
 * CoreBootstrap's history and DramaManager.
 */
package com.alralin.nounsdk.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alralin.nounsdk.core.CoreBootstrap;
import com.alralin.nounsdk.core.DramaManager;
import com.alralin.nounsdk.noun_lite.R;
import com.alralin.nounsdk.proguard.wallet.FallbackCallback;
import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.ug.sdk.luckycat.api.service.IWalletService;
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager;
import com.calvetec.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NounDramaDetailActivityTest {

    /** Opens 战神归来 (60 episodes; 1 and 2 free) from the home page. */
    private static AppDriver openDrama() {
        AppDriver driver = AppDriver.launchConsented(AppDriver.launcherIntent()).tap("战神归来");
        assertEquals(NounDramaDetailActivity.class, driver.top().getClass());
        return driver;
    }

    @Test
    public void infoFollowsThePageAndEveryPlayIsRecorded() {
        AppDriver driver = openDrama().tap("下一集");
        assertNotNull(AppDriver.findText("第2集"));
        assertNotNull(AppDriver.findText("全60集 · 战神归来"));
        // History is newest first, so item 0 is the last play: index 2 after one tap on 下一集.
        DPDrama latest = CoreBootstrap.INSTANCE.getHistory().get(0);
        assertEquals("战神归来", latest.title);
        assertEquals(2, latest.index);

        // The more button opens an AlertDialog.
        driver.top().findViewById(R.id.more_btn).performClick();
        assertTrue(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).isShowing());
    }

    @Test
    public void aVerifiedAdClaimsTheRewardUnlocksTwoMoreAndFliesItToTheWallet() {
        AppDriver driver = openDrama().tap("下一集").tap("下一集");
        // Episodes 1 and 2 are free, so the second 下一集 lands on the first locked episode and shows
        // the unlock dialog with its maximum reward.
        assertNotNull("episode 3 asks for an ad", AppDriver.findText("看一段广告，免费解锁后续2集"));
        assertNotNull(AppDriver.findText("最高0.50元"));

        driver.tap("看广告解锁");
        assertNotNull(AppDriver.findText("已为你解锁后续2集"));
        // The amount shown after the ad is derived from the ad's eCPM, here 0.10元, below the 0.50元
        // maximum.
        assertNotNull("paid from the ad's eCPM", AppDriver.findText("0.10元"));
        driver.tap("领取奖励");

        assertNull("dialog gone", AppDriver.findText("领取奖励"));
        assertNotNull("episode 3 plays", AppDriver.findText("播放中"));
        DPDrama drama = CoreBootstrap.INSTANCE.getHistory().get(0);
        // freeIndexOf now gives 4, two past the two free episodes.
        assertEquals("two more episodes free", 4, DramaManager.INSTANCE.freeIndexOf(drama, 2, 2));
    }

    @Test
    public void theClaimClosesTheDialogWithoutAWalletService() {
        AppDriver driver = openDrama().tap("下一集").tap("下一集").tap("看广告解锁");
        IWalletService wallet = ServiceManager.getInstance().getService(IWalletService.class);
        // Removes the wallet service to check that claiming still closes the dialog; the finally
        // puts the original back so later tests keep a wallet.
        ServiceManager.getInstance().registerService(IWalletService.class, null);
        try {
            driver.tap("领取奖励");
        } finally {
            ServiceManager.getInstance().registerService(IWalletService.class, wallet);
        }
        assertNull("dialog gone", AppDriver.findText("领取奖励"));
    }

    @Test
    public void closingBeforeTheRewardEndsThePage() {
        AppDriver driver = openDrama().tap("下一集").tap("下一集");
        NounDramaDetailActivity detail = (NounDramaDetailActivity) driver.top();
        // Closing the unlock dialog before any reward finishes the detail page.
        ShadowDialog.getLatestDialog().findViewById(R.id.unlock_dialog_close_btn).performClick();
        driver.settle();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void pickingALockedEpisodeJumpsToTheFirstLockedOneWithTheHint() {
        AppDriver driver = openDrama();
        driver.tap("选集");
        // The episode picker marks each locked episode as "N 锁".
        assertNotNull(AppDriver.findText("10 锁"));
        driver.tap("10 锁");
        // Picking locked episode 10 jumps to episode 3, the first locked one, and the unlock
        // dialog shows the jump hint.
        assertEquals("第3集", ((TextView) driver.top().findViewById(R.id.drama_index_hint)).getText().toString());
        View hint = ShadowDialog.getLatestDialog().findViewById(R.id.unlock_jump_hint);
        assertEquals(View.VISIBLE, hint.getVisibility());

        // Unlocking makes 3 and 4 free, so two more 下一集 reach 5, whose paywall comes from plain
        // playback and shows no hint.
        driver.tap("看广告解锁").tap("领取奖励").tap("下一集").tap("下一集");
        assertEquals("a later paywall has no jump hint", View.GONE,
                ShadowDialog.getLatestDialog().findViewById(R.id.unlock_jump_hint).getVisibility());
    }

    @Test
    public void pendantsShowTheWalletAndRefreshOnResume() {
        AppDriver driver = openDrama();
        // Visible texts 9 to 12 are the pendants: wallet, experience and two 0/3 counters; these
        // indices depend on the page's layout order.
        assertEquals(List.of("0.00元", "经验 0", "0/3", "0/3"), AppDriver.visibleTexts().subList(9, 13));
        driver.tap("下一集").tap("下一集").tap("看广告解锁").tap("领取奖励");
        // Finishing the detail page resumes the home page, whose pendant then reads the wallet
        // again.
        driver.top().finish();
        driver.settle();
        assertNotNull("the home page's pendant read the wallet again", AppDriver.findText("0.10元"));
    }
}
