package client.xiudian_overseas.base.ui.pop

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.Button
import android.widget.TextView
import androidx.core.text.HtmlCompat

import client.xiudian_overseas.base.R

import razerdp.basepopup.BasePopupWindow

/**
 * 协议弹窗: a title, a message, a hint whose HTML links (the agreements) open in the browser,
 * confirm and cancel buttons. Both buttons close the popup, then tell the listener.
 */
class ShowDealPopup(private val mContext: Context) : BasePopupWindow(mContext) {
    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    private var tvHint: TextView? = null
    private var btConfirm: Button? = null
    private var btCancel: Button? = null
    private var onClickListener: OnClickListener? = null

    override fun initShowAnimation(): Animation = AnimationSet(false)

    override fun getClickToDismissView(): View = popupWindowView

    override fun onCreatePopupView(): View {
        val view = createPopupById(R.layout.popup_show_deal)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvContent = view.findViewById(R.id.tvContent)
        tvHint = view.findViewById(R.id.tvHint)
        btConfirm = view.findViewById(R.id.btConfirm)
        btCancel = view.findViewById(R.id.btCancel)
        tvHint!!.movementMethod = LinkMovementMethod.getInstance()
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
        tvTitle?.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvTitle?.text = title
        tvContent?.text = content
        if (!confirmStr.isNullOrEmpty()) btConfirm?.text = confirmStr
        if (!cancelStr.isNullOrEmpty()) btCancel?.text = cancelStr
    }

    /**
     * gravityType 0 aligns the hint left, 2 right, others centre it; an empty hint hides the line.
     */
    fun setHint(hint: String, gravityType: Int) {
        tvHint?.visibility = if (hint.isEmpty()) View.GONE else View.VISIBLE
        tvHint?.text = HtmlCompat.fromHtml(hint, HtmlCompat.FROM_HTML_MODE_LEGACY)
        tvHint?.gravity = when (gravityType) {
            0 -> Gravity.START
            2 -> Gravity.END
            else -> Gravity.CENTER
        }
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
