/*
 * Keeps the latest init state in a volatile field that starts at -1 before any update, and logs
 * each transition.
 */
package com.alralin.nounsdk.proguard.event;

import com.bytedance.ug.sdk.luckycat.utils.Logger;

/**
 * LuckyCat 初始化状态：1 表示配置中，0 表示完成。
 */
public class SdkInitState {
    private static volatile int sState = -1;

    public static void update(int state) {
        Logger.d("luckycat", "init state " + sState + " -> " + state);
        sState = state;
    }
}
