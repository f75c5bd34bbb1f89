/*
 * Declares one Retrofit service interface that maps each Kotlin method to an HTTP endpoint on the
 * merchant back end. The endpoints are spread across path prefixes such as /j, /w, /mch, /mall,
 * /order and /shop, and each prefix routes to its own service. Retrofit builds the implementation
 * at runtime, and each call turns its arguments into one request: query maps go into the query
 * string, @Path values into the URL, and request beans into a JSON body through the registered
 * converter. All methods except login and upLoadImage attach the stored Token as the Authorization
 * header, so that stored value is the one piece of state the other calls share. Nothing is sent
 * until the returned Observable is subscribed.
 */
package com.torsavan.provider.net

import client.xiudian_overseas.base.been.CommonHttpBeen
import client.xiudian_overseas.base.been.StreamHttpBean
import client.xiudian_overseas.base.been.merchant.ShopInfoDetailHttpBean
import client.xiudian_overseas.base.been.order.ChangeDistribution
import client.xiudian_overseas.base.ext.getParamDao
import com.torsavan.provider.been.http.ActivityAddHttpBean
import com.torsavan.provider.been.http.ActivityDeleteHttpBean
import com.torsavan.provider.been.http.ActivityQueryHttpBean
import com.torsavan.provider.been.http.ActivityResultHttpBean
import com.torsavan.provider.been.http.ActivityRuleHttpBean
import com.torsavan.provider.been.http.AdBean
import com.torsavan.provider.been.http.AdPayToErBean
import com.torsavan.provider.been.http.AddGoodsSortHttpBean
import com.torsavan.provider.been.http.AddLableBean
import com.torsavan.provider.been.http.AddMoneyVipBean
import com.torsavan.provider.been.http.AddPrinterConfig
import com.torsavan.provider.been.http.AddVipInfo
import com.torsavan.provider.been.http.AdvertisementQualificationBean
import com.torsavan.provider.been.http.AppOperationHttpBean
import com.torsavan.provider.been.http.ApplyLogoutHttpBean
import com.torsavan.provider.been.http.ApplyWithdrawHttpBean
import com.torsavan.provider.been.http.CancelOrderHttpBean
import com.torsavan.provider.been.http.CaptchaSmsHttpBean
import com.torsavan.provider.been.http.CardScoreHttpBean
import com.torsavan.provider.been.http.ChangeCommentStatusHttpBean
import com.torsavan.provider.been.http.ChangeMealsNumHttpBean
import com.torsavan.provider.been.http.ChartHttpBean
import com.torsavan.provider.been.http.CommonStatusHttpBean
import com.torsavan.provider.been.http.CreateGiftHttpBean
import com.torsavan.provider.been.http.CreateShopLabelHttpBean
import com.torsavan.provider.been.http.DeleteLableInfo
import com.torsavan.provider.been.http.DeleteVipInfo
import com.torsavan.provider.been.http.DistributionConfigHttpBean
import com.torsavan.provider.been.http.DownLoadQRZipHttpBean
import com.torsavan.provider.been.http.DtoBean
import com.torsavan.provider.been.http.ForgetHttpBean
import com.torsavan.provider.been.http.FrostVipInfo
import com.torsavan.provider.been.http.GetGoodsHttpBean
import com.torsavan.provider.been.http.GiftDeleteHttpBean
import com.torsavan.provider.been.http.GoodsCommentSaveHttpBean
import com.torsavan.provider.been.http.GoodsStateHttpBean
import com.torsavan.provider.been.http.LegalPersonInfo
import com.torsavan.provider.been.http.LoginHttpBean
import com.torsavan.provider.been.http.MallShopConfigHttpBean
import com.torsavan.provider.been.http.MealHttpBean
import com.torsavan.provider.been.http.NewCustomerHttpBean
import com.torsavan.provider.been.http.NewCustomerStatistic
import com.torsavan.provider.been.http.OrderFinishHttpBean
import com.torsavan.provider.been.http.OrderIdBean
import com.torsavan.provider.been.http.OrderOtherCancleBean
import com.torsavan.provider.been.http.OrderOtherIdBean
import com.torsavan.provider.been.http.OrderOtherResen
import com.torsavan.provider.been.http.PrinterAddHttpBean
import com.torsavan.provider.been.http.PrinterUpdateHttpBean
import com.torsavan.provider.been.http.ReplyShopCommentHttpBean
import com.torsavan.provider.been.http.RevenueHttpBean
import com.torsavan.provider.been.http.SaleMoneyVipBean
import com.torsavan.provider.been.http.SaveRebateGoodsHttpBean
import com.torsavan.provider.been.http.SaveShopRoleHttpBean
import com.torsavan.provider.been.http.SaveStaffHttpBean
import com.torsavan.provider.been.http.SearchStaffShopGoodsHttpBean
import com.torsavan.provider.been.http.SendToThirdDeliveryBean
import com.torsavan.provider.been.http.ShopInfoHttpBean
import com.torsavan.provider.been.http.ShopInvoiceSystemHttpBean
import com.torsavan.provider.been.http.ShopOrderCountHttpBean
import com.torsavan.provider.been.http.ShopOrderDetailListHttpBean
import com.torsavan.provider.been.http.ShopSettleAccountHttpBean
import com.torsavan.provider.been.http.StoreAccountBean
import com.torsavan.provider.been.http.SwitchStaffHttpBean
import com.torsavan.provider.been.http.TableAddHttpBean
import com.torsavan.provider.been.http.ThirdShopInfoHttpBean
import com.torsavan.provider.been.http.TickedAddHttpBean
import com.torsavan.provider.been.http.TicketRemoveHttpBean
import com.torsavan.provider.been.http.UpdateGoodsSortHttpBean
import com.torsavan.provider.been.http.UpdateManagerHttpBean
import com.torsavan.provider.been.http.UpdateOfflinePayHttpBean
import com.torsavan.provider.been.http.UpdateShopPasswordHttpBean
import com.torsavan.provider.been.http.UpdateShopTelHttpBean
import com.torsavan.provider.been.http.VipHttpBean
import com.torsavan.provider.been.http.VipHttpBeanA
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
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Each call returns the raw ResponseBody, so callers parse the JSON themselves and must close or
 * fully read each body. Returning Observable needs an RxJava 2 call adapter on the Retrofit
 * instance. The Authorization value goes in as a per-call argument, and its Kotlin type is
 * non-null, so the header is always sent.
 */
// Endpoints take the token as their last parameter and give it the default value
// getParamDao().getValue("Token"), so callers may leave the token out. The default expression
// runs again on every call, not once, so a "Token" value replaced in storage is what the next
// call sends.
interface ProviderApi {


    /**
     * 接单
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/order/v1/OrderEvent/acceptOrder")
    fun acceptOrder(
        @Body cancelOrderHttpBean: CancelOrderHttpBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * 接单
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/w/shopAdmin/acceptOrder")
    fun acceptOrder(
        @Body bean: OrderOtherIdBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * 获取账户明细
     */
    @GET("/j/scanOrder/accountInfo")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun accountInfo(
        @QueryMap map: Map<String, String>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * 获取账户统计
     */
    @GET("/j/scanOrder/accountsCount")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun accountsCount(
        @QueryMap map: Map<String, String>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * 新增活动
     */
    @POST("/j/activity/add")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun activityAdd(
        @Body activityAddHttpBean: ActivityAddHttpBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * 全部活动列表
     */
    @GET("/j/activity/all")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun activityAll(
        @QueryMap map: Map<String, String>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * 活动数量统计
     */
    @GET("/j/activity/count")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun activityCount(@Header("Authorization") head: String = getParamDao().getValue("Token")): Observable<ResponseBody>

    /**
     * 删除活动
     */
    @POST("/j/activity/delete")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun activityDelete(
        @Body activityDeleteHttpBean: ActivityDeleteHttpBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * 活动详情
     */
    @POST("/j/activity/query")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun activityQuery(
        @Body activityQueryHttpBean: ActivityQueryHttpBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * 活动结果
     */
    @POST("/j/activity/result")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun activityResult(
        @Body activityResultHttpBean: ActivityResultHttpBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * 活动规则
     */
    @POST("/j/activity/rule")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun activityRule(
        @Body activityRuleHttpBean: ActivityRuleHttpBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * 更新活动
     */
    @POST("/j/activity/new/update")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun activityUpdate(
        @Body activityAddHttpBean: ActivityAddHttpBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>





    /**
     * 广告投放
     */
    @POST("/j/WxLocaladAd/addAd")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun addAd(
        @Body bean: AdBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 添加或者编辑标签
     */
    @POST("/j/memberLabel/addOrUpdateMemberLabel")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun addLable(
        @Body bean: AddLableBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * 批量添加会员标签
     */
    @POST("/j/memberLabel/addMemberLabel")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun addMemberLabel(
        @Body body: List<DeleteLableInfo>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>



    /**
     * 会员充值接口
     */
    @POST("/j/member/addMoney")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun addMoney(
        @Body body: AddMoneyVipBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 添加新客活动
     */
    @POST("/j/newCustomerDiscount/add")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun addNewCustomerDiscount(
        @Body newCustomerHttpBean: NewCustomerHttpBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 添加或者编辑vip会员接口
     */
    @POST("/j/member/saveMember")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun addOrEditVip(
        @Body body: AddVipInfo,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * 添加打印机设置
     */
    @POST("/j/mch_printer_config/add")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun addPrinterConfig(
        @Body addPrinterConfig: AddPrinterConfig,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * 添加打印机
     */
    @POST("/j/mch_printer/add")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun addPrinting(
        @Body printerAddHttpBean: PrinterAddHttpBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 获取美团授权token
     */
    @GET("/j/meituan/appAuthToken")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun appAuthToken(
        @QueryMap map: Map<String, String>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 扫码订单列表
     */
    @POST("/j/shopOrderDetail/appScanOrderList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun appScanOrderList(
        @Body shopOrderDetailListHttpBean: ShopOrderDetailListHttpBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 外卖平台订单
     */
    @GET("/j/shopOrderDetail/appTakeAwayList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun appTakeAwayList(
        @QueryMap map: Map<String, String>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 申请注销
     */
    @POST("/account/v1/ShopLogout/applyLogout")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun applyLogout(
        @Body applyLogoutHttpBean: ApplyLogoutHttpBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * 申请提现
     */
    @POST("/mch/v2/Fund/applyWithdraw")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun applyWithdraw(
        @Body applyWithdrawHttpBean: ApplyWithdrawHttpBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 获取入驻参数
     */
    @GET("/j/into/params")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun backInfoList(
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>











    /**
     * 通过门店id绑定二维码
     */
    @GET("/j/table/bandingQrCodeByShopId")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun bandingQrCodeByShopId(
        @QueryMap map: Map<String, String>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * 批量发货
     */
    @GET("/order/v1/OrderEvent/batchSendDeliverOrder")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun batchSendDeliverOrder(
        @QueryMap map: Map<String, String>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 蓝牙打印
     */
    @GET("/api/agent/biz/order/bluetoothPrint")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun bluetoothPrint(
        @QueryMap map: Map<String, String>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>





    /**
     * 取消订单 订单列表
     */
    @POST("/order/v2/OrderEvent/cancelOrder")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun cancelOrder(
        @Body cancelOrderHttpBean: CancelOrderHttpBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * 取消订单
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/w/shopAdmin/cancelOrder")
    fun cancelOrder(
        @Body bean: OrderOtherCancleBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 修改评论状态
     */
    @POST("/order/v1/Comment/changeCommentLogState")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun changeCommentLogState(
        @Body changeCommentStatusHttpBean: ChangeCommentStatusHttpBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /*修改订单配送方式*/
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/order/v2/OrderEvent/changeDistribution")
    fun changeDistribution(
        @Body changeDistribution: ChangeDistribution,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 设置餐位数
     */
    @POST("/j/shop_info/changeMealsNumber")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun changeMealsNumber(
        @Body changeMealsNumHttpBean: ChangeMealsNumHttpBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 检查门店资金余额
     */
    @GET("/order/v1/OrderEvent/checkStoreFundBalance")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun checkStoreFundBalance(
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 获取门店广告资质上传状态
     */
    @GET("/j/WxLocaladAdShop/checkUploadQualificationState")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun checkUploadQualificationState(
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 检查门店提醒
     */
    @GET("/j/store/checkWarn")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun checkWarn(
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>






    /**
     * 编辑法人信息
     */
    @POST("/j/order_and_takeaway_info_add/update/legalPersonInfo")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun chengelegalPersonInfo(
        @Body legalPerson: LegalPersonInfo,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 完成订单
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/w/shopAdmin/completeOrder")
    fun completeOrder(
        @Body bean: OrderOtherIdBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>




    /**
     * 确认送达
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/w/shopAdmin/confirmDeliveryArrival")
    fun confirmDeliveryArrival(
        @Body bean: OrderIdBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 获取门店广告数量
     */
    @GET("/j/WxLocaladAd/countShopAd")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun countShopAd(
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 创建有礼活动
     */
    @POST("/shop/v2/gift/createGift")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun createGift(
        @Body createGiftHttpBean: CreateGiftHttpBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 创建门店支付订单
     */
    @GET("/j/store/pay/createOrder")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun createOrder(
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 创建商品返利活动
     */
    @POST("/goods/v1/RebateActivity/createRebateGoods")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun createRebateGoods(
        @Body saveRebateGoodsHttpBean: SaveRebateGoodsHttpBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 创建商家标签
     */
    @POST("/j/shop_info/createShopLabel")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun createShopLabel(
        @Body createShopLabelHttpBean: CreateShopLabelHttpBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * 添加新客活动
     */
    @POST("/j/newCustomerDiscount/add")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun customerDiscountAdd(
        @Body newCustomerHttpBean: NewCustomerHttpBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 删除新客活动
     */
    @POST("/j/newCustomerDiscount/delete")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun customerDiscountDelete(
        @Body newCustomerHttpBean: NewCustomerHttpBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 编辑新客活动
     */
    @POST("/j/newCustomerDiscount/new/update")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun customerDiscountUpdate(
        @Body newCustomerHttpBean: NewCustomerHttpBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 删除商品评论
     */
    @GET("/mch/v1/Comment/delGoodsComment")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun delGoodsComment(
        @QueryMap map: Map<String, String>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 删除门店角色
     */
    @POST("/mall/v1/shopStaff/delShopRole")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun delShopRole(
        @Body shopRoleHttpBean: SaveShopRoleHttpBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 删除有礼活动
     */
    @POST("/shop/v2/gift/deleteGift")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun deleteGift(
        @Body giftDeleteHttpBean: GiftDeleteHttpBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 删除标签
     */
    @GET("/j/memberLabel/removeMemberLabel")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun deleteLable(
        @QueryMap map: Map<String, String>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * 删除会员标签
     */
    @POST("/j/memberLabel/deleteMemberLabel")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun deleteMemberLabelUser(
        @Body body: List<DeleteLableInfo>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 删除打印机
     */
    @GET("/j/mch_printer/delete")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun deletePrinting(
        @QueryMap map: Map<String, String>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 冻结vip会员
     */
    @POST("/j/member/freezeMember")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun deleteVipInfo(
        @Body body: FrostVipInfo,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 获取美团商品列表
     */
    @GET("/j/meituan/dishList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun dishList(
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 下载二维码
     */
    @POST("/j/table/downloadFromApp")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun downloadQRzip(
        @Body body: DownLoadQRZipHttpBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 删除指定满减活动
     */
    @POST("/j/activity/delete")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun enoughDiscountActiveDelete(
        @Body ids: ArrayList<Int>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 查询门店账户
     */
    @GET("/j/store/findAccount")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun findAccount(
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 查询提现列表
     */
    @GET("/j/store/log/findList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun findList(
        @QueryMap map: Map<String, String>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 查询流水
     */
    @GET("/j/store/log/findLog")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun findLog(
        @QueryMap map: Map<String, String>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 根据手机号搜索会员列表
     */
    @GET("/j/member/findMemberFundByPhone")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun findMemberFundByPhone(
        @QueryMap map: Map<String, String>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 获取门店当前投放的广告
     */
    @GET("/j/WxLocaladAdShop/findVoByShopId")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun findVoByShopId(
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 查询满减活动信息
     */
    @GET("/j/activity/fullReduction/info")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun fullReductionInfo(
        @QueryMap map: Map<String, String>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 生成返利订单二维码
     */
    @POST("/j/rebate/order/generate/qr")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun generateQr(
        @Body dtoBean: DtoBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 获取记账本信息
     */
    @GET("/j/accountBook/getAccountBookInfo")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getAccountBookInfo(
        @QueryMap map: Map<String, String>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 获取活动交易统计
     */
    @GET("/j/member/getActivityCountAndOrderCount")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getActivityCountAndOrderCount(
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 投放广告详情
     */
    @GET("/j/WxLocaladAd/getAdAPPDetail")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getAdAPPDetail(
        @QueryMap map: Map<String, String>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 根据类型获取广告数据
     */
    @GET("/j/WxLocaladAdData/getAdDataByType")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getAdDataByType(
        @QueryMap map: Map<String, String>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 根据状态获取门店协议
     */
    @GET("/platform/v1/Agreement/getAgreementByStore/{status}")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getAgreementByStore(
        @Path("status")status:Boolean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 获取所有地区
     */
    @GET("/api/common/getAllArea")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getAllArea(
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 获取会员资金流水
     */
    @GET("/j/memberFundLog/getMemberFundLog")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getAllMemberFundLog(
        @QueryMap map: Map<String, String>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 查询账号是否能申请注销
     */
    @GET("/account/v1/ShopLogout/getApplyLogoutAccountStatus")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getApplyLogoutAccountStatus(
        @QueryMap map: Map<String, String>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 申请退款列表
     */
    @GET("/order/v1/order/getApplyRefundList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getApplyRefundList(
        @QueryMap map: Map<String, String>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 找回密码
     */
    @POST("/general/v2/Auth/getBackPassword")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getBackPassword(
        @Body body: ForgetHttpBean,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 获取积分卡规则
     */
    @GET("/mch/v1/ScoreCard/getCardScoreRule")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getCardScoreRule(
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /*中心页面获取活动列表*/
    @GET("/j/activity/all")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getCenterActivity(
        @QueryMap map: Map<String, String>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>



    /*中心页获取活动分页数据*/
    @GET("/j/activity/page")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getCenterActivityPage(
        @QueryMap map: Map<String, String>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>



    /*获取评论列表*/
    @GET("shop/v1/Comment/getCommentList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getCommentList(
        @QueryMap map: Map<String, String>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /*分组查询评论列表*/
    @GET("/mch/v1/Comment/getCommentListGroup")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getCommentListGroup(
        @QueryMap map: Map<String, String>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>




    /*获取用户优惠*/
    @GET("/j/rebate/homePage/getCustomerDiscount")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getCustomerDiscount(
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * 获取配送配置
     */
    @GET("/mch/v1/Distribution/getDistributionConfig")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getDistributionConfig(
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>
    /*获取配送费*/
    @GET("/mch/v1/distribution/getFeeCount")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getFeeCount(
        @QueryMap map: Map<String, String>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>







    /*获取佣金数据*/
    @GET("/finance/v1/Finance/getFinanceCommission")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getFinanceCommission(
        @QueryMap map: Map<String, String>,
        @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * Lists rebate activities using whatever paging or filter keys the caller puts in the map.
     * Retrofit URL-encodes each key and value into the query string. The non-null String value
     * type keeps nulls out of the map at compile time. Pairs with getRebateActivityInfo below,
     * which reads a single activity from the same RebateActivity controller.
     */
    @GET("/goods/v1/RebateActivity/getRebateActivityList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getRebateActivityList(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * The path ends in getRebateActivity, and the map's entries are the only selector the server
     * receives. saveRebateActivity and createRebateGoods send SaveRebateGoodsHttpBean to the same
     * RebateActivity controller, so reads and writes for this data share one service prefix.
     */
    @GET("/goods/v1/RebateActivity/getRebateActivity")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getRebateActivityInfo(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    @GET("/goods/v1/RebateActivity/getUnRebateGoodsList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getUnRebateGoodsList(
            @Query("activity_business") activity_business: String,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * Sits under /api/agent/biz like bluetoothPrint. That prefix is separate from the /j/rebate
     * endpoints that also deal in rebate orders, so moving one rebate path does not move this one.
     * Filters come only from the caller's map.
     */
    @GET("/api/agent/biz/rebate/order/ctr/getRebateOrderLists")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getRebateOrderLists(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    //v1/SpreadShopNotice/getNoReadNotice
    @GET("/platform/v1/SpreadShopNotice/getNoReadNotice")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getNoReadNotice(
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * Takes only the Authorization argument, so the token is the only input this request carries.
     * getSettleAccountItemLogByApp below is the variant that adds a query map.
     */
    @GET("/j/accountBook/getSettleAccountLogByApp")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getSettleAccountLogByApp(@Header("Authorization") head: String = getParamDao().getValue("Token")): Observable<ResponseBody>


    /**
     * The query-map companion of getSettleAccountLogByApp under the same /j/accountBook prefix.
     * Every entry becomes a key=value pair in the URL, so values must already be strings, and the
     * caller has to convert numbers and dates before the call.
     */
    @GET("/j/accountBook/getSettleAccountItemLogByApp")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getSettleAccountItemLogByApp(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * One of several /j/accountBook ...ByApp reads (group, takeaway, lobby, takeaway refund) that
     * share the same shape: a string map goes in and a raw body comes out. Each has its own path,
     * so changing one does not affect the others.
     */
    @GET("/j/accountBook/getGroupOrderInfoByApp")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getGroupOrderInfoByApp(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * Differs from getTakeawayOrderInfo just below only by the ByApp suffix on its path. The two
     * are separate endpoints, so a caller that switches between them changes which handler
     * answers, even when the map stays the same.
     */
    @GET("/j/accountBook/getTakeawayOrderInfoByApp")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getTakeawayOrderInfoByApp(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * Same parameters as getTakeawayOrderInfoByApp, but the path has no ByApp suffix. The two are
     * easy to confuse when editing, and they reach different handlers.
     */
    @GET("/j/accountBook/getTakeawayOrderInfo")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getTakeawayOrderInfo(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * Reads one marketing ticket under /j/activity. The marketing_ticket writes (ticketAdd,
     * ticketUpdate, removeByIds) and queryMarketByState use /j/marketing_ticket instead. A path
     * change on one side does not carry over to the other.
     */
    @GET("/j/activity/marketingTicket/info")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun marketingTicketInfo(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * The lobby entry in the /j/accountBook ...ByApp group. queryLobbyListByApp, under the same
     * prefix, takes a MutableMap while this takes a read-only Map. Retrofit only iterates either
     * one.
     */
    @GET("/j/accountBook/getLobbyOrderInfoByApp")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getLobbyOrderInfoByApp(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * The refund view of takeaway orders in the same accountBook group. Entries are forwarded as
     * given apart from URL encoding, so a misspelled key reaches the server silently instead of
     * failing here.
     */
    @GET("/j/accountBook/getTakeawayRefundByApp")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getTakeawayRefundByApp(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * Sends nothing but the token, so its answer can depend only on the account behind that token.
     * It shares the /w/shopAdmin prefix with listThirdOrder and with the OrderOtherIdBean overload
     * of acceptOrder.
     */
    @GET("/w/shopAdmin/isAuthorized")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun isAuthorized(
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * A token-only GET under /mall/v1/Shop. It belongs to a different service from the rebate
     * reads under /j/rebate/homePage, even though its name also mentions rebates.
     */
    @GET("/mall/v1/Shop/getShopRebateNumPer")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopRebateNumPer(
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * A token-only read under /j/rebate/homePage. getShopCode just below has the same shape on a
     * neighbouring path, so only the path and the method name tell the two apart.
     */
    @GET("/j/rebate/homePage/getShopPayCode")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopPayCode(
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * Same prefix and shape as getShopPayCode. Swapping the two paths would swap the codes
     * returned with no compile-time error, because both return an untyped ResponseBody.
     */
    @GET("/j/rebate/homePage/getShopCode")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopCode(
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * Issues a refund through a GET, so the order key and any amount must go in the query map and
     * end up in the URL rather than in a body. Compare shopRefund, which posts a
     * CancelOrderHttpBean to /order/v3.
     */
    @GET("/j/rebate/homePage/orderRefund")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun orderRefund(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * A token-only read on the same /j/rebate/homePage prefix as orderRefund and queryRefundOrder.
     * It takes no map, so the caller cannot narrow it to one order.
     */
    @GET("/j/rebate/homePage/getRefundOrderAmount")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getRefundOrderAmount(
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * Kotlin allows this overload because the parameter lists differ. Both versions hit the same
     * isFull path; this one appends the caller's query map, while the next sends no query at all.
     */
    @GET("/j/rebate/shopAccount/isFull")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun isFullAccount(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * This version sends no query parameters. It is the same path as the overload above, so the
     * server sees only the token.
     */
    @GET("/j/rebate/shopAccount/isFull")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun isFullAccount(
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * Pages rebate orders under /j/rebate/accountBook, and rebateOrderDetail on the same prefix
     * reads a single one. Any page number and size travel as string entries in the map.
     */
    @GET("/j/rebate/accountBook/pageRebateOrder")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun pageRebateOrder(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * A token-only GET on /j/shopOrderDetail. Other methods on that prefix, including
     * appScanOrderList, appTakeAwayList, getUnread, queryQuickBusinessTime and
     * shopOrderDetailList, each hit their own sub-path.
     */
    @GET("/j/shopOrderDetail/homePage")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun homePage(
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * table() further down targets this same getTemplates path with the same parameters. Changing
     * the path here does not change that method.
     */
    @GET("/j/table/getTemplates")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getTemplates(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * Takes no query, so whatever it returns covers the token's account as a whole. No caller-side
     * parameter can narrow it.
     */
    @GET("/j/shopOrderDetail/getUnread")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getUnread(
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    @GET("/j/map_search/text")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun mapSearchText(
            @QueryMap map: Map<String, String?>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * Uses the same nullable-value map as mapSearchText, under the same rule. A null entry makes
     * Retrofit throw while building the request, and with the RxJava adapter that failure arrives
     * as onError on subscribe, not at the call site.
     */
    @GET("/j/map_search/around")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun mapSearchAround(
            @QueryMap map: Map<String, String?>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * Reads the balance index from /mall/v1/shopBalance, while getShopSettleAccount below uses
     * /mall/v2 of the same controller name. The version segment routes to different handlers, so
     * copying one path onto the other changes which service answers.
     */
    @GET("/mall/v1/shopBalance/getShopBalanceIndex")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopBalanceIndex(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * The v2 read of the settle account. setShopSettleAccount posts to /mall/v1/ShopManager
     * instead, so the reader and the setter named for this data go through different controllers.
     */
    @GET("/mall/v2/shopBalance/getShopSettleAccount")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopSettleAccount(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * The caller's map is the only description of the client version being checked. This
     * declaration adds no header besides Content-Type and Authorization.
     */
    @GET("/j/version/getTermVersion")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getTermVersion(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * Same path as tableAdd, but this is a GET with no body, while tableAdd POSTs a
     * TableAddHttpBean. The HTTP method is what separates the two requests.
     */
    @GET("/j/table/add")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getTableAdd(
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * Lists members from /j/member/getMember, and getOneViplist reads one through getMemberDetail.
     * All filter and paging keys are strings supplied by the caller.
     */
    @GET("/j/member/getMember")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getViplist(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * Uses /j/member/getMemberFundLog, which is distinct from getAllMemberFundLog on the
     * /j/memberFundLog controller. The names and paths are close, so check which one a screen
     * calls before changing either.
     */
    @GET("/j/member/getMemberFundLog")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getMemberFundLog(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * A token-only statistics read. The ByTime variants below, memberStatisticsByTime and
     * memberCountByTime, are the ones that take a map.
     */
    @GET("/j/member/memberStatistics")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun memberStatistics(
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    @GET("/j/member/memberOrderDetail")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun memberOrderDetail(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * This is the same endpoint and signature as getTemplates above. The two methods are
     * independent, so a change to one must be repeated on the other to keep them aligned.
     */
    @GET("/j/table/getTemplates")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun table(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    @GET("/j/member/memberCountByTime")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun memberCountByTime(
            @QueryMap data: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * Same map contract as memberCountByTime on a sibling path. Because both return raw bodies,
     * swapping the two still compiles, and the mistake would only show when the caller parses the
     * JSON.
     */
    @GET("/j/member/memberStatisticsByTime")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun memberStatisticsByTime(
            @QueryMap data: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * Reads one shop notice under /j/shopNotice. The list form is getShopNoticeList, while
     * getNoReadNotice reads from a separate /platform/v1 service.
     */
    @GET("/j/shopNotice/getShopNotice")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopNotice(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * The list form of getShopNotice. Any paging is expressed through string entries in the map,
     * since the method adds none of its own.
     */
    @GET("/j/shopNotice/getShopNoticeList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopNoticeList(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * Reads one member's detail from /j/member/getMemberDetail. The caller's map is the only
     * selector, so an empty map sends the request with no member chosen.
     */
    @GET("/j/member/getMemberDetail")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getOneViplist(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * Pages the shop's ads under /j/WxLocaladAd. That controller also serves addAd,
     * getAdAPPDetail, countShopAd, hasPay and getCostDetail, among others, while the
     * WxLocaladAdShop and WxLocaladAdPhone paths are separate controllers.
     */
    @GET("/j/WxLocaladAd/pageShopAPPAd")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun pageShopAPPAd(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * Checks payment on the ad controller. hasPayA further down has the same signature but hits
     * /j/store/pay/hasPay, so the trailing A is what sends a call to the store-payment path.
     */
    @GET("/j/WxLocaladAd/hasPay")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun hasPay(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * A token-only read from WxLocaladAdShop, the controller that also holds
     * checkUploadQualificationState, uploadQualificationState, findVoByShopId and getShopBalance.
     */
    @GET("/j/WxLocaladAdShop/listIndustryAndCode")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun listIndustryAndCode(
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * Takes its input as a query map. newScanPickingUp and writeOff, on the same
     * /j/shopActiveGroupOrder prefix, put their id into the URL path instead.
     */
    @GET("/j/shopActiveGroupOrder/newCheckPredictCode")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun newCheckPredictCode(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * Reads order status on /j/order. That prefix is different from the /order/v1 order endpoints
     * such as orderList, and the two prefixes are not interchangeable.
     */
    @GET("/j/order/getOrderStatus")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getOrderStatus(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * shopBalance() further down uses this same path but passes a query map. This version sends
     * only the token.
     */
    @GET("/j/WxLocaladAdShop/getShopBalance")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopBalance(
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * A token-only GET under /j/shop_settlein_order, the prefix wxAuthorization also uses. It
     * sends no other input, so its result depends on the token alone.
     */
    @GET("/j/shop_settlein_order/getOrderId")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getOrderId(
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    @GET("/j/shop_info/getShopInfoByShopId")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopInfoByShopId(
            @QueryMap map: Map<String, @JvmSuppressWildcards Any?>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * orderId is URL-encoded and then substituted into the {orderId} segment, so characters such
     * as spaces or '?' are escaped rather than ending the path. The non-null type keeps the value
     * from being null.
     */
    @GET("/j/shopActiveGroupOrder/newScanPickingUp/{orderId}")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun newScanPickingUp(
            @Path("orderId") orderId: String,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * The path is getLogByDate. Which day is read depends entirely on what the caller puts in the
     * map, because this method adds no date of its own.
     */
    @GET("/j/store/log/getLogByDate")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getLogByToday(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * Same signature as hasPay, but on /j/store/pay. createOrder on that prefix takes no input,
     * whereas this call takes a map so the caller can name what is being checked.
     */
    @GET("/j/store/pay/hasPay")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun hasPayA(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * A token-only read under /j/shop_info. updateOfflinePay writes through the same controller
     * with an UpdateOfflinePayHttpBean.
     */
    @GET("/j/shop_info/getOfflinePay")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getOfflinePay(
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    @POST("/j/select_shop_and_order_and_take_away_info")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getMerchantSettingInfo(
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * This is also a body-less POST. It is a separate path from getMerchantSettingInfo, which adds
     * /query/detail, so the two return different payloads.
     */
    @POST("/j/select_shop_and_order_and_take_away_info/query/detail")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getMerchantSettingInfoNew(
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * A list read under /mch/v2/Fund, the same controller as applyWithdraw. findList under
     * /j/store/log belongs to a separate service.
     */
    @GET("/mch/v2/Fund/listWithdraws")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun listWithdraws(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    @GET("/j/member/getMembe")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getVipManagement(
            @QueryMap data: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    //meituan/shopSate
    @GET("/j/meituan/shopSate")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopState(
            @QueryMap map: Map<String, @JvmSuppressWildcards Any?>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    //scanOrder/getRevenue
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/scanOrder/getRevenue")
    fun getRevenue(
            @Body revenueHttpBean: RevenueHttpBean,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * This is the same path as getShopBalance but with a query map appended. Keep the two in step
     * if the path moves.
     */
    @GET("/j/WxLocaladAdShop/getShopBalance")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun shopBalance(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * The v2 read of shop sorts on /mall/v2/Goods. getGoodsSort below reads from
     * /mall/v1/GoodsManage, and addGoodsSort and updateGoodsSort write through /mall/v1/Goods, so
     * three separate prefixes handle sorts.
     */
    @GET("/mall/v2/Goods/getShopSortsV2")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopSortsV2(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * One of the GoodsManage reads, alongside getShopAllGoods and getShopGoodsList.
     * shopSwitchGoodsState writes through the same controller.
     */
    @GET("/mall/v1/GoodsManage/getGoodsSort")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getGoodsSort(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * The filter keys are passed through exactly as given. This method neither adds nor checks any
     * entries before Retrofit encodes them into the URL.
     */
    @GET("/mall/v1/GoodsManage/getShopAllGoods")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopAllGoods(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * Nothing in this declaration checks the map's contents, so unknown keys reach the server
     * unchanged apart from URL encoding.
     */
    @GET("/mall/v1/GoodsManage/getShopGoodsList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopGoodsList(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path. A
     * base URL ending in a path segment would be prefixed here. Paths that start with "/" replace
     * the base path instead.
     */
    @GET("mall/v1/GoodsSaleSort/listGoodsSaleStatistics")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun listGoodsSaleStatistics(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * Lists comment appeals on /order/v1. Other comment endpoints live under /order/v1/Comment,
     * /mch/v1/Comment and /shop/v1/Comment, so comment features are spread across several
     * services.
     */
    @GET("/order/v1/CommentAppeal/listCommentAppeals")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun listCommentAppeals(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * A list on /w/shopAdmin that takes a map. thirdOrderCount on the same prefix sends no input
     * at all.
     */
    @GET("/w/shopAdmin/listThirdOrder")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun listThirdOrder(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * A token-only read that shares the /w/shopAdmin prefix with the OrderOtherCancleBean overload
     * of cancelOrder.
     */
    @GET("/w/shopAdmin/listCancelCode")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun listCancelCode(
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * login sends no Authorization header, since it is the call that obtains one. Like the
     * sales-statistics path, it has no leading slash and resolves relative to the base URL's path.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("general/v1/Auth/login")
    fun login(@Body loginHttpBean: LoginHttpBean): Observable<ResponseBody>

    /**
     * Lists orders on /order/v1/order, the same controller as getApplyRefundList and
     * getShopOrderCount. This method takes its filters from the query map, while getShopOrderCount
     * posts a bean.
     */
    @GET("/order/v1/order/getOrderList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun orderList(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * One of three /order/v1/Statistics reads that take a Map, alongside getShopInSpreadDailyCount
     * and getShopFinanceCountInTime. shopAccountDetails on the same controller declares a
     * MutableMap, but Retrofit sends it the same way.
     */
    @GET("/order/v1/Statistics/getShopStatisticsByTime")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopStatisticsByTime(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * Same contract as its Statistics neighbours. Nothing here ties the map keys to what the
     * server expects, so a key typo shows only in the response.
     */
    @GET("/order/v1/Statistics/getShopInSpreadDailyCount")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopInSpreadDailyCount(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * The third Statistics read in this group. sumStatistic, by contrast, uses a separate
     * /statistics/v1 service.
     */
    @GET("/order/v1/Statistics/getShopFinanceCountInTime")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopFinanceCountInTime(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * The bean is serialized to JSON by the converter registered with Retrofit, so renaming its
     * fields changes the request body.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/shopOrderDetail/finish")
    fun orderFinish(
            @Body orderFinishHttpBean: OrderFinishHttpBean,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    //scanOrder/getAppIndexTrend
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/scanOrder/getAppIndexTrend")
    fun incomeStaticsCharts(
            @Body chartHttpBean: ChartHttpBean,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    //order/getShopOrderCount
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/order/v1/order/getShopOrderCount")
    fun getShopOrderCount(
            @Body shopOrderCountHttpBean: ShopOrderCountHttpBean,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * Reads a role selected by the map. getShopRoleList below takes no input, and saveShopRole and
     * delShopRole both send SaveShopRoleHttpBean to this same shopStaff controller.
     */
    @GET("/mall/v1/shopStaff/getShopRole")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopRole(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    //ShopStaff/getShopStaffList
    @GET("/mall/v1/shopStaff/getShopStaffList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopStaffList(
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * A token-only role list on /mall/v1/shopStaff. It takes no paging map, so whatever the server
     * returns arrives in one body.
     */
    @GET("/mall/v1/shopStaff/getShopRoleList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopRoleList(
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    //scanOrder/getAppIndex
    @GET("/j/scanOrder/getAppIndex")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getStatistics(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * The member to delete is identified only by the DeleteVipInfo body.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/member/logOutMember")
    fun logOutMember(
            @Body body: DeleteVipInfo,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    //ShopStaff/getShopStaff
    @GET("/mall/v1/shopStaff/getShopStaff")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopStaff(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * A token-only GET on /mall/v2/shopInfo. setShopInvoiceSystem writes through the same v2
     * controller, while getShopInfo reads from /mall/v1/ShopInfo.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/mall/v2/shopInfo/getShopInvoiceSystem")
    fun getShopInvoiceSystem(
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    //ShopInfo/getShopInfo
    @GET("/mall/v1/ShopInfo/getShopInfo")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopInfo(
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * A token-only read from /mall/v1/Shop. The cate writes, saveCate and saveCateChild, go to
     * /mall/v1/ShopCate instead.
     */
    @GET("/mall/v1/Shop/getShopCate")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopCate(
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    //ShopManager/getShopExt
    @GET("/mall/v1/ShopManager/getShopExt")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getShopExt(
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * The /mch/v1 prefix selects a different service from getGiftInfoInfo below, even though both
     * end in gift/getGiftInfo. The method names are the only thing telling them apart.
     */
    @GET("/mch/v1/gift/getGiftInfo")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getGiftInfo(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * This is the /shop/v2 variant of gift/getGiftInfo. Swapping it with getGiftInfo sends the
     * request to the other service.
     */
    @GET("/shop/v2/gift/getGiftInfo")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getGiftInfoInfo(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * Gift list on /shop/v2/gift, where createGift, deleteGift and updateGiftInfo also send their
     * requests. getGiftStatistics is on /mch/v1 instead.
     */
    @GET("/shop/v2/gift/getGiftList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getGiftList(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * Gift statistics on /mch/v1/gift, the same service as getGiftInfo, not the /shop/v2 service
     * used by getGiftList and getGiftInfoInfo.
     */
    @GET("/mch/v1/gift/getGiftStatistics")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getGiftStatistics(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * Reads goods through a POST with a GetGoodsHttpBean body under /j/scanOrder, not in the
     * GET-plus-map style the GoodsManage reads use.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/scanOrder/getGoods")
    fun getGoods(
            @Body getGoodsHttpBean: GetGoodsHttpBean,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * A token-only GET on /shop/v2/ShopActivity. No query narrows it, so the result covers
     * whatever the server links to the token.
     */
    @GET("/shop/v2/ShopActivity/getGoodsListWithActivity")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getGoodsListWithActivity(
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * Label list on /j/memberLabel. addLable, addMemberLabel, deleteLable and
     * deleteMemberLabelUser write through the same controller, and two of them send a
     * List<DeleteLableInfo> body.
     */
    @GET("/j/memberLabel/getMemberLabelList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getLableManagementInfo(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * The read side of setMallShopConfig on /mall/v2/MallShop. This read takes a query map, while
     * the write posts a MallShopConfigHttpBean.
     */
    @GET("/mall/v2/MallShop/getMallShopConfig")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getMallShopConfig(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * A token-only read under /mch/v1/thirdShop. saveThirdShopInfo writes through the same
     * controller with a ThirdShopInfoHttpBean.
     */
    @GET("/mch/v1/thirdShop/getThirdShopInfo")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getThirdShopInfo(
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * Reads from /j/t_sys_dict_item, a different controller from the /j/t_sys_dict queries such as
     * queryDictByDictCode and queryNewDictByDictCode.
     */
    @GET("/j/t_sys_dict_item/merchantMealList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun merchantMealList(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * updateMember, updateMemberA and updateMemberBasic all send a VipHttpBean. The first two
     * share this exact path, while updateMemberBasic posts to its own path.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/member/updateMember")
    fun updateMember(
            @Body memberInfo: VipHttpBean,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * Same body type as updateMember but on a separate path, so only the path separates this
     * request from updateMember's. addMemberA posts to this same path with a different bean.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/member/addMember")
    fun addMember(
            @Body memberInfo: VipHttpBean,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * This posts to the same addMember path as addMember but serializes VipHttpBeanA instead of
     * VipHttpBean. The server receives whichever field set that bean produces.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/member/addMember")
    fun addMemberA(
            @Body memberInfo: VipHttpBeanA,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * This has the same path and body type as updateMember, so the two calls produce identical
     * requests.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/member/updateMember")
    fun updateMemberA(
            @Body memberInfo: VipHttpBean,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * This uses a different path from updateMember while sending the same VipHttpBean. Which
     * fields the server applies depends on the endpoint, not on the bean.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/member/updateMemberBasic")
    fun updateMemberBasic(
            @Body memberInfo: VipHttpBean,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * Reads cost detail on /j/WxLocaladAd. It is separate from pageShopAmountLog, which pages the
     * /j/WxLocaladAdAmountLog controller.
     */
    @GET("/j/WxLocaladAd/getCostDetail")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getCostDetail(
            @QueryMap map: Map<String, String>,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    //添加分类
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mall/v1/Goods/addGoodsSort")
    fun addGoodsSort(
            @Body addGoodsSortHttpBean: AddGoodsSortHttpBean,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    //更新分类(排序)
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mall/v1/Goods/updateGoodsSort")
    fun updateGoodsSort(
            @Body updateGoodsSortHttpBean: UpdateGoodsSortHttpBean,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    //search商品内搜索
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mall/v1/Goods/searchStaffShopGoods")
    fun searchStaffShopGoods(
            @Body searchStaffShopGoodsHttpBean: SearchStaffShopGoodsHttpBean,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * A bare Int is the whole request body. Its encoding on the wire is decided by the converter
     * registered with Retrofit, not by this declaration.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/shopSortGoods/removeShopSort")
    fun removeShopSort(
            @Body aInt: Int,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * As with removeShopSort, the Int alone forms the body, and its JSON shape comes from the
     * Retrofit converter.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/shopBalance/removeAccount")
    fun removeAccount(
            @Body aInt: Int,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>

    /**
     * The Int is again the entire body. The endpoint receives no other field to tell it which
     * account or state is meant.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/shopBalance/frozenStatus")
    fun frozenStatus(
            @Body aInt: Int,
            @Header("Authorization") head: String = getParamDao().getValue("Token")
    ): Observable<ResponseBody>


    /**
     * The map is typed MutableMap, but Retrofit only iterates it. The caller's entries are sent
     * unchanged, and the call does not modify the map.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/t_sys_dict/queryDictByDictCode")
    fun queryDictByDictCode(@QueryMap map: MutableMap<String, String>,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>
    
    /**
     * Uses the same query-map rules as queryDictByDictCode: keys and values are encoded, and an
     * empty map adds no query string.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/t_sys_dict/queryDictByDictCodeToShopShare")
    fun queryDictByDictCodeToShopShare(@QueryMap map: MutableMap<String, String>,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/app_operation/query")
    fun queryAppOperation(@Body params:AppOperationHttpBean?,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * 新客优惠
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/newCustomerDiscount/query")
    fun queryNewCustomerDiscount(@Body newCustomerStatistic:NewCustomerStatistic?,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Takes the same body type as queryNewCustomerDiscount, so one NewCustomerStatistic instance
     * can feed both calls. The body must not be null here either.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/newCustomerDiscount/statics")
    fun queryNewCustomerDiscountStatics(@Body newCustomerStatistic:NewCustomerStatistic?,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Sends no parameters. The shop is identified only by the Authorization header.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/meituan/shopUnBind")
    fun shopUnBind(@Header("Authorization") head: String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * A POST with no body, so Retrofit sends an empty body tagged with the declared JSON
     * Content-Type. queryPrinting reads /j/mch_printer with a GET, while this reads
     * /j/mch_printer_config with a POST.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/mch_printer_config/query")
    fun queryPrinterConfig(@Header("Authorization") head: String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * 查询商铺信息
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/t_shop_ext/queryShopExtInfo")
    fun queryShopExtInfo(@Header("Authorization") head: String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * The body is non-null here, so a missing value fails at compile time rather than at request
     * time.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/shop_basic_info_add")
    fun shopBasicInfoAdd(@Body baseShopInfoHttpBeen: BaseShopInfoHttpBeen,@Header("Authorization") head: String = getParamDao().getValue("Token")):Observable<ResponseBody>
    /**
     * 查询商铺信息填写
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/t_shop_ext/queryShopInfoWrite")
    fun queryShopInfoWrite(@Header("Authorization") head: String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * 查询商铺图片
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/t_shop_ext/queryShopPicWrite")
    fun queryShopPicWrite(@Header("Authorization") head: String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Sends a GET with its filters in the query map. Every value must already be a String, because
     * the map has no nullable types.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/accountBook/queryTakeawayByApp")
    fun queryTakeawayByApp(@QueryMap map: Map<String, String>,@Header("Authorization") head: String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * 查询分组账本
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/accountBook/queryGroupByApp")
    fun queryGroupByApp(@QueryMap map: Map<String, String>,@Header("Authorization") head: String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Uses the same query-map contract as queryTakeawayByApp.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/accountBook/queryLobbyListByApp")
    fun queryLobbyListByApp(@QueryMap map: MutableMap<String, String>,@Header("Authorization") head: String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Path segments after /j/rebate select the rebate service. Parameters travel only in the query
     * map.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/rebate/accountBook/rebateOrderDetail")
    fun rebateOrderDetail(@QueryMap map: Map<String, String>,@Header("Authorization") head: String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     *打印订单
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("shop/v1/Order/printOrder")
    fun printOrder(@Body cancelOrderHttpBean: CancelOrderHttpBean?,@Header("Authorization") head: String = getParamDao().getValue("Token")):Observable<ResponseBody>
    
    
    /**
     * Unlike printOrder above, whose path has no leading slash, this one begins with '/'. Retrofit
     * resolves it from the host root and drops any path in the base URL.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/w/shopAdmin/printOrder")
    fun printOrderMT(@Body cancelOrderHttpBean: CancelOrderHttpBean, @Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * The body is non-null, so the unfreeze target must be built before the call.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/mchMember/unfreezeMember")
    fun unfreezeMember(@Body body: FrostVipInfo,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * 获取验证码
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/sms/sendCaptchaSms")
    fun sendCaptchaSms(@Body captchaSmsHttpBean: CaptchaSmsHttpBean,@Header("Authorization") head: String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * 获取餐桌编号信息
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/table/list")
    fun tableList(@QueryMap map: MutableMap<String, String>,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * 删除桌位
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/table/delete")
    fun tableDelete(@Body tableDeleteMealHttpBean: TableDeleteMealHttpBean,@Header("Authorization") head: String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * 添加桌位
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/table/add")
    fun tableAdd(@Body tableAddHttpBean: TableAddHttpBean,@Header("Authorization") head: String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * 再次配送
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/w/shopAdmin/reissueDeliveryOrder")
    fun reissueDeliveryOrder(@Body bean:OrderIdBean,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * A root-level path with no /j, /w or versioned prefix. The leading slash replaces any path in
     * the base URL.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/storeAccount")
    fun storeAccount(@Body bean:StoreAccountBean,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * 保存配送信息
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/order_and_takeaway_info_add")
    fun setTakeawayDistribution(@Body takeawayDistributionHttpBean: TakeawayDistributionHttpBean,@Header("Authorization") head: String = getParamDao().getValue("Token")):Observable<ResponseBody>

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
    fun saveShopStaff(@Body saveStaffHttpBean: SaveStaffHttpBean?, @Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * 保存商铺设置
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/t_shop_ext/saveShopExt")
    fun saveShopExt(@Body shopInfoDetailHttpBean: ShopInfoDetailHttpBean,@Header("Authorization") head: String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Filters travel only in the query map. An empty map requests the endpoint with no filters.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/shopOrderDetail/listShop")
    fun shopOrderDetailList(@QueryMap map: MutableMap<String, String>,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * A versioned path like the other /order/v1 endpoints. Paging and date filters go in the query
     * map.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/order/v1/Statistics/shopAccountDetails")
    fun shopAccountDetails(@QueryMap map: MutableMap<String, String>,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * 回复评论
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/shop/v1/Comment/replyShopComment")
    fun replyShopCommen(@Body replyShopCommentHttpBean: ReplyShopCommentHttpBean,@Header("Authorization") head: String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path. The base URL
     * must end with '/', or its last segment is replaced.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("j/table/shopEstimate")
    fun shopEstimate(@QueryMap map: MutableMap<String, String>,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * The body must not be null, because its declared type is non-null.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/w/shopAdmin/refundAction")
    fun refundAction(@Body bean: OrderOtherResen,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mall/v1/ShopCate/saveCate")
    fun saveCate(@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * A GET with no parameters besides the Authorization header.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/mall/v1/ShopCate/saveCateChild")
    fun saveCateChild(@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Takes a non-null body, so the delivery order must be described before the call.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/order/v1/OrderEvent/sendShopDeliverOrderToThird")
    fun sendToThirdDelivery(@Body bean: SendToThirdDeliveryBean,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     *  保存员工角色
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mall/v1/shopStaff/saveShopRole")
    fun saveShopRole(@Body saveShopRoleHttpBean: SaveShopRoleHttpBean?,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Filters travel only in the query map.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/rebate/homePage/shopIsRebate")
    fun shopIsRebate(@QueryMap map: Map<String, @JvmSuppressWildcards Any>,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Shares the ShopInfoDetailHttpBean body type with saveShopExt, saveShopExtPicFromApp and
     * saveShopExtAnaUpload. Only the path selects which server action runs.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/t_shop_ext/saveShopExtInfoFromApp")
    fun saveShopExtInfoFromApp(@Body shopInfoDetailHttpBean: ShopInfoDetailHttpBean,@Header("Authorization") head: String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Takes the same body type as saveShopExtInfoFromApp and differs only in path.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/t_shop_ext/saveShopExtPicFromApp")
    fun saveShopExtPicFromApp(@Body shopInfoDetailHttpBean: ShopInfoDetailHttpBean,@Header("Authorization") head: String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * The body type is non-null, so it cannot be omitted.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mch/v1/ScoreCard/saveCardScoreRule")
    fun saveCardScoreRule(@Body cardScoreHttpBean: CardScoreHttpBean,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Posts to the marketing_ticket new/update path, following the new/update pattern of
     * activityUpdate and customerDiscountUpdate. It shares TickedAddHttpBean with ticketAdd, so
     * one bean instance can be sent to either.
     */
    @POST("/j/marketing_ticket/new/update")
    fun ticketUpdate(@Body tickedAddHttpBean: TickedAddHttpBean,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * A nullable body type, but a null value is rejected when the request is built.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mch/v1/Distribution/setDistributionConfig")
    fun setDistributionConfig(@Body distributionConfigHttpBean: DistributionConfigHttpBean?,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>
    /**
     * The body must be non-null.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/table/setMealFee")
    fun setMealFee(@Body mealHttpBean: MealHttpBean,@Header("Authorization") head: String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * The ids to remove travel in the body rather than the query string.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/marketing_ticket/removeByIds")
    fun removeByIds(@Body ticketRemoveHttpBean: TicketRemoveHttpBean,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * A nullable body type, but a null value is still rejected at request time.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mall/v2/shopInfo/setShopInvoiceSystem")
    fun setShopInvoiceSystem(@Body invoiceSystemHttpBean: ShopInvoiceSystemHttpBean?,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * 员工改变状态
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mall/v1/shopStaff/switchShopStaffState")
    fun switchShopStaffState(@Body switchStaffHttpBean: SwitchStaffHttpBean?,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Pages records on /j/WxLocaladAdPhone. Any paging keys go in the map as strings.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/WxLocaladAdPhone/pageShopAdPhone")
    fun pageShopAdPhone(@QueryMap map: MutableMap<String, String>,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Pages amount logs on its own controller, /j/WxLocaladAdAmountLog. getCostDetail and
     * pageShopAPPAd go to /j/WxLocaladAd instead.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/WxLocaladAdAmountLog/pageShopAmountLog")
    fun pageShopAmountLog(@QueryMap map: MutableMap<String, String>,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * A GET under /account/v1/Refund, the only Refund controller path in this interface. Any order
     * id must travel in the map, because the method has no path or body parameter.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/account/v1/Refund/partialOrder")
    fun partialOrder(@QueryMap map: MutableMap<String, String>,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * A token-only GET. addPrinting, updatePrinting and updateNumber post to the same
     * /j/mch_printer controller.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/mch_printer/queryAllPrinterBrand")
    fun queryAllPrinterBrand(@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * A token-only GET on /j/mch_printer, alongside queryAllPrinterBrand and queryPrinting. None
     * of the three sends any input besides the token.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/mch_printer/queryBlutionPrinter")
    fun queryBlutionPrinter(@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/spread_material/queryByType")
    fun queryByType(@QueryMap params: MutableMap<String, String>,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Reads on /j/marketing_ticket. Whatever state filter is wanted comes only from the caller's
     * map.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/marketing_ticket/queryMarketByState")
    fun queryMarketByState(@QueryMap map: MutableMap<String, String>,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Takes a read-only Map, unlike queryDictByDictCode and queryDictByDictCodeToShopShare, which
     * declare MutableMap. Retrofit treats both types the same way, so the choice only affects what
     * callers can pass.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/t_sys_dict/queryNewDictByDictCode")
    fun queryNewDictByDictCode(@QueryMap map: Map<String, String>,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * A token-only GET on /j/mch_printer/query. deletePrinting on the same controller is also a
     * GET, but it carries a map.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/mch_printer/query")
    fun queryPrinting(@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * A token-only GET on /j/shopOrderDetail. It sends no range or filter, only the token.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/shopOrderDetail/queryQuickBusinessTime")
    fun queryQuickBusinessTime(@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * A refund read on /j/rebate/homePage, alongside orderRefund and getRefundOrderAmount. Unlike
     * getRefundOrderAmount, it takes a map.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/rebate/homePage/queryRefundOrder")
    fun queryRefundOrder(@QueryMap map: Map<String, String>,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Sends a reply through a GET. All of its data must fit in the URL-encoded query map.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/mch/v1/Comment/replyGoodsComment")
    fun replyGoodsComment(@QueryMap map: MutableMap<String, String>,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Posts a SaleMoneyVipBean to /j/member/deductMoney. addMoney on the same controller takes an
     * AddMoneyVipBean, so the two bean types cannot be passed to each other.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/member/deductMoney")
    fun saleMoney(@Body body: SaleMoneyVipBean,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Shares SaveRebateGoodsHttpBean with createRebateGoods on the same RebateActivity controller,
     * and only the path separates the two. saveRebateGoods, despite the similar name, is a GET
     * with a map on /mall/v1/Goods.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/goods/v1/RebateActivity/saveRebateActivity")
    fun saveRebateActivity(@Body saveRebateGoodsHttpBean: SaveRebateGoodsHttpBean,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Like replyGoodsComment, this uses GET with a query map, so no request body is sent.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/mall/v1/Goods/saveRebateGoods")
    fun saveRebateGoods(@QueryMap map: MutableMap<String, String>,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Posts under /api/UserInfo, a prefix no other method here uses. The reply calls
     * replyShopCommen and replyGoodsComment go to /shop/v1 and /mch/v1 instead.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/api/UserInfo/saveShopComment")
    fun saveShopComment(@Body goodsCommentSaveHttpBean: GoodsCommentSaveHttpBean,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Because the /j/t_shop_ext save calls take the same ShopInfoDetailHttpBean, a bean filled for
     * one of them can be posted to another without any compile error.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/t_shop_ext/saveShopExtAnaUpload")
    fun saveShopExtAnaUpload(@Body shopInfoDetailHttpBean: ShopInfoDetailHttpBean,@Header("Authorization") head: String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Posts a ShopInfoHttpBean to /mall/v1/Shop. Both the bean and the service differ from the
     * t_shop_ext saves, which take ShopInfoDetailHttpBean.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mall/v1/Shop/saveShopInfo")
    fun saveShopInfo(@Body shopInfoHttpBean: ShopInfoHttpBean,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * The write side of getThirdShopInfo under /mch/v1/thirdShop. The read takes only the token,
     * while this sends a ThirdShopInfoHttpBean body.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mch/v1/thirdShop/saveThirdShopInfo")
    fun saveThirdShopInfo(@Body thirdShopInfoHttpBean: ThirdShopInfoHttpBean,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Posts a WarnAccountSubmitBean under /j/store, the controller that also serves checkWarn and
     * findAccount.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/store/saveWarnAccount")
    fun saveWarnAccount(@Body bean: WarnAccountSubmitBean,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Reads a status with a GET on the /j/rebate/order prefix. generateQr is the POST on that same
     * prefix.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/rebate/order/status")
    fun scanOrderResult(@QueryMap map: MutableMap<String, String>,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * One of three /w/shopAdmin delivery actions that post an OrderIdBean, with
     * confirmDeliveryArrival and reissueDeliveryOrder. The same bean goes to each, so the path
     * alone picks the action.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/w/shopAdmin/selfDelivery")
    fun selfDelivery(@Body bean: OrderIdBean,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * The write side of getMallShopConfig. That read returns a raw body, so the caller has to
     * build a MallShopConfigHttpBean to post anything back.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mall/v2/MallShop/setMallShopConfig")
    fun setMallShopConfig(@Body mallShopConfigHttpBean: MallShopConfigHttpBean,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Posts to /order/v1/OrderEvent with a CancelOrderHttpBean. cancelOrder (v2), shopRefund (v3)
     * and the v1 acceptOrder overload take the same bean type, but their version segments differ.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/order/v1/OrderEvent/setOrderArrived")
    fun setOrderArrived(@Body cancelOrderHttpBean: CancelOrderHttpBean,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Writes under /mall/v1/ShopManager, whereas getShopSettleAccount reads from
     * /mall/v2/shopBalance. The read and write sides are on different controllers and versions.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mall/v1/ShopManager/setShopSettleAccount")
    fun setShopSettleAccount(@Body shopSettleAccountHttpBean: ShopSettleAccountHttpBean,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Sends a map to /j/rebate/homePage/shopBalanceIsFullV1. The two isFullAccount overloads use
     * /j/rebate/shopAccount/isFull, so these are separate endpoints despite the similar names.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/j/rebate/homePage/shopBalanceIsFullV1")
    fun shopBalanceIsFull(@QueryMap map: Map<String, String>,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Login also takes an Authorization value; before a session exists the stored "Token" is
     * empty, and that is what it sends.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/general/v1/auth/shopLogin")
    fun shopLogin(@Body loginHttpBean: LoginHttpBean,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * A v3 path, unlike the v1 OrderEvent endpoints. It shares the CancelOrderHttpBean body with
     * printOrder, printOrderMT and setOrderArrived.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/order/v3/OrderEvent/shopRefund")
    fun shopRefund(@Body cancelOrderHttpBean: CancelOrderHttpBean,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Sends a GoodsStateHttpBean body to /mall/v1/GoodsManage, the controller whose list reads
     * take query maps.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/mall/v1/GoodsManage/shopSwitchGoodsState")
    fun shopSwitchGoodsState(@Body goodsStateHttpBean: GoodsStateHttpBean,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Reads from /statistics/v1/Deliver, the only /statistics prefix in this interface. It is
     * separate from the /order/v1/Statistics reads.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/statistics/v1/Deliver/sumStatistic")
    fun sumStatistic(@QueryMap map: MutableMap<String, String>,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Posts a TableBindQrHttpBean body. bandingQrCodeByShopId, on the same /j/table controller,
     * uses a GET with a query map instead.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/table/tableBindQr")
    fun tableBindQr(@Body tableBindQrHttpBean: TableBindQrHttpBean,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * A token-only GET on /w/shopAdmin. listThirdOrder on the same prefix takes a map, while this
     * sends no input.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @GET("/w/shopAdmin/thirdOrderCount")
    fun thirdOrderCount(@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>

    /**
     * Uses the same TickedAddHttpBean as ticketUpdate. This call forces the JSON Content-Type
     * header, and ticketUpdate does not.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/j/marketing_ticket/add")
    fun ticketAdd(@Body tickedAddHttpBean: TickedAddHttpBean,@Header("Authorization") head:String = getParamDao().getValue("Token")):Observable<ResponseBody>


    /**
     * 更新赠品
     */
    @POST("/shop/v2/gift/updateGiftInfo")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun updateGiftInfo(@Body createGiftHttpBean: CreateGiftHttpBean, @Header("Authorization") head: String = getParamDao().getValue("Token")): Observable<ResponseBody>

    /**
     * 更新店铺管理员
     */
    @POST("/mall/v3/shop/updateManager")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun updateManager(@Body bean: UpdateManagerHttpBean, @Header("Authorization") head: String = getParamDao().getValue("Token")): Observable<ResponseBody>

    /**
     * 更新新客折扣
     */
    @POST("/j/newCustomerDiscount/update")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun updateNewCustomerDiscount(@Body newCustomerHttpBean: NewCustomerHttpBean, @Header("Authorization") head: String = getParamDao().getValue("Token")): Observable<ResponseBody>

    /*
    更新打印次数
     */
    @POST("/j/mch_printer/updateNumber")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun updateNumber(@Body printerAddHttpBean: PrinterAddHttpBean, @Header("Authorization") head: String = getParamDao().getValue("Token")): Observable<ResponseBody>

    /*
    更新线下支付接口
     */
    @POST("/j/shop_info/updateOfflinePay")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun updateOfflinePay(@Body updateOfflinePayHttpBean: UpdateOfflinePayHttpBean, @Header("Authorization") head: String = getParamDao().getValue("Token")): Observable<ResponseBody>

    /*
    更新打印机的配置
     */
    @POST("/j/mch_printer/update")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun updatePrinting(@Body printerUpdateHttpBean: PrinterUpdateHttpBean, @Header("Authorization") head: String = getParamDao().getValue("Token")): Observable<ResponseBody>

    //更新管理员店铺密码
    @POST("/mall/v1/ShopManager/updateShopPassword")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun updateShopPassword(@Body updateShopPasswordHttpBean: UpdateShopPasswordHttpBean, @Header("Authorization") head: String = getParamDao().getValue("Token")): Observable<ResponseBody>

    //营业态  修改店铺状态
    @POST("/j/shop_info/updateShopStatus")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun updateShopStatus(@Body commonStatusHttpBean: CommonStatusHttpBean, @Header("Authorization") head: String = getParamDao().getValue("Token")): Observable<ResponseBody>

    //  更新管理员店铺电话
    @POST("/mall/v1/ShopManager/updateShopTel")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun updateShopTel(@Body updateShopTelHttpBean: UpdateShopTelHttpBean, @Header("Authorization") head: String = getParamDao().getValue("Token")): Observable<ResponseBody>

    // 更新广告展示类型
    @POST("/j/WxLocaladAd/updateShowType")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun updateShowType(@Body bean: AdPayToErBean, @Header("Authorization") head: String = getParamDao().getValue("Token")): Observable<ResponseBody>

    // 编辑打印机内容
    @GET("/j/mch_printer_config/update")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun updateyPrinterConfig(@QueryMap map: Map<String, String>, @Header("Authorization") head: String = getParamDao().getValue("Token")): Observable<ResponseBody>

    /**
     * 从App上传素材
     */
    @POST("/j/t_shop_ext/uploadMaterialFromApp")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun uploadMaterialFromApp(@Body commonHttpBeen: CommonHttpBeen, @Header("Authorization") head: String = getParamDao().getValue("Token")): Observable<ResponseBody>

    // 上传广告资质状态
    @POST("/j/WxLocaladAdShop/uploadQualificationState")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun uploadQualificationState(@Body bean: AdvertisementQualificationBean, @Header("Authorization") head: String = getParamDao().getValue("Token")): Observable<ResponseBody>

    /**
     * 验证活动商品
     */
    @POST("/j/activity/valiGoods")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun valiGoods(@Body activityResultHttpBean: ActivityResultHttpBean, @Header("Authorization") head: String = getParamDao().getValue("Token")): Observable<ResponseBody>

    /**
     * 验证配送平台和城市
     */
    @GET("j/distribution_plat_area/verifyDistributionPlatAndCity")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun verifyDistributionPlatAndCity(@QueryMap map: Map<String, String>, @Header("Authorization") head: String = getParamDao().getValue("Token")): Observable<ResponseBody>

    // 活动核销
    @GET("/j/shopActiveGroupOrder/writeOff/{predictId}")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun writeOff(@Path("predictId") predictId: String, @Header("Authorization") head: String = getParamDao().getValue("Token")): Observable<ResponseBody>

    //微信授权码
    @GET("/j/shop_settlein_order/wxAuthorization")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun wxAuthorization(@QueryMap map: Map<String, String>, @Header("Authorization") head: String = getParamDao().getValue("Token")): Observable<ResponseBody>
}
