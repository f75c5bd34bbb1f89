/*
 * Asks the user to confirm or cancel a refusal. onCreatePopupView inflates the layout, keeps the
 * title, the text and both buttons, and wires each button to dismiss first and then call its
 * listener method. setContent changes only the parts it is given, so a null title or empty button
 * texts keep whatever those views already show.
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
 * 拒绝说明弹窗: a title, an explanation (hidden when empty), confirm and cancel buttons. Both
 * buttons close the popup, then tell the listener.
 */
class RefusedPopup(private val mContext: Context) : BasePopupWindow(mContext) {
    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    private var btConfirm: Button? = null
    private var btCancel: Button? = null
    /**
     * Optional; without one, each button only closes the popup.
     */
    private var onClickListener: OnClickListener? = null

    override fun initShowAnimation(): Animation = AnimationSet(false)

    override fun getClickToDismissView(): View = popupWindowView

    override fun onCreatePopupView(): View {
        val view = createPopupById(R.layout.popup_refused)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvContent = view.findViewById(R.id.tvContent)
        btConfirm = view.findViewById(R.id.btConfirm)
        btCancel = view.findViewById(R.id.btCancel)
        // The !! relies on the layout holding both btConfirm and btCancel.
        btConfirm!!.setOnClickListener {
            dismiss()
            onClickListener?.onConfirmClick(it)
        }
        btCancel!!.setOnClickListener {
            dismiss()
            onClickListener?.onCancelClick(it)
        }
        return view
    }

    /**
     * A null title keeps the layout's; empty button texts keep their labels.
     */
    fun setContent(content: String, title: String?, confirmStr: String, cancelStr: String) {
        if (title != null) tvTitle?.text = title
        // Visibility is recomputed on each call, so a later call with non-empty content shows the
        // line again.
        tvContent?.visibility = if (content.isEmpty()) View.GONE else View.VISIBLE
        tvContent?.text = content
        // Empty means keep the current label, so a label set by an earlier call stays rather than
        // returning to the layout's text.
        if (confirmStr.isNotEmpty()) btConfirm?.text = confirmStr
        if (cancelStr.isNotEmpty()) btCancel?.text = cancelStr
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun onConfirmClick(view: View?)
        fun onCancelClick(view: View?)
    }

    override fun initAnimaView(): View = findViewById(R.id.popup_anima)
}
