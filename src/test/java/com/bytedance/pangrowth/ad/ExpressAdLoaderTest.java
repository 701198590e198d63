/*
 * Checks that ExpressAdLoader follows the same one-ad feed cache as the other loader: a first
 * preload misses, a second one hits, a show renders and consumes the cached ad, and a banner
 * renders alongside it. All callbacks arrive on the main looper and are recorded in events in
 * order.
 */
package com.bytedance.pangrowth.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.bytedance.alralin.ad.FeedAdCallback;
import com.bytedance.alralin.ad.PreloadCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IBannerAdCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExpressAdLoaderTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    @Test
    public void feedAdIsPreloadedOnceThenShown_andBannerRenders() {
        // Unlike PangleAdLoader, this loader takes the activity in its constructor.
        ExpressAdLoader loader = new ExpressAdLoader(activity);
        PreloadCallback preload = new PreloadCallback() {
            public void onPreload(boolean hitCache) {
                events.add("preload " + hitCache);
            }

            public void onPreloadFail(int code, String msg) {
                events.add("preload fail " + code);
            }
        };

        loader.preloadFeedAd("feed", 1080, 0, Collections.emptyMap(), false, preload);
        shadowOf(Looper.getMainLooper()).idle();
        // Without an idle this call still reports true, because the first preload has already
        // filled the cache.
        loader.preloadFeedAd("feed", 1080, 0, Collections.emptyMap(), false, preload);
        // Called before the looper is idled; its render and show callbacks run in the same idle as
        // the banner's, and they come before "banner rendered".
        loader.showFeedAd(activity, new FeedAdCallback() {
            public void onFail(int code, String msg) {
            }

            public void onRenderSuccess(View view) {
                events.add("feed rendered");
            }

            public void onRenderFail(int code, String msg) {
            }

            public void onAdShow() {
                events.add("feed show");
            }

            public void onAdClick() {
            }

            public void onDislike() {
            }
        });
        loader.loadBannerAd(activity, "banner", Collections.emptyMap(), new IBannerAdCallback() {
            public void onLoadSuccess() {
            }

            public void onLoadFail(int code, String msg) {
            }

            public void onRenderSuccess(View view) {
                events.add("banner rendered");
            }

            public void onRenderFail(int code) {
            }

            public void onDislikeSelect() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("preload false", "preload true", "feed rendered", "feed show", "banner rendered"), events);

        loader.preloadFeedAd("feed", 1080, 0, Collections.emptyMap(), false, preload);
        shadowOf(Looper.getMainLooper()).idle();
        // Showing consumed the cached ad, so a fresh preload misses again and reports false.
        assertEquals("a shown ad is not preloaded again", "preload false", events.get(events.size() - 1));
    }
}
