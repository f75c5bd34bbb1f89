/*
 * Connects the settings screens to the settings model in both directions. Calls from the view
 * enter through the methods ending in P, and each one passes its Context and request value
 * straight to the matching SettingModel method and returns nothing. Results come back through the
 * SettingHandler object that the init block registers on the model, and each handler callback
 * relays its payload to the attached SettingView. The model has that handler set during
 * construction, so it is in place before any P method can be called.
 */
package com.mitario.takeout.mvp.setting

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen

import com.selmera.client.mvp.BaseMainPresenter
import com.torsavan.provider.been.http.ChangeMealsNumHttpBean
import com.torsavan.provider.been.http.CommonStatusHttpBean
import com.torsavan.provider.been.http.DistributionConfigHttpBean
import com.torsavan.provider.been.http.DownLoadQRZipHttpBean
import com.torsavan.provider.been.http.LegalPersonInfo
import com.torsavan.provider.been.http.MallShopConfigHttpBean
import com.torsavan.provider.been.http.MealHttpBean
import com.torsavan.provider.been.http.ShopInvoiceSystemHttpBean
import com.torsavan.provider.been.http.TableAddHttpBean
import com.torsavan.provider.been.http.UpdateOfflinePayHttpBean
import com.torsavan.provider.been.http.UpdatePrinterConfig
import com.torsavan.provider.been.http.merchant.BaseShopInfoHttpBeen
import com.torsavan.provider.been.http.merchant.TableBindQrHttpBean
import com.torsavan.provider.been.http.merchant.TableDeleteMealHttpBean
import com.torsavan.provider.been.http.merchant.TakeawayDistributionHttpBean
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
 * Holds no settings data of its own; its only state is the model it creates and the handler object
 * that routes the model's results to the view held by BaseMainPresenter.
 */
class SettingPresenter : BaseMainPresenter<SettingView>() {
    /**
     * Declared without an initializer and assigned once in the init block, so it is never
     * reassigned after construction.
     */
    private val settingModel: SettingModel
    /**
     * Every override here uses view?., so a result that arrives while no view is attached is
     * dropped silently instead of throwing. None of them transform or keep the payload; they only
     * turn the H form of the call into its V form.
     */
    private val settingHandler = object : SettingHandler {
        override fun getDistributionConfigH(distributionConfigBean: DistributionConfigBean) {
            view?.getDistributionConfigV(distributionConfigBean)
        }

        override fun setDistributionConfigH() {
            view?.setDistributionConfigV()
        }

        override fun getMallShopConfigH(distributionConfigBean: MallShopConfigBean) {
            view?.getMallShopConfigV(distributionConfigBean)
        }

        override fun setMallShopConfigH() {
            view?.setMallShopConfigV()
        }

        override fun getShopInvoiceSystemH(shopInvoiceSystemBean: ShopInvoiceSystemBean) {
            view?.getShopInvoiceSystemV(shopInvoiceSystemBean)
        }

        override fun setShopInvoiceSystemH() {
            view?.setShopInvoiceSystemV()
        }

        override fun tableListH(tableList: MutableList<TableBean>) {
            view?.tableListV(tableList)
        }

        override fun getTemplatesH(templates: List<TemplatesBean>) {
            view?.getTemplatesV(templates)
        }

        override fun downloadQRzipH(responseBeen: ResponseBeen) {
            view?.downloadQRzipV(responseBeen)
        }

        override fun setMealFeeH() {
            view?.setMealFeeV()
        }

        override fun tableAddH() {
            view?.tableAddV()
        }

        override fun getOfflinePayH(responseBeen: ResponseBeen) {
            view?.getOfflinePayV(responseBeen)
        }

        override fun updateOfflinePayH() {
            view?.updateOfflinePayV()
        }

        override fun getShopInfoH(shopInfoBean: ShopInfoBean) {
            view?.getShopInfoV(shopInfoBean)
        }

        override fun getTableAddH() {
            view?.getTableAddV()
        }

        override fun tableBindQrH() {
            view?.tableBindQrV()
        }

        override fun getMerchantSettingInfoH(merchantSettingBean: MerchantSettingBean) {
            view?.getMerchantSettingInfoV(merchantSettingBean)
        }

        override fun updatePrinterConfigH() {
            view?.updatePrinterConfigV()
        }

        // The one callback not ending in H, inherited through BaseMainHandler; it lets the model
        // show a message to the user through the view.
        override fun showToast(msg: String) {
            view?.showToast(msg)
        }

        override fun queryPrinterConfigH(printBean: PrintBean) {
            view?.queryPrinterConfigV(printBean)
        }

        override fun bandingQrCodeByShopIdH() {
            view?.bandingQrCodeByShopIdV()
        }

        override fun tableDeleteH() {
            view?.tableDeleteV()
        }

        override fun shopBasicInfoAddH() {
            view?.shopBasicInfoAddV()
        }

        override fun updateShopStatusH() {
            view?.updateShopStatusV()
        }

        override fun queryQuickBusinessTimeH(mutableList: MutableList<QuickBusinessTimeBean>) {
            view?.queryQuickBusinessTimeV(mutableList)
        }

        override fun changeMealsNumberH() {
            view?.changeMealsNumberV()
        }

        override fun shopEstimateH() {
            view?.shopEstimateV()
        }

        override fun verifyDistributionPlatAndCityH(list: List<Int>) {
            view?.verifyDistributionPlatAndCityV(list)
        }

        override fun chengelegalPersonInfoH(str: String) {
            view?.chengelegalPersonInfoV(str)
        }

        override fun setTakeawayDistributionH() {
            view?.setTakeawayDistributionV()
        }


    }

    /**
     * The get and set pairs that follow split reads from writes: the get forms send only the
     * Context, while the set forms also carry a request bean built by the caller.
     */
    fun getDistributionConfigP(context: Context) {
        settingModel.getDistributionConfigM(context)
    }

    fun setDistributionConfigP(context: Context,distributionConfigHttpBean: DistributionConfigHttpBean) {
        settingModel.setDistributionConfigM(context,distributionConfigHttpBean)
    }

    fun getMallShopConfigP(context: Context) {
        settingModel.getMallShopConfigM(context)
    }

    fun setMallShopConfigP(context: Context,mallShopConfigHttpBean: MallShopConfigHttpBean) {
        settingModel.setMallShopConfigM(context,mallShopConfigHttpBean)
    }

    fun getShopInvoiceSystemP(context: Context) {
        settingModel.getShopInvoiceSystemM(context)
    }

    fun setShopInvoiceSystemP(context: Context,invoiceSystemHttpBean: ShopInvoiceSystemHttpBean) {
        settingModel.setShopInvoiceSystemM(context,invoiceSystemHttpBean)
    }


    /**
     * scen is passed to the model unchanged and is not checked here, so an empty or unexpected
     * value reaches the model as is.
     */
    fun tableListP(context: Context, scen: String) {
        this.settingModel.tableListM(context, scen)
    }

    fun getTemplatesP(context: Context) {
        this.settingModel.getTemplatesM(context)
    }

    fun downloadQRzipP(context: Context, downLoadQRZipHttpBean: DownLoadQRZipHttpBean) {
        this.settingModel.downloadQRzipM(context, downLoadQRZipHttpBean)
    }

    fun setMealFeeP(context: Context, mealHttpBean: MealHttpBean) {
        this.settingModel.setMealFeeM(context, mealHttpBean)
    }

    fun tableAddP(context: Context, tableAddHttpBean: TableAddHttpBean) {
        this.settingModel.tableAddM(context, tableAddHttpBean)
    }

    fun getOfflinePayP(context: Context) {
        this.settingModel.getOfflinePayM(context)
    }

    fun updateOfflinePayP(context: Context, updateOfflinePayHttpBean: UpdateOfflinePayHttpBean) {
        this.settingModel.updateOfflinePayM(context, updateOfflinePayHttpBean)
    }

    fun getShopInfoP(context: Context) {
        this.settingModel.getShopInfoM(context)
    }

    /**
     * This overload of tableAddP sends no TableAddHttpBean and calls the one-argument tableAddM,
     * so callers choose between the two by whether they pass a bean.
     */
    fun tableAddP(context: Context) {
        this.settingModel.tableAddM(context)
    }

    fun tableBindQrP(context: Context, tableBindQrHttpBean: TableBindQrHttpBean) {
        this.settingModel.tableBindQrM(context, tableBindQrHttpBean)
    }

    fun getMerchantSettingInfoP(context: Context) {
        this.settingModel.getMerchantSettingInfoM(context)
    }

    /**
     * A second merchant settings query that goes through a different model method; SettingHandler
     * has no callback named for it, so any result it reports has to arrive through one of the
     * existing callbacks.
     */
    fun getMerchantSettingInfoNewP(context: Context) {
        this.settingModel.getMerchantSettingInfoNewM(context)
    }

    fun updatePrinterConfigP(context: Context, updatePrinterConfig: UpdatePrinterConfig) {
        this.settingModel.updatePrinterConfigM(context, updatePrinterConfig)
    }

    fun queryPrinterConfigP(context: Context) {
        this.settingModel.queryPrinterConfigM(context)
    }

    /**
     * Forwards a table id despite the ByShopId in its name; the value is not checked here.
     */
    fun bandingQrCodeByShopIdP(context: Context, tableId: String) {
        this.settingModel.bandingQrCodeByShopIdM(context, tableId)
    }

    fun tableDeleteP(context: Context, tableDeleteMealHttpBean: TableDeleteMealHttpBean) {
        this.settingModel.tableDeleteM(context, tableDeleteMealHttpBean)
    }

    fun shopBasicInfoAddP(context: Context, baseShopInfoHttpBeen: BaseShopInfoHttpBeen) {
        this.settingModel.shopBasicInfoAddM(context, baseShopInfoHttpBeen)
    }

    fun updateShopStatusP(context: Context, commonStatusHttpBean: CommonStatusHttpBean) {
        this.settingModel.updateShopStatusM(context, commonStatusHttpBean)
    }

    fun queryQuickBusinessTimeP(context: Context) {
        this.settingModel.queryQuickBusinessTimeM(context)
    }

    fun setTakeawayDistributionP(context: Context, takeawayDistributionHttpBean: TakeawayDistributionHttpBean) {
        this.settingModel.setTakeawayDistributionM(context, takeawayDistributionHttpBean)
    }

    fun changeMealsNumberP(context: Context, changeMealsNumHttpBean: ChangeMealsNumHttpBean) {
        this.settingModel.changeMealsNumberM(context, changeMealsNumHttpBean)
    }

    /**
     * estimate is an Int forwarded as is, with no range check here, so zero or negative values
     * reach the model unchanged.
     */
    fun shopEstimateP(context: Context, estimate: Int) {
        this.settingModel.shopEstimateM(context, estimate)
    }

    /**
     * Sends a single city code string, while the verifyDistributionPlatAndCityH result carries a
     * List<Int>, so the request and the answer have different shapes.
     */
    fun verifyDistributionPlatAndCityP(context: Context, cityCode: String) {
        this.settingModel.verifyDistributionPlatAndCityM(context, cityCode)
    }

    fun chengelegalPersonInfoP(context: Context, legalPerson: LegalPersonInfo) {
        this.settingModel.chengelegalPersonInfoM(context, legalPerson)
    }

    /**
     * Runs after settingHandler's initializer because Kotlin runs property initializers and init
     * blocks in source order; moving this block above that declaration would register the handler
     * before it is set.
     */
    init {
        // createModel from BaseMainPresenter receives the new SettingModel, and its return value
        // is cast back to SettingModel; the cast throws ClassCastException if that return value is
        // of another type.
        this.settingModel = this.createModel(SettingModel()) as SettingModel
        // Until this line runs the model has no handler, so this step must stay inside
        // construction, before any P method can be called.
        this.settingModel.setModelHandler(this.settingHandler)
    }

}
