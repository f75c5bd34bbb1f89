/*
 * Declares the callbacks through which the settings model hands results back to its caller. Query
 * results arrive carrying their parsed bean or list, while updates, adds and deletes report
 * completion with a call that takes no arguments. Because it extends BaseMainHandler, it also
 * inherits that interface's members. SettingPresenter implements it with an object that relays
 * each callback to the view.
 */
package com.mitario.takeout.mvp.setting

import client.xiudian_overseas.base.been.ResponseBeen

import com.mitario.takeout.been.json.DistributionConfigBean
import com.mitario.takeout.been.json.MallShopConfigBean
import com.mitario.takeout.been.json.PrintBean
import com.mitario.takeout.been.json.ShopInfoBean
import com.mitario.takeout.been.json.ShopInvoiceSystemBean
import com.mitario.takeout.been.json.TableBean
import com.mitario.takeout.been.json.TemplatesBean
import com.mitario.takeout.been.json.setting.MerchantSettingBean
import com.mitario.takeout.been.json.setting.QuickBusinessTimeBean
import com.mitario.takeout.mvp.BaseMainHandler

interface SettingHandler : BaseMainHandler {


    /**
     * These six members have empty default bodies, so an implementer may leave them out and the
     * call then does nothing; every member declared after them has no body and must be overridden.
     */
    fun getDistributionConfigH(distributionConfigBean: DistributionConfigBean){}
    fun setDistributionConfigH(){}
    fun getMallShopConfigH(distributionConfigBean: MallShopConfigBean){}
    fun setMallShopConfigH(){}
    fun getShopInvoiceSystemH(shopInvoiceSystemBean: ShopInvoiceSystemBean){}
    fun setShopInvoiceSystemH(){}
    fun tableListH(tableList: MutableList<TableBean>)
    fun getTemplatesH(templates: List<TemplatesBean>)
    fun downloadQRzipH(responseBeen: ResponseBeen)
    fun setMealFeeH()
    fun tableAddH()
    fun getOfflinePayH(responseBeen: ResponseBeen)
    fun updateOfflinePayH()
    fun getShopInfoH(shopInfoBean: ShopInfoBean)
    fun getTableAddH()
    fun tableBindQrH()

    /**
     * The only callback in this interface that takes a MerchantSettingBean, so every merchant
     * settings result has to be delivered through it.
     */
    fun getMerchantSettingInfoH(merchantSettingBean: MerchantSettingBean)

    /**
     * 更新打印机配置
     */
    fun updatePrinterConfigH()

    /**
     * 查询打印机配置
     */
    fun queryPrinterConfigH(printBean: PrintBean)

    fun bandingQrCodeByShopIdH()

    /**
     * 删除餐桌
     */
    fun tableDeleteH()

    /**
     * 添加店铺基本信息
     */
    fun shopBasicInfoAddH()

    /**
     * 更新店铺状态信息(营业中. 休息中)
     */
    fun updateShopStatusH()

    /**
     * 查询快速营业时间
     */
    fun queryQuickBusinessTimeH(mutableList: MutableList<QuickBusinessTimeBean>)

    ///////////////////////////////////////////////////////////////////////////
    // 批量改称桌餐
    ///////////////////////////////////////////////////////////////////////////
    fun changeMealsNumberH()

    /**
     * 设置外卖
     */
    fun setTakeawayDistributionH()

    /**
     * 外卖预估送达时间
     */
    fun shopEstimateH()

    /**
     * 校验商户是否开通平台与城市
     */
    fun verifyDistributionPlatAndCityH(list: List<Int>)

    /**
     * 修改法人信息
     */
    fun chengelegalPersonInfoH(str: String)
}
