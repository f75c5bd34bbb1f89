/*
 * Lets one record cross Android process and component boundaries as a Parcelable.
 * CREATOR.createFromParcel makes a blank instance with the no-argument constructor and passes it
 * to readFrom, which fills the properties in the order writeToParcel emits them. Nullable numbers
 * use writeValue and readValue, so a null survives the round trip.
 */
package com.mitario.takeout.been.json

import android.os.Parcel
import android.os.Parcelable

/**
 * The empty primary constructor lets CREATOR make a blank instance first; readFrom then assigns
 * every property and returns that same instance.
 */
class ManSaleInfo() : Parcelable {
    var createTime: String? = null
    var ext1: String? = null
    var ext2: String? = null
    var ext3: String? = null
    var id: Int? = null
    var memberId: Int? = null
    var operateType: Int? = null
    var orderNumber: String? = null
    var realTradeMoney: Double? = null
    var remarks: String? = null
    var shopId: Int? = null
    var state: Int? = null
    var tradeBalance: Double? = null
    var tradeMoney: Double? = null
    var updateTime: String? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later field.
     * (A function, not a second constructor: fastjson can't build a Kotlin class that has two.)
     */
    private fun readFrom(parcel: Parcel) = apply {
        createTime = parcel.readString()
        ext1 = parcel.readString()
        ext2 = parcel.readString()
        ext3 = parcel.readString()
        // readValue gives back null where writeValue stored null, and as? turns a value of another
        // type into null instead of throwing.
        id = parcel.readValue(Int::class.java.classLoader) as? Int
        memberId = parcel.readValue(Int::class.java.classLoader) as? Int
        operateType = parcel.readValue(Int::class.java.classLoader) as? Int
        orderNumber = parcel.readString()
        realTradeMoney = parcel.readValue(Double::class.java.classLoader) as? Double
        remarks = parcel.readString()
        shopId = parcel.readValue(Int::class.java.classLoader) as? Int
        state = parcel.readValue(Int::class.java.classLoader) as? Int
        tradeBalance = parcel.readValue(Double::class.java.classLoader) as? Double
        tradeMoney = parcel.readValue(Double::class.java.classLoader) as? Double
        updateTime = parcel.readString()
    }

    override fun toString(): String {
        return "ManSaleInfo(createTime=$createTime, ext1=$ext1, ext2=$ext2, ext3=$ext3, id=$id, memberId=$memberId, operateType=$operateType, orderNumber=$orderNumber, realTradeMoney=$realTradeMoney, remarks=$remarks, shopId=$shopId, state=$state, tradeBalance=$tradeBalance, tradeMoney=$tradeMoney, updateTime=$updateTime)"
    }

    /**
     * writeValue puts a type tag before each number, so a null Int or Double can be stored, which
     * writeInt or writeDouble cannot express.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createTime)
        parcel.writeString(ext1)
        parcel.writeString(ext2)
        parcel.writeString(ext3)
        parcel.writeValue(id)
        parcel.writeValue(memberId)
        parcel.writeValue(operateType)
        parcel.writeString(orderNumber)
        parcel.writeValue(realTradeMoney)
        parcel.writeString(remarks)
        parcel.writeValue(shopId)
        parcel.writeValue(state)
        parcel.writeValue(tradeBalance)
        parcel.writeValue(tradeMoney)
        parcel.writeString(updateTime)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field on the class, which is
     * where Android looks for the Parcelable factory.
     */
    companion object CREATOR : Parcelable.Creator<ManSaleInfo> {
        override fun createFromParcel(parcel: Parcel): ManSaleInfo {
            return ManSaleInfo().readFrom(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<ManSaleInfo?> {
            return arrayOfNulls(size)
        }
    }
}
