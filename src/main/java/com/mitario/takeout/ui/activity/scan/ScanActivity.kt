/*
 * Hosts a ZXing capture fragment, decodes a scanned code, and returns the text to the calling
 * activity before finishing. initView registers the activity with ActivityManager and swaps the
 * capture fragment into the container. The fragment reports results through analyzeCallback. The
 * shown code sends no presenter requests. Its ScanView overrides only pass through to the
 * defaults.
 */
package com.mitario.takeout.ui.activity.scan

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils

import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.NewScanPickingUpBean
import com.mitario.takeout.been.json.ScanOrderResultBean
import com.mitario.takeout.mvp.scan.ScanPresenter
import com.mitario.takeout.mvp.scan.ScanView

class ScanActivity : BaseMvpActivity<ScanView, ScanPresenter>(), ScanView {
    private var newResult: String? = null

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        super.initViewInstanceState(savedInstanceState)
    }

    override fun initView() {
        ActivityManager.getInstance().addChildActivity(this)
        replaceView()

    }

    private fun replaceView() {

        val fragment = CaptureFragment()

        // Gives the capture fragment the item_scan layout for its scanning view.
        CodeUtils.setFragmentArgs(fragment, R.layout.item_scan)


        // The callback is attached before the fragment is committed, so it is in place when
        // decoding starts.
        fragment.setAnalyzeCallback(analyzeCallback)

        // replace swaps out anything already in fl_my_container. commit runs the transaction
        // asynchronously.
        supportFragmentManager.beginTransaction().replace(R.id.fl_my_container, fragment).commit()
    }

    override fun initIntentData(intent: Intent) {
    }

    override fun initLayoutView(): Int = R.layout.activity_scan

    override fun createPresenter(): ScanPresenter {
        return ScanPresenter()
    }

/** 二维码解析回调函数 */
val analyzeCallback: CodeUtils.AnalyzeCallback = object : CodeUtils.AnalyzeCallback {
    // TextUtils.isEmpty is true for both null and "". In either case a failure toast appears and
    // the scanner stays open.
    override fun onAnalyzeSuccess(mBitmap: Bitmap?, result: String?) {
        if (TextUtils.isEmpty(result)) {
            showToast("扫码失败")
            return
        }
        if (TextUtils.isEmpty(result)) {
            showToast("扫码失败")

        } else {

            // hand the scanned text back to the caller with result code 10015
            val resultIntent = Intent()
            // The caller reads the decoded text under the key "scan_data".
            resultIntent.putExtra("scan_data", result)
            setResult(10015, resultIntent)
            finish()
        }


    }

    // A failed decode does nothing, so the scanner keeps running.
    override fun onAnalyzeFailed() {

    }
}

    /**
     * This and the following overrides only delegate to the ScanView defaults and add no behaviour
     * of their own.
     */
    override fun newScanPickingUpERRORV(bean: ResponseBeen) {
        super.newScanPickingUpERRORV(bean)
    }

    override fun newScanPickingUpV(bean: NewScanPickingUpBean) {
        super.newScanPickingUpV(bean)
    }

    override fun scanOrderPayV(str: String) {
        super.scanOrderPayV(str)
    }

    override fun scanOrderResultFailV(bean: ScanOrderResultBean) {
        super.scanOrderResultFailV(bean)
    }

    override fun writeOffV(bean: ResponseBeen) {
        super.writeOffV(bean)
    }
}
