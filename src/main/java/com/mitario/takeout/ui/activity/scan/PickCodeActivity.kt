/*
 * Lets staff type a pick-up code by hand and submit it for checking. A text watcher enables submit
 * only while the field holds exactly 8 characters, and a click sends the text to
 * newCheckPredictCodeP. A successful check comes back in newScanPickingUpV, which opens
 * CheckOrderActivity with the returned bean. Two error codes in newScanPickingUpERRORV open
 * ResultActivity. Both screens receive style "1".
 */
package com.mitario.takeout.ui.activity.scan

import android.content.Intent
import android.text.Editable

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TextWatcherUtils
import client.xiudian_overseas.base.util.ToastUtil

import com.mitario.takeout.R
import com.mitario.takeout.been.NewScanPickingUpBean
import com.mitario.takeout.been.json.ScanOrderResultBean
import com.mitario.takeout.mvp.scan.ScanPresenter
import com.mitario.takeout.mvp.scan.ScanView
import com.mitario.takeout.ui.activity.presell.CheckOrderActivity
import com.mitario.takeout.ui.activity.presell.ResultActivity

import kotlinx.android.synthetic.main.activity_pick_code.*

import org.jetbrains.anko.startActivity

class PickCodeActivity : BaseMvpActivity<ScanView, ScanPresenter>(), ScanView {


    var codeStr = ""
    override fun initView() {
        et_code.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val toString = s.toString()
                // submit is only enabled for an 8-character code
                if (toString.isEmpty()) {
                    btSubmit.isEnabled = false
                    btSubmit.setBackgroundResource(R.drawable.shape_btn_no_clickable)

                } else {
                    // The length counts every character without trimming. Seven characters keep
                    // the button disabled, eight enable it, and nine disable it again.
                    if (toString.length == 8) {
                        btSubmit.isEnabled = true
                        btSubmit.setBackgroundResource(R.drawable.shape_btn_state)
                    } else {
                        btSubmit.isEnabled = false
                        btSubmit.setBackgroundResource(R.drawable.shape_btn_no_clickable)
                    }
                }
            }
        })
        btSubmit.setOnClickListener {
            // The field is read at click time, so the button's enabled state is the only length
            // check before the request.
            presenter.newCheckPredictCodeP(this, et_code.text.toString())
        }
    }

    override fun initIntentData(intent: Intent) {
    }

    override fun initLayoutView(): Int = R.layout.activity_pick_code

    override fun createPresenter(): ScanPresenter {
        return ScanPresenter()
    }

    override fun showToast(msg: String) {
        // Overridden so that presenter messages show as short toasts on this screen.
        ToastUtil.Toast_ShortUtil(this, msg)
    }

    override fun newScanPickingUpERRORV(bean: ResponseBeen) {

        // Code "10028" maps to state "2" and code "10029" maps to state "3". Any other error code
        // opens nothing here.
        if (bean.code == "10028") {
            startActivity<ResultActivity>("state" to "2", "errorStr" to bean.data.toString(), "style" to "1")
        } else if (bean.code == "10029") {
            startActivity<ResultActivity>("state" to "3", "errorStr" to bean.data.toString(), "style" to "1")
        }
    }

    override fun newScanPickingUpV(bean: NewScanPickingUpBean) {
        // Anko puts the bean into the Intent extras, so NewScanPickingUpBean must be a type that
        // extras accept.
        startActivity<CheckOrderActivity>("data" to bean, "style" to "1")
    }
}
