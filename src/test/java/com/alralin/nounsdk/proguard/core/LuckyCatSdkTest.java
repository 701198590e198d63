/*
 * Runs LuckyCatSdk after LuckyCatTesting.start and checks its registered services and how
 * checkTaskReward turns task keys into schemas. It also checks how goReward claims rewards or
 * opens pages, the listeners for task rewards, CPM and account refresh, and the red packet pop-up
 * limit. Callback results arrive asynchronously as strings in answers. next(n) waits until n of
 * them exist and returns the n-th, so each step reads the answer it caused in order. AppDriver
 * launches the LuckyCat browser activity that hosts the pages.
 */
package com.alralin.nounsdk.proguard.core;

import static com.alralin.nounsdk.proguard.core.LuckyCatTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alralin.nounsdk.proguard.auth.IWithdrawAuthService;
import com.alralin.nounsdk.proguard.feature.IFeatureService;
import com.alralin.nounsdk.proguard.video.IVideoPlayService;
import com.alralin.nounsdk.proguard.wallet.WalletManager;
import com.alralin.nounsdk.proguard.wallet.WalletServiceImpl;
import com.alralin.nounsdk.proguard.withdraw.IWithdrawService;
import com.alralin.nounsdk.proguard.withdrawimpl.VideoWithdrawService;
import com.bytedance.ies.xbridge.XBridge;
import com.bytedance.ug.sdk.luckycat.api.callback.ICheckRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.ICpmCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetNoticeInfoCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.model.CheckRewardResult;
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel;
import com.bytedance.ug.sdk.luckycat.api.model.TaskReward;
import com.bytedance.ug.sdk.luckycat.api.service.IPendantService;
import com.bytedance.ug.sdk.luckycat.api.service.IWalletService;
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager;
import com.bytedance.ug.sdk.luckycat.api.view.IExposeView;
import com.bytedance.ug.sdk.luckycat.impl.browser.LuckyCatBrowserActivity;
import com.calvetec.AppDriver;
import com.ss.union.game.sdk.ad.LGOptAdManager;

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
public class LuckyCatSdkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> answers = new ArrayList<>();
    private LuckyCatSdk sdk;

    @Before
    public void start() {
        // start reports whether the SDK came up, and every test needs it.
        assertTrue(LuckyCatTesting.start(app));
        sdk = LuckyCatSdk.getInstance();
    }

    private ICheckRewardCallback check() {
        return new ICheckRewardCallback() {
            @Override
            public void onSuccess(CheckRewardResult result) {
                answers.add(result.getTaskKey() + " " + result.getStatus() + " " + result.getSchema());
            }

            @Override
            public void onFail(int code, String msg) {
                answers.add("fail " + code);
            }
        };
    }

    private IGoRewardCallback go() {
        return new IGoRewardCallback() {
            @Override
            public void onSuccess(JSONObject extra, IExposeView exposeView) {
                // A null extra means a page was opened; otherwise the answer shows the reward
                // object, or null when extra has none.
                answers.add("ok " + (extra == null ? "page" : extra.optJSONObject("reward")));
            }

            @Override
            public void onFail(int code, String msg) {
                answers.add("fail " + code);
            }
        };
    }

    private void goReward(Context host, String url) {
        sdk.goReward(host, new SchemaModel.Builder().setUrl(url).build(), go());
    }

    /**
     * Indexes are 1-based: next(3) waits for three answers and returns answers.get(2).
     */
    private String next(int count) {
        waitFor(() -> answers.size() >= count);
        return answers.get(count - 1);
    }

    @Test
    public void rewardSdkInitStartsLuckyCatWithItsServicesAndMakesItReady() {
        assertTrue(sdk.isSdkInitialized());
        assertTrue(sdk.isSdkReady());
        ServiceManager services = ServiceManager.getInstance();
        assertTrue(services.getService(IWalletService.class) instanceof WalletServiceImpl);
        assertNotNull(services.getService(IFeatureService.class));
        assertNotNull(services.getService(IVideoPlayService.class));
        assertNotNull(services.getService(IWithdrawAuthService.class));
        assertNotNull(services.getService(IWithdrawService.class));
        assertNotNull(services.getService(IPendantService.class));
        // A lookup with a name key returns a specific withdraw service, VideoWithdrawService,
        // beside the default one.
        assertTrue(services.getService(IWithdrawService.class, "看视频提现") instanceof VideoWithdrawService);
    }

    @Test
    public void checkTaskRewardRoutesEachKindAndTheSignInSchemaSignsIn() {
        sdk.checkTaskReward("sign_in", check());
        String signIn = next(1);
        // Sign-in is open, status 1, with a get_reward schema ending in a date parameter.
        assertTrue(signIn, signIn.startsWith("sign_in 1 intent://get_reward?task_key=sign_in&date="));
        // The schema is cut out of the answer and followed as is, from the application context.
        goReward(app, signIn.substring(signIn.indexOf("intent://")));
        assertEquals("ok {\"type\":\"gold\",\"amount\":100}", next(2));
        sdk.checkTaskReward("sign_in", check());
        // Once claimed, the same check reports status 0.
        assertTrue(next(3).startsWith("sign_in 0 "));

        sdk.checkTaskReward("treasure", check());
        assertEquals("treasure 1 intent://get_reward?task_key=treasure", next(4));
        sdk.checkTaskReward("custom_task_excitation_7", check());
        assertTrue(next(5).contains("intent://start_reward_video?task_key=custom_task_excitation_7&rit_id="));
        sdk.checkTaskReward("crosszone_zlink_shop", check());
        assertTrue(next(6).startsWith("crosszone_zlink_shop 1 intent://crosszone_zlink"));
        sdk.checkTaskReward("meal", check());
        assertTrue(next(7).endsWith("luckycat://luckycat/page/task_meal"));
        sdk.checkTaskReward("unknown", check());
        // A key with no route fails with -1.
        assertEquals("fail -1", next(8));
    }

    @Test
    public void goRewardClaimsRedPacketVideoAndCrossZoneTasksOnce() {
        // Claims run from a LuckyCat page on top rather than from the application.
        Activity page = AppDriver.launch(new Intent(app, LuckyCatBrowserActivity.class).putExtra("url", "luckycat://luckycat/home")).top();
        goReward(page, "intent://get_reward?task_key=redpacket");
        // The red packet claim succeeds with no reward object in its extra, shows a toast and
        // credits the wallet; the wait ends when the current reward reads 100.
        assertEquals("ok null", next(1));
        assertTrue(ShadowToast.showedToast("1元"));
        waitFor(() -> WalletManager.INSTANCE.getCurrentReward() != null && WalletManager.INSTANCE.getCurrentReward().getRmb() == 100);
        goReward(page, "intent://get_reward?task_key=redpacket");
        // A second claim of the same red packet fails with 1005.
        assertEquals("fail 1005", next(2));

        goReward(page, "intent://start_reward_video?task_key=custom_task_excitation_7&rit_id=rit7");
        assertEquals("ok {\"type\":\"gold\",\"amount\":100}", next(3));
        // The video task loads an ad for the rit taken from the schema.
        assertTrue(LuckyCatTesting.events().contains("inspire_ad_load {\"rit\":\"rit7\"}"));
        // The reward ad service is told the video was not watched to the end, so the next video
        // task fails with the first value of CODE_USER_CANCEL.
        LGOptAdManager.getOptRewardAdService().watchedToEnd = false;
        goReward(page, "intent://start_reward_video?task_key=custom_task_excitation_8&rit_id=rit8");
        assertEquals("fail " + IGoRewardCallback.CODE_USER_CANCEL.getFirst(), next(4));

        goReward(page, "intent://crosszone_zlink?task_key=crosszone_zlink_shop&completed=true");
        assertEquals("ok {\"type\":\"gold\",\"amount\":100}", next(5));
        // A completed cross-zone task is claimed and reported as do_task_api with its task name.
        assertTrue(LuckyCatTesting.events().toString().contains("do_task_api {\"task_name\":\"crosszone_zlink_shop\"}"));
    }

    @Test
    public void goRewardOpensPagesAndSucceedsWhenThePageShows() {
        AppDriver driver = AppDriver.launch(new Intent(app, LuckyCatBrowserActivity.class).putExtra("url", "luckycat://luckycat/home"));
        sdk.goReward(driver.top(), new SchemaModel.Builder().setUrl("luckycat://luckycat/page/task_meal").setHideBar(true).build(), go());
        // After settle the page is open and the callback has answered with a null extra.
        driver.settle();
        assertEquals("ok page", next(1));
        // The opened page URL gets hide_bar=1 from setHideBar(true) and aid=app appended.
        assertTrue(AppDriver.visibleTexts().toString().contains("luckycat://luckycat/page/task_meal?hide_bar=1&aid=app"));
        // A model with only a page type builds a page URL from it, and openSchemaModel returns
        // true.
        assertTrue(sdk.openSchemaModel(driver.top(), new SchemaModel.Builder().setPageType(15).build()));
        driver.settle();
        assertTrue(AppDriver.visibleTexts().toString().contains("luckycat://luckycat/page?page_type=15&aid=app"));
    }

    @Test
    public void taskRewardsCpmNoticesAndAccountRefreshReachTheirListeners() throws Exception {
        sdk.addTaskRewardListener(reward -> answers.add("a " + reward.getTaskKey()));
        sdk.addTaskRewardListener(reward -> answers.add("b " + reward.getRewardAmount()));
        sdk.dispatchTaskReward(new TaskReward("custom_task_3", "gold", 30));
        // Listeners run in the order they were added.
        assertEquals("[a custom_task_3, b 30]", answers.toString());

        IGetRewardCallback reward = new IGetRewardCallback() {
            @Override
            public void onSuccess(JSONObject resp) {
                answers.add("reward " + resp.optJSONObject("reward"));
            }

            @Override
            public void onFailed(int code, String msg) {
                answers.add("reward failed " + code);
            }
        };
        sdk.requestReward("custom_task_3", null, true, false, null, reward);
        // Two listener answers came first, so the reward is the third answer.
        assertEquals("reward {\"type\":\"gold\",\"amount\":100}", next(3));
        assertTrue(ShadowToast.showedToast("+100金币"));
        sdk.requestReward("custom_task_3", null, true, true, null, reward);
        // The same call with the fourth argument true fails with 10005.
        assertEquals("reward failed 10005", next(4));

        sdk.queryNoticeInfo(new IGetNoticeInfoCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                answers.add("notices " + data.optJSONArray("notices"));
            }

            @Override
            public void onFailed(int code, String msg) {
                answers.add("notices failed");
            }
        });
        assertEquals("notices []", next(5));

        List<String> cpm = new ArrayList<>();
        // Registering a second CPM listener replaces the first, and unregisterCpmListener removes
        // it, so only second sees 3 and error 5 and no listener sees 4.
        sdk.registerCpmListener(cpmListener(cpm, "first"));
        sdk.registerCpmListener(cpmListener(cpm, "second"));
        sdk.dispatchCpmGet(3, new JSONObject());
        sdk.dispatchCpmError(5, "no fill");
        sdk.unregisterCpmListener();
        sdk.dispatchCpmGet(4, new JSONObject());
        assertEquals("[second 3, second error 5]", cpm.toString());

        List<String> pageEvents = new ArrayList<>();
        // The subscriber is a Kotlin function, so the Java lambda returns kotlin.Unit.
        XBridge.INSTANCE.subscribe((name, params) -> {
            pageEvents.add(name);
            return kotlin.Unit.INSTANCE;
        });
        // Before login refreshAccount sends no page event; after LuckyCatTesting.login it sends
        // onAccountRefresh.
        sdk.refreshAccount(false);
        assertTrue(pageEvents.isEmpty());
        LuckyCatTesting.login();
        sdk.refreshAccount(false);
        assertEquals("[onAccountRefresh]", pageEvents.toString());
    }

    /**
     * Records CPM values and errors tagged with the listener's name.
     */
    private static ICpmCallback cpmListener(List<String> cpm, String name) {
        return new ICpmCallback() {
            @Override
            public void onCpmGet(int number, JSONObject openParams) {
                cpm.add(name + " " + number);
            }

            @Override
            public void onError(int code, String msg) {
                cpm.add(name + " error " + code);
            }
        };
    }

    @Test
    public void redPacketPopUpShowsOnTheTopPageAtMostOncePerMinute() {
        AppDriver driver = AppDriver.launch(new Intent(app, LuckyCatBrowserActivity.class).putExtra("url", "luckycat://luckycat/home"));
        RedPacketPopUpManager.getInstance().requestPopUp();
        // The pop-up appears asynchronously, so the test waits for a dialog to exist.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("新人红包", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
        // Taking the positive button claims the red packet, as the toast shows.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowToast.showedToast("1元"));

        ShadowAlertDialog.reset();
        RedPacketPopUpManager.getInstance().requestPopUp();
        driver.settle();
        // A second request within the same minute shows no dialog and leaves the page open.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(driver.top().isFinishing());
    }
}
