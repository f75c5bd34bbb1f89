/*
 * A replacement for the app's backend, which can't be had, for the tests and the start command.
 * It is a small in-process HTTP server on a free loopback port (the JDK's HttpServer), serving the
 * ProviderApi paths the jobs call from an in-memory Store seeded from stubs/server/seed.json.
 * The app reaches it through its own setting UrlUtil.customIP ("127.0.0.1:PORT").
 * Every answer is the envelope LoadingCallBack / BooleanLoadingCallBack parse:
 * {"code":"1000","msg":"...","data":...}; a missing or unknown Authorization token answers "1002".
 * Pictures (uploaded, seeded, QR codes) are served as they are, at the addresses the answers name;
 * the seed names this server's own address as "{server}", filled in when it starts.
 * Each area adds its endpoints in a file of its own (an extension `BackendServer.xxxRoutes()`,
 * listed in `init` below) and its data as a table in seed.json.
 */
package com.mitario.takeout.server

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** An answer in another service's own shape (the image server's), sent as it is instead of in the envelope. */
class OwnShape(val json: JSONObject)

/** A refused call: answered as {"code":code,"msg":msg}; LoadingCallBack shows msg and calls callBackFail. */
class ApiError(val msg: String, val code: String = BackendServer.FAIL) : RuntimeException(msg)

fun fail(msg: String, code: String = BackendServer.FAIL): Nothing = throw ApiError(msg, code)

/** One call, as a handler sees it. */
class Request(
    val store: Store,
    val method: String,
    val path: String,
    val pathParams: Map<String, String>,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    /** The body as sent (an upload's bytes). */
    val bodyBytes: ByteArray
) {
    val bodyText: String = bodyBytes.toString(Charsets.UTF_8)
    /** The account whose token the call carries (set for routes that need a login). */
    var account: JSONObject? = null

    /** The JSON body (an empty object when there is none). */
    val body: JSONObject by lazy { if (bodyText.isBlank()) JSONObject() else JSON.parseObject(bodyText) }

    /** The logged-in account's shop. */
    val shopId: String get() = account?.getString("shop_id") ?: fail("未登录", BackendServer.BAD_TOKEN)
    val shop: JSONObject get() = store.shop(shopId) ?: fail("店铺不存在")

    /** A path parameter of a `{name}` route. */
    fun param(name: String): String = pathParams[name] ?: fail("缺少参数$name")

    /** A value from the query or the body; missing or empty ones are refused. */
    fun need(name: String): String =
        (query[name] ?: body.getString(name))?.takeIf { it.isNotEmpty() } ?: fail("缺少参数$name")
}

class BackendServer(val store: Store = Store()) {
    private class Route(val method: String, val pattern: Regex, val names: List<String>, val auth: Boolean, val handler: (Request) -> Any?)

    private val routes = ArrayList<Route>()
    private var http: HttpServer? = null
    private var executor: ExecutorService? = null

    init {
        accountRoutes()
        serviceFeeRoutes()
        memberRoutes()
        merchantRoutes()
        accountBookRoutes()
        marketingRoutes()
        mineRoutes()
        orderRoutes()
        scanRoutes()
        profileRoutes()
        dineInRoutes()
        adsRoutes()
    }

    /** Adds an endpoint; `{name}` parts of the path are path parameters. The handler returns `data` or calls [fail]. */
    fun get(path: String, auth: Boolean = true, handler: (Request) -> Any?) = route("GET", path, auth, handler)

    fun post(path: String, auth: Boolean = true, handler: (Request) -> Any?) = route("POST", path, auth, handler)

    private fun route(method: String, path: String, auth: Boolean, handler: (Request) -> Any?) {
        val param = Regex("\\{(\\w+)}")
        val names = param.findAll(path).map { it.groupValues[1] }.toList()
        val pattern = Regex(path.split(param).joinToString("([^/]+)") { Regex.escape(it) })
        routes += Route(method, pattern, names, auth, handler)
    }

    fun start(): BackendServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        executor = Executors.newCachedThreadPool { Thread(it, "backend-replacement").apply { isDaemon = true } }
        server.executor = executor
        server.createContext("/") { answer(it) }
        server.start()
        http = server
        store.serverUrl = "http://$address"
        store.reset()
        return this
    }

    fun stop() {
        http?.stop(0)
        executor?.shutdown()
        http = null
    }

    /** "127.0.0.1:PORT", the value for UrlUtil.customIP. */
    val address: String get() = "127.0.0.1:${(http ?: error("not started")).address.port}"
    val baseUrl: String get() = "http://$address/"

    private fun answer(ex: HttpExchange) {
        try {
            val body = ex.requestBody.readBytes()
            val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.firstOrNull().orEmpty() }
            val (status, envelope) = dispatch(ex.requestMethod, ex.requestURI.path, decodeQuery(ex.requestURI.rawQuery), headers, body)
            val bytes = envelope as? ByteArray ?: JSON.toJSONString(envelope).toByteArray(Charsets.UTF_8)
            val image = if (envelope is ByteArray && envelope.firstOrNull() == 0xFF.toByte()) "image/jpeg" else "image/png"
            ex.responseHeaders.add("Content-Type", if (envelope is ByteArray) image else "application/json;charset=UTF-8")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.write(bytes)
        } finally {
            ex.close()
        }
    }

    /** A handler's ByteArray is sent as it is (an image), an [OwnShape] as its JSON, anything else in the JSON envelope. */
    private fun dispatch(method: String, path: String, query: Map<String, String>, headers: Map<String, String>, body: ByteArray): Pair<Int, Any> {
        val matching = routes.filter { it.pattern.matches(path) }
        val route = matching.firstOrNull { it.method == method }
            ?: return (if (matching.isEmpty()) 404 else 405) to envelope("404", "没有这个接口: $method $path")
        val values = route.pattern.matchEntire(path)!!.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }
        val request = Request(store, method, path, route.names.zip(values).toMap(), query, headers, body)
        return try {
            synchronized(store) {
                if (route.auth) {
                    val token = headers["authorization"].orEmpty().removePrefix("Bearer ")
                    request.account = store.accountByToken(token) ?: fail("登录已失效，请重新登录", BAD_TOKEN)
                }
                route.handler(request).let { 200 to (it as? ByteArray ?: (it as? OwnShape)?.json ?: envelope(OK, "操作成功", it)) }
            }
        } catch (e: ApiError) {
            200 to envelope(e.code, e.msg)
        } catch (e: Exception) {
            e.printStackTrace()
            500 to envelope("500", "服务器错误: $e")
        }
    }

    private fun envelope(code: String, msg: String, data: Any? = null) =
        JSONObject(true).apply { put("code", code); put("msg", msg); if (data != null) put("data", data) }

    private fun decodeQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val parts = it.split('=', limit = 2)
            URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
        }

    companion object {
        const val OK = "1000"
        const val FAIL = "1001"
        const val BAD_TOKEN = "1002"
    }
}
