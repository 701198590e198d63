// Stand-in for LuckyCat's rewarded video event: 1 loaded, 2 rewarded, 3 shown, 4 bar clicked,
// 6 skipped, 7 closed.
package com.bytedance.ug.sdk.luckycat.api.callback;

import org.json.JSONObject;

public class RewardData {
    private final int type;
    private final boolean isAgainAd;
    private final boolean hitCache;
    private final JSONObject extra;

    public RewardData(int type, boolean isAgainAd, boolean hitCache) {
        this(type, isAgainAd, hitCache, null);
    }

    public RewardData(int type, boolean isAgainAd, boolean hitCache, JSONObject extra) {
        this.type = type;
        this.isAgainAd = isAgainAd;
        this.hitCache = hitCache;
        this.extra = extra;
    }

    public int getType() {
        return type;
    }

    public boolean getHitCache() {
        return hitCache;
    }

    public JSONObject getExtra() {
        return extra;
    }
}
