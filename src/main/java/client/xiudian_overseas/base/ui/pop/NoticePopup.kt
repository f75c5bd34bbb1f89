/*
 * Shows a notice with three buttons. onCreatePopupView inflates the layout, keeps the title and
 * text views, and wires each button to dismiss first and then call its own listener method.
 * setContent writes into the kept views, so it does nothing while they are still null.
 */
package client.xiudian_overseas.base.ui.pop

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.TextView
import androidx.core.text.HtmlCompat

import client.xiudian_overseas.base.R

import razerdp.basepopup.BasePopupWindow

/**
 * 公告弹窗: a notice's title and text with three buttons, details (confirm), ignore and got it.
 * Each closes the popup, then tells the listener.
 */
class NoticePopup(private val mContext: Context) : BasePopupWindow(mContext) {
    /**
     * Null until onCreatePopupView runs.
     */
    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    /**
     * Optional; without one, a button only closes the popup.
     */
    private var onClickListener: OnClickListener? = null

    override fun initShowAnimation(): Animation = AnimationSet(false)

    override fun getClickToDismissView(): View = popupWindowView

    override fun onCreatePopupView(): View {
        val view = createPopupById(R.layout.popup_notice)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvContent = view.findViewById(R.id.tvContent)
        view.findViewById<View>(R.id.btConfirm).setOnClickListener {
            dismiss()
            onClickListener?.onConfirmClick(it)
        }
        view.findViewById<View>(R.id.btIgnore).setOnClickListener {
            dismiss()
            onClickListener?.onIgnoreClick(it)
        }
        view.findViewById<View>(R.id.btKnow).setOnClickListener {
            dismiss()
            onClickListener?.onKnowClick(it)
        }
        return view
    }

    fun setContent(title: String, content: String) {
        tvTitle?.text = title
        // The content is parsed as HTML in legacy mode, so tags such as br or b format it, while
        // the title is set as plain text.
        tvContent?.text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun onConfirmClick(view: View)
        fun onIgnoreClick(view: View)
        fun onKnowClick(view: View)
    }

    override fun initAnimaView(): View = findViewById(R.id.popup_anima)
}
