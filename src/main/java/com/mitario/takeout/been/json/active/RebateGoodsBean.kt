/*
 * Holds one rebate activity as nullable strings and turns it into a CenterActivityBean. The
 * conversion parses the numeric and time text and copies each listed product into a goods entry.
 */
package com.mitario.takeout.been.json.active

import com.mitario.takeout.been.json.ProductBean
import com.mitario.takeout.mvp.merchant.CenterActivityBean
import java.io.Serializable

class RebateGoodsBean : Serializable {
    var id: String? = null
    var spread_id: String? = null
    var shop_id: String? = null
    var goods_ids: String? = null
    var rebate_start_time: String? = null
    var rebate_end_time: String? = null
    var create_time: String? = null
    var update_time: String? = null
    var status: String? = null
    var rebate: String? = null
    var rebate_per_limit: String? = null
    var rebate_stock: String? = null
    var rebate_state: String? = null
    var goods: List<ProductBean>? = null
    var activity_business: String? = null

    /** This activity as the "rebateGoodsBean" extra CreateDiscountActiveActivity reads (as CenterActivity hands it). */
    fun toCenterActivityBean() = CenterActivityBean().also { bean ->
        bean.id = id?.toIntOrNull()
        // The nested info takes the same id as the outer bean. Any text that is null or does not
        // parse becomes null rather than throwing: a rebate of "8.5" gives 8.5, while "abc" gives
        // null.
        bean.baseActivityInfo = CenterActivityBean.BaseActivityInfo().apply {
            id = bean.id
            rebate = this@RebateGoodsBean.rebate?.toDoubleOrNull()
            activityBusiness = activity_business
            startTime = rebate_start_time?.toLongOrNull()
            endTime = rebate_end_time?.toLongOrNull()
            rebatePerLimit = rebate_per_limit?.toIntOrNull()
            rebateStock = rebate_stock?.toIntOrNull()
            // A null goods list yields an empty goodsList, never null.
            goodsList = goods.orEmpty().map {
                // Price and rebate are copied from the product as they are, without parsing.
                CenterActivityBean.Goods().apply { goodsId = it.goods_id; goodsName = it.goods_name; goodsPath = it.goods_path; price = it.price; rebatePrice = it.rebate }
            }
        }
    }
}
