/*
 * Carries one entry with its before and after amounts, money, payment and delivery details, all as
 * nullable strings. It implements Parcelable so it can be put into a Bundle or Intent. The Parcel
 * constructor and writeToParcel must handle the same nineteen fields in the same order.
 */
package com.mitario.takeout.been.json.advance

import android.os.Parcel
import android.os.Parcelable

class AdvanceBean() : Parcelable {
    var id: String? = null
    var shopId: String? = null
    var objectId: String? = null
    var objectType: String? = null
    var type: String? = null
    var typeDesc: String? = null
    var symbol: String? = null
    var beforeAmount: String? = null
    var money: String? = null
    var afterAmount: String? = null
    var remarks: String? = null
    var transId: String? = null
    var createTime: String? = null
    var payMethod: String? = null
    var payTime: String? = null
    var completeTime: String? = null
    var distributionType: String? = null
    var distributionPlatform: String? = null
    var goodsNum: String? = null

    /**
     * Reads the fields back in exactly the order writeToParcel writes them. A Parcel has no field
     * names, so swapping two lines quietly puts each value into the other's field. A new field
     * must be added at the same position in both methods. A written null is read back as null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        shopId = parcel.readString()
        objectId = parcel.readString()
        objectType = parcel.readString()
        type = parcel.readString()
        typeDesc = parcel.readString()
        symbol = parcel.readString()
        beforeAmount = parcel.readString()
        money = parcel.readString()
        afterAmount = parcel.readString()
        remarks = parcel.readString()
        transId = parcel.readString()
        createTime = parcel.readString()
        payMethod = parcel.readString()
        payTime = parcel.readString()
        completeTime = parcel.readString()
        distributionType = parcel.readString()
        distributionPlatform = parcel.readString()
        goodsNum = parcel.readString()
    }

    /**
     * Every field is written as a nullable String, in the order the Parcel constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(shopId)
        parcel.writeString(objectId)
        parcel.writeString(objectType)
        parcel.writeString(type)
        parcel.writeString(typeDesc)
        parcel.writeString(symbol)
        parcel.writeString(beforeAmount)
        parcel.writeString(money)
        parcel.writeString(afterAmount)
        parcel.writeString(remarks)
        parcel.writeString(transId)
        parcel.writeString(createTime)
        parcel.writeString(payMethod)
        parcel.writeString(payTime)
        parcel.writeString(completeTime)
        parcel.writeString(distributionType)
        parcel.writeString(distributionPlatform)
        parcel.writeString(goodsNum)
    }

    /**
     * Zero means the parcel holds no file descriptors, which fits since only strings are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Being named CREATOR, this companion becomes the static CREATOR field the Android framework
     * looks for on every Parcelable. It rebuilds instances through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<AdvanceBean> {
        override fun createFromParcel(parcel: Parcel): AdvanceBean {
            return AdvanceBean(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<AdvanceBean?> {
            return arrayOfNulls(size)
        }
    }

}
