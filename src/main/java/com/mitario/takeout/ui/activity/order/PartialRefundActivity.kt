/*
 * Screen where a merchant asks for a partial refund on an order. The order figures come in as
 * intent extras and are shown in the layout. The submit button checks the typed amount against
 * what is still refundable. When the shop's shop_pattern is "1", the presenter first checks the
 * account balance with isFullAccountP, and isFullAccountV then either submits the refund or shows
 * the amount owed. Other shops submit at once. checkedAmount is the state shared between the click
 * and that reply, and partialOrderV closes the screen once a request succeeds.
 */
package com.mitario.takeout.ui.activity.order

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.ext.butCanOnClic
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.IsFullAccountBean
import com.mitario.takeout.mvp.order.OrderPresenter
import com.mitario.takeout.mvp.order.OrderView
import com.mitario.takeout.util.ShopStorage

import java.util.HashMap

class PartialRefundActivity : BaseMvpActivity<OrderView, OrderPresenter>(), OrderView {
    var orderId:String = "";
    var price:String = "";
    var partialRefundMoney:String = "";
    var totalPrice:String = "";
    var payMethod:String = "";
    var payTypeName:String = "";
    /**
     * Raw text of the amount that passed the limit check. It is set only in the shop_pattern "1"
     * branch, just before the balance request, so it stays empty for other shops.
     */
    private var checkedAmount: String = ""

    /**
     * Presenter callback after a partial refund request succeeds: it shows a toast and closes the
     * screen, so a second submit from this page is not possible.
     */
    override fun partialOrderV() {
        showToast("申请成功")
        finish()
    }

    override fun isFullAccountV(bean: IsFullAccountBean) {
        // Only an aIsFull of exactly 0 blocks the refund, and a null value lets it through. For
        // example, 1 submits, while 0 shows a tip with oweAmount in it.
        if (bean.aIsFull == null || bean.aIsFull != 0) {
            // The amount that passed the limit and balance checks is submitted; the reason is read
            // again from its field when the balance reply arrives.
            presenter.partialOrderP(this, checkedAmount, "1", orderId, findViewById<EditText>(R.id.ex_reason).text.toString().trim())
        } else {
            // The dialog's callback is empty, so confirming it only dismisses it and the screen
            // stays open for another try.
            DialogManagerUtils.getInstance().showTipContentOnePop(this, "账户余额已欠费" + bean.oweAmount + "元，无法操作退款，请及时处理以免影响订单！", {}, "提示", "确认")
        }
    }

    override fun initIntentData(intent: Intent) {
        // A string template turns a missing extra into the text "null", whereas totalPrice falls
        // back to an empty string.
        orderId = "${intent.getStringExtra("orderId")}"
        price = "${intent.getStringExtra("price")}"
        partialRefundMoney = "${intent.getStringExtra("partialRefundMoney")}"
        totalPrice = intent.getStringExtra("totalPrice")?:""
        payMethod = "${intent.getStringExtra("payMethod")}"
        payTypeName = "${intent.getStringExtra("payTypeName")}"
    }

    override fun createPresenter(): OrderPresenter {
        return OrderPresenter();
    }

    override fun initView() {

        var but = findViewById<Button>(R.id.but_sure)
        // The button starts disabled, and butCanOnClic is then attached from each text field with
        // the other field and this button.
        but.isEnabled = false
        //自动开启
        var text = findViewById<EditText>(R.id.et_partial_refund_value)
        var text1 = findViewById<EditText>(R.id.ex_reason)
        text.butCanOnClic(text1,but)
        //自动开启
        var text2 = findViewById<EditText>(R.id.ex_reason)
        var text3 = findViewById<EditText>(R.id.et_partial_refund_value)
        text2.butCanOnClic(text3,but)
        but.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                var value = findViewById<EditText>(R.id.et_partial_refund_value).text.toString().trim()
                // Empty or non-numeric input is ignored with no message.
                if (value.toDoubleOrNull() == null) return
                // cha is the amount still refundable. With totalPrice 50 and partialRefundMoney
                // 20, cha is 30: an input of 30 is rejected because the check uses >=, while 29.99
                // goes on.
                val cha: Double = (totalPrice.toDouble() - partialRefundMoney.toDouble())
                if (value.toDouble() >= cha) {
                    showToast("退款金额不能大于" + cha + "元")
                } else if (ShopStorage.getShopInfo().shop_pattern.equals("1")) {
                    // the account balance is checked first; the refund is requested in isFullAccountV
                    var map = HashMap<String, String>()
                    // The balance check gets the amount re-formatted as a Double, so "12" is sent
                    // as "12.0", while checkedAmount keeps the raw "12".
                    map.put("amount",value.toDouble().toString())
                    println("还房贷1")
                    checkedAmount = value
                    presenter.isFullAccountP(this@PartialRefundActivity, map)
                } else {
                    // This branch skips the balance check and reads both fields again at click
                    // time, passing the same "1" argument as isFullAccountV does.
                    presenter.partialOrderP(this@PartialRefundActivity, findViewById<EditText>(R.id.et_partial_refund_value).text.toString().trim(), "1", orderId, findViewById<EditText>(R.id.ex_reason).text.toString().trim())
                }
            }
        })
        // Payment codes "1" to "3" hide the order info row and set a single label. Only "4" shows
        // the row, with payTypeName in it. Any other code leaves the layout's defaults in place.
        when(payMethod){
            "1"->{
                findViewById<LinearLayout>(R.id.ll_order_info).visibility = View.GONE
                findViewById<TextView>(R.id.tv_pay_wey).setText("(线下付款)")
            }
            "2"->{
                findViewById<LinearLayout>(R.id.ll_order_info).visibility = View.GONE
                findViewById<TextView>(R.id.tv_pay_wey).setText("(微信支付)")
            }
            "3"->{
                findViewById<LinearLayout>(R.id.ll_order_info).visibility = View.GONE
                findViewById<TextView>(R.id.tv_pay_wey).setText("(钱包支付)")
            }
            "4"->{
                findViewById<LinearLayout>(R.id.ll_order_info).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_refused_info).setText("¥"+payTypeName)
                findViewById<TextView>(R.id.tv_pay_wey).setText("(组合支付)")
            }
        }
        // The paid price and the amount already refunded are shown with a ¥ prefix, both taken
        // straight from the extras.
        findViewById<TextView>(R.id.et_p_refund_value).setText("¥"+price)
        findViewById<TextView>(R.id.tv_refused).setText("¥"+partialRefundMoney)
        findViewById<ImageView>(R.id.iv_refund_help).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The help icon opens a one-button dialog that explains how refund amounts are
                // deducted.
                DialogManagerUtils.getInstance().showTipContentOnePop(this@PartialRefundActivity, "订单需要撤销时，退款金额=顾客实付金额，部分退款时，退款金额由商家自行输入退款金额（不得大于实付），其将从商家账户余额中进行扣除，商家预计收入中不会进行扣减。", {
                })
            }
        })
        // Each of the seven preset reason labels copies its trimmed text into the reason field and
        // replaces whatever was typed there.
        findViewById<TextView>(R.id.reson_1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                findViewById<EditText>(R.id.ex_reason).setText(findViewById<TextView>(R.id.reson_1).text.toString().trim())
            }
        })
        findViewById<TextView>(R.id.reson_2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                findViewById<EditText>(R.id.ex_reason).setText(findViewById<TextView>(R.id.reson_2).text.toString().trim())
            }
        })
        findViewById<TextView>(R.id.reson_3).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                findViewById<EditText>(R.id.ex_reason).setText(findViewById<TextView>(R.id.reson_3).text.toString().trim())
            }
        })
        findViewById<TextView>(R.id.reson_4).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                findViewById<EditText>(R.id.ex_reason).setText(findViewById<TextView>(R.id.reson_4).text.toString().trim())
            }
        })
        findViewById<TextView>(R.id.reson_5).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                findViewById<EditText>(R.id.ex_reason).setText(findViewById<TextView>(R.id.reson_5).text.toString().trim())
            }
        })
        findViewById<TextView>(R.id.reson_6).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                findViewById<EditText>(R.id.ex_reason).setText(findViewById<TextView>(R.id.reson_6).text.toString().trim())
            }
        })
        findViewById<TextView>(R.id.reson_7).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                findViewById<EditText>(R.id.ex_reason).setText(findViewById<TextView>(R.id.reson_7).text.toString().trim())
            }
        })
    }

    /**
     * Supplies the layout whose views initView looks up by id.
     */
    override fun initLayoutView(): Int {
        return R.layout.activity_partial_refund
    }
}
