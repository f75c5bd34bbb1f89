/*
 * Adds a presenter layer on top of the grid list activity. Saved-state setup goes to a
 * BaseMvpDelegate, which is created on first use and torn down in onDestroy after the superclass
 * has run its own onDestroy. The presenter is kept in a field filled by setPresenter.
 * getPresenter, createPresenter and the presenter property all read that field with !!, so they
 * throw until it is set. The activity acts as its own view by casting this to V.
 */
package client.xiudian_overseas.base.ui.activity

import android.os.Bundle

import client.xiudian_overseas.base.mvp.presenter.BasePresenter
import client.xiudian_overseas.base.mvp.view.IBaseView
import client.xiudian_overseas.base.ui.delegete.BaseMvpDelegate
import client.xiudian_overseas.base.ui.delegete.IActivityDelegate
import client.xiudian_overseas.base.ui.delegete.MvpCallBack
import client.xiudian_overseas.base.util.ToastUtil

import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseListMoreLineMvpActivity<V : IBaseView, P : BasePresenter<V>, D,H: BaseViewHolder> : BaseListMoreLineActivity<D,H>(),
    IBaseView, MvpCallBack<V, P> {

    private var mvpDelegate: IActivityDelegate<V, P>? = null
    private var mPresenter: P? = null

    val presenter: P
        @JvmName("presenterProperty") get() = getPresenter()


    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        getMVPDelegate().onCreate(savedInstanceState)
    }


    private fun getMVPDelegate(): IActivityDelegate<V, P> {
        // The lazy check gives onCreate and onDestroy the same delegate instance.
        if (mvpDelegate == null) {
            mvpDelegate = BaseMvpDelegate(this)
        }
        return mvpDelegate!!
    }


    override fun getPresenter(): P {
        return mPresenter!!
    }

    override fun setPresenter(presenter: P) {
        this.mPresenter = presenter
    }


    override fun createPresenter(): P {
        return mPresenter!!
    }

    override fun getMvpView(): V {
        // This cast is unchecked, so the activity must implement V; if it does not, the failure
        // shows up only where the result is used as V.
        return this as V
    }

    override fun createView(): V {
        return this as V
    }


    override fun singleView(msg: String, single: Boolean) {
    }

    override fun showToast(msg: String) {
        ToastUtil.Toast_ShortUtil(this, msg)
    }

    override fun onError() {
        // super<IBaseView> picks the interface's default body rather than anything inherited from
        // the activity superclasses.
        super<IBaseView>.onError()
    }

    override fun showLoading() {
        super<IBaseView>.showLoading()
    }

    override fun hideLoading() {
        super<IBaseView>.hideLoading()
    }


    override fun onDestroy() {
        super.onDestroy()
        // The delegate is destroyed after the activity's own onDestroy has finished.
        getMVPDelegate().onDestroy()
    }
}
