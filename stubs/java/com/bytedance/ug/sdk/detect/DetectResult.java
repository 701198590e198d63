// Stand-in for the detection kit's unit result.
package com.bytedance.ug.sdk.detect;

public class DetectResult {
    public final boolean success;
    public final String title;
    public final String message;

    private DetectResult(boolean success, String title, String message) {
        this.success = success;
        this.title = title;
        this.message = message;
    }

    public static DetectResult SUCCESS(String title, String message) {
        return new DetectResult(true, title, message);
    }

    public static DetectResult ERROR(String title, String message) {
        return new DetectResult(false, title, message);
    }
}
