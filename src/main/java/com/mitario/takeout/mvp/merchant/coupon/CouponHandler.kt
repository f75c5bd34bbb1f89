/*
 * Declares a coupon handler type that adds no methods to BaseHandler.
 */
package com.mitario.takeout.mvp.merchant.coupon

import client.xiudian_overseas.base.mvp.handler.BaseHandler

interface CouponHandler :BaseHandler{


}
