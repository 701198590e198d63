/*
 * One shared scheduler tracks the most recently resumed Activity through lifecycle callbacks
 * registered by attach, and holds tasks until start is called. Before start, schedule queues each
 * task; start posts the queue in order to the main handler and sets the flag, after which schedule
 * posts tasks directly. Neither path runs a task inline.
 */
package com.alralin.nounsdk.proguard.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务调度：跟踪最上层的 Activity，并在 SDK 就绪（start）后在主线程执行排队的任务。
 */
public class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<TaskCallback> mPending = new ArrayList<>();
    private Application mApplication;
    private boolean mStarted = false;
    private WeakReference<Activity> mTopActivity = new WeakReference<>(null);

    public interface TaskCallback {
        void execute();
    }

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public synchronized void attach(Application application) {
        // Attaching the same Application again does nothing, so callbacks are not registered
        // twice, but a different Application adds another registration.
        if (mApplication == application) {
            return;
        }
        mApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The last resumed Activity counts as top, and it is held weakly so a finished
                // Activity can still be garbage-collected.
                mTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears the reference only when the destroyed Activity is still the top one, so
                // destroying a background Activity keeps the current reference.
                if (mTopActivity.get() == activity) {
                    mTopActivity = new WeakReference<>(null);
                }
            }
        });
    }

    /**
     * Tasks scheduled before start wait for it; later ones run at once, always on the main thread.
     */
    public synchronized void start(Application application) {
        // Setting the flag and draining the queue happen under the same lock as schedule, so no
        // task can slip in between and stay pending forever.
        mStarted = true;
        for (TaskCallback task : mPending) {
            mMainHandler.post(task::execute);
        }
        mPending.clear();
    }

    public synchronized void schedule(TaskCallback task) {
        if (mStarted) {
            mMainHandler.post(task::execute);
        } else {
            mPending.add(task);
        }
    }

    /**
     * May return null before any Activity resumes, or after the top Activity is destroyed or
     * collected.
     */
    public Activity getTopActivity() {
        return mTopActivity.get();
    }
}
