/*
 * Tests the task pendants created through the reward SDK: the turntable pendant, the turntable
 * screen and its controller, and the level-up pendant. Before each test LuckyCat starts and the
 * browser home page opens as the page that views are added to. Views come back through callbacks
 * into the shared created list; show waits for the new entry and puts it at the front of the
 * page's content, and openRedPackets claims timer red packets to move the progress the pendants
 * show. Assertions read the pendant title, the latest alert dialog, toasts, recorded events and
 * the wallet.
 */
package com.bytedance.ug.sdk.luckycat.impl.new_pendant.tasks_pendant.progress_task;

import static com.alralin.nounsdk.proguard.core.LuckyCatTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alralin.nounsdk.noun_lite.R;
import com.alralin.nounsdk.proguard.core.LuckyCatTesting;
import com.alralin.nounsdk.proguard.wallet.WalletManager;
import com.bytedance.pangrowth.reward.api.RewardSDK;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.ILevelUpPendant;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IPendantViewCreatedCallback;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IWxPendant;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.LevelUpPendantConfig;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.WxPendantConfig;
import com.bytedance.ug.sdk.luckycat.impl.browser.LuckyCatBrowserActivity;
import com.bytedance.ug.sdk.luckycat.impl.new_pendant.tasks_pendant.progress_task.wx_rotate.WxRotateController;
import com.bytedance.ug.sdk.luckycat.impl.new_pendant.tasks_pendant.progress_task.wx_rotate.WxRotateDialogActivity;
import com.bytedance.ug.sdk.luckycat.impl.new_pendant.timer_pendant.ShortPlayRedPacketPresenter;
import com.bytedance.ug.sdk.luckycat.impl.new_pendant.timer_pendant.TimerRewardModel;
import com.bytedance.ug.sdk.luckycat.impl.wallet.dialog.WithDrawSuccessDialogActivity;
import com.calvetec.AppDriver;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskPendantsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds whatever each pendant callback returned, in order: a view on success, an Integer code
     * on failure.
     */
    private final List<Object> created = new ArrayList<>();
    /**
     * Drives activity starts and finishes; settle is called after each step that may open or close
     * a screen.
     */
    private AppDriver driver;
    /**
     * The browser activity on top after start; pendants are created for it and added to its
     * content view.
     */
    private Activity page;

    @Before
    public void start() {
        LuckyCatTesting.start(app);
        driver = AppDriver.launch(new Intent(app, LuckyCatBrowserActivity.class).putExtra("url", "luckycat://luckycat/home"));
        page = driver.top();
    }

    /** Opens timer red packets through the red packet screen's own claim. */
    private static void openRedPackets(int count) {
        List<Object> opened = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each claim sends its result to opened; one red packet is claimed per pass of the
            // loop.
            ShortPlayRedPacketPresenter.getReward(new JSONObject(), LuckyCatTesting.into(opened));
        }
        // Claims finish off the main thread, so the test waits until all count results have
        // arrived.
        waitFor(() -> opened.size() == count);
        // Every claim must give a TimerRewardModel; the whole list is the message when one does
        // not.
        assertTrue(opened.toString(), opened.stream().allMatch(TimerRewardModel.class::isInstance));
    }

    private <T> IPendantViewCreatedCallback<T> into() {
        return new IPendantViewCreatedCallback<T>() {
            @Override
            public void onSuccess(T pendantView) {
                // Success adds the created view to the shared list.
                created.add(pendantView);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failure adds the Integer code instead; show would then fail on its cast to
                // IPendantView.
                created.add(code);
            }
        };
    }

    /** Creates the pendant through the reward SDK and puts it on the page. */
    private View show(Runnable create) {
        // The list's size before the call is the index where the new pendant's entry will land.
        int before = created.size();
        create.run();
        waitFor(() -> created.size() > before);
        // Reads the entry at that index, so an entry added by an earlier call is never picked up.
        View view = ((com.bytedance.ug.sdk.luckycat.api.new_pendant.IPendantView) created.get(before)).getView();
        ((ViewGroup) page.findViewById(android.R.id.content)).addView(view, 0);
        // Settles so the added view is laid out and any screen it opens has started.
        driver.settle();
        return view;
    }

    private static String title(View pendant) {
        // The pendant's title text view holds its state, such as a progress count or a claim
        // prompt.
        return ((TextView) pendant.findViewById(R.id.tv_title)).getText().toString();
    }

    private static String dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // ShadowAlertDialog gives the latest alert dialog; its title and message are joined by one
        // space.
        return shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage();
    }

    private void draw(View wx) {
        // Tapping the turntable pendant is expected to open the turntable screen.
        wx.performClick();
        driver.settle();
        assertTrue(driver.top() instanceof WxRotateDialogActivity);
        driver.top().findViewById(R.id.alralin_luckycat_iv_go).performClick();
        // Close is tapped at once, while the draw is still running.
        driver.top().findViewById(R.id.close).performClick();
        // That close must be refused with the drawing toast rather than leave the screen.
        assertTrue("no close while drawing", ShadowToast.showedToast("正在抽奖..."));
        // The screen leaves by itself once the draw ends; settle inside the check keeps activity
        // finishes moving while it waits.
        waitFor(() -> !(driver.settle().top() instanceof WxRotateDialogActivity));
    }

    @Test
    public void turntablePendantDrawsAfterAVideoAndPaysExperienceOrCash() {
        // Logs in before the pendant is shown.
        LuckyCatTesting.login();
        // Three red packets make the pendant claimable, so its title is the claim prompt checked
        // below.
        openRedPackets(3);
        View wx = show(() -> RewardSDK.createPendantView(new WxPendantConfig(page, "drama_feed"), this.<IWxPendant>into()));
        assertEquals("立即领取", title(wx));
        assertTrue(LuckyCatTesting.events().contains("widget_show {\"show_page\":\"drama_feed\"}"));

        draw(wx);
        // The first draw is expected to pay experience, shown with this dialog text.
        assertEquals("恭喜获得100经验值 再开3个红包 再奖励2000经验值", dialog());
        assertTrue(LuckyCatTesting.events().contains("widget_click {\"show_page\":\"drama_feed\"}"));
        // The 100 from the dialog is expected to reach the wallet's gold, once the worker has paid
        // it.
        waitFor(() -> WalletManager.INSTANCE.getCurrentReward().getGold() == 100);

        openRedPackets(3);
        // A second draw after three more red packets is expected to pay cash instead.
        draw(wx);
        assertTrue(ShadowToast.showedToast("正在授权提现..."));
        // Waits until the withdraw success screen is on top, settling on each check.
        waitFor(() -> driver.settle().top() instanceof WithDrawSuccessDialogActivity);
        assertTrue(AppDriver.visibleTexts().contains("提现成功 0.3元"));
    }

    @Test
    public void turntableOpensOnceAndReportsItsClose() {
        List<Integer> codes = new ArrayList<>();
        com.alralin.nounsdk.proguard.model.TaskDetail detail = new com.alralin.nounsdk.proguard.model.TaskDetail("turntable", null);
        WxRotateController.Companion.show(page, detail, (code, data) -> codes.add(code));
        WxRotateController.Companion.show(page, detail, (code, data) -> codes.add(code));
        // The second show gives no code, so only one open is reported while the first screen is
        // still showing.
        assertEquals("[31001]", codes.toString());
        driver.settle();
        driver.tap("关闭");
        // Closing reports 31003 after the 31001 from the open, and the browser page is on top
        // again.
        assertEquals("[31001, 31003]", codes.toString());
        assertTrue(driver.top() instanceof LuckyCatBrowserActivity);

        // A pendant built by hand, outside the reward SDK, so the order of onReward and
        // bindTaskDetail can be set.
        WxPendantView pendant = new WxPendantView(page, null, 0, 0, new WxPendantConfig(page, "drama_feed"));
        // Called before the task detail is bound.
        pendant.onReward();
        pendant.bindTaskDetail(detail);
        pendant.onReward();
        // The call after binding must still open the turntable, so the earlier call did not block
        // it.
        assertTrue("a tap before the task detail blocks no later tap", driver.settle().top() instanceof WxRotateDialogActivity);
        // Closes the turntable so no screen stays open at the end of the test.
        driver.tap("关闭");
    }

    @Test
    public void levelUpPendantTellsWhatIsMissingThenClaimsUpToTheDailyLimit() {
        View rocket = show(() -> RewardSDK.createPendantView(new LevelUpPendantConfig(page, "drama_center"), this.<ILevelUpPendant>into()));
        // With no red packets opened, progress reads 0 of 3.
        assertEquals("0/3", title(rocket));
        rocket.performClick();
        // Tapping before progress is full shows a dialog telling how many red packets are missing.
        assertEquals("再开3个红包 开红包可升级，升级再奖励2000经验值", dialog());

        openRedPackets(3);
        // A fresh pendant is created so it reads the new progress after the three red packets.
        rocket = show(() -> RewardSDK.createPendantView(new LevelUpPendantConfig(page, "drama_center"), this.<ILevelUpPendant>into()));
        assertEquals("立即领取", title(rocket));
        rocket.performClick();
        // A copy of rocket, so the lambda below gets an effectively final variable while rocket is
        // reassigned.
        View claimed = rocket;
        // After a claim, progress starts again at 0 of 3.
        waitFor(() -> title(claimed).equals("0/3"));
        assertEquals("恭喜获得2000经验值 再开3个红包 再奖励2000经验值", dialog());

        openRedPackets(3);
        rocket = show(() -> RewardSDK.createPendantView(new LevelUpPendantConfig(page, "drama_center"), this.<ILevelUpPendant>into()));
        // The second claim of the day.
        rocket.performClick();
        // A copy of rocket, so the lambda below gets an effectively final variable.
        View last = rocket;
        // After that claim the title is expected to change to the limit text.
        waitFor(() -> title(last).equals("明天再来"));
        last.performClick();
        // A tap after the limit shows this toast and makes no claim.
        assertTrue(ShadowToast.showedToast("每日可领2次，今日次数已用完～"));
        // Pendant taps are recorded with the page name given in the config.
        assertTrue(LuckyCatTesting.events().contains("widget_click {\"show_page\":\"drama_center\"}"));
    }
}
