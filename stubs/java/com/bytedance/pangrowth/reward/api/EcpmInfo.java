// Stand-in for the reward SDK's eCPM record of an ad shown.
package com.bytedance.pangrowth.reward.api;

import org.json.JSONObject;

public class EcpmInfo {
    public final String adnName;
    public final String ecpm;
    public final String slotId;
    public final String adRitType;
    public final JSONObject extra;

    public EcpmInfo(String adnName, String ecpm, String slotId, String adRitType) {
        this(adnName, ecpm, slotId, adRitType, new JSONObject());
    }

    public EcpmInfo(String adnName, String ecpm, String slotId, String adRitType, JSONObject extra) {
        this.adnName = adnName;
        this.ecpm = ecpm;
        this.slotId = slotId;
        this.adRitType = adRitType;
        this.extra = extra;
    }
}
