/*
 * Models one member record with its lifetime totals and a list of attached labels, read from JSON
 * such as the sample below. The outer class is a plain holder. Only the nested Label can travel
 * through an Android Parcel. Writing and reading a Label use one fixed field order that both sides
 * must share. CREATOR rebuilds a Label by making an empty instance and then filling it from the
 * parcel in that order.
 */
package com.mitario.takeout.been.json

import android.os.Parcel
import android.os.Parcelable

class VipOneBean {
    /**
     * createTime : 2023-01-03 16:58:19
     * firstHereTakeawayTime : 2023-01-03 16:58:19
     * firstTakeawayTime : 2023-01-03 16:58:19
     * firstTradeTakeawayTime : 2023-01-03 16:58:19
     * label : [{"createTime":"2022-12-26 11:27:21","id":1,"labelDesc":"123","labelName":"标签1","labelType":1,"state":1,"updateTime":"2022-12-26 11:27:24"}]
     * lastHereTakeawayTime : 2023-01-03 16:58:19
     * lastTakeawayTime : 2023-01-03 16:58:19
     * lastTradeTakeawayTime : 2023-01-03 16:58:19
     * mchMemberId : 1
     * memberBirthday : 2022-03-03
     * memberId : 1
     * memberLevel : 3
     * openId : 11111
     * shopId : 1
     * state : 1
     * status : 1
     * totalBalance : 3415.47
     * totalConsumeCount : 11
     * totalConsumeMoney : 1156.6
     * totalHereConsumeMoney : 0
     * totalRechargeMoney : 2007.6
     * totalTakeawayConsumeMoney : 1156.6
     * updateTime : 2023-01-03 16:58:19
     */

    var createTime: String? = null
    /**
     * Time fields are held as text in the sample's form, e.g. 2023-01-03 16:58:19, and nothing
     * here parses them.
     */
    var firstHereTakeawayTime: String? = null
    var firstTakeawayTime: String? = null
    var firstTradeTakeawayTime: String? = null
    var lastHereTakeawayTime: String? = null
    var lastTakeawayTime: String? = null
    var lastTradeTakeawayTime: String? = null
    /**
     * Ids and codes are nullable, so a key missing from the JSON leaves them null instead of zero.
     */
    var mchMemberId: Int? = null
    var memberBirthday: String? = null
    var memberId: Int? = null
    var memberLevel: Int? = null
    var memberName: String? = null
    var openId: String? = null
    var phone: String? = null
    var shopId: Int? = null
    var state: Int? = null
    var status: Int? = null
    /**
     * Money totals are Double values, e.g. totalBalance 3415.47, and are used with no rounding
     * here.
     */
    var totalBalance: Double? = null
    var totalConsumeCount: Int? = null
    var totalConsumeMoney: Double? = null
    var totalHereConsumeMoney: Double? = null
    var totalRechargeMoney: Double? = null
    var totalTakeawayConsumeMoney: Double? = null
    var updateTime: String? = null
    /**
     * Stays null when the payload has no label key, so callers must handle both null and an empty
     * list.
     */
    var label: List<Label>? =
        null
    /**
     * These three amounts are Strings, unlike the Double totals above, so they need parsing before
     * any arithmetic.
     */
    var realTotalHereConsumeMoney: String? = null
    var realTotalTakeawayConsumeMoney: String? = null
    var totalGiveMoney: String? = null

    /**
     * The empty primary constructor lets CREATOR make a blank Label to fill, and lets the JSON
     * parser build one too.
     */
    class Label() : Parcelable {
        /**
         * createTime : 2022-12-26 11:27:21
         * id : 1
         * labelDesc : 123
         * labelName : 标签1
         * labelType : 1
         * state : 1
         * updateTime : 2022-12-26 11:27:24
         */
        var createTime: String? = null
        /**
         * Int? values go through writeValue and readValue, which keep a null across the parcel
         * round trip.
         */
        var id: Int? = null
        var labelDesc: String? = null
        var labelName: String? = null
        var labelType: Int? = null
        var state: Int? = null
        var updateTime: String? = null

        /**
         * Reads fields in exactly the order writeToParcel writes them. Change both together, or
         * values shift into the wrong properties.
         * (A function, not a second constructor: fastjson can't build a Kotlin class that has two.)
         */
        private fun readFrom(`in`: Parcel) = apply {
            createTime = `in`.readString()
            // readValue returns the boxed value or null, and as? Int gives null rather than
            // throwing on a mismatched type.
            id = `in`.readValue(Int::class.java.classLoader) as? Int
            labelDesc = `in`.readString()
            labelName = `in`.readString()
            labelType = `in`.readValue(Int::class.java.classLoader) as? Int
            state = `in`.readValue(Int::class.java.classLoader) as? Int
            updateTime = `in`.readString()
        }

        /**
         * Strings use writeString and nullable ints use writeValue, which writes a type tag first,
         * so each read call in readFrom must match slot for slot.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(createTime)
            dest.writeValue(id)
            dest.writeString(labelDesc)
            dest.writeString(labelName)
            dest.writeValue(labelType)
            dest.writeValue(state)
            dest.writeString(updateTime)
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR makes it a static CREATOR field, which is the name Android
         * looks up to rebuild a Label.
         */
        companion object CREATOR : Parcelable.Creator<Label> {
            override fun createFromParcel(`in`: Parcel): Label {
                return Label().readFrom(`in`)
            }

            /**
             * Gives an array of size nulls for the platform to fill.
             */
            override fun newArray(size: Int): Array<Label?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun toString(): String {
        return "VipOneBean(createTime=$createTime, firstHereTakeawayTime=$firstHereTakeawayTime, firstTakeawayTime=$firstTakeawayTime, firstTradeTakeawayTime=$firstTradeTakeawayTime, label=$label, lastHereTakeawayTime=$lastHereTakeawayTime, lastTakeawayTime=$lastTakeawayTime, lastTradeTakeawayTime=$lastTradeTakeawayTime, mchMemberId=$mchMemberId, memberBirthday=$memberBirthday, memberId=$memberId, memberLevel=$memberLevel, memberName=$memberName, openId=$openId, phone=$phone, shopId=$shopId, state=$state, status=$status, totalBalance=$totalBalance, totalConsumeCount=$totalConsumeCount, totalConsumeMoney=$totalConsumeMoney, totalHereConsumeMoney=$totalHereConsumeMoney, totalRechargeMoney=$totalRechargeMoney, totalTakeawayConsumeMoney=$totalTakeawayConsumeMoney, updateTime=$updateTime)"
    }
}
