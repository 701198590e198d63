// Stand-in for LuckyCat's pendant colour scheme.
package com.bytedance.ug.sdk.luckycat.api.new_pendant;

public enum PendantStyle {
    DARK,
    LIGHT
}
