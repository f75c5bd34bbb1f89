/*
 * Ties an activity to its presenter through BaseMvpDelegate. In initViewInstanceState, the
 * delegate creates the presenter, stores it with setPresenter and attaches this activity as its
 * view. onDestroy has the delegate detach it again. mPresenter is the shared state, and both
 * getPresenter and the presenter property read it.
 */
package client.xiudian_overseas.base.ui.activity

import android.os.Bundle

import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import client.xiudian_overseas.base.mvp.view.IBaseView
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.ui.delegete.BaseMvpDelegate
import client.xiudian_overseas.base.ui.delegete.MvpCallBack
import client.xiudian_overseas.base.util.ToastUtil

/**
 * A screen with a presenter: it is created (with this screen as its view) before initView, and
 * the screen is detached from it when destroyed.
 */
abstract class BaseMvpActivity<V : IBaseView, P : BasePresenter<V>> : BaseActivity(), IBaseView,
    MvpCallBack<V, P> {

    private val mvpDelegate by lazy { BaseMvpDelegate(this) }
    /**
     * Stays null until the delegate's onCreate runs, so getPresenter throws if it is read before
     * then.
     */
    private var mPresenter: P? = null

    val presenter: P
        @JvmName("presenterProperty") get() = getPresenter()

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        mvpDelegate.onCreate(savedInstanceState)
    }

    override fun getPresenter(): P = mPresenter!!

    override fun setPresenter(presenter: P) {
        mPresenter = presenter
    }

    @Suppress("UNCHECKED_CAST")
    override fun createView(): V = this as V

    override fun getMvpView(): V = createView()

    override fun showToast(msg: String) {
        ToastUtil.Toast_ShortUtil(this, msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null check skips the delegate when no presenter was ever set, because the delegate's
        // onDestroy reads getPresenter.
        if (mPresenter != null) mvpDelegate.onDestroy()
    }
}
