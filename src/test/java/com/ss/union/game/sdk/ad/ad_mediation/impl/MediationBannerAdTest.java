/*
 * Drives MediationBannerAd over the stub GMBannerAd inside a Robolectric activity. The callback
 * records opened, clicked and show events into one list and ignores the rest, so the test can
 * check their order after showing, clicking and removing the banner. idle() drains the main looper
 * so that work posted there runs before each check.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBannerAd;
import com.ss.union.game.sdk.ad.ad_mediation.views.BannerContainerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediationBannerAdTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ViewGroup content = activity.findViewById(android.R.id.content);
    private final GMBannerAd gmBanner = new GMBannerAd(activity, "unit");
    private final MediationBannerAd banner;
    private final List<String> events = new ArrayList<>();

    public MediationBannerAdTest() {
        LGMediationAdNativeBannerAdDTO dto = new LGMediationAdNativeBannerAdDTO();
        dto.expectedImageSize = new LGMediationAdNativeBannerAdDTO.ExpectedImageSize(600, 100);
        // Runs after all field initializers, so gmBanner and its activity already exist here.
        banner = new MediationBannerAd(gmBanner, dto);
    }

    private final LGMediationAdBannerAd.InteractionCallback callback = new LGMediationAdBannerAd.InteractionCallback() {
        public void onAdOpened() {
            events.add("opened");
        }

        public void onAdLeftApplication() {
        }

        public void onAdClosed() {
        }

        public void onAdClicked() {
            events.add("clicked");
        }

        public void onAdShow(String ecpmInfo) {
            events.add("show " + ecpmInfo);
        }

        public void onAdShowFail(int code, String message) {
        }
    };

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerIsShownOverTheActivityWithItsEcpm_clickedAndRemoved() {
        banner.setInteractionCallback(callback);

        banner.show(activity, 10, 20);
        idle();
        // Assumes show puts its container on top of the content view, as its last child.
        View container = content.getChildAt(content.getChildCount() - 1);
        assertTrue(container instanceof BannerContainerView);
        // The stub's click listener calls onAdClicked before onAdOpened, which gives the expected
        // order below.
        gmBanner.getBannerView().performClick();
        idle();
        banner.remove();

        assertEquals(3, events.size());
        // Expects the show event first, since the stub reports it when its view attaches to the
        // window; its eCPM text must carry the unit id given to GMBannerAd.
        assertTrue(events.get(0).contains("\"slotID\":\"unit\""));
        assertEquals(List.of("clicked", "opened"), events.subList(1, 3));
        assertFalse(container.getParent() != null);
        // The stub's isReady turns false only once destroy drops its view.
        assertFalse(banner.isReady());
    }
}
