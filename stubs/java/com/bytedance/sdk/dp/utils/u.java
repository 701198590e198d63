// Stand-in for the drama SDK's text helpers: a duration in seconds as m:ss (h:mm:ss past an hour),
// and text cut to a length with an ellipsis.
package com.bytedance.sdk.dp.utils;

import java.util.Locale;

public class u {
    public static String b(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static String b(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + "...";
    }
}
