package com.mitario.takeout.been

import android.os.Parcel
import android.os.Parcelable

/**
 * One service-fee meal (年服务费 / 小程序认证费). isEnd is the state the screens set and show:
 * 0 expired, 1 open, 2 expiring soon, 3 not open.
 */
class ServicePayBean() : Parcelable {
    var id: String? = null
    var itemKey: String? = null
    var itemText: String? = null
    var itemValue: String? = null
    var description: String? = null
    var isEnd: Int? = null
    var expireTime: Long? = null
    var merchantPayTime: String? = null
    var oddTime: String? = null

    /** isEnd under the name of its JVM setter (setEnd), as ServicePayListActivity and MineFragment write it. */
    var end: Int?
        get() = isEnd
        @JvmName("setEndState") set(value) {
            isEnd = value
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(itemKey)
        parcel.writeString(itemText)
        parcel.writeString(itemValue)
        parcel.writeString(description)
        parcel.writeValue(isEnd)
        parcel.writeValue(expireTime)
        parcel.writeString(merchantPayTime)
        parcel.writeString(oddTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServicePayBean> {
        override fun createFromParcel(parcel: Parcel): ServicePayBean {
            // read here rather than in a Parcel constructor, which fastjson would take for the JSON one
            return ServicePayBean().apply {
                id = parcel.readString()
                itemKey = parcel.readString()
                itemText = parcel.readString()
                itemValue = parcel.readString()
                description = parcel.readString()
                isEnd = parcel.readValue(Int::class.java.classLoader) as? Int
                expireTime = parcel.readValue(Long::class.java.classLoader) as? Long
                merchantPayTime = parcel.readString()
                oddTime = parcel.readString()
            }
        }

        override fun newArray(size: Int): Array<ServicePayBean?> {
            return arrayOfNulls(size)
        }
    }
}
