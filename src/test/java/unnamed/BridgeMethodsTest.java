/*
 * Calls the bridge methods the way a page does, through the XBridge host. It checks each answer's
 * code and data, and the side effects on LuckyCatTesting, the package manager and the started
 * activities. start() runs LuckyCatTesting.start before every test, and call() fails unless the
 * method exists and answers exactly once. The factory in page stands for the calling page. Methods
 * that need a page object get it only after a registerHolder call, so the second test checks the
 * failing answers first and registers holders afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.alralin.nounsdk.proguard.core.LuckyCatSdk;
import com.alralin.nounsdk.proguard.core.LuckyCatTesting;
import com.alralin.nounsdk.proguard.page.WebPageHolder;
import com.bytedance.ies.xbridge.XBridge;
import com.bytedance.ies.xbridge.XContextProviderFactory;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BridgeMethodsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final XContextProviderFactory page = new XContextProviderFactory();

    @Before
    public void start() {
        LuckyCatTesting.start(app);
    }

    /** Calls a bridge method as a page does and answers its result. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> call(String name, String params) throws Exception {
        List<Map<String, Object>> results = new ArrayList<>();
        // The assert message names the method. The lambda must fill results before call returns,
        // because results is checked straight after.
        assertTrue(name, XBridge.INSTANCE.call(name, new JSONObject(params), page, result -> results.add((Map<String, Object>) result)));
        assertEquals(1, results.size());
        return results.get(0);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> data(Map<String, Object> result) {
        // Code 1 is the success code from XCoreBridgeMethod.onSuccess; the result text becomes the
        // failure message.
        assertEquals(result.toString(), 1, result.get("code"));
        return (Map<String, Object>) result.get("data");
    }

    @Test
    public void theSevenLuckyCatMethodsAreRegisteredAndAnswer() throws Exception {
        data(call("luckycatActivate", "{\"scene\":\"task\",\"status\":1}"));
        data(call("luckycatSendLogV3", "{\"event_name\":\"h5_show\",\"params\":{\"tab\":\"earn\"}}"));
        assertTrue(LuckyCatTesting.events().contains("luckycat_activate {\"scene\":\"task\",\"status\":1}"));
        assertTrue(LuckyCatTesting.events().contains("h5_show {\"tab\":\"earn\"}"));

        List<String> rewards = new ArrayList<>();
        // Registered before the reward call, so the one reward that call triggers is captured.
        LuckyCatSdk.getInstance().addTaskRewardListener(r -> rewards.add(r.getTaskKey() + " " + r.getRewardAmount()));
        data(call("luckycatCustomTaskRewardCallback", "{\"data\":{\"task_key\":\"custom_task_2\",\"reward_type\":\"gold\",\"reward_amount\":50}}"));
        assertEquals("[custom_task_2 50]", rewards.toString());

        assertTrue(data(call("luckycatGetStatusBarHeight", "{}")).get("status_bar_height") instanceof Integer);

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Only the first name in pkg_list is installed, so it alone is expected to map to 1; the
        // JSON text escapes each slash as \/.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        Object installed = data(call("TemplateMethod", "{\"pkg_list\":[\"com.tencent.mm\",\"com.eg.android.AlipayGphone\",\"alipays://platformapi/startApp\"]}")).get("apps_installed");
        assertEquals("{\"com.tencent.mm\":1,\"com.eg.android.AlipayGphone\":0,\"alipays:\\/\\/platformapi\\/startApp\":0}", installed.toString());
    }

    @Test
    public void pageBoundMethodsNeedTheirPage() throws Exception {
        // With nothing registered in page, both page-bound methods answer code 0 instead of 1.
        assertEquals(0, call("luckycatAppCommonParams", "{}").get("code"));
        assertEquals(0, call("luckycatDirectShare", "{\"data\":{}}").get("code"));

        // login() runs first, so the answer is expected to carry the user info checked below.
        LuckyCatTesting.login();
        page.registerHolder(WebPageHolder.class, new WebPageHolder(null));
        Map<String, Object> params = data(call("luckycatAppCommonParams", "{}"));
        assertEquals("app", params.get("aid"));
        assertEquals("{\"avatar_url\":\"https:\\/\\/a.example\\/42.png\",\"nickname\":\"小明\"}", params.get("alralin_user_info"));
        assertEquals("{\"page_is_attach\":false,\"page_visibility\":8}", params.get("page_status"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        page.registerHolder(Activity.class, activity);
        // No app can yet take an ACTION_SEND text/plain intent, so the share is expected to fail.
        assertFalse(call("luckycatDirectShare", "{\"data\":{\"title\":\"看剧\",\"text\":\"一起看\",\"url\":\"https://s.example/1\"}}").get("code").equals(1));
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "com.share.target";
        target.activityInfo.name = "Share";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), target);
        data(call("luckycatDirectShare", "{\"data\":{\"title\":\"看剧\",\"text\":\"一起看\",\"url\":\"https://s.example/1\"}}"));
        // The started intent wraps the send intent in EXTRA_INTENT, as a chooser does. Its text is
        // the text parameter and the url joined by a space, without the title.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("一起看 https://s.example/1", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }
}
