/*
 * Declares the callbacks that deliver results for activities, gifts, full-reduction activities and
 * new-customer discounts to a screen. Every method on ActiveView has an empty default body, so an
 * implementing view overrides only the callbacks it uses, and the rest do nothing. Methods without
 * parameters only signal that an action finished. Methods with a parameter hand over the result
 * bean of a query.
 */
package com.mitario.takeout.mvp.merchant.active

import client.xiudian_overseas.base.mvp.view.IBaseView
import com.mitario.takeout.been.json.ActivityQueryBean
import com.mitario.takeout.been.json.ActivityResultBean
import com.mitario.takeout.been.json.ActivityRuleBean
import com.mitario.takeout.been.json.GiftBean
import com.mitario.takeout.been.json.GiftInfoBean
import com.mitario.takeout.been.json.GiftStatisticBean
import com.mitario.takeout.been.json.NewCustomerDiscount
import com.mitario.takeout.been.json.NewCustomerDiscountStatisticBean
import com.mitario.takeout.been.json.ValiGoodsBean
import com.mitario.takeout.been.json.active.ActivityAllBean
import com.mitario.takeout.been.json.active.AllEnoughDiscountBean
import com.mitario.takeout.been.json.active.GiftInfoInfoBean

interface ActiveView : IBaseView {


    /**
     * Receives the list of all activities as ActivityAllBean items.
     */
    fun activityAllV(activeList: MutableList<ActivityAllBean>) {}

    /**
     * 查询活动规则
     * @param activityRuleBean
     */
    fun activityRuleV(activityRuleBean: ActivityRuleBean) {}

    /**
     * 新增活动
     */
    fun activityAddV() {}

    /**
     * 修改活动
     */
    fun activityUpdateV() {}

    /**
     * 查询活动详情
     */
    fun activityResultV(activityResultBean: ActivityResultBean) {}

    /**
     * 删除活动
     */
    fun activityDeleteV() {}

    /**
     * Delivers an ActivityQueryBean result. Like the other callbacks, it does nothing unless
     * overridden.
     */
    fun activityQueryV(activityQueryBean: ActivityQueryBean) {}

    /**
     * The gift create, delete and update callbacks carry no data and only signal completion. The
     * gift list, statistics and info callbacks deliver their beans.
     */
    fun createGiftV() {}

    fun deleteGiftV() {}

    fun getGiftListV(mutableList: MutableList<GiftBean>) {}

    fun getGiftStatisticsV(giftStatisticBean: GiftStatisticBean) {}

    fun getGiftInfoV(giftInfoBean: GiftInfoBean){}

    fun updateGiftInfoV(){}

    /**
     * Delivers the ValiGoodsBean result. Its default body is empty, like every callback here.
     */
    fun valiGoodsH(valiGoodsBean: ValiGoodsBean){}

    fun getGiftInfoInfoV(giftInfoInfoBean: GiftInfoInfoBean){}


    /**
     * 查询满减活动列表
     */
    fun fullReductionInfoV(allEnoughDiscountBean: AllEnoughDiscountBean) {}

    /**
     * 删除满减活动
     */
    fun enoughDiscountActiveDeleteV() {}

    /**
     * 添加新客减免活动
     */
    fun addNewCustomerDiscountV() {}

    /**
     * 查询新客减免
     */
    fun queryNewCustomerDiscountV(newCustomerDiscount : NewCustomerDiscount){}

    /**
     * 修改新客减免
     */
    fun updateNewCustomerDiscountV(){}

    /**
     * 新客减免统计查询
     */
    fun queryNewCustomerDiscountStaticsV(newCustomerDiscountStatisticBean: NewCustomerDiscountStatisticBean){}

}
