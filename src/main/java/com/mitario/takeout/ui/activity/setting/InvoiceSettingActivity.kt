/*
 * Lets the shop choose whether it offers invoices. initView wires up the save button and the
 * checkbox, then asks SettingPresenter for the current setting. getShopInvoiceSystemV applies a
 * loaded setting by ticking the checkbox and showing the matching tip. Saving sends "1" for
 * checked or "2" for unchecked through setShopInvoiceSystemP, and setShopInvoiceSystemV confirms
 * with a toast and closes the screen.
 */
package com.mitario.takeout.ui.activity.setting

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.torsavan.provider.been.http.ShopInvoiceSystemHttpBean
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ShopInvoiceSystemBean
import com.mitario.takeout.mvp.setting.SettingPresenter
import com.mitario.takeout.mvp.setting.SettingView

class InvoiceSettingActivity : BaseMvpActivity<SettingView, SettingPresenter>(), SettingView {
    override fun initLayoutView(): Int {
        return R.layout.activity_invoice_setting
    }

    override fun initIntentData(intent: Intent) {

    }

    override fun initView() {
        val tvSave = findViewById<Button>(R.id.btn_save)
        tvSave.text = "保存"
        // Only this tap sends the setting; toggling the checkbox by itself changes nothing but the
        // tip text.
        tvSave.setOnClickListener { v: View? ->
            val shopInvoiceSystemHttpBean = ShopInvoiceSystemHttpBean()
            val cbInvoice = findViewById<CheckBox>(R.id.cb_invoice)
            if (cbInvoice.isChecked) {
                shopInvoiceSystemHttpBean.is_offer_invoice = "1"
            } else {
                shopInvoiceSystemHttpBean.is_offer_invoice = "2"
            }
            presenter.setShopInvoiceSystemP(this, shopInvoiceSystemHttpBean)
        }
        // A click listener runs after the box has toggled, so isChecked already holds the new
        // state when the tip is chosen.
        findViewById<CheckBox>(R.id.cb_invoice).setOnClickListener { v: View? ->
            val cbInvoice = findViewById<CheckBox>(R.id.cb_invoice)
            if (cbInvoice.isChecked) {
                val tvInvoice = findViewById<TextView>(R.id.tv_invoice_tip)
                tvInvoice.text = "已同意提供发票， 用户如需要发票将直接联系您。"
            } else {
                val tvInvoice = findViewById<TextView>(R.id.tv_invoice_tip)
                tvInvoice.text = "已拒绝提供发票，用户不可获取发票。"
            }
        }
        presenter.getShopInvoiceSystemP(this)
    }

    override fun createPresenter(): SettingPresenter {
        return SettingPresenter()
    }

    override fun getShopInvoiceSystemV(shopInvoiceSystemBean: ShopInvoiceSystemBean) {
        val cbInvoice = findViewById<CheckBox>(R.id.cb_invoice)
        // Any value other than "1" leaves the box unchecked. Setting isChecked in code does not
        // fire the click listener, so the tip is refreshed here as well.
        cbInvoice.isChecked = shopInvoiceSystemBean.is_offer_invoice == "1"
        val cbInvoice2 = findViewById<CheckBox>(R.id.cb_invoice)
        if (cbInvoice2.isChecked) {
            val tvInvoice = findViewById<TextView>(R.id.tv_invoice_tip)
            tvInvoice.text = "已同意提供发票， 用户如需要发票将直接联系您。"
        } else {
            val tvInvoice = findViewById<TextView>(R.id.tv_invoice_tip)
            tvInvoice.text = "已拒绝提供发票，用户不可获取发票。"
        }
    }

    override fun setShopInvoiceSystemV() {
        showToast("保存成功")
        finish()
    }
}
