package client.xiudian_overseas.base.mvp.presenter

import client.xiudian_overseas.base.mvp.model.BaseModel
import client.xiudian_overseas.base.mvp.view.IBaseView

/** Connects a screen (the view, attached while it lives) with its models. */
abstract class BasePresenter<V : IBaseView> {
    private var mView: V? = null

    /** The attached screen, or null once it is destroyed. */
    val view: V?
        @JvmName("viewProperty") get() = mView

    fun getView(): V? = mView

    fun attachView(view: V) {
        mView = view
    }

    fun detachView() {
        mView = null
    }

    fun <M : BaseModel<*>> createModel(model: M): M {
        model.getHttp()
        return model
    }
}
