package com.torsavan.provider.net

import client.xiudian_overseas.base.been.order.ChangeDistribution
import com.torsavan.provider.been.http.ActivityAddHttpBean
import com.torsavan.provider.been.http.ActivityDeleteHttpBean
import com.torsavan.provider.been.http.ActivityQueryHttpBean
import com.torsavan.provider.been.http.ActivityResultHttpBean
import com.torsavan.provider.been.http.ActivityRuleHttpBean
import com.torsavan.provider.been.http.AdBean
import com.torsavan.provider.been.http.AddLableBean
import com.torsavan.provider.been.http.AddMoneyVipBean
import com.torsavan.provider.been.http.AddPrinterConfig
import com.torsavan.provider.been.http.AddVipInfo
import com.torsavan.provider.been.http.ApplyLogoutHttpBean
import com.torsavan.provider.been.http.ApplyWithdrawHttpBean
import com.torsavan.provider.been.http.CancelOrderHttpBean
import com.torsavan.provider.been.http.ChangeCommentStatusHttpBean
import com.torsavan.provider.been.http.ChangeMealsNumHttpBean
import com.torsavan.provider.been.http.CreateGiftHttpBean
import com.torsavan.provider.been.http.CreateShopLabelHttpBean
import com.torsavan.provider.been.http.DeleteLableInfo
import com.torsavan.provider.been.http.DownLoadQRZipHttpBean
import com.torsavan.provider.been.http.DtoBean
import com.torsavan.provider.been.http.ForgetHttpBean
import com.torsavan.provider.been.http.FrostVipInfo
import com.torsavan.provider.been.http.GiftDeleteHttpBean
import com.torsavan.provider.been.http.LegalPersonInfo
import com.torsavan.provider.been.http.NewCustomerHttpBean
import com.torsavan.provider.been.http.OrderIdBean
import com.torsavan.provider.been.http.OrderOtherCancleBean
import com.torsavan.provider.been.http.OrderOtherIdBean
import com.torsavan.provider.been.http.PrinterAddHttpBean
import com.torsavan.provider.been.http.SaveRebateGoodsHttpBean
import com.torsavan.provider.been.http.SaveShopRoleHttpBean
import com.torsavan.provider.been.http.ShopOrderDetailListHttpBean
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ProviderApi {


    /**
     * 接单
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/order/v1/OrderEvent/acceptOrder")
    fun acceptOrder(
        @Header("Authorization") head: String,
        @Body cancelOrderHttpBean: CancelOrderHttpBean
    ): Observable<ResponseBody>

    /**
     * 接单
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/w/shopAdmin/acceptOrder")
    fun acceptOrder(
        @Header("Authorization") head: String,
        @Body bean: OrderOtherIdBean
    ): Observable<ResponseBody>

    /**
     * 获取账户明细
     */
    @GET("/j/scanOrder/accountInfo")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun accountInfo(
        @Header("Authorization") head: String,
        @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    /**
     * 获取账户统计
     */
    @GET("/j/scanOrder/accountsCount")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun accountsCount(
        @Header("Authorization") head: String,
        @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    /**
     * 新增活动
     */
    @POST("/j/activity/add")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun activityAdd(
        @Header("Authorization") head: String,
        @Body activityAddHttpBean: ActivityAddHttpBean
    ): Observable<ResponseBody>

    /**
     * 全部活动列表
     */
    @GET("/j/activity/all")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun activityAll(
        @Header("Authorization") head: String,
        @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    /**
     * 活动数量统计
     */
    @GET("/j/activity/count")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun activityCount(@Header("Authorization") head: String): Observable<ResponseBody>

    /**
     * 删除活动
     */
    @POST("/j/activity/delete")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun activityDelete(
        @Header("Authorization") head: String,
        @Body activityDeleteHttpBean: ActivityDeleteHttpBean
    ): Observable<ResponseBody>

    /**
     * 活动详情
     */
    @POST("/j/activity/query")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun activityQuery(
        @Header("Authorization") head: String,
        @Body activityQueryHttpBean: ActivityQueryHttpBean
    ): Observable<ResponseBody>

    /**
     * 活动结果
     */
    @POST("/j/activity/result")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun activityResult(
        @Header("Authorization") head: String,
        @Body activityResultHttpBean: ActivityResultHttpBean
    ): Observable<ResponseBody>

    /**
     * 活动规则
     */
    @POST("/j/activity/rule")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun activityRule(
        @Header("Authorization") head: String,
        @Body activityRuleHttpBean: ActivityRuleHttpBean
    ): Observable<ResponseBody>

    /**
     * 更新活动
     */
    @POST("/j/activity/new/update")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun activityUpdate(
        @Header("Authorization") head: String,
        @Body activityAddHttpBean: ActivityAddHttpBean
    ): Observable<ResponseBody>





    /**
     * 广告投放
     */
    @POST("/j/WxLocaladAd/addAd")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun addAd(
        @Header("Authorization") head: String,
        @Body bean: AdBean
    ): Observable<ResponseBody>


    /**
     * 添加或者编辑标签
     */
    @POST("/j/memberLabel/addOrUpdateMemberLabel")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun addLable(
        @Header("Authorization") head: String,
        @Body bean: AddLableBean
    ): Observable<ResponseBody>

    /**
     * 批量添加会员标签
     */
    @POST("/j/memberLabel/addMemberLabel")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun addMemberLabel(
        @Header("Authorization") head: String,
        @Body addInfo: List<DeleteLableInfo>
    ): Observable<ResponseBody>



    /**
     * 会员充值接口
     */
    @POST("/j/member/addMoney")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun addMoney(
        @Header("Authorization") head: String,
        @Body bean: AddMoneyVipBean
    ): Observable<ResponseBody>


    /**
     * 添加新客活动
     */
    @POST("/j/newCustomerDiscount/add")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun addNewCustomerDiscount(
        @Header("Authorization") head: String,
        @Body newCustomerHttpBean: NewCustomerHttpBean
    ): Observable<ResponseBody>


    /**
     * 添加或者编辑vip会员接口
     */
    @POST("/j/member/saveMember")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun addOrEditVip(
        @Header("Authorization") head: String,
        @Body addVipInfo: AddVipInfo
    ): Observable<ResponseBody>

    /**
     * 添加打印机设置
     */
    @POST("/j/mch_printer_config/add")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun addPrinterConfig(
        @Header("Authorization") head: String,
        @Body addPrinterConfig: AddPrinterConfig
    ): Observable<ResponseBody>

    /**
     * 添加打印机
     */
    @POST("/j/mch_printer/add")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun addPrinting(
        @Header("Authorization") head: String,
        @Body printerAddHttpBean: PrinterAddHttpBean
    ): Observable<ResponseBody>


    /**
     * 获取美团授权token
     */
    @GET("/j/meituan/appAuthToken")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun appAuthToken(
        @Header("Authorization") head: String,
        @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    /**
     * 扫码订单列表
     */
    @POST("/j/shopOrderDetail/appScanOrderList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun appScanOrderList(
        @Header("Authorization") head: String,
        @Body shopOrderDetailListHttpBean: ShopOrderDetailListHttpBean
    ): Observable<ResponseBody>


    /**
     * 外卖平台订单
     */
    @GET("/j/shopOrderDetail/appTakeAwayList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun appTakeAwayList(
        @Header("Authorization") head: String,
        @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    /**
     * 申请注销
     */
    @POST("/account/v1/ShopLogout/applyLogout")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun applyLogout(
        @Header("Authorization") head: String,
        @Body applyLogoutHttpBean: ApplyLogoutHttpBean
    ): Observable<ResponseBody>

    /**
     * 申请提现
     */
    @POST("/mch/v2/Fund/applyWithdraw")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun applyWithdraw(
        @Header("Authorization") head: String,
        @Body applyWithdrawHttpBean: ApplyWithdrawHttpBean
    ): Observable<ResponseBody>


    /**
     * 获取入驻参数
     */
    @GET("/j/into/params")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun backInfoList(
        @Header("Authorization") head: String
    ): Observable<ResponseBody>











    /**
     * 通过门店id绑定二维码
     */
    @GET("/j/table/bandingQrCodeByShopId")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun bandingQrCodeByShopId(
        @Header("Authorization") head: String,
        @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    /**
     * 批量发货
     */
    @GET("/order/v1/OrderEvent/batchSendDeliverOrder")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun batchSendDeliverOrder(
        @Header("Authorization") head: String,
        @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    /**
     * 蓝牙打印
     */
    @GET("/api/agent/biz/order/bluetoothPrint")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun bluetoothPrint(
        @Header("Authorization") head: String,
        @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>





    /**
     * 取消订单 订单列表
     */
    @POST("/order/v2/OrderEvent/cancelOrder")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun cancelOrder(
        @Header("Authorization") head: String,
        @Body cancelOrderHttpBean: CancelOrderHttpBean
    ): Observable<ResponseBody>

    /**
     * 取消订单
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/w/shopAdmin/cancelOrder")
    fun cancelOrder(
        @Header("Authorization") head: String,
        @Body bean: OrderOtherCancleBean
    ): Observable<ResponseBody>


    /**
     * 修改评论状态
     */
    @POST("/order/v1/Comment/changeCommentLogState")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun changeCommentLogState(
        @Header("Authorization") head: String,
        @Body changeCommentStatusHttpBean: ChangeCommentStatusHttpBean
    ): Observable<ResponseBody>


    /*修改订单配送方式*/
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/order/v2/OrderEvent/changeDistribution")
    fun changeDistribution(
        @Header("Authorization") head: String,
        @Body changeDistribution: ChangeDistribution
    ): Observable<ResponseBody>


    /**
     * 设置餐位数
     */
    @POST("/j/shop_info/changeMealsNumber")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun changeMealsNumber(
        @Header("Authorization") head: String,
        @Body changeMealsNumHttpBean: ChangeMealsNumHttpBean
    ): Observable<ResponseBody>


    /**
     * 检查门店资金余额
     */
    @GET("/order/v1/OrderEvent/checkStoreFundBalance")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun checkStoreFundBalance(
        @Header("Authorization") head: String
    ): Observable<ResponseBody>


    /**
     * 获取门店广告资质上传状态
     */
    @GET("/j/WxLocaladAdShop/checkUploadQualificationState")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun checkUploadQualificationState(
        @Header("Authorization") head: String
    ): Observable<ResponseBody>


    /**
     * 检查门店提醒
     */
    @GET("/j/store/checkWarn")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun checkWarn(
        @Header("Authorization") head: String
    ): Observable<ResponseBody>






    /**
     * 编辑法人信息
     */
    @POST("/j/order_and_takeaway_info_add/update/legalPersonInfo")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun chengelegalPersonInfo(
        @Header("Authorization") head: String,
        @Body legalPerson: LegalPersonInfo
    ): Observable<ResponseBody>


    /**
     * 完成订单
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/w/shopAdmin/completeOrder")
    fun completeOrder(
        @Header("Authorization") head: String,
        @Body bean: OrderOtherIdBean
    ): Observable<ResponseBody>




    /**
     * 确认送达
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/w/shopAdmin/confirmDeliveryArrival")
    fun confirmDeliveryArrival(
        @Header("Authorization") head: String,
        @Body bean: OrderIdBean
    ): Observable<ResponseBody>


    /**
     * 获取门店广告数量
     */
    @GET("/j/WxLocaladAd/countShopAd")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun countShopAd(
        @Header("Authorization") head: String
    ): Observable<ResponseBody>


    /**
     * 创建有礼活动
     */
    @POST("/shop/v2/gift/createGift")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun createGift(
        @Header("Authorization") head: String,
        @Body createGiftHttpBean: CreateGiftHttpBean
    ): Observable<ResponseBody>


    /**
     * 创建门店支付订单
     */
    @GET("/j/store/pay/createOrder")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun createOrder(
        @Header("Authorization") head: String
    ): Observable<ResponseBody>


    /**
     * 创建商品返利活动
     */
    @POST("/goods/v1/RebateActivity/createRebateGoods")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun createRebateGoods(
        @Header("Authorization") head: String,
        @Body saveRebateGoodsHttpBean: SaveRebateGoodsHttpBean
    ): Observable<ResponseBody>


    /**
     * 创建商家标签
     */
    @POST("/j/shop_info/createShopLabel")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun createShopLabel(
        @Header("Authorization") head: String,
        @Body createShopLabelHttpBean: CreateShopLabelHttpBean
    ): Observable<ResponseBody>

    /**
     * 添加新客活动
     */
    @POST("/j/newCustomerDiscount/add")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun customerDiscountAdd(
        @Header("Authorization") head: String,
        @Body newCustomerHttpBean: NewCustomerHttpBean
    ): Observable<ResponseBody>


    /**
     * 删除新客活动
     */
    @POST("/j/newCustomerDiscount/delete")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun customerDiscountDelete(
        @Header("Authorization") head: String,
        @Body newCustomerHttpBean: NewCustomerHttpBean
    ): Observable<ResponseBody>


    /**
     * 编辑新客活动
     */
    @POST("/j/newCustomerDiscount/new/update")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun customerDiscountUpdate(
        @Header("Authorization") head: String,
        @Body newCustomerHttpBean: NewCustomerHttpBean
    ): Observable<ResponseBody>


    /**
     * 删除商品评论
     */
    @GET("/mch/v1/Comment/delGoodsComment")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun delGoodsComment(
        @Header("Authorization") head: String,
        @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    /**
     * 删除门店角色
     */
    @POST("/mall/v1/shopStaff/delShopRole")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun delShopRole(
        @Header("Authorization") head: String,
        @Body shopRoleHttpBean: SaveShopRoleHttpBean
    ): Observable<ResponseBody>


    /**
     * 删除有礼活动
     */
    @POST("/shop/v2/gift/deleteGift")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun deleteGift(
        @Header("Authorization") head: String,
        @Body giftDeleteHttpBean: GiftDeleteHttpBean
    ): Observable<ResponseBody>


    /**
     * 删除标签
     */
    @GET("/j/memberLabel/removeMemberLabel")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun deleteLable(
        @Header("Authorization") head: String,
        @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>

    /**
     * 删除会员标签
     */
    @POST("/j/memberLabel/deleteMemberLabel")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun deleteMemberLabelUser(
        @Header("Authorization") head: String,
        @Body deleteLableInfo: List<DeleteLableInfo>
    ): Observable<ResponseBody>


    /**
     * 删除打印机
     */
    @GET("/j/mch_printer/delete")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun deletePrinting(
        @Header("Authorization") head: String,
        @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    /**
     * 冻结vip会员
     */
    @POST("/j/member/freezeMember")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun deleteVipInfo(
        @Header("Authorization") head: String,
        @Body bean: FrostVipInfo
    ): Observable<ResponseBody>


    /**
     * 获取美团商品列表
     */
    @GET("/j/meituan/dishList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun dishList(
        @Header("Authorization") head: String
    ): Observable<ResponseBody>


    /**
     * 下载二维码
     */
    @POST("/j/table/downloadFromApp")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun downloadQRzip(
        @Header("Authorization") head: String,
        @Body downLoadQRZipHttpBean: DownLoadQRZipHttpBean
    ): Observable<ResponseBody>


    /**
     * 删除指定满减活动
     */
    @POST("/j/activity/delete")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun enoughDiscountActiveDelete(
        @Header("Authorization") head: String,
        @Body idArray: ArrayList<Int>
    ): Observable<ResponseBody>


    /**
     * 查询门店账户
     */
    @GET("/j/store/findAccount")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun findAccount(
        @Header("Authorization") head: String
    ): Observable<ResponseBody>


    /**
     * 查询提现列表
     */
    @GET("/j/store/log/findList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun findList(
        @Header("Authorization") head: String,
        @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    /**
     * 查询流水
     */
    @GET("/j/store/log/findLog")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun findLog(
        @Header("Authorization") head: String,
        @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    /**
     * 根据手机号搜索会员列表
     */
    @GET("/j/member/findMemberFundByPhone")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun findMemberFundByPhone(
        @Header("Authorization") head: String,
        @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    /**
     * 获取门店当前投放的广告
     */
    @GET("/j/WxLocaladAdShop/findVoByShopId")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun findVoByShopId(
        @Header("Authorization") head: String
    ): Observable<ResponseBody>


    /**
     * 查询满减活动信息
     */
    @GET("/j/activity/fullReduction/info")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun fullReductionInfo(
        @Header("Authorization") head: String,
        @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    /**
     * 生成返利订单二维码
     */
    @POST("/j/rebate/order/generate/qr")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun generateQr(
        @Header("Authorization") head: String,
        @Body dtoBean: DtoBean
    ): Observable<ResponseBody>


    /**
     * 获取记账本信息
     */
    @GET("/j/accountBook/getAccountBookInfo")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getAccountBookInfo(
        @Header("Authorization") head: String,
        @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    /**
     * 获取活动交易统计
     */
    @GET("/j/member/getActivityCountAndOrderCount")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getActivityCountAndOrderCount(
        @Header("Authorization") head: String
    ): Observable<ResponseBody>


    /**
     * 投放广告详情
     */
    @GET("/j/WxLocaladAd/getAdAPPDetail")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getAdAPPDetail(
        @Header("Authorization") head: String,
        @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    /**
     * 根据类型获取广告数据
     */
    @GET("/j/WxLocaladAdData/getAdDataByType")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getAdDataByType(
        @Header("Authorization") head: String,
        @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    /**
     * 根据状态获取门店协议
     */
    @GET("/platform/v1/Agreement/getAgreementByStore/{status}")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getAgreementByStore(
        @Header("Authorization") head: String,
        @Path("status")status:Boolean
    ): Observable<ResponseBody>


    /**
     * 获取所有地区
     */
    @GET("/api/common/getAllArea")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getAllArea(
        @Header("Authorization") head: String
    ): Observable<ResponseBody>


    /**
     * 获取会员资金流水
     */
    @GET("/j/memberFundLog/getMemberFundLog")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getAllMemberFundLog(
        @Header("Authorization") head: String,
        @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    /**
     * 查询账号是否能申请注销
     */
    @GET("/account/v1/ShopLogout/getApplyLogoutAccountStatus")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getApplyLogoutAccountStatus(
        @Header("Authorization") head: String,
        @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    /**
     * 申请退款列表
     */
    @GET("/order/v1/order/getApplyRefundList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getApplyRefundList(
        @Header("Authorization") head: String,
        @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    /**
     * 找回密码
     */
    @POST("/general/v2/Auth/getBackPassword")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getBackPassword(
        @Header("Authorization") head: String,
        @Body forgetHttpBean: ForgetHttpBean
    ): Observable<ResponseBody>


    /**
     * 获取积分卡规则
     */
    @GET("/mch/v1/ScoreCard/getCardScoreRule")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getCardScoreRule(
        @Header("Authorization") head: String
    ): Observable<ResponseBody>


    /*中心页面获取活动列表*/
    @GET("/j/activity/all")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getCenterActivity(
        @Header("Authorization") head: String,
        @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>



    /*中心页获取活动分页数据*/
    @GET("/j/activity/page")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getCenterActivityPage(
        @Header("Authorization") head: String,
        @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>



    /*获取评论列表*/
    @GET("shop/v1/Comment/getCommentList")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getCommentList(
        @Header("Authorization") head: String,
        @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>


    /*分组查询评论列表*/
    @GET("/mch/v1/Comment/getCommentListGroup")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getCommentListGroup(
        @Header("Authorization") head: String,
        @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>




    /*获取用户优惠*/
    @GET("/j/rebate/homePage/getCustomerDiscount")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getCustomerDiscount(
        @Header("Authorization") head: String
    ): Observable<ResponseBody>


    /**
     * 获取配送配置
     */
    @GET("/mch/v1/Distribution/getDistributionConfig")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getDistributionConfig(
        @Header("Authorization") head: String
    ): Observable<ResponseBody>
    /*获取配送费*/
    @GET("/mch/v1/distribution/getFeeCount")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getFeeCount(
        @Header("Authorization") head: String,
        @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>







    /*获取佣金数据*/
    @GET("/finance/v1/Finance/getFinanceCommission")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun getFinanceCommission(
        @Header("Authorization") head: String,
        @QueryMap map: Map<String, String>
    ): Observable<ResponseBody>








}
