/*
 * Static helpers for LuckyCat browser navigation and for reading the toast block out of a reward
 * result.
 */
package com.alralin.nounsdk.proguard.common;

import android.content.Context;

import com.bytedance.ug.sdk.luckycat.api.model.ToastContent;
import com.bytedance.ug.sdk.luckycat.api.view.IViewExposedListener;
import com.bytedance.ug.sdk.luckycat.impl.browser.LuckyCatBrowserActivity;
import com.bytedance.ug.sdk.luckycat.utils.UriUtils;

import org.json.JSONObject;

/**
 * 打开 LuckyCat 页面和网页链接；其他链接不处理并返回 false。
 */
public class LinkHandler {
    public static boolean openUrl(Context context, String url) {
        return openUrl(context, url, null);
    }

    public static boolean openUrl(Context context, String url, IViewExposedListener listener) {
        // Only LuckyCat-scheme or http links open, and anything else returns false, so callers
        // such as CrossZoneTaskManager can report a failure.
        if (!UriUtils.isLuckyCatUrl(url) && !UriUtils.isHttpUrl(url)) {
            return false;
        }
        LuckyCatBrowserActivity.open(context, url, listener);
        return true;
    }

    /**
     * 领奖结果里的 toast，没有时返回 null。
     */
    public static ToastContent parseToast(JSONObject data) {
        JSONObject toast = data == null ? null : data.optJSONObject("toast");
        if (toast == null) {
            return null;
        }
        // A missing title becomes null and a missing content becomes an empty string, while the
        // two numeric arguments are 0 and the last one is null.
        return new ToastContent(toast.optString("title", null), 0, toast.optString("content"), null, 0);
    }
}
