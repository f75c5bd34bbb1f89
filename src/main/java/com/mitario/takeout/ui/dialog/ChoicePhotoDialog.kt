/*
 * Bottom-anchored dialog offering camera, photo or cancel. Callers register handlers through
 * chainable setters, and each of the three buttons closes the dialog.
 */
package com.mitario.takeout.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import client.xiudian_overseas.base.ui.dialog.BaseDialog
import com.mitario.takeout.R

class ChoicePhotoDialog(context: Context) : BaseDialog(context, R.style.SignalDialog) {

    private lateinit var tvPhoto: TextView
    private lateinit var tvCamera: TextView

    override fun initView() {
        initLocation(Gravity.BOTTOM, 1, 0)
        findViewById<TextView>(R.id.tvCancel).findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        tvCamera = findViewById(R.id.tvCamera)
        tvCamera.setOnClickListener {
            // The handler runs before dismiss. If no handler was set, the tap only closes the
            // dialog.
            onclickCamera?.invoke(tvCamera)
            dismiss()
        }
        tvPhoto = findViewById(R.id.tvPhoto)
        tvPhoto.setOnClickListener {
            onclickPhoto?.invoke(tvPhoto)
            dismiss()
        }
    }

    private var onclickCamera: ((View) -> Unit)? = null
    /**
     * Returns this so the two setters can be chained. The field is read at click time, so a
     * handler set after the dialog is shown still takes effect.
     */
    fun cameraOnClick(onclick: (View) -> Unit): ChoicePhotoDialog {
        onclickCamera = onclick
        return this
    }

    private var onclickPhoto: ((View) -> Unit)? = null
    fun photoOnClick(onclick: (View) -> Unit): ChoicePhotoDialog {
        onclickPhoto = onclick
        return this
    }

    override fun initDialogLayout(): Int {
        return R.layout.dialog_choice_photo
    }
}
