// Stand-in for LuckyCat's share content.
package com.bytedance.ug.sdk.luckycat.api.model;

import org.json.JSONObject;

public class ShareInfo {
    private String title;
    private String text;
    private String url;

    public static ShareInfo extract(JSONObject json) {
        ShareInfo info = new ShareInfo();
        info.title = json.optString("title");
        info.text = json.optString("text");
        info.url = json.optString("url");
        return info;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
