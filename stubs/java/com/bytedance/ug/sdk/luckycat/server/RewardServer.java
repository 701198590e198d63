// Stand-in for the LuckyCat reward service (the server behind the reward SDK): each account's
// wallet, tasks, claims, pendant progress and withdrawals (one state per account the request
// names, one for no account), computed from each request and the state kept here. Answers carry
// "err_no" (0 on success) and "code" ("RC0000" on success).
package com.bytedance.ug.sdk.luckycat.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class RewardServer {
    static final int TIMER_LIMIT = 10;
    static final int TIMER_INTERVAL = 30;
    static final int LEVEL_UP_EXP = 2000;
    private static final int[][] PRIZES = {{1, 0, 100}, {2, 1, 30}, {3, 0, 200}, {4, 1, 50},
            {5, 0, 500}, {6, 1, 100}, {7, 0, 1000}, {8, 1, 0}};

    private static final Map<String, RewardServer> servers = new HashMap<>();

    private int gold;
    private int rmb;
    private String day = today();
    private String signedDay;
    private boolean redPacketClaimed;
    private long treasureOpenAt;
    private final Set<String> mealClaimed = new HashSet<>();
    private final Set<String> tasksDone = new HashSet<>();
    private final List<String> withdrawals = new ArrayList<>();
    private int timerTimes;
    private final Progress turntable = new Progress(3, 5);
    private final Progress levelUp = new Progress(3, 2);

    /** Forgets every user's state, as a fresh install against a fresh account. */
    public static synchronized void reset() {
        servers.clear();
    }

    /** The state of the account (null for none). */
    private static RewardServer of(String account) {
        return servers.computeIfAbsent(account == null ? "" : account, key -> new RewardServer());
    }

    /**
     * Credits what the reward SDK paid for its own one-time tasks: cash in hundredths of a yuan,
     * and experience, which this service keeps as gold.
     */
    public static synchronized void credit(String account, int rmbGain, int expGain) {
        of(account).rmb += rmbGain;
        of(account).gold += expGain;
    }

    public static synchronized JSONObject handle(String account, String path, JSONObject body) {
        try {
            return of(account).serve(path, body == null ? new JSONObject() : body);
        } catch (JSONException e) {
            return fail(400, e.getMessage());
        }
    }

    private JSONObject serve(String path, JSONObject body) throws JSONException {
        if (!today().equals(day)) {
            day = today();
            timerTimes = 0;
            turntable.daily = 0;
            levelUp.daily = 0;
            mealClaimed.clear();
        }
        switch (path) {
            case "/reward/customer/wallet/info":
                return ok(new JSONObject().put("gold", gold).put("rmb", rmb));
            case "/reward/customer/sign_in/state":
                return ok(new JSONObject().put("signed", day.equals(signedDay)).put("date", day));
            case "/reward/customer/tasks/detail": {
                JSONArray keys = body.optJSONArray("task_keys");
                JSONArray tasks = new JSONArray();
                for (int n = 0; keys != null && n < keys.length(); n++) {
                    JSONObject task = task(keys.optString(n));
                    if (task != null) {
                        tasks.put(task);
                    }
                }
                return ok(new JSONObject().put("tasks", tasks));
            }
            case "/reward/customer/task/get_reward":
                return reward(body.optString("task_key"));
            case "/reward/customer/withdraw": {
                int amount = body.optInt("amount");
                if (amount <= 0) {
                    return fail(10011, "提现金额无效");
                }
                withdrawals.add("提现" + amount / 100f + "元");
                return ok(new JSONObject().put("amount", amount).put("type", body.optString("type", "wx")));
            }
            case "/reward/customer/notice/info":
                return ok(new JSONObject().put("notices", new JSONArray(withdrawals)));
            case "/reward/customer/popup/red_packet":
                if (redPacketClaimed) {
                    return fail(10010, "no pop-up");
                }
                return ok(new JSONObject().put("title", "新人红包").put("amount", 100).put("button_text", "立即领取")
                        .put("schema", "intent://get_reward?task_key=redpacket"));
            case "/reward/customer/local_push":
                if (timerTimes >= TIMER_LIMIT) {
                    return ok(new JSONObject());
                }
                return ok(new JSONObject().put("title", "红包待领取").put("content", "看视频开红包，今日还可领" + (TIMER_LIMIT - timerTimes) + "次"));
            case "/reward/customer/init/settings": {
                // Each ad scene preloads on any network and loads again up to twice when the ad
                // network does not support the request.
                JSONObject showConfig = new JSONObject();
                for (String scene : new String[]{"screen_ad", "express_ad", "excitation_ad"}) {
                    showConfig.put(scene, new JSONObject()
                            .put("ad_preload_config", new JSONObject().put("enable", true).put("network_type", "all"))
                            .put("ad_reload_retry_config", new JSONObject().put("is_retry_enable", true)
                                    .put("max_retry_times", 2).put("retry_when", new JSONArray().put("adn_no_support"))));
                }
                return ok(new JSONObject().put("hit_csj_antispam", false).put("level_up_exp", LEVEL_UP_EXP)
                        .put("remain_tip", "开红包可升级，升级再奖励" + LEVEL_UP_EXP + "经验值").put("show_config", showConfig));
            }
            case "/reward/customer/event":
                return ok(new JSONObject());
            default:
                return fail(404, "unknown path " + path);
        }
    }

    private JSONObject task(String key) throws JSONException {
        JSONObject task = new JSONObject().put("task_key", key)
                .put("task_play_conf", new JSONObject().put("rit", "reward_video_" + key));
        JSONObject extra = new JSONObject();
        switch (key) {
            case "timer_redpack":
                extra.put("interval", TIMER_INTERVAL).put("action_times", TIMER_LIMIT).put("times", timerTimes);
                task.put("task_show_conf", new JSONObject().put("bubble_desc", "最高可得1元"))
                        .put("reward", new JSONObject().put("type", "rmb").put("amount", 100));
                break;
            case "turntable":
            case "levelup": {
                JSONArray prizes = new JSONArray();
                for (int[] prize : PRIZES) {
                    prizes.put(prize(prize));
                }
                task.put("process_info", (key.equals("turntable") ? turntable : levelUp).toJson());
                if (key.equals("turntable")) {
                    task.put("prize_list", prizes);
                }
                break;
            }
            case "meal":
                extra.put("complete_status", mealClaimed.contains(mealWindow()) || mealWindow().isEmpty() ? 0 : 1);
                break;
            case "treasure":
                extra.put("complete_status", System.currentTimeMillis() >= treasureOpenAt ? 1 : 0);
                break;
            default:
                if (!key.startsWith("custom_task") && !key.contains("crosszone_zlink")) {
                    return null;
                }
                extra.put("complete_status", tasksDone.contains(key) ? 0 : 1);
        }
        return task.put("server_extra", extra);
    }

    private JSONObject reward(String key) throws JSONException {
        JSONObject data = new JSONObject();
        int gain;
        String type = "gold";
        switch (key) {
            case "timer_redpack":
                if (timerTimes >= TIMER_LIMIT) {
                    return fail(10008, "今日次数已用完");
                }
                timerTimes++;
                turntable.times++;
                levelUp.times++;
                gain = 10 * (timerTimes % 5 + 1);
                type = "rmb";
                data.put("timer_redpack", new JSONObject().put("action_times", TIMER_LIMIT).put("times", timerTimes)
                        .put("interval", TIMER_INTERVAL));
                break;
            case "sign_in":
                if (day.equals(signedDay)) {
                    return fail(10006, "今日已签到");
                }
                signedDay = day;
                gain = 100;
                break;
            case "treasure":
                if (System.currentTimeMillis() < treasureOpenAt) {
                    return fail(10007, "宝箱还未开启");
                }
                treasureOpenAt = System.currentTimeMillis() + 10 * 60 * 1000;
                gain = 50;
                break;
            case "redpacket":
                if (redPacketClaimed) {
                    return fail(1005, "新人红包已领取");
                }
                redPacketClaimed = true;
                gain = 100;
                type = "rmb";
                break;
            case "meal": {
                String window = mealWindow();
                if (window.isEmpty() || !mealClaimed.add(window)) {
                    return fail(10012, "不在饭点或已领取");
                }
                gain = 50;
                break;
            }
            case "turntable":
            case "levelup": {
                Progress progress = key.equals("turntable") ? turntable : levelUp;
                if (progress.daily >= progress.limits || progress.times < progress.actionTimes) {
                    return fail(10009, "次数不足");
                }
                progress.times = 0;
                progress.daily++;
                gain = LEVEL_UP_EXP;
                type = "exp";
                if (key.equals("turntable")) {
                    int[] prize = PRIZES[(progress.daily - 1) % PRIZES.length];
                    type = prize[1] == 0 ? "exp" : "rmb";
                    gain = prize[1] == 0 ? prize[2] : (prize[2] > 0 ? prize[2] : 88);
                    data.put("lucky_draw_result", new JSONObject().put("node_no", prize[0])
                            .put("cash_amount", type.equals("rmb") ? gain : 0).put("task_key", "wx_lottery_" + type));
                }
                data.put("process_info", progress.toJson())
                        .put("reward_list", new JSONArray().put(new JSONObject().put("type", type).put("amount", gain)));
                break;
            }
            default:
                if ((!key.startsWith("custom_task") && !key.contains("crosszone_zlink")) || !tasksDone.add(key)) {
                    return fail(10005, "任务不可领取: " + key);
                }
                gain = 100;
        }
        if (type.equals("rmb")) {
            if (!key.equals("turntable")) {
                rmb += gain;
            }
        } else {
            gold += gain;
        }
        String unit = type.equals("rmb") ? "元" : (type.equals("exp") ? "经验" : "金币");
        String shown = type.equals("rmb") ? String.valueOf(gain / 100f) : String.valueOf(gain);
        return ok(data.put("reward", new JSONObject().put("type", type).put("amount", gain))
                .put("toast", new JSONObject().put("content", "+" + shown + unit))
                .put("reward_data_list", new JSONArray()
                        .put(new JSONObject().put("reward_type", "rmb").put("reward_amount", rmb))
                        .put(new JSONObject().put("reward_type", "gold").put("reward_amount", gold))));
    }

    private static JSONObject prize(int[] prize) throws JSONException {
        boolean exp = prize[1] == 0;
        String label = exp ? prize[2] + "经验" : (prize[2] > 0 ? prize[2] / 100f + "元" : "现金红包");
        return new JSONObject().put("node_no", prize[0]).put("type", exp ? "exp" : "rmb").put("label", label)
                .put("amount", prize[2]);
    }

    private static String mealWindow() {
        int hour = Integer.parseInt(new SimpleDateFormat("H", Locale.US).format(new Date()));
        if (hour >= 5 && hour < 9) {
            return "breakfast";
        } else if (hour >= 11 && hour < 14) {
            return "lunch";
        } else if (hour >= 17 && hour < 20) {
            return "dinner";
        } else if (hour >= 21) {
            return "supper";
        }
        return "";
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private static JSONObject ok(JSONObject data) throws JSONException {
        return new JSONObject().put("err_no", 0).put("err_tips", "success").put("code", "RC0000")
                .put("message", "success").put("data", data);
    }

    private static JSONObject fail(int code, String message) {
        try {
            return new JSONObject().put("err_no", code).put("err_tips", message).put("code", "RC" + code)
                    .put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Pendant progress: times red packets opened towards actionTimes, daily draws out of limits. */
    private static class Progress {
        final int actionTimes;
        final int limits;
        int times;
        int daily;

        Progress(int actionTimes, int limits) {
            this.actionTimes = actionTimes;
            this.limits = limits;
        }

        JSONObject toJson() throws JSONException {
            return new JSONObject().put("limits", limits).put("action_times", actionTimes).put("times", times)
                    .put("daily_times", daily).put("complete_status", times >= actionTimes ? 1 : 0);
        }
    }
}
