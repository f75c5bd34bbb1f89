package com.torsavan.provider.been.http

import java.io.Serializable

/**
 * One step of a discount rule: from num items on, type "1" takes amount as a discount rate
 * (满2件9折), type "2" takes amount off (满3件减5). Serializable, as part of AllEnoughDiscountBean.
 */
class RuleBean : Serializable {
    var type: String? = null
    var num: String? = null
    var amount: String? = null
}
