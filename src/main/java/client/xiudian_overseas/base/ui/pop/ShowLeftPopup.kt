/*
 * Shows a message and an optional hint with confirm and cancel buttons. onCreatePopupView inflates
 * the layout, keeps the two text views, and wires each button to dismiss first and then call its
 * listener method. The setters act on the kept views and do nothing while those are null.
 */
package client.xiudian_overseas.base.ui.pop

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.Button
import android.widget.TextView

import client.xiudian_overseas.base.R

import razerdp.basepopup.BasePopupWindow

/**
 * 左对齐对话弹窗: a message and a hint, both aligned left, confirm and cancel buttons. Both buttons
 * close the popup, then tell the listener.
 */
class ShowLeftPopup(private val mContext: Context) : BasePopupWindow(mContext) {
    private var tvContent: TextView? = null
    private var tvHint: TextView? = null
    /**
     * Optional; with none set, each button only closes the popup.
     */
    private var onClickListener: OnClickListener? = null

    override fun initShowAnimation(): Animation = AnimationSet(false)

    override fun getClickToDismissView(): View = popupWindowView

    override fun onCreatePopupView(): View {
        val view = createPopupById(R.layout.popup_show_left)
        tvContent = view.findViewById(R.id.tvContent)
        tvHint = view.findViewById(R.id.tvHint)
        // The buttons are wired here but not kept, so no method in this class can change their
        // labels.
        view.findViewById<Button>(R.id.btConfirm).setOnClickListener {
            dismiss()
            onClickListener?.onConfirmClick(it)
        }
        view.findViewById<Button>(R.id.btCancel).setOnClickListener {
            dismiss()
            onClickListener?.onCancelClick(it)
        }
        return view
    }

    fun setContent(content: String) {
        tvContent?.text = content
    }

    fun setHintContent(hint: String) {
        // An empty hint hides the line. The check runs on each call, so a later non-empty hint
        // shows it again.
        tvHint?.visibility = if (hint.isEmpty()) View.GONE else View.VISIBLE
        tvHint?.text = hint
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun onConfirmClick(view: View)
        fun onCancelClick(view: View)
    }

    override fun initAnimaView(): View = findViewById(R.id.popup_anima)
}
