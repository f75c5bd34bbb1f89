/*
 * Uses the same field names as AdvanceInfo but different types: money is a String, several times
 * and codes are Int, and ext1 to ext3 are Any. It is not Parcelable, so it cannot stand in for
 * AdvanceInfo.
 */
package com.mitario.takeout.been.json.advance

class PostageBean{
	var afterAmount: Double? = null
	var beforeAmount: Double? = null
	var completeTime: Int? = null
	var createTime: Int? = null
	var distributionPlatform: Int? = null
	var distributionType: Int? = null
	var ext1: Any? = null
	var ext2: Any? = null
	var ext3: Any? = null
	var goodsNum: Int? = null
	var id: String? = null
	var money: String? = null
	var objectId: String? = null
	var objectType: Int? = null
	var payMethod: Int? = null
	var payTime: Int? = null
	var remarks: String? = null
	var shopId: Int? = null
	var symbol: Int? = null
	var transId: String? = null
	var type: String? = null
	var typeDesc: String? = null
}
