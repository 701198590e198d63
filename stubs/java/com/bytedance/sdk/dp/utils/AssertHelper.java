// Stand-in for the drama SDK's argument check.
package com.bytedance.sdk.dp.utils;

public class AssertHelper {
    public static void throwNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
