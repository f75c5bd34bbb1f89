/*
 * Forwards each advertisement request from the screen to AdvertisementModel and routes every model
 * result back to the attached view. A call runs from a P method to the matching M method on the
 * model, then to the H method on the anonymous handler, then to the V method on the view. The
 * handler must be registered on the model before any request is made, which the init block does.
 * The view is read with a safe call, so a result that arrives while no view is attached is
 * dropped.
 */
package com.mitario.takeout.mvp.advertisement

import android.content.Context

import com.selmera.client.mvp.BaseMainPresenter
import com.torsavan.provider.been.http.AdBean
import com.torsavan.provider.been.http.AdPayToErBean
import com.torsavan.provider.been.http.AdvertisementQualificationBean
import com.mitario.takeout.been.AdAptitudebean
import com.mitario.takeout.been.AdDetailedInfoBean
import com.mitario.takeout.been.AdNumberBean
import com.mitario.takeout.been.json.AdvertisementIndustryBean

class AdvertisementPresenter: BaseMainPresenter<AdvertisementInter>(){

    /**
     * createModel's result is cast back to AdvertisementModel so that the model's M methods can be
     * called; the cast throws if createModel returns a different type.
     */
    private val mModel: AdvertisementModel = createModel(AdvertisementModel()) as AdvertisementModel
    /**
     * Receives the model's callbacks. Each H method passes its value unchanged to the V method of
     * the same stem, so the view sees exactly what the model parsed.
     */
    private val mHandler = object : AdvertisementHandler{

        // showToast and singleHandler only call the inherited default implementations, so toast
        // and dialog handling stays shared with the other handlers.
        override fun showToast(msg: String) {
            super.showToast(msg)
        }

        override fun singleHandler(msg: String, is_know: Boolean) {
            super.singleHandler(msg, is_know)
        }

        override fun checkUploadQualificationStateH(str: String) {
            view?.checkUploadQualificationStateV(str)
        }

        override fun getShopBalanceH(str: String) {
            view?.getShopBalanceV(str)
        }

        override fun countShopAdH(str: String) {
            view?.countShopAdV(str)
        }

        override fun listIndustryAndCodeH(list: MutableList<AdvertisementIndustryBean>) {
            view?.listIndustryAndCodeV(list)
        }

        override fun uploadQualificationStateH(str: String) {
            view?.uploadQualificationStateV(str)
        }

        override fun addAdH(str: String) {
            view?.addAdV(str)
        }

        override fun updateShowTypeH(str: String) {
            view?.updateShowTypeV(str)
        }

        override fun getAdDataByTypeH(bean: AdNumberBean) {
            view?.getAdDataByTypeV(bean)
        }

        override fun getAdAPPDetailH(bean: AdDetailedInfoBean) {
            view?.getAdAPPDetailV(bean)
        }

        // The list is nullable here and is passed on unchanged, so the view has to handle a null
        // page itself.
        override fun pageShopAPPAdH(bean: MutableList<AdDetailedInfoBean>?) {
            view?.pageShopAPPAdV(bean)
        }

        override fun hasPayH(str: String) {
            view?.hasPayV(str)
        }

        override fun findVoByShopIdH(bean: AdAptitudebean) {
            view?.findVoByShopIdV(bean)
        }

    }


    /**
     * Property initializers and init blocks run in textual order, so mModel and mHandler both
     * exist before the handler is registered.
     */
    init {
        mModel.setModelHandler(mHandler)
    }

    fun checkUploadQualificationStateP(context: Context){
        mModel.checkUploadQualificationStateM(context)
    }

    fun getShopBalanceP(context: Context){
        mModel.getShopBalanceM(context)
    }
    fun countShopAdP(context: Context){
        mModel.countShopAdM(context)
    }
    /**
     * The query map is built by the caller and passed on unchanged; the presenter adds or checks
     * no keys.
     */
    fun getAdDataByTypeP(context: Context,map:MutableMap<String,String>){
        mModel.getAdDataByTypeM(context,map)
    }
    fun listIndustryAndCodeP(context: Context){
        mModel.listIndustryAndCodeM(context)
    }
    fun uploadQualificationStateP(context: Context,bean:AdvertisementQualificationBean){
        mModel.uploadQualificationStateM(context,bean)
    }
    fun addAdP(context: Context,bean:AdBean){
        mModel.addAdM(context,bean)
    }
    fun updateShowTypeP(context: Context,bean:AdPayToErBean){
        mModel.updateShowTypeM(context,bean)
    }
    fun getAdAPPDetailP(context: Context,map:MutableMap<String,String>){
        mModel.getAdAPPDetailM(context,map)
    }
    fun pageShopAPPAdP(context: Context,map:MutableMap<String,String>){
        mModel.pageShopAPPAdM(context,map)
    }
    fun hasPayP(context: Context,map:MutableMap<String,String>){
        mModel.hasPayM(context,map)
    }
    fun findVoByShopIdP(context: Context){
        mModel.findVoByShopIdM(context)
    }

}
