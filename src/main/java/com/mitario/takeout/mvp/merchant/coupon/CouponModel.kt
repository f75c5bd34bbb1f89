/*
 * Coupon model bound to CouponHandler, whose getHttp override does nothing.
 */
package com.mitario.takeout.mvp.merchant.coupon

import client.xiudian_overseas.base.mvp.model.BaseModel

class CouponModel : BaseModel<CouponHandler>() {
    override fun getHttp() {
    }


}
