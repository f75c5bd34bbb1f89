/*
 * Connects the merchant activity screen to its model in a round trip. The view calls a P method
 * with an Android Context and a request bean or plain ids, and the presenter forwards it unchanged
 * to the matching ActiveModel method. The model later answers through the anonymous ActiveHandler
 * held in activeHandler, which turns each callback into the view's matching method, so results
 * flow model, handler, view without the presenter touching the data. Each forward uses view?., so
 * a reply that arrives when no view is attached is dropped.
 */
package com.mitario.takeout.mvp.merchant.active

import android.content.Context

import client.xiudian_overseas.base.mvp.handler.BaseHandler
import client.xiudian_overseas.base.mvp.presenter.BasePresenter

import com.torsavan.provider.been.http.ActivityAddHttpBean
import com.torsavan.provider.been.http.ActivityDeleteHttpBean
import com.torsavan.provider.been.http.ActivityQueryHttpBean
import com.torsavan.provider.been.http.ActivityResultHttpBean
import com.torsavan.provider.been.http.ActivityRuleHttpBean
import com.torsavan.provider.been.http.CreateGiftHttpBean
import com.torsavan.provider.been.http.GiftDeleteHttpBean
import com.torsavan.provider.been.http.GiftListHttpBean
import com.torsavan.provider.been.http.NewCustomerHttpBean
import com.torsavan.provider.been.http.NewCustomerStatistic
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

import java.util.ArrayList

class ActivePresenter: BasePresenter<ActiveView>() {

    /**
     * This anonymous ActiveHandler is given to the model. It is declared above activeModel and the
     * init block because Kotlin runs property initializers and init blocks in source order, and
     * init reads this field.
     */
    private val activeHandler = object : ActiveHandler {
        // These four discount callbacks only call the interface's empty defaults, so their events
        // are not passed on to the view.
        override fun activityCustomerDiscountAddH() {
            super.activityCustomerDiscountAddH()
        }

        override fun activityCustomerDiscountQueryH() {
            super.activityCustomerDiscountQueryH()
        }

        override fun activityCustomerDiscountStaticsH() {
            super.activityCustomerDiscountStaticsH()
        }

        override fun activityCustomerDiscountUpdateH() {
            super.activityCustomerDiscountUpdateH()
        }

        // Keeps BaseMainHandler's own handling of single messages rather than routing them to the
        // view.
        override fun singleHandler(msg: String, flag: Boolean) {
            super.singleHandler(msg, flag)
        }



        // Each override from here on passes the model's result, or just the completion signal,
        // straight to the view; the safe call makes it a no-op when no view is attached.
        override fun activityAddH() {
            view?.activityAddV()
        }

        override fun activityQueryH(activityQueryBean: ActivityQueryBean) {
            view?.activityQueryV(activityQueryBean)
        }

        override fun activityResultH(activityResultBean: ActivityResultBean) {
            view?.activityResultV(activityResultBean)
        }

        override fun getGiftListH(mutableList: MutableList<GiftBean>) {
            view?.getGiftListV(mutableList)
        }

        override fun createGiftH() {
            view?.createGiftV()
        }

        override fun deleteGiftH() {
            view?.deleteGiftV()
        }

        override fun getGiftInfoH(giftInfoBean: GiftInfoBean) {
            view?.getGiftInfoV(giftInfoBean)
        }

        override fun getGiftStatisticsH(giftStatisticBean: GiftStatisticBean) {
            view?.getGiftStatisticsV(giftStatisticBean)
        }

        override fun queryNewCustomerDiscountH(newCustomerDiscount: NewCustomerDiscount) {
            view?.queryNewCustomerDiscountV(newCustomerDiscount)
        }

        override fun queryNewCustomerDiscountStaticsH(newCustomerDiscountStatisticBean: NewCustomerDiscountStatisticBean) {
            view?.queryNewCustomerDiscountStaticsV(newCustomerDiscountStatisticBean)
        }

        override fun updateNewCustomerDiscountH() {
            view?.updateNewCustomerDiscountV()
        }

        override fun addNewCustomerDiscountH() {
            view?.addNewCustomerDiscountV()
        }

        // The received bean is passed on to the view's own validation callback.
        override fun valiGoodsH(valiGoodsBean: ValiGoodsBean) {
            view?.valiGoodsH(valiGoodsBean)
        }

        override fun updateGiftInfoH() {
            view?.updateGiftInfoV()
        }

        override fun activityAllH(activeList: MutableList<ActivityAllBean>) {
            view?.activityAllV(activeList)
        }

        override fun enoughDiscountActiveDeleteH() {
            view?.enoughDiscountActiveDeleteV()
        }

        override fun fullReductionInfoH(allEnoughDiscountBean: AllEnoughDiscountBean) {
            view?.fullReductionInfoV(allEnoughDiscountBean)
        }

        override fun getGiftInfoInfoH(giftInfoInfoBean: GiftInfoInfoBean) {
            view?.getGiftInfoInfoV(giftInfoInfoBean)
        }

        override fun activityRuleH(activityRuleBean: ActivityRuleBean) {
            view?.activityRuleV(activityRuleBean)
        }

        override fun activityDeleteH() {
            view?.activityDeleteV()
        }

        // Overrides without calling super, so toast text from the model goes to the view's
        // showToast instead of the inherited implementation.
        override fun showToast(msg: String) {
            view?.showToast(msg)
        }

        override fun activityUpdateH() {
            view?.activityUpdateV()
        }
    }

    /**
     * The model comes from BasePresenter's createModel and is cast back to ActiveModel; the cast
     * throws if createModel returns any other type.
     */
    private val activeModel = createModel(ActiveModel()) as ActiveModel

    init {
        // Hands the handler to the model once, when the presenter is constructed, so every later
        // reply comes back through the overrides above.
        activeModel.setModelHandler(activeHandler as BaseHandler)

    }

    /**
     * The request bean is forwarded as is; no field is checked here.
     */
    fun activityAddP(context: Context, activityAddHttpBean: ActivityAddHttpBean) {
        activeModel.activityAddM(context, activityAddHttpBean)
    }

    fun activityQueryP(context: Context, activityQueryHttpBean: ActivityQueryHttpBean) {
        activeModel.activityQueryM(context, activityQueryHttpBean)
    }

    /**
     * Update reuses the add request type, ActivityAddHttpBean, so one bean shape serves both
     * adding and updating an activity.
     */
    fun activityUpdateP(context: Context, activityAddHttpBean: ActivityAddHttpBean) {
        activeModel.activityUpdateM(context, activityAddHttpBean)
    }

    fun activityRuleP(context: Context, activityRuleHttpBean: ActivityRuleHttpBean) {
        activeModel.activityRuleM(context, activityRuleHttpBean)
    }

    fun activityResultP(context: Context, activityResultHttpBean: ActivityResultHttpBean) {
        activeModel.activityResultM(context, activityResultHttpBean)
    }

    fun activityDeleteP(context: Context, activityDeleteHttpBean: ActivityDeleteHttpBean) {
        activeModel.activityDeleteM(context, activityDeleteHttpBean)
    }
    fun getGiftListP(context: Context,giftListHttpBean: GiftListHttpBean){
        activeModel.getGiftListM(context,giftListHttpBean)
    }
    /**
     * Gift detail is fetched by gift_id alone; the bean returns through getGiftInfoH.
     */
    fun getGiftInfoP(context: Context,gift_id: String){
        activeModel.getGiftInfoM(context,gift_id)
    }
    /**
     * The id and both time bounds are passed as strings without parsing, so their format is left
     * to the model.
     */
    fun getGiftStatisticsP(context: Context,gift_id: String,start_time: String,end_time: String){
        activeModel.getGiftStatisticsM(context,gift_id, start_time, end_time)
    }
    fun createGiftP(context: Context,createGiftHttpBean: CreateGiftHttpBean){
        // The model's create method is called createGiftP, and completion arrives through
        // createGiftH with no data.
        activeModel.createGiftP(context,createGiftHttpBean)
    }
    fun updateGiftInfoP(context: Context,createGiftHttpBean: CreateGiftHttpBean){
        activeModel.updateGiftInfoM(context,createGiftHttpBean)
    }


    /**
     * Needs no request bean; only the Context is passed, and the result arrives through
     * queryNewCustomerDiscountH.
     */
    fun queryNewCustomerDiscountP(context: Context){
        activeModel.queryNewCustomerDiscountM(context)
    }
    fun queryNewCustomerDiscountStaticsP(context: Context,newCustomerStatistic: NewCustomerStatistic){
        activeModel.queryNewCustomerDiscountStaticsM(context, newCustomerStatistic)
    }
    /**
     * Add and update share NewCustomerHttpBean, and each signals completion with no data through
     * its own handler callback.
     */
    fun addNewCustomerDiscountP(context: Context,newCustomerHttpBean: NewCustomerHttpBean){
        activeModel.addNewCustomerDiscountM(context, newCustomerHttpBean)
    }
    fun updateNewCustomerDiscountP(context: Context,newCustomerHttpBean: NewCustomerHttpBean){
        activeModel.updateNewCustomerDiscountM(context, newCustomerHttpBean)
    }
    fun deleteGiftP(context: Context,giftDeleteHttpBean: GiftDeleteHttpBean){
        activeModel.deleteGiftM(context, giftDeleteHttpBean)
    }
    /**
     * Both filters default to an empty string, and a null passed explicitly is also turned into
     * one by the elvis operator, so the model never receives null; for example activityAllP(ctx,
     * null, "1") sends "" and "1".
     */
    fun activityAllP(context: Context,
                     activityType:String? ="",
                     activityState:String? ="" ){
       activeModel.activityAllM(context, activityType?:"", activityState?:"")
    }
    /**
     * Several full-reduction activities can be deleted in one call by passing their integer ids;
     * the reply is only a completion signal through enoughDiscountActiveDeleteH.
     */
    fun enoughDiscountActiveDeleteP(context: Context,ids: ArrayList<Int>){
        activeModel.enoughDiscountActiveDeleteM(context,ids)
    }
    /**
     * Looks up one full-reduction activity by its string id; the AllEnoughDiscountBean comes back
     * through fullReductionInfoH.
     */
    fun fullReductionInfoP(context: Context,id: String){
        activeModel.fullReductionInfoM(context, id)
    }

    /**
     * An id-based gift lookup answered through getGiftInfoInfoH with a GiftInfoInfoBean, unlike
     * getGiftInfoP, which yields a GiftInfoBean.
     */
    fun getGiftInfoInfoP(context: Context,id: String){
        activeModel.getGiftInfoInfoM(context, id)
    }
}
