/*
 * Offers a new version to the user. onCreatePopupView inflates the layout, keeps the title and
 * notes text views, and gives the update (confirm) and ignore (cancel) buttons handlers that
 * dismiss the popup and then call the listener. setContent fills both text views from a
 * TermVersionBean.
 */
package client.xiudian_overseas.base.ui.pop

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.TextView

import client.xiudian_overseas.base.R
import client.xiudian_overseas.base.been.TermVersionBean

import razerdp.basepopup.BasePopupWindow

/**
 * 版本新特性弹窗: the new version's name and notes, update (confirm) and ignore (cancel). Both
 * buttons close the popup, then tell the listener.
 */
class ShowVersionPopup(private val mContext: Context) : BasePopupWindow(mContext) {
    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    private var onClickListener: OnClickListener? = null

    override fun initShowAnimation(): Animation = AnimationSet(false)

    override fun getClickToDismissView(): View = popupWindowView

    override fun onCreatePopupView(): View {
        val view = createPopupById(R.layout.popup_show_version)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvContent = view.findViewById(R.id.tvContent)
        // The buttons are looked up as plain View, so the layout may use any clickable view type
        // for them.
        view.findViewById<View>(R.id.btConfirm).setOnClickListener {
            dismiss()
            onClickListener?.onConfirmClick(it)
        }
        view.findViewById<View>(R.id.btCancel).setOnClickListener {
            dismiss()
            onClickListener?.onCancelClick(it)
        }
        return view
    }

    fun setContent(bean: TermVersionBean) {
        // A null versionName still shows the prefix, leaving a trailing space. A null content
        // gives an empty notes area.
        tvTitle?.text = "发现新版本 ${bean.versionName ?: ""}"
        tvContent?.text = bean.content ?: ""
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
