/*
 * Builds a result dialog on BasePopupWindow with an icon, a message, and confirm and cancel
 * buttons. onCreatePopupView inflates the layout and caches the views that every setter writes to.
 * The setters use safe calls, so a setter called while those fields are still null changes
 * nothing. Each button click dismisses the popup, then notifies the OnConfirmClickListener if one
 * is set.
 */
package client.xiudian_overseas.base.ui.pop

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.R

import razerdp.basepopup.BasePopupWindow

class ResultPopupNew(private val mContext: Context) : BasePopupWindow(mContext) {
    private var mTvConfirm: Button?=null
    private var mTvCancel: Button?=null
    private var iv: ImageView?=null
    /**
     * Optional: while it is null, clicks still dismiss the popup but nothing is notified.
     */
    private var onClickListener: OnConfirmClickListener? = null

    private var mTvContent: TextView? = null


    /**
     * The set has no child animations, so showing the popup plays no visible animation.
     */
    override fun initShowAnimation(): Animation {
        return AnimationSet(false)
    }

    override fun getClickToDismissView(): View {
        return popupWindowView
    }

    override fun onCreatePopupView(): View {
        val inflate = createPopupById(R.layout.popup_result_new)
        val layCut: LinearLayout = inflate.findViewById<LinearLayout>(R.id.llContent)
        mTvConfirm = inflate.findViewById(R.id.btConfirm)
        mTvCancel = inflate.findViewById(R.id.btCancel)
        mTvContent = inflate.findViewById(R.id.tvContent)
        iv = inflate.findViewById(R.id.iv)


        mTvConfirm!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                // dismiss runs before the callback, so the popup closes even when no listener is
                // set.
                dismiss()
                if (onClickListener != null) {
                    onClickListener!!.onConfirmClick(it)
                }
            }
        })


        mTvCancel!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                dismiss()
                if (onClickListener != null) {
                    onClickListener!!.onCancelClick()
                }
            }
        })


        return inflate
    }

    fun setOnClickListener(onClickListener: OnConfirmClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnConfirmClickListener {
        fun onConfirmClick(it: View)

        fun onCancelClick()
    }


    fun setSuccess(){
        iv?.setImageResource(R.drawable.png_check)
    }

    fun setTip(){
        iv?.setImageResource(R.drawable.png_tp)
    }

    fun setQuestion(){
        iv?.setImageResource(R.drawable.png_question)
    }

    fun setError(){
        iv?.setImageResource(R.drawable.png_close)
    }

    /**
     * Unlike setAutoBtnStr, this also sets the enabled state; clickAble defaults to true, so a
     * plain call re-enables the button.
     */
    fun setConfirmContent(confirm: String, clickAble: Boolean=true) {
        mTvConfirm?.isEnabled  = clickAble
        mTvConfirm?.text= confirm
    }

    /**
     * An empty button label keeps the current text, but the message is always replaced. For
     * example, setContent("Saved", "", "Back") sets the message and the cancel label and leaves
     * the confirm label unchanged.
     */
    fun setContent(text : String, confirmStr : String, cancelStr : String, clickAble: Boolean=true){
        mTvConfirm?.isEnabled = clickAble
        mTvContent?.text = text
        if (confirmStr.isNotEmpty()){
            mTvConfirm?.text = confirmStr
        }

        if (cancelStr.isNotEmpty()){
            mTvCancel?.text = cancelStr
        }


    }

    fun setAutoBtnStr(text:String){
        mTvConfirm?.text = text
    }


    /**
     * Returns the layout's popup_anima view as the view the base class animates.
     */
    override fun initAnimaView(): View {
        return findViewById(R.id.popup_anima)
    }


}
