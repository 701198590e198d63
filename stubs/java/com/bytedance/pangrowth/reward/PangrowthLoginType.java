// Stand-in for the reward SDK's login kinds.
package com.bytedance.pangrowth.reward;

public enum PangrowthLoginType {
    WECHAT
}
