package com.mitario.takeout.been.http

import android.os.Parcel
import android.os.Parcelable

class LableDataInfo() : Parcelable {
    var activityCount: Int? = null

    var labelDesc: String? = null

    var labelId: Int? = null

    var labelName: String? = null

    var labelType: Int? = null

    var peopleCount: Int? = null

    var state: Int? = null

    var isHead= false

    /**
     * The read order must match writeToParcel field for field, or every later value shifts.
     * readValue keeps nulls, and the as? cast gives null for any value that is not an Int.
     * (A function, not a second constructor: fastjson can't build a Kotlin class that has two.)
     */
    private fun readFrom(parcel: Parcel) = apply {
        activityCount = parcel.readValue(Int::class.java.classLoader) as? Int
        labelDesc = parcel.readString()
        labelId = parcel.readValue(Int::class.java.classLoader) as? Int
        labelName = parcel.readString()
        labelType = parcel.readValue(Int::class.java.classLoader) as? Int
        peopleCount = parcel.readValue(Int::class.java.classLoader) as? Int
        state = parcel.readValue(Int::class.java.classLoader) as? Int
        isHead = parcel.readByte() != 0.toByte()

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(activityCount)
        parcel.writeString(labelDesc)
        parcel.writeValue(labelId)
        parcel.writeString(labelName)
        parcel.writeValue(labelType)
        parcel.writeValue(peopleCount)
        parcel.writeValue(state)
        // isHead is written as one byte, 1 for true and 0 for false. It is last here and must stay
        // last in the reader too.
        parcel.writeByte(if (isHead) 1 else 0)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LableDataInfo> {
        override fun createFromParcel(parcel: Parcel): LableDataInfo {
            return LableDataInfo().readFrom(parcel)
        }

        override fun newArray(size: Int): Array<LableDataInfo?> {
            return arrayOfNulls(size)
        }
    }
}
