/*
 * Shows a fixed picture layout whose single button dismisses the popup and then forwards the
 * tapped view to a listener, if one was set. It has no show animation and keeps no state besides
 * that listener.
 */
package com.torsavan.provider.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import com.torsavan.provider.R
import razerdp.basepopup.BasePopupWindow

/**
 * 打印机示意图: where the printer's number and key are printed; the button closes it
 */
class PrinterSchematicPopup(private val mContext: Context) : BasePopupWindow(mContext) {

    private var onClickListener: OnConfirmClickListener? = null

    override fun initShowAnimation(): Animation = AnimationSet(false)

    override fun getClickToDismissView(): View = popupWindowView

    override fun onCreatePopupView(): View {
        val view = createPopupById(R.layout.pop_printer_schematic)
        view.findViewById<View>(R.id.btConfirm).setOnClickListener {
            dismiss()
            // The call order is dismiss first, then the listener; if setOnClickListener was never
            // called, nothing but the dismiss happens.
            onClickListener?.onConfirmClick(it)
        }
        return view
    }

    fun setOnClickListener(onClickListener: OnConfirmClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnConfirmClickListener {
        fun onConfirmClick(view: View)
    }

    override fun initAnimaView(): View {
        return findViewById(R.id.popup_anima)
    }

}
