/*
 * Covers the ad adapter layer: AdFactory choosing a loader by video flag and type code,
 * RewardRequest equality, and the FeedAd, FullScreenVideoAd and ExpressInteractionAd wrappers. Ads
 * are loaded through a TTAdNative built on a Robolectric activity. Its callbacks arrive on the
 * main looper, so each test idles that looper before reading what was loaded. Wrapper events are
 * recorded as strings and compared in order.
 */
package com.alralin.nounsdk.proguard.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.alralin.nounsdk.proguard.params.BaseAd;
import com.alralin.nounsdk.proguard.params.RewardRequest;
import com.alralin.nounsdk.proguard.params.model.InteractionListener;
import com.alralin.nounsdk.proguard.params.model.VideoListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdFactoryTest {
    /**
     * A fresh activity and ad native come with each test, since JUnit builds a new instance per
     * test method.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);

    @Test
    public void eachTableMapsItsCodesToLoaders_andOtherCodesToNull() {
        AdFactory factory = new AdFactory();
        RewardRequest request = RewardRequest.create("key").setSlotId("slot");

        // The boolean picks one of two tables: in the non-video table 1 and 8 map to their
        // loaders, and in the video table 6 does. Code 6 gives null in the non-video table, as
        // does 3 in the video one.
        assertTrue(factory.createAd(false, 1, request, null) instanceof TypeOneAdLoader);
        assertTrue(factory.createAd(false, 8, request, null) instanceof TypeEightAdLoader);
        assertTrue(factory.createAd(true, 6, request, null) instanceof VideoTypeSixAdLoader);
        assertNull(factory.createAd(false, 6, request, null));
        assertNull(factory.createAd(true, 3, request, null));
    }

    @Test
    public void requestsWithTheSameSlotAndSizeAreOneKey_andOneWithoutASlotIsAnother() {
        RewardRequest request = RewardRequest.create("key").setSlotId("slot").setPrefix("ab");
        // HashSet.contains needs equal hashCode and equals, so the prefix must take part in
        // neither; a request with no slot is a different key.
        assertTrue(new HashSet<>(Collections.singleton(request))
                .contains(RewardRequest.create("key").setSlotId("slot").setPrefix("cd")));
        assertFalse(RewardRequest.create("key").equals(request));
    }

    @Test
    public void feedAdGivesItsVideoInMillisecondsAndReportsTheDurationWhenPlayed() {
        List<TTFeedAd> loaded = new ArrayList<>();
        adNative.loadFeedAd(new AdSlot.Builder().setCodeId("feed").build(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                loaded.addAll(ads);
            }
        });
        // Without idling, the listener has not run and loaded.get(0) throws.
        shadowOf(Looper.getMainLooper()).idle();
        FeedAd ad = new FeedAd(loaded.get(0), 1L);
        List<String> events = new ArrayList<>();
        ad.setVideoListener(new VideoListener() {
            public void onVideoLoad(BaseAd a) {}
            public void onVideoError(int errorCode, int extraCode) {}
            public void onVideoStart(BaseAd a) {}
            public void onVideoPaused(BaseAd a, long current, long duration) {}
            public void onVideoContinue(BaseAd a) {}
            public void onProgressUpdate(long current, long duration) {}
            public void onVideoComplete(BaseAd a, long duration) {
                events.add("complete " + duration);
            }
        });
        View view = new FrameLayout(activity);
        // Clicking the view in the first list must reach onClicked, not onCreativeClicked.
        ad.registerInteraction(new FrameLayout(activity), Collections.singletonList(view), Collections.emptyList(), new InteractionListener() {
            public void onClicked(View v, BaseAd a) {
                events.add("clicked " + a.getAppName());
            }
            public void onCreativeClicked(View v, BaseAd a) {}
            public void onShow(BaseAd a) {
                events.add("show");
            }
        });
        // Idling delivers show and video completion before the click, which fixes the expected
        // order.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();

        // Duration is reported in milliseconds, 15000 for a 15-second video, and onVideoComplete
        // gets the same value.
        assertEquals(15000, ad.getVideoDuration());
        assertEquals(List.of("show", "complete 15000", "clicked Stand-in app"), events);
    }

    @Test
    public void fullScreenVideoFailsWithoutAnActivityOrAnAd_andAnInteractionAdsDialogIsDismissed() {
        List<BaseAd> failed = new ArrayList<>();
        FullScreenVideoAd fullScreen = new FullScreenVideoAd(null, 1L);
        fullScreen.setListener(failed::add);
        // The first call has no Activity and the second has one but no ad; each reports one
        // failure.
        fullScreen.showAd(RuntimeEnvironment.getApplication());
        fullScreen.showAd(activity);
        assertEquals(2, failed.size());

        List<TTNativeExpressAd> loaded = new ArrayList<>();
        adNative.loadNativeExpressAd(new AdSlot.Builder().setCodeId("popup").build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                loaded.addAll(ads);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        ExpressInteractionAd popup = new ExpressInteractionAd(loaded.get(0), 1L);
        popup.showAd(activity);
        // showAd opens a Dialog, found through ShadowDialog, and dismissDialog must hide that same
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        popup.dismissDialog();
        assertTrue(!dialog.isShowing());
    }
}
