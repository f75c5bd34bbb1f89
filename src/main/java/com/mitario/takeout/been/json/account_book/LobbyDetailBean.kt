package com.mitario.takeout.been.json.account_book

import android.os.Parcel
import android.os.Parcelable

class LobbyDetailBean() : Parcelable {
    var payMethod: String? = null
    var orderTime: String? = null
    var orderId: String? = null
    var orderNumber: String? = null
    var tableNumber: String? = null
    var numberSeats: String? = null
    var orderPrice: String? = null
    var id: String? = null
    var orderState: Int? = null
    var reserveThreeDistribution: String? = null//三方订单配送费实收
    var practicalDistribution: String? = null//平台订单配送费实收
    var distributionPriceSpread: String? = null//配送费抽佣
    var finishDistributionMethod: String? = null//配送方式(0平台配送,1三方配送)

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering or adding a field on
     * one side only shifts every later value.
     */
    // A function rather than a second constructor: fastjson builds a Kotlin class that has several
    // constructors through the longest one, and could not parse this bean.
    private fun readFrom(parcel: Parcel) = apply {
        payMethod = parcel.readString()
        orderTime = parcel.readString()
        orderId = parcel.readString()
        orderNumber = parcel.readString()
        tableNumber = parcel.readString()
        numberSeats = parcel.readString()
        orderPrice = parcel.readString()
        id = parcel.readString()
        // Paired with writeValue so a null orderState survives; as? gives null instead of throwing
        // if the stored value is not an Int.
        orderState = parcel.readValue(Int::class.java.classLoader) as? Int
        reserveThreeDistribution = parcel.readString()
        practicalDistribution = parcel.readString()
        distributionPriceSpread = parcel.readString()
        finishDistributionMethod = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(payMethod)
        parcel.writeString(orderTime)
        parcel.writeString(orderId)
        parcel.writeString(orderNumber)
        parcel.writeString(tableNumber)
        parcel.writeString(numberSeats)
        parcel.writeString(orderPrice)
        parcel.writeString(id)
        parcel.writeValue(orderState)
        parcel.writeString(reserveThreeDistribution)
        parcel.writeString(practicalDistribution)
        parcel.writeString(distributionPriceSpread)
        parcel.writeString(finishDistributionMethod)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator by the name CREATOR; newArray returns an all-null array for the
     * framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<LobbyDetailBean> {
        override fun createFromParcel(parcel: Parcel): LobbyDetailBean {
            return LobbyDetailBean().readFrom(parcel)
        }

        override fun newArray(size: Int): Array<LobbyDetailBean?> {
            return arrayOfNulls(size)
        }
    }


}
