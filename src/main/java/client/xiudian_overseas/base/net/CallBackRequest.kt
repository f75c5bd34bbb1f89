@file:JvmName("CallBackRequest")

package client.xiudian_overseas.base.net

import android.content.Context

import client.xiudian_overseas.base.util.LoadingDialogUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

/**
 * Sends the request off the main thread and delivers its response body to [callBack] on the
 * main thread, with [requestSource] as the callback's context; [showDialog] shows the loading
 * dialog until it ends.
 */
fun Observable<*>.callBackRequest(requestSource: Context?, callBack: BaseObserver, showDialog: Boolean = false) {
    callBack.mContext = requestSource
    if (showDialog && requestSource != null) LoadingDialogUtils.getInstance().showLoading(requestSource)
    @Suppress("UNCHECKED_CAST")
    (this as Observable<ResponseBody>).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally { if (showDialog) LoadingDialogUtils.getInstance().dismissLoading() }
        .subscribe(callBack)
}

@JvmName("callBackRequestOf")
fun callBackRequest(observable: Observable<*>, requestSource: Context?, callBack: BaseObserver, showDialog: Boolean = false) =
    observable.callBackRequest(requestSource, callBack, showDialog)
