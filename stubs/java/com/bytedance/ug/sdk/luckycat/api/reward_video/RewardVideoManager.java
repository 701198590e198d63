// Stand-in for LuckyCat's rewarded video tasks: checks a task with the reward service, and plays
// the task's video through the host's ad config, then claims the task once the video is verified.
package com.bytedance.ug.sdk.luckycat.api.reward_video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.pangrowth.reward.core.helper.i;
import com.bytedance.ug.sdk.luckycat.api.callback.ICheckRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardVideoAdCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.RewardData;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatADConfig;
import com.bytedance.ug.sdk.luckycat.api.model.CheckRewardResult;
import com.bytedance.ug.sdk.luckycat.api.utils.InnerManager;
import com.bytedance.ug.sdk.luckycat.utils.thread.ThreadPlus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoManager {
    public static final RewardVideoManager INSTANCE = new RewardVideoManager();
    private final Handler main = new Handler(Looper.getMainLooper());

    private static JSONObject post(String path, JSONObject body) {
        return toJson(i.a.a(20480, i.a.a() + path, body, null).content);
    }

    private static JSONObject toJson(String content) {
        try {
            return new JSONObject(content);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public void checkRewardVideo(final String taskKey, final ICheckRewardCallback callback) {
        ThreadPlus.submitRunnable(() -> {
            JSONObject body = new JSONObject();
            try {
                body.put("task_keys", new JSONArray().put(taskKey));
            } catch (JSONException ignored) {
            }
            JSONObject resp = post("/reward/customer/tasks/detail", body);
            JSONObject data = resp.optJSONObject("data");
            JSONObject task = data == null ? null : data.optJSONArray("tasks").optJSONObject(0);
            main.post(() -> {
                if (task == null) {
                    callback.onFail(resp.optInt("err_no", -1), resp.optString("err_tips", "no such task"));
                    return;
                }
                String rit = task.optJSONObject("task_play_conf").optString("rit");
                int status = task.optJSONObject("server_extra").optInt("complete_status");
                callback.onSuccess(new CheckRewardResult(taskKey, status,
                        "intent://start_reward_video?task_key=" + taskKey + "&rit_id=" + rit, task));
            });
        });
    }

    public void startRewardVideo(Context context, final String taskKey, String rit, final IGoRewardCallback callback) {
        ILuckyCatADConfig adConfig = InnerManager.getConfig() == null ? null : InnerManager.getConfig().getAdConfig();
        if (adConfig == null) {
            callback.onFail(90002, "no ad config");
            return;
        }
        adConfig.startExcitingVideoAdV2(context, rit, new IRewardVideoAdCallback() {
            private boolean verified;

            @Override
            public void onRewardSuccess(RewardData rewardData) {
                if (rewardData.getType() == 2) {
                    verified = true;
                } else if (rewardData.getType() == 7) {
                    if (!verified) {
                        callback.onFail(IGoRewardCallback.CODE_USER_CANCEL.getFirst(), "video not finished");
                        return;
                    }
                    ThreadPlus.submitRunnable(() -> {
                        JSONObject body = new JSONObject();
                        try {
                            body.put("task_key", taskKey);
                        } catch (JSONException ignored) {
                        }
                        JSONObject resp = post("/reward/customer/task/get_reward", body);
                        main.post(() -> {
                            if (resp.optInt("err_no", -1) == 0) {
                                callback.onSuccess(resp.optJSONObject("data"), null);
                            } else {
                                callback.onFail(resp.optInt("err_no", -1), resp.optString("err_tips"));
                            }
                        });
                    });
                }
            }

            @Override
            public void onRewardFail(int errorCode, String errorMsg, int sdkErrorCode) {
                callback.onFail(errorCode, errorMsg);
            }
        });
    }
}
