/*
 * Turns an OkHttp response body into success or failure callbacks for replies that parse into
 * ResponseBooleanBeen. onSuccess reads the body text, parses it with fastjson and branches on the
 * code string. Code 1000 and codes 1003 through 1018 reach callBackSuccess. Code 1002 clears
 * stored user data and opens the login route. Every other code shows msg as a toast and calls
 * callBackFail. Subclasses supply the two abstract callbacks.
 */
package client.xiudian_overseas.base.net.call_back

import android.util.Log

import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.been.MsgBeen
import client.xiudian_overseas.base.been.ResponseBooleanBeen
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.net.BaseObserver
import client.xiudian_overseas.base.util.ActivityDateManager

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON

import okhttp3.ResponseBody

abstract class BooleanLoadingCallBack : BaseObserver(), IViewCallBcak {


    abstract fun callBackSuccess(responseBooleanBeen: ResponseBooleanBeen)
    /**
     * Every call in this class passes msg explicitly, so the "null" default text appears only when
     * some other caller leaves msg out.
     */
    abstract fun callBackFail(e: Throwable, msg: String = "null")

    override fun onSuccess(body: ResponseBody) {
        // ResponseBody.string() consumes the stream, so the body is read once here and the same
        // text is reused for the log line and the parse.
        val result: String = body.string()
        Log.e("callBacksuccess"," 返回参数 "+result)
        // string() returns a non-null String, so this in effect catches an empty reply, reports it
        // through callBackFail and returns before any parse.
        if (result.isNullOrEmpty()) {
            callBackFail(NullPointerException(), "网络数据为空！")
            return
        }
        var responseBeen = JSON.parseObject(result, ResponseBooleanBeen::class.java)
        // If parsing yields null, run is skipped and neither abstract callback is called.
        responseBeen?.run {
            // Codes are compared as exact strings, so "1000" matches but any other spelling of it
            // falls to else.
            when (code) {
                "1000" -> {
                    callBackSuccess(responseBeen)
                }
                "1001" -> { //不需要重定向
                    // Handled like the else branch: the toast appears only when msg has text,
                    // while callBackFail always runs, with "" for a null msg.
                    if (!msg.isNullOrEmpty()) {
                        showToastMsg(msg!!)
                    }
                    callBackFail(NullPointerException(), msg ?: "")
                }
                "1002" -> { //token失效
                    //清空本地缓存
                    ActivityDateManager.cleanUserDate()
                    // This branch calls neither abstract callback; user data is cleared first,
                    // then the login route is opened.
                    ARouter.getInstance().build("/home/loginActivity").navigation()
                }
                "1003" -> {
                    // Codes 1003 through 1018 reach callBackSuccess just like 1000, so a subclass
                    // has to read code itself to tell them apart.
                    callBackSuccess(responseBeen)

                }
                "1004" -> {
                    callBackSuccess(responseBeen)
                }
                "1005" -> {
                    callBackSuccess(responseBeen)
                }
                "1006" -> {
                    callBackSuccess(responseBeen)
                }
                "1007" -> {
                    callBackSuccess(responseBeen)
                }
                "1008" -> {
                    callBackSuccess(responseBeen)
                }
                "1009" -> {
                    callBackSuccess(responseBeen)
                }
                "1010" -> {
                    callBackSuccess(responseBeen)
                }
                "1011" -> {
                    callBackSuccess(responseBeen)
                }
                "1012" -> {
                    callBackSuccess(responseBeen)
                }
                "1013" -> {
                    callBackSuccess(responseBeen)
                }
                "1014" -> {
                    callBackSuccess(responseBeen)
                }
                "1015" -> {
                    callBackSuccess(responseBeen)
                }
                "1016" -> {
                    callBackSuccess(responseBeen)
                }
                "1017" -> {
                    callBackSuccess(responseBeen)
                }
                "1018" -> {
                    callBackSuccess(responseBeen)
                }

                else -> {
                    if (!msg.isNullOrEmpty()) {
                        showToastMsg(msg!!)
                    }
                    callBackFail(NullPointerException(), msg ?: "")
                }
            }
        }
    }

    /**
     * Only a network error shows a toast; every failure is passed on to callBackFail.
     */
    override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
        Log.e("onFailure", " onFailure " + e + " ")
        if (isNetWorkError) {
            showToastMsg(resStr(mContext, R.string.net_error))
        }
        // The toast above, if any, runs before this call, and the message becomes "" when the
        // throwable carries none.
        callBackFail(e, e.message ?: "")
    }




    // Takes the msg field out of the text when it looks like a JSON message payload
    protected fun msgJSON(msg: String?): String {
        var nmsg = ""
        if (msg.isNullOrEmpty()) {
            return ""
        } else if (msg.contains("msg") || msg.contains("title")) {
            // Example: {"msg":"ok"} gives ok. Text that contains "title" but is not JSON makes
            // parseObject throw, and the original text is returned. Null or empty input gives "".
            nmsg = try { JSON.parseObject(msg, MsgBeen::class.java).msg ?: "" } catch (e: Exception) { msg }
        } else {
            nmsg = msg
        }
        return nmsg
    }

    /**
     * Empty body, so nothing happens when a request begins.
     */
    override fun onRequestStart() {}


}
