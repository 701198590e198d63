/*
 * Callback that EventBus invokes on the main thread for every posted event.
 */
package com.alralin.nounsdk.proguard.event;

public interface EventListener {
    void onEvent(Event event);
}
