package client.xiudian_overseas.base.mvp.handler

/** Receives a model's results for its presenter; every callback has an empty default. */
interface BaseHandler {
    fun showToast(str: String) {}

    fun singleHandler(str: String, isDelete: Boolean) {}
}
