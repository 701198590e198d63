// Stand-in for the ByteDance common utility's string check.
package com.bytedance.common.utility;

public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
