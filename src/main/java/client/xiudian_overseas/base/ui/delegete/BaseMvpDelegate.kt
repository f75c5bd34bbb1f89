package client.xiudian_overseas.base.ui.delegete

import android.os.Bundle

import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import client.xiudian_overseas.base.mvp.view.IBaseView

/** Creates the screen's presenter and attaches the screen to it; detaches it when destroyed. */
class BaseMvpDelegate<V : IBaseView, P : BasePresenter<V>>(private val callBack: MvpCallBack<V, P>) :
    IActivityDelegate<V, P> {

    override fun onCreate(savedInstanceState: Bundle?) {
        val presenter = callBack.createPresenter()
        callBack.setPresenter(presenter)
        presenter.attachView(callBack.createView())
    }

    override fun onDestroy() {
        callBack.getPresenter().detachView()
    }
}
