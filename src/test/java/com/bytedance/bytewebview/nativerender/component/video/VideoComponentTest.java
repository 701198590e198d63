/*
 * Covers the native video component and its helpers. Page overrides evaluateJavascript to record
 * each script from "dispatch(" onwards, so the first test can compare the exact events the
 * component sends to the page for view id 3. The other tests check the toolbar's battery level,
 * clock and back button, the loading layout's exclusive progress and retry states, and
 * ImageConfig's mapping of object-fit names to ImageView scale types.
 */
package com.bytedance.bytewebview.nativerender.component.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.bytewebview.nativerender.component.image.ImageConfig;
import com.bytedance.bytewebview.nativerender.component.video.plugin.feature.loading.VideoLoadingLayout;
import com.bytedance.bytewebview.nativerender.component.video.plugin.feature.toolbar.VideoToolbar;
import com.bytedance.bytewebview.nativerender.core.NativeContext;
import com.bytedance.bytewebview.nativerender.core.webbridge.BridgeMessage;
import com.bytedance.webx.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoComponentTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Shared by Page's recorded scripts and the toolbar and retry listeners; each test starts with
     * an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    /** The page: keeps every script the component runs in it. */
    private class Page extends WebView {
        Page() {
            super(activity);
        }

        @Override
        public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
            // Every script must contain "dispatch("; otherwise indexOf returns -1 and
            // substring(-1) throws StringIndexOutOfBoundsException.
            calls.add(script.substring(script.indexOf("dispatch(")));
        }
    }

    @Test
    public void pageCommandsDriveThePlayerAndItsEventsReachThePage() throws Exception {
        VideoComponent component = new VideoComponent(new NativeContext(new Page()), 3, "r1");
        // Binding a message with a src creates the component's videoView.
        component.bindData(new BridgeMessage(new JSONObject().put("src", "v.mp4"), "x"));
        assertNotNull(component.videoView);
        component.performAction("play", null);
        component.performAction("pause", null);
        // Playing after a pause sends both "play" and "resumed".
        component.performAction("play", null);
        // Seeking to progress 10 of duration 10 reaches the end, so "seeking" and "seeked" are
        // followed by "ended".
        component.performAction("seekTo", new JSONObject().put("progress", 10).put("duration", 10));
        // A landscape orientation is reported as direction "horizontal" together with fullScreen
        // true.
        component.onVideoFullScreenChange(true, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        assertEquals("[dispatch(3,\"play\",{\"viewId\":3}), dispatch(3,\"pause\",{\"viewId\":3}), "
                + "dispatch(3,\"play\",{\"viewId\":3}), dispatch(3,\"resumed\",{\"viewId\":3}), "
                + "dispatch(3,\"seeking\",{\"viewId\":3}), dispatch(3,\"seeked\",{\"viewId\":3}), "
                + "dispatch(3,\"ended\",{\"viewId\":3}), "
                + "dispatch(3,\"fullscreenchange\",{\"viewId\":3,\"fullScreen\":true,\"direction\":\"horizontal\"})]",
                calls.toString());
    }

    @Test
    public void toolbarShowsBatteryAndTimeAndLeavesFullScreen() {
        FrameLayout parent = new FrameLayout(activity);
        VideoToolbar toolbar = new VideoToolbar();
        toolbar.initView(activity, parent);
        activity.setContentView(parent);
        toolbar.setListener(new VideoToolbar.ToolbarListener() {
            @Override
            public void onShareClick() {
                calls.add("share");
            }

            @Override
            public void onMoreClick() {
                calls.add("more");
            }

            @Override
            public void onBackClick() {
                calls.add("back");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Level 45 of scale 50 gives 45*100/50 = 90 percent, which selects the 90 battery drawable
        // asserted below.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
        shadowOf(Looper.getMainLooper()).idle();
        toolbar.setVisible(true);
        assertEquals(90, toolbar.batteryLevel);
        assertEquals(R.drawable.native_m_battery_level_90, shadowOf(((ImageView) toolbar.batteryIcon).getDrawable()).getCreatedFromResId());
        // The clock shows two-digit hours and minutes.
        assertTrue(toolbar.timeView.getText().toString().matches("\\d\\d:\\d\\d"));
        toolbar.shareButton.performClick();
        toolbar.backButton.performClick();
        assertEquals("[share, back]", calls.toString());
        // Besides calling onBackClick, the back button sets the activity's requested orientation
        // back to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void loadingAndRetryNeverShowTogetherAndRetryAsks() {
        FrameLayout parent = new FrameLayout(activity);
        VideoLoadingLayout loading = new VideoLoadingLayout();
        loading.inflateLayout(activity, parent);
        loading.setListener(() -> calls.add("retry"));
        loading.showLoading(true);
        assertEquals(View.VISIBLE, loading.progressBar.getVisibility());
        assertEquals(View.GONE, loading.retryView.getVisibility());
        // Showing retry hides the progress bar, and showing loading hides retry, so the two views
        // are never visible together.
        loading.showRetry(true);
        assertEquals(View.GONE, loading.progressBar.getVisibility());
        assertEquals(View.VISIBLE, loading.retryView.getVisibility());
        loading.retryView.performClick();
        assertEquals("[retry]", calls.toString());

        // CSS object-fit names map to scale types: contain to FIT_CENTER, cover to CENTER_CROP,
        // scale-down to CENTER_INSIDE and fill to FIT_XY.
        assertEquals(ImageView.ScaleType.FIT_CENTER, ImageConfig.objectFitToScaleType("contain"));
        assertEquals(ImageView.ScaleType.CENTER_CROP, ImageConfig.objectFitToScaleType("cover"));
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, ImageConfig.objectFitToScaleType("scale-down"));
        assertEquals(ImageView.ScaleType.FIT_XY, ImageConfig.objectFitToScaleType("fill"));
    }
}
