/*
 * Shows the details of one pre-stored balance change record. The record id arrives in the intent
 * extra "id", and initView then calls loadData, which fetches the record by that id and parses it
 * into mData. changeUI then fills the screen from mData: the record's type code picks which rows
 * are shown and sets the reason text, and later steps fill in the amount, the balances, the
 * timestamps and the order fields. The "examine" button opens the account detail screen, using the
 * parsed record's objectId and the same id.
 */
package com.mitario.takeout.ui.activity.advance

import android.content.Intent
import android.os.Bundle
import android.view.View

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.util.TimeManagerUtil
import client.xiudian_overseas.base.util.ToastUtil

import com.alibaba.fastjson.JSON
import com.torsavan.provider.net.ProviderApi
import com.mitario.takeout.R
import com.mitario.takeout.been.json.AdvanceItemInfo
import com.mitario.takeout.ui.activity.account_detail.TackOutAccountDetailActivity
import com.mitario.takeout.util.ShopStorage

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_advance_change_detail.*
import org.jetbrains.anko.startActivity

/**
 * 预存变化详情
 */
class AdvanceChangeDetailActivity : BaseActivity() {

    override fun initLayoutView(): Int {
        return R.layout.activity_advance_change_detail
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        // The lambda reads mData when it is clicked, not when it is set, so a tap before the
        // request succeeds passes a null orderId.
        tv_examine.setOnClickListener { startActivity<TackOutAccountDetailActivity>("orderId" to mData?.objectId, "id" to id) }
        // loadData runs here, after initIntentData has had the chance to set id.
        loadData()
    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("id")) {
            // If the extra is missing, id stays the empty string. If the extra is present but
            // null, id becomes "0".
            id = intent.getStringExtra("id") ?: "0"
        }
    }

    var mData: AdvanceItemInfo? = null

    var id = ""

    /**
     * Sends id as the "logId" parameter. mData is assigned and changeUI is called only on success
     * with non-null data, so a null payload leaves the screen untouched and shows no message.
     */
    fun loadData() {
        val map = HashMap<String, String>()
        map["logId"] = id
        RetrofitManager.instance.setCreate(ProviderApi::class.java).findLog(map = map).callBackRequest(this, object : LoadingCallBack() {
            override fun callBackFail(e: Throwable, msg: String) {
                // A failure only shows the callback's message as a short toast. mData keeps its
                // previous value.
                ToastUtil.Toast_ShortUtil(mContext, msg)
            }

            override fun callBackSuccess(responseBeen: ResponseBeen) {
                if (responseBeen.data != null) {
                    mData = JSON.parseObject(responseBeen.data, AdvanceItemInfo::class.java)
                    changeUI()
                }
            }
        })
    }

    fun changeUI() {
        // Each branch sets visibility only for the rows it names. An unmatched or null type leaves
        // every row as the layout defines it and keeps the reason text unset.
        when (mData?.type) {
            "4001" -> {
                //预储值充值
                rl_withhold.visibility = View.GONE
                ll_h3.visibility = View.GONE
                tv_hint.visibility = View.GONE
                tv_change_reson.text = "预储值充值"
                tv_examine.visibility = View.GONE
            }
            "4002" -> {
                //会员钱包支付抽佣
                tv_hint.visibility = View.VISIBLE
                // If profit is 7, the hint ends with "X 7%". If orderFinance or profit is null, it
                // falls back to "5%".
                tv_hint.text = "（商品总价 - 营销活动 - 配送费）X ${mData?.orderFinance?.profit ?: "5"}%"
                rl_add_time.visibility = View.GONE
                ll_refused.visibility = View.GONE
                tv_change_reson.text = "会员钱包支付抽佣"
            }
            "4003" -> {
                //会员钱包支付退回抽佣
                tv_hint.visibility = View.GONE
                rl_add_time.visibility = View.GONE
                ll_refused.visibility = View.GONE
                tv_change_reson.text = "会员钱包支付退回抽佣"
            }
            "4004" -> {
                //预扣第三方配送费
                tv_hint.visibility = View.GONE
                rl_add_time.visibility = View.GONE
                ll_refused.visibility = View.GONE
                tv_change_reson.text = "预扣第三方配送费"
            }
            "4005" -> {
                //实际配送差价
                rl_send_money.visibility = View.VISIBLE
                rl_pay_send_money.visibility = View.VISIBLE
                rl_other_pc.visibility = View.VISIBLE
                rl_withhold.visibility = View.GONE
                rl_add_time.visibility = View.GONE
                tv_hint.visibility = View.GONE
                tv_change_reson.text = "实际配送差价"
                tv_send_money.text = "${mData?.lastDistribution ?: "0.0"}元"
                tv_pay_send_money.text = "${mData?.thisDistribution ?: "0.0"}元"
                // This placeholder stays when plat is null or empty. Otherwise the inner when
                // replaces it, and any code without its own branch gets the same label as "0".
                tv_other_pc.text = "发单中..."
                if (isNotNullOrEmpty(mData?.plat)) {
                    when (mData?.plat) {
                        "0" -> {
                            tv_other_pc.text = "松鼠配送"
                        }
                        "1" -> {
                            tv_other_pc.text = "达达配送"
                        }
                        "2" -> {
                            tv_other_pc.text = "蜂鸟配送"
                        }
                        "4" -> {
                            tv_other_pc.text = "美团配送"
                        }
                        "5" -> {
                            tv_other_pc.text = "松鼠配送"
                        }
                        "6" -> {
                            tv_other_pc.text = " 顺丰同城"
                        }
                        else -> tv_other_pc.text = "松鼠配送"
                    }
                }
            }
            "4006" -> {
                //订单撤销退回配送费
                tv_hint.visibility = View.GONE
                rl_add_time.visibility = View.GONE
                ll_refused.visibility = View.VISIBLE
                ll_order_finish_time.visibility = View.GONE
                rl_withhold.visibility = View.GONE
                tv_change_reson.text = "订单撤销退回配送费"
            }
            "4007" -> {
                //转自配送退回配送费
                tv_hint.visibility = View.GONE
                rl_add_time.visibility = View.GONE
                ll_refused.visibility = View.VISIBLE
                ll_order_finish_time.visibility = View.GONE
                rl_withhold.visibility = View.GONE
                tv_change_reson.text = "转自配送退回配送费"
            }
            "4008" -> {
                //自配送转第三方配送
                tv_hint.visibility = View.GONE
                rl_add_time.visibility = View.GONE
                ll_refused.visibility = View.VISIBLE
                ll_order_finish_time.visibility = View.GONE
                rl_withhold.visibility = View.GONE
                tv_change_reson.text = "自配送转第三方配送"
            }
            "4009" -> {
                //配送费履约扣除金额
                tv_hint.visibility = View.GONE
                rl_add_time.visibility = View.GONE
                ll_refused.visibility = View.VISIBLE
                ll_order_finish_time.visibility = View.GONE
                rl_withhold.visibility = View.GONE
                tv_change_reson.text = "配送费履约扣除金额"
            }
        }
        // This runs after the type branch, so for objectType 4 it hides these two rows even when
        // the branch above did not.
        if (mData?.objectType == 4) {
            ll_h3.visibility = View.GONE
            tv_examine.visibility = View.GONE
        }
        // Any symbol other than 2, including null, is shown as an increase. For example, symbol 2
        // with money 12.5 shows "- 12.5元" in the second colour, and symbol 1 shows "+ 12.5元" in
        // the first.
        if(mData?.symbol!=2){
            tv_change_money.setTextColor(resources.getColor(R.color.colorFF485A))
            tv_change_money.text = "+ ${mData?.money ?: "0"}元"
        }else{
            tv_change_money.setTextColor(resources.getColor(R.color.color13BB79))
            tv_change_money.text = "- ${mData?.money ?: "0"}元"
        }

        if (mData?.orderFinance != null) {
            // Codes without a branch, including "5", fall to else and get the same label as "0".
            when (mData?.orderFinance?.distributionPlatform) {
                "0" -> {
                    tv_withhold.text = "松鼠配送"
                }
                "1" -> {
                    tv_withhold.text = "达达配送"
                }
                "2" -> {
                    tv_withhold.text = "蜂鸟配送"
                }
                "4" -> {
                    tv_withhold.text = "美团配送"
                }
                "6" -> {
                    tv_withhold.text = " 顺丰同城"
                }
                else -> tv_withhold.text = "松鼠配送"
            }
            // createTime and completeTime on orderFinance are passed as they are, with no scaling.
            // Each must parse as a Long when non-empty, or toLong throws.
            if (isNotNullOrEmpty(mData?.orderFinance?.createTime)) {
                tv_order_refund.text = "${TimeManagerUtil.stampToDate(mData?.orderFinance?.createTime?.toLong()!!)}"
            }
            if (isNotNullOrEmpty(mData?.orderFinance?.completeTime)) {
                tv_order_finish_time.text = "${TimeManagerUtil.stampToDate(mData?.orderFinance?.completeTime?.toLong()!!)}"
            }
        }

        // A missing balance shows as "0元". An amount such as 30.00 shows as "30.00元".
        tv_before_advance.text = "${mData?.beforeAmount ?: "0"}元"
        tv_end_advance.text = "${mData?.afterAmount ?: "0"}元"
        // Unlike the guarded times above, this assumes the record's createTime (seconds) is present
        // and numeric.
        tv_add_time.text = "${TimeManagerUtil.stampToDate(mData?.createTime?.toLong()!! * 1000)}"
        // The order number, payment method, payment time and delivery platform rows are filled
        // only when the record carries an order. Otherwise they keep whatever the layout holds.
        if (mData?.order != null) {
            tv_order_number.text = "${mData?.order?.orderId ?: "--"}"
            // Payment codes "1" to "4" map to labels. Anything else, including null, shows "--".
            when (mData?.order?.payMethod) {
                "1" -> {
                    tvPayMethod.text = "线下支付"
                }
                "2" -> {
                    tvPayMethod.text = "线上支付"
                }
                "3" -> {
                    tvPayMethod.text = "会员支付"
                }
                "4" -> {
                    tvPayMethod.text = "混合支付"
                }
                else -> tvPayMethod.text = "--"
            }
            // payTime is scaled by 1000 before formatting, unlike the other timestamps, so "2"
            // becomes 2000. It is formatted only when present, and must then be numeric.
            if (isNotNullOrEmpty(mData?.order?.payTime)) {
                tvPayTime.text = "${TimeManagerUtil.stampToDate(mData?.order?.payTime?.toLong()!!*1000)}"
            }
            when (mData?.order?.distributionPlatform) {
                "0" -> {
                    tv_send_way.text = "松鼠配送"
                }
                "1" -> {
                    tv_send_way.text = "达达配送"
                }
                "2" -> {
                    tv_send_way.text = "蜂鸟配送"
                }
                "4" -> {
                    tv_send_way.text = "美团配送"
                }
                "6" -> {
                    tv_send_way.text = " 顺丰同城"
                }
                else -> tv_send_way.text = "松鼠配送"
            }

        }
        // A null transId shows "--".
        tv_order_id.text = "${mData?.transId ?: "--"}"
        // This check comes last, so when shop_pattern is "1" it hides the examine button even
        // after the type branches and the objectType check have run.
        if(ShopStorage.getShopInfo().shop_pattern=="1"){
            tv_examine.visibility=View.GONE
        }
    }

}
