// Stand-in for LuckyCat's local push outcomes.
package com.bytedance.ug.sdk.luckycat.api.push;

public enum EndStatus {
    SUCCESS,
    NO_CONTENT,
    PUSH_DUPLICATED
}
