// Stand-in for the game-union SDK's banner frame: a FrameLayout; the margins it is placed at are
// those of the layout params its caller gives it.
package com.ss.union.game.sdk.ad.ad_mediation.views;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerContainerView extends FrameLayout {
    public BannerContainerView(Context context) {
        super(context);
    }

    public BannerContainerView withMargins(int marginLeft, int marginTop) {
        return this;
    }
}
