/*
 * Gives a fragment a presenter through BaseMvpDelegate. In onCreate, the delegate creates the
 * presenter, stores it with setPresenter and attaches this fragment as its view. onDestroy
 * detaches it before the fragment's own teardown runs.
 */
package client.xiudian_overseas.base.ui.fragment

import android.os.Bundle

import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import client.xiudian_overseas.base.mvp.view.IBaseView
import client.xiudian_overseas.base.ui.BaseFragment
import client.xiudian_overseas.base.ui.delegete.BaseMvpDelegate
import client.xiudian_overseas.base.ui.delegete.MvpCallBack
import client.xiudian_overseas.base.util.ToastUtil

/** A page with a presenter, created (with this page as its view) when the page is created. */
abstract class BaseMvpFragment<V : IBaseView, P : BasePresenter<V>> : BaseFragment(), IBaseView,
    MvpCallBack<V, P> {

    private val mvpDelegate by lazy { BaseMvpDelegate(this) }
    private var mPresenter: P? = null

    val presenter: P
        @JvmName("presenterProperty") get() = getPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, so the presenter exists before the fragment's view is
        // created.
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
        ToastUtil.Toast_ShortUtil(context, msg)
    }

    override fun onDestroy() {
        // Detaches before super.onDestroy. The null check avoids the throw in getPresenter when no
        // presenter was set.
        if (mPresenter != null) mvpDelegate.onDestroy()
        super.onDestroy()
    }
}
