package client.xiudian_overseas.base.mvp.model

import client.xiudian_overseas.base.mvp.handler.BaseHandler

/** Runs a screen's requests and reports each result through [modelHandler], set by the presenter. */
abstract class BaseModel<H : BaseHandler> {
    private var handler: H? = null

    /** Set by the presenter before any request; reading it earlier throws. */
    var modelHandler: H
        @JvmName("modelHandlerProperty") get() = handler!!
        @JvmName("setModelHandlerProperty") set(value) {
            handler = value
        }

    fun getModelHandler(): H = modelHandler

    @Suppress("UNCHECKED_CAST")
    fun setModelHandler(handler: BaseHandler) {
        this.handler = handler as H
    }

    abstract fun getHttp()
}
