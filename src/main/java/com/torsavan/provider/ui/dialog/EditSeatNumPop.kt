/*
 * A popup whose title and text are filled by setContent, and whose confirm button hands the edited
 * text to a registered listener. setContent writes through fields that are set in
 * onCreatePopupView; while those fields are still null, its null-safe calls do nothing. Cancel and
 * confirm both dismiss the popup, but only confirm reports to the listener.
 */
package com.torsavan.provider.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.EditText
import android.widget.TextView
import com.torsavan.provider.R
import razerdp.basepopup.BasePopupWindow

/**
 * 编辑台位: the table's name or number, for a new table (isAdd) or an existing one
 */
class EditSeatNumPop(private val mContext: Context) : BasePopupWindow(mContext) {

    private var tvTitle: TextView? = null
    private var etSeatNum: EditText? = null
    private var onClickListener: OnClickListener? = null

    /**
     * An empty AnimationSet, so the popup appears without any show animation of its own.
     */
    override fun initShowAnimation(): Animation = AnimationSet(false)

    override fun getClickToDismissView(): View = popupWindowView

    override fun onCreatePopupView(): View {
        val view = createPopupById(R.layout.pop_edit_seat_num)
        tvTitle = view.findViewById(R.id.tvTitle)
        etSeatNum = view.findViewById(R.id.et_seat_num)
        view.findViewById<View>(R.id.tvCancel).setOnClickListener { dismiss() }
        // The entered text, trimmed, goes to the listener once the popup is closed.
        view.findViewById<View>(R.id.tvConfirm).setOnClickListener {
            dismiss()
            onClickListener?.onConfirmClick(etSeatNum?.text.toString().trim())
        }
        return view
    }

    fun setContent(isAdd: Boolean, content: String) {
        // The title comes from isAdd: true gives 添加台位 and false gives 编辑台位. The content prefills
        // the field, for example with an existing table name, so it can be edited.
        tvTitle?.text = if (isAdd) "添加台位" else "编辑台位"
        etSeatNum?.setText(content)
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun onConfirmClick(content: String)
    }

    override fun initAnimaView(): View {
        return findViewById(R.id.popup_anima)
    }

}
