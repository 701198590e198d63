// Stand-in for LuckyCat's ad config interface: the host app's reward, banner, screen and native
// express ads, as LuckyCat asks for them.
package com.bytedance.ug.sdk.luckycat.api.depend;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ug.sdk.luckycat.api.callback.IBannerAdCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.INativeExpressAdCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IRewardVideoAdCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IScreenAdCallback;

public interface ILuckyCatADConfig {
    boolean useMediation();

    void loadExcitingVideoAd(Context context, String adRit, IRewardVideoAdCallback callback);

    void startExcitingVideoAdV2(Context context, String adRit, IRewardVideoAdCallback callback);

    void loadBannerAd(Activity activity, String adRit, IBannerAdCallback callback);

    void startBannerAd(Activity activity, String adRit, IBannerAdCallback callback);

    void loadScreenAd(Activity activity, String adRit, IScreenAdCallback callback);

    void startScreenAd(Activity activity, String adRit, IScreenAdCallback callback);

    void loadNativeExpressAd(String rit, int width, int height);

    void startNativeExpressAd(Activity context, String rit, int width, int height, INativeExpressAdCallback callback);
}
