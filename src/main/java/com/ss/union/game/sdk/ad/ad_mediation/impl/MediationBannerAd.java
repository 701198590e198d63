/*
 * Wraps a GMBannerAd so it can be placed in an activity's content view or a given ViewGroup,
 * removed again, and reported through an InteractionCallback. Each show and remove call first
 * moves onto the main thread by reposting itself through MainThreadExecutor. Then addBannerView
 * centres the banner view inside a BannerContainerView, sized from the DTO's expected image size
 * and offset by the margins. parentView and containerView remember where the banner went, so
 * remove can detach it and destroy the ad. Events arrive only after setInteractionCallback. On a
 * show event, when the distribution option is on, ECPM details are fetched from a server and
 * cached in adInfo; otherwise the SDK's own ECPM is reported as JSON.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.logger.AdLogger;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBannerAd;
import com.ss.union.game.sdk.ad.ad_mediation.views.BannerContainerView;
import com.ss.union.game.sdk.common.net.CoreNetClient;
import com.ss.union.game.sdk.common.net.http.base.in.ACoreRequestPost;
import com.ss.union.game.sdk.common.net.http.base.in.ICoreNetCallback;
import com.ss.union.game.sdk.common.net.http.base.response.CoreNetResponse;
import com.ss.union.game.sdk.common.util.MainThreadExecutor;
import com.ss.union.game.sdk.core.base.config.GameOptionConfig;
import com.ss.union.game.sdk.core.base.constant.CoreUrls;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MediationBannerAd implements LGMediationAdBannerAd {

    /**
     * Set by addBannerView once it gets a non-null parent with a context, even if the banner then
     * fails to attach. remove uses it to tell whether show ever got that far.
     */
    private ViewGroup parentView;
    /**
     * Created anew on each addBannerView that gets past its checks; remove detaches it from
     * parentView.
     */
    private BannerContainerView containerView;
    private GMBannerAd bannerAd;
    private LGMediationAdNativeBannerAdDTO nativeBannerDto;
    /**
     * Server-supplied ECPM details written by saveAdInfo. It stays null until a successful
     * response carries data.ad_info.
     */
    public JSONObject adInfo;

    public MediationBannerAd(GMBannerAd bannerAd, LGMediationAdNativeBannerAdDTO nativeBannerDto) {
        this.adInfo = null;
        this.bannerAd = bannerAd;
        this.nativeBannerDto = nativeBannerDto;
    }

    @Override
    public void show(final Activity activity, final int marginLeft, final int marginTop) {
        // Off the main thread the call reposts itself with the same arguments and returns, so view
        // work only happens on the main thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            MainThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    show(activity, marginLeft, marginTop);
                }
            });
            return;
        }

        AdLogger.log("show BannerAd activity" + marginLeft + " " + marginTop);

        if (activity == null) {
            AdLogger.log("show BannerAd activity = null");
            return;
        }

        if (activity.getWindow() == null) {
            AdLogger.log("show BannerAd window = null");
            return;
        }

        if (activity.getWindow().getDecorView() == null) {
            AdLogger.log("show BannerAd decorView = null");
            return;
        }

        // android.R.id.content is the frame holding the activity's layout; the margins then
        // position the container inside it.
        ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);

        addBannerView(parent, marginLeft, marginTop);
    }

    @Override
    public void show(final ViewGroup parent) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            MainThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    show(parent);
                }
            });
            return;
        }

        AdLogger.log("show BannerAd parent");

        // With zero margins the container starts at the parent's origin, sized by the DTO.
        addBannerView(parent, 0, 0);
    }


    @Override
    public void remove() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            MainThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    remove();
                }
            });
            return;
        }

        AdLogger.log("remove BannerAd");

        // If no show ever reached addBannerView's parent assignment, there is nothing to detach,
        // and the ad is not destroyed either.
        if (parentView == null) {
            AdLogger.log("remove BannerAd mParent is null");
            return;
        }

        try {
            if (containerView != null) {
                containerView.removeAllViews();
            }
            // A destroy failure is swallowed on its own, so the container is still removed from
            // the parent afterwards.
            try {
                bannerAd.destroy();
            } catch (Throwable ignored) {
            }
            // parentView and containerView are not cleared here, so a later remove repeats these
            // steps on the same views.
            parentView.removeView(containerView);

            AdLogger.log("remove BannerAd success");
        } catch (Throwable t) {
            AdLogger.log("remove BannerAd error " + t.getMessage());
        }
    }

    @Override
    public boolean isReady() {
        // A null ad counts as not ready instead of throwing.
        if (bannerAd == null) {
            return false;
        }
        return bannerAd.isReady();
    }

    @Override
    public void setInteractionCallback(final InteractionCallback interactionCallback) {
        // Replaces any listener set earlier. Every event is logged at once, then forwarded to the
        // callback on the main thread through MainThreadExecutor.
        bannerAd.setAdBannerListener(new GMBannerAdListener() {
            @Override
            public void onAdOpened() {
                AdLogger.log("show BannerAd onAdOpened");
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        interactionCallback.onAdOpened();
                    }
                });
            }

            @Override
            public void onAdLeftApplication() {
                AdLogger.log("show BannerAd onAdLeftApplication");
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        interactionCallback.onAdLeftApplication();
                    }
                });
            }

            @Override
            public void onAdClosed() {
                AdLogger.log("show BannerAd onAdClosed");
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        // The banner is detached and destroyed before the callback hears of the
                        // close, so the game sees it already gone.
                        remove();
                        interactionCallback.onAdClosed();
                    }
                });
            }

            @Override
            public void onAdClicked() {
                AdLogger.log("show BannerAd onAdClicked");
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        interactionCallback.onAdClicked();
                    }
                });
            }

            @Override
            public void onAdShow() {
                AdLogger.log("show BannerAd onAdShow");
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        // When the distribution option is on, the reported ECPM comes from the
                        // server through requestShowEcpm; otherwise the SDK's show ECPM is turned
                        // into JSON locally.
                        if (GameOptionConfig.GameOption.OtherConfig.isDistribution()) {
                            String show_ecpm_info = null;

                            if (bannerAd != null) {
                                Map<String, Object> map = bannerAd.getMediaExtraInfo();
                                // Only a String value under get_show_ecpm_info is used. Anything
                                // else leaves show_ecpm_info null, and it is still posted.
                                if (map != null && map.get("get_show_ecpm_info") instanceof String) {
                                    show_ecpm_info = (String) map.get("get_show_ecpm_info");
                                }
                            }

                            requestShowEcpm(show_ecpm_info, interactionCallback);
                        } else {
                            if (interactionCallback != null) {
                                interactionCallback.onAdShow(ecpmToJson(getEcpm()));
                            } else {
                                AdLogger.log("BannerAd InteractionCallback is null");
                            }
                        }
                    }
                });
            }

            @Override
            public void onAdShowFail(final AdError adError) {
                AdLogger.log("show BannerAd onAdShowFail code = " + adError.code + "---message = " + adError.message);
                MainThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        interactionCallback.onAdShowFail(adError.code, adError.message);
                    }
                });
            }
        });
    }

    /**
     * Each failed check logs and returns without attaching anything, so show has no effect in
     * those cases.
     */
    private void addBannerView(ViewGroup parent, int marginLeft, int marginTop) {
        AdLogger.log("show BannerAd inner");
        if (parent == null) {
            AdLogger.log("show BannerAd parent = null");
            return;
        }

        if (parent.getContext() == null) {
            AdLogger.log("show BannerAd parent.getContext() = null");
            return;
        }

        this.parentView = parent;

        View banner = bannerAd.getBannerView();
        if (banner == null) {
            AdLogger.log("show BannerAd banner = null");
            return;
        }

        // A banner that already has a parent, for example from an earlier show with no remove, is
        // not added again, since an Android view can have only one parent.
        if (banner.getParent() != null) {
            AdLogger.log("show BannerAd had parent");
            return;
        }

        // The banner fills the container's width, takes its own height, and is centred inside it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = android.view.Gravity.CENTER;
        banner.setLayoutParams(layoutParams);

        containerView = new BannerContainerView(parent.getContext()).withMargins(marginLeft, marginTop);

        // The container's size comes from the DTO; for example, an expected size of 600 by 150
        // gives a 600 by 150 container. The top and left margins only take effect if the parent
        // honours MarginLayoutParams.
        ViewGroup.MarginLayoutParams containerLayoutParams = new ViewGroup.MarginLayoutParams(
                nativeBannerDto.expectedImageSize.width,
                nativeBannerDto.expectedImageSize.height
        );
        containerLayoutParams.topMargin = marginTop;
        containerLayoutParams.leftMargin = marginLeft;

        containerView.setLayoutParams(containerLayoutParams);
        containerView.addView(banner);

        parent.addView(containerView);

        AdLogger.log("show BannerAd addView success");
    }

    @Override
    public String getPreEcpm() {
        // A null ad yields an empty string instead of null.
        if (bannerAd == null) {
            return "";
        }
        return bannerAd.getPreEcpm();
    };

    @Override
    public GMAdEcpmInfo getEcpm() {
        // Returns null when there is no ad, although ecpmToJson reads its argument without a null
        // check.
        if (bannerAd == null) {
            return null;
        }
        return bannerAd.getShowEcpm();
    };

    /**
     * Writes the same keys that saveAdInfo uses, so both show paths hand the callback JSON of one
     * shape. The ecpm key takes the pre-ECPM value. A JSONException keeps the keys added so far.
     */
    public String ecpmToJson(GMAdEcpmInfo gmAdEcpmInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adnName", gmAdEcpmInfo.getAdnName());//广告网络名称
            jsonObject.put("slotID", gmAdEcpmInfo.getAdNetworkRitId());//广告网络ID
            jsonObject.put("ecpm", gmAdEcpmInfo.getPreEcpm());//广告最终ECPM
            jsonObject.put("adRitType", gmAdEcpmInfo.getRitType());//对应聚合平台的广告形式
            jsonObject.put("scenarioId", gmAdEcpmInfo.getScenarioId()); //对应聚合平台的广告场景id
            jsonObject.put("segmentId", gmAdEcpmInfo.getSegmentId());//对应聚合平台的广告分层
            jsonObject.put("abtestId", gmAdEcpmInfo.getAbTestId());//对应聚合平台的广告实验id
            jsonObject.put("channel", gmAdEcpmInfo.getChannel());//对应聚合平台的广告渠道id
            jsonObject.put("subChannel", gmAdEcpmInfo.getSubChannel());//对应聚合平台的广告子渠道id

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public void requestShowEcpm(String show_ecpm_info, final InteractionCallback interactionCallback) {
        // A 2-second limit on connect, write and read bounds how long the onAdShow callback can be
        // delayed by the server.
        ACoreRequestPost request = CoreNetClient.post(CoreUrls.URL_GET_SHOW_ECPM)
                .param("ad_info", show_ecpm_info)
                .timeoutConnSecond(2)
                .timeoutWriteSecond(2)
                .timeoutReadSecond(2);
        request.api(new ICoreNetCallback<JSONObject, ACoreRequestPost>() {
            @Override
            public void onNetError(ACoreRequestPost request, CoreNetResponse<JSONObject, ACoreRequestPost> response) {
                super.onNetError(request, response);
                if (interactionCallback != null) {
                    // On failure the callback still fires, with the JSON cached by an earlier
                    // success, or null if none has arrived yet.
                    interactionCallback.onAdShow(getAdInfoJson());
                } else {
                    AdLogger.log("BannerAd InteractionCallback is null");
                }
            }

            @Override
            public void onNetSuccess(ACoreRequestPost request, CoreNetResponse<JSONObject, ACoreRequestPost> response) {
                super.onNetSuccess(request, response);

                // onAdShow is called only when the body holds an object at data.ad_info; any other
                // successful body produces no callback.
                if (response != null && response.data != null) {
                    JSONObject dataObj = response.data.optJSONObject("data");
                    if (dataObj != null) {
                        JSONObject ad_info = dataObj.optJSONObject("ad_info");
                        if (ad_info != null) {
                            saveAdInfo(ad_info);
                            if (interactionCallback != null) {
                                interactionCallback.onAdShow(getAdInfoJson());
                            } else {
                                AdLogger.log("BannerAd InteractionCallback is null");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Rebuilds adInfo from the server's snake_case keys into the camelCase keys of ecpmToJson,
     * using empty strings for missing values.
     */
    public void saveAdInfo(JSONObject ad_info) {
        try {
            // adInfo is replaced before it is filled, so a JSONException partway through leaves a
            // partial object.
            adInfo = new JSONObject();
            adInfo.put("adnName", ad_info.optString("adn_name", ""));
            adInfo.put("slotID", ad_info.optString("slot_id", ""));
            adInfo.put("ecpm", ad_info.optString("ecpm", ""));
            adInfo.put("adRitType", ad_info.optString("ad_rit_type", ""));
            // In org.json, putting null removes the key, so scenarioId and abtestId never appear
            // in the output.
            adInfo.put("scenarioId", null);
            adInfo.put("segmentId", ad_info.optString("segment_id", ""));
            adInfo.put("abtestId", null);
            adInfo.put("channel", ad_info.optString("channel", ""));
            adInfo.put("subChannel", ad_info.optString("sub_channel", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getAdInfoJson() {
        // Stays null until a successful server response has been saved.
        if (adInfo == null) {
            return null;
        }
        return adInfo.toString();
    }

}
