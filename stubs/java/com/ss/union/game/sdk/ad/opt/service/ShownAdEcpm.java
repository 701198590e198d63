// Stand-in for the game-union SDK's eCPM info of a shown ad, as the JSON text its listeners get.
package com.ss.union.game.sdk.ad.opt.service;

import org.json.JSONException;
import org.json.JSONObject;

class ShownAdEcpm {
    static String of(String rit, String ritType) {
        try {
            return new JSONObject()
                    .put("adnName", "stub")
                    .put("slotID", rit)
                    .put("ecpm", "100")
                    .put("adnRitType", ritType)
                    .toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
