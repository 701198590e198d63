// Stand-in for the drama SDK's handler that passes each message to a callback.
package com.bytedance.sdk.dp.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class CallbackHandler extends Handler {
    private final Callback callback;

    public CallbackHandler(Looper looper, Callback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.handleMsg(msg);
    }

    public interface Callback {
        void handleMsg(Message msg);
    }
}
