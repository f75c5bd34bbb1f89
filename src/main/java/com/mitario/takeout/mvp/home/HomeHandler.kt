/*
 * Home-screen handler whose two overrides only forward to BaseMainHandler's defaults, so an empty
 * anonymous object can implement it.
 */
package com.mitario.takeout.mvp.home

import com.mitario.takeout.mvp.BaseMainHandler

interface HomeHandler:BaseMainHandler {
    override fun showToast(msg: String) {
        super<BaseMainHandler>.showToast(msg)
    }

    override fun singleHandler(msg: String, isSingle: Boolean) {
        super<BaseMainHandler>.singleHandler(msg, isSingle)
    }
}
