/*
 * Builds a one-button popup for an abnormal order. onCreatePopupView inflates the layout and wires
 * the button. setContent fills a title and four lines, matching each string by position to an id
 * in lineIds. The listener hears a click only after the popup has been dismissed.
 */
package client.xiudian_overseas.base.ui.pop

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.TextView

import client.xiudian_overseas.base.R

import razerdp.basepopup.BasePopupWindow

/**
 * 异常订单弹窗: a title (str0) over four lines (str1–str4, an empty one is hidden) and one button,
 * which closes the popup and then tells the listener.
 */
class AbnormalOrderPopup(private val mContext: Context) : BasePopupWindow(mContext) {
    /**
     * Order matters here: index 0 takes str0 (the title), and indexes 1 to 4 take str1 to str4.
     */
    private val lineIds = intArrayOf(R.id.tvTitle, R.id.tvContent, R.id.tvContent2, R.id.tvContent3, R.id.tvContent4)
    private var onClickListener: OnConfirmClickListener? = null

    override fun initShowAnimation(): Animation = AnimationSet(false)

    override fun getClickToDismissView(): View = popupWindowView

    override fun onCreatePopupView(): View {
        val view = createPopupById(R.layout.popup_abnormal_order)
        view.findViewById<View>(R.id.btConfirm).setOnClickListener {
            dismiss()
            onClickListener?.onConfirmClick(it)
        }
        return view
    }

    fun setContent(str0: String, str1: String, str2: String, str3: String, str4: String) {
        listOf(str0, str1, str2, str3, str4).forEachIndexed { i, str ->
            val line = findViewById(lineIds[i]) as TextView
            line.text = str
            // Only an empty string hides a line, so a blank space still shows. Visibility is
            // recomputed on each call, so a line hidden by one call can reappear on the next.
            line.visibility = if (str.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun setOnClickListener(onClickListener: OnConfirmClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnConfirmClickListener {
        fun onConfirmClick(view: View)
    }

    override fun initAnimaView(): View = findViewById(R.id.popup_anima)
}
