/*
 * Turns an OkHttp response body into callbacks for replies that parse into ResponseBeen. onSuccess
 * parses the text with fastjson and branches on the code string. Codes 1000, 1003 through 1018,
 * 10028 and 10029 go to callBackSuccess. Code 1002 clears user data and opens the login route.
 * Every other code shows msg as a toast when it has text and calls callBackFail. For transport
 * failures, onFailure calls callBackFail first and only then shows the network-error toast.
 */
package client.xiudian_overseas.base.net.call_back

import android.util.Log

import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.been.MsgBeen
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.net.BaseObserver
import client.xiudian_overseas.base.util.ActivityDateManager

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON

import okhttp3.ResponseBody

abstract class LoadingCallBack : BaseObserver(), IViewCallBcak {


    abstract fun callBackSuccess(responseBeen: ResponseBeen)
    /**
     * Every call in this class passes msg explicitly, so the "null" default text applies only to
     * callers that omit it.
     */
    abstract fun callBackFail(e: Throwable, msg: String = "null")

    override fun onSuccess(body: ResponseBody) {
        // string() consumes the stream, so the text is read once and reused for logging and
        // parsing.
        val result: String = body.string()
        Log.e("https"," 返回参数 "+result)
        // string() is non-null, so only an empty reply is caught here; it goes to callBackFail
        // without a parse attempt.
        if (result.isNullOrEmpty()) {
            callBackFail(NullPointerException(), "网络数据为空！")
            return

        }
        var responseBeen = JSON.parseObject(result, ResponseBeen::class.java)
        // A null parse result skips the whole branch, and no callback fires.
        responseBeen?.run {
            when (code) {
                "1000" -> {
                    callBackSuccess(responseBeen)
                }
                "1002" -> { //token失效
                    //清空本地缓存
                    ActivityDateManager.cleanUserDate()
                    // No abstract callback runs for 1002; the stored user data is cleared before
                    // the login route is opened.
                    ARouter.getInstance().build("/home/loginActivity").navigation()
                }
                "1003" -> {
                    // Codes 1003 through 1018 reach callBackSuccess like 1000, so subclasses must
                    // check code to tell them apart.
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
                "10028"->{
                    // The five-digit codes 10028 and 10029 are matched as exact strings and also
                    // count as success.
                    callBackSuccess(responseBeen)
                }
                "10029"->{
                    callBackSuccess(responseBeen)
                }
                "1018" -> {
                    callBackSuccess(responseBeen)
                }

                else -> {
                    // Code 1001 has no branch of its own here, so it ends up in this path: a toast
                    // when msg has text, then callBackFail with msg or "".
                    if (!msg.isNullOrEmpty()) {
                        showToastMsg(msg!!)
                    }
                    callBackFail(NullPointerException(), msg ?: "")
                }
            }
        }
    }

    override fun onFailure(e: Throwable, isNetWorkError: Boolean) {
        Log.e("https"," onFailure() "+e+" ")
        // run on the nullable message: a non-empty message is passed through unchanged by
        // toString(), while null or empty becomes "".
        e.message.run {
            if(!isNullOrEmpty()){
                callBackFail(e,toString())
            }else{
                callBackFail(e,"")
            }
        }
        // The toast comes after callBackFail, so whatever the subclass does in callBackFail
        // happens before the network-error toast is shown.
        if (isNetWorkError) {
            showToastMsg(resStr(mContext, R.string.net_error))
        }
    }

    fun onTokenExpired(){

    }







    // Takes the msg field out of the text when it looks like a JSON message payload
    protected fun msgJSON(msg: String?): String {
        var nmsg = ""
        if (msg.isNullOrEmpty()) {
            return ""
        } else if (msg.contains("msg") || msg.contains("title")) {
            // Example: {"msg":"ok"} gives ok, while non-JSON text that contains "msg" makes
            // parseObject throw, and the text is returned as it came in.
            nmsg = try { JSON.parseObject(msg, MsgBeen::class.java).msg ?: "" } catch (e: Exception) { msg }
        } else {
            nmsg = msg
        }
        return nmsg
    }



}
