// Stand-in for the game-union SDK's mediation banner interface.
package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.GMAdEcpmInfo;

public interface LGMediationAdBannerAd {
    void show(Activity activity, int marginLeft, int marginTop);

    void show(ViewGroup parent);

    void remove();

    boolean isReady();

    void setInteractionCallback(InteractionCallback interactionCallback);

    String getPreEcpm();

    GMAdEcpmInfo getEcpm();

    interface InteractionCallback {
        void onAdOpened();

        void onAdLeftApplication();

        void onAdClosed();

        void onAdClicked();

        void onAdShow(String ecpmInfo);

        void onAdShowFail(int code, String message);
    }
}
