/*
 * Drives PangleAdLoader's screen, feed and banner ads on a Robolectric activity and records each
 * callback as an ordered string in events. Callbacks are posted to the main looper, so each step
 * idles it before the next. The feed path has a rule: preload fills a one-ad cache, a second
 * preload hits it, and a show consumes the ad, so a second show does nothing.
 */
package com.bytedance.alralin.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.alralin.nounsdk.proguard.util.AppContextHolder;
import com.bytedance.ug.sdk.luckycat.api.callback.IBannerAdCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IScreenAdCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PangleAdLoaderTest {
    /**
     * A new activity is built for each test instance, because JUnit creates a fresh instance per
     * test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final PangleAdLoader loader = new PangleAdLoader();
    private final List<String> events = new ArrayList<>();

    /**
     * Runs every task queued on the main looper, which is where the loader delivers its callbacks.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final IScreenAdCallback screen = new IScreenAdCallback() {
        public void onLoadSuccess() {
            events.add("screen load");
        }

        public void onFail(int code, String msg) {
            events.add("screen fail " + code);
        }

        public void onAdShow() {
            events.add("screen show");
        }

        public void onAdClose() {
            events.add("screen close");
        }
    };

    private final PreloadCallback preload = new PreloadCallback() {
        public void onPreload(boolean hitCache) {
            events.add("preload " + hitCache);
        }

        public void onPreloadFail(int code, String msg) {
            events.add("preload fail " + code);
        }
    };

    private final FeedAdCallback feed = new FeedAdCallback() {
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
    };

    @Test
    public void screenAdIsShownOnLoad_thenOnePreloadedFeedAdRendersAndShowsOnce() {
        loader.loadScreenAd(activity, "screen", Collections.emptyMap(), screen);
        // In one idle the screen ad loads, shows and closes, which gives the three screen events
        // in order.
        idle();
        loader.preloadFeedAd("feed", 1080, 0, Collections.emptyMap(), false, preload);
        idle();
        // No idle after the first preload is needed for the cache hit: the first preload has
        // already finished and reported false, so this one reports true.
        loader.preloadFeedAd("feed", 1080, 0, Collections.emptyMap(), false, preload);
        loader.showFeedAd(activity, feed);
        idle();
        // The single preloaded ad was consumed by the first show, so this call adds no events and
        // exactly one "feed rendered" and one "feed show" appear.
        loader.showFeedAd(activity, feed);
        idle();

        assertEquals(List.of("screen load", "screen show", "screen close", "preload false", "preload true",
                "feed rendered", "feed show"), events);
    }

    @Test
    public void aFeedAdPreloadsBeforeAnyOtherAd() {
        // Only the application-wide context holder is set up here; no screen or banner ad is
        // loaded before the feed preload, which still succeeds with a cache miss.
        AppContextHolder.INSTANCE.init(activity);
        loader.preloadFeedAd("feed", 1080, 0, Collections.emptyMap(), false, preload);
        idle();
        assertEquals(List.of("preload false"), events);
    }

    @Test
    public void bannerRenders_andAScreenAdForAFinishingActivityFails() {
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
        idle();
        activity.finish();
        // A screen ad for a finishing activity fails with code 82003 and never reaches load or
        // show.
        loader.loadScreenAd(activity, "screen", Collections.emptyMap(), screen);
        idle();

        assertEquals(List.of("banner rendered", "screen fail 82003"), events);
    }
}
