/*
 * Fetches the bill detail of one order on click and shows an estimated merchant income popup. The
 * response data is parsed with fastjson into TakeawayOrderInfoBean. The code fills an ordered map
 * of income lines, a separate refund map and a formula hint text. These are passed with
 * orderFinance to showAmountPopup2, and a failure shows the server message as a short toast.
 */
package com.mitario.takeout.ui.adapter

import android.view.View

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.util.ToastUtil

import com.alibaba.fastjson.JSON
import com.torsavan.provider.net.ProviderApi
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.been.json.account_book.TakeawayOrderInfoBean
import com.mitario.takeout.been.json.order.TakeAwayBean

internal class OrderInfoClickListener(val adapter: OrderAdapter,val item: TakeAwayBean) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        //账单明细
        val map = HashMap<String, String>()
        map["orderId"] = item.orderId.orEmpty()
        callBackRequest(RetrofitManager.getInstance().setCreate(ProviderApi::class.java).getTakeawayOrderInfo(map = map),adapter.context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val dataStr = responseBeen.data
                val bean = JSON.parseObject(dataStr, TakeawayOrderInfoBean::class.java)
                // LinkedHashMap keeps insertion order, so the popup rows follow the order they are
                // added here; this map shadows the request map.
                val map = LinkedHashMap<String, String>()
                map["订单实付金额"] = "¥" + bean?.discountsCost.orEmpty()
                map["平台分佣"] = "-¥" + bean?.spreadCommission.orEmpty()
                // When serviceRate is present it goes into the fee label, e.g. serviceRate "0.6"
                // gives the label 在线支付手续费0.6%.
                if (isNotNullOrEmpty(bean.serviceRate)){
                    map["在线支付手续费" + bean.serviceRate + "%"] = "-¥" + bean?.shopBearFee.orEmpty()
                }else{
                    map["在线支付手续费"] = "-¥" + bean?.shopBearFee.orEmpty()
                }

                var text = "商家收入=订单实付金额-平台分佣"+"-在线支付手续费"
                // Delivery rows are added unless distributionType is "2" with no
                // finishDistributionMethod; type "2" with a finishDistributionMethod still adds
                // them, and a null distributionDifference shows as -¥0.
                if (bean.distributionType != "2" || isNotNullOrEmpty(bean.finishDistributionMethod)){
                    map["配送费"] = "-¥" + (bean?.distributionDifference?:"0")
                    text += "-配送费"
                    if (isNotNullOrEmpty(bean.systemSubsidy)){
                        map["平台补贴配送费"] = "¥" + (bean?.systemSubsidy?:"0")
                        text += "+平台补贴配送费"
                    }
                }

                // The wallet row appears only for a non-empty value that does not parse to 0.0, so
                // "0.00" is skipped.
                if (!bean?.memberPayPrice.isNullOrEmpty() && bean?.memberPayPrice?.toDouble() != 0.0){
                    map["钱包支付"] = "-¥" + bean?.memberPayPrice.orEmpty()
                    text += "-钱包支付"
                }
                val refundMap = LinkedHashMap<String, String>()
                // Refund rows appear only when partialRefundMoney is non-zero. Each account row
                // also needs its own non-zero amount, and the total row is always added in this
                // case.
                if (!bean?.partialRefundMoney.isNullOrEmpty()&&bean?.partialRefundMoney?.toDouble() != 0.0){
                    if (!bean?.wxRefundMoney.isNullOrEmpty()&&bean?.wxRefundMoney?.toDouble() != 0.0){
                        refundMap["微信支付账户退款"] = "¥" + bean?.wxRefundMoney.orEmpty()
                    }
                    if (!bean?.walletRefundMoney.isNullOrEmpty()&&bean?.walletRefundMoney?.toDouble() != 0.0){
                        refundMap["会员钱包账户退款"] = "¥" + bean?.walletRefundMoney.orEmpty()
                    }
                    refundMap["退款总金额"] = "¥" + bean?.partialRefundMoney.orEmpty()
                }
                // The hint formula follows the same delivery condition as the rows above. Without
                // delivery rows it leaves out the delivery fee. Otherwise it subtracts 配送费 and
                // adds 平台补贴配送费 when systemSubsidy is present.
                if (bean.distributionType == "2" && !isNotNullOrEmpty(bean.finishDistributionMethod)){
                    if (isNotNullOrEmpty(bean.systemSubsidy)){
                        text = "商家收入=订单实付金额-平台分佣-在线支付手续费-钱包支付金额-微信支付账户退款"
                    }else{
                        text = "商家收入=订单实付金额-平台分佣-在线支付手续费-钱包支付金额-微信支付账户退款"
                    }
                }else if (isNotNullOrEmpty(bean.systemSubsidy)){
                    text = "商家收入=订单实付金额-平台分佣-在线支付手续费-配送费+平台补贴配送费-钱包支付金额-微信支付账户退款"
                }else{
                    text = "商家收入=订单实付金额-平台分佣-在线支付手续费-配送费-钱包支付金额-微信支付账户退款"
                }
                DialogManagerUtils.getInstance().showAmountPopup2(
                    adapter.context,
                    type = "2",
                    title = "本单预估收入",
                    title_2 = "本单预估收入",
                    map = map,
                    map2 = refundMap,
                    value = "¥" + bean.orderFinance,
                    confirm = {},
                    hintStr = text
                )
            }

            override fun callBackFail(e: Throwable, msg: String) {
                ToastUtil.Toast_ShortUtil(adapter.context, msg)
            }

        }, true)
    }
}
