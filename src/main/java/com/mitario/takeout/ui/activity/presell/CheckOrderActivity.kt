/*
 * Shows a scanned pickup order's details from an intent-supplied NewScanPickingUpBean and lets the
 * user confirm its write-off. initIntentData fills data and style, then initView renders the
 * goods, order, timing and payment fields and wires the two buttons. Confirm calls
 * presenter.writeOffP with the order's predictId, and the reply arrives in writeOffV, which opens
 * ResultActivity with a state chosen from the response code. A style of "1" marks manual entry and
 * changes both the cancel label and the extras sent for code 10028.
 */
package com.mitario.takeout.ui.activity.presell

import android.content.Intent
import android.view.View

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TimeManagerUtil
import client.xiudian_overseas.base.util.ToastUtil

import com.torsavan.provider.util.PictureUtil
import com.mitario.takeout.R
import com.mitario.takeout.been.NewScanPickingUpBean
import com.mitario.takeout.mvp.scan.ScanPresenter
import com.mitario.takeout.mvp.scan.ScanView

import kotlinx.android.synthetic.main.activity_check_order.*

import org.jetbrains.anko.internals.AnkoInternals

class CheckOrderActivity : BaseMvpActivity<ScanView, ScanPresenter>(), ScanView {

    var data: NewScanPickingUpBean? = null

    var codeStr: String = ""

    //1来自手输，
    var style = " "

    /**
     * Reads data and style, so initIntentData must have filled them before this runs.
     */
    override fun initView() {
        if (style == "1") {
            tv_cancel.text = "重新输入"

        }
        // Without a bean, ResultActivity opens with state 2 but this screen stays open, and both
        // buttons still get their listeners below.
        if (data == null) {
            AnkoInternals.internalStartActivity(this, ResultActivity::class.java, arrayOf("state" to "2"))
        } else {
            PictureUtil.load4RoundPhoto(iv_order_img, data?.goodsInfo?.goodsImg, this)

            tv_title.text = "${data?.goodsInfo?.goodsName}"
            tv_time.text = "有效期至：${data?.goodsInfo?.expiredTime ?: "--"}"
            tv_money.text = "${data?.goodsInfo?.goodsActivePrice}"
            tvOrderNumber.text = "${data?.orderInfo?.orderNo}"
            // orderTime is treated as seconds and multiplied by 1000 for millisecond formatting,
            // e.g. 1700000000 becomes 1700000000000.
            val time = TimeManagerUtil.longToString(
                (data?.orderInfo?.orderTime ?: 0L) * 1000,
                TimeManagerUtil.YYMMDD_HHMM
            )
            tvOrderTime.text = "${time}"
            // The row is hidden only for an explicit predictTime of 0; a missing value or any
            // nonzero value shows it.
            if (null == data?.orderInfo?.predictTime || data?.orderInfo?.predictTime != 0L) {
                llFinishTime.visibility = View.VISIBLE
                val time = TimeManagerUtil.longToString(
                    (data?.orderInfo?.predictTime ?: 0L) * 1000,
                    TimeManagerUtil.YYMMDD_HHMM
                )
                tvFinishTime.text = "${time}"
            } else {
                tvFinishTime.text = "--"
                llFinishTime.visibility = View.GONE
            }
            // Only codes 1 to 3 get a label; any other method leaves the text as the layout set
            // it.
            when (data?.payInfo?.orderPayMethod) {
                1 -> {
                    tvPayStyle.text = "钱包支付"
                }
                2 -> {
                    tvPayStyle.text = "微信支付"
                }
                3 -> {
                    tvPayStyle.text = "组合支付"
                }
            }
            tvPayInfo.text = "${data?.payInfo?.payDesc}"
            tvOrderMoney.text = "¥${data?.payInfo?.orderAmount}"
            tvPayFee.text = "¥${data?.payInfo?.realPrice}"

            // Only state 5 makes the confirm and cancel buttons visible here; other states keep
            // the layout's visibility.
            if (data?.state == 5) {
                tv_sure.visibility = View.VISIBLE
                tv_cancel.visibility = View.VISIBLE
            }

        }

        tv_sure.setOnClickListener {
            // A missing predictId is sent as an empty string rather than skipping the request.
            presenter.writeOffP(this, data?.orderInfo?.predictId ?: "")
        }
        tv_cancel.setOnClickListener {
            finish()
        }
    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("data")) {
            data = intent.getParcelableExtra("data")
        }
        if (intent.hasExtra("style")) {
            // The template turns a null extra into the text "null", which does not equal "1".
            style = "${intent.getStringExtra("style")}"
        }
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_check_order
    }

    override fun createPresenter(): ScanPresenter {
        return ScanPresenter()
    }

    override fun showToast(msg: String) {
        ToastUtil.Toast_ShortUtil(this, msg)
    }


    /**
     * Code 1000 reports success with state 1 and closes this screen. Code 10028 reports state 2,
     * adding style 1 for manual entry, and closes it. Code 10029 passes bean.data as endTime with
     * state 3 and keeps this screen open. Any other code does nothing here.
     */
    override fun writeOffV(bean: ResponseBeen) {
        when (bean.code) {
            "1000" -> {
                AnkoInternals.internalStartActivity(this, ResultActivity::class.java, arrayOf("state" to "1"))
                finish()
            }
            "10028" -> {
                if (style == "1") {
                    AnkoInternals.internalStartActivity(
                        this,
                        ResultActivity::class.java,
                        arrayOf("state" to "2", "style" to "1")
                    )
                } else {
                    AnkoInternals.internalStartActivity(this, ResultActivity::class.java, arrayOf("state" to "2"))
                }
                finish()
            }
            "10029" -> {
                AnkoInternals.internalStartActivity(
                    this,
                    ResultActivity::class.java,
                    arrayOf("state" to "3", "endTime" to "${bean.data}")
                )
            }
        }


    }


}
