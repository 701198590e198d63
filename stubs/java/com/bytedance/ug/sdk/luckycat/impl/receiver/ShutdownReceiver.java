// Stand-in for LuckyCat's shutdown receiver: notes the device shutting down in the log.
package com.bytedance.ug.sdk.luckycat.impl.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bytedance.ug.sdk.luckycat.utils.Logger;

public class ShutdownReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i("luckycat", "shutdown: " + intent.getAction());
    }
}
