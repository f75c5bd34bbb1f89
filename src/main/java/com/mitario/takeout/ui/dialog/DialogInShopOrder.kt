/*
 * A read-only dialog that shows the price breakdown of a shop order. The host supplies the order
 * through setmItem or the public item property before showing it. onCreateView reads the order's
 * amount strings, prefixes them with the currency sign, and shows or hides the member-pay row, the
 * WeChat-pay row and their enclosing ll_pay section, depending on whether each amount is present
 * and nonzero. The confirm button only dismisses.
 */
package com.mitario.takeout.ui.dialog

import android.content.Context
import android.graphics.Color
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
import com.mitario.takeout.been.json.ShopOrderDetailBean

class DialogInShopOrder : DialogFragment() {

    /**
     * Read only in onCreateView, so changes made after the view is created are not shown until it
     * is recreated.
     */
    var item: ShopOrderDetailBean? = null

    private var mContext: Context? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val contentView = inflater.inflate(R.layout.dialog_in_shop_order, container)

        val tv_food_money = contentView.findViewById<TextView>(R.id.tv_food_money)
        val tv_seel_money = contentView.findViewById<TextView>(R.id.tv_seel_money)
        val tv_food_activity = contentView.findViewById<TextView>(R.id.tv_food_activity)
        val tv_value = contentView.findViewById<TextView>(R.id.tv_value)
        val btConfirm = contentView.findViewById<Button>(R.id.btConfirm)

        val ll_pay = contentView.findViewById<LinearLayout>(R.id.ll_pay)
        val ll_money1 = contentView.findViewById<LinearLayout>(R.id.ll_money1)
        val ll_money2 = contentView.findViewById<LinearLayout>(R.id.ll_money2)
        val tv_user_pay = contentView.findViewById<TextView>(R.id.tv_user_pay)
        val tv_wx_pay = contentView.findViewById<TextView>(R.id.tv_wx_pay)

        // Amounts are concatenated as-is and keep their own string format; for example,
        // subtotalAmount "20.00" displays as ¥20.00. The activity discount gets a leading minus
        // sign.
        tv_food_money.text = "¥" + item?.subtotalAmount
        tv_seel_money.text = "¥" + item?.mealFee
        tv_food_activity.text = "-¥" + item?.marketingActivity
        tv_value.text = "¥" + item?.paymentAmount
        // The row shows only for a non-empty string that parses to a nonzero value; "0.00" parses
        // to 0.0 and hides it. The short-circuit keeps null from reaching parseDouble, but a
        // non-numeric string makes parseDouble throw NumberFormatException.
        if (item?.memberPayPrice.isNullOrEmpty() || java.lang.Double.parseDouble(item?.memberPayPrice) == 0.0) {
            ll_money1.visibility = View.GONE
        } else {
            ll_money1.visibility = View.VISIBLE
            tv_user_pay.text = "¥" + item?.memberPayPrice
        }
        if (item?.wxPayPrice.isNullOrEmpty() || java.lang.Double.parseDouble(item?.wxPayPrice) == 0.0) {
            ll_money2.visibility = View.GONE
        } else {
            ll_money2.visibility = View.VISIBLE
            tv_wx_pay.text = "¥" + item?.wxPayPrice
        }

        // With memberPayPrice "0" and wxPayPrice "12.5", ll_pay and ll_money2 stay visible showing
        // ¥12.5, and ll_money1 is gone. ll_pay hides only when both amounts are missing or zero.
        if ((item?.memberPayPrice.isNullOrEmpty() && item?.wxPayPrice.isNullOrEmpty())) {
            ll_pay.visibility = View.GONE
        } else {
            // a missing amount counts as zero
            if ((item?.memberPayPrice.isNullOrEmpty() || java.lang.Double.parseDouble(item?.memberPayPrice) == 0.0)
                && (item?.wxPayPrice.isNullOrEmpty() || java.lang.Double.parseDouble(item?.wxPayPrice) == 0.0)){
                ll_pay.visibility = View.GONE
            }else{
                ll_pay.visibility = View.VISIBLE
            }
        }

        // Dismissing is the only action; nothing is reported back to the host.
        btConfirm.setOnClickListener {
            dismiss()
        }

        return contentView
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
     * Takes a non-null order, unlike the nullable item property. It must be called before the view
     * is created for the amounts to appear.
     */
    fun setmItem(item: ShopOrderDetailBean) {
        this.item = item
    }
}
