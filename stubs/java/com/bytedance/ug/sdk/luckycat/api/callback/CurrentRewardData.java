// Stand-in for LuckyCat's wallet figures: gold coins and cash (fen).
package com.bytedance.ug.sdk.luckycat.api.callback;

public class CurrentRewardData {
    private final int gold;
    private final int rmb;

    public CurrentRewardData(int gold, int rmb) {
        this.gold = gold;
        this.rmb = rmb;
    }

    public int getGold() {
        return gold;
    }

    public int getRmb() {
        return rmb;
    }

    @Override
    public String toString() {
        return "CurrentRewardData(gold=" + gold + ", rmb=" + rmb + ")";
    }
}
