/*
 * Callback that receives the chosen cancellation reason, which may be null.
 */
package com.mitario.takeout.ui.view

import com.torsavan.provider.been.http.OrderOtherCancleBean

/**
 *     desc   : 取消订单原因的选择结果（DialogOrderCancelReson 回调）
 */
interface ResonInter {
    fun resultInfo(bean: OrderOtherCancleBean?)
}
