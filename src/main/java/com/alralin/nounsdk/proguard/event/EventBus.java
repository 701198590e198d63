package com.alralin.nounsdk.proguard.event;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide event bus. Listeners touch views, so events are delivered on the main thread: at
 * once when posted there, otherwise in post order through the main looper.
 */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregister(EventListener listener) {
        listeners.remove(listener);
    }

    public void post(final Event event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            for (EventListener listener : listeners) {
                listener.onEvent(event);
            }
        } else {
            mainHandler.post(() -> post(event));
        }
    }
}
