/*
 * Home view contract whose five overrides only call BaseMainView's own versions. Behaviour stays
 * the same as the base, and implementers need not override any of them.
 */
package com.mitario.takeout.mvp.home

import com.selmera.client.mvp.BaseMainView

interface HomeView: BaseMainView {
    override fun showLoading() {
        super<BaseMainView>.showLoading()
    }

    override fun hideLoading() {
        super<BaseMainView>.hideLoading()
    }

    override fun showToast(msg: String) {
        super<BaseMainView>.showToast(msg)
    }

    override fun onError() {
        super<BaseMainView>.onError()
    }

    override fun singleView(msg: String, isSingle: Boolean) {
        super<BaseMainView>.singleView(msg, isSingle)
    }
}
