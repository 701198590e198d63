/*
 * Shows a welcome banner as a window added straight through the activity's WindowManager, then
 * removes it after 3 seconds. The constructor logs a stats event, inflates lg_splash_toast, sizes
 * lg_ll_toast to 294 by 48 dp, builds the window params, adds the view and posts a delayed
 * MSG_DISMISS to its own Handler. handleMessage removes the view and clears the fields. An
 * exception in either step is logged and the fields are cleared.
 */
package com.ss.union.game.sdk.account.splash;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.union.game.sdk.log.SdkLogUtils;
import com.ss.union.game.sdk.common.util.ResourceUtils;
import com.ss.union.game.sdk.common.util.UIUtils;
import com.ss.union.game.sdk.core.base.event.PageStater;

import pl.droidsonroids.gif.GifImageView;

/**
 * 类似Android原生的Toast，用于显示欢迎语，展示3s后自动消失
 *
 */
public class SplashToast implements Handler.Callback {
    /**
     * The only message id handleMessage acts on.
     */
    private static final int MSG_DISMISS = 1;

    private WindowManager.LayoutParams layoutParams;
    private View toastView;
    private WindowManager windowManager;
    /**
     * Built with the no-Looper Handler constructor, so it uses the calling thread's Looper. On a
     * thread without one, the constructor throws and the catch below handles it.
     */
    private Handler handler;

    /**
     * The instance isn't kept by the caller; the pending delayed message holds the Handler, which
     * holds this object until dismissal.
     */
    public static void show(Activity activity) {
        new SplashToast(activity);
    }

    private SplashToast(Activity activity) {
        try {
            PageStater.V1.onEvent("show_login_tips", "welcome_tips");
            windowManager = activity.getWindowManager();
            toastView = LayoutInflater.from(activity).inflate(ResourceUtils.getLayoutIdByName("lg_splash_toast"), null);
            LinearLayout layoutToast = toastView.findViewById(ResourceUtils.getIdByName("lg_ll_toast"));
            int toastWidth = UIUtils.dip2Px(294);
            int toastHeight = UIUtils.dip2Px(48);
            RelativeLayout.LayoutParams toastParams = new RelativeLayout.LayoutParams(toastWidth, toastHeight);
            layoutToast.setLayoutParams(toastParams);
            GifImageView gifImageView = toastView.findViewById(ResourceUtils.getIdByName("gif_view"));
            ImageView commonLogo = toastView.findViewById(ResourceUtils.getIdByName("common_logo"));
            TextView welcomeSlogan = toastView.findViewById(ResourceUtils.getIdByName("welcome_slogan"));
            // The params must exist before addView below uses them.
            initLayoutParams(activity);
            handler = new Handler(this);
            // The view is added before the dismiss is scheduled. If addView throws, no message is
            // posted and reset clears the fields.
            windowManager.addView(toastView, layoutParams);
            //这里规定显示3s就隐藏，不支持设置时间
            handler.sendEmptyMessageDelayed(MSG_DISMISS, 3000);
        } catch (Exception e) {
            SdkLogUtils.log("splash occur problem--" + Log.getStackTraceString(e));
            reset();
        }
    }

    private void initLayoutParams(Activity activity) {
        layoutParams = new WindowManager.LayoutParams();
        //  设置Toast宽高自适应
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = ResourceUtils.getStyleIdByName("LGSplashToast_Animation");
        // Not focusable or touchable, so key and touch input goes to the activity underneath. The
        // screen also stays on while the banner is shown.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // With TOP gravity, this puts the banner 48 dp below the top edge, centered horizontally.
        layoutParams.y = UIUtils.dip2Px(48);

    }

    /**
     * Clears the view, manager and params but not the handler. After this, a dismiss only logs.
     */
    private void reset() {
        toastView = null;
        windowManager = null;
        layoutParams = null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Other message ids are ignored but still reported as handled, because true is returned.
        if (msg.what == MSG_DISMISS) {
            try {
                // These are null when the constructor failed or the banner was already removed; in
                // that case the code only logs.
                if (windowManager != null && toastView != null) {
                    // Removes the view at once rather than waiting for the next layout pass, then
                    // drops the references.
                    windowManager.removeViewImmediate(toastView);
                    reset();
                } else {
                    SdkLogUtils.log("mWdm is null or mToastView is null");
                }
            } catch (Exception e) {
                SdkLogUtils.log("remove splash toast exception--" + Log.getStackTraceString(e));
                reset();
            }
        }
        return true;
    }
}
