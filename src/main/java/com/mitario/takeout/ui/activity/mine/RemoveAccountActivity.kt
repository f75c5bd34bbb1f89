/*
 * Screen where a shop account holder requests account deregistration. initView disables the submit
 * button, wires the agreement checkbox and links, shows the masked phone number and asks the
 * presenter for the account's status. The presenter reports back through
 * getApplyLogoutAccountStatusV, which ticks four status rows and sets allowRemove. The button is
 * enabled only while the agreement checkbox is checked and allowRemove is true. A click submits
 * the request, and applyLogoutV then confirms and closes the screen.
 */
package com.mitario.takeout.ui.activity.mine

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import client.xiudian_overseas.base.ext.onClick
import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import com.mitario.takeout.R
import com.mitario.takeout.been.json.LogoutAccountBean
import com.mitario.takeout.mvp.mine.MinePresenter
import com.mitario.takeout.mvp.mine.MineView
import com.mitario.takeout.util.ShopStorage

/**
 * 注销账号
 */
class RemoveAccountActivity : BaseMvpActivity<MineView, MinePresenter>(), MineView {

    /**
     * Stays false until the status callback arrives, so the button cannot be enabled before then.
     */
    var allowRemove = false
    var btn: Button? = null

    override fun createPresenter(): MinePresenter {
        return MinePresenter()
    }

    override fun initIntentData(intent: Intent) {

    }

    override fun initLayoutView(): Int {
        return R.layout.activity_remove_account
    }

    override fun initView() {
        btn = findViewById(R.id.btn_empty)
        btn?.setText("注销账号")
        // Disabled at start; only the checkbox listener and the status callback turn it on.
        btn?.isEnabled = false
        // Each click recomputes the button from the checkbox's new state and the latest
        // allowRemove.
        this.findViewById<CheckBox>(R.id.ck_refund_status).onClick {
            btn?.isEnabled = findViewById<CheckBox>(R.id.ck_refund_status).isChecked && allowRemove
        }
        // Keeps the first three digits and everything from index 7 on, e.g. "13812345678" becomes
        // "138****5678".
        findViewById<TextView>(R.id.tv_remove_account).setText("将" + ShopStorage.getShopInfo()?.tel?.subSequence(
                0,
                3
            ) + "****" + ShopStorage.getShopInfo()?.tel?.subSequence(
                7,
                ShopStorage.getShopInfo()?.tel?.length ?: 11
            ) + "所绑定的账户注销"
        )
        btn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Submits the deregistration request; on success the presenter calls applyLogoutV.
                presenter.applyLogoutP(this@RemoveAccountActivity)
            }
        })
        findViewById<TextView>(R.id.tv_user_agreement).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Opens the bundled deregistration agreement page in the in-app web screen through
                // an ARouter path.
                ARouter.getInstance().build("/home/WebActivity")
                    .withString("url", "file:///android_asset/remove_pocy.html")
                    .withString("title", "注销协议")
                    .navigation()
            }
        })
        // The response is delivered to getApplyLogoutAccountStatusV.
        presenter.getApplyLogoutAccountStatusP(this, "2")
    }

    override fun getApplyLogoutAccountStatusV(logoutAccountBean: LogoutAccountBean) {
        // Only a true flag ticks its checkbox and darkens its label; false or null leaves that row
        // unchanged.
        if (logoutAccountBean.shop_money_status == true) {
            findViewById<CheckBox>(R.id.ck_1).isChecked = true
            findViewById<TextView>(R.id.tv_1).setTextColorEX(this, R.color.text_color_444444)
        }

        if (logoutAccountBean.shop_order_status == true) {
            findViewById<CheckBox>(R.id.ck_2).isChecked = true
            findViewById<TextView>(R.id.tv_2).setTextColorEX(this, R.color.text_color_444444)
        }
        if (logoutAccountBean.shop_report_status == true) {
            findViewById<CheckBox>(R.id.ck_3).isChecked = true
            findViewById<TextView>(R.id.tv_3).setTextColorEX(this, R.color.text_color_444444)
        }
        if (logoutAccountBean.shop_status == true) {
            findViewById<CheckBox>(R.id.ck_4).isChecked = true
            findViewById<TextView>(R.id.tv_4).setTextColorEX(this, R.color.text_color_444444)
        }
        // Removal is allowed only when all four statuses are true; a false or null flag blocks it.
        // The button is recomputed here as well as on each agreement checkbox click.
        allowRemove = ((logoutAccountBean.shop_money_status == true) &&
                (logoutAccountBean.shop_order_status == true) &&
                (logoutAccountBean.shop_report_status == true) && (logoutAccountBean.shop_status == true))
        btn?.isEnabled = findViewById<CheckBox>(R.id.ck_refund_status).isChecked && allowRemove
    }



    /**
     * Shows the submission confirmation, then finish closes the screen.
     */
    override fun applyLogoutV() {
        val toast = Toast.makeText(this, "注销申请提交成功待平台审核", Toast.LENGTH_SHORT)
        toast.show()
        finish()
    }
}
