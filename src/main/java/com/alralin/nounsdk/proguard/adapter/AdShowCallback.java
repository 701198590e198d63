/*
 * Events of one shown rewarded ad. Every method takes isAgainAd, and onShow also receives the ad's
 * extra data and ecpm info.
 */
package com.alralin.nounsdk.proguard.adapter;

import com.bytedance.pangrowth.reward.api.EcpmInfo;

import org.json.JSONObject;

public interface AdShowCallback {
    void onShow(JSONObject extraData, boolean isAgainAd, EcpmInfo info);

    void onRewardSuccess(boolean isAgainAd);

    void onSkip(boolean isAgainAd);

    void onClickBar(boolean isAgainAd);

    void onClickClose(boolean isAgainAd);

    void onFail(int code, String msg, boolean isAgainAd);
}
