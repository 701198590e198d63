/*
 * Tests the sign-in and meal allowance task entrances on the browser home page, which LuckyCat and
 * the driver open before each test. Each entrance is built on the top activity, its callback
 * records a name in finished, and the test clicks its view and settles. The sign-in test expects a
 * reward, then a failure toast on the same day; the meal test expects one page open for two quick
 * clicks and a new open once it closes.
 */
package com.bytedance.ug.sdk.luckycat.impl.view;

import static com.alralin.nounsdk.proguard.core.LuckyCatTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alralin.nounsdk.proguard.core.LuckyCatTesting;
import com.bytedance.ug.sdk.luckycat.impl.browser.LuckyCatBrowserActivity;
import com.calvetec.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskEntranceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each entrance callback adds its task name here, so the order and count of callbacks can be
     * checked.
     */
    private final List<String> finished = new ArrayList<>();
    private AppDriver driver;

    @Before
    public void start() {
        LuckyCatTesting.start(app);
        driver = AppDriver.launch(new Intent(app, LuckyCatBrowserActivity.class).putExtra("url", "luckycat://luckycat/home"));
    }

    @Test
    public void signInEntranceSignsInOnceADay() {
        SignInTaskEntrance entrance = new SignInTaskEntrance(driver.top(), null, 0, 0);
        entrance.setSigninPendantEventCallback(() -> finished.add("sign_in"));
        entrance.getView().performClick();
        // The reward text shows only once the sign-in call has answered on its worker.
        waitFor(() -> AppDriver.findText("+100金币") != null);
        // The click is recorded as a do_task_click event with the task name.
        assertTrue(LuckyCatTesting.events().contains("do_task_click {\"task_name\":\"sign_in\"}"));
        // Dismissing the reward dialog is what leads to the callback checked below.
        driver.tap("好的");
        assertEquals("[sign_in]", finished.toString());

        entrance.getView().performClick();
        // A second sign-in on the same day is expected to fail with this toast.
        waitFor(() -> ShadowToast.showedToast("签到失败，请稍后重试"));
        // The callback still runs after the failed sign-in, so the name is recorded twice.
        assertEquals("[sign_in, sign_in]", finished.toString());
    }

    @Test
    public void mealEntranceOpensTheMealPageOnceUntilItCloses() {
        MealAllowanceTaskEntrance entrance = new MealAllowanceTaskEntrance(driver.top(), null, 0, 0);
        entrance.setMealPendantEventCallback(() -> finished.add("meal"));
        entrance.getView().performClick();
        // A second click before the page has opened.
        entrance.getView().performClick();
        driver.settle();
        assertTrue(AppDriver.visibleTexts().toString().contains("luckycat://luckycat/page/task_meal"));
        // Only one do_task_click event is recorded, so the second click opened nothing.
        assertEquals(1, LuckyCatTesting.events().stream().filter(e -> e.startsWith("do_task_click")).count());
        driver.tap("关闭");
        // The callback runs once, when the meal page closes.
        assertEquals("[meal]", finished.toString());
        entrance.getView().performClick();
        driver.settle();
        // After the close, a new click opens the meal page again.
        assertTrue(AppDriver.visibleTexts().toString().contains("luckycat://luckycat/page/task_meal"));
    }
}
