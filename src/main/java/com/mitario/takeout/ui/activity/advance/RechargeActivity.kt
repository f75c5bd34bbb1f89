/*
 * Lets the user enter a recharge amount, previews the resulting balance and opens PayDataActivity
 * with the entered amount. initView starts the account request and installs a TextWatcher on
 * et_money. The request replaces the shared bean field. Each text change adds the input to
 * bean.amount, then calls changeUi to show the total row and enable the button.
 */
package com.mitario.takeout.ui.activity.advance

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.util.ToastUtil

import com.alibaba.fastjson.JSON
import com.torsavan.provider.net.ProviderApi
import com.mitario.takeout.R
import com.mitario.takeout.been.json.advance.AccountBean
import com.mitario.takeout.ui.activity.mine.PayDataActivity

import org.jetbrains.anko.startActivity

class RechargeActivity:BaseActivity() {
    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("account")) {
            account = intent.getStringExtra("account")
        }
    }
/**
 * Filled from the "account" extra when it is present, and stays null otherwise.
 */
var account:String?=null

    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }

    /**
     * Starts as a default AccountBean and is replaced when findAccount succeeds; text changes
     * before that use the default bean's amount.
     */
    var bean= AccountBean()
    override fun initView() {
        findAccount()
        findViewById<EditText>(R.id.et_money).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable) {
                // Input longer than one character that starts with "0" not followed by "." is reset
                // to "0", e.g. "05" becomes "0". The setText call runs this watcher again with "0", and that second
                // pass updates the total and the button.
                if (s.length>1) {
                    val s1 = s.toString()
                    if (s1.substring(0,1).equals("0") && !s1.substring(1,2).equals(".")) {
                        findViewById<EditText>(R.id.et_money).setText("0")
                        findViewById<EditText>(R.id.et_money).setSelection(1)
                        return
                    }
                }
                if (findViewById<EditText>(R.id.et_money).text.toString().isNotNullOrEmpty() && findViewById<EditText>(R.id.et_money).text.toString().toDoubleOrNull() != null) {
                    // The sum is formatted to two decimals, e.g. input "12.5" with an amount of
                    // 100 gives "112.50".
                    val toFloat = String.format("%.2f", findViewById<EditText>(R.id.et_money).text.toString().toDouble() + bean?.amount?.toDouble()!!)

                    findViewById<TextView>(R.id.tv_end_money).text = toFloat.toString()

                } else {
                    // Empty or non-numeric input shows the balance alone, without two-decimal formatting.
                    findViewById<TextView>(R.id.tv_end_money).text = (bean?.amount?.toDouble()!!).toString()
                }
                changeUi()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })

        findViewById<TextView>(R.id.btCommon).setOnClickListener {
            // totalAmt is the raw et_money text, not the computed total, and the button only
            // accepts clicks once changeUi has enabled it.
            startActivity<PayDataActivity>("totalAmt" to findViewById<EditText>(R.id.et_money).text.toString())
        }

    }


    /**
     * Shows the total row and enables the button only for non-blank input other than exactly "0";
     * inputs such as "0." or "0.0" still count as an amount.
     */
    fun changeUi() {
        if (findViewById<EditText>(R.id.et_money).text.toString().trim().isNotNullOrEmpty() && !findViewById<EditText>(R.id.et_money).text.toString().equals("0")) {
            findViewById<LinearLayout>(R.id.ll_end).visibility=View.VISIBLE
            findViewById<TextView>(R.id.btCommon).isEnabled=true
        } else {
            findViewById<LinearLayout>(R.id.ll_end).visibility=View.GONE
            findViewById<TextView>(R.id.btCommon).isEnabled=false
        }
    }

    /**
     * Fetches the account through ProviderApi with a loading callback. On success only
     * tv_first_money is updated, so tv_end_money shows the new balance only after the next text
     * change. On failure the callback's message is shown as a short toast.
     */
    fun findAccount() {
        RetrofitManager.getInstance().setCreate(ProviderApi::class.java).findAccount().callBackRequest(this, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                bean = JSON.parseObject<AccountBean>(responseBeen.data, AccountBean::class.java)
                findViewById<TextView>(R.id.tv_first_money).text = (bean.amount.toString())
            }

            override fun callBackFail(e: Throwable, msg: String) {
                ToastUtil.Toast_ShortUtil(getMContext(), msg);
            }

        })
    }


    override fun initLayoutView(): Int = R.layout.activity_recharge
}
