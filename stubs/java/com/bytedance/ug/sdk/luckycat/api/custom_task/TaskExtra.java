// Stand-in for LuckyCat's extra data reported with a custom task: progress, the eCPM of the ad
// watched for it, and a spare field.
package com.bytedance.ug.sdk.luckycat.api.custom_task;

public class TaskExtra {
    public final int progress;
    public final int ecpm;
    public final int extra;

    public TaskExtra(int progress, int ecpm, int extra) {
        this.progress = progress;
        this.ecpm = ecpm;
        this.extra = extra;
    }
}
