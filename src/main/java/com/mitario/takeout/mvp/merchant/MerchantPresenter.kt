/*
 * Connects a merchant screen to the network-facing MerchantModel. Each public `...P` method passes
 * a Context and a request bean or plain strings straight to the matching `...M` model method, and
 * returns nothing. Results come back through the private `merchantHandler`: the model calls an
 * `...H` method, which hands the data to the matching `...V` method on the attached view. The
 * model is built when the presenter is constructed, and the `init` block gives it the handler
 * before any request can be sent. Every callback goes through `view?.`, so a result that arrives
 * while no view is attached is dropped without error.
 */
package com.mitario.takeout.mvp.merchant

import android.content.Context

import com.selmera.client.mvp.BaseMainPresenter
import com.torsavan.provider.been.http.AccountInfoHttpBean
import com.torsavan.provider.been.http.CardScoreHttpBean
import com.torsavan.provider.been.http.ChangeCommentStatusHttpBean
import com.torsavan.provider.been.http.ChartHttpBean
import com.torsavan.provider.been.http.CreateShopLabelHttpBean
import com.torsavan.provider.been.http.FinanceCommissionHttpBean
import com.torsavan.provider.been.http.GetCommentHttpBean
import com.torsavan.provider.been.http.GiftDeleteHttpBean
import com.torsavan.provider.been.http.GiftListHttpBean
import com.torsavan.provider.been.http.ListGoodsSaleStatisticsHttpBean
import com.torsavan.provider.been.http.NewCustomerHttpBean
import com.torsavan.provider.been.http.PageHttpBean
import com.torsavan.provider.been.http.PrinterAddHttpBean
import com.torsavan.provider.been.http.RebateGoodsListHttpBean
import com.torsavan.provider.been.http.ReplyGoodsCommentHttpBean
import com.torsavan.provider.been.http.ReplyShopCommentHttpBean
import com.torsavan.provider.been.http.SaveRebateGoodsHttpBean
import com.torsavan.provider.been.http.ShopAccountDetailsHttpBean
import com.torsavan.provider.been.http.ShopFinanceCountInTimeHttpBean
import com.torsavan.provider.been.http.ShopInfoHttpBean
import com.torsavan.provider.been.http.ShopStatisticsByTimeHttpBean
import com.torsavan.provider.been.http.StatisticsHttpBean
import com.torsavan.provider.been.http.SumStatisticHttpBean
import com.torsavan.provider.been.http.TickedAddHttpBean
import com.torsavan.provider.been.http.TicketRemoveHttpBean
import com.torsavan.provider.been.http.merchant.BaseShopInfoHttpBeen
import com.torsavan.provider.been.http.merchant.ShopNoticeDetailHttpBeen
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

class MerchantPresenter : BaseMainPresenter<MerchantView>() {
    /**
     * The model's single callback sink. It only forwards data to the view and keeps no state, so
     * one instance serves every request type. Nothing here tells apart two in-flight requests of
     * the same kind; the view just gets each result in the order the model reports them.
     */
    private val merchantHandler = object : MerchantHandler {
        // Defers to the interface's default `singleHandler` and adds no view call of its own.
        override fun singleHandler(msg: String, isError: Boolean) {
            super.singleHandler(msg, isError)
        }

        // Passes the model's list to the view unchanged, without copying or filtering it. The same
        // holds for the other list callbacks below.
        override fun getShopCateH(mutableList: MutableList<ShopCateBean>) {
            view?.getShopCateV(mutableList)
        }

        override fun getShopInfoH(shopInfoBean: ShopInfoBean) {
            view?.getShopInfoV(shopInfoBean)
        }

        override fun getAgreementByStoreH(agreementInfoBean: AgreementInfoBean) {
            view?.getAgreementByStoreV(agreementInfoBean)
        }

        override fun getShopExtH(merchantExtBean: MerchantExtBean) {
            view?.getShopExtV(merchantExtBean)
        }

        // This callback and the other no-argument ones (save, reply, delete, add, update) carry no
        // payload. The view only learns that the model reported the operation as done, and must
        // reload to see fresh data.
        override fun saveCardScoreRuleH() {
            view?.saveCardScoreRuleV()
        }

        override fun getCardScoreRuleH(scoreBean: CardScoreBean) {
            view?.getCardScoreRuleV(scoreBean)
        }

        override fun getShopStatisticsByTimeH(shopStatisticsByTimeBean: ShopStatisticsByTimeBean) {
            view?.getShopStatisticsByTimeV(shopStatisticsByTimeBean)
        }

        override fun listGoodsSaleStatisticsH(list: ListGoodsSaleStatisticsListBean) {
            view?.listGoodsSaleStatisticsV(list)
        }

        override fun getFinanceCommissionH() {
            view?.getFinanceCommissionV()
        }

        override fun sumStatisticH(sumStatisticBean: SumStatisticBean) {
            view?.sumStatisticV(sumStatisticBean)
        }

        override fun getCommentListH(commentListBean: CommentListBean) {
            view?.getCommentListV(commentListBean)
        }

        override fun listCommentAppealsH() {
            view?.listCommentAppealsV()
        }

        override fun saveShopInfoH() {
            view?.saveShopInfoV()
        }

        // Despite the `M` suffix, this is a handler callback fed by the model in reply to
        // `getNoReadNoticeP`. The unread count arrives as a String and is passed on as-is.
        override fun getNoReadNoticeM(num: String) {
            view?.getNoReadNoticeV(num)
        }

        override fun getShopNoticeListH(mutableList: MutableList<ShopNoticeBean>) {
            view?.getShopNoticeListV(mutableList)
        }

        override fun getShopInSpreadDailyCountH(shopInSpreadDailyCountBean: ShopInSpreadDailyCountBean) {
            view?.getShopInSpreadDailyCountV(shopInSpreadDailyCountBean)
        }

        override fun shopAccountDetailsH(mutableList: MutableList<ShopAccountDetailsBean>) {
            view?.shopAccountDetailsV(mutableList)
        }

        override fun getShopFinanceCountInTimeH(financeCountInTimeBean: FinanceCountInTimeBean) {
            view?.getShopFinanceCountInTimeV(financeCountInTimeBean)
        }

        override fun replyGoodsCommentH() {
            view?.replyGoodsCommentV()
        }

        override fun changeCommentLogStateH() {
            view?.changeCommentLogStateV()
        }

        override fun getRebateActivityListH(rebateGoodsBeans: MutableList<RebateGoodsBean>) {
            view?.getRebateActivityListV(rebateGoodsBeans)
        }

        override fun getRebateActivityInfoH(rebateGoodsBeans: RebateGoodsBean) {
            view?.getRebateActivityInfoV(rebateGoodsBeans)
        }

        // Pairs with the overload below. This one carries no data, while the other passes the
        // `del` value along, so the view can tell which kind of save finished.
        override fun saveRebateActivityH() {
            view?.saveRebateActivityV()
        }

        // Reached by `deleteRebateActiveP`, which sends del "1". The view gets that same string
        // back.
        override fun saveRebateActivityH(del: String) {
            view?.saveRebateActivityV(del)
        }

        override fun queryMarketByStateH(ticketListBean: TicketListBean) {
            view?.queryMarketByStateV(ticketListBean)
        }

        override fun ticketAddH() {
            view?.ticketAddV()
        }

        override fun ticketUpdateH() {
            view?.ticketUpdateV()
        }

        override fun removeByIdsH() {
            view?.removeByIdsV()
        }

        override fun incomeStaticsChartsH(mutableList: MutableList<ChartBean>) {
            view?.incomeStaticsChartsV(mutableList)
        }

        override fun getStatisticsH(statisticsBean: StatisticsBean) {
            view?.getStatisticsV(statisticsBean)
        }

        override fun getAllAreaH(mutableList: MutableList<AreaBean>) {
            view?.getAllAreaV(mutableList)
        }

        override fun replyShopCommenH() {
            view?.replyShopCommenV()
        }

        override fun getRevenueH(revenueBean: RevenueBean) {
            view?.getRevenueV(revenueBean)
        }

        override fun getGoodsH(goodsFinancialListBean: GoodsFinancialListBean) {
            view?.getGoodsV(goodsFinancialListBean)
        }

        override fun accountInfoH(accountInfoListBean: AccountInfoListBean) {
            view?.accountInfoV(accountInfoListBean)
        }

        override fun accountsCountH(accountsCountBean: AccountsCountBean) {
            view?.accountsCountV(accountsCountBean)
        }

        override fun createShopLabelH() {
            view?.createShopLabelV()
        }

        override fun createRebateGoodsH() {
            view?.createRebateGoodsV()
        }

        override fun getShopNoticeH(shopNoticeBean: ShopNoticeBean) {
            view?.getShopNoticeV(shopNoticeBean)
        }

        override fun shopBasicInfoAddH() {
            view?.shopBasicInfoAddV()
        }

        override fun queryAllPrinterBrandH(mutableList: MutableList<AllPrinterBrandBean>) {
            view?.queryAllPrinterBrandV(mutableList)
        }

        // Passes the model's Boolean outcome for the printer request straight to the view, unlike
        // the other write callbacks, which carry nothing.
        override fun addPrintingH(boolean: Boolean) {
            view?.addPrintingV(boolean)
        }

        override fun activityCountH(activityCountBean: ActivityCountBean) {
            view?.activityCountV(activityCountBean)
        }

        override fun activityAllH(activeList: MutableList<ActivityAllBean>) {
            view?.activityAllV(activeList)
        }

        override fun customerDiscountDeleteH() {
            view?.customerDiscountDeleteV()
        }

        override fun customerDiscountAddH() {
            view?.customerDiscountAddV()
        }

        override fun customerDiscountUpdateH() {
            view?.customerDiscountUpdateV()
        }

        override fun getMerchantSettingInfoH(merchantSettingBean: MerchantSettingBean) {
            view?.getMerchantSettingInfoV(merchantSettingBean)
        }

        override fun queryDictByDictCodeToShopShareH(mutableList: MutableList<DictCodeToShopShare>) {
            view?.queryDictByDictCodeToShopShareV(mutableList)
        }

        // Forwards both the page of entries and the `total` count, so the view can decide whether
        // more pages exist. The view method it calls carries the `H` suffix as written.
        override fun getCenterActivityH(mutableList: MutableList<CenterActivityBean>, total: Int) {
            view?.getCenterActivityH(mutableList, total)
        }

        override fun getGiftListH(mutableList: MutableList<GiftBean>) {
            view?.getGiftListV(mutableList)
        }

        override fun deleteGiftH() {
            view?.deleteGiftV()
        }

        override fun enoughDiscountActiveDeleteH() {
            view?.enoughDiscountActiveDeleteV()
        }

        // Lets the model raise a toast through the presenter without holding a view reference
        // itself.
        override fun showToast(msg: String) {
            view?.showToast(msg)
        }
    }

    /**
     * The cast requires `createModel` to return a MerchantModel; any other type would throw
     * ClassCastException at construction. Every public method below goes through this one
     * instance.
     */
    private val merchanModel=createModel(MerchantModel()) as MerchantModel
    /**
     * Runs after `merchantHandler` is initialised, because it is declared above. Without this call
     * the model would have no handler to report results to.
     */
    init {
        merchanModel.setModelHandler(merchantHandler)
    }
     /**
      * `context` is passed through untouched. The result arrives later in `getShopCateH` rather
      * than as a return value, and the same pattern holds for every `...P` method.
      */
     fun getShopCateP(context: Context){
        merchanModel.getShopCateM(context)
    }
    fun getShopInfoP(context: Context){
        merchanModel.getShopInfoM(context)
    }
    fun getShopExtP(context: Context){
        merchanModel.getShopExtM(context)
    }
    fun getAgreementByStoreP(context: Context){
        merchanModel.getAgreementByStoreM(context)
    }
    /**
     * Answered by `saveCardScoreRuleH` with no data. A view that needs the stored rule afterwards
     * calls `getCardScoreRuleP`, whose reply is a CardScoreBean.
     */
    fun saveCardScoreRuleP(context: Context,cardScoreHttpBean: CardScoreHttpBean){
        merchanModel.saveCardScoreRuleM(context,cardScoreHttpBean)
    }
    fun getCardScoreRuleP(context: Context){
        merchanModel.getCardScoreRuleM(context)
    }
    fun getShopStatisticsByTimeP(context: Context,shopStatisticsByTimeHttpBean: ShopStatisticsByTimeHttpBean){
        merchanModel.getShopStatisticsByTimeM(context,shopStatisticsByTimeHttpBean)
    }
    fun listGoodsSaleStatisticsP(context: Context,listGoodsSaleStatisticsHttpBean: ListGoodsSaleStatisticsHttpBean){
        merchanModel.listGoodsSaleStatisticsM(context,listGoodsSaleStatisticsHttpBean)
    }
    /**
     * The reply `getFinanceCommissionH` carries nothing back, even though this request takes a
     * bean.
     */
    fun getFinanceCommissionP(context: Context,financeCommissionHttpBean: FinanceCommissionHttpBean){
        merchanModel.getFinanceCommissionM(context,financeCommissionHttpBean)
    }
    fun sumStatisticP(context: Context,sumStatisticHttpBean: SumStatisticHttpBean){
        merchanModel.sumStatisticM(context,sumStatisticHttpBean)
    }
    fun saveShopInfoP(context: Context,saveShopInfoHttpBean: ShopInfoHttpBean){
        merchanModel.saveShopInfoM(context,saveShopInfoHttpBean)
    }
    fun getNoReadNoticeP(context: Context){
        merchanModel.getNoReadNoticeM(context)
    }
    fun getShopNoticeListP(context: Context,pageHttpBean: PageHttpBean){
        merchanModel.getShopNoticeListM(context,pageHttpBean)
    }
    /**
     * Uses the same GetCommentHttpBean type as `getCommentListP`, but a different model call. The
     * result comes back as a ShopInSpreadDailyCountBean.
     */
    fun getShopInSpreadDailyCountP(context: Context,getCommentHttpBean: GetCommentHttpBean){
        merchanModel.getShopInSpreadDailyCountM(context,getCommentHttpBean)
    }
    fun shopAccountDetailsP(context: Context,shopAccountDetailsHttpBean: ShopAccountDetailsHttpBean){
        merchanModel.shopAccountDetailsM(context,shopAccountDetailsHttpBean)
    }
    fun getShopFinanceCountInTimeP(context: Context,shopFinanceCountInTimeHttpBean: ShopFinanceCountInTimeHttpBean){
        merchanModel.getShopFinanceCountInTimeM(context,shopFinanceCountInTimeHttpBean)
    }
    fun getCommentListP(context: Context,comlisHttpBean: GetCommentHttpBean){
        merchanModel.getCommentListM(context,comlisHttpBean)
    }
    fun replyGoodsCommentP(context: Context,replyGoodsCommentHttpBean: ReplyGoodsCommentHttpBean){
        merchanModel.replyGoodsCommentM(context,replyGoodsCommentHttpBean)
    }
    /**
     * The name is used as it stands across presenter, model and handler (`replyShopCommenM`,
     * `replyShopCommenH`), so a rename must change all three.
     */
    fun replyShopCommenP(context: Context,replyShopCommentHttpBean: ReplyShopCommentHttpBean){
        merchanModel.replyShopCommenM(context,replyShopCommentHttpBean)
    }
    fun changeCommentLogStateP(context: Context,changeCommentStatusHttpBean: ChangeCommentStatusHttpBean){
        merchanModel.changeCommentLogStateM(context,changeCommentStatusHttpBean)
    }
    fun getRebateActivityListP(context: Context,rebateGoodsListHttpBean: RebateGoodsListHttpBean){
        merchanModel.getRebateActivityListM(context,rebateGoodsListHttpBean)
    }
    /**
     * `str` goes to the model unchanged. The single matching entry comes back through
     * `getRebateActivityInfoH` as one RebateGoodsBean, not a list.
     */
    fun getRebateActivityInfoP(context: Context,str: String){
        merchanModel.getRebateActivityInfoM(context,str)
    }
    /**
     * Shares `saveRebateActivityM` with `deleteRebateActiveP`. Only the bean contents differ, so
     * both end in a `saveRebateActivityH` callback.
     */
    fun saveRebateActivityP(context: Context,saveRebateGoodsHttpBean: SaveRebateGoodsHttpBean){
        merchanModel.saveRebateActivityM(context,saveRebateGoodsHttpBean)
    }
    /**
     * Ends / deletes discount activity [id] the way its list and the activity centre do: a save
     * with del "1", answered through saveRebateActivityH("1").
     */
    fun deleteRebateActiveP(context: Context,id: String){
        merchanModel.saveRebateActivityM(context,SaveRebateGoodsHttpBean(id = id, del = "1"))
    }
    /**
     * Paging values stay Strings end to end. For example, `("1", "10", "1")` is forwarded exactly
     * as given. The page returns as a TicketListBean via `queryMarketByStateH`.
     */
    fun queryMarketByStateP(context: Context,state:String,pageSize:String,pageCurrent:String){
        merchanModel.queryMarketByStateM(context,state,pageSize,pageCurrent)
    }
    /**
     * Uses the same TickedAddHttpBean type as `ticketUpdateP`, but goes to `ticketAddM`. Replies
     * come through separate `ticketAddH` and `ticketUpdateH` callbacks, so the view can tell add
     * and update apart.
     */
    fun ticketAddP(context: Context,tickedAddHttpBean: TickedAddHttpBean){
        merchanModel.ticketAddM(context,tickedAddHttpBean)
    }
    fun removeByIdsP(context: Context,ticketRemoveHttpBean: TicketRemoveHttpBean){
        merchanModel.removeByIdsM(context,ticketRemoveHttpBean)
    }
    fun getStatisticsP(context: Context,statisticsHttpBean: StatisticsHttpBean){
        merchanModel.getStatisticsM(context,statisticsHttpBean)
    }
    fun getAllAreaP(context: Context){
        merchanModel.getAllAreaM(context)
    }
    fun incomeStaticsChartsP(context: Context,chartHttpBean: ChartHttpBean){
        merchanModel.incomeStaticsChartsM(context,chartHttpBean)
    }
    /**
     * The time strings are forwarded without parsing or checking their order. Their format is
     * decided by the model.
     */
    fun getRevenueP(context: Context,startTime: String,endTime: String){
        merchanModel.getRevenueM(context,startTime,endTime)
    }
    /**
     * `localPage` and `pageSize` are Strings here, like the paging arguments of
     * `queryMarketByStateP`.
     */
    fun getGoodsP(context: Context,startTime: String,endTime:String,localPage: String,pageSize:String){
        merchanModel.getGoodsM(context,startTime,endTime,localPage,pageSize)
    }
    /**
     * Takes the same AccountInfoHttpBean type as `accountsCountP`. One request yields an
     * AccountInfoListBean, the other an AccountsCountBean.
     */
    fun accountInfoP(context: Context,accountInfoHttpBean: AccountInfoHttpBean){
        merchanModel.accountInfoM(context,accountInfoHttpBean)
    }
    fun accountsCountP(context: Context,accountInfoHttpBean: AccountInfoHttpBean){
        merchanModel.accountsCountM(context,accountInfoHttpBean)
    }
    fun createShopLabelP(context: Context,createShopLabelHttpBean: CreateShopLabelHttpBean){
        merchanModel.createShopLabelM(context,createShopLabelHttpBean)
    }
    fun getShopNoticeP(context: Context,shopNoticeDetailHttpBeen: ShopNoticeDetailHttpBeen){
        merchanModel.getShopNoticeM(context,shopNoticeDetailHttpBeen)
    }
    fun shopBasicInfoAddP(context: Context,baseShopInfoHttpBeen: BaseShopInfoHttpBeen){
        merchanModel.shopBasicInfoAddM(context,baseShopInfoHttpBeen)
    }
    /**
     * Takes a SaveRebateGoodsHttpBean like `saveRebateActivityP`, but calls `createRebateGoodsM`
     * and is answered by `createRebateGoodsH`.
     */
    fun createRebateGoodsP(context: Context,saveRebateGoodsHttpBean: SaveRebateGoodsHttpBean){
        merchanModel.createRebateGoodsM(context,saveRebateGoodsHttpBean)
    }
    fun queryAllPrinterBrandP(context: Context){
        merchanModel.queryAllPrinterBrandM(context)
    }
    fun addPrintingP(context: Context,printerAddHttpBean: PrinterAddHttpBean){
        merchanModel.addPrintingM(context,printerAddHttpBean)
    }
    fun ticketUpdateP(context: Context,tickedAddHttpBean: TickedAddHttpBean){
        merchanModel.ticketUpdateM(context,tickedAddHttpBean)
    }
    fun activityCountP(context: Context){
        merchanModel.activityCountM(context)
    }
    /**
     * Both filters default to "" and a null is also turned into "", so the model never sees null.
     * For example, `activityAllP(ctx, null, "2")` calls `activityAllM(ctx, "", "2")`.
     */
    fun activityAllP(context: Context,activityType: String?="",activityState: String?=""){
        merchanModel.activityAllM(context,activityType?:"",activityState?:"")
    }
    /**
     * Named without the `P` suffix. It and the update and delete methods below all take
     * NewCustomerHttpBean, and each maps to its own model method and callback.
     */
    fun customerDiscountAdd(context: Context,newCustomerHttpBean: NewCustomerHttpBean){
        merchanModel.customerDiscountAddM(context,newCustomerHttpBean)
    }
    fun customerDiscountUpdateP(context: Context,newCustomerHttpBean: NewCustomerHttpBean){
        merchanModel.customerDiscountUpdateM(context,newCustomerHttpBean)
    }
    fun customerDiscountDeleteP(context: Context,newCustomerHttpBean: NewCustomerHttpBean){
        merchanModel.customerDiscountDeleteM(context,newCustomerHttpBean)
    }
    fun getMerchantSettingInfoP(context: Context){
        merchanModel.getMerchantSettingInfoM(context)
    }
    fun queryDictByDictCodeToShopShareP(context: Context,dictCode:String){
        merchanModel.queryDictByDictCodeToShopShareM(context,dictCode)
    }
    /**
     * The map is handed to the model as given. The reply includes a `total` alongside the list.
     */
    fun getCenterActivityP(context: Context,map: Map<String,String>){
        merchanModel.getCenterActivityM(context,map)
    }
    fun getGiftListP(context: Context,giftListHttpBean: GiftListHttpBean){
        merchanModel.getGiftListM(context,giftListHttpBean)
    }
    fun deleteGiftP(context: Context,giftDeleteHttpBean: GiftDeleteHttpBean){
        merchanModel.deleteGiftM(context,giftDeleteHttpBean)
    }
    /**
     * Passes the id list as an ArrayList<Int> without checking for empty or duplicate entries.
     * Completion is signalled by `enoughDiscountActiveDeleteH`.
     */
    fun enoughDiscountActiveDeleteP(context: Context,ids:ArrayList<Int>){
        merchanModel.enoughDiscountActiveDeleteM(context,ids)
    }
}
