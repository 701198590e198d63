// Stand-in for the drama SDK's drama log record, uploaded through the widget factory.
package com.bytedance.sdk.dp;

public class DPDramaLog {
    public enum DramaEvent {
        ENTER_CATEGORY, APP_ACTIVATE, STAY_CATEGORY, CLIENT_SHOW
    }

    DramaEvent event;
    DPDrama drama;
    long duration;

    public static DPDramaLog obtain(DramaEvent event) {
        DPDramaLog log = new DPDramaLog();
        log.event = event;
        return log;
    }

    public void setEvent(DramaEvent event) {
        this.event = event;
    }

    public void setDrama(DPDrama drama) {
        this.drama = drama;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return event + (drama == null ? "" : " " + drama.id) + (duration > 0 ? " " + duration + "ms" : "");
    }
}
