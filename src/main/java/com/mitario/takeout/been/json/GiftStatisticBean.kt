package com.mitario.takeout.been.json

/**
 * The count, average and money are described as Int and Decimal but stored as strings.
 */
class GiftStatisticBean{
    var total_count:String?=null//	总赠品份数	Int
    var total_avg:String?=null//	总均价	Decimal
    var total_money:String?=null//	总金额	Decimal
    var info:MutableList<GiftInfo>?=null//	月份统计信息	Array
}
