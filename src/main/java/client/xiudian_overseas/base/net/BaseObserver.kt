package client.xiudian_overseas.base.net

import android.content.Context

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import okhttp3.ResponseBody

import java.io.IOException

/**
 * Receives one request's response body. A failure counts as a network error when the server
 * could not be reached or read (an IOException), not when it answered with an error status.
 */
abstract class BaseObserver : Observer<ResponseBody> {
    /** The screen that made the request (set by callBackRequest). */
    var mContext: Context? = null
        @JvmName("mContextProperty") get

    /** The context, for calls that need one: throws when the request had none. */
    fun getMContext(): Context = mContext!!

    abstract fun onSuccess(body: ResponseBody)

    abstract fun onFailure(e: Throwable, isNetWorkError: Boolean)

    open fun onRequestStart() {}

    override fun onSubscribe(d: Disposable) {
        RxApiCancelManager.addDisposable(d)
        onRequestStart()
    }

    override fun onNext(t: ResponseBody) {
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        onFailure(e, e is IOException)
    }

    override fun onComplete() {}
}
