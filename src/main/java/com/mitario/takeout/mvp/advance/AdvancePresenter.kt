/*
 * Creates an AdvanceModel and, during construction, installs a handler on it whose only callback
 * forwards the model's toast messages to the attached view; when no view is attached the message
 * is dropped.
 */
package com.mitario.takeout.mvp.advance

import android.content.Context

import com.selmera.client.mvp.BaseMainPresenter

import kotlin.collections.Map

class AdvancePresenter : BaseMainPresenter<AdvanceView>() {

    private val model = createModel(AdvanceModel())

    private var handler = object : AdvanceHandler {
        override fun showToast(msg: String) {
            this@AdvancePresenter.view?.showToast(msg)
        }


    }

    init {
        model.modelHandler = handler
    }

    fun getDataP(context: Context, map: Map<String, String>) {
    }

}
