/*
 * Shows a merchant's auto-withdraw setup screen with two rows, ID photos and merchant details,
 * each marked as filled or unfilled, plus a submit button. On start it asks the presenter for the
 * extended shop info and for the write status of both rows. The presenter answers through the View
 * callbacks, which recolour the rows, store the flags and recompute whether submit is enabled.
 * Each row opens an editing screen for a result, and on return both statuses are fetched again, so
 * the flags always follow the latest server reply.
 */
package com.mitario.takeout.ui.activity.account_detail

import android.content.Intent

import client.xiudian_overseas.base.been.merchant.ShopInfoDetailHttpBean
import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.mitario.takeout.R
import com.mitario.takeout.been.json.merchant.InfoWriteBean
import com.mitario.takeout.been.json.merchant.ShopInfoDetailBean
import com.mitario.takeout.mvp.account_book.AccountBookPresenter
import com.mitario.takeout.mvp.account_book.AccountBookView

import kotlinx.android.synthetic.main.activity_auto_withdraw.*

import org.jetbrains.anko.imageDrawable
import org.jetbrains.anko.startActivityForResult

class AutoWithdrawActivity : BaseMvpActivity<AccountBookView, AccountBookPresenter>(), AccountBookView {
    override fun createPresenter(): AccountBookPresenter  = AccountBookPresenter()
    override fun initLayoutView(): Int = R.layout.activity_auto_withdraw
    override fun initIntentData(intent: Intent) {}

    private var shopInfoDetailHttpBean:ShopInfoDetailHttpBean? = null
    /**
     * Nullable but compared with == true, so null counts the same as not filled; only
     * queryShopPicWriteV sets it.
     */
    private var picIsWrite : Boolean? = false
    private var infoIsWrite : Boolean? = false

    override fun initView() {

        // Stays disabled until both status replies report filled; only checkBtnStatus turns it
        // back on.
        btSubmitMerchantInfo.isEnabled = false


        //上传证件照
        ll_pic_info.setOnClickListener {
            // Both rows use the same request code, and onActivityResult does not check it, so
            // returning from either screen refreshes both rows.
            startActivityForResult<IDPhotoActivity>(10000)
        }

        //商家详细信息
        ll_merchant_detail_info.setOnClickListener {
            startActivityForResult<MerchantDetailInfoActivity>(10000)
        }

        //上传资料
        btSubmitMerchantInfo.setOnClickListener {
            presenter.uploadMaterialFromAppP(this)
        }

        // These three requests are not ordered. The info and picture replies each update their own
        // flag and then call checkBtnStatus, so the button is correct only after both have
        // arrived.
        presenter.queryShopExtInfoP(this)
        presenter.queryShopInfoWriteP(this)
        presenter.queryShopPicWriteP(this)

    }

    /**
     * Sets both rows' text, colour and arrow icon from the two arguments, but leaves picIsWrite,
     * infoIsWrite and the submit button unchanged.
     */
    fun refreshUI(idBoolean: Boolean, merchantBoolean: Boolean){

        //证件照
        if (idBoolean){
            //已填写
            tv_pic_status.text = "已填写"
            tv_pic_status.setTextColorEX(this,R.color.text_color_444444)
            iv_withdraw_id.imageDrawable = resources.getDrawable(R.drawable.icon_goto_3)

        }else{
            tv_pic_status.text = "未填写"
            tv_pic_status.setTextColorEX(this,R.color.colorPrimary)
            iv_withdraw_id.imageDrawable = resources.getDrawable(R.drawable.icon_goto_red)
        }

        //商家详细信息
        if (merchantBoolean){

            tv_merchant_detail_status.text = "已填写"
            tv_merchant_detail_status.setTextColorEX(this,R.color.text_color_444444)
            iv_withdraw_merchant.imageDrawable = resources.getDrawable(R.drawable.icon_goto_3)
        }else{
            tv_merchant_detail_status.text = "未填写"
            tv_merchant_detail_status.setTextColorEX(this,R.color.colorPrimary)
            iv_withdraw_merchant.imageDrawable = resources.getDrawable(R.drawable.icon_goto_red)
        }

    }

    override fun uploadMaterialFromAppV() {
        showToast("提交成功")
    }

    override fun queryShopExtInfoV(shopInfoDetailBean: ShopInfoDetailBean) {

    }

    override fun queryShopInfoWriteV(infoWriteBean: InfoWriteBean) {
        // Only the exact string "1" counts as filled. Any other value shows "未填写" in the primary
        // colour with the red arrow.
        if (infoWriteBean.write == "1"){
            infoIsWrite = true
            tv_merchant_detail_status.text = "已填写"
            tv_merchant_detail_status.setTextColorEX(this,R.color.text_color_444444)
            iv_withdraw_merchant.imageDrawable = resources.getDrawable(R.drawable.icon_goto_3)
        }else{
            infoIsWrite = false
            tv_merchant_detail_status.text = "未填写"
            tv_merchant_detail_status.setTextColorEX(this,R.color.colorPrimary)
            iv_withdraw_merchant.imageDrawable = resources.getDrawable(R.drawable.icon_goto_red)
        }
        checkBtnStatus()
    }

    override fun queryShopPicWriteV(infoWriteBean: InfoWriteBean) {
        if (infoWriteBean.write == "1"){
            picIsWrite = true
            tv_pic_status.text = "已填写"
            tv_pic_status.setTextColorEX(this,R.color.text_color_444444)
            iv_withdraw_id.imageDrawable = resources.getDrawable(R.drawable.icon_goto_3)
        }else{
            picIsWrite = false
            tv_pic_status.text = "未填写"
            tv_pic_status.setTextColorEX(this,R.color.colorPrimary)
            iv_withdraw_id.imageDrawable = resources.getDrawable(R.drawable.icon_goto_red)
        }
        checkBtnStatus()
    }

    private fun checkBtnStatus(){
        // For example, pic true with info false gives false, and pic true with info true gives
        // true, which enables submit.
        btSubmitMerchantInfo.isEnabled = picIsWrite == true && infoIsWrite == true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Re-queries whatever the result code is, so a screen closed without saving still
        // refreshes the statuses.
        presenter.queryShopInfoWriteP(this)
        presenter.queryShopPicWriteP(this)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
