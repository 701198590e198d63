/*
 * Central host bridge for LuckyCat: one shared instance keeps the Application and LuckyCatConfig
 * given to init, and the account, device, schema and page getters read from them. It also shows
 * toasts and the red-packet dialog, logs events through AppLog, builds common params and headers
 * from the app id, device id and SDK version, sends POST requests with those headers, and shares
 * text through the system chooser. init has to run before any config-backed call.
 */
package com.alralin.nounsdk.proguard.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.bytedance.applog.AppLog;
import com.bytedance.pangrowth.net.k3.Response;
import com.bytedance.pangrowth.reward.core.helper.i;
import com.bytedance.ug.sdk.luckycat.api.config.LuckyCatConfig;
import com.bytedance.ug.sdk.luckycat.api.config.PageConfig;
import com.bytedance.ug.sdk.luckycat.api.config.WXAuthConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatADConfig;
import com.bytedance.ug.sdk.luckycat.api.model.ShareInfo;
import com.bytedance.ug.sdk.luckycat.api.model.ToastContent;
import com.bytedance.ug.sdk.luckycat.api.model.UserInfo;
import com.bytedance.ug.sdk.luckycat.api.view.IPopUpInfoDialog;
import com.alralin.nounsdk.proguard.abtest.AbManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * LuckyCat 的宿主桥：保存启动配置，并为各模块提供上下文、账号、埋点、提示和网络请求。
 */
public class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    private Application mApplication;
    private LuckyCatConfig mConfig;

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Each call replaces both fields, and the getters that read mConfig dereference it directly,
     * so they need init to have run first.
     */
    public void init(Application application, LuckyCatConfig config) {
        this.mApplication = application;
        this.mConfig = config;
    }

    public PageConfig getPageConfig() {
        return mConfig.getPageConfig();
    }

    public ILuckyCatADConfig getAdConfig() {
        return mConfig.getAdConfig();
    }

    public WXAuthConfig getWXAuthConfig() {
        return mConfig.getWXAuthConfig();
    }

    public Context getContext() {
        return mApplication;
    }

    public Application getApplication() {
        return mApplication;
    }

    public String getDeviceId() {
        return mConfig.getDeviceId();
    }

    public String getSchemaHost() {
        return mConfig.getSchemaHost();
    }

    /**
     * Builds a new map on every call holding just aid, so callers may add entries to it freely.
     */
    public Map<String, String> getSchemaParams() {
        Map<String, String> params = new HashMap<>();
        params.put("aid", mConfig.getAppId());
        return params;
    }

    public void showToast(Context context, ToastContent content) {
        // A duration of 1 maps to a long toast, and any other value gives a short one.
        Toast.makeText(context, content.getContent(), content.getDuration() == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void showErrorToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public boolean isLogin() {
        return mConfig.getAccountConfig().isLogin();
    }

    public UserInfo getUserInfo() {
        return mConfig.getAccountConfig().getUserInfo();
    }

    /**
     * 红包弹窗：标题、金额（分）和按钮，点按钮执行确认动作后关闭。
     */
    public IPopUpInfoDialog createPopUpDialog(final Activity activity) {
        // Each call of the returned lambda shows a new AlertDialog on the captured activity. The
        // amount is in fen and is divided by 100 as a float, so 150 shows as 1.5元 and 100 as 1.0元.
        return (info, onConfirm) -> new AlertDialog.Builder(activity)
                .setTitle(info.getTitle())
                .setMessage(info.getAmount() / 100f + "元")
                .setPositiveButton(info.getButtonText(), (dialog, which) -> onConfirm.run())
                .show();
    }

    public void sendEvent(String event, JSONObject params) {
        AppLog.onEventV3(event, params);
    }

    public Response postRequest(int flags, String url, JSONObject body) {
        // The headers from getHeaders are rebuilt for each request and passed along with flags,
        // url and body.
        return i.a.a(flags, url, body, getHeaders());
    }

    public String getBaseUrl() {
        return i.a.a();
    }

    public void activate(String scene, int status) {
        JSONObject params = new JSONObject();
        try {
            // A failed put is ignored, so luckycat_activate is still logged even when its params
            // are incomplete.
            params.put("scene", scene).put("status", status);
        } catch (JSONException ignored) {
        }
        sendEvent("luckycat_activate", params);
    }

    /**
     * 公共参数：应用、设备和 SDK 版本；isApi 为 true 时再加上登录态。
     */
    public void putCommonParams(Map<String, String> params, boolean isApi) {
        // For example, with isApi true and a signed-in user this adds aid, device_id,
        // luckycat_version_name and is_login=1, while isApi false leaves is_login out. Existing
        // entries under these keys are overwritten.
        params.put("aid", mConfig.getAppId());
        params.put("device_id", mConfig.getDeviceId());
        params.put("luckycat_version_name", LuckyCatSdk.VERSION_NAME);
        if (isApi) {
            params.put("is_login", isLogin() ? "1" : "0");
        }
    }

    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The device id and SDK version travel as custom x-luckycat headers on every postRequest.
        headers.put("x-luckycat-did", mConfig.getDeviceId());
        headers.put("x-luckycat-sdk-version", LuckyCatSdk.VERSION_NAME);
        return headers;
    }

    public String getAbKeyInfo() {
        String infos = AbManager.INSTANCE.getInfos();
        // A null AB info string becomes empty, so callers never receive null.
        return infos == null ? "" : infos;
    }

    public boolean share(Activity activity, ShareInfo shareInfo) {
        // The body joins the share text and the url with one space, and string concatenation
        // writes a null part as the word null.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, shareInfo.getTitle())
                .putExtra(Intent.EXTRA_TEXT, shareInfo.getText() + " " + shareInfo.getUrl());
        // Returns false without starting anything when no app accepts a plain-text send; otherwise
        // it opens a chooser titled with the share title.
        if (send.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivity(Intent.createChooser(send, shareInfo.getTitle()));
        return true;
    }
}
