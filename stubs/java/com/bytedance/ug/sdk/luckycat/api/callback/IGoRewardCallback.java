// Stand-in for LuckyCat's go-reward callback; callers override what they need.
package com.bytedance.ug.sdk.luckycat.api.callback;

import com.bytedance.ug.sdk.luckycat.api.view.IExposeView;

import kotlin.Pair;

import org.json.JSONObject;

public abstract class IGoRewardCallback {
    public static final Pair<Integer, String> CODE_USER_CANCEL = new Pair<>(90001, "user cancel");

    public void onSuccess(JSONObject extra, IExposeView exposeView) {
    }

    public void onFail(int code, String msg) {
    }
}
