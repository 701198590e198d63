// Stand-in for the open-ad SDK's native ad: plain content named after its slot; registering the
// ad's views shows it and makes them clickable.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Content is built from the slot's code id instead of being served, and the ad view is a plain
 * yellow block.
 */
public class TTNativeAd {
    final Context context;
    final AdSlot slot;
    private View adView;

    TTNativeAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public String getTitle() {
        return "Ad " + slot.getCodeId();
    }

    public String getButtonText() {
        return "Open";
    }

    public String getDescription() {
        return "Stand-in ad of slot " + slot.getCodeId();
    }

    public String getSource() {
        return "Stand-in app";
    }

    public Bitmap getAdLogo() {
        Bitmap logo = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.GRAY);
        return logo;
    }

    public TTImage getIcon() {
        return new TTImage(imageUrl("icon"));
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage(imageUrl("image")));
    }

    public Map<String, Object> getMediaExtraInfo() {
        return Collections.singletonMap("code_id", slot.getCodeId());
    }

    public View getAdView() {
        if (adView == null) {
            adView = new View(context);
            adView.setBackgroundColor(Color.rgb(255, 204, 0));
        }
        return adView;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        // onAdShow fires one post later even if nothing is visible, whereas the SDK waits for
        // exposure.
        TTAdNative.MAIN.post(() -> listener.onAdShow(this));
    }

    String imageUrl(String name) {
        return "https://ad.stub/" + slot.getCodeId() + "/" + name + ".png";
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
