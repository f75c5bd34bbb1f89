/*
 * Shows the outcome of a scanned payment and keeps polling for it until the payment settles.
 * Intent extras fill outTradeNo and the two amounts. initView then either shows a fixed failure
 * screen for the sentinel values -101 and -102, or schedules the runnable, which asks
 * ScanPresenter for the order state. scanOrderResultFailV draws the screen for that state:
 * USERPAYING reposts the runnable after 2 seconds, while SUCCESS and every failure state remove
 * it, so polling stops. The shared Handler and runnable are also cleared in onDestroy, so no query
 * is scheduled after the screen is gone.
 */
package com.mitario.takeout.ui.activity.scan

import android.content.Intent
import android.os.Handler
import android.view.View
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.RxApiCancelManager
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import com.mitario.takeout.MainActivity
import com.mitario.takeout.R
import com.mitario.takeout.been.NewScanPickingUpBean
import com.mitario.takeout.been.json.ScanOrderResultBean
import com.mitario.takeout.mvp.scan.ScanPresenter
import com.mitario.takeout.mvp.scan.ScanView
import kotlinx.android.synthetic.main.activity_scan_result.*
import org.jetbrains.anko.startActivity

class ScanResultActivity : BaseMvpActivity<ScanView, ScanPresenter>(), ScanView {
    /**
     * Order number that is polled for; it stays null when the extra is absent, and the runnable
     * then sends an empty string.
     */
    var outTradeNo:String? = null
    /**
     * Goods price and amount actually paid, read only by the SUCCESS branch to fill the two amount
     * lines.
     */
    private var money:String? = null
    private var discountMoney:String? = null

    override fun createPresenter(): ScanPresenter {
        return ScanPresenter()
    }

    /**
     * Relies on initIntentData having already set outTradeNo. The submit button starts hidden and
     * is shown only once a final screen is drawn.
     */
    override fun initView() {
        tv_submit.visibility = View.GONE

        if (outTradeNo == "-101"){
            nb_title.modifyTitle("收款结果")
            iv_state.setImageResource(R.drawable.png_close)
            tv_order_state.text = "无法收款"
            tv_state.text = "用户未注册示例优选"
            tv_state.setTextColor(resources.getColor(R.color.text_color_999999))
            tv_submit.text = "重新扫码"
            tv_submit.visibility = View.VISIBLE
        }else if (outTradeNo == "-102"){
            nb_title.modifyTitle("收款结果")
            iv_state.setImageResource(R.drawable.png_close)
            tv_order_state.text = "不支持此二维码"
            tv_state.text = "请重新扫码收款"
            tv_state.setTextColor(resources.getColor(R.color.text_color_999999))
            tv_submit.text = "重新扫码"
            tv_submit.visibility = View.VISIBLE
        }else{
            // The first query is delayed by half a second; any later ones are queued by the
            // USERPAYING branch.
            handler.postDelayed(runnable, 500)
        }

        // Back and submit behave alike: after a completed payment (button labelled 完成) they open
        // MainActivity before finishing, otherwise they only close this screen.
        nb_title.setBackOnClick {
            if (tv_submit.text == "完成"){
                startActivity<MainActivity>()
                finish()
            }else {
                finish()
            }
        }
        tv_submit.setOnClickListener {
            if (tv_submit.text == "完成"){
                startActivity<MainActivity>()
                finish()
            }else {
                finish()
            }
        }

    }

    /**
     * Each field is set only when its extra exists, so a missing key leaves the field at its
     * previous value, null by default.
     */
    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("outTradeNo")){
            outTradeNo = intent.getStringExtra("outTradeNo").toString()
        }
        if (intent.hasExtra("money")){
            money = intent.getStringExtra("money")
        }
        if (intent.hasExtra("discountMoney")){
            discountMoney = intent.getStringExtra("discountMoney")
        }
    }

    /**
     * Bound to the Looper of the thread that builds the activity, so the runnable runs on that
     * thread and can touch views.
     */
    val handler = Handler()
    val runnable = object :Runnable{
        override fun run() {
            // Falls back to an empty order number when outTradeNo is null.
            presenter.scanOrderResultP(this@ScanResultActivity, outTradeNo?:"")
        }
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_scan_result
    }

    /**
     * This and the similar overrides below only forward to ScanView's default implementations;
     * this screen adds nothing to them.
     */
    override fun scanOrderResultSuccessV(str: String){
        super<ScanView>.scanOrderResultSuccessV(str)
    }

    override fun scanOrderPayV(str: String) {
        super<ScanView>.scanOrderPayV(str)
    }

    override fun scanOrderResultFailV(bean: ScanOrderResultBean) {
        // SUCCESS and USERPAYING update the screen themselves; every other state shows the failure screen with info
        var info = "支付超时"
        var result = true
        when(bean.trade_state){
            "SUCCESS"->{
                result = false
                // Drops any poll already queued, so a later query cannot redraw the finished
                // screen.
                handler.removeCallbacks(runnable)
                nb_title.modifyTitle("完成收款")
                iv_state.setImageResource(R.drawable.png_check)
                tv_order_state.text = "订单商品售价：¥$money"
                tv_state.text = "用户实付金额：¥$discountMoney"
                tv_state.setTextColor(resources.getColor(R.color.colorPrimary))
                tv_submit.text = "完成"
                tv_submit.visibility = View.VISIBLE
            }
            "USERPAYING"->{
                result = false
                nb_title.modifyTitle("收款中")
                iv_state.setImageResource(R.drawable.png_tp)
                tv_order_state.text = "用户正在付款中…"
                tv_state.text = "请耐心等候，不要退出此页面"
                tv_state.setTextColor(resources.getColor(R.color.text_color_999999))
                tv_submit.visibility = View.GONE

                // Each USERPAYING reply queues one further query, so polling repeats every 2
                // seconds until a different state arrives.
                handler.postDelayed(runnable, 2000)
            }

            "NOAUTH"->{
                info = "用户未注册"
            }
            "ORDERPAID"->{
                info = "订单异常"
            }

            "NOTENOUGH"->{
                info = "余额不足"
            }
            "BUYER_MISMATCH"->{
                info = "支付账号不一致"
            }

            "AUTHCODEEXPIRE"->{
                // The three code errors share one message, as do the three unsupported-code states
                // below.
                info = "二维码失效"
            }
            "AUTH_CODE_ERROR"->{
                info = "二维码失效"
            }
            "AUTH_CODE_INVALID"->{
                info = "二维码失效"
            }

            "APPID_NOT_EXIST"->{
                info = "不支持此二维码"
            }
            "MCHID_NOT_EXIST"->{
                info = "不支持此二维码"
            }
            "NOTSUPORTCARD"->{
                info = "不支持此二维码"
            }

            "PARAM_ERROR", "SYSTEMERROR", "BANKERROR"->{
                // these keep the timeout message
            }
            else->{
                info = "支付失败"
            }
        }
        if (result){
            nb_title.modifyTitle("收款结果")
            iv_state.setImageResource(R.drawable.png_close)
            tv_order_state.text = info
            tv_state.text = "请重新扫码收款"
            tv_state.setTextColor(resources.getColor(R.color.text_color_999999))
            tv_submit.text = "重新扫码"
            tv_submit.visibility = View.VISIBLE

            // Clears any pending poll so the failure screen stays as drawn.
            handler.removeCallbacks(runnable)
        }
    }


    override fun newScanPickingUpV(bean: NewScanPickingUpBean) {
        super<ScanView>.newScanPickingUpV(bean)
    }

    override fun writeOffV(bean: ResponseBeen) {
        super<ScanView>.writeOffV(bean)
    }

    override fun newScanPickingUpERRORV(bean: ResponseBeen) {
        super<ScanView>.newScanPickingUpERRORV(bean)
    }

    override fun onDestroy() {
        // Cancels requests tracked by RxApiCancelManager and drops any queued poll, so no new
        // query starts after the screen is destroyed.
        RxApiCancelManager.cancelActivityAll()
        handler.removeCallbacks(runnable)
        super.onDestroy()
    }
}
