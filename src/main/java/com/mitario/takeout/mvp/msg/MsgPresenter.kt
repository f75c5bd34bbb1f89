package com.mitario.takeout.mvp.msg

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

//消息中心
class MsgPresenter : BasePresenter<MsgView>()
