/*
 * Holds a shop's settlement account state: funding type, whether an account is bound, and the bind
 * details.
 */
package com.mitario.takeout.been.json

import java.io.Serializable

/**
 * 结算
 */
class ShopSettleAccountBean : Serializable {
    var fundding_type //资助类型
            : String? = null

    var bind_status //是否绑定结算账户
            : Boolean? = null

    var bind_info: BindInfoBean? = null

}
