/*
 * Selects the API base address from compile-time flags and holds the API, H5, PC and image host
 * strings. It also turns user-typed hosts into http or https base addresses, and appends the
 * stored token to a URL.
 */
package client.xiudian_overseas.base.net

import client.xiudian_overseas.base.ext.paramDao
import client.xiudian_overseas.base.net.exception.HttpException
import client.xiudian_overseas.base.net.exception.HttpsException
import client.xiudian_overseas.base.util.RegexUtil

object UrlUtil {

    //  *****更改参数****

    val debug_180 = false
    val debug = false
    val preProduction = false
    val production = true

    /**
     * The test address is chosen only when exactly one of debug and debug_180 is true; with the
     * flags as set, production wins.
     */
    val baseUrl =
        when {
            (debug and !debug_180) or (debug_180 and !debug) ->   //备用测试
                "http://192.168.2.87:9223/"
            preProduction or production ->                                                       //生产
                "https://api.shop.example"
            else ->
                ""
        }



    //  *****更改参数****
    var customIP: String = ""

    var debugUrl = "https://api.test-shop.example"//API接口地址
        /**
         * Renaming the generated getter avoids a JVM signature clash with the explicit getDebugUrl
         * function below.
         */
        @JvmName("debugUrlProperty") get
    var debugUrlWx = "https://h5.test-shop.example"//H5地址
        @JvmName("debugUrlWxProperty") get
    var debugUrlHtml = "https://pc.test-shop.example"//pc地址

    var releaseUrl = "https://api.shop.example"//API接口地址
        @JvmName("releaseUrlProperty") get
    var releaseUrlWx = "https://h5.shop.example"//H5地址
        @JvmName("releaseUrlWxProperty") get
    var releaseUrlHtml = "https://pc.shop.example"//pc地址


    fun getDebugUrl() = debugUrl
    fun getDebugUrlWx() = debugUrlWx
    fun getReleaseUrl() = releaseUrl
    fun getReleaseUrlWx() = releaseUrlWx

    var backUrl = "shop.backend.example" //HOST


    var imageUrl = "https://images.storage.example"
    var upLoadImage = "https://images.storage.example"

    /** @return 返回一个http的OKhttp地址 */
    fun customBaseUrl_Http(url: String): String {

        var stringUrl = url
        if (RegexUtil.httpReges(url)) {
            stringUrl = url

        } else if (RegexUtil.httpsReges(url)) {
            throw HttpsException()
        } else {
            stringUrl = "http://" + url + "/"
        }
        return stringUrl
    }

    /** @return 返回一个https的OKhttp地址 */
    fun customBaseUrl_Https(url: String): String {
        var backRul = url
        // This mirrors customBaseUrl_Http, with the schemes reversed.
        if (RegexUtil.httpReges(url)) {
            throw HttpException()
        } else if (RegexUtil.httpsReges(url)) {
            backRul = url
        } else {
            backRul = "https://" + url + "/"
        }
        return backRul
    }

    /** @return 返回一个带token参数的url */
    fun getUrlByToken(url: String): String {
        val value = paramDao.getValue("Token")
        // The stored value needs at least one space; only the second part is used, so "X abc"
        // yields "url?token=abc".
        val split = value.split(" ")
        return "$url?token=${split[1]}"
    }

}
