// Stand-in for LuckyCat's toast description; duration 1 is a long toast.
package com.bytedance.ug.sdk.luckycat.api.model;

public class ToastContent {
    private final String title;
    private final int type;
    private final String content;
    private final int duration;

    public ToastContent(String title, int type, String content, String subContent, int duration) {
        this.title = title;
        this.type = type;
        this.content = content;
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public int getDuration() {
        return duration;
    }
}
