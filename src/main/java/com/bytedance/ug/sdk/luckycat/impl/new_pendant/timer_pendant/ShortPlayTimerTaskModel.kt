/*
 * Parcelable model that carries timer task data into TimerRedPacketActivity through an Intent
 * extra. The parcel constructor and writeToParcel must stay in step: each reads or writes the same
 * six fields in the same order, and CREATOR rebuilds an instance by calling the parcel
 * constructor. toString is for logging only.
 */
package com.bytedance.ug.sdk.luckycat.impl.new_pendant.timer_pendant

import android.os.Parcel
import android.os.Parcelable

class ShortPlayTimerTaskModel() : Parcelable {

    var availableGettingCashAmountText: String? = null // 可领取的红包金额，文本类型
    /**
     * TimerRedPacketActivity divides this by 100f for display, so 150 is shown as "1.5".
     */
    var availableGettingCashMaxAmount: Int = 0 // 可领取的红包金额，最大值，单位：分
    var residualTaskCount: Int = 0 // 剩余任务次数
    var videoViewingDuration: Int = 0 // 已观看时长
    /**
     * Private with no setter, so it stays at 2000 unless a Parcel restores another value.
     */
    private var bubbleShownDuration: Long = 2 * 1000L// 悬浮球气泡持续时间； 单位：毫秒
    var adRit: String? = null

    /**
     * Reads in exactly the order writeToParcel writes (string, int, int, int, long, string);
     * reordering one side without the other shifts every later field.
     */
    constructor(parcel: Parcel) : this() {
        availableGettingCashAmountText = parcel.readString()
        availableGettingCashMaxAmount = parcel.readInt()
        residualTaskCount = parcel.readInt()
        videoViewingDuration = parcel.readInt()
        bubbleShownDuration = parcel.readLong()
        adRit = parcel.readString()
    }

    override fun toString(): String {
        return """ShortPlayTimerTaskModel
            [availableGettingCashAmountText = $availableGettingCashAmountText, availableGettingCashMaxAmount = $availableGettingCashMaxAmount, 
            residualTaskCount = $residualTaskCount, videoViewingDuration = $videoViewingDuration,
            bubbleShownDuration = $bubbleShownDuration, adRit = $adRit]
        """.trimIndent()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(availableGettingCashAmountText)
        parcel.writeInt(availableGettingCashMaxAmount)
        parcel.writeInt(residualTaskCount)
        parcel.writeInt(videoViewingDuration)
        parcel.writeLong(bubbleShownDuration)
        parcel.writeString(adRit)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the companion is exposed as the static CREATOR field that Parcelable
     * unparceling looks up, for example in getParcelableExtra.
     */
    companion object CREATOR : Parcelable.Creator<ShortPlayTimerTaskModel> {
        override fun createFromParcel(parcel: Parcel): ShortPlayTimerTaskModel {
            return ShortPlayTimerTaskModel(parcel)
        }

        override fun newArray(size: Int): Array<ShortPlayTimerTaskModel?> {
            return arrayOfNulls(size)
        }
    }
}
