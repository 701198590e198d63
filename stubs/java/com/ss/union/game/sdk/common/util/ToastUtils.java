// Stand-in for the LG SDK's toast helper.
package com.ss.union.game.sdk.common.util;

import android.widget.Toast;

public class ToastUtils {
    private static final ToastUtils INSTANCE = new ToastUtils();

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    public void toast(String text) {
        Toast.makeText(GlobalApplicationUtils.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
