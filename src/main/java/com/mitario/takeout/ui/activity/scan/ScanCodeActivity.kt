/*
 * Hosts a ZXing capture fragment and sends each non-empty decoded text to the presenter's code
 * check through newCheckPredictCodeP. The presenter answers through the ScanView methods. A
 * successful check opens CheckOrderActivity with the returned bean. Error codes 10028 and 10029
 * open ResultActivity with state "2" or "3". The tv_goto_qr_code link opens PickCodeActivity,
 * where the number is typed in by hand instead of scanned.
 */
package com.mitario.takeout.ui.activity.scan

import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.TextView

import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.ToastUtil

import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.NewScanPickingUpBean
import com.mitario.takeout.mvp.scan.ScanPresenter
import com.mitario.takeout.mvp.scan.ScanView
import com.mitario.takeout.ui.activity.presell.CheckOrderActivity
import com.mitario.takeout.ui.activity.presell.ResultActivity

import org.jetbrains.anko.startActivity

/**
 * 扫二维码
 */
class ScanCodeActivity : BaseMvpActivity<ScanView, ScanPresenter>(),ScanView {

    /**
     * 二维码解析回调函数
     */
    val analyzeCallback: CodeUtils.AnalyzeCallback = object : CodeUtils.AnalyzeCallback {
        // Runs when the capture fragment decodes a code. An empty result only shows a toast. Any
        // other result goes to the presenter and is also set as this activity's result under
        // "scan_data" with code 10015.
        override fun onAnalyzeSuccess(mBitmap: Bitmap?, result: String?) {
            if (TextUtils.isEmpty(result)) {
                showToast("扫码失败")
                return
            }
            if (TextUtils.isEmpty(result)) {
                showToast("扫码失败")
                return
            }
            println("二维码内容=$result")
            if (result.isNotNullOrEmpty()) {
                // newResult is lateinit and is first assigned here, so reading it before a
                // successful scan would throw.
                newResult = result.toString()
                presenter.newCheckPredictCodeP(this@ScanCodeActivity, newResult)

            } else {
                ToastUtil.Toast_ShortUtil(this@ScanCodeActivity, "二维码格式不正确，请重新扫码")
            }
            // The result intent is set after the presenter call has started, whatever the
            // presenter later answers.
            val intent = Intent()
            intent.putExtra("scan_data", result)
            setResult(10015, intent)
        }

        override fun onAnalyzeFailed() {
        }
    }

    private lateinit var newResult: String


    override fun createPresenter(): ScanPresenter = ScanPresenter()
    override fun initIntentData(intent: Intent) {

    }

    override fun initLayoutView(): Int = R.layout.activity_scan_code

    override fun initView() {
        ActivityManager.getInstance().addChildActivity(this)
        replaceView()
        /**
         *  前往二维码预售（手输编号）界面
         */
        findViewById<TextView>(R.id.tv_goto_qr_code).setOnClickListener {
            startActivity<PickCodeActivity>()
        }

    }
    private fun replaceView() {
        val captureFragment = CaptureFragment()
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.item_scan)
        captureFragment.analyzeCallback = analyzeCallback
        // The callback is attached before the commit, so the first decode already reaches
        // analyzeCallback.
        supportFragmentManager.beginTransaction().replace(R.id.fl_my_container, captureFragment).commit()
    }

    override fun showToast(msg: String) {
        ToastUtil.Toast_ShortUtil(this@ScanCodeActivity, msg)
    }

    override fun newScanPickingUpERRORV(bean: ResponseBeen) {
        // Only these two codes are handled, and both pass bean.data as text in "errorStr",
        // differing only in "state". Any other code leaves the screen unchanged with no message.
        when (bean.code) {
            "10028"->{
                startActivity<ResultActivity>(
                    "state" to "2",
                    "errorStr" to bean.data.toString()
                )
            }
            "10029"->{
                startActivity<ResultActivity>(
                    "state" to "3",
                    "errorStr" to bean.data.toString()
                )
            }
        }
    }

    /**
     * The whole bean goes as the "data" extra, so anko needs NewScanPickingUpBean to be a type an
     * Intent extra can hold.
     */
    override fun newScanPickingUpV(bean: NewScanPickingUpBean) {
        //确认订单信息
        startActivity<CheckOrderActivity>("data" to bean)
    }

}
