/*
 * Scans a payment code and submits it as a pay request. initIntentData reads the amounts from the
 * launching intent's "money" and "discountMoney" extras. Each non-empty decode becomes the
 * authCode of a DtoBean with orderType "2", the money as originalAmount and the stored shop's id.
 * That bean is sent through presenter.scanOrderPayP. On success, scanOrderPayV opens
 * ScanResultActivity with the returned string as "outTradeNo" plus both amounts.
 */
package com.mitario.takeout.ui.activity.scan

import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils

import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.ToastUtil

import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.torsavan.provider.been.http.DtoBean
import com.mitario.takeout.R
import com.mitario.takeout.mvp.scan.ScanPresenter
import com.mitario.takeout.mvp.scan.ScanView
import com.mitario.takeout.util.ShopStorage

import org.jetbrains.anko.startActivity

class ScanCodeOrderPayActivity:BaseMvpActivity<ScanView,ScanPresenter>(),ScanView {

    /**
     * 二维码解析回调函数
     */
    val analyzeCallback: CodeUtils.AnalyzeCallback = object : CodeUtils.AnalyzeCallback {
        // Runs per decoded code. An empty result shows a toast. Otherwise the pay request is sent
        // and the text is also set as this activity's result under "scan_data" with code 10015.
        override fun onAnalyzeSuccess(mBitmap: Bitmap?, result: String?) {
            if (TextUtils.isEmpty(result)) {
                showToast("扫码失败")
                return
            }
            if (TextUtils.isEmpty(result)) {
                showToast("扫码失败")
                return
            }
            if (result.isNotNullOrEmpty()) {
                newResult = result.toString()
                val dtoBean = DtoBean()
                dtoBean.orderType = "2"
                // If the "money" extra was absent, money is null, and toString() on a null String?
                // yields the text "null", which is what gets sent.
                dtoBean.originalAmount = money.toString()
                dtoBean.shopId = ShopStorage.getShopInfo().shop_id.toString()
                dtoBean.authCode = newResult.toString()
                presenter.scanOrderPayP(this@ScanCodeOrderPayActivity, dtoBean)

            } else {
                ToastUtil.Toast_ShortUtil(this@ScanCodeOrderPayActivity, "二维码格式不正确，请重新扫码")
            }
            // The result is set right after the request is started, before any answer from the
            // presenter.
            val intent = Intent()
            intent.putExtra("scan_data", result)
            setResult(10015, intent)
        }

        override fun onAnalyzeFailed() {
        }
    }

    private lateinit var newResult: String
    /**
     * Filled only from the intent and never sent in the pay request; it is only forwarded to the
     * result screen.
     */
    private var money: String?=null///金额
    private var discountMoney: String?=null///金额

    override fun initIntentData(intent: Intent) {
        // The hasExtra checks leave both fields null when the extra is missing, rather than
        // reading a default.
        if (intent.hasExtra("money")) {
            money = intent.getStringExtra("money")
        }

        if (intent.hasExtra("discountMoney")) {
            discountMoney = intent.getStringExtra("discountMoney")
        }

    }

    override fun initLayoutView(): Int  = R.layout.activity_scan_code_order_pay

    override fun initView() {
        ActivityManager.getInstance().addChildActivity(this)
        replaceView()

    }

    private fun replaceView() {
        val captureFragment = CaptureFragment()
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.item_scan)
        captureFragment.analyzeCallback = analyzeCallback
        supportFragmentManager.beginTransaction().replace(R.id.fl_my_container, captureFragment).commit()
    }

    override fun createPresenter(): ScanPresenter = ScanPresenter()

    override fun showToast(msg: String) {
        ToastUtil.Toast_ShortUtil(this@ScanCodeOrderPayActivity, msg)
    }

    override fun scanOrderPayV(str: String) {
        // str is forwarded as "outTradeNo". The amounts are passed exactly as received from the
        // intent, including null.
        startActivity<ScanResultActivity>("outTradeNo" to str,"money" to money,"discountMoney" to discountMoney)
    }
}
