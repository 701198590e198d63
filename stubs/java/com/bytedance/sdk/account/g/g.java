// Stand-in for the third-party platform library's setup, which this stand-in has no work for.
package com.bytedance.sdk.account.g;

public class g {
    public static void a() {
    }
}
