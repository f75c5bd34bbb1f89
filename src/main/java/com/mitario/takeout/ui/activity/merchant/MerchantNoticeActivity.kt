/*
 * Lets a merchant view and edit the shop notice. initView first fills the edit field from the
 * locally cached shop info, then asks the presenter for the server's extended shop data, and
 * getShopExtV overwrites both the field and the cache with it. The nav bar's right button sends
 * the trimmed notice through saveShopInfoP. On success, saveShopInfoV hands the text back to the
 * caller with result code 10006 and closes.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import com.torsavan.provider.been.http.ShopInfoHttpBean
import com.mitario.takeout.R
import com.mitario.takeout.been.json.MerchantExtBean
import com.mitario.takeout.mvp.merchant.MerchantPresenter
import com.mitario.takeout.mvp.merchant.MerchantView
import com.mitario.takeout.util.ShopStorage
import kotlinx.android.synthetic.main.activity_merchant_notice.*

/**
 * 商家设置-店铺公告
 */
class MerchantNoticeActivity : BaseMvpActivity<MerchantView, MerchantPresenter>(), MerchantView {
    override fun initView() {
        // The cached notice is shown at once, so the field has content while the server request is
        // still running.
        if (!TextUtils.isEmpty(ShopStorage.getShopInfo().notice)) {
            et_merchant_notice.setText(ShopStorage.getShopInfo().notice)
        }
        nb_merchant_notice_title.iNavRightOnClick = iNavRightOnClick@{
            // Blank or whitespace-only input stops here with a toast, and nothing is sent.
            if (TextUtils.isEmpty(et_merchant_notice.text.toString().trim())) {
                Toast.makeText(this, "请输入公告内容", Toast.LENGTH_SHORT).show()
                return@iNavRightOnClick
            }
            // Only the notice is set on a new bean before it is saved.
            var bean = ShopInfoHttpBean()
            bean.notice = et_merchant_notice.text.toString().trim()
            presenter.saveShopInfoP(this, bean)

        }

        presenter.getShopExtP(this)
    }

    override fun createPresenter(): MerchantPresenter {
        return MerchantPresenter()
    }

    override fun initIntentData(intent: Intent) {

    }

    override fun initLayoutView(): Int {
        return R.layout.activity_merchant_notice
    }

    override fun getShopExtV(merchantExtBean: MerchantExtBean) {
        et_merchant_notice.setText(merchantExtBean.notice)
        // A null notice is cached as an empty string.
        ShopStorage.updateShopValue("notice", merchantExtBean.notice ?: "")
    }

    override fun saveShopInfoV() {
        showToast("保存成功")
        val intent = Intent()
        // The text is trimmed again, so the caller gets the same value that was saved, under the
        // key "notice".
        intent.putExtra("notice", et_merchant_notice.text.toString().trim())
        setResult(10006, intent)
        finish()
    }

}
