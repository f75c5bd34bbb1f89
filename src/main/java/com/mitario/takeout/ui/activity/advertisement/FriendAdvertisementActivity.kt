/*
 * Shows a shop's friend-circle advertising dashboard, with qualification review status, balance
 * and ad count, plus entry points to related screens. Each onResume asks the presenter for the
 * three values. The presenter answers through the callbacks ending in V, which write straight into
 * the views. The qualification callback also sets isState, which the upload click later forwards
 * as the "state" extra.
 */
package com.mitario.takeout.ui.activity.advertisement

import android.content.Intent
import android.os.Bundle
import android.view.View

import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.ToastUtil

import com.mitario.takeout.R
import com.mitario.takeout.mvp.advertisement.AdvertisementInter
import com.mitario.takeout.mvp.advertisement.AdvertisementPresenter
import com.mitario.takeout.util.singleClick

import kotlinx.android.synthetic.main.activity_friend_advertisement.*

import org.jetbrains.anko.startActivity

class FriendAdvertisementActivity : BaseMvpActivity<AdvertisementInter, AdvertisementPresenter>(), AdvertisementInter, View.OnClickListener {

    //传给上传资质页面的状态
    var isState: Int = 0

    override fun initView() {
        // All five views use this activity as their listener, so every tap is dispatched by
        // onClick through its view id.
        friend_ad_upload.singleClick(this)
        friend_ad_go_data_ll.singleClick(this)
        btn_create_advertising.singleClick(this)
        ll_balance.singleClick(this)
        ll_create_active.singleClick(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just once, so the status, balance and count refresh after
        // returning from the upload or create screens. The code does not depend on the order in
        // which the replies arrive.
        presenter.checkUploadQualificationStateP(this)
        presenter.getShopBalanceP(this)
        presenter.countShopAdP(this)
    }


    override fun createPresenter(): AdvertisementPresenter = AdvertisementPresenter()

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        super.initViewInstanceState(savedInstanceState)
    }

    override fun initIntentData(intent: Intent) {
    }

    override fun initLayoutView(): Int = R.layout.activity_friend_advertisement

    override fun onClick(v: View?) {

        // A null view or an unlisted id matches no branch and does nothing.
        when (v?.id) {
            //创建广告
            R.id.btn_create_advertising  -> {
                startActivity<CreatAdvertisingActivity>()
            }
            //余额明细
            R.id.ll_balance -> {
                startActivity<BalanceDataActivity>()
            }
            //广告数量 广告数据
            R.id.friend_ad_go_data_ll,
            //广告明细
            R.id.ll_create_active         -> {
                startActivity<AdvertisementDataActivity>()
            }

            //上传资质
            R.id.friend_ad_upload -> {
                // Passes whatever isState holds at tap time. For example, tapping after a "2"
                // reply sends state 3.
                startActivity<UploadQualificationsActivity>(
                        "state" to isState)
            }
        }
    }

    override fun checkUploadQualificationStateV(str: String) {

        // Codes are handled in pairs that share one UI setup. Only "2" and "5" enable the create
        // button. "1" and "4" disable the upload button while review is pending. An unknown or
        // empty code falls to else, which sets the same UI as "0".
        when (str) {
            "0" -> {
                isState = 0
                friend_ad_upload.visibility = View.VISIBLE
                friend_ad_holder.visibility = View.VISIBLE
                friend_ad_upload.isEnabled = true
                btn_create_advertising.isEnabled = false
                friend_ad_upload.text = ("上传资质")
                tv_audit.text = "资质审核通过后即可创建朋友圈广告"
            }

            "1", "4" -> { //待审核,重新上传等待审核
                isState = 0
                friend_ad_upload.visibility = View.VISIBLE
                friend_ad_holder.visibility = View.VISIBLE
                friend_ad_upload.isEnabled = false
                friend_ad_upload.text = ("上传资质")
                btn_create_advertising.isEnabled = false
                tv_audit.text = "资质审核中，通过后即可创建朋友圈广告"
            }
            "2", "5" -> { //审核通过
                isState = 3
                friend_ad_upload.visibility = View.VISIBLE
                friend_ad_upload.isEnabled = true
                friend_ad_upload.text = ("查看资质")
                friend_ad_holder.visibility = View.VISIBLE
                btn_create_advertising.isEnabled = true
                tv_audit.text = "资质审核通过，可创建朋友圈广告"
            }
            "3", "6" -> {//审核失败 重新上传
                isState = 0
                friend_ad_upload.visibility = View.VISIBLE
                friend_ad_holder.visibility = View.VISIBLE
                friend_ad_upload.isEnabled = true
                friend_ad_upload.text = "重新上传"
                btn_create_advertising.isEnabled = false
                tv_audit.text = "审核失败，请重新上传资质"
            }

            else -> {
                isState = 0
                friend_ad_upload.visibility = View.VISIBLE
                friend_ad_holder.visibility = View.VISIBLE
                friend_ad_upload.isEnabled = true
                btn_create_advertising.isEnabled = false
                friend_ad_upload.text = "上传资质"
                tv_audit.text = "资质审核通过后即可创建朋友圈广告"
            }
        }
    }

    override fun getShopBalanceV(str: String) {
        // Displays the presenter's string unchanged, with no formatting or parsing here.
        friend_ad_balance.text = str
    }

    override fun showToast(msg: String) {
        ToastUtil.Toast_ShortUtil(this, msg)
    }

    override fun countShopAdV(str: String) {
        // Like the balance, the count string is shown exactly as received.
        friend_ad_amount.text = str
    }
}
