package com.calvetec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.alralin.nounsdk.api.internal.NounSdkInstance;
import com.alralin.nounsdk.core.login.guide.GuideManager;
import com.alralin.nounsdk.proguard.app.ContextHolder;
import com.alralin.nounsdk.proguard.login.LoginService;
import com.alralin.nounsdk.proguard.wallet.WalletPendantManager;
import com.bytedance.ug.sdk.luckycat.server.RewardServer;
import com.bytedance.ug.sdk.luckycat.utils.thread.ThreadPlus;
import com.calvetec.utils.SzkSpExt;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Plays the system's part for tests and the start: starts the activities the app asks for, ends
 * the ones it finishes, runs the main looper, and finds and taps views by their text.
 */
public final class AppDriver {
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    /** Activities another one has covered: stopped until they are on top again. */
    private final List<ActivityController<? extends Activity>> covered = new ArrayList<>();
    /** The covered activities of every driver, whose windows the screen does not show. */
    private static final List<Activity> hidden = new ArrayList<>();

    public static AppDriver launch(Intent intent) {
        installWeChat();
        AppDriver driver = new AppDriver();
        driver.start(intent);
        driver.settle();
        return driver;
    }

    public static Intent launcherIntent() {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(app, SplashActivity.class));
    }

    /** The phone has WeChat installed, as LoginService checks. */
    public static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> top = controllers.isEmpty() ? null : controllers.get(controllers.size() - 1);
            if (top != null && top.get().getClass() == cls && singleTop(intent)) {
                top.newIntent(intent);
                return;
            }
            controllers.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean singleTop(Intent intent) throws PackageManager.NameNotFoundException {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        return (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                || app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
    }

    private void cover() {
        if (!controllers.isEmpty()) {
            ActivityController<? extends Activity> top = controllers.get(controllers.size() - 1);
            if (!top.get().isFinishing() && !covered.contains(top)) {
                top.pause().stop();
                covered.add(top);
                hidden.add(top.get());
            }
        }
    }

    /** Runs the main looper (and lets worker threads answer) until no activity starts or ends. */
    public AppDriver settle() {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        for (int quiet = 0, round = 0; quiet < 3 && round < 60; round++) {
            joinWorkers();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            SystemClock.sleep(20);
            boolean changed = false;
            // Robolectric hands out the latest start first; they are started in the order asked.
            List<Intent> started = new ArrayList<>();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                started.add(0, next);
            }
            for (Intent intent : started) {
                if (intent.getComponent() != null) {
                    cover();
                    start(intent);
                    changed = true;
                }
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(controllers)) {
                if (c.get().isFinishing() || c.get().isDestroyed()) {
                    controllers.remove(c);
                    hidden.remove(c.get());
                    if (!c.get().isDestroyed()) {
                        if (covered.remove(c)) {
                            c.destroy();
                        } else {
                            c.pause().stop().destroy();
                        }
                    }
                    changed = true;
                }
            }
            if (!controllers.isEmpty() && covered.remove(controllers.get(controllers.size() - 1))) {
                hidden.remove(controllers.get(controllers.size() - 1).get());
                controllers.get(controllers.size() - 1).restart().resume();
            }
            quiet = changed ? 0 : quiet + 1;
        }
        return this;
    }

    /**
     * Launches the app as after an earlier agreed launch: consent stored and the Application's
     * init run, with the SDK's process-wide start state cleared first.
     */
    public static AppDriver launchConsented(Intent intent) {
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        resetSdk();
        SzkSpExt.INSTANCE.markPolicyAllowed(app);
        NounHolder.INSTANCE.init(app);
        return launch(intent);
    }

    /** Clears the start state that lives in static fields and so outlasts a test. */
    public static void resetSdk() {
        hidden.clear();
        RewardServer.reset();
        try {
            // Pendants of earlier tests' pages stay registered in the process-wide manager.
            for (String list : new String[]{"walletPendants", "levelPendants"}) {
                Field field = WalletPendantManager.class.getDeclaredField(list);
                field.setAccessible(true);
                ((List<?>) field.get(WalletPendantManager.INSTANCE)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        SplashActivity.Companion.setInitialized(false);
        GuideManager.INSTANCE.setDialog(null);
        try {
            ((AtomicBoolean) field(NounSdkInstance.class, "isStarting").get(null)).set(false);
            ((AtomicBoolean) field(NounSdkInstance.class, "initSucceeded").get(null)).set(false);
            field(LoginService.class, "loggedIn").set(null, false);
            field(LoginService.class, "userInfo").set(null, null);
            // The SDK keeps the first application context it is given; each test has a new one.
            field(Class.forName("com.alralin.nounsdk.proguard.util.AppContextHolder"), "context").set(null, null);
            field(ContextHolder.class, "context").set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Waits for the app's plain worker threads (new Thread(…), named Thread-N) to finish and for
     * LuckyCat's worker pool to run dry.
     */
    public static void joinWorkers() {
        try {
            ThreadPoolExecutor pool = (ThreadPoolExecutor) field(ThreadPlus.class, "POOL").get(null);
            for (int i = 0; i < 500 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) {
                Thread.sleep(20);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Thread-") && thread != Thread.currentThread()) {
                try {
                    thread.join(10_000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Waits for the workers and runs the main looper, three rounds, so that work they hand each
     * other (the local push asks the reward service on a worker, then shows its toast on the
     * looper) ends before the test does.
     */
    public static void drain() {
        for (int i = 0; i < 3; i++) {
            joinWorkers();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The activity on top, or null when the app has none left. */
    public Activity top() {
        return controllers.isEmpty() ? null : controllers.get(controllers.size() - 1).get();
    }

    /**
     * Every window's root view, activities first, dialogs above them, leaving out the windows of
     * activities that another one covers (stopped), as the screen does.
     */
    public static List<View> roots() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.isShown() && hidden.stream().noneMatch(a -> ownedBy(root, a))) {
                roots.add(root);
            }
        }
        // Added in order, but the screen stacks windows by type: a dialog shown in onCreate is
        // added before its activity's window and still sits above it.
        roots.sort(Comparator.comparingInt(root -> ((WindowManager.LayoutParams) root.getLayoutParams()).type));
        return roots;
    }

    private static boolean ownedBy(View root, Activity activity) {
        Context context = root.getContext();
        while (context instanceof ContextWrapper && context != activity) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == activity || activity.getWindow().getDecorView() == root;
    }

    /** The texts of all text views now shown, in window and view order. */
    public static List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        for (View root : roots()) {
            collect(root, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The shown text view whose text is the given one, or else contains it; the top window wins. */
    public static TextView findText(String text) {
        TextView contains = null;
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<TextView> found = new ArrayList<>();
            textViews(roots.get(i), found);
            for (TextView view : found) {
                String shown = view.getText().toString();
                if (shown.equals(text)) {
                    return view;
                }
                if (contains == null && shown.contains(text)) {
                    contains = view;
                }
            }
            if (contains != null) {
                return contains;
            }
        }
        return null;
    }

    private static void textViews(View view, List<TextView> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                textViews(group.getChildAt(i), out);
            }
        }
    }

    /** The shown view without text (a check box, an icon) that the text describes, top window first. */
    private static View findDescribed(String text) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            ArrayList<View> found = new ArrayList<>();
            roots.get(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            for (View view : found) {
                if (view.isShown()) {
                    return view;
                }
            }
        }
        return null;
    }

    /** Taps the view showing the text: a link inside it, else it or the nearest clickable parent. */
    public AppDriver tap(String text) {
        TextView view = findText(text);
        if (view == null) {
            View described = findDescribed(text);
            if (described == null) {
                throw new AssertionError("no view shows \"" + text + "\" in " + visibleTexts());
            }
            described.performClick();
            return settle();
        }
        CharSequence shown = view.getText();
        int at = shown.toString().indexOf(text);
        if (shown instanceof Spanned && at >= 0) {
            ClickableSpan[] links = ((Spanned) shown).getSpans(at, at + text.length(), ClickableSpan.class);
            if (links.length > 0) {
                links[0].onClick(view);
                return settle();
            }
        }
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        return settle();
    }
}
