package com.torsavan.provider.net

import client.xiudian_overseas.base.ext.paramDao
import com.torsavan.provider.been.http.AddPrinterConfig
import com.torsavan.provider.been.http.AppOperationHttpBean
import com.torsavan.provider.been.http.CardScoreHttpBean
import com.torsavan.provider.been.http.ChangeCommentStatusHttpBean
import com.torsavan.provider.been.http.ChartHttpBean
import com.torsavan.provider.been.http.DistributionConfigHttpBean
import com.torsavan.provider.been.http.DownLoadQRZipHttpBean
import com.torsavan.provider.been.http.GoodsCommentSaveHttpBean
import com.torsavan.provider.been.http.MallShopConfigHttpBean
import com.torsavan.provider.been.http.MealHttpBean
import com.torsavan.provider.been.http.PrinterAddHttpBean
import com.torsavan.provider.been.http.PrinterUpdateHttpBean
import com.torsavan.provider.been.http.ReplyShopCommentHttpBean
import com.torsavan.provider.been.http.ShopInfoHttpBean
import com.torsavan.provider.been.http.ShopInvoiceSystemHttpBean
import com.torsavan.provider.been.http.TableAddHttpBean
import com.torsavan.provider.been.http.UpdateOfflinePayHttpBean
import com.torsavan.provider.been.http.UpdateShopPasswordHttpBean
import io.reactivex.Observable

/**
 * Every function below takes the token first so it can fall back to the stored value. A caller
 * that holds a different token passes it explicitly instead.
 */
interface ProviderApi {
}

// When no token is passed, the stored "Token" value is used for the call.

inline fun ProviderApi.saveCardScoreRule(token: String = paramDao.getValue("Token"),bean: CardScoreHttpBean): Observable<*> = saveCardScoreRule(token,bean)

/**
 * The default expression runs again on every call, not once, so a "Token" value replaced in
 * storage is what the next call sends.
 */
inline fun ProviderApi.getCardScoreRule(token: String = paramDao.getValue("Token")): Observable<*> = getCardScoreRule(token)

/**
 * A defaulted token comes before a required argument, so a caller that relies on the stored token
 * must name the rest, e.g. replyShopCommen(bean = b). Passing b alone binds it to token and fails
 * to compile.
 */
inline fun ProviderApi.replyShopCommen(token: String = paramDao.getValue("Token"),bean: ReplyShopCommentHttpBean): Observable<*> = replyShopCommen(token,bean)

/**
 * The map goes through as given. Nothing here checks its keys or value types, or whether it is
 * empty, so callers must build it with the keys the request expects.
 */
inline fun ProviderApi.getCommentList(token: String = paramDao.getValue("Token"),map:Map<String,Any>): Observable<*> = getCommentList(token,map)

inline fun ProviderApi.getCommentListGroup(token: String = paramDao.getValue("Token"),map:Map<String,Any>): Observable<*> =getCommentListGroup(token,map)

inline fun ProviderApi.replyGoodsComment(token: String = paramDao.getValue("Token"),map:Map<String,Any>): Observable<*> =replyGoodsComment(token,map)

inline fun ProviderApi.delGoodsComment(token: String = paramDao.getValue("Token"),map:Map<String,Any>): Observable<*> =delGoodsComment(token,map)

inline fun ProviderApi.saveShopComment(token: String = paramDao.getValue("Token"),bean: GoodsCommentSaveHttpBean): Observable<*> =saveShopComment(token,bean)

inline fun ProviderApi.getShopCate(token: String = paramDao.getValue("Token")): Observable<*> = getShopCate(token)

inline fun ProviderApi.getShopExt(token: String = paramDao.getValue("Token")): Observable<*> =getShopExt(token)

/**
 * The result is Observable<*>, so the emitted type is unknown at this point. Subscribers must cast
 * or parse each item themselves.
 */
inline fun ProviderApi.getShopInfo(token: String = paramDao.getValue("Token")): Observable<*> =getShopInfo(token)

inline fun ProviderApi.saveShopInfo(token: String = paramDao.getValue("Token"),bean: ShopInfoHttpBean): Observable<*> =saveShopInfo(token,bean)

/**
 * status is forwarded without change. Its meaning depends on the receiving call, not on this
 * wrapper.
 */
inline fun ProviderApi.getAgreementByStore(token: String = paramDao.getValue("Token"),status:Boolean): Observable<*> =getAgreementByStore(token,status)

inline fun ProviderApi.getShopRebateNumPer(token: String = paramDao.getValue("Token")): Observable<*> =getShopRebateNumPer(token)

/**
 * Only the token goes with this call. No category data is passed here.
 */
inline fun ProviderApi.saveCate(token: String = paramDao.getValue("Token")): Observable<*> =saveCate(token)

/**
 * Only the token is sent here, as with saveCate.
 */
inline fun ProviderApi.saveCateChild(token: String = paramDao.getValue("Token")): Observable<*> =saveCateChild(token)

inline fun ProviderApi.getShopStatisticsByTime(token: String = paramDao.getValue("Token"),map:Map<String,Any>): Observable<*> =getShopStatisticsByTime(token,map)

inline fun ProviderApi.listGoodsSaleStatistics(token: String = paramDao.getValue("Token"),map:Map<String,Any>): Observable<*> =listGoodsSaleStatistics(token,map)

inline fun ProviderApi.getFinanceCommission(token: String = paramDao.getValue("Token"),map:Map<String,Any>): Observable<*> =getFinanceCommission(token,map)

inline fun ProviderApi.getTakeawayOrderInfo(token: String = paramDao.getValue("Token"),map:Map<String,Any>): Observable<*> =getTakeawayOrderInfo(token,map)

inline fun ProviderApi.sumStatistic(token: String = paramDao.getValue("Token"),map:Map<String,Any>): Observable<*> =sumStatistic(token,map)

inline fun ProviderApi.listCommentAppeals(token: String = paramDao.getValue("Token"),map:Map<String,Any>): Observable<*> = listCommentAppeals(token,map)

inline fun ProviderApi.getShopInSpreadDailyCount(token: String = paramDao.getValue("Token"),map:Map<String,Any>): Observable<*> =getShopInSpreadDailyCount(token,map)

inline fun ProviderApi.shopOrderDetailList(token: String = paramDao.getValue("Token"),map:Map<String,Any>): Observable<*> =shopOrderDetailList(token,map)

inline fun ProviderApi.queryPrinting(token: String = paramDao.getValue("Token")): Observable<*> =queryPrinting(token)

inline fun ProviderApi.addPrinting(token: String = paramDao.getValue("Token"),bean: PrinterAddHttpBean): Observable<*> =addPrinting(token,bean)

inline fun ProviderApi.deletePrinting(token: String = paramDao.getValue("Token"),map:Map<String,Any>): Observable<*> =deletePrinting(token,map)

inline fun ProviderApi.updatePrinting(token: String = paramDao.getValue("Token"),bean: PrinterUpdateHttpBean): Observable<*> =updatePrinting(token,bean)

inline fun ProviderApi.queryAllPrinterBrand(token: String = paramDao.getValue("Token")): Observable<*> =queryAllPrinterBrand(token)

inline fun ProviderApi.queryPrinterConfig(token: String = paramDao.getValue("Token")): Observable<*> =queryPrinterConfig(token)

/**
 * The spelling "updatey" belongs to the name this wrapper forwards to. Renaming it here alone
 * would break the call.
 */
inline fun ProviderApi.updateyPrinterConfig(token: String = paramDao.getValue("Token"),map:Map<String,Any>): Observable<*> =updateyPrinterConfig(token,map)

/**
 * The parameter is named config, not bean, so a named-argument call must write config = ....
 */
inline fun ProviderApi.addPrinterConfig(token: String = paramDao.getValue("Token"),config: AddPrinterConfig): Observable<*> =addPrinterConfig(token,config)

inline fun ProviderApi.getFeeCount(token: String = paramDao.getValue("Token"),map:Map<String,Any>): Observable<*> =getFeeCount(token,map)

inline fun ProviderApi.setDistributionConfig(token: String = paramDao.getValue("Token"),bean: DistributionConfigHttpBean): Observable<*> =setDistributionConfig(token,bean)

inline fun ProviderApi.getDistributionConfig(token: String = paramDao.getValue("Token")): Observable<*> =getDistributionConfig(token)

inline fun ProviderApi.getMallShopConfig(token: String = paramDao.getValue("Token"),map:Map<String,Any>): Observable<*> =getMallShopConfig(token,map)

inline fun ProviderApi.setMallShopConfig(token: String = paramDao.getValue("Token"),bean: MallShopConfigHttpBean): Observable<*> =setMallShopConfig(token,bean)

inline fun ProviderApi.getShopInvoiceSystem(token: String = paramDao.getValue("Token")): Observable<*> =getShopInvoiceSystem(token)

inline fun ProviderApi.setShopInvoiceSystem(token: String = paramDao.getValue("Token"),bean: ShopInvoiceSystemHttpBean): Observable<*> =setShopInvoiceSystem(token,bean)

inline fun ProviderApi.getOfflinePay(token: String = paramDao.getValue("Token")): Observable<*> =getOfflinePay(token)

inline fun ProviderApi.updateOfflinePay(token: String = paramDao.getValue("Token"),bean: UpdateOfflinePayHttpBean): Observable<*> =updateOfflinePay(token,bean)

/**
 * tableList has the same shape as the other map-based calls. Paging or filter keys travel only
 * inside the map.
 */
inline fun ProviderApi.tableList(token: String = paramDao.getValue("Token"), map: Map<String, Any>): Observable<*> =tableList(token,map)

inline fun ProviderApi.tableAdd(token: String = paramDao.getValue("Token"),bean: TableAddHttpBean): Observable<*> =tableAdd(token,bean)

inline fun ProviderApi.setMealFee(token: String = paramDao.getValue("Token"),bean: MealHttpBean): Observable<*> =setMealFee(token,bean)

inline fun ProviderApi.getTemplates(token: String = paramDao.getValue("Token"),map:Map<String,Any>): Observable<*> =getTemplates(token,map)

inline fun ProviderApi.downloadQRzip(token: String = paramDao.getValue("Token"),bean: DownLoadQRZipHttpBean): Observable<*> =downloadQRzip(token,bean)

inline fun ProviderApi.getNoReadNotice(token: String = paramDao.getValue("Token")): Observable<*> =getNoReadNotice(token)

inline fun ProviderApi.getShopNoticeList(token: String = paramDao.getValue("Token"),map:Map<String,Any>): Observable<*> =getShopNoticeList(token,map)

inline fun ProviderApi.getShopFinanceCountInTime(token: String = paramDao.getValue("Token"),map:Map<String,Any>): Observable<*> = getShopFinanceCountInTime(token,map)

inline fun ProviderApi.shopAccountDetails(token: String = paramDao.getValue("Token"),map:Map<String,Any>): Observable<*> = shopAccountDetails(token,map)

inline fun ProviderApi.changeCommentLogState(token: String = paramDao.getValue("Token"),bean:ChangeCommentStatusHttpBean): Observable<*> =changeCommentLogState(token,bean)

inline fun ProviderApi.getStatistics(token: String = paramDao.getValue("Token"),map:Map<String,Any>): Observable<*> =getStatistics(token,map)

inline fun ProviderApi.incomeStaticsCharts(token: String = paramDao.getValue("Token"),bean:ChartHttpBean): Observable<*> =incomeStaticsCharts(token,bean)

inline fun ProviderApi.queryAppOperation(token: String = paramDao.getValue("Token"),bean: AppOperationHttpBean): Observable<*> = queryAppOperation(token,bean)

inline fun ProviderApi.queryByType(token: String = paramDao.getValue("Token"),map:Map<String,Any>): Observable<*> =queryByType(token,map)

inline fun ProviderApi.getApplyLogoutAccountStatus(token: String = paramDao.getValue("Token"),map:Map<String,Any>): Observable<*> =getApplyLogoutAccountStatus(token,map)

/**
 * The stored token is used unless one is passed, so this call acts for whichever shop's token is
 * stored at that moment.
 */
inline fun ProviderApi.updateShopPassword(token: String = paramDao.getValue("Token"),bean: UpdateShopPasswordHttpBean): Observable<*> =updateShopPassword(token,bean)
