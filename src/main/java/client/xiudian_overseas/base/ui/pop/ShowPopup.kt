package client.xiudian_overseas.base.ui.pop

import android.content.Context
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
 * 对话弹窗: a title, a message, an optional hint line, confirm and cancel buttons. Both buttons
 * close the popup, then tell the listener.
 */
class ShowPopup(private val mContext: Context) : BasePopupWindow(mContext) {
    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    private var tvHint: TextView? = null
    private var btConfirm: Button? = null
    private var btCancel: Button? = null
    private var onClickListener: OnClickListener? = null

    override fun initShowAnimation(): Animation = AnimationSet(false)

    override fun getClickToDismissView(): View = popupWindowView

    override fun onCreatePopupView(): View {
        val view = createPopupById(R.layout.popup_show)
        tvTitle = view.findViewById(R.id.tvTitle)
        tvContent = view.findViewById(R.id.tvContent)
        tvHint = view.findViewById(R.id.tvHint)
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
        tvTitle?.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvTitle?.text = title
        tvContent?.text = content
        if (!confirmStr.isNullOrEmpty()) btConfirm?.text = confirmStr
        if (!cancelStr.isNullOrEmpty()) btCancel?.text = cancelStr
    }

    fun setContent(content: String) {
        tvContent?.text = content
    }

    /**
     * The hint may hold HTML (a coloured amount). gravityType 0 aligns it left, 2 right, others
     * centre it; an empty hint hides the line.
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

    fun setHintContent(hint: String) {
        tvHint?.visibility = if (hint.isEmpty()) View.GONE else View.VISIBLE
        tvHint?.text = hint
    }

    /**
     * 客服电话: the title and the number (or a line naming it); confirm dials.
     */
    fun setTelPhone(title: String, content: String) {
        setContent(content, title, "拨打", null)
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
