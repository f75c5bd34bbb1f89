/*
 * A dialog fragment that shows the price breakdown of a TakeAwayBean and which payment kinds were
 * used. All values are read once from item when the view is created, so the caller must call
 * setmItem before showing the dialog, and later changes to item are not reflected. Each amount is
 * shown with a ¥ prefix. The two payment rows and the block that holds them are hidden when their
 * prices are empty or parse to zero.
 */
package com.mitario.takeout.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.mitario.takeout.R
import com.mitario.takeout.been.json.order.TakeAwayBean

class DialogOrderTakeList : DialogFragment() {
    var item: TakeAwayBean? = null
    private var mContext: Context? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        val view: View = inflater.inflate(R.layout.dialog_order_take_list, container)
        val tv_food_money: TextView = view.findViewById(R.id.tv_food_money)
        val tv_take_money: TextView = view.findViewById(R.id.tv_take_money)
        val tv_send_money: TextView = view.findViewById(R.id.tv_send_money)
        val tv_food_activity: TextView = view.findViewById(R.id.tv_food_activity)
        val tv_value: TextView = view.findViewById(R.id.tv_value)
        val button: Button = view.findViewById(R.id.button)

        val ll_pay = view.findViewById<LinearLayout>(R.id.ll_pay)
        val ll_money1 = view.findViewById<LinearLayout>(R.id.ll_money1)
        val ll_money2 = view.findViewById<LinearLayout>(R.id.ll_money2)
        val tv_user_pay = view.findViewById<TextView>(R.id.tv_user_pay)
        val tv_wx_pay = view.findViewById<TextView>(R.id.tv_wx_pay)

        tv_food_money.text = "¥" + item?.amount
        tv_take_money.text = "¥" + item?.pakage
        tv_send_money.text = "¥" + item?.distribution
        // The marketingActivity row gets a leading minus: a value of "5" shows "-¥5".
        tv_food_activity.text = "-¥" + item?.marketingActivity
        // A missing or empty total shows "¥0" instead of a blank value.
        if (item?.orderFinance?.totalPrice.isNullOrEmpty()) {
            tv_value?.text = "¥" + 0
        } else{
            tv_value?.text = "¥" + item?.orderFinance?.totalPrice
        }

        if(item?.memberPayPrice.isNullOrEmpty()){
            ll_money1.visibility = View.GONE
        } else{
            if(item?.memberPayPrice!!.toDouble() != 0.0){
                ll_money1.visibility = View.VISIBLE
                tv_user_pay.text = "¥" + item?.memberPayPrice
            } else{
                ll_money1.visibility = View.GONE
            }
        }

        if(item?.wxPayPrice.isNullOrEmpty()){
            ll_money2.visibility = View.GONE
        } else{
            // This applies the same empty-or-zero rule to wxPayPrice and ll_money2.
            if(item?.wxPayPrice!!.toDouble() != 0.0){
                ll_money2.visibility = View.VISIBLE
                tv_wx_pay.text = "¥" + item?.wxPayPrice
            } else{
                ll_money2.visibility = View.GONE
            }
        }

        // The block is hidden when both prices are missing. Otherwise it is shown only if at least
        // one price parses to a non-zero value: member "0" with wx "12.5" shows the block with
        // only the wx row.
        if(item?.memberPayPrice.isNullOrEmpty() && item?.wxPayPrice.isNullOrEmpty()){
            ll_pay.visibility = View.GONE
        } else{
            // An empty price counts as no payment of that kind
            if((!item?.memberPayPrice.isNullOrEmpty() && item?.memberPayPrice!!.toDouble() != 0.0) || (!item?.wxPayPrice.isNullOrEmpty() && item?.wxPayPrice!!.toDouble() != 0.0)){
                ll_pay.visibility = View.VISIBLE
            } else{
                ll_pay.visibility = View.GONE
            }
        }

        // This is the dialog's only action, and it just closes the dialog.
        button.setOnClickListener {
            dismiss()
        }
        return view
    }

    override fun onStart() {
        super.onStart()
    }

    fun getmContext(): Context? {
        return mContext
    }

    fun setmContext(mContext: Context?) {
        this.mContext = mContext
    }

    /**
     * Must be called before the dialog is shown, because onCreateView reads item only once.
     */
    fun setmItem(item: TakeAwayBean) {
        this.item = item
    }
}
