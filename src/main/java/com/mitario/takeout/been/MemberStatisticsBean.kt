/*
 * Holds one shop's member statistics, and every value is a string that defaults to "0": member
 * counts, total spending in yuan and in number of purchases, and the total balance. Several
 * getters get a new JVM name so that an explicit getX function can take the Java getter name
 * without a clash.
 */
package com.mitario.takeout.been

/**会员数据统计**/
class MemberStatisticsBean {
    var shopId = "0"    //门店ID
    var allMemberNumber = "0"//总会员数
        /**
         * Renaming the generated getter to allMemberNumberProperty frees the JVM name
         * getAllMemberNumber for the function below. Without this, both compile to the same
         * signature and the class fails to build. The same pattern repeats for the other renamed
         * fields.
         */
        @JvmName("allMemberNumberProperty") get
    fun getAllMemberNumber() = allMemberNumber
    var rechargeMemberNumber = "0"//充值会员数
        @JvmName("rechargeMemberNumberProperty") get
    fun getRechargeMemberNumber() = rechargeMemberNumber
    var commonMemberNumber = "0"//普通会员数
        @JvmName("commonMemberNumberProperty") get
    fun getCommonMemberNumber() = commonMemberNumber
    var allMemberTotalConsume = "0"//所有会员累计消费（元）
    var rechargeMemberTotalConsume = "0"//充值会员累计消费（元）
    var commonMemberTotalConsume = "0"//普通会员累计消费（元）
    var allMemberTotalConsumeNumber = "0"//所有会员累计消费（次）
    var rechargeMemberTotalConsumeNumber = "0"//充值会员累计消费（次）
        @JvmName("rechargeMemberTotalConsumeNumberProperty") get
    fun getRechargeMemberTotalConsumeNumber() = rechargeMemberTotalConsumeNumber
    var commonMemberTotalConsumeNumber = "0"//普通会员累计消费（次）
        @JvmName("commonMemberTotalConsumeNumberProperty") get
    fun getCommonMemberTotalConsumeNumber() = commonMemberTotalConsumeNumber
    var vipAllTotalBalance = "0"//所有会员累计余额（元）
        @JvmName("vipAllTotalBalanceProperty") get
    fun getVipAllTotalBalance() = vipAllTotalBalance
}
