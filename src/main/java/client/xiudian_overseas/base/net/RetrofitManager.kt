package client.xiudian_overseas.base.net

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services. Requests go to the server at UrlUtil.baseUrl (or the one asked
 * for in getNewInstance); while the setting UrlUtil.customIP is set, every request goes to
 * UrlUtil.customBaseUrl_Http(customIP) instead.
 */
class RetrofitManager private constructor(val baseUrl: String) {
    private val retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
        )
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun <T> setCreate(service: Class<T>): T = retrofit.create(service)

    val apiService: ApiService
        get() = setCreate(ApiService::class.java)

    companion object {
        private var shared: RetrofitManager? = null

        val instance: RetrofitManager
            @JvmName("instanceProperty") get() = getInstance()

        /** The manager for the app's server; made again when the server address changes. */
        @JvmStatic
        @Synchronized
        fun getInstance(): RetrofitManager {
            val url = serverUrl(UrlUtil.baseUrl)
            if (shared?.baseUrl != url) shared = RetrofitManager(url)
            return shared!!
        }

        /** A manager for another server, [baseUrl] ("" for AMap's web service). */
        @JvmStatic
        fun getNewInstance(baseUrl: String): RetrofitManager = RetrofitManager(serverUrl(baseUrl.ifEmpty { ApiService.AMAP_WEB_API }))

        private fun serverUrl(url: String): String =
            if (UrlUtil.customIP.isNotEmpty()) UrlUtil.customBaseUrl_Http(UrlUtil.customIP) else url
    }
}
