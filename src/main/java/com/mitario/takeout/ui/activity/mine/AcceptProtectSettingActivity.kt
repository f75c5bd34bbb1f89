/*
 * Shows whether the shop's manager has a WeChat account bound for order alerts, and lets the user
 * open a web page to do the binding. The label is first set from the cached ShopStorage.shopInfo,
 * then refreshed when the presenter returns fresh shop info through getShopInfoV. The binding page
 * opens with request code 10000, and any return from it triggers a refetch so the label updates.
 */
package com.mitario.takeout.ui.activity.mine

import android.content.Intent

import client.xiudian_overseas.base.net.UrlUtil
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ShopInfoBean
import com.mitario.takeout.mvp.mine.MinePresenter
import com.mitario.takeout.mvp.mine.MineView
import com.mitario.takeout.util.ShopStorage

import kotlinx.android.synthetic.main.activity_accept_protect_setting.*

class AcceptProtectSettingActivity : BaseMvpActivity<MineView, MinePresenter>(), MineView {

    override fun initView() {
        // A non-null, non-empty manager_open_id counts as bound; this first pass uses cached data
        // until the presenter responds.
        if (!ShopStorage.shopInfo.manager_open_id.isNullOrEmpty()) {
            tv_bind_vChat.text = "已绑定"
        } else {
            tv_bind_vChat.text = "未绑定"
        }
        ll_bind_vChat.setOnClickListener {
            ARouter.getInstance().build("/home/WebActivity")
                    .withString("url", UrlUtil.getUrlByToken("https://o2o-shop.example/native/user/orderSecurity/wxBind"))
                    .withString("title", "绑定微信接单")
                    .withString("top_tips", "关注平台公众号，用户下单有平台公众号向商家绑定的微信推送模版消息通知")
                    .navigation(this@AcceptProtectSettingActivity, 10000)
        }
        // Fetches fresh shop info, which reaches getShopInfoV.
        presenter.getShopInfoP(this)
    }

    override fun createPresenter(): MinePresenter = MinePresenter()

    override fun initIntentData(intent: Intent) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Refetches whatever the request or result code, so a binding made in the web page shows
        // up even without an explicit result.
        presenter.getShopInfoP(this)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun initLayoutView(): Int = R.layout.activity_accept_protect_setting

    override fun getShopInfoV(shopInfoBean: ShopInfoBean) {
        // Stores the bean first so the check below reads the fresh data rather than the old cache.
        ShopStorage.loadShopInfo(shopInfoBean)
        if (!ShopStorage.shopInfo.manager_open_id.isNullOrEmpty()) {
            tv_bind_vChat.text = "已绑定"
        } else {
            tv_bind_vChat.text = "未绑定"
        }
    }
}
