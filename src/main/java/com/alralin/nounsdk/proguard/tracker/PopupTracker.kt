/*
 * Sends pop-up show and click events through EventTracker, naming the pop-up and, for a click, the
 * button pressed.
 */
package com.alralin.nounsdk.proguard.tracker

import com.alralin.nounsdk.proguard.core.EventTracker
import org.json.JSONObject

object PopupTracker {
    fun onPopupShow(popupName: String) {
        EventTracker.getInstance().sendEvent("popup_show", JSONObject().put("popup_name", popupName))
    }

    fun onPopupClick(popupName: String, clickButton: String) {
        EventTracker.getInstance().sendEvent("popup_click", JSONObject().put("popup_name", popupName).put("click_button", clickButton))
    }
}
