/*
 * Shows a dialog where the user enters an amount, checks it against a balance, and passes it to a
 * callback. The caller sets name, money, the context and the callback before the view is created,
 * because onCreateView copies name and money into the two titles and the listeners read the
 * context and callback later. Each text change runs changeUI, which enables the confirm button
 * only while the trimmed input is non-empty. Confirm then runs the amount checks and, if they
 * pass, sends the raw text in an AddDialogBean and dismisses.
 */
package com.mitario.takeout.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import client.xiudian_overseas.base.ext.inputMoney

import com.torsavan.provider.been.http.AddDialogBean
import com.mitario.takeout.R
import com.mitario.takeout.mvp.vip.AddDialogInter

class DialogSaleMoney : DialogFragment() {
    private var tv_content: EditText? = null
    private var btCancel: Button? = null
    private var btConfirm: Button? = null
    private var mContext: Context? = null
    /**
     * Copied into tv_title_h only once, when the view is created, so later assignments do not
     * reach the screen.
     */
    var name: String? = null
    var tv_title_h: TextView? = null
    var tv_title: TextView? = null
    /**
     * Balance shown in tv_title and used as the upper limit in the confirm checks; when it is null
     * or empty, that limit is skipped.
     */
    var money: String? = null
    private var mInter: AddDialogInter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //设置无标题
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        val view = inflater.inflate(R.layout.dialog_sale_money, container)
        tv_title_h = view.findViewById(R.id.tv_title_h)
        tv_title = view.findViewById<View>(R.id.tv_title) as TextView
        tv_content = view.findViewById<View>(R.id.tv_content) as EditText
        btCancel = view.findViewById<View>(R.id.btCancel) as Button
        btConfirm = view.findViewById<View>(R.id.btConfirm) as Button
        tv_title_h!!.text = name
        tv_title!!.text = money
        mContext?.let { tv_content!!.inputMoney(it) }
        tv_content!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                changeUI()
            }
        })

        // Starts disabled; changeUI turns it on once the field holds text that is not all blank.
        btConfirm?.isEnabled = false

        // The amount checks run from the confirm listener below (a second setOnClickListener on
        // the same button would replace them).
        fun amountRefused(): Boolean {
            // Example: money "50" and input "60" give 60.0 > 50.0, so a toast is shown and
            // returning true keeps the dialog open.
            if(money!=null&&!money!!.isEmpty()){
                val et_withdraw_value = tv_content!!
                var waterOrder = et_withdraw_value.text.toString()
                var withdrawMoney = waterOrder.trim().toDouble()
                var amountMoney = this@DialogSaleMoney.money?.toDouble()

                if(withdrawMoney > amountMoney!!){
                    Toast.makeText(mContext, "扣款金额不能大于余额", Toast.LENGTH_SHORT).show()

                    return true
                }

            }

            var et_withdraw_value = tv_content!!
            var waterOrder = et_withdraw_value.text.toString()
            var withdrawMoney = waterOrder.trim().toDouble()
            // This check runs whether or not a balance is set, and returning true here also blocks
            // the confirm.
            if(withdrawMoney<0){
                Toast.makeText(mContext, "提现金额不能小于0", Toast.LENGTH_SHORT).show()

                return true
            }
            return false
        }

        //输入金额
        mContext?.let { tv_content!!.inputMoney(it) }

        btCancel!!.setOnClickListener { dismiss() }

        btConfirm!!.setOnClickListener {
            if (tv_content!!.text.toString().isEmpty()) {
                Toast.makeText(context, "请填写完善", Toast.LENGTH_SHORT).show()
            } else if (!amountRefused()) {
                // The callback gets the entry only when both checks pass, and the text is passed
                // without trimming.
                val bean = AddDialogBean()
                bean.test2 = tv_content!!.text.toString()
                mInter!!.saleInfo(bean)
                dismiss()
            }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
    }

    fun getmInter(): AddDialogInter? {
        return mInter
    }

    /**
     * Must be called before confirm is pressed, because the confirm listener calls saleInfo
     * through a non-null assertion.
     */
    fun setmInter(mInter: AddDialogInter?) {
        this.mInter = mInter
    }

    fun getmContext(): Context? {
        return mContext
    }

    /**
     * Needed before any text is typed: changeUI reads colours through this context with a non-null
     * assertion, and inputMoney is applied only if the context is set when the view is created.
     */
    fun setmContext(mContext: Context?) {
        this.mContext = mContext
    }

    /**
     * 根据输入内容切换确认按钮的状态
     */
    fun changeUI() {
        // Trims characters at or below the space code from both ends by moving start forward and
        // end backward. For example, "  12 " stops at start 2 and end 3 and yields "12". All-space
        // text leaves start past end and gives an empty string.
        val text = tv_content!!.text.toString()
        var start = 0
        var end = text.length - 1
        var startFind = false
        while (start <= end){
            val c = (if (!startFind) text[start] else text[end]).toInt()
            val firstIsSpace = c <= ' '.toInt()
            if (!startFind) {
                if (!firstIsSpace) startFind = true else start++
            } else {
                if (!firstIsSpace) break else end--
            }
        }

        val s = text.subSequence(start, end + 1).toString()
        // The text colour and the enabled, clickable and focusable flags change together, so the
        // button's look matches its behaviour.
        if (s.isNotEmpty()) {
            btConfirm!!.setTextColor(mContext!!.resources.getColor(R.color.colorPrimary))
            btConfirm!!.setClickable(true)
            btConfirm!!.setFocusable(true)
            btConfirm!!.setEnabled(true)
        } else {
            btConfirm!!.setTextColor(mContext!!.resources.getColor(R.color.text_color_BBBBBB))
            btConfirm!!.setClickable(false)
            btConfirm!!.setFocusable(false)
            btConfirm!!.setEnabled(false)
        }
    }
}
