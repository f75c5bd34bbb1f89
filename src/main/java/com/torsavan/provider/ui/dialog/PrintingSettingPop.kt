/*
 * A popup with a title and two tappable options. setContent fills their text and color, and a tap
 * is routed to onTab1Click or onTab2Click. The selected value arrives as a string and is compared
 * only with "0" and "1", so any other value, null included, leaves both options in the plain
 * color. Cancel closes the popup without calling the listener.
 */
package com.torsavan.provider.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torsavan.provider.R
import razerdp.basepopup.BasePopupWindow

/**
 * 打印设置: a choice between two options; the current one ("0" the first, "1" the second) is
 * marked. Choosing closes the popup, then tells the listener.
 */
class PrintingSettingPop(private val mContext: Context) : BasePopupWindow(mContext) {

    private var tvTitle: TextView? = null
    private var tvTab1: TextView? = null
    private var tvTab2: TextView? = null
    private var onClickListener: OnClickListener? = null

    override fun initShowAnimation(): Animation = AnimationSet(false)

    override fun getClickToDismissView(): View = popupWindowView

    override fun onCreatePopupView(): View {
        val view = createPopupById(R.layout.pop_printing_setting)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvTab1 = view.findViewById(R.id.tvTab1)
        tvTab2 = view.findViewById(R.id.tvTab2)
        // The !! relies on the ids being in the layout that was just inflated; a missing id would
        // throw here.
        tvTab1!!.setOnClickListener {
            dismiss()
            onClickListener?.onTab1Click(it)
        }
        tvTab2!!.setOnClickListener {
            dismiss()
            onClickListener?.onTab2Click(it)
        }
        view.findViewById<View>(R.id.tvCancel).setOnClickListener { dismiss() }
        return view
    }

    fun setContent(title: String?, tab1: String?, tab2: String?, selected: String?) {
        tvTitle?.text = title
        tvTab1?.text = tab1
        tvTab2?.text = tab2
        // The colors are read on every call, so a reused popup recolors both tabs. For example,
        // selected "1" paints tab2 in colorPrimary and tab1 in pop_text.
        val on = ContextCompat.getColor(context, R.color.colorPrimary)
        val off = ContextCompat.getColor(context, R.color.pop_text)
        tvTab1?.setTextColor(if (selected == "0") on else off)
        tvTab2?.setTextColor(if (selected == "1") on else off)
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun onTab1Click(view: View)
        fun onTab2Click(view: View)
    }

    override fun initAnimaView(): View {
        return findViewById(R.id.popup_anima)
    }

}
