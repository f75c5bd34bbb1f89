package client.xiudian_overseas.base.ui.delegete

import android.os.Bundle

import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import client.xiudian_overseas.base.mvp.view.IBaseView

/** The part of a screen's life its presenter follows. */
interface IActivityDelegate<V : IBaseView, P : BasePresenter<V>> {
    fun onCreate(savedInstanceState: Bundle?)

    fun onDestroy()
}
