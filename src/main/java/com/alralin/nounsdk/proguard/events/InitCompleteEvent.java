package com.alralin.nounsdk.proguard.events;

import com.alralin.nounsdk.proguard.event.Event;

/**
 * The result of a whole SDK init, posted once both the drama and the reward SDK have answered.
 */
public class InitCompleteEvent extends Event {
    private final boolean success;

    public InitCompleteEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
