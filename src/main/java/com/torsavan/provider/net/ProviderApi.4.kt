package com.torsavan.provider.net

import client.xiudian_overseas.base.been.CommonHttpBeen
import client.xiudian_overseas.base.ext.getParamDao

import com.torsavan.provider.been.http.ActivityResultHttpBean
import com.torsavan.provider.been.http.AdPayToErBean
import com.torsavan.provider.been.http.AdvertisementQualificationBean
import com.torsavan.provider.been.http.CommonStatusHttpBean
import com.torsavan.provider.been.http.CreateGiftHttpBean
import com.torsavan.provider.been.http.NewCustomerHttpBean
import com.torsavan.provider.been.http.PrinterAddHttpBean
import com.torsavan.provider.been.http.PrinterUpdateHttpBean
import com.torsavan.provider.been.http.UpdateManagerHttpBean
import com.torsavan.provider.been.http.UpdateOfflinePayHttpBean
import com.torsavan.provider.been.http.UpdateShopPasswordHttpBean
import com.torsavan.provider.been.http.UpdateShopTelHttpBean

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
     * 更新赠品
     */
    @POST("/shop/v2/gift/updateGiftInfo")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun updateGiftInfo(@Header("Authorization") head: String = getParamDao().getValue("Token"), @Body createGiftHttpBean: CreateGiftHttpBean): Observable<ResponseBody>

    /**
     * 更新店铺管理员
     */
    @POST("/mall/v3/shop/updateManager")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun updateManager(@Header("Authorization") head: String, @Body updateManagerHttpBean: UpdateManagerHttpBean): Observable<ResponseBody>

    /**
     * 更新新客折扣
     */
    @POST("/j/newCustomerDiscount/update")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun updateNewCustomerDiscount(@Header("Authorization") head: String = getParamDao().getValue("Token"), @Body newCustomerHttpBean: NewCustomerHttpBean): Observable<ResponseBody>

    /*
    更新打印次数
     */
    @POST("/j/mch_printer/updateNumber")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun updateNumber(@Header("Authorization") head: String, @Body printerAddHttpBean: PrinterAddHttpBean): Observable<ResponseBody>

    /*
    更新线下支付接口
     */
    @POST("/j/shop_info/updateOfflinePay")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun updateOfflinePay(@Header("Authorization") head: String, @Body updateOfflinePayHttpBean: UpdateOfflinePayHttpBean): Observable<ResponseBody>

    /*
    更新打印机的配置
     */
    @POST("/j/mch_printer/update")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun updatePrinting(@Header("Authorization") head: String, @Body printerUpdateHttpBean: PrinterUpdateHttpBean): Observable<ResponseBody>

    //更新管理员店铺密码
    @POST("/mall/v1/ShopManager/updateShopPassword")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun updateShopPassword(@Header("Authorization") head: String, @Body updateShopPasswordHttpBean: UpdateShopPasswordHttpBean): Observable<ResponseBody>

    //营业态  修改店铺状态
    @POST("/j/shop_info/updateShopStatus")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun updateShopStatus(@Header("Authorization") head: String, @Body commonStatusHttpBean: CommonStatusHttpBean): Observable<ResponseBody>

    //  更新管理员店铺电话
    @POST("/mall/v1/ShopManager/updateShopTel")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun updateShopTel(@Header("Authorization") head: String, @Body updateShopTelHttpBean: UpdateShopTelHttpBean): Observable<ResponseBody>

    // 更新广告展示类型
    @POST("/j/WxLocaladAd/updateShowType")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun updateShowType(@Header("Authorization") head: String, @Body bean: AdPayToErBean): Observable<ResponseBody>

    // 编辑打印机内容
    @GET("/j/mch_printer_config/update")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun updateyPrinterConfig(@Header("Authorization") head: String, @QueryMap map: Map<String, String>): Observable<ResponseBody>

    /**
     * 从App上传素材
     */
    @POST("/j/t_shop_ext/uploadMaterialFromApp")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun uploadMaterialFromApp(@Header("Authorization") head: String, @Body commonHttpBeen: CommonHttpBeen): Observable<ResponseBody>

    // 上传广告资质状态
    @POST("/j/WxLocaladAdShop/uploadQualificationState")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun uploadQualificationState(@Header("Authorization") head: String, @Body bean: AdvertisementQualificationBean): Observable<ResponseBody>

    /**
     * 验证活动商品
     */
    @POST("/j/activity/valiGoods")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun valiGoods(@Header("Authorization") head: String = getParamDao().getValue("Token"), @Body activityResultHttpBean: ActivityResultHttpBean): Observable<ResponseBody>

    /**
     * 验证配送平台和城市
     */
    @GET("j/distribution_plat_area/verifyDistributionPlatAndCity")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun verifyDistributionPlatAndCity(@Header("Authorization") head: String, @QueryMap map: Map<String, String>): Observable<ResponseBody>

    // 活动核销
    @GET("/j/shopActiveGroupOrder/writeOff/{predictId}")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun writeOff(@Header("Authorization") head: String, @Path("predictId") predictId: String): Observable<ResponseBody>

    //微信授权码
    @GET("/j/shop_settlein_order/wxAuthorization")
    @Headers("Content-Type: application/json;charset=UTF-8")
    fun wxAuthorization(@Header("Authorization") head: String, @QueryMap map: Map<String, String>): Observable<ResponseBody>

}
