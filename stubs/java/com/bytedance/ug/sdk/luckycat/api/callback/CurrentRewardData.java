// Stand-in for LuckyCat's wallet figures: gold coins and cash (fen).
package com.bytedance.ug.sdk.luckycat.api.callback;

public class CurrentRewardData {
    public final int gold;
    public final int cash;

    public CurrentRewardData(int gold, int cash) {
        this.gold = gold;
        this.cash = cash;
    }
}
