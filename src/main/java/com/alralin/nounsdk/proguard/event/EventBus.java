/*
 * Keeps a duplicate-free, copy-on-write list of listeners and delivers each posted event to all of
 * them in registration order, on the main thread.
 */
package com.alralin.nounsdk.proguard.event;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 进程内事件总线：事件总在主线程分发，主线程上投递时立即分发。
 */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    private final List<EventListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(EventListener listener) {
        // contains uses equals, so a listener equal to one already registered is not added again.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregister(EventListener listener) {
        mListeners.remove(listener);
    }

    public void post(final Event event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event);
        } else {
            mMainHandler.post(() -> dispatch(event));
        }
    }

    private void dispatch(Event event) {
        // Iterating a copy-on-write snapshot lets listeners register or unregister during dispatch
        // without affecting the current round.
        for (EventListener listener : mListeners) {
            listener.onEvent(event);
        }
    }
}
