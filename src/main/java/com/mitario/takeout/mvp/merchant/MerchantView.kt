/*
 * Declares the callbacks that deliver merchant data and operation results to a screen, covering
 * comments, shop info, statistics, finance, printers, tickets, gifts and rebate or discount
 * activities. Each callback has an empty default body, so an implementing screen overrides only
 * the ones it uses. A result sent to a callback the screen has not overridden is silently dropped.
 * Callbacks with no parameters only signal that an operation finished, while the others hand over
 * the parsed bean or list.
 */
package com.mitario.takeout.mvp.merchant

import com.selmera.client.mvp.BaseMainView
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

/**
 * Extends BaseMainView, so an implementer must also satisfy that interface's members in addition
 * to any of these callbacks it chooses to override.
 */
interface MerchantView : BaseMainView {
    fun getCommentListV(commentListBean: CommentListBean) {}
    /**
     * Like the other parameterless callbacks here, it carries no result, so an override cannot
     * tell what was saved or changed.
     */
    fun replyShopCommenV() {}
    /**
     * The count arrives as a String and is not parsed here, so an override must convert it before
     * doing any arithmetic.
     */
    fun getNoReadNoticeV(num: String) {}
    fun getShopInfoV(shopInfoBean: ShopInfoBean) {}
    fun getMerchantSettingInfoV(merchantSettingBean: MerchantSettingBean) {}
    fun getShopNoticeV(shopNoticeBean: ShopNoticeBean) {}
    fun getShopNoticeListV(mutableList: MutableList<ShopNoticeBean>) {}
    fun getAllAreaV(mutableList: MutableList<AreaBean>) {}
    fun saveShopInfoV() {}
    fun getCardScoreRuleV(scoreBean: CardScoreBean) {}
    fun saveCardScoreRuleV() {}
    fun sumStatisticV(sumStatisticBean: SumStatisticBean) {}
    fun getStatisticsV(statisticsBean: StatisticsBean) {}
    fun shopAccountDetailsV(mutableList: MutableList<ShopAccountDetailsBean>) {}
    fun accountsCountV(accountsCountBean: AccountsCountBean) {}
    fun queryAllPrinterBrandV(mutableList: MutableList<AllPrinterBrandBean>) {}
    /**
     * The Boolean is passed through unchanged, leaving the override to decide what true and false
     * mean for the printer screen.
     */
    fun addPrintingV(isPrinting: Boolean) {}
    fun getShopCateV(mutableList: MutableList<ShopCateBean>) {}
    fun getShopExtV(merchantExtBean: MerchantExtBean) {}
    fun createShopLabelV() {}
    fun getRevenueV(revenueBean: RevenueBean) {}
    fun incomeStaticsChartsV(mutableList: MutableList<ChartBean>) {}
    fun getFinanceCommissionV() {}
    fun getGoodsV(goodsFinancialListBean: GoodsFinancialListBean) {}
    fun getShopFinanceCountInTimeV(financeCountInTimeBean: FinanceCountInTimeBean) {}
    fun accountInfoV(accountInfoListBean: AccountInfoListBean) {}
    fun saveRebateActivityV() {}
    fun removeByIdsV() {}
    fun queryMarketByStateV(ticketListBean: TicketListBean) {}
    fun ticketAddV() {}
    fun ticketUpdateV() {}
    fun getAgreementByStoreV(agreementInfoBean: AgreementInfoBean) {}
    fun getShopInSpreadDailyCountV(shopInSpreadDailyCountBean: ShopInSpreadDailyCountBean) {}
    fun changeCommentLogStateV() {}
    fun listGoodsSaleStatisticsV(list: ListGoodsSaleStatisticsListBean) {}
    fun shopBasicInfoAddV() {}
    /**
     * DictCodeToShopShare is used without an import, so Kotlin resolves it from this same package.
     */
    fun queryDictByDictCodeToShopShareV(mutableList: MutableList<DictCodeToShopShare>) {}
    fun getGiftListV(mutableList: MutableList<GiftBean>) {}
    fun deleteGiftV() {}
    /**
     * The total comes as a separate Int next to the list, so it need not equal the list's size.
     * CenterActivityBean is likewise resolved from this package.
     */
    fun getCenterActivityH(mutableList: MutableList<CenterActivityBean>, total: Int) {}
    fun replyGoodsCommentV() {}
    fun listCommentAppealsV() {}
    fun getShopStatisticsByTimeV(shopStatisticsByTimeBean: ShopStatisticsByTimeBean) {}
    fun getRebateActivityListV(rebateGoodsBeans: MutableList<RebateGoodsBean>) {}
    fun getRebateActivityInfoV(rebateGoodsBeans: RebateGoodsBean) {}
    /**
     * Overloads the parameterless saveRebateActivityV above, and Kotlin picks between them by
     * argument count. Overriding one leaves the other as an empty default, so a screen must
     * override whichever overload its caller actually invokes.
     */
    fun saveRebateActivityV(del: String) {}
    fun customerDiscountAddV() {}
    fun customerDiscountUpdateV() {}
    fun customerDiscountDeleteV() {}
    fun enoughDiscountActiveDeleteV() {}
    fun createRebateGoodsV() {}
    fun activityCountV(activityCountBean: ActivityCountBean) {}
    fun activityAllV(activeList: MutableList<ActivityAllBean>) {}
}
