package com.selmera.client.mvp

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

/** The app's presenters for [BaseMainView] screens. */
abstract class BaseMainPresenter<V : BaseMainView> : BasePresenter<V>()
