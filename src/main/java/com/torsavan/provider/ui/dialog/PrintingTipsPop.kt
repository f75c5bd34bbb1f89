/*
 * Shows a fixed help layout with one button; tapping it closes the popup and then hands the view
 * to an optional listener. There is no show animation and no other state.
 */
package com.torsavan.provider.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import com.torsavan.provider.R
import razerdp.basepopup.BasePopupWindow

/**
 * 小票打印帮助: what to check when receipts do not print; the button closes it
 */
class PrintingTipsPop(private val mContext: Context) : BasePopupWindow(mContext) {

    private var onClickListener: OnClickListener? = null

    override fun initShowAnimation(): Animation = AnimationSet(false)

    override fun getClickToDismissView(): View = popupWindowView

    override fun onCreatePopupView(): View {
        val view = createPopupById(R.layout.pop_printing_tips)
        view.findViewById<View>(R.id.btConfirm).setOnClickListener {
            dismiss()
            // The listener runs after dismiss; with none registered, the button only closes the
            // popup.
            onClickListener?.onConfirmClick(it)
        }
        return view
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun onConfirmClick(view: View)
    }

    override fun initAnimaView(): View {
        return findViewById(R.id.popup_anima)
    }

}
