/*
 * Throttles red packet pop-up requests. A request is skipped while another is in flight, or if the
 * last one started less than a minute ago. On success, the pop-up is shown over the current top
 * activity.
 */
package com.alralin.nounsdk.proguard.core;

import android.app.Activity;

import com.bytedance.ug.sdk.luckycat.api.model.RedPacketPopUpInfo;
import com.bytedance.ug.sdk.luckycat.api.view.IPopUpInfoDialog;
import com.alralin.nounsdk.proguard.executor.RequestExecutor;
import com.alralin.nounsdk.proguard.request.RedPacketPopUpRequest;

public class RedPacketPopUpManager {
    private volatile boolean mRequesting = false;
    /**
     * Recorded when a request starts rather than when it ends, so even a failed request blocks the
     * next one for 60000 ms. Starting at 0 lets the first call through.
     */
    private long lastPopUpTime = 0;

    public static RedPacketPopUpManager getInstance() {
        return PopUpManagerHolder.INSTANCE;
    }

    private RedPacketPopUpManager() {
    }

    public void requestPopUp() {
        if (mRequesting) {
            return;
        }

        if (System.currentTimeMillis() - lastPopUpTime < 1 * 60 * 1000) {
            return ;
        }
        lastPopUpTime = System.currentTimeMillis();

        mRequesting = true;
        RequestExecutor.execute(new RedPacketPopUpRequest(new RedPacketPopUpRequest.Callback() {
            @Override
            public void onSuccess(RedPacketPopUpInfo info) {
                // Cleared in both outcomes, so a finished request never blocks later ones beyond
                // the time window.
                mRequesting = false;

                showPopUp(info);
            }

            @Override
            public void onFail(int code, String msg) {
                mRequesting = false;
            }
        }));
    }

    private void showPopUp(RedPacketPopUpInfo info) {
        Activity activity = TaskScheduler.getInstance().getTopActivity();
        // With no activity on top, the pop-up info is dropped and not retried.
        if (activity == null) {
            return;
        }
        IPopUpInfoDialog popUp = EventTracker.getInstance().createPopUpDialog(activity);
        new com.bytedance.ug.sdk.luckycat.impl.view.RedPacketPopUp(activity, info, popUp).show();
    }

    private static class PopUpManagerHolder {
        public static final RedPacketPopUpManager INSTANCE = new RedPacketPopUpManager();
    }
}
