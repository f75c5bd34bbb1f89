/*
 * Collects one delivery duration in minutes and returns it to the screen that opened it.
 * initIntentData stores the type tag and any current value; initView prefills the field if a value
 * is already stored and validates on submit. A valid entry is sent back with the same type tag
 * under result code 10012, and the screen finishes.
 */
package com.mitario.takeout.ui.activity.setting

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText

import client.xiudian_overseas.base.ext.butCanOnClic
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.util.ToastUtil

import com.mitario.takeout.R

/*
* 配送设置
* */
class ServiceEditChoiceActivity : BaseActivity() {

    /**
     * Echoed back unchanged so the caller knows which duration was edited.
     */
    var serviceTimeType = "1"
    var service_time: String? = null

    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        findViewById<Button>(R.id.btnRight).text = "提交保存"
        var btn = findViewById<Button>(R.id.btnRight)
        findViewById<EditText>(R.id.et_service_time).butCanOnClic(btn)
        btn.setOnClickListener {
            // The accepted range is 15 to 60 inclusive. Empty or "10" shows the minimum toast,
            // "75" shows the maximum toast, and "45" is returned.
            if (findViewById<EditText>(R.id.et_service_time).text.toString().trim().isEmpty()
                || findViewById<EditText>(R.id.et_service_time).text.toString().trim().toInt() < 15
            ) {
                ToastUtil.Toast_ShortUtil(this, "送达时间不可小于15分钟")
            } else if (findViewById<EditText>(R.id.et_service_time).text.toString().trim().toInt() > 60) {
                ToastUtil.Toast_ShortUtil(this, "送达时间不可大于60分钟")
            } else {
                var intent = Intent()
                intent.putExtra("service_time_type",serviceTimeType)
                // The trimmed text is returned, so " 45 " comes back as "45".
                intent.putExtra("service_time",findViewById<EditText>(R.id.et_service_time).text.toString().trim())
                setResult(10012,intent)
                finish()
            }
        }

        // The field is prefilled only if service_time was already stored.
        if (!service_time.isNullOrEmpty())
            findViewById<EditText>(R.id.et_service_time).setText(service_time)
    }

    override fun initIntentData(intent: Intent) {
        // If the extra is missing, toString turns null into the text "null", which the caller
        // matches to neither "1" nor "2".
        serviceTimeType = intent.getStringExtra("service_time_type").toString()
        service_time = intent.getStringExtra("service_time")
    }

    override fun initLayoutView(): Int = R.layout.activity_service_edit_choice


}
