package com.torsavan.provider.net

import client.xiudian_overseas.base.been.StreamHttpBean
import client.xiudian_overseas.base.been.merchant.ShopInfoDetailHttpBean
import com.torsavan.provider.been.http.AppOperationHttpBean
import com.torsavan.provider.been.http.CancelOrderHttpBean
import com.torsavan.provider.been.http.CaptchaSmsHttpBean
import com.torsavan.provider.been.http.CardScoreHttpBean
import com.torsavan.provider.been.http.DistributionConfigHttpBean
import com.torsavan.provider.been.http.FrostVipInfo
import com.torsavan.provider.been.http.GoodsCommentSaveHttpBean
import com.torsavan.provider.been.http.GoodsStateHttpBean
import com.torsavan.provider.been.http.LoginHttpBean
import com.torsavan.provider.been.http.MallShopConfigHttpBean
import com.torsavan.provider.been.http.MealHttpBean
import com.torsavan.provider.been.http.NewCustomerStatistic
import com.torsavan.provider.been.http.OrderIdBean
import com.torsavan.provider.been.http.OrderOtherResen
import com.torsavan.provider.been.http.ReplyShopCommentHttpBean
import com.torsavan.provider.been.http.SaleMoneyVipBean
import com.torsavan.provider.been.http.SaveRebateGoodsHttpBean
import com.torsavan.provider.been.http.SaveShopRoleHttpBean
import com.torsavan.provider.been.http.SaveStaffHttpBean
import com.torsavan.provider.been.http.SendToThirdDeliveryBean
import com.torsavan.provider.been.http.ShopInfoHttpBean
import com.torsavan.provider.been.http.ShopInvoiceSystemHttpBean
import com.torsavan.provider.been.http.ShopSettleAccountHttpBean
import com.torsavan.provider.been.http.StoreAccountBean
import com.torsavan.provider.been.http.SwitchStaffHttpBean
import com.torsavan.provider.been.http.TableAddHttpBean
import com.torsavan.provider.been.http.ThirdShopInfoHttpBean
import com.torsavan.provider.been.http.TickedAddHttpBean
import com.torsavan.provider.been.http.TicketRemoveHttpBean
import com.torsavan.provider.been.http.WarnAccountSubmitBean
import com.torsavan.provider.been.http.merchant.BaseShopInfoHttpBeen
import com.torsavan.provider.been.http.merchant.TableBindQrHttpBean
import com.torsavan.provider.been.http.merchant.TableDeleteMealHttpBean
import com.torsavan.provider.been.http.merchant.TakeawayDistributionHttpBean

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Each call returns the raw ResponseBody, so callers parse the JSON themselves and must close or
 * fully read each body. Returning Observable needs an RxJava 2 call adapter on the Retrofit
 * instance. The Authorization value goes in as a per-call argument, and its Kotlin type is
 * non-null, so the header is always sent.
 */
interface ProviderApi {

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/t_sys_dict/queryDictByDictCode")
    fun queryDictByDictCode(@Header("Authorization") head:String,@QueryMap map: MutableMap<String, String>):Observable<ResponseBody>
    
    /**
     * Uses the same query-map rules as queryDictByDictCode: keys and values are encoded, and an
     * empty map adds no query string.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/t_sys_dict/queryDictByDictCodeToShopShare")
    fun queryDictByDictCodeToShopShare(@Header("Authorization") head:String,@QueryMap map: MutableMap<String, String>):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/app_operation/query")
    fun queryAppOperation(@Header("Authorization") head:String,@Body appOperationHttpBean:AppOperationHttpBean?):Observable<ResponseBody>

    /**
     * 新客优惠
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/newCustomerDiscount/query")
    fun queryNewCustomerDiscount(@Header("Authorization") head:String,@Body newCustomerStatistic:NewCustomerStatistic?):Observable<ResponseBody>

    /**
     * Takes the same body type as queryNewCustomerDiscount, so one NewCustomerStatistic instance
     * can feed both calls. The body must not be null here either.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/newCustomerDiscount/statics")
    fun queryNewCustomerDiscountStatics(@Header("Authorization") head:String,@Body newCustomerStatistic:NewCustomerStatistic?):Observable<ResponseBody>

    /**
     * Sends no parameters. The shop is identified only by the Authorization header.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/meituan/shopUnBind")
    fun shopUnBind(@Header("Authorization") head: String):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/mch_printer_config/query")
    fun queryPrinterConfig(@Header("Authorization") head: String):Observable<ResponseBody>

    /**
     * 查询商铺信息
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/t_shop_ext/queryShopExtInfo")
    fun queryShopExtInfo(@Header("Authorization") head: String):Observable<ResponseBody>

    /**
     * The body is non-null here, so a missing value fails at compile time rather than at request
     * time.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/shop_basic_info_add")
    fun shopBasicInfoAdd(@Header("Authorization") head: String,
                         @Body baseShopInfoHttpBeen: BaseShopInfoHttpBeen):Observable<ResponseBody>
    /**
     * 查询商铺信息填写
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/t_shop_ext/queryShopInfoWrite")
    fun queryShopInfoWrite(@Header("Authorization") head: String):Observable<ResponseBody>

    /**
     * 查询商铺图片
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/t_shop_ext/queryShopPicWrite")
    fun queryShopPicWrite(@Header("Authorization") head: String):Observable<ResponseBody>

    /**
     * Sends a GET with its filters in the query map. Every value must already be a String, because
     * the map has no nullable types.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/accountBook/queryTakeawayByApp")
    fun queryTakeawayByApp(@Header("Authorization") head: String,@QueryMap map: MutableMap<String, String>):Observable<ResponseBody>

    /**
     * 查询分组账本
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/accountBook/queryGroupByApp")
    fun queryGroupByApp(@Header("Authorization") head: String,@QueryMap map: MutableMap<String, String>):Observable<ResponseBody>

    /**
     * Uses the same query-map contract as queryTakeawayByApp.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/accountBook/queryLobbyListByApp")
    fun queryLobbyListByApp(@Header("Authorization") head: String,@QueryMap map: MutableMap<String, String>):Observable<ResponseBody>

    /**
     * Path segments after /j/rebate select the rebate service. Parameters travel only in the query
     * map.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/rebate/accountBook/rebateOrderDetail")
    fun rebateOrderDetail(@Header("Authorization") head: String,@QueryMap map: MutableMap<String, String>):Observable<ResponseBody>

    /**
     *打印订单
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("shop/v1/Order/printOrder")
    fun printOrder(@Header("Authorization") head: String,@Body cancelOrderHttpBean: CancelOrderHttpBean?):Observable<ResponseBody>
    
    
    /**
     * Unlike printOrder above, whose path has no leading slash, this one begins with '/'. Retrofit
     * resolves it from the host root and drops any path in the base URL.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/w/shopAdmin/printOrder")
    fun printOrderMT(@Header("Authorization") head:String, @Body cancelOrderHttpBean: CancelOrderHttpBean):Observable<ResponseBody>

    /**
     * The body is non-null, so the unfreeze target must be built before the call.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/mchMember/unfreezeMember")
    fun unfreezeMember(@Header("Authorization") head:String,@Body bean: FrostVipInfo):Observable<ResponseBody>

    /**
     * 获取验证码
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/sms/sendCaptchaSms")
    fun sendCaptchaSms(@Header("Authorization") head: String,
                       @Body captchaSmsHttpBean: CaptchaSmsHttpBean):Observable<ResponseBody>

    /**
     * 获取餐桌编号信息
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/table/list")
    fun tableList(@Header("Authorization") head:String,@QueryMap map: MutableMap<String, String>):Observable<ResponseBody>

    /**
     * 删除桌位
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/table/delete")
    fun tableDelete(@Header("Authorization") head: String,
                    @Body tableDeleteMealHttpBean: TableDeleteMealHttpBean):Observable<ResponseBody>

    /**
     * 添加桌位
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/table/add")
    fun tableAdd(@Header("Authorization") head: String,
                 @Body tableAddHttpBean: TableAddHttpBean):Observable<ResponseBody>

    /**
     * 再次配送
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/w/shopAdmin/reissueDeliveryOrder")
    fun reissueDeliveryOrder(@Header("Authorization") head:String,@Body bean:OrderIdBean):Observable<ResponseBody>

    /**
     * A root-level path with no /j, /w or versioned prefix. The leading slash replaces any path in
     * the base URL.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/storeAccount")
    fun storeAccount(@Header("Authorization") head:String,@Body bean:StoreAccountBean):Observable<ResponseBody>

    /**
     * 保存配送信息
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/order_and_takeaway_info_add")
    fun setTakeawayDistribution(@Header("Authorization") head: String,
                                @Body takeawayDistributionHttpBean: TakeawayDistributionHttpBean):Observable<ResponseBody>

    /**
     * Sends no Authorization header and no Content-Type override. The body's media type comes from
     * the converter. The scope and from query parameters are fixed in the path, and Retrofit keeps
     * them in the request URL.
     */
    @POST("/alone/v1/Upload/uploadImageBase64?scope=user&from=xxsh")
    fun upLoadImage(@Body streamHttpBean: StreamHttpBean):Observable<ResponseBody>

    /**
     * 保存店员信息
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mall/v1/shopStaff/saveShopStaff")
    fun saveShopStaff(@Header("Authorization") head:String, @Body saveStaffHttpBean: SaveStaffHttpBean?):Observable<ResponseBody>

    /**
     * 保存商铺设置
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/t_shop_ext/saveShopExt")
    fun saveShopExt(@Header("Authorization") head: String,
                    @Body shopInfoDetailHttpBean: ShopInfoDetailHttpBean):Observable<ResponseBody>

    /**
     * Filters travel only in the query map. An empty map requests the endpoint with no filters.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/shopOrderDetail/listShop")
    fun shopOrderDetailList(@Header("Authorization") head:String,@QueryMap map: MutableMap<String, String>):Observable<ResponseBody>

    /**
     * A versioned path like the other /order/v1 endpoints. Paging and date filters go in the query
     * map.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/order/v1/Statistics/shopAccountDetails")
    fun shopAccountDetails(@Header("Authorization") head:String,@QueryMap map: MutableMap<String, String>):Observable<ResponseBody>

    /**
     * 回复评论
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/shop/v1/Comment/replyShopComment")
    fun replyShopCommen(@Header("Authorization") head: String,
                        @Body replyShopCommentHttpBean: ReplyShopCommentHttpBean):Observable<ResponseBody>

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path. The base URL
     * must end with '/', or its last segment is replaced.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("j/table/shopEstimate")
    fun shopEstimate(@Header("Authorization") head:String,@QueryMap map: MutableMap<String, String>):Observable<ResponseBody>

    /**
     * The body must not be null, because its declared type is non-null.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/w/shopAdmin/refundAction")
    fun refundAction(@Header("Authorization") head:String,@Body bean: OrderOtherResen):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mall/v1/ShopCate/saveCate")
    fun saveCate(@Header("Authorization") head:String):Observable<ResponseBody>

    /**
     * A GET with no parameters besides the Authorization header.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/mall/v1/ShopCate/saveCateChild")
    fun saveCateChild(@Header("Authorization") head:String):Observable<ResponseBody>

    /**
     * Takes a non-null body, so the delivery order must be described before the call.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/order/v1/OrderEvent/sendShopDeliverOrderToThird")
    fun sendToThirdDelivery(@Header("Authorization") head:String,@Body bean: SendToThirdDeliveryBean):Observable<ResponseBody>

    /**
     *  保存员工角色
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mall/v1/shopStaff/saveShopRole")
    fun saveShopRole(@Header("Authorization") head:String,@Body saveShopRoleHttpBean: SaveShopRoleHttpBean?):Observable<ResponseBody>

    /**
     * Filters travel only in the query map.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/rebate/homePage/shopIsRebate")
    fun shopIsRebate(@Header("Authorization") head:String,@QueryMap map: MutableMap<String, String>):Observable<ResponseBody>

    /**
     * Shares the ShopInfoDetailHttpBean body type with saveShopExt, saveShopExtPicFromApp and
     * saveShopExtAnaUpload. Only the path selects which server action runs.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/t_shop_ext/saveShopExtInfoFromApp")
    fun saveShopExtInfoFromApp(@Header("Authorization") head: String,
                               @Body shopInfoDetailHttpBean: ShopInfoDetailHttpBean):Observable<ResponseBody>

    /**
     * Takes the same body type as saveShopExtInfoFromApp and differs only in path.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/t_shop_ext/saveShopExtPicFromApp")
    fun saveShopExtPicFromApp(@Header("Authorization") head: String,
                              @Body shopInfoDetailHttpBean: ShopInfoDetailHttpBean):Observable<ResponseBody>

    /**
     * The body type is non-null, so it cannot be omitted.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mch/v1/ScoreCard/saveCardScoreRule")
    fun saveCardScoreRule(@Header("Authorization") head:String,@Body cardScoreHttpBean: CardScoreHttpBean):Observable<ResponseBody>

    @POST("/j/marketing_ticket/new/update")
    fun ticketUpdate(@Header("Authorization") head:String,@Body tickedAddHttpBean: TickedAddHttpBean):Observable<ResponseBody>

    /**
     * A nullable body type, but a null value is rejected when the request is built.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mch/v1/Distribution/setDistributionConfig")
    fun setDistributionConfig(@Header("Authorization") head:String,@Body distributionConfigHttpBean: DistributionConfigHttpBean?):Observable<ResponseBody>
    /**
     * The body must be non-null.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/table/setMealFee")
    fun setMealFee(@Header("Authorization") head: String,
                   @Body mealHttpBean: MealHttpBean):Observable<ResponseBody>

    /**
     * The ids to remove travel in the body rather than the query string.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/marketing_ticket/removeByIds")
    fun removeByIds(@Header("Authorization") head:String,@Body ticketRemoveHttpBean: TicketRemoveHttpBean):Observable<ResponseBody>

    /**
     * A nullable body type, but a null value is still rejected at request time.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mall/v2/shopInfo/setShopInvoiceSystem")
    fun setShopInvoiceSystem(@Header("Authorization") head:String,@Body invoiceSystemHttpBean: ShopInvoiceSystemHttpBean?):Observable<ResponseBody>

    /**
     * 员工改变状态
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mall/v1/shopStaff/switchShopStaffState")
    fun switchShopStaffState(@Header("Authorization") head:String,@Body switchStaffHttpBean: SwitchStaffHttpBean?):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/WxLocaladAdPhone/pageShopAdPhone")
    fun pageShopAdPhone(@Header("Authorization") head:String,@QueryMap map: MutableMap<String, String>):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/WxLocaladAdAmountLog/pageShopAmountLog")
    fun pageShopAmountLog(@Header("Authorization") head:String,@QueryMap map: MutableMap<String, String>):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/account/v1/Refund/partialOrder")
    fun partialOrder(@Header("Authorization") head:String,@QueryMap map: MutableMap<String, String>):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/mch_printer/queryAllPrinterBrand")
    fun queryAllPrinterBrand(@Header("Authorization") head:String):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/mch_printer/queryBlutionPrinter")
    fun queryBlutionPrinter(@Header("Authorization") head:String):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/spread_material/queryByType")
    fun queryByType(@Header("Authorization") head:String,@QueryMap map: MutableMap<String, String>):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/marketing_ticket/queryMarketByState")
    fun queryMarketByState(@Header("Authorization") head:String,@QueryMap map: MutableMap<String, String>):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/t_sys_dict/queryNewDictByDictCode")
    fun queryNewDictByDictCode(@Header("Authorization") head:String,@QueryMap map: MutableMap<String, String>):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/mch_printer/query")
    fun queryPrinting(@Header("Authorization") head:String):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/shopOrderDetail/queryQuickBusinessTime")
    fun queryQuickBusinessTime(@Header("Authorization") head:String):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/rebate/homePage/queryRefundOrder")
    fun queryRefundOrder(@Header("Authorization") head:String,@QueryMap map: MutableMap<String, String>):Observable<ResponseBody>

    /**
     * Sends a reply through a GET. All of its data must fit in the URL-encoded query map.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/mch/v1/Comment/replyGoodsComment")
    fun replyGoodsComment(@Header("Authorization") head:String,@QueryMap map: MutableMap<String, String>):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/member/deductMoney")
    fun saleMoney(@Header("Authorization") head:String,@Body bean: SaleMoneyVipBean):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/goods/v1/RebateActivity/saveRebateActivity")
    fun saveRebateActivity(@Header("Authorization") head:String,@Body saveRebateGoodsHttpBean: SaveRebateGoodsHttpBean):Observable<ResponseBody>

    /**
     * Like replyGoodsComment, this uses GET with a query map, so no request body is sent.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/mall/v1/Goods/saveRebateGoods")
    fun saveRebateGoods(@Header("Authorization") head:String,@QueryMap map: MutableMap<String, String>):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/api/UserInfo/saveShopComment")
    fun saveShopComment(@Header("Authorization") head:String,@Body goodsCommentSaveHttpBean: GoodsCommentSaveHttpBean):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/t_shop_ext/saveShopExtAnaUpload")
    fun saveShopExtAnaUpload(@Header("Authorization") head: String,
                             @Body shopInfoDetailHttpBean: ShopInfoDetailHttpBean):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mall/v1/Shop/saveShopInfo")
    fun saveShopInfo(@Header("Authorization") head:String,@Body shopInfoHttpBean: ShopInfoHttpBean):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mch/v1/thirdShop/saveThirdShopInfo")
    fun saveThirdShopInfo(@Header("Authorization") head:String,@Body thirdShopInfoHttpBean: ThirdShopInfoHttpBean):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/store/saveWarnAccount")
    fun saveWarnAccount(@Header("Authorization") head:String,@Body bean: WarnAccountSubmitBean):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/rebate/order/status")
    fun scanOrderResult(@Header("Authorization") head:String,@QueryMap map: MutableMap<String, String>):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/w/shopAdmin/selfDelivery")
    fun selfDelivery(@Header("Authorization") head:String,@Body bean: OrderIdBean):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mall/v2/MallShop/setMallShopConfig")
    fun setMallShopConfig(@Header("Authorization") head:String,@Body mallShopConfigHttpBean: MallShopConfigHttpBean):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/order/v1/OrderEvent/setOrderArrived")
    fun setOrderArrived(@Header("Authorization") head:String,@Body cancelOrderHttpBean: CancelOrderHttpBean):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mall/v1/ShopManager/setShopSettleAccount")
    fun setShopSettleAccount(@Header("Authorization") head:String,@Body shopSettleAccountHttpBean: ShopSettleAccountHttpBean):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/rebate/homePage/shopBalanceIsFullV1")
    fun shopBalanceIsFull(@Header("Authorization") head:String,@QueryMap map: MutableMap<String, String>):Observable<ResponseBody>

    /**
     * Login also takes an Authorization value. Callers must supply a String even before a session
     * exists.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/general/v1/auth/shopLogin")
    fun shopLogin(@Header("Authorization") head:String,@Body loginHttpBean: LoginHttpBean):Observable<ResponseBody>

    /**
     * A v3 path, unlike the v1 OrderEvent endpoints. It shares the CancelOrderHttpBean body with
     * printOrder, printOrderMT and setOrderArrived.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/order/v3/OrderEvent/shopRefund")
    fun shopRefund(@Header("Authorization") head:String,@Body cancelOrderHttpBean: CancelOrderHttpBean):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mall/v1/GoodsManage/shopSwitchGoodsState")
    fun shopSwitchGoodsState(@Header("Authorization") head:String,@Body goodsStateHttpBean: GoodsStateHttpBean):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/statistics/v1/Deliver/sumStatistic")
    fun sumStatistic(@Header("Authorization") head:String,@QueryMap map: MutableMap<String, String>):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/table/tableBindQr")
    fun tableBindQr(@Header("Authorization") head:String,@Body tableBindQrHttpBean: TableBindQrHttpBean):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/w/shopAdmin/thirdOrderCount")
    fun thirdOrderCount(@Header("Authorization") head:String):Observable<ResponseBody>

    /**
     * Uses the same TickedAddHttpBean as ticketUpdate. This call forces the JSON Content-Type
     * header, and ticketUpdate does not.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/marketing_ticket/add")
    fun ticketAdd(@Header("Authorization") head:String,@Body tickedAddHttpBean: TickedAddHttpBean):Observable<ResponseBody>
}
