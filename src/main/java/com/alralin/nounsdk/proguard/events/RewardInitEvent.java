/*
 * Carries whether the reward SDK's init succeeded, as one flag fixed at construction.
 */
package com.alralin.nounsdk.proguard.events;

import com.alralin.nounsdk.proguard.event.Event;

/**
 * The reward SDK's init result.
 */
public class RewardInitEvent extends Event {
    private final boolean success;

    public RewardInitEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
