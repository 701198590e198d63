package com.ss.android.account;

import com.ss.android.d;

/**
 * Starts the account SDK with the host's config.
 */
public class f {
    static d config;

    public static void a(d config) {
        f.config = config;
    }
}
