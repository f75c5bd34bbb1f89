/*
 * Opens a WebView page whose address comes from the "url" intent extra, passed through
 * UrlUtil.getUrlByToken before loading.
 */
package com.mitario.takeout.ui.activity.advance

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView

import client.xiudian_overseas.base.net.UrlUtil
import client.xiudian_overseas.base.ui.BaseActivity

import com.mitario.takeout.R

class MyWebView:BaseActivity() {
var url:String?=null
    override fun initIntentData(intent: Intent) {
        url = intent.getStringExtra("url")
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }


    override fun initView() {
// Reads the url set by initIntentData; a missing extra becomes the text "null" through toString.
findViewById<WebView>(R.id.wv_web).loadUrl(UrlUtil.getUrlByToken(url.toString()))
    }


    override fun initLayoutView(): Int = R.layout.activity_web_my
}
