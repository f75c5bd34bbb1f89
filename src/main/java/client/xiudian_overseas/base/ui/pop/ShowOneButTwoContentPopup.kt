/*
 * Builds a one-button result popup on BasePopupWindow. onCreatePopupView inflates the layout,
 * keeps the icon, content text, hint text and button in fields, and wires the button to dismiss
 * the popup and then call the listener. The setters reach the views only through those fields with
 * safe calls, so they change nothing while the fields are still null. The popup's whole view is
 * returned as the click-to-dismiss view, and the show animation is an empty set.
 */
package client.xiudian_overseas.base.ui.pop

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import client.xiudian_overseas.base.R

import razerdp.basepopup.BasePopupWindow

/**
 * 结果弹窗: a status icon, a headline, a second content block and one button, which closes the
 * popup and then tells the listener.
 */
class ShowOneButTwoContentPopup(private val mContext: Context) : BasePopupWindow(mContext) {
    /**
     * Null until onCreatePopupView fills it.
     */
    private var mTvConfirm: Button? = null
    private var iv: ImageView? = null
    private var mTvContent: TextView? = null
    private var tvHint: TextView? = null
    private var onClickListener: OnConfirmClickListener? = null

    override fun initShowAnimation(): Animation {
        // The set holds no animations.
        return AnimationSet(false)
    }

    override fun getClickToDismissView(): View {
        return popupWindowView
    }

    override fun onCreatePopupView(): View {
        val inflate = createPopupById(R.layout.popup_show_one_but_two_content)
        mTvConfirm = inflate.findViewById(R.id.btConfirm)
        mTvContent = inflate.findViewById(R.id.tvContent)
        tvHint = inflate.findViewById(R.id.tvHint)
        iv = inflate.findViewById(R.id.iv)
        // Dismiss is requested before the listener runs. The listener gets the tapped button as
        // its view; with no listener set, the tap only closes the popup.
        mTvConfirm!!.setOnClickListener {
            dismiss()
            onClickListener?.onConfirmClick(it)
        }
        return inflate
    }

    fun setOnClickListener(onClickListener: OnConfirmClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnConfirmClickListener {
        fun onConfirmClick(view: View)
    }

    /**
     * The four icon setters replace the image of the same ImageView, so the last call before
     * showing decides the icon.
     */
    fun setSuccess() {
        iv?.setImageResource(R.drawable.png_check)
    }

    fun setTip() {
        iv?.setImageResource(R.drawable.png_tp)
    }

    fun setQuestion() {
        iv?.setImageResource(R.drawable.png_question)
    }

    fun setError() {
        iv?.setImageResource(R.drawable.png_close)
    }

    fun setContent(content: String) {
        mTvContent?.text = content
    }

    fun setContentHint(hint: String) {
        // An empty hint hides the line, so passing "" is how a caller removes a hint left by an
        // earlier call.
        tvHint?.visibility = if (hint.isEmpty()) View.GONE else View.VISIBLE
        tvHint?.text = hint
    }

    fun setButText(str: String) {
        mTvConfirm?.text = str
    }

    override fun initAnimaView(): View {
        // The library animates the view with id popup_anima inside the inflated layout.
        return findViewById(R.id.popup_anima)
    }
}
