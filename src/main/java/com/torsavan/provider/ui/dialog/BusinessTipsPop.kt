/*
 * Shows a popup with an editable tips field and cancel/confirm buttons. Each button dismisses the
 * popup first and then calls the matching OnClickListener method. Callers prefill the field with
 * setTips and read the edited, trimmed text back with getTipsValue, for example from
 * onConfirmClick.
 */
package com.torsavan.provider.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.torsavan.provider.R
import razerdp.basepopup.BasePopupWindow

/**
 * 营业提醒
 */
class BusinessTipsPop(private val mContext: Context) : BasePopupWindow(mContext) {

    private var etTips: EditText? = null
    private var popup_anima: LinearLayout? = null
    private var tvCancel: TextView? = null
    private var tvConfirm: TextView? = null
    private var onClickListener: OnClickListener? = null

    override fun initShowAnimation(): Animation = AnimationSet(false)

    override fun getClickToDismissView(): View = popupWindowView

    override fun onCreatePopupView(): View {
        val view = createPopupById(R.layout.dialog_business_tips)
        etTips = view.findViewById(R.id.et_tips)
        popup_anima = view.findViewById(R.id.popup_anima)
        tvCancel = view.findViewById(R.id.tvCancel)
        tvConfirm = view.findViewById(R.id.tvConfirm)
        tvConfirm!!.setOnClickListener {
            dismiss()
            onClickListener?.run {
                onConfirmClick(it)
            }
        }
        tvCancel!!.setOnClickListener {
            dismiss()
            onClickListener?.run {
                onCancelClick(it)
            }
        }
        return view
    }

    fun setTips(str: String) {
        // An empty string is ignored, so the field keeps its current text rather than being
        // cleared.
        if (str.isNotEmpty()) {
            etTips?.setText(str)
        }
    }


    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }


    fun getTipsValue(): String {
        // Leading and trailing whitespace is trimmed. If the field is not yet bound, calling
        // toString() on the null receiver returns the text "null".
        return etTips?.text.toString().trim()
    }


    interface OnClickListener {
        fun onConfirmClick(view: View)
        fun onCancelClick(view: View)
    }

    override fun initAnimaView(): View {
        return findViewById(R.id.popup_anima)
    }

}
