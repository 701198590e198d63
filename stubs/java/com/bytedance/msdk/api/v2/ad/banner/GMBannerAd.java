// Stand-in for the mediation SDK's banner: a loaded banner view that reports its show, with its
// eCPM, once it is on screen; a click opens it.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.Collections;
import java.util.Map;

public class GMBannerAd {
    private final String adUnitId;
    private TextView bannerView;
    private GMBannerAdListener listener;
    private GMAdEcpmInfo showEcpm;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
        bannerView = new TextView(activity);
        bannerView.setText("Ad");
        bannerView.setBackgroundColor(Color.rgb(255, 204, 0));
        bannerView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
                listener.onAdOpened();
            }
        });
        bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                showEcpm = new GMAdEcpmInfo("stub", GMBannerAd.this.adUnitId, getPreEcpm(), "banner");
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return bannerView != null;
    }

    public View getBannerView() {
        return bannerView;
    }

    /**
     * This stub always gives a fixed "100", so every show reports the same eCPM; the mediation SDK
     * gives the loaded ad's own eCPM.
     */
    public String getPreEcpm() {
        return "100";
    }

    // Known once the banner has been shown.
    public GMAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return Collections.singletonMap("get_show_ecpm_info", adUnitId);
    }

    public void destroy() {
        bannerView = null;
        showEcpm = null;
    }
}
