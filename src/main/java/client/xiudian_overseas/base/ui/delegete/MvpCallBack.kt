package client.xiudian_overseas.base.ui.delegete

import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import client.xiudian_overseas.base.mvp.view.IBaseView

/** What a screen gives [BaseMvpDelegate]: its presenter and itself as the presenter's view. */
interface MvpCallBack<V : IBaseView, P : BasePresenter<V>> {
    fun createPresenter(): P

    fun getPresenter(): P

    fun setPresenter(presenter: P)

    fun createView(): V

    fun getMvpView(): V
}
