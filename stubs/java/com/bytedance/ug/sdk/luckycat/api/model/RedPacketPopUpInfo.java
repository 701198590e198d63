// Stand-in for LuckyCat's red packet pop-up content.
package com.bytedance.ug.sdk.luckycat.api.model;

import org.json.JSONObject;

public class RedPacketPopUpInfo {
    private final String title;
    private final int amount;
    private final String buttonText;
    private final String schema;

    public RedPacketPopUpInfo(String title, int amount, String buttonText, String schema) {
        this.title = title;
        this.amount = amount;
        this.buttonText = buttonText;
        this.schema = schema;
    }

    public static RedPacketPopUpInfo extract(JSONObject data) {
        return new RedPacketPopUpInfo(data.optString("title"), data.optInt("amount"),
                data.optString("button_text"), data.optString("schema"));
    }

    public String getTitle() {
        return title;
    }

    public int getAmount() {
        return amount;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getSchema() {
        return schema;
    }
}
