package client.xiudian_overseas.base.mvp.view

/** The view side of a screen's presenter; every callback has an empty default. */
interface IBaseView {
    fun showLoading() {}

    fun hideLoading() {}

    fun showToast(msg: String) {}

    fun onError() {}

    fun singleView(msg: String, isSingle: Boolean) {}
}
