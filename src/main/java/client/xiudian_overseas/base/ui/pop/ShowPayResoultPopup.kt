/*
 * Asks whether a payment went through. onCreatePopupView inflates the layout, keeps only the
 * content text view, and gives the confirm and cancel buttons handlers that dismiss the popup and
 * then call the listener's matching method. Each tap reads the listener field when it happens, so
 * setOnClickListener may be called at any point before the user taps.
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
 * 支付结果确认弹窗: asks whether the payment went through. Confirm (paid) and cancel both close
 * the popup, then tell the listener.
 */
class ShowPayResoultPopup(private val mContext: Context) : BasePopupWindow(mContext) {
    private var tvContent: TextView? = null
    private var onClickListener: OnClickListener? = null

    override fun initShowAnimation(): Animation = AnimationSet(false)

    override fun getClickToDismissView(): View = popupWindowView

    override fun onCreatePopupView(): View {
        val view = createPopupById(R.layout.popup_show_pay_resoult)
        tvContent = view.findViewById(R.id.tvContent)
        // The buttons are not kept in fields: their labels are never changed here, and only their
        // click handlers are set.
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

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun onConfirmClick(view: View)
        fun onCancelClick(view: View)
    }

    override fun initAnimaView(): View = findViewById(R.id.popup_anima)
}
