/*
 * Holds the parameters of a reward request, built through the static factory and chained setters
 * that each return the same instance. Under equals and hashCode, two requests are the same when
 * their slot id and size match, even if their key, prefix, suffix, style or count differ. A
 * separate gold state string records whether a pendant was shown and what the result was;
 * updateGoldState sets it using a flag read from LuckInfo.
 */
package com.alralin.nounsdk.proguard.params;

import com.bytedance.sdk.dp.core.LuckInfo;

import java.util.Map;
import java.util.Objects;

public class RewardRequest {
    private String slotId;
    private String prefix;
    private int width;
    private int height;
    private String suffix;

    /**
     * Style is 1 unless setStyle changes it.
     */
    private int style = 1;
    private int count;
    private String key;
    private String tag;
    private String detail;
    private Map<String, Object> extras;
    /**
     * Starts at "3", the not-shown state, so the value before any updateGoldState call means no
     * pendant.
     */
    private String goldState = "3";
    private boolean enabled = false;


    private RewardRequest(String key) {
        this.key = key;
        // Suffix starts empty while prefix starts null, so getFullKey before setSuffix yields only
        // the prefix text.
        this.suffix = "";
    }

    public static RewardRequest create(String key) {
        return new RewardRequest(key);
    }

    public String getSlotId() {
        return slotId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    /**
     * Plain string concatenation: prefix "ad" with suffix "_1" gives "ad_1", and an unset prefix
     * gives "null" followed by the suffix.
     */
    public String getFullKey() {
        return prefix + suffix;
    }

    public int getStyle() {
        return style;
    }

    public int getCount() {
        return count;
    }

    public String getKey() {
        return key;
    }

    public String getTag() {
        return tag;
    }

    public String getDetail() {
        return detail;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public RewardRequest setSlotId(String slotId) {
        this.slotId = slotId;
        return this;
    }

    public RewardRequest setWidth(int width) {
        this.width = width;
        return this;
    }

    public RewardRequest setHeight(int height) {
        this.height = height;
        return this;
    }

    public RewardRequest setPrefix(String prefix) {
        this.prefix = prefix;
        return this;
    }

    public RewardRequest setSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }


    public RewardRequest setStyle(int style) {
        this.style = style;
        return this;
    }

    public RewardRequest setCount(int count) {
        this.count = count;
        return this;
    }

    public RewardRequest setExtras(Map<String, Object> extras) {
        this.extras = extras;
        return this;
    }

    public RewardRequest setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public RewardRequest setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RewardRequest)) {
            return false;
        }
        RewardRequest req = (RewardRequest) obj;
        // Only size and slotId are compared; prefix, suffix and key are not.
        return this.width == req.width && this.height == req.height && Objects.equals(this.slotId, req.slotId);
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Computed as Arrays.hashCode over slotId, width and height, the fields that equals compares.
        for (Object obj : new Object[]{this.slotId, this.width, this.height}) {
            // Width and height are boxed to Integer, whose hash is the int itself, and a null
            // slotId counts as 0; for slotId null, width 2 and height 3 the result is
            // ((31+0)*31+2)*31+3 = 29856.
            int elementHash = (obj == null ? 0 : obj.hashCode());
            result = (31 * result) + elementHash;
        }
        return result;
    }


    public String getGoldStateValue() {
        return goldState;
    }

    // "1": pendant shown and result true, "2": pendant shown and result false, "3": pendant not shown.
    public RewardRequest updateGoldState(boolean fromEvent, boolean result) {
        // The result only counts when the call comes from an event and the pendant flag is on;
        // otherwise the state becomes "3" whatever the result.
        boolean validCall = fromEvent && LuckInfo.getIsShowGoldPendant();

        if (validCall && result) {
            goldState = "1";
        } else if (validCall) {
            goldState = "2";
        } else {
            goldState = "3";
        }
        return this;
    }
}
