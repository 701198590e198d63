/*
 * A task record that can cross a Parcel. writeToParcel and createFromParcel must keep the same
 * order: the key, the prize count, then each prize's four fields.
 */
package com.alralin.nounsdk.proguard.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A task as the reward service describes it: its key and, for the turntable, the prize slots.
 */
class TaskDetail(val taskKey: String, val prizeList: List<Prize>?) : Parcelable {

    class Prize(val nodeNo: Int, val type: String, val label: String, val amount: Int)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(taskKey)
        /**
         * -1 marks a null list, so null and an empty list (0) stay distinct after a round trip.
         */
        parcel.writeInt(prizeList?.size ?: -1)
        prizeList?.forEach {
            parcel.writeInt(it.nodeNo)
            parcel.writeString(it.type)
            parcel.writeString(it.label)
            parcel.writeInt(it.amount)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TaskDetail> {
        override fun createFromParcel(parcel: Parcel): TaskDetail {
            // Null strings are read back as empty, so a round trip never yields a null key, type
            // or label.
            val taskKey = parcel.readString() ?: ""
            val size = parcel.readInt()
            val prizes = if (size < 0) null else List(size) {
                Prize(parcel.readInt(), parcel.readString() ?: "", parcel.readString() ?: "", parcel.readInt())
            }
            return TaskDetail(taskKey, prizes)
        }

        override fun newArray(size: Int): Array<TaskDetail?> = arrayOfNulls(size)
    }
}
