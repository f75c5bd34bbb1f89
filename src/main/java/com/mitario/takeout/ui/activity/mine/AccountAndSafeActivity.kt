/*
 * Account and security screen with a logout button and rows for changing the phone number,
 * changing the password and removing the account. Logout asks for confirmation first. On confirm
 * it clears user data, empties the cached shop info and routes to the login screen.
 */
package com.mitario.takeout.ui.activity.mine

import android.content.Intent
import android.os.Bundle
import android.widget.Button

import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.util.ActivityDateManager

import com.alibaba.android.arouter.launcher.ARouter
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ShopInfoBean
import com.mitario.takeout.util.ShopStorage

import kotlinx.android.synthetic.main.activity_account_and_safe.*

import org.jetbrains.anko.startActivity

/**
 * 账号与安全 页面
 */
class AccountAndSafeActivity : BaseActivity() {
    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    override fun initIntentData(intent: Intent) {
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_account_and_safe
    }

    override fun initView() {

        // The ?. calls skip both lines if the layout has no btCommon button.
        findViewById<Button>(R.id.btCommon)?.text = "退出登录"
        findViewById<Button>(R.id.btCommon)?.setOnClickListener {
            DialogManagerUtils.getInstance().showTipContentPop(this, "确定要退出登录吗？", {
                //确定  退出登录
                ActivityDateManager.cleanUserDate()
                // An empty bean replaces the cached shop info, so later reads of
                // ShopStorage.shopInfo no longer see the logged-out shop's data.
                ShopStorage.loadShopInfo(ShopInfoBean())
                ARouter.getInstance().build("/home/loginActivity").navigation()
            }, {
            }, "退出登录")
        }

        ll_modify_tel.setOnClickListener {
            // Both rows open the same activity; only the modifyType extra, 1 here and 2 below,
            // tells them apart.
            startActivity<ModifyUserInfoActivity>("modifyType" to 1)
        }

        ll_modify_password.setOnClickListener {
            startActivity<ModifyUserInfoActivity>("modifyType" to 2)
        }

        ll_remove_account.setOnClickListener {
            startActivity<RemoveAccountActivity>()
        }
    }
}
