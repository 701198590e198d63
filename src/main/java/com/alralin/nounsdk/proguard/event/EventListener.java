package com.alralin.nounsdk.proguard.event;

/**
 * Receives every event posted on the EventBus, on the main thread.
 */
public interface EventListener {
    void onEvent(Event event);
}
