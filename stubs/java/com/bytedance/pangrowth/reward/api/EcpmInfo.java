// Stand-in for the reward SDK's eCPM record of an ad shown.
package com.bytedance.pangrowth.reward.api;

import org.json.JSONObject;

public class EcpmInfo {
    private final String adnName;
    private final String ecpm;
    private final String slotId;
    private final String adRitType;
    private final JSONObject extra;

    public EcpmInfo(String adnName, String ecpm, String slotId, String adRitType, JSONObject extra) {
        this.adnName = adnName;
        this.ecpm = ecpm;
        this.slotId = slotId;
        this.adRitType = adRitType;
        this.extra = extra;
    }

    public String getAdnName() {
        return adnName;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getAdRitType() {
        return adRitType;
    }

    public JSONObject getExtra() {
        return extra;
    }
}
