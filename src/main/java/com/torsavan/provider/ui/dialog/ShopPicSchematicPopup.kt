/*
 * Fills a fixed layout through setContent and reports the button tap to an optional listener.
 * setContent looks up each view by id on every call instead of caching it, so the same popup can
 * be filled again for another picture. The context argument is used only to load the drawable, so
 * resId must name a drawable resource.
 */
package com.torsavan.provider.ui.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.ImageView
import android.widget.TextView
import com.torsavan.provider.R
import razerdp.basepopup.BasePopupWindow

/**
 * 示意图: a sample picture (shop front, ID photo ...) with a title, two lines of advice and a hint;
 * a null or empty text hides its line. The button closes the popup, then tells the listener.
 */
class ShopPicSchematicPopup(private val mContext: Context) : BasePopupWindow(mContext) {

    private var onClickListener: OnConfirmClickListener? = null

    override fun initShowAnimation(): Animation = AnimationSet(false)

    override fun getClickToDismissView(): View = popupWindowView

    override fun onCreatePopupView(): View {
        val view = createPopupById(R.layout.pop_shop_pic_schematic)
        view.findViewById<View>(R.id.btConfirm).setOnClickListener {
            dismiss()
            onClickListener?.onConfirmClick(it)
        }
        return view
    }

    fun setContent(context: Context, content: String?, content2: String?, confirmStr: String?, resId: Int, hintStr: String?, title: String?) {
        showText(R.id.tvTitle, title)
        showText(R.id.tvContent, content)
        showText(R.id.tvContent2, content2)
        showText(R.id.tvHint, hintStr)
        // A null or empty confirmStr keeps the text the button already has, while the text lines
        // are hidden in that case.
        if (!confirmStr.isNullOrEmpty()) {
            (findViewById(R.id.btConfirm) as TextView).text = confirmStr
        }
        (findViewById(R.id.iv) as ImageView).setImageDrawable(context.getDrawable(resId))
    }

    /**
     * Sets the text and the visibility in one step. A null hintStr, for example, empties tvHint
     * and sets it to GONE so it takes no layout space; a later call with a non-empty text shows it
     * again.
     */
    private fun showText(id: Int, text: String?) {
        val tv = findViewById(id) as TextView
        tv.text = text
        tv.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setOnClickListener(onClickListener: OnConfirmClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnConfirmClickListener {
        fun onConfirmClick(view: View)
    }

    override fun initAnimaView(): View {
        return findViewById(R.id.popup_anima)
    }

}
