/*
 * Shows a status result with confirm and cancel buttons. onCreatePopupView inflates the layout,
 * keeps the icon, message and both buttons, and wires each button to dismiss first and then call
 * its listener method. Callers pick the icon with one of the four set methods and fill in the text
 * with setContent. After that, setConfirmContent and setAutoBtnStr change only the confirm button.
 * Every setter acts on the kept views and does nothing while those are null.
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
 * 结果弹窗: a status icon, a message, confirm and cancel buttons (the API of ResultPopupNew).
 * Both buttons close the popup, then tell the listener.
 */
class ResultPopup(private val mContext: Context) : BasePopupWindow(mContext) {
    private var mTvConfirm: Button? = null
    private var mTvCancel: Button? = null
    private var iv: ImageView? = null
    private var mTvContent: TextView? = null
    /**
     * Optional; with none set, a button only closes the popup.
     */
    private var onClickListener: OnConfirmClickListener? = null

    override fun initShowAnimation(): Animation {
        return AnimationSet(false)
    }

    override fun getClickToDismissView(): View {
        return popupWindowView
    }

    override fun onCreatePopupView(): View {
        val inflate = createPopupById(R.layout.popup_result)
        mTvConfirm = inflate.findViewById(R.id.btConfirm)
        mTvCancel = inflate.findViewById(R.id.btCancel)
        mTvContent = inflate.findViewById(R.id.tvContent)
        iv = inflate.findViewById(R.id.iv)
        mTvConfirm!!.setOnClickListener {
            dismiss()
            onClickListener?.onConfirmClick(it)
        }
        mTvCancel!!.setOnClickListener {
            dismiss()
            // Cancel passes no view, unlike confirm, to match the listener's signatures.
            onClickListener?.onCancelClick()
        }
        return inflate
    }

    fun setOnClickListener(onClickListener: OnConfirmClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnConfirmClickListener {
        fun onConfirmClick(view: View)

        fun onCancelClick()
    }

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

    fun setConfirmContent(confirm: String, clickAble: Boolean = true) {
        // Disabling the confirm button blocks both its listener and its dismiss until it is
        // enabled again.
        mTvConfirm?.isEnabled = clickAble
        mTvConfirm?.text = confirm
    }

    /**
     * An empty confirmStr or cancelStr keeps that button's label.
     */
    fun setContent(text: String, confirmStr: String, cancelStr: String, clickAble: Boolean = true) {
        // The enabled state is set on every call, so leaving out clickAble re-enables a button
        // that was disabled earlier.
        mTvConfirm?.isEnabled = clickAble
        mTvContent?.text = text
        // Empty keeps the current label. For example, setContent(msg, "", "Later") changes only
        // the cancel text.
        if (confirmStr.isNotEmpty()) {
            mTvConfirm?.text = confirmStr
        }
        if (cancelStr.isNotEmpty()) {
            mTvCancel?.text = cancelStr
        }
    }

    /**
     * Only the confirm label changes (the countdown's ticks), not its enabled state.
     */
    fun setAutoBtnStr(text: String) {
        mTvConfirm?.text = text
    }

    override fun initAnimaView(): View {
        return findViewById(R.id.popup_anima)
    }
}
