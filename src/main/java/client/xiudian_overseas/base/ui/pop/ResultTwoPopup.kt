/*
 * Builds a result dialog on BasePopupWindow with an icon, a message, an optional hint line, and
 * confirm and cancel buttons. onCreatePopupView inflates the layout and stores the views that the
 * setters later change. The setters use safe calls, so calls made before those views are stored
 * have no effect. Both buttons dismiss the popup first, then forward the click to the
 * OnConfirmClickListener when one is registered.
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

class ResultTwoPopup(private val mContext: Context) : BasePopupWindow(mContext) {
    private var mTvConfirm: Button?=null
    private var mTvCancel: Button?=null
    private var iv: ImageView?=null
    /**
     * When no listener is set, the buttons only dismiss the popup.
     */
    private var onClickListener: OnConfirmClickListener? = null

    private var mTvContent: TextView? = null
    private var tvHint: TextView? = null


    /**
     * An AnimationSet with no children, so the popup appears without visible animation.
     */
    override fun initShowAnimation(): Animation {
        return AnimationSet(false)
    }

    override fun getClickToDismissView(): View {
        return popupWindowView
    }

    override fun onCreatePopupView(): View {
        val inflate = createPopupById(R.layout.popup_result_two)
        val layCut: LinearLayout = inflate.findViewById<LinearLayout>(R.id.llContent)
        mTvConfirm = inflate.findViewById(R.id.btConfirm)
        mTvCancel = inflate.findViewById(R.id.btCancel)
        mTvContent = inflate.findViewById(R.id.tvContent)
        iv = inflate.findViewById(R.id.iv)
        tvHint = inflate.findViewById(R.id.tvHint)


        mTvConfirm!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                // Dismissing before the callback closes the popup whether or not a listener
                // exists.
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

    /**
     * A null or empty string hides the hint with GONE, so it takes no layout space. For example,
     * setHint(null) removes the line, and setHint("Retry later") shows it with that text.
     */
    fun setHint(str : String?){
        if (str.isNullOrEmpty()){
            tvHint?.visibility = View.GONE
        }else{
            tvHint?.visibility = View.VISIBLE
            tvHint?.text = "${str.toString()}"
        }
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
     * Sets the enabled state as well as the label; the default clickAble of true re-enables a
     * button an earlier call disabled.
     */
    fun setConfirmContent(confirm: String, clickAble: Boolean=true) {
        mTvConfirm?.isEnabled  = clickAble
        mTvConfirm?.text= confirm
    }

    /**
     * The message is always overwritten, but an empty confirmStr or cancelStr leaves that button's
     * existing label in place.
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

    /**
     * Changes only the confirm label and leaves its enabled state as the last setter left it.
     */
    fun setAutoBtnStr(text:String){
        mTvConfirm?.text = text
    }


    override fun initAnimaView(): View {
        return findViewById(R.id.popup_anima)
    }


}
