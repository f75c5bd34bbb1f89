/*
 * Routes WebView navigation: URLs starting with http or ftp load in the same WebView, while any
 * other scheme goes to an external app through an ACTION_VIEW intent. After each in-view load, the
 * URL is checked for UrlUtil.backUrl with a RespCode, so IWebClient.authResult gets success or
 * failure. Certificate errors cancel the load.
 */
package com.mitario.takeout.ui.view

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.UrlUtil
import client.xiudian_overseas.base.util.RegexUtil

import com.xd.liemoneylife.view.IWebClient
import com.torsavan.provider.util.SystemUtils

class AppWebViewClient(val context: Context,  var iWebClient: IWebClient) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        try { //处理intent协议

            // A null url throws here and the catch returns true, so nothing loads.
            if (!(url!!.startsWith("http") || url.startsWith("https") || url.startsWith(
                    "ftp"
                ))
            ) {
                val uri = Uri.parse(url)
                //获取scheme，若为intent则需要进行分情况处理
                val scheme = uri.scheme
                val host = uri.host
                val intentUri: Uri?
                val frag = uri.fragment
                if (frag.isNotNullOrEmpty()) {
                    if (frag != null && frag.contains("scheme=")) {
                        intentUri = Uri.parse(
                            url.replace(
                                "intent://",
                                RegexUtil.getSubUtilSimple(url, "scheme=(.*?);") + "://"
                            )
                        )
                        System.out.println(intentUri.toString())
                    } else {
                        intentUri = Uri.parse(url)
                    }
                } else {
                    intentUri = Uri.parse(url)
                }
                // For this scheme the link is dropped, with true returned, unless the named
                // package is installed.
                if (scheme == "pinduoduo") {
                    val isInstalled =
                        SystemUtils.checkHasInstalledApp(context, "com.xunmeng.pinduoduo")
                    if (!isInstalled) return true
                }
                // Both parts must be present: tel:123 has no host, so nothing starts, yet true is
                // still returned.
                if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(scheme)) {
                    val intent2 = Intent(Intent.ACTION_VIEW, intentUri)
                    context.startActivity(intent2)
                }
                return true

            }


        } catch (e: Exception) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP等)
            // Covers the case where no app handles the scheme; returning true stops the WebView
            // from loading the raw URL.
            Log.e("scheme app", e.toString())
            return true

        }

        view!!.loadUrl(url!!)
        // For example, RespCode=00 reports true and RespCode=05 reports false; URLs without
        // backUrl or RespCode= report nothing.
        if (url.contains(UrlUtil.backUrl) && url.contains("RespCode=")) {
            if (url.contains("RespCode=00")) {
                iWebClient.authResult(true)
            } else {
                iWebClient.authResult(false)
            }
        }
        return true
    }


    /**
     * Any certificate error makes the page fail to load.
     */
    override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler?,sslError: SslError?) {
        sslErrorHandler?.cancel()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?):
            WebResourceResponse? {
        // Only logs the path; the super call lets each request load normally.
        System.out.println("WebResourceRequest = " + request!!.url.path);
        request.url.path
        return super.shouldInterceptRequest(view, request);
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)

    }



}
