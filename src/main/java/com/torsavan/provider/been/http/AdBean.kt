/*
 * Ad data holder that can travel in Android Parcels, for example inside a Bundle. Every field is a
 * non-null string that defaults to empty. The Parcel constructor reads the eleven strings in
 * exactly the order writeToParcel writes them, and CREATOR rebuilds instances from that stream.
 * Adding or reordering a field means changing both methods together.
 */
package com.torsavan.provider.been.http

import android.os.Parcel
import android.os.Parcelable

class AdBean : Parcelable {
    var adPic: String = ""
    var adTitle: String = ""
    var adDesc: String= "" //具体描述
    var onlineDateStr: String= ""//投放开始结束时间

    var onlineTimeStar: String= ""//投放时间段
    var onlineTimeEnd: String= ""//结束

    var shopAddress: String= ""//具体地址
    var shopLat: String= ""//纬度
    var shopLng: String= ""//经度

    var activeState: String= ""//活动状态
    var adModel: String= "" //计费方式

    constructor() {}

    constructor(parcel: Parcel) : this() {
        // readString can return null, and toString() turns that into the text "null" rather than
        // the empty default.
        adPic = parcel.readString().toString()
        adTitle = parcel.readString().toString()
        adDesc = parcel.readString().toString()
        onlineDateStr = parcel.readString().toString()
        onlineTimeStar = parcel.readString().toString()
        onlineTimeEnd = parcel.readString().toString()
        shopAddress = parcel.readString().toString()
        shopLat = parcel.readString().toString()
        shopLng = parcel.readString().toString()
        activeState = parcel.readString().toString()
        adModel = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adPic)
        parcel.writeString(adTitle)
        parcel.writeString(adDesc)
        parcel.writeString(onlineDateStr)
        parcel.writeString(onlineTimeStar)
        parcel.writeString(onlineTimeEnd)
        parcel.writeString(shopAddress)
        parcel.writeString(shopLat)
        parcel.writeString(shopLng)
        parcel.writeString(activeState)
        parcel.writeString(adModel)
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdBean> {
        override fun createFromParcel(parcel: Parcel): AdBean {
            return AdBean(parcel)
        }

        override fun newArray(size: Int): Array<AdBean?> {
            return arrayOfNulls(size)
        }
    }

}
