/*
 * Tracks the app's activities through lifecycle callbacks that register installs on the
 * Application. Each created activity is appended to a shared static list and removed when
 * destroyed, while a counter goes up on start and down on stop. The other static methods read that
 * shared state to tell whether any activity is started, which activity is newest, and which live
 * activity comes before a given one. register must run before those reads return anything useful.
 */
package com.bytedance.sdk.account.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

public class ActivityTracker {
    /**
     * Activities in creation order, oldest first, so the last entry is the newest one still alive.
     */
    private static LinkedList<Activity> activities = new LinkedList<>();
    /**
     * Number of started but not yet stopped activities; anything above zero counts as foreground.
     */
    private static int startedCount;

    /**
     * Each call adds another callback, so calling it twice would list and count every activity
     * twice.
     */
    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                ActivityTracker.activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                ActivityTracker.startedCount++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                ActivityTracker.startedCount--;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityTracker.activities.remove(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }
        });
    }

    public static boolean isAppForeground() {
        return startedCount > 0;
    }

    /** Returns the nearest unfinished activity created before the given one. */
    public static Activity findActivityBefore(Activity activity) {
        boolean found = false;
        // Walks from newest to oldest and, once the given activity is matched, returns the first
        // earlier one that isn't finishing. With [A, B, C], C given and B finishing, A is
        // returned; null if the activity isn't listed or nothing earlier qualifies.
        for (int index = activities.size() - 1; index >= 0; index--) {
            if (found) {
                Activity candidate = activities.get(index);
                if (candidate != null && !candidate.isFinishing()) {
                    return candidate;
                }
            } else if (activities.get(index) == activity) {
                found = true;
            }
        }
        return null;
    }

    public static Activity getTopActivity() {
        if (activities.isEmpty()) {
            return null;
        }
        return activities.getLast();
    }

    public static synchronized Activity[] getActivities() {
        Activity[] activityArr = new Activity[activities.size()];
        return activities.toArray(activityArr);
    }
}
