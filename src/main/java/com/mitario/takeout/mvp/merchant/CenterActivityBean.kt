package com.mitario.takeout.mvp.merchant

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 *
 * @description 营销活动实体
 */
class CenterActivityBean : Serializable {
    /**
     * id	number
     * 营销活动id
     * url	string
     * 活动分享地址
     * activityType	number
     * 活动类型   (1满减2 打折query3 换购4 优惠卷)
     * baseActivityInfo	object
     * 活动信息
     */
    var id: Int? = null
    /**
     * Same codes as baseActivityInfo.activityType: 1 full reduction, 2 discount, 3 exchange
     * purchase, 4 coupon.
     */
    var activityType: Int? = null
    /**
     * Nullable, so callers must cope with an activity that arrives without its details.
     */
    var baseActivityInfo: BaseActivityInfo? = null
    var url: String? = null
    /**
     * Non-null with default "0", so reads need no null check when the payload leaves this field
     * out.
     */
    @set:JSONField(name = "isShare")
    var isShare: String = """0"""

    /** 100002: an activity in progress, which the discount editor ends rather than deletes. */
    var activityTypeId: Int? = null


    /**
     * Held as a field of the Serializable outer class, so this class and everything it holds must
     * stay Serializable too.
     */
    class BaseActivityInfo : Serializable {
        /**
         * 参加活动商品
         */
        var goodsList: List<Goods>? = null

        /**
         * id	number
         * 营销活动id
         *
         */
        var id: Int? = null

        /**
         * activityBusiness	string
         * 营业id
         */
        var activityBusiness: String? = null
        /**
         * activityName	string
         * 活动名称
         *
         */
        var activityName: String? = null


        /**
         * activityType
         * number
         * 活动类型   (1满减2 打折query3 换购4 优惠卷)
         */
        var activityType: Int? = null
        /**
         * type
         * number
         * 配置类型（营销活动特有） 1 折扣门槛 2 数量门槛
         *
         */
        var type: Int? = null
        /**
         * activityState	number
         * 活动状态  0未开始 1进行中，2已结束
         *
         */
        var activityState: Int? = null
        /**
         * startTime
         * number
         * 开始时间
         */
        var startTime: Long? = null
        /**
         * endTime
         * number
         * 结束时间
         */
        var endTime: Long? = null
        /**
         * consumeState	number
         * 参与活动商品消费状态 -1不支持消费状态 0消费不失效 1消费失效
         */
        var consumeState: Int? = null
        /**
         * 配置规则
         */
        var rule: List<Rule>? = null
        /**
         * gift	string
         * 赠品名称
         *
         */
        var gift: String? = null

        /**
         * goodsCount	number
         * 参与活动商品数量
         */
        var goodsCount: Int? = null
        /**
         * fullPrice	number
         * 满减金额
         */
        var fullPrice: Double? = null
        /**
         * condition	number
         * 条件
         */
        var condition: Double? = null
        /**
         * deductionMoney	number
         * 抵扣金额
         */
        var deductionMoney: Double? = null
        /**
         * discount	number
         * 打折
         */
        var discount: Double? = null
        /**
         * tokenNum	number
         * 换购数量
         */
        var tokenNum: Int? = null
        /**
         * ticketMoney	number
         * 返代金卷面额
         */
        var ticketMoney: Double? = null
        /**
         * consumeGetScore	number
         * 消费获得积分
         *
         */
        var consumeGetScore: Double? = null
        /**
         * rebateStock	number
         * 返利商品库存
         */
        var rebateStock: Int? = null

        var todaySurplusStock: Int? = null
        /**
         * limit	number
         * 返利商品单笔限购
         */
        var limit: Int? = null
        /**
         * rebate	number
         * 返利金额
         */
        var rebate: Double? = null


        /**
         * fastjson reads and writes this field under the key "isLimitStock", whatever the Kotlin
         * property is called.
         */
        @JSONField(name = "isLimitStock")
        var mIsLimitStock: String? = null
        /**
         * rebatePerLimit	number
         * 返利商品活动总限购数量
         */
        var rebatePerLimit: Int? = null
        var maxNum: Int? = null

        /**
         * createTime	number
         * 创建时间
         */
        var createTime: Int? = null
    }


    /**
     * Must stay Serializable because BaseActivityInfo holds a list of these.
     */
    class Rule : Serializable {
        /**
         * amount	number
         * 条件值
         * num	number
         * 奖励值
         * type	number
         * 1 配置 2 阶梯
         */
        var amount: Int? = null
        var num: Int? = null
        /**
         * 1 means configured, 2 means tiered.
         */
        var type: Int? = null
    }

    /**
     * price and rebatePrice are strings, so they must be parsed before any arithmetic.
     */
    class Goods : Serializable {
        /**
         * goodsId	string
         * 商品id
         */
        var goodsId: String? = null
        /**
         * goodsPath	string
         * 商品图片
         *
         */
        var goodsPath: String? = null

        /**
         * goodsName	string
         * 商品名称
         */
        var goodsName: String? = null

        /**
         * price	string
         * 原价
         */
        var price: String? = null
        /**
         * rebatePrice	string
         * 返利后价格
         */
        var rebatePrice: String? = null

        override fun toString(): String {
            return "Goods(goodsId=$goodsId, goodsName=$goodsName, goodsPath=$goodsPath, price=$price, rebatePrice=$rebatePrice)"
        }
    }
}
