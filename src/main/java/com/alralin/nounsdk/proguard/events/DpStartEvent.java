/*
 * Immutable EventBus event carrying whether the drama SDK started and its message; it is posted
 * with report and read in listeners.
 */
package com.alralin.nounsdk.proguard.events;

import com.alralin.nounsdk.proguard.event.Event;

/**
 * The drama SDK's start result.
 */
public class DpStartEvent extends Event {
    private final boolean success;
    private final String message;

    public DpStartEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
