/*
 * Declares the callbacks through which the merchant-activity model reports results back. Calls
 * that return data take one parsed bean or a mutable list. Write operations take no argument and
 * only signal completion. Methods with an empty body are optional to implement, while methods with
 * no body must be written by every implementation. Message and toast handling come from
 * BaseMainHandler.
 */
package com.mitario.takeout.mvp.merchant.active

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
import com.mitario.takeout.mvp.BaseMainHandler

interface ActiveHandler: BaseMainHandler {

    /**
     * The empty default body lets an implementer skip this callback; if it is not overridden, the
     * event does nothing.
     */
    fun activityDeleteH() {}

    fun activityResultH(activityResultBean: ActivityResultBean) {}

    fun activityQueryH(activityQueryBean: ActivityQueryBean) {}

    fun activityAddH() {}

    fun activityRuleH(activityRuleBean: ActivityRuleBean) {}

    /**
     * Methods without a body, such as this one, are abstract, so any implementing object must
     * override each of them or it will not compile.
     */
    fun getGiftListH(mutableList: MutableList<GiftBean>)
    fun createGiftH()
    fun deleteGiftH()
    fun getGiftInfoH(giftInfoBean: GiftInfoBean)
    fun queryNewCustomerDiscountH(newCustomerDiscount: NewCustomerDiscount)
    fun getGiftStatisticsH(giftStatisticBean: GiftStatisticBean)
    fun queryNewCustomerDiscountStaticsH(newCustomerDiscountStatisticBean: NewCustomerDiscountStatisticBean)
    fun addNewCustomerDiscountH()
    fun valiGoodsH(valiGoodsBean: ValiGoodsBean)
    fun updateGiftInfoH()
    fun updateNewCustomerDiscountH()

    fun activityUpdateH() {

    }

    fun activityCustomerDiscountQueryH() {}
    fun activityCustomerDiscountStaticsH() {}
    fun activityCustomerDiscountUpdateH() {}
    fun activityCustomerDiscountAddH() {}

    fun activityAllH(activeList: MutableList<ActivityAllBean>)
    fun enoughDiscountActiveDeleteH()//删除活动
    fun fullReductionInfoH(allEnoughDiscountBean: AllEnoughDiscountBean)//满减活动信息

    fun getGiftInfoInfoH(giftInfoInfoBean: GiftInfoInfoBean)

    /**
     * Both overrides only delegate to BaseMainHandler's implementations, so behaviour stays the
     * same unless an implementer overrides them again.
     */
    override fun singleHandler(msg: String, flag: Boolean) {
        super.singleHandler(msg, flag)
    }

    override fun showToast(msg: String) {
        super.showToast(msg)
    }
}
