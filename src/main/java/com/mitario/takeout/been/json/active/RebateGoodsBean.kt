package com.mitario.takeout.been.json.active

import com.mitario.takeout.been.json.ProductBean
import java.io.Serializable

/**
 * Serializable. A non-null goods list must hold serializable ProductBean items. Amounts, limits
 * and times are all kept as strings.
 */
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
}
