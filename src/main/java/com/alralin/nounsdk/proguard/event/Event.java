/*
 * Base event type whose report posts the instance to the shared EventBus.
 */
package com.alralin.nounsdk.proguard.event;

/**
 * 事件基类，report() 把自身投递到 EventBus。
 */
public class Event {
    public void report() {
        EventBus.getInstance().post(this);
    }
}
