/*
 * Hosts the screen built from the activity_setting_qr layout inside the base MVP activity, and
 * pairs it with a MerchantPresenter that createPresenter hands back. Presenter results come back
 * through the MerchantView callbacks. Each callback overridden here passes its arguments straight
 * to the default body that MerchantView declares, so the screen adds no handling of its own.
 * initIntentData and initView are empty, so the screen reads nothing from its Intent and binds no
 * widgets.
 */
package com.mitario.takeout.ui.activity.merchant.open_status

import android.content.Intent

import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.mitario.takeout.R
import com.mitario.takeout.been.json.AccountInfoListBean
import com.mitario.takeout.been.json.AccountsCountBean
import com.mitario.takeout.been.json.AgreementInfoBean
import com.mitario.takeout.been.json.AllPrinterBrandBean
import com.mitario.takeout.been.json.AreaBean
import com.mitario.takeout.been.json.CardScoreBean
import com.mitario.takeout.been.json.ChartBean
import com.mitario.takeout.been.json.CommentListBean
import com.mitario.takeout.been.json.FinanceCountInTimeBean
import com.mitario.takeout.been.json.GiftBean
import com.mitario.takeout.been.json.GoodsFinancialListBean
import com.mitario.takeout.been.json.ListGoodsSaleStatisticsListBean
import com.mitario.takeout.been.json.MerchantExtBean
import com.mitario.takeout.been.json.RevenueBean
import com.mitario.takeout.been.json.ShopAccountDetailsBean
import com.mitario.takeout.been.json.ShopCateBean
import com.mitario.takeout.been.json.ShopInSpreadDailyCountBean
import com.mitario.takeout.been.json.ShopInfoBean
import com.mitario.takeout.been.json.ShopNoticeBean
import com.mitario.takeout.been.json.ShopStatisticsByTimeBean
import com.mitario.takeout.been.json.StatisticsBean
import com.mitario.takeout.been.json.SumStatisticBean
import com.mitario.takeout.been.json.TicketListBean
import com.mitario.takeout.been.json.active.ActivityAllBean
import com.mitario.takeout.been.json.active.ActivityCountBean
import com.mitario.takeout.been.json.active.RebateGoodsBean
import com.mitario.takeout.been.json.setting.MerchantSettingBean
import com.mitario.takeout.mvp.merchant.CenterActivityBean
import com.mitario.takeout.mvp.merchant.DictCodeToShopShare
import com.mitario.takeout.mvp.merchant.MerchantPresenter
import com.mitario.takeout.mvp.merchant.MerchantView

/**
 * The activity is its own MerchantView, so presenter results are delivered to this instance.
 * BaseMvpActivity is given the same view and presenter types that createPresenter returns.
 */
class SettingQRActivity : BaseMvpActivity<MerchantView, MerchantPresenter>(), MerchantView {
    /**
     * Returns the layout resource id. The value must name a layout resource, and here it is
     * activity_setting_qr.
     */
    override fun initLayoutView(): Int {
        return R.layout.activity_setting_qr
    }

    /**
     * Builds a new MerchantPresenter on every call, and nothing in this class keeps a reference to
     * it.
     */
    override fun createPresenter(): MerchantPresenter = MerchantPresenter()

    /**
     *  初始化 调取的 Intent 的数据
     * @param intent Intent
     */
    override fun initIntentData(intent: Intent) {


    }

    /**
     * 初始化视图
     */
    override fun initView() {

    }


    /**
     * super<MerchantView> picks MerchantView's default body by name. The call compiles only
     * because that interface gives this member a body, so the override handles the result exactly
     * as the default does.
     */
    override fun getShopInfoV(shopInfoBean: ShopInfoBean) {

        super<MerchantView>.getShopInfoV(shopInfoBean)
    }

    /**
     * This callback follows the same pattern as its neighbours. To react to the finance count, add
     * handling before the forwarding call or replace it. Removing the call also drops whatever the
     * default does.
     */
    override fun getShopFinanceCountInTimeV(financeCountInTimeBean: FinanceCountInTimeBean) {
        super<MerchantView>.getShopFinanceCountInTimeV(financeCountInTimeBean)
    }


    override fun getRevenueV(revenueBean: RevenueBean) {


        super<MerchantView>.getRevenueV(revenueBean)
    }

    override fun getShopInSpreadDailyCountV(revenueBean: ShopInSpreadDailyCountBean) {


        super<MerchantView>.getShopInSpreadDailyCountV(revenueBean)
    }

    override fun getGoodsV(revenueBean: GoodsFinancialListBean) {


        super<MerchantView>.getGoodsV(revenueBean)
    }

    override fun getAgreementByStoreV(agreementInfoBean: AgreementInfoBean) {


        super<MerchantView>.getAgreementByStoreV(agreementInfoBean)
    }

    /**
     * The list is passed by reference, so the default receives the same list object. Any change
     * made to it before forwarding would be visible there.
     */
    override fun getShopCateV(cateList: MutableList<ShopCateBean>) {


        super<MerchantView>.getShopCateV(cateList)
    }

    override fun accountsCountV(accountsCountBean: AccountsCountBean) {


        super<MerchantView>.accountsCountV(accountsCountBean)
    }

    override fun accountInfoV(accountInfoListBean: AccountInfoListBean) {

        super<MerchantView>.accountInfoV(accountInfoListBean)
    }

    override fun getShopNoticeV(shopNoticeBean: ShopNoticeBean) {


        super<MerchantView>.getShopNoticeV(shopNoticeBean)
    }

    override fun getShopNoticeListV(noticeList: MutableList<ShopNoticeBean>) {


        super<MerchantView>.getShopNoticeListV(noticeList)
    }

    /**
     * Takes no arguments, so the default learns only that the call happened.
     */
    override fun saveShopInfoV() {


        super<MerchantView>.saveShopInfoV()
    }

    override fun queryAllPrinterBrandV(printerBrandList: MutableList<AllPrinterBrandBean>) {


        super<MerchantView>.queryAllPrinterBrandV(printerBrandList)
    }

    /**
     * The count arrives as a String, not a number. Any arithmetic on it would first need a parse,
     * and that parse can fail on text that is not numeric.
     */
    override fun getNoReadNoticeV(countMessage: String) {


        super<MerchantView>.getNoReadNoticeV(countMessage)
    }

    override fun getAllAreaV(areaList: MutableList<AreaBean>) {


        super<MerchantView>.getAllAreaV(areaList)
    }


    /**
     * data is a plain Boolean and is forwarded unchanged. Both true and false reach the default,
     * and nothing here branches on the value.
     */
    override fun addPrintingV(data: Boolean) {


        super<MerchantView>.addPrintingV(data)
    }

    override fun enoughDiscountActiveDeleteV() {


        super<MerchantView>.enoughDiscountActiveDeleteV()
    }

    override fun customerDiscountDeleteV() {


        super<MerchantView>.customerDiscountDeleteV()
    }

    override fun customerDiscountUpdateV() {


        super<MerchantView>.customerDiscountUpdateV()

    }

    override fun customerDiscountAddV() {


        super<MerchantView>.customerDiscountAddV()
    }


    /**
     * The settings bean is forwarded as received. Nothing on this screen reads its fields or keeps
     * it, so later callbacks cannot see it unless the default stores it.
     */
    override fun getMerchantSettingInfoV(merchantSettingBean: MerchantSettingBean) {


        super<MerchantView>.getMerchantSettingInfoV(merchantSettingBean)
    }

    override fun ticketUpdateV() {


        super<MerchantView>.ticketUpdateV()
    }

    override fun ticketAddV() {


        super<MerchantView>.ticketAddV()
    }

    override fun queryMarketByStateV(ticketListBean: TicketListBean) {


        super<MerchantView>.queryMarketByStateV(ticketListBean)
    }

    /**
     * The dictionary entries reach the default in the order they arrived; this method neither
     * filters nor sorts them.
     */
    override fun queryDictByDictCodeToShopShareV(dictList: MutableList<DictCodeToShopShare>) {


        super<MerchantView>.queryDictByDictCodeToShopShareV(dictList)
    }

    override fun shopBasicInfoAddV() {


        super<MerchantView>.shopBasicInfoAddV()
    }

    override fun createShopLabelV() {


        super<MerchantView>.createShopLabelV()
    }

    override fun getFinanceCommissionV() {


        super<MerchantView>.getFinanceCommissionV()
    }


    /**
     * The comment list is handed on whole. Any paging or merging with earlier pages would have to
     * be done by the default or added here.
     */
    override fun getCommentListV(commentListBean: CommentListBean) {


        super<MerchantView>.getCommentListV(commentListBean)
    }

    override fun deleteGiftV() {


        super<MerchantView>.deleteGiftV()
    }

    override fun getCardScoreRuleV(rule: CardScoreBean) {


        super<MerchantView>.getCardScoreRuleV(rule)
    }

    override fun saveCardScoreRuleV() {


        super<MerchantView>.saveCardScoreRuleV()
    }

    override fun getShopExtV(extBean: MerchantExtBean) {


        super<MerchantView>.getShopExtV(extBean)
    }

    /**
     * Takes no arguments, like the other delete and update callbacks here, so only the fact of the
     * call is forwarded.
     */
    override fun removeByIdsV() {


        super<MerchantView>.removeByIdsV()
    }

    override fun listCommentAppealsV() {


        super<MerchantView>.listCommentAppealsV()
    }

    override fun replyShopCommenV() {


        super<MerchantView>.replyShopCommenV()
    }

    override fun replyGoodsCommentV() {


        super<MerchantView>.replyGoodsCommentV()
    }

    override fun changeCommentLogStateV() {


        super<MerchantView>.changeCommentLogStateV()
    }

    /**
     * The account details are passed as a mutable list, so the default sees the same list object.
     * An empty list is forwarded the same way as a filled one.
     */
    override fun shopAccountDetailsV(accountDetailsList: MutableList<ShopAccountDetailsBean>) {


        super<MerchantView>.shopAccountDetailsV(accountDetailsList)
    }

    override fun getGiftListV(giftList: MutableList<GiftBean>) {


        super<MerchantView>.getGiftListV(giftList)
    }

    override fun getRebateActivityListV(rebateGoodsBeans: MutableList<RebateGoodsBean>) {


        super<MerchantView>.getRebateActivityListV(rebateGoodsBeans)
    }

    override fun getRebateActivityInfoV(rebateGoodsBeans: RebateGoodsBean) {


        super<MerchantView>.getRebateActivityInfoV(rebateGoodsBeans)
    }

    override fun createRebateGoodsV() {


        super<MerchantView>.createRebateGoodsV()
    }

    /**
     * This is the form with no arguments. It and the overload below have separate default bodies,
     * so handling added to one does not cover the other.
     */
    override fun saveRebateActivityV() {


        super<MerchantView>.saveRebateActivityV()
    }

    /**
     * del is passed to the default as it stands, whether it is empty or not. This method checks
     * nothing about it.
     */
    override fun saveRebateActivityV(del: String) {


        super<MerchantView>.saveRebateActivityV(del)
    }

    /**
     * The chart entries are forwarded without being changed, so their order and count stay exactly
     * as the presenter supplied them.
     */
    override fun incomeStaticsChartsV(chartList: MutableList<ChartBean>) {


        super<MerchantView>.incomeStaticsChartsV(chartList)
    }

    override fun getStatisticsV(statisticsBean: StatisticsBean) {


        super<MerchantView>.getStatisticsV(statisticsBean)
    }

    override fun sumStatisticV(sumStatisticBean: SumStatisticBean) {


        super<MerchantView>.sumStatisticV(sumStatisticBean)
    }

    override fun getShopStatisticsByTimeV(shopStatisticsByTimeBean: ShopStatisticsByTimeBean) {


        super<MerchantView>.getShopStatisticsByTimeV(shopStatisticsByTimeBean)
    }

    /**
     * The sale statistics arrive as a single list bean rather than a MutableList, and that bean is
     * forwarded unchanged.
     */
    override fun listGoodsSaleStatisticsV(count: ListGoodsSaleStatisticsListBean) {


        super<MerchantView>.listGoodsSaleStatisticsV(count)
    }

    override fun activityCountV(activityCountBean: ActivityCountBean) {


        super<MerchantView>.activityCountV(activityCountBean)
    }

    /**
     * An empty activity list reaches the default just as a filled one does, since no size check is
     * made here.
     */
    override fun activityAllV(activeList: MutableList<ActivityAllBean>) {


        super<MerchantView>.activityAllV(activeList)
    }

    /**
     * type reaches the default together with the list, unchanged. Nothing here branches on it, so
     * each value of type gets the same path.
     */
    override fun getCenterActivityH(centerActivityList: MutableList<CenterActivityBean>, type: Int) {


        super<MerchantView>.getCenterActivityH(centerActivityList, type)
    }
}
