/*
 * Coupon view contract with no methods beyond those of IBaseView.
 */
package com.mitario.takeout.mvp.merchant.coupon

import client.xiudian_overseas.base.mvp.view.IBaseView

interface CouponView :IBaseView {
}
