/*
 * Models a scanned pickup order, with a goods section, an order section, a payment section and a
 * nullable state code, and passes it between Android components as a Parcelable. Each class writes
 * its fields in writeToParcel. Its CREATOR makes a fresh instance with the no-argument constructor
 * and fills it with a private readFrom that reads the same fields in the same order. The outer
 * bean writes the three sections as nested parcels, so reading one back needs that section's class
 * loader to find its CREATOR.
 */
package com.mitario.takeout.been

import android.os.Parcel
import android.os.Parcelable

/*
* goodsInfo : {"expiredTime":"2022-04-20","goodsActivePrice":"299","goodsImg":"https://img.example/goods/sample.jpg","goodsName":"泸州老窖","goodsPrice":"888.00","goodsSpec":"500ml"}
orderInfo : {"orderNo":20220415123456,"orderTime":1647332857333,"predictId":null,"predictTime":null}
payInfo : {"orderAmount":"297","orderPayMethod":0,"orderPayMethodDesc":"未知","payDesc":"支付详情","realPrice":"297"}
state : -1*/
class NewScanPickingUpBean() : Parcelable {
    var goodsInfo: GoodsInfo? = null
    var orderInfo: OrderInfo? = null
    var payInfo: PayInfo? = null
    /**
     * Nullable Int sent with writeValue, which writes a type tag, so null also comes back as null.
     */
    var state: Int? = null

    /**
     * Fields are read in exactly the order writeToParcel writes them. Reordering or adding a field
     * on one side only corrupts every later read.
     * The Parcel is read into a new bean, not through a second constructor: fastjson cannot create
     * a Kotlin class that has two constructors.
     */
    private fun readFrom(parcel: Parcel) = apply {
        // readParcelable uses this class loader to find the nested CREATOR. A section that was
        // written as null reads back as null.
        goodsInfo = parcel.readParcelable(GoodsInfo::class.java.classLoader)
        orderInfo = parcel.readParcelable(OrderInfo::class.java.classLoader)
        payInfo = parcel.readParcelable(PayInfo::class.java.classLoader)
        // readValue returns Any?, so the safe cast gives null both for a written null and for any
        // value that is not an Int, instead of throwing.
        state = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable writes the class name before the contents, and readParcelable needs it
        // to pick the matching CREATOR.
        parcel.writeParcelable(goodsInfo, flags)
        parcel.writeParcelable(orderInfo, flags)
        parcel.writeParcelable(payInfo, flags)
        parcel.writeValue(state)
    }

    override fun describeContents(): Int {
        // No file descriptors are carried, so no content flags are reported.
        return 0
    }

    /**
     * Goods section whose six fields are all nullable strings, so writeString and readString carry
     * null without extra markers. Prices and expiry stay as the server's text, for example
     * goodsPrice "888.00", and are not parsed here.
     */
    class GoodsInfo() : Parcelable {
        var expiredTime: String? = null //有效期
        var goodsActivePrice: String? = null //活动价格
        var goodsImg: String? = null //商品图片
        var goodsName: String? = null //商品名称
        var goodsPrice: String? = null   //商品价格
        var goodsSpec: String? = null //规格

        /**
         * Must match writeToParcel field for field. Swapping two reads would put, for example,
         * goodsName into goodsImg with no error, because both are strings.
         */
        private fun readFrom(parcel: Parcel) = apply {
            expiredTime = parcel.readString()
            goodsActivePrice = parcel.readString()
            goodsImg = parcel.readString()
            goodsName = parcel.readString()
            goodsPrice = parcel.readString()
            goodsSpec = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(expiredTime)
            parcel.writeString(goodsActivePrice)
            parcel.writeString(goodsImg)
            parcel.writeString(goodsName)
            parcel.writeString(goodsPrice)
            parcel.writeString(goodsSpec)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<GoodsInfo> {
            override fun createFromParcel(parcel: Parcel): GoodsInfo {
                return GoodsInfo().readFrom(parcel)
            }

            override fun newArray(size: Int): Array<GoodsInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * orderNo, orderTime and predictTime are nullable Longs sent through writeValue so that null
     * survives. predictId is a nullable string.
     */
    class OrderInfo() : Parcelable {
        var orderNo: Long? = null //订单编号
        var orderTime: Long? = null //订单创建时间
        var predictId: String? = null   //领取码
        var predictTime: Long? = null   //预定时间

        private fun readFrom(parcel: Parcel) = apply {
            // as? Long gives null instead of throwing when the value read is not a Long.
            orderNo = parcel.readValue(Long::class.java.classLoader) as? Long
            orderTime = parcel.readValue(Long::class.java.classLoader) as? Long
            predictId = parcel.readString()
            predictTime = parcel.readValue(Long::class.java.classLoader) as? Long
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeValue(orderNo)
            parcel.writeValue(orderTime)
            parcel.writeString(predictId)
            parcel.writeValue(predictTime)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OrderInfo> {
            override fun createFromParcel(parcel: Parcel): OrderInfo {
                return OrderInfo().readFrom(parcel)
            }

            override fun newArray(size: Int): Array<OrderInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * orderPayMethod is the only field that is not a string and goes through writeValue and
     * readValue. The amounts stay as strings.
     */
    class PayInfo() : Parcelable {
        var orderAmount: String? = null //付款金额
        var orderPayMethod: Int? = null //付款渠道
        var orderPayMethodDesc: String? = null //付款渠道描述
        var payDesc: String? = null //支付详情
        var realPrice: String? = null   //实际支付金额

        private fun readFrom(parcel: Parcel) = apply {
            orderAmount = parcel.readString()
            // Read in the same position as it was written, second after orderAmount. A null method
            // code comes back as null.
            orderPayMethod = parcel.readValue(Int::class.java.classLoader) as? Int
            orderPayMethodDesc = parcel.readString()
            payDesc = parcel.readString()
            realPrice = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(orderAmount)
            parcel.writeValue(orderPayMethod)
            parcel.writeString(orderPayMethodDesc)
            parcel.writeString(payDesc)
            parcel.writeString(realPrice)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PayInfo> {
            override fun createFromParcel(parcel: Parcel): PayInfo {
                return PayInfo().readFrom(parcel)
            }

            override fun newArray(size: Int): Array<PayInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Android rebuilds the bean by looking up a static field named CREATOR. Naming the companion
     * CREATOR gives the JVM field that name.
     */
    companion object CREATOR : Parcelable.Creator<NewScanPickingUpBean> {
        override fun createFromParcel(parcel: Parcel): NewScanPickingUpBean {
            return NewScanPickingUpBean().readFrom(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, as the Creator contract
         * expects for typed arrays.
         */
        override fun newArray(size: Int): Array<NewScanPickingUpBean?> {
            return arrayOfNulls(size)
        }
    }


}
