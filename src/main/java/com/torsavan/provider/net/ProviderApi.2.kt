package com.torsavan.provider.net

import com.torsavan.provider.been.http.AddGoodsSortHttpBean
import com.torsavan.provider.been.http.ChartHttpBean
import com.torsavan.provider.been.http.DeleteVipInfo
import com.torsavan.provider.been.http.GetGoodsHttpBean
import com.torsavan.provider.been.http.LoginHttpBean
import com.torsavan.provider.been.http.OrderFinishHttpBean
import com.torsavan.provider.been.http.RevenueHttpBean
import com.torsavan.provider.been.http.SearchStaffShopGoodsHttpBean
import com.torsavan.provider.been.http.ShopOrderCountHttpBean
import com.torsavan.provider.been.http.UpdateGoodsSortHttpBean
import com.torsavan.provider.been.http.VipHttpBean
import com.torsavan.provider.been.http.VipHttpBeanA

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ProviderApi {

    @GET("/goods/v1/RebateActivity/getRebateActivityList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getRebateActivityList(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/goods/v1/RebateActivity/getRebateActivity")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getRebateActivityInfo(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/goods/v1/RebateActivity/getUnRebateGoodsList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getUnRebateGoodsList(
            @Header("Authorization") head: String,
            @Query("activity_business") activity_business: String
    ): Observable<ResponseBody>

    @GET("/api/agent/biz/rebate/order/ctr/getRebateOrderLists")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getRebateOrderLists(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    //v1/SpreadShopNotice/getNoReadNotice
    @GET("/platform/v1/SpreadShopNotice/getNoReadNotice")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getNoReadNotice(
            @Header("Authorization") head: String
    ): Observable<ResponseBody>


    @GET("/j/accountBook/getSettleAccountLogByApp")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getSettleAccountLogByApp(@Header("Authorization") head: String): Observable<ResponseBody>


    @GET("/j/accountBook/getSettleAccountItemLogByApp")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getSettleAccountItemLogByApp(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/j/accountBook/getGroupOrderInfoByApp")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getGroupOrderInfoByApp(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    @GET("/j/accountBook/getTakeawayOrderInfoByApp")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getTakeawayOrderInfoByApp(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    @GET("/j/accountBook/getTakeawayOrderInfo")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getTakeawayOrderInfo(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    @GET("/j/activity/marketingTicket/info")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun marketingTicketInfo(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    @GET("/j/accountBook/getLobbyOrderInfoByApp")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getLobbyOrderInfoByApp(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/j/accountBook/getTakeawayRefundByApp")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getTakeawayRefundByApp(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/w/shopAdmin/isAuthorized")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun isAuthorized(
            @Header("Authorization") head: String
    ): Observable<ResponseBody>


    @GET("/mall/v1/Shop/getShopRebateNumPer")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopRebateNumPer(
            @Header("Authorization") head: String
    ): Observable<ResponseBody>

    @GET("/j/rebate/homePage/getShopPayCode")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopPayCode(
            @Header("Authorization") head: String
    ): Observable<ResponseBody>

    @GET("/j/rebate/homePage/getShopCode")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopCode(
            @Header("Authorization") head: String
    ): Observable<ResponseBody>

    @GET("/j/rebate/homePage/orderRefund")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun orderRefund(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/j/rebate/homePage/getRefundOrderAmount")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getRefundOrderAmount(
            @Header("Authorization") head: String
    ): Observable<ResponseBody>

    /**
     * Kotlin allows this overload because the parameter lists differ. Both versions hit the same
     * isFull path; this one appends the caller's query map, while the next sends no query at all.
     */
    @GET("/j/rebate/shopAccount/isFull")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun isFullAccount(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    /**
     * This version sends no query parameters. It is the same path as the overload above, so the
     * server sees only the token.
     */
    @GET("/j/rebate/shopAccount/isFull")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun isFullAccount(
            @Header("Authorization") head: String
    ): Observable<ResponseBody>

    @GET("/j/rebate/accountBook/pageRebateOrder")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun pageRebateOrder(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    @GET("/j/shopOrderDetail/homePage")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun homePage(
            @Header("Authorization") head: String
    ): Observable<ResponseBody>


    /**
     * table() further down targets this same getTemplates path with the same parameters. Changing
     * the path here does not change that method.
     */
    @GET("/j/table/getTemplates")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getTemplates(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    @GET("/j/shopOrderDetail/getUnread")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getUnread(
            @Header("Authorization") head: String
    ): Observable<ResponseBody>


    @GET("/j/map_search/text")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun mapSearchText(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    @GET("/j/map_search/around")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun mapSearchAround(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    @GET("/mall/v1/shopBalance/getShopBalanceIndex")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopBalanceIndex(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/mall/v2/shopBalance/getShopSettleAccount")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopSettleAccount(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    @GET("/j/version/getTermVersion")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getTermVersion(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    @GET("/j/table/add")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getTableAdd(
            @Header("Authorization") head: String
    ): Observable<ResponseBody>

    @GET("/j/member/getMember")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getViplist(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/j/member/getMemberFundLog")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getMemberFundLog(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/j/member/memberStatistics")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun memberStatistics(
            @Header("Authorization") head: String
    ): Observable<ResponseBody>

    @GET("/j/member/memberOrderDetail")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun memberOrderDetail(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    /**
     * This is the same endpoint and signature as getTemplates above. The two methods are
     * independent, so a change to one must be repeated on the other to keep them aligned.
     */
    @GET("/j/table/getTemplates")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun table(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/j/member/memberCountByTime")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun memberCountByTime(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/j/member/memberStatisticsByTime")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun memberStatisticsByTime(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/j/shopNotice/getShopNotice")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopNotice(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/j/shopNotice/getShopNoticeList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopNoticeList(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/j/member/getMemberDetail")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getOneViplist(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/j/WxLocaladAd/pageShopAPPAd")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun pageShopAPPAd(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    @GET("/j/WxLocaladAd/hasPay")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun hasPay(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/j/WxLocaladAdShop/listIndustryAndCode")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun listIndustryAndCode(
            @Header("Authorization") head: String
    ): Observable<ResponseBody>


    @GET("/j/shopActiveGroupOrder/newCheckPredictCode")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun newCheckPredictCode(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    @GET("/j/order/getOrderStatus")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getOrderStatus(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    /**
     * shopBalance() further down uses this same path but passes a query map. This version sends
     * only the token.
     */
    @GET("/j/WxLocaladAdShop/getShopBalance")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopBalance(
            @Header("Authorization") head: String
    ): Observable<ResponseBody>

    @GET("/j/shop_settlein_order/getOrderId")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getOrderId(
            @Header("Authorization") head: String
    ): Observable<ResponseBody>

    @GET("/j/shop_info/getShopInfoByShopId")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopInfoByShopId(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/j/shopActiveGroupOrder/newScanPickingUp/{orderId}")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun newScanPickingUp(
            @Header("Authorization") head: String,
            @Path("orderId") orderId: String
    ): Observable<ResponseBody>

    @GET("/j/store/log/getLogByDate")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getLogByToday(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    @GET("/j/store/pay/hasPay")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun hasPayA(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/j/shop_info/getOfflinePay")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getOfflinePay(
            @Header("Authorization") head: String
    ): Observable<ResponseBody>

    @POST("/j/select_shop_and_order_and_take_away_info")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getMerchantSettingInfo(
            @Header("Authorization") head: String
    ): Observable<ResponseBody>

    /**
     * This is also a body-less POST. It is a separate path from getMerchantSettingInfo, which adds
     * /query/detail, so the two return different payloads.
     */
    @POST("/j/select_shop_and_order_and_take_away_info/query/detail")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getMerchantSettingInfoNew(
            @Header("Authorization") head: String
    ): Observable<ResponseBody>

    @GET("/mch/v2/Fund/listWithdraws")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun listWithdraws(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/j/member/getMembe")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getVipManagement(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    //meituan/shopSate
    @GET("/j/meituan/shopSate")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopState(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    //scanOrder/getRevenue
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/scanOrder/getRevenue")
    fun getRevenue(
            @Header("Authorization") head: String,
            @Body revenueHttpBean: RevenueHttpBean
    ): Observable<ResponseBody>

    /**
     * This is the same path as getShopBalance but with a query map appended. Keep the two in step
     * if the path moves.
     */
    @GET("/j/WxLocaladAdShop/getShopBalance")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun shopBalance(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/mall/v2/Goods/getShopSortsV2")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopSortsV2(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/mall/v1/GoodsManage/getGoodsSort")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getGoodsSort(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/mall/v1/GoodsManage/getShopAllGoods")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopAllGoods(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/mall/v1/GoodsManage/getShopGoodsList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopGoodsList(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path. A
     * base URL ending in a path segment would be prefixed here. Paths that start with "/" replace
     * the base path instead.
     */
    @GET("mall/v1/GoodsSaleSort/listGoodsSaleStatistics")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun listGoodsSaleStatistics(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/order/v1/CommentAppeal/listCommentAppeals")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun listCommentAppeals(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/w/shopAdmin/listThirdOrder")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun listThirdOrder(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/w/shopAdmin/listCancelCode")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun listCancelCode(
            @Header("Authorization") head: String
    ): Observable<ResponseBody>

    /**
     * login sends no Authorization header, since it is the call that obtains one. Like the
     * sales-statistics path, it has no leading slash and resolves relative to the base URL's path.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("general/v1/Auth/login")
    fun login(@Body loginHttpBean: LoginHttpBean): Observable<ResponseBody>

    @GET("/order/v1/order/getOrderList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun orderList(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/order/v1/Statistics/getShopStatisticsByTime")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopStatisticsByTime(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/order/v1/Statistics/getShopInSpreadDailyCount")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopInSpreadDailyCount(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/order/v1/Statistics/getShopFinanceCountInTime")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopFinanceCountInTime(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    /**
     * The bean is serialized to JSON by the converter registered with Retrofit, so renaming its
     * fields changes the request body.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/shopOrderDetail/finish")
    fun orderFinish(
            @Header("Authorization") head: String,
            @Body orderFinishHttpBean: OrderFinishHttpBean
    ): Observable<ResponseBody>

    //scanOrder/getAppIndexTrend
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/scanOrder/getAppIndexTrend")
    fun incomeStaticsCharts(
            @Header("Authorization") head: String,
            @Body chartHttpBean: ChartHttpBean
    ): Observable<ResponseBody>

    //order/getShopOrderCount
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/order/v1/order/getShopOrderCount")
    fun getShopOrderCount(
            @Header("Authorization") head: String,
            @Body shopOrderCountHttpBean: ShopOrderCountHttpBean
    ): Observable<ResponseBody>

    @GET("/mall/v1/shopStaff/getShopRole")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopRole(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    //ShopStaff/getShopStaffList
    @GET("/mall/v1/shopStaff/getShopStaffList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopStaffList(
            @Header("Authorization") head: String
    ): Observable<ResponseBody>

    @GET("/mall/v1/shopStaff/getShopRoleList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopRoleList(
            @Header("Authorization") head: String
    ): Observable<ResponseBody>

    //scanOrder/getAppIndex
    @GET("/j/scanOrder/getAppIndex")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getStatistics(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    /**
     * The member to delete is identified only by the DeleteVipInfo body.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/member/logOutMember")
    fun logOutMember(
            @Header("Authorization") head: String,
            @Body deletVipInfo: DeleteVipInfo
    ): Observable<ResponseBody>

    //ShopStaff/getShopStaff
    @GET("/mall/v1/shopStaff/getShopStaff")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopStaff(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/mall/v2/shopInfo/getShopInvoiceSystem")
    fun getShopInvoiceSystem(
            @Header("Authorization") head: String
    ): Observable<ResponseBody>

    //ShopInfo/getShopInfo
    @GET("/mall/v1/ShopInfo/getShopInfo")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopInfo(
            @Header("Authorization") head: String
    ): Observable<ResponseBody>

    @GET("/mall/v1/Shop/getShopCate")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopCate(
            @Header("Authorization") head: String
    ): Observable<ResponseBody>

    //ShopManager/getShopExt
    @GET("/mall/v1/ShopManager/getShopExt")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopExt(
            @Header("Authorization") head: String
    ): Observable<ResponseBody>

    /**
     * The /mch/v1 prefix selects a different service from getGiftInfoInfo below, even though both
     * end in gift/getGiftInfo. The method names are the only thing telling them apart.
     */
    @GET("/mch/v1/gift/getGiftInfo")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getGiftInfo(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    /**
     * This is the /shop/v2 variant of gift/getGiftInfo. Swapping it with getGiftInfo sends the
     * request to the other service.
     */
    @GET("/shop/v2/gift/getGiftInfo")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getGiftInfoInfo(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/shop/v2/gift/getGiftList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getGiftList(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/mch/v1/gift/getGiftStatistics")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getGiftStatistics(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/scanOrder/getGoods")
    fun getGoods(
            @Header("Authorization") head: String,
            @Body getGoodsHttpBean: GetGoodsHttpBean
    ): Observable<ResponseBody>

    @GET("/shop/v2/ShopActivity/getGoodsListWithActivity")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getGoodsListWithActivity(
            @Header("Authorization") head: String
    ): Observable<ResponseBody>

    @GET("/j/memberLabel/getMemberLabelList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getLableManagementInfo(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/mall/v2/MallShop/getMallShopConfig")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getMallShopConfig(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    @GET("/mch/v1/thirdShop/getThirdShopInfo")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getThirdShopInfo(
            @Header("Authorization") head: String
    ): Observable<ResponseBody>

    @GET("/j/t_sys_dict_item/merchantMealList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun merchantMealList(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    /**
     * updateMember, updateMemberA and updateMemberBasic all send a VipHttpBean. The first two
     * share this exact path, while updateMemberBasic posts to its own path.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/member/updateMember")
    fun updateMember(
            @Header("Authorization") head: String,
            @Body memberInfo: VipHttpBean
    ): Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/member/addMember")
    fun addMember(
            @Header("Authorization") head: String,
            @Body memberInfo: VipHttpBean
    ): Observable<ResponseBody>

    /**
     * This posts to the same addMember path as addMember but serializes VipHttpBeanA instead of
     * VipHttpBean. The server receives whichever field set that bean produces.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/member/addMember")
    fun addMemberA(
            @Header("Authorization") head: String,
            @Body memberInfo: VipHttpBeanA
    ): Observable<ResponseBody>

    /**
     * This has the same path and body type as updateMember, so the two calls produce identical
     * requests.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/member/updateMember")
    fun updateMemberA(
            @Header("Authorization") head: String,
            @Body memberInfo: VipHttpBean
    ): Observable<ResponseBody>

    /**
     * This uses a different path from updateMember while sending the same VipHttpBean. Which
     * fields the server applies depends on the endpoint, not on the bean.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/member/updateMemberBasic")
    fun updateMemberBasic(
            @Header("Authorization") head: String,
            @Body memberInfo: VipHttpBean
    ): Observable<ResponseBody>

    @GET("/j/WxLocaladAd/getCostDetail")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getCostDetail(
            @Header("Authorization") head: String,
            @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    //添加分类
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mall/v1/Goods/addGoodsSort")
    fun addGoodsSort(
            @Header("Authorization") head: String,
            @Body addGoodsSortHttpBean: AddGoodsSortHttpBean
    ): Observable<ResponseBody>

    //更新分类(排序)
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mall/v1/Goods/updateGoodsSort")
    fun updateGoodsSort(
            @Header("Authorization") head: String,
            @Body updateGoodsSortHttpBean: UpdateGoodsSortHttpBean
    ): Observable<ResponseBody>

    //search商品内搜索
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mall/v1/Goods/searchStaffShopGoods")
    fun searchStaffShopGoods(
            @Header("Authorization") head: String,
            @Body searchStaffShopGoodsHttpBean: SearchStaffShopGoodsHttpBean
    ): Observable<ResponseBody>

    /**
     * A bare Int is the whole request body. Its encoding on the wire is decided by the converter
     * registered with Retrofit, not by this declaration.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/shopSortGoods/removeShopSort")
    fun removeShopSort(
            @Header("Authorization") head: String,
            @Body aInt: Int
    ): Observable<ResponseBody>


    /**
     * As with removeShopSort, the Int alone forms the body, and its JSON shape comes from the
     * Retrofit converter.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/shopBalance/removeAccount")
    fun removeAccount(
            @Header("Authorization") head: String,
            @Body aInt: Int
    ): Observable<ResponseBody>

    /**
     * The Int is again the entire body. The endpoint receives no other field to tell it which
     * account or state is meant.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/shopBalance/frozenStatus")
    fun frozenStatus(
            @Header("Authorization") head: String,
            @Body aInt: Int
    ): Observable<ResponseBody>
}
