package com.alralin.nounsdk.proguard.event;

/**
 * Base of everything posted on the EventBus.
 */
public class Event {
}
