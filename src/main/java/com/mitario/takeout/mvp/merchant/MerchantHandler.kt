/*
 * Callback contract through which merchant screens receive results, one method per request, mostly
 * named with a trailing H. Methods with parameters receive parsed beans or lists, while
 * parameterless ones only mark that a call finished. It extends BaseMainHandler, so implementers
 * also inherit its shared methods. Every member up to activityCountH is abstract and must be
 * implemented; only shopAccountDetailsH and saveCardScoreRuleH have empty default bodies.
 */
package com.mitario.takeout.mvp.merchant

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
import com.mitario.takeout.mvp.BaseMainHandler

interface MerchantHandler : BaseMainHandler {

    fun getShopCateH(cates: MutableList<ShopCateBean>)
    fun getShopExtH(merchantExtBean: MerchantExtBean)

    /**
     * Like the other parameterless callbacks here, this carries no data, so it signals only that
     * the request completed.
     */
    fun createShopLabelH()
    fun listCommentAppealsH()

    /**
     * DictCodeToShopShare is not imported, so Kotlin resolves it from this same package.
     */
    fun queryDictByDictCodeToShopShareH(shares: MutableList<DictCodeToShopShare>)


    fun getGoodsH(goodsFinancialListBean: GoodsFinancialListBean)
    fun getMerchantSettingInfoH(merchantSettingBean: MerchantSettingBean)
    fun getCommentListH(commentListBean: CommentListBean)
    fun getShopInfoH(shopInfoBean: ShopInfoBean)
    fun getRebateActivityListH(rebateGoodsBeans: MutableList<RebateGoodsBean>)
    fun getRebateActivityInfoH(rebateGoodsBeans: RebateGoodsBean)
    fun getShopNoticeH(shopNoticeBean: ShopNoticeBean)
    /**
     * The unread count arrives as a String, and this name ends in M rather than H, so implementers
     * must override it under exactly this name.
     */
    fun getNoReadNoticeM(num: String)
    fun getShopNoticeListH(noticeListBean: MutableList<ShopNoticeBean>)
    fun getRevenueH(revenueBean: RevenueBean)
    fun getCardScoreRuleH(scoreBean: CardScoreBean)

    fun shopBasicInfoAddH()
    fun getFinanceCommissionH()
    fun getAllAreaH(areas: MutableList<AreaBean>)
    fun getAgreementByStoreH(agreementInfoBean: AgreementInfoBean)
    fun getGiftListH(gifts: MutableList<GiftBean>)

    fun queryMarketByStateH(ticketListBean: TicketListBean)

    /**
     * total is a separate argument, so it can differ from activities.size; for example, total 40
     * with 10 activities in the list.
     */
    fun getCenterActivityH(activities: MutableList<CenterActivityBean>, total: Int)
    fun replyShopCommenH()
    fun saveShopInfoH()
    fun createRebateGoodsH()
    /**
     * Overloaded with the String variant below, so a call with no argument resolves here and each
     * overload needs its own implementation.
     */
    fun saveRebateActivityH()
    /**
     * The del argument is the only thing separating this overload from the parameterless
     * saveRebateActivityH.
     */
    fun saveRebateActivityH(del: String)
    fun changeCommentLogStateH()
    fun replyGoodsCommentH()
    fun deleteGiftH()
    fun accountsCountH(accountsCountBean: AccountsCountBean)
    fun getShopInSpreadDailyCountH(shopInSpreadDailyCountBean: ShopInSpreadDailyCountBean)
    fun incomeStaticsChartsH(charts: MutableList<ChartBean>)


    fun getStatisticsH(statisticsBean: StatisticsBean)
    fun sumStatisticH(sumStatisticBean: SumStatisticBean)
    fun activityAllH(activeList: MutableList<ActivityAllBean>)
    fun getShopFinanceCountInTimeH(financeCountInTimeBean: FinanceCountInTimeBean)
    fun listGoodsSaleStatisticsH(list: ListGoodsSaleStatisticsListBean)
    fun customerDiscountDeleteH()
    fun enoughDiscountActiveDeleteH()

    fun customerDiscountUpdateH()
    fun customerDiscountAddH()

    fun ticketUpdateH()
    fun ticketAddH()
    fun removeByIdsH()
    fun getShopStatisticsByTimeH(shopStatisticsByTimeBean: ShopStatisticsByTimeBean)
    fun accountInfoH(accountInfoListBean: AccountInfoListBean)

    fun queryAllPrinterBrandH(brands: MutableList<AllPrinterBrandBean>)
    /**
     * isAdd is the only value telling the two outcomes of this callback apart.
     */
    fun addPrintingH(isAdd: Boolean)
    fun activityCountH(activityCountBean: ActivityCountBean)

    /**
     * The empty default body means implementers that never receive account details can leave it
     * out.
     */
    fun shopAccountDetailsH(details: MutableList<ShopAccountDetailsBean>) {}

    /**
     * The empty default body means implementers not saving card score rules need not override it.
     */
    fun saveCardScoreRuleH() {}

}
