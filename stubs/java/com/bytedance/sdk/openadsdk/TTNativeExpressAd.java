// Stand-in for the open-ad SDK's express ad: rendering makes a plain view of the accepted size and
// shows it; an interaction ad is shown in a dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Rendering never fails and gives a plain yellow view; the slide interval and dislike callback are
 * ignored, unlike the SDK.
 */
public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot slot;
    private View expressAdView;
    private ExpressAdInteractionListener listener;
    private Dialog dialog;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        TTAdNative.MAIN.post(() -> {
            if (expressAdView == null) {
                expressAdView = new View(context);
                expressAdView.setBackgroundColor(Color.rgb(255, 204, 0));
            }
            if (listener != null) {
                listener.onRenderSuccess(expressAdView, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
                listener.onAdShow(expressAdView, 1);
            }
        });
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    public void showInteractionExpressAd(Activity activity) {
        View view = new View(activity);
        view.setBackgroundColor(Color.rgb(255, 204, 0));
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.show();
        if (listener != null) {
            listener.onAdShow(view, 1);
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
