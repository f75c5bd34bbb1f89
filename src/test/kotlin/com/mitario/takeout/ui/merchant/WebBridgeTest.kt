/*
 * Checks how web pages are bridged into the app. MyWebView loads the page from its "url" extra
 * with the login token appended as a query parameter. AppWebViewClient claims custom-scheme links
 * and starts them as an activity when something can handle them. Bank return pages report their
 * RespCode through the authResult callback as a pass or a fail.
 */
package com.mitario.takeout.ui.merchant

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import com.mitario.takeout.BackendTest
import com.mitario.takeout.R
import com.mitario.takeout.TestBackend
import com.mitario.takeout.ui.activity.advance.MyWebView
import com.mitario.takeout.ui.view.AppWebViewClient
import com.xd.liemoneylife.view.IWebClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web bridge: pages open with the login token; the web client routes app links and reports the bank check. */
@RunWith(RobolectricTestRunner::class)
class WebBridgeTest : BackendTest() {

    @Test
    fun pageOpensWithTheToken() {
        val token = TestBackend.login()
        val intent = Intent().putExtra("url", "https://h5.shop.example/help")
        val screen = Robolectric.buildActivity(MyWebView::class.java, intent).setup().get()
        assertEquals("https://h5.shop.example/help?token=$token", shadowOf(screen.findViewById<WebView>(R.id.wv_web)).lastLoadedUrl)
    }

    @Test
    fun webClientOpensAppLinksAndReportsTheBankCheck() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Only authResult is recorded; the other callbacks stay empty.
        val results = mutableListOf<Boolean>()
        val client = AppWebViewClient(activity, object : IWebClient {
            override fun login(isLogin: Boolean) {}
            override fun interceptUrl() {}
            override fun authResult(result: Boolean) { results += result }
        })
        val web = WebView(activity)

        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/business/?t=abc"))
        assertEquals("weixin://dl/business/?t=abc", shadowOf(activity).nextStartedActivity.dataString)
        // The link is still claimed, so the web view does not load it, but no activity is started.
        assertTrue(client.shouldOverrideUrlLoading(web, "pinduoduo://goods?id=1"))   // not installed: stays
        assertNull(shadowOf(activity).nextStartedActivity)

        client.shouldOverrideUrlLoading(web, "https://shop.backend.example/bank/back?RespCode=00")
        client.shouldOverrideUrlLoading(web, "https://shop.backend.example/bank/back?RespCode=51")
        // RespCode 00 reports true and any other code, here 51, reports false; the client also
        // loads the bank URL in the web view, as lastLoadedUrl shows.
        assertEquals("https://shop.backend.example/bank/back?RespCode=51", shadowOf(web).lastLoadedUrl)
        assertEquals(listOf(true, false), results)
    }
}
