/*
 * Shows one advertisement's details and its metrics for a chosen period. The ad id comes from the
 * launching intent. initView requests both the detail and the metrics for the current period
 * through the presenter, whose callbacks getAdAPPDetailV and getAdDataByTypeV fill the views. The
 * period buttons change position and request only the metrics again. The mobile entry opens
 * UserMobileActivity for the same id.
 */
package com.mitario.takeout.ui.activity.advertisement

import android.content.Intent
import android.os.Bundle
import android.view.View

import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TimeManagerUtil

import com.mitario.takeout.R
import com.mitario.takeout.been.AdDetailedInfoBean
import com.mitario.takeout.been.AdNumberBean
import com.mitario.takeout.mvp.advertisement.AdvertisementInter
import com.mitario.takeout.mvp.advertisement.AdvertisementPresenter
import com.mitario.takeout.util.singleClick

import kotlinx.android.synthetic.main.activity_advertisement_detail.*
import org.jetbrains.anko.startActivity

class AdvertisementDetailActivity : BaseMvpActivity<AdvertisementInter, AdvertisementPresenter>(), AdvertisementInter, View.OnClickListener {

    /**
     * Stays empty if the intent has no "id" extra, and every request then sends an empty adId.
     */
    var id = ""
    /**
     * Period code sent as "type": "0" for cumulative, "1" for yesterday and "2" for today. It
     * starts on cumulative.
     */
    var position = "0"
    var info = AdDetailedInfoBean()

    override fun initView() {
        advertisement_detail_mobile.singleClick(this)
        advertisement_detail_rb_cumulative.singleClick(this)
        advertisement_detail_rb_yesterday.singleClick(this)
        advertisement_detail_rb_today.singleClick(this)
        loadData()
    }

    /**
     * Reads id, so it relies on initIntentData having already run.
     */
    private fun loadData() {
        val data = HashMap<String, String>()
        data["adId"] = id

        // The detail request is made before "type" is put into this same map. The metrics request
        // below then gets adId plus type.
        presenter.getAdAPPDetailP(this, data)

        data["type"] = position
        presenter.getAdDataByTypeP(this, data)
    }

    override fun initLayoutView(): Int = R.layout.activity_advertisement_detail

    /**
     * Keeps id unchanged when the extra is absent.
     */
    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("id"))
            id = intent.getStringExtra("id").toString()
    }

    override fun createPresenter(): AdvertisementPresenter {
        return AdvertisementPresenter()
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        super.initViewInstanceState(savedInstanceState)
    }

    override fun getAdAPPDetailV(bean: AdDetailedInfoBean) {
        info = bean
        advertisement_data_item_title.text = info.adTitle.toString()
        // Status comes from verifyState. An unlisted value leaves the label's text as it was. Only
        // the unpaid and rejected cases recolor the label.
        when (info.verifyState) {
            "0" -> {
                advertisement_data_item_status.text = "未支付"
                advertisement_data_item_status.setTextColor(resources.getColor(R.color.vip_de))
            }
            "1", "2", "3", "5" -> {
                advertisement_data_item_status.text = "审核中"
            }
            "4", "7" -> {
                advertisement_data_item_status.text = "已驳回"
                advertisement_data_item_status_hint.visibility = View.VISIBLE
                advertisement_data_item_status_hint.text = info.rejectMessage.toString()
                advertisement_data_item_status.setTextColor(resources.getColor(R.color.vip_de))
            }
            "6" -> {
                advertisement_data_item_status.text = "已审核"
                // For "6", showState "1" or "2" replaces the approved label. Any other showState
                // keeps it.
                if (info.showState == "1") {
                    advertisement_data_item_status.text = "投放中"
                } else if (info.showState == "2") {
                    advertisement_data_item_status.text = "已结束"
                }
            }
            else -> {
            }
        }
        // activeState values outside 1 to 6 leave the activity label unchanged.
        when (info.activeState) {
            1 -> advertisement_detail_activity.text = "折扣商品"
            2 -> advertisement_detail_activity.text = "优惠券"
            3 -> advertisement_detail_activity.text = "满赠活动"
            4 -> advertisement_detail_activity.text = "新客立减"
            5 -> advertisement_detail_activity.text = "会员积分"
            6 -> advertisement_detail_activity.text = "满件减/折扣"
        }
        // Any nonzero adModel, not just 1, selects the system-gift label. Only 0 selects the paid
        // label.
        if (info.adModel != 0) {
            advertisement_detail_mode.text = "系统赠送"
        } else {
            advertisement_detail_mode.text = "付费模式"
        }
        // A null start or end time is formatted as 0 rather than skipped.
        advertisement_detail_show_time.text = "${TimeManagerUtil.getTimeHHMM(info.onlineTimeStar ?: 0)}至${TimeManagerUtil.getTimeHHMM(info.onlineTimeEnd ?: 0)}"
        advertisement_detail_create_time.text = info.createTime.toString()
        advertisement_detail_pre_online_time.text = info.onlineDate.toString()
        tv_phone.text = "${info.totalPhone}个"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.advertisement_detail_rb_cumulative -> {
                position = "0"
                loadDataAdNum()
            }
            R.id.advertisement_detail_rb_today -> {
                position = "2"
                loadDataAdNum()
            }
            R.id.advertisement_detail_rb_yesterday -> {
                position = "1"
                loadDataAdNum()
            }
            // Passes the same "id" extra key that initIntentData reads here.
            R.id.advertisement_detail_mobile -> {
                startActivity<UserMobileActivity>("id" to id)
            }
        }
    }

    /**
     * Same request as the second half of loadData, but with a fresh map holding the current
     * position.
     */
    fun loadDataAdNum() {
        val data = HashMap<String, String>()
        data["adId"] = id
        data["type"] = position
        presenter.getAdDataByTypeP(this, data)
    }

    /**
     * Each callback overwrites all six metric fields, so the views always show the latest period
     * requested.
     */
    override fun getAdDataByTypeV(bean: AdNumberBean) {
        super.getAdDataByTypeV(bean)
        advertisement_detail_spend.text = bean.costAmount.toString()
        advertisement_detail_watch.text = bean.viewTimes.toString()
        advertisement_detail_coupon_number.text = bean.couponReceiveTimes.toString()
        advertisement_detail_coupon_cost.text = bean.couponCostAmount.toString()
        advertisement_detail_clue.text = bean.cluesCollectTimes.toString()
        advertisement_detail_clue_value.text = bean.cluesCollectCostAmount.toString()
    }

}
