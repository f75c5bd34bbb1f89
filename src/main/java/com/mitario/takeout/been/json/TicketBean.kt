/*
 * Describes one deduction ticket (收益券): where and how it can be used, its amounts, the issuing
 * shop, its batch, the number left to issue, and its deadline. Every field from the data is a
 * nullable String, including prices and counts, so any numeric check needs parsing first. Because
 * the class is Serializable, a whole ticket can go through Java object serialization.
 */
package com.mitario.takeout.been.json

import java.io.Serializable

class TicketBean : Serializable {
    var ticketId //收益券唯一标识
            : String? = null
    var ticketRange //使用平台
            : String? = null
    var payMethod //使用条件
            : String? = null
    var fullPrice //满件金额
            : String? = null
    var status //状态
            : String? = null
    var deductionType //抵扣类型
            : String? = null
    var ticketType //券类型
            : String? = null
    var ticketMethod //发放方式
            : String? = null
    var tokenNum //剩余发行数量
            : String? = null
    var shopId //发行商
            : String? = null
    var cardGroupId //会员卡系
            : String? = null
    var ticketMinPrice //最小抵扣金额
            : String? = null
    var ticketMaxPrice //最大抵扣金额
            : String? = null
    var ticketMoney //抵扣金额
            : String? = null
    var spreadId //推广收益号
            : String? = null
    var discount //折价力度
            : String? = null
    var distributionType //配送方式
            : String? = null
    var ticketBatch //券批次
            : String? = null
    var deadTime //截止时间
            : String? = null
    var updateTime //更新时间
            : String? = null
    var shopRange //使用门店
            : String? = null
    var runRange //运算范围
            : String? = null
    var maxNum: String? = null

    //自定义字段
    var isInvalid: Boolean? = false
}
