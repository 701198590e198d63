/*
 * Passes the info to the supplied dialog together with a confirm action. That action logs the
 * click and opens info.schema through the SDK's goReward with an empty callback. The show itself
 * is logged under the same popup name right after the dialog is asked to show.
 */
package com.bytedance.ug.sdk.luckycat.impl.view

import android.app.Activity
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback
import com.bytedance.ug.sdk.luckycat.api.model.RedPacketPopUpInfo
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel
import com.bytedance.ug.sdk.luckycat.api.view.IPopUpInfoDialog
import com.alralin.nounsdk.proguard.core.LuckyCatSdk
import com.alralin.nounsdk.proguard.tracker.PopupTracker

/**
 * Red packet pop-up: shows the info in the dialog; confirming goes to its reward link.
 */
class RedPacketPopUp(private val activity: Activity, private val info: RedPacketPopUpInfo, private val dialog: IPopUpInfoDialog) {
    fun show() {
        dialog.show(info) {
            PopupTracker.onPopupClick("red_packet_popup", "confirm")
            LuckyCatSdk.getInstance().goReward(activity, SchemaModel.Builder().setUrl(info.schema).build(), object : IGoRewardCallback() {})
        }
        PopupTracker.onPopupShow("red_packet_popup")
    }
}
