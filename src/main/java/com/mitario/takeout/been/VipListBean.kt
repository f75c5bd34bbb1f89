/*
 * Carries a string and an int across Android parcels: writeToParcel writes test then test1, and
 * the parcel constructor, reached through CREATOR.createFromParcel, reads them back in that same
 * order.
 */
package com.mitario.takeout.been

import android.os.Parcel
import android.os.Parcelable

class VipListBean(var test:String,var test1:Int):Parcelable{



    /**
     * A null string read back becomes an empty string, so test is never null after unparceling.
     */
    constructor(parcel: Parcel) : this(
        parcel!!.readString() ?: "",
        parcel!!.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel!!.writeString(test)
        parcel!!.writeInt(test1)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<VipListBean> {
        override fun createFromParcel(parcel: Parcel): VipListBean {
            return VipListBean(parcel)
        }

        override fun newArray(size: Int): Array<VipListBean?> {
            return arrayOfNulls(size)
        }
    }
}
