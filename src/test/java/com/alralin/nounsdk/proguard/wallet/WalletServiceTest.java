/*
 * Exercises IWalletService, both as a data path (query, notify, listeners) and through the wallet
 * and level pendant views. Each test resets and restarts the SDK, then takes the service from
 * ServiceManager. LuckyCatTesting.claim changes server-side rewards: in these traces "sign_in"
 * gives 100 gold and 100 level experience, and "redpacket" makes the wallet rmb 100. Results are
 * recorded as strings in seen, and the asynchronous steps are awaited with waitFor.
 */
package com.alralin.nounsdk.proguard.wallet;

import static com.alralin.nounsdk.proguard.core.LuckyCatTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alralin.nounsdk.proguard.core.LuckyCatTesting;
import com.bytedance.pangrowth.reward.api.RewardSDK;
import com.bytedance.ug.sdk.luckycat.api.callback.CurrentRewardData;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardOneTimeCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardChangeListener;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.ILevelPendantView;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IPendantViewCreatedCallback;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.IWalletPendantView;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.LevelPendantConfig;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.PendantStyle;
import com.bytedance.ug.sdk.luckycat.api.new_pendant.WalletPendantConfig;
import com.bytedance.ug.sdk.luckycat.api.service.IWalletService;
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager;
import com.bytedance.ug.sdk.luckycat.impl.browser.LuckyCatBrowserActivity;
import com.calvetec.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalletServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> seen = new ArrayList<>();
    /**
     * Fetched again after every reset in start(), so no test holds a service from an earlier SDK
     * instance.
     */
    private IWalletService wallet;

    @Before
    public void start() {
        AppDriver.resetSdk();
        LuckyCatTesting.start(app);
        wallet = ServiceManager.getInstance().getService(IWalletService.class);
    }

    private static String text(IWalletPendantView pendant) {
        // Assumes the pendant's view is a ViewGroup whose first child is the TextView with the
        // amount; a different layout makes these casts throw ClassCastException.
        return ((TextView) ((ViewGroup) pendant.getView()).getChildAt(0)).getText().toString();
    }

    private static String text(ILevelPendantView pendant) {
        return ((TextView) ((ViewGroup) pendant.getView()).getChildAt(0)).getText().toString();
    }

    private IGetRewardOneTimeCallback recorded(String what) {
        return new IGetRewardOneTimeCallback() {
            @Override
            public void onSuccess(CurrentRewardData data) {
                // Formats a result as "<label> <gold>/<rmb>", for example "queried 100/0" after
                // the sign_in claim.
                seen.add(what + " " + data.getGold() + "/" + data.getRmb());
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failure leaves only "failed", so any expected success string stays missing.
                seen.add("failed");
            }
        };
    }

    @Test
    public void walletServiceQueriesAndUpdatesTheWalletForItsListeners() {
        IRewardChangeListener listener = data -> seen.add("changed " + data.getGold() + "/" + data.getRmb());
        wallet.registerWalletChangeListener(listener);
        LuckyCatTesting.claim("sign_in");
        wallet.queryWallet(recorded("queried"));
        waitFor(() -> seen.contains("queried 100/0"));
        // The query also notifies the registered listener, which records "changed 100/0".
        assertTrue(seen.toString(), seen.contains("changed 100/0"));

        wallet.notifyUpdateWallet(new CurrentRewardData(100, 250));
        // Explicit data reaches the listener synchronously; it is asserted without waiting.
        assertTrue(seen.contains("changed 100/250"));
        LuckyCatTesting.claim("redpacket");
        wallet.notifyUpdateWallet();
        // The no-argument notify fetches from the server asynchronously, and the result replaces
        // the local values rather than adding to them: 100/250 becomes 100/100.
        waitFor(() -> seen.contains("changed 100/100"));
        wallet.unregisterWalletChangeListener(listener);
        wallet.notifyUpdateWallet(new CurrentRewardData(1, 1));
        assertTrue(!seen.contains("changed 1/1"));
        // The unregistered listener hears nothing, but WalletManager still stores the 1/1 update.
        assertEquals(1, WalletManager.INSTANCE.getCurrentReward().getRmb());

        // With false, refreshWallet answers synchronously from the cached 1/1 instead of the
        // server's 100/100.
        WalletManager.INSTANCE.refreshWallet(false, recorded("cached"));
        assertTrue(seen.toString(), seen.contains("cached 1/1"));
    }

    @Test
    public void pendantsShowTheWalletTakeFlyInUpdatesAndRefresh() {
        AppDriver driver = AppDriver.launch(new Intent(app, LuckyCatBrowserActivity.class).putExtra("url", "luckycat://luckycat/home"));
        Activity page = driver.top();
        List<IWalletPendantView> wallets = new ArrayList<>();
        List<ILevelPendantView> levels = new ArrayList<>();
        RewardSDK.createPendantView(new WalletPendantConfig(page, 99, PendantStyle.DARK, "drama_center"), created(wallets));
        RewardSDK.createPendantView(new LevelPendantConfig(page, 99, PendantStyle.DARK, "drama_center"), created(levels));
        // Pendant creation is asynchronous; both views must exist before they are attached.
        waitFor(() -> wallets.size() == 1 && levels.size() == 1);
        ViewGroup content = page.findViewById(android.R.id.content);
        content.addView(wallets.get(0).getView(), 0);
        content.addView(levels.get(0).getView(), 0);
        driver.settle();
        assertEquals("0.00元", text(wallets.get(0)));
        assertEquals("经验 0", text(levels.get(0)));

        // The view that shows the page URL serves as the starting point of the fly-in animation.
        TextView entry = (TextView) AppDriver.findText("luckycat://luckycat/home");
        wallet.notifyUpdateWallet(new CurrentRewardData(0, 150), entry, () -> seen.add("landed"), null);
        // The landing callback never runs synchronously; it fires only after the animation, which
        // waitFor then waits for.
        assertTrue(seen.isEmpty());
        waitFor(() -> seen.contains("landed"));
        // 150 rmb is shown as "1.50元": the value is divided by 100 and printed with two decimals.
        assertEquals("1.50元", text(wallets.get(0)));

        content.removeView(levels.get(0).getView());
        LuckyCatTesting.claim("sign_in");
        wallet.notifyUpdateLevel(null, entry, () -> seen.add("level"), null);
        waitFor(() -> seen.contains("level"));
        // The level pendant was removed from the layout first, yet its text still updates to "经验
        // 100", so updates do not depend on the view being attached.
        assertEquals("经验 100", text(levels.get(0)));

        LuckyCatTesting.claim("redpacket");
        wallets.get(0).refresh();
        // refresh pulls from the server after the redpacket claim: rmb 100 shows as "1.00元",
        // replacing the 1.50 from the fly-in.
        waitFor(() -> text(wallets.get(0)).equals("1.00元"));
    }

    /**
     * Collects created views; failures are ignored, so a failed creation shows up only as the
     * waitFor condition never holding.
     */
    private static <T> IPendantViewCreatedCallback<T> created(List<T> into) {
        return new IPendantViewCreatedCallback<T>() {
            @Override
            public void onSuccess(T pendantView) {
                into.add(pendantView);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        };
    }
}
