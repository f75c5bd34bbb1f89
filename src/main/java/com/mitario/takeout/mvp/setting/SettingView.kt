/*
 * Declares the callbacks a settings screen implements to receive results, and extends
 * BaseMainView. Every method has an empty default body, so an implementer overrides only the ones
 * it needs, and a call to any other method does nothing.
 */
package com.mitario.takeout.mvp.setting

import client.xiudian_overseas.base.been.ResponseBeen
import com.selmera.client.mvp.BaseMainView
import com.mitario.takeout.been.json.DistributionConfigBean
import com.mitario.takeout.been.json.MallShopConfigBean
import com.mitario.takeout.been.json.PrintBean
import com.mitario.takeout.been.json.ShopInfoBean
import com.mitario.takeout.been.json.ShopInvoiceSystemBean
import com.mitario.takeout.been.json.TableBean
import com.mitario.takeout.been.json.TemplatesBean
import com.mitario.takeout.been.json.setting.MerchantSettingBean
import com.mitario.takeout.been.json.setting.QuickBusinessTimeBean

/**
 * Callbacks with a parameter hand over a parsed bean, list or string. The no-argument callbacks
 * pass no data to the implementer.
 */
interface SettingView : BaseMainView {

    fun getShopInfoV(shopInfoBean: ShopInfoBean) {}
    fun shopBasicInfoAddV() {}
    fun tableListV(tableList: MutableList<TableBean>) {}
    fun getTemplatesV(templates: List<TemplatesBean>) {}
    fun updateShopStatusV() {}
    fun tableBindQrV() {}
    fun tableAddV() {}
    fun tableDeleteV() {}
    fun getTableAddV() {}
    /**
     * This callback passes the raw ResponseBeen rather than a typed bean, so the implementer has
     * to read the payload itself.
     */
    fun getOfflinePayV(responseBeen: ResponseBeen){}
    fun updateOfflinePayV(){}
    fun queryQuickBusinessTimeV(mutableList: MutableList<QuickBusinessTimeBean>){}
    fun getDistributionConfigV(distributionConfigBean: DistributionConfigBean) {}
    fun setDistributionConfigV() {}
    fun verifyDistributionPlatAndCityV(list: List<Int>) {}
    fun getMallShopConfigV(mallShopConfigBean: MallShopConfigBean) {}
    fun setMallShopConfigV() {}
    fun bandingQrCodeByShopIdV(){}
    /**
     * Like getOfflinePayV, this callback passes the raw ResponseBeen, so the implementer extracts
     * whatever it needs from the response.
     */
    fun downloadQRzipV(responseBeen: ResponseBeen) {}
    fun getShopInvoiceSystemV(shopInvoiceSystemBean: ShopInvoiceSystemBean){}
    fun setTakeawayDistributionV() {}
    fun setShopInvoiceSystemV() {}
    fun chengelegalPersonInfoV(str:String){}
    fun getMerchantSettingInfoV(merchantSettingBean: MerchantSettingBean){}
    fun changeMealsNumberV(){}
    fun setMealFeeV(){}
    fun shopEstimateV(){}
    fun queryPrinterConfigV(printBean: PrintBean){}
    fun updatePrinterConfigV(){}
}
