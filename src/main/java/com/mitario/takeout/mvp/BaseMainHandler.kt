/*
 * Handler base whose two overrides only forward to BaseHandler's own implementations.
 */
package com.mitario.takeout.mvp

import client.xiudian_overseas.base.mvp.handler.BaseHandler

interface BaseMainHandler:BaseHandler {
    override fun showToast(str: String) {
        super.showToast(str)
    }

    override fun singleHandler(str: String, isDelete: Boolean) {
        super.singleHandler(str, isDelete)
    }
}
