/*
 * Connects PresellView to PresellModel. Each P method forwards its context and map to the matching
 * model method, and the model's results come back through mHandler, which passes them to the view.
 * Because every forward uses view?., a result that arrives while no view is attached is dropped.
 */
package com.mitario.takeout.mvp.presell

import android.content.Context
import com.selmera.client.mvp.BaseMainPresenter
import com.mitario.takeout.been.PresellListBean
import com.mitario.takeout.been.RebateOrderBean
import com.mitario.takeout.been.RefundOrderBean

class PresellPresenter : BaseMainPresenter<PresellView>() {

    /**
     * M层回调接口，这里直接回调view层
     */
    private val mHandler = object : PresellHandler {
        override fun queryGroupByAppH(mList: MutableList<PresellListBean>?) {
            view?.queryGroupByAppV(mList)
        }

        override fun queryRefundOrderH(mList: MutableList<RefundOrderBean>?) {
            view?.queryRefundOrderV(mList)
        }

        override fun shopBalanceIsFullH(str: String) {
            view?.shopBalanceIsFullV(str)
        }

        override fun orderRefundH(str: String) {
            view?.orderRefundV(str)
        }

        override fun pageRebateOrderH(mList: MutableList<RebateOrderBean>?) {
            view?.pageRebateOrderV(mList)
        }

        override fun getCustomerDiscountH(str: Double) {
            view?.getCustomerDiscountV(str)
        }

        override fun showToast(msg: String) {
            view?.showToast(msg)
        }
    }
    private val mModel = createModel(PresellModel())

    /**
     * Runs after both property initializers, in declaration order, so mHandler is already built
     * here. The model's callbacks need it set before the first request.
     */
    init {
        mModel.modelHandler = mHandler
    }

    fun queryGroupByAppP(context: Context, map: Map<String, String>) {
        mModel.queryGroupByAppM(context, map)
    }

    fun getRebateOrderListsP(context: Context, map: Map<String, String>) {
        mModel.getRebateOrderListsM(context, map)
    }

    fun queryRefundOrderP(context: Context, map: Map<String, String>) {
        mModel.queryRefundOrderM(context, map)
    }

    fun orderRefundP(context: Context, map: Map<String, String>) {
        mModel.orderRefundM(context, map)
    }

    fun shopBalanceIsFullP(context: Context, map: Map<String, String>) {
        mModel.shopBalanceIsFullM(context, map)
    }

    fun pageRebateOrderP(context: Context, map: Map<String, String>) {
        mModel.pageRebateOrderM(context, map)
    }

    fun getCustomerDiscountP(context: Context) {
        mModel.getCustomerDiscountM(context)
    }
}
