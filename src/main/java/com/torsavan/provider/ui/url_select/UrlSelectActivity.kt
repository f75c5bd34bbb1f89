/*
 * A screen for viewing and changing the stored server address. The field starts with customIP. On
 * confirm the input is trimmed, and a non-empty value is run through customBaseUrl_Http as a
 * check; if that throws HttpsException, a toast is shown and the screen stays open. Only a value
 * that passes the check, or an empty one, is stored in customIP before the screen closes.
 */
package com.torsavan.provider.ui.url_select

import android.content.Intent
import android.os.Bundle
import client.xiudian_overseas.base.net.UrlUtil
import client.xiudian_overseas.base.net.exception.HttpsException
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.util.ToastUtil
import com.mitario.takeout.R
import kotlinx.android.synthetic.main.activity_url_select.*

/**
 * 切换服务器（调试包）：填写服务器地址（IP:端口 或 http 地址）后，之后的请求都发往它（UrlUtil.customIP）；
 * 清空则回到默认地址。
 */
class UrlSelectActivity : BaseActivity() {
    override fun initLayoutView(): Int = R.layout.activity_url_select

    override fun initIntentData(intent: Intent) {}

    override fun initViewInstanceState(savedInstanceState: Bundle?) {}

    override fun initView() {
        et_url_ip.setText(UrlUtil.customIP)
        // Shows baseUrl when no custom address is stored, and otherwise the URL built from
        // customIP.
        tv_url_current.text = if (UrlUtil.customIP.isEmpty()) UrlUtil.baseUrl else UrlUtil.customBaseUrl_Http(UrlUtil.customIP)
        bt_url_confirm.setOnClickListener {
            val ip = et_url_ip.text.toString().trim()
            try {
                // The result is discarded; the call serves only to raise HttpsException for input
                // it rejects, which stops the save.
                if (ip.isNotEmpty()) UrlUtil.customBaseUrl_Http(ip)
            } catch (e: HttpsException) {
                ToastUtil.Toast_ShortUtil(this, "请填写 http 地址")
                return@setOnClickListener
            }
            UrlUtil.customIP = ip
            finish()
        }
    }
}
