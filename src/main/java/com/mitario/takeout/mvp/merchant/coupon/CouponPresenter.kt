/*
 * Coupon presenter typed to CouponView that adds nothing to BasePresenter.
 */
package com.mitario.takeout.mvp.merchant.coupon

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

class CouponPresenter : BasePresenter<CouponView>() {
}
