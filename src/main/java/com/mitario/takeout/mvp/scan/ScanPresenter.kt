package com.mitario.takeout.mvp.scan

import android.content.Context
import client.xiudian_overseas.base.been.ResponseBeen
import com.selmera.client.mvp.BaseMainPresenter
import com.torsavan.provider.been.http.DtoBean
import com.mitario.takeout.been.NewScanPickingUpBean
import com.mitario.takeout.been.json.ScanOrderResultBean

/**
 * Builds a ScanModel and connects it to the view. Each P method passes straight to the matching M
 * method of the model. The model reports back through mHandler, which forwards every result to the
 * attached ScanView.
 */
class ScanPresenter : BaseMainPresenter<ScanView>(){

    /**
     * Each callback calls the view through a safe call, so a result that arrives after the view is
     * gone is dropped.
     */
    private val mHandler = object : ScanHandler {
        override fun newScanPickingUpH(bean: NewScanPickingUpBean) {
            view?.newScanPickingUpV(bean)
        }

        override fun newScanPickingUpERRORH(bean: ResponseBeen) {
            view?.newScanPickingUpERRORV(bean)
        }

        override fun writeOffH(bean: ResponseBeen) {
            view?.writeOffV(bean)
        }

        override fun scanOrderPayH(str: String) {
            view?.scanOrderPayV(str)
        }

        override fun scanOrderResultSuccessH(str: String) {
            view?.scanOrderResultSuccessV(str)
        }

        override fun scanOrderResultFailH(
            bean: ScanOrderResultBean
        ) {
            view?.scanOrderResultFailV(bean)
        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }

    }

    /**
     * The cast throws ClassCastException if createModel returns anything that is not a ScanModel.
     */
    private val mModel: ScanModel = createModel(ScanModel()) as ScanModel

    /**
     * This runs after both property initializers, so mHandler already exists; the model needs it
     * as its handler before any P method starts a request.
     */
    init {
        mModel.modelHandler = mHandler
    }

    //获取二维码订单详情
    fun newScanPickingUpP(context: Context, orderId: String) {
        mModel.newScanPickingUpM(context,orderId)
    }

    //二维码核销
    fun newCheckPredictCodeP(context: Context, predictCode: String) {
        mModel.newCheckPredictCodeM(context,predictCode)
    }
    //核销
    fun writeOffP(context: Context, predictId: String) {
        mModel.writeOffM(context,predictId)
    }
    //扫码支付
    fun scanOrderPayP(context: Context, dtoBean: DtoBean) {
        mModel.scanOrderPayM(context,dtoBean)
    }

    //扫码结果
    fun scanOrderResultP(context: Context, code: String) {
        mModel.scanOrderResultM(context,code)
    }

}
