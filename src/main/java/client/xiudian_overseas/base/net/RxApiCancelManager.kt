/*
 * Keeps RxJava subscriptions in one shared CompositeDisposable so callers can register them and
 * dispose every registered one together.
 */
package client.xiudian_overseas.base.net

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

object RxApiCancelManager {

    private var compositeDisposable = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    fun cancel(disposable: Disposable) {
        compositeDisposable.delete(disposable)
    }

    fun cancelActivityAll(){
        // clear disposes every held subscription but leaves the container usable for later adds.
        compositeDisposable.clear()
    }

    fun cancelAll() {
    }

}
