/*
 * Checks that ActivationReporter emits an activation only while its view is visible, and only for
 * the last scheduled label. The reporter writes "app_activate <json>" lines to the AppLog tag;
 * activations() collects them from ShadowLog. Extras, the constructor map and the category fields
 * all end up in the JSON, but a double extra does not, and an empty category suppresses any
 * report.
 */
package com.alralin.nounsdk.proguard.visibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivationReporterTest {
    private static List<JSONObject> activations() throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLog")) {
            // Only messages with that prefix count; the rest of the message is parsed as a
            // JSONObject, so a malformed payload throws and fails the test.
            if (item.msg.startsWith("app_activate ")) {
                found.add(new JSONObject(item.msg.substring("app_activate ".length())));
            }
        }
        return found;
    }

    @Test
    public void reportsOnceWhenTheViewShows() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        view.setVisibility(View.INVISIBLE);
        activity.setContentView(view);
        ActivationReporter reporter = new ActivationReporter(view, "drama", "nine_block",
                Collections.<String, Object>singletonMap("enter_from", "home"));
        reporter.putExtra("group_id", 42L);
        reporter.putExtra("skipped", 1.5);
        reporter.scheduleActivate("first");
        // The second schedule replaces the first: only "click" is sent once the view shows.
        reporter.scheduleActivate("click");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds pass while the view is INVISIBLE and nothing is logged, so a scheduled
        // activation waits for visibility instead of timing out.
        assertEquals(0, activations().size());

        view.setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        List<JSONObject> sent = activations();
        assertEquals(1, sent.size());
        JSONObject event = sent.get(0);
        assertEquals("click", event.getString("label"));
        assertEquals("drama", event.getString("category"));
        assertEquals("nine_block", event.getString("content_style"));
        assertEquals("home", event.getString("enter_from"));
        assertEquals(42L, event.getLong("group_id"));
        // The long extra 42 is sent, but the double 1.5 under "skipped" is left out.
        assertFalse(event.has("skipped"));

        reporter.setCategory("");
        reporter.reportActivate("again");
        // With the category set to "" even an immediate reportActivate logs nothing, so the count
        // stays at 1.
        assertEquals(1, activations().size());
    }
}
