package client.xiudian_overseas.base.net.call_back

/** What a request callback may tell its screen; both have empty defaults. */
interface IViewCallBcak {
    fun showToastMsg(msg: String) {}

    fun singleLogin(msg: String, single: Boolean) {}
}
