/*
 * Shows a two-button dialog with tall buttons, built on BasePopupWindow. onCreatePopupView
 * inflates the layout, stores the title, message and both buttons, and gives each button a handler
 * that dismisses the popup before calling the listener's confirm or cancel method. setContent
 * fills the stored views through safe calls, so it has no effect until the view has been created.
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
 * 对话弹窗 with tall buttons: a title, a message, confirm and cancel. Both buttons close the popup,
 * then tell the listener.
 */
class ShowPopupHightBotton(private val mContext: Context) : BasePopupWindow(mContext) {
    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    private var btConfirm: Button? = null
    private var btCancel: Button? = null
    private var onClickListener: OnClickListener? = null

    override fun initShowAnimation(): Animation = AnimationSet(false)

    override fun getClickToDismissView(): View = popupWindowView

    override fun onCreatePopupView(): View {
        val view = createPopupById(R.layout.popup_show_hight_botton)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvContent = view.findViewById(R.id.tvContent)
        btConfirm = view.findViewById(R.id.btConfirm)
        btCancel = view.findViewById(R.id.btCancel)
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
     * A null or empty title hides the title line; a null or empty button text keeps its label.
     */
    fun setContent(content: String, title: String?, confirmStr: String?, cancelStr: String?) {
        // Example: setContent("删除?", null, "", "否") hides the title, sets the message, keeps the
        // confirm label from the layout and sets the cancel label to "否".
        tvTitle?.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvTitle?.text = title
        tvContent?.text = content
        // Labels are only replaced and never reset. A label set by an earlier call stays until a
        // later call passes a non-empty value.
        if (!confirmStr.isNullOrEmpty()) btConfirm?.text = confirmStr
        if (!cancelStr.isNullOrEmpty()) btCancel?.text = cancelStr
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
