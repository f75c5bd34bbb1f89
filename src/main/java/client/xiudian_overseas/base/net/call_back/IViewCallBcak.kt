package client.xiudian_overseas.base.net.call_back

import client.xiudian_overseas.base.app.BaseApplication
import client.xiudian_overseas.base.util.ToastUtil

/** What a request callback may tell its screen: a message is shown as a toast; singleLogin has an empty default. */
interface IViewCallBcak {
    fun showToastMsg(msg: String) { ToastUtil.Toast_ShortUtil(BaseApplication.instance, msg) }

    fun singleLogin(msg: String, single: Boolean) {}
}
