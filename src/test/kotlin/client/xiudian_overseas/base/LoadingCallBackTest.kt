/*
 * Checks how the two loading callbacks handle a server answer. Each test sets the body that a
 * local HTTP server will send, fires one configDistrict call and records every callback as a
 * string in events, so the order and the content are asserted together. startServer and stopServer
 * run around every test and pass the server's port on through UrlUtil.customIP. request blocks,
 * idling the main looper, until its condition holds or five seconds pass.
 */
package client.xiudian_overseas.base

import android.os.Looper

import client.xiudian_overseas.base.app.BaseApplication
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.been.ResponseBooleanBeen
import client.xiudian_overseas.base.ext.paramDao
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.UrlUtil
import client.xiudian_overseas.base.net.call_back.BooleanLoadingCallBack
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.net.callBackRequest

import com.alibaba.android.arouter.launcher.ARouter
import com.sun.net.httpserver.HttpServer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

import java.net.InetSocketAddress

/** Requests go through RetrofitManager to a small server on this machine, reached by UrlUtil.customIP. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class LoadingCallBackTest {
    private lateinit var server: HttpServer
    /**
     * The body sent for every request; request sets it before the call, so a test can change the
     * answer between calls.
     */
    private var answer = ""
    /**
     * Paths the server received, in order, used to check which endpoint was hit.
     */
    private val paths = mutableListOf<String>()
    private val events = mutableListOf<String>()

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, which is read back through server.address
        // below.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // One handler serves every path: it records the path and answers 200 with the bytes of
        // answer. The length is the byte count, not the character count, which matters because the
        // bodies carry Chinese text.
        server.createContext("/") { exchange ->
            paths.add(exchange.requestURI.path)
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        UrlUtil.customIP = "127.0.0.1:${server.address.port}"
        ARouter.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun stopServer() {
        server.stop(0)
        // Clears the setting so that a later test does not send to this stopped port.
        UrlUtil.customIP = ""
    }

    /**
     * By default it waits for the first callback; tests that expect no callback pass their own
     * condition.
     */
    private fun request(body: String, callBack: Any, until: () -> Boolean = { events.isNotEmpty() }) {
        answer = body
        val call = RetrofitManager.getInstance().apiService.configDistrict(mapOf("keywords" to "中国"))
        // The when picks the callBackRequest overload by the callback's type; any other type sends
        // nothing, and the loop then just waits out the deadline.
        when (callBack) {
            is LoadingCallBack -> call.callBackRequest(RuntimeEnvironment.getApplication(), callBack)
            is BooleanLoadingCallBack -> call.callBackRequest(RuntimeEnvironment.getApplication(), callBack)
        }
        // Timing out does not throw: the loop just ends, and the test's assertions report what did
        // or did not arrive.
        val deadline = System.currentTimeMillis() + 5_000
        while (!until() && System.currentTimeMillis() < deadline) {
            // Callbacks are posted to the main looper, so it is idled on each turn while the
            // request runs on another thread.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * Each override only records; the tests compare the order of the "toast" and "fail" entries in
     * events.
     */
    private val loading = object : LoadingCallBack() {
        override fun callBackSuccess(responseBeen: ResponseBeen) {
            events.add("success ${responseBeen.code} ${responseBeen.data}")
        }

        override fun callBackFail(e: Throwable, msg: String) {
            events.add("fail $msg")
        }

        override fun showToastMsg(msg: String) {
            events.add("toast $msg")
        }
    }

    private val booleanLoading = object : BooleanLoadingCallBack() {
        override fun callBackSuccess(responseBooleanBeen: ResponseBooleanBeen) {
            events.add("success ${responseBooleanBeen.data}")
        }

        override fun callBackFail(e: Throwable, msg: String) {
            events.add("fail $msg")
        }

        override fun showToastMsg(msg: String) {
            events.add("toast $msg")
        }
    }

    @Test
    fun requestsGoToTheCustomServer() {
        // The data field reaches the callback as text, so "[1]" appears unchanged in the event.
        request("""{"code":"1000","data":"[1]"}""", loading)
        assertEquals(listOf("/v3/config/district"), paths)
        assertEquals(listOf("success 1000 [1]"), events)
    }

    @Test
    fun successCodesReachCallBackSuccess() {
        // Each of these codes also counts as success. events is cleared for each code because
        // request stops at the first event.
        for (code in listOf("1003", "1018", "10029")) {
            events.clear()
            request("""{"code":"$code","data":"x"}""", loading)
            assertEquals(listOf("success $code x"), events)
        }
    }

    @Test
    fun otherCodesFailWithTheMessage() {
        request("""{"code":"1001","msg":"店铺不存在"}""", loading)
        // With a msg, the toast comes before the failure callback, and both carry the same
        // message.
        assertEquals(listOf("toast 店铺不存在", "fail 店铺不存在"), events)

        events.clear()
        // Without a msg, no toast is shown and the failure gets an empty message, hence "fail "
        // with a trailing space.
        request("""{"code":"1001"}""", loading)
        assertEquals(listOf("fail "), events)
    }

    @Test
    fun expiredTokenClearsTheUserData() {
        paramDao.setValue("Token", "Bearer old")
        paramDao.setValue("shopId", "7")
        // Code 1002 clears Token and shopId and calls no callback, so the wait is on Token
        // becoming empty rather than on events.
        request("""{"code":"1002","msg":"token失效"}""", loading) { paramDao.getValue("Token").isEmpty() }
        assertEquals("", paramDao.getValue("Token"))
        assertEquals("", paramDao.getValue("shopId"))
        assertEquals(emptyList<String>(), events)
    }

    @Test
    fun unreachableServerIsANetworkError() {
        // With the server stopped the connection fails; here the fail event comes first and the
        // network toast last, the reverse of a failing code.
        server.stop(0)
        request("""{"code":"1000"}""", loading)
        assertEquals("toast 网络连接失败，请检查网络", events.last())
        assertEquals(true, events.first().startsWith("fail "))
    }

    @Test
    fun booleanAnswersFollowTheirCodes() {
        // The boolean callback follows the same rules: success with the boolean data, toast then
        // fail, and a 1002 that only clears the token.
        request("""{"code":"1000","data":true}""", booleanLoading)
        assertEquals(listOf("success true"), events)
        events.clear()
        request("""{"code":"1001","msg":"已关闭"}""", booleanLoading)
        assertEquals(listOf("toast 已关闭", "fail 已关闭"), events)
        events.clear()
        paramDao.setValue("Token", "Bearer old")
        request("""{"code":"1002"}""", booleanLoading) { paramDao.getValue("Token").isEmpty() }
        assertEquals(emptyList<String>(), events)
    }
}
