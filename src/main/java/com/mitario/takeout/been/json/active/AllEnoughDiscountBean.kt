package com.mitario.takeout.been.json.active

import com.mitario.takeout.mvp.merchant.CenterActivityBean
import com.torsavan.provider.been.http.RuleBean
import java.io.Serializable

/**
 * The amount-off activity of ActivityAllBean (满减); times are Unix seconds.
 */
class AllEnoughDiscountBean : Serializable {
    var activityName: String? = null
    var activityBusiness: String? = null
    var type: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var rule: List<RuleBean>? = null
    var goodsList: List<CenterActivityBean.Goods>? = null
}
