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
 * 对话弹窗 with one button, message aligned left: a title, a message and confirm, which closes
 * the popup and then tells the listener. The cancel text has no button here.
 */
class ShowOneButPopupNew(private val mContext: Context) : BasePopupWindow(mContext) {
    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    private var btConfirm: Button? = null
    private var onClickListener: OnClickListener? = null

    override fun initShowAnimation(): Animation = AnimationSet(false)

    override fun getClickToDismissView(): View = popupWindowView

    override fun onCreatePopupView(): View {
        val view = createPopupById(R.layout.popup_show_one_but_new)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvContent = view.findViewById(R.id.tvContent)
        btConfirm = view.findViewById(R.id.btConfirm)
        btConfirm!!.setOnClickListener {
            dismiss()
            onClickListener?.onConfirmClick(it)
        }
        return view
    }

    /**
     * A null or empty confirmStr keeps the button's label.
     */
    fun setContent(content: String, confirmStr: String?, cancelStr: String?, title: String) {
        tvTitle?.text = title
        tvContent?.text = content
        if (!confirmStr.isNullOrEmpty()) btConfirm?.text = confirmStr
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun onConfirmClick(view: View?)
    }

    override fun initAnimaView(): View = findViewById(R.id.popup_anima)
}
