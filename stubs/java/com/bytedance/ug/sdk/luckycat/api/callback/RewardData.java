// Stand-in for LuckyCat's reward video event: which event fired, for a repeated ad or not, from
// the cache or not, with its extra data.
package com.bytedance.ug.sdk.luckycat.api.callback;

import org.json.JSONObject;

public class RewardData {
    public final int type;
    public final boolean isAgain;
    public final boolean hitCache;
    public final JSONObject extra;

    public RewardData(int type, boolean isAgain, boolean hitCache) {
        this(type, isAgain, hitCache, null);
    }

    public RewardData(int type, boolean isAgain, boolean hitCache, JSONObject extra) {
        this.type = type;
        this.isAgain = isAgain;
        this.hitCache = hitCache;
        this.extra = extra;
    }
}
