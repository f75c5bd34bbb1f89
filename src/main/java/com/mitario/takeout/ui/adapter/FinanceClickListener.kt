/*
 * Shows the platform commission for one order in an amount popup when the view is clicked. The
 * order id is sent through callBackRequest with a LoadingCallBack. On success the response data is
 * parsed with fastjson into FinanceCommissioBean; on failure the server message is shown as a
 * short toast.
 */
package com.mitario.takeout.ui.adapter

import android.view.View

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.util.CommonUtil
import client.xiudian_overseas.base.util.ToastUtil

import com.alibaba.fastjson.JSON
import com.torsavan.provider.net.ProviderApi
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.been.json.FinanceCommissioBean
import com.mitario.takeout.been.json.order.TakeAwayBean

internal class FinanceClickListener(val adapter: OrderAdapter,val item: TakeAwayBean) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        //平台分佣
        val map = HashMap<String, String>()
        // A null orderId is sent as an empty string, so the request is still made.
        map["order_id"] = item.orderId.orEmpty()
        callBackRequest(RetrofitManager.getInstance().setCreate(ProviderApi::class.java).getFinanceCommission(map = map),adapter.context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val dataStr = responseBeen.data
                val bean = JSON.parseObject(dataStr, FinanceCommissioBean::class.java)
                // The label map stays empty, so the popup shows only the headline amount.
                val labelMap = LinkedHashMap<String, String>()
                // The amount is finance converted with toInt, or 0 when spread_commission or
                // finance is null; it is then formatted by CommonUtil.txfloat and prefixed with ¥.
                DialogManagerUtils.getInstance().showAmountPopup(
                    adapter.context,
                    type = "3",
                    title = "平台抽佣",
                    title_2 = "平台抽佣",
                    map = labelMap,
                    value = "¥" + CommonUtil.txfloat(bean.spread_commission?.finance?.toInt() ?: 0),
                    confirm = {}
                )
            }

            override fun callBackFail(e: Throwable, msg: String) {
                ToastUtil.Toast_ShortUtil(adapter.context, msg)
            }

        }, true)
    }
}
