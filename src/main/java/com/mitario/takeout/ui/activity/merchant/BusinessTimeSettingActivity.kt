/*
 * Lets a merchant view and change the shop's first opening and closing time, either by picking two
 * times in a bottom popup or by tapping one preset from a two-column grid. On start, initView asks
 * the presenter for the current settings. getMerchantSettingInfoV then shows them and only
 * afterwards asks for the presets, so queryQuickBusinessTimeV can compare presets against the
 * times already on screen. Saving converts both labels with TimeManagerUtil.getSecond and sends
 * them through shopBasicInfoAddP. The screen closes once shopBasicInfoAddV reports success.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.CheckBox

import androidx.recyclerview.widget.GridLayoutManager

import client.xiudian_overseas.base.ext.butCanOnClic
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TimeManagerUtil

import com.torsavan.provider.been.http.merchant.BaseShopInfoHttpBeen
import com.mitario.takeout.R
import com.mitario.takeout.been.json.setting.MerchantSettingBean
import com.mitario.takeout.been.json.setting.QuickBusinessTimeBean
import com.mitario.takeout.mvp.setting.SettingPresenter
import com.mitario.takeout.mvp.setting.SettingView
import com.mitario.takeout.ui.adapter.setting.AdapterQuikeBusinessTime
import com.mitario.takeout.ui.dialog.StartAndEndTimePopup

import kotlinx.android.synthetic.main.activity_business_time_setting.*

class BusinessTimeSettingActivity : BaseMvpActivity<SettingView, SettingPresenter>(), SettingView {

    private val ckList = ArrayList<CheckBox>()

    private var startAndEndTimePopup: StartAndEndTimePopup? = null

    private var timeList: List<String>? = ArrayList()

    private var mAdapter: AdapterQuikeBusinessTime? = null


    override fun initView() {

        // The confirm button starts disabled; butCanOnClic is called once with each label first,
        // passing the other label and btSure.
        btSure.isEnabled = false

        butCanOnClic(tv_start_time, tv_end_time, btSure)

        butCanOnClic(tv_end_time, tv_start_time, btSure)

        // The labels are read at click time, so whichever was set last wins: popup, preset or
        // loaded settings.
        btSure.setOnClickListener {
            val shopInfo = BaseShopInfoHttpBeen()

            shopInfo.firstStart = TimeManagerUtil.getSecond(tv_start_time.text.toString().trim())

            shopInfo.firstEnd = TimeManagerUtil.getSecond(tv_end_time.text.toString().trim())

            presenter.shopBasicInfoAddP(this, shopInfo)
        }

        tv_start_time.setOnClickListener {
            choiceTime()
        }

        tv_end_time.setOnClickListener {
            choiceTime()
        }

        // 适配器
        mAdapter =  AdapterQuikeBusinessTime()

        rvQuickTime.layoutManager = GridLayoutManager(this, 2)

        rvQuickTime.adapter = mAdapter

        mAdapter?.setOnItemClickListener { adapter, view, position ->

            @Suppress("UNCHECKED_CAST")
            val data = adapter.data as MutableList<QuickBusinessTimeBean>

            // Clearing cs on every item before setting it on the tapped one leaves exactly one
            // item with cs set.
            data.forEach { quickBusinessTimeBean ->
                quickBusinessTimeBean.cs = false
            }

            data[position].cs = true

            // A preset with an empty or null time leaves that label as it was, so only one label
            // may change.
            if(!data[position].startTime.isNullOrEmpty()){

                tv_start_time.text = TimeManagerUtil.getSecond(data[position].startTime!!,false)
            }

            if(!data[position].endTime.isNullOrEmpty()){

               tv_end_time.text = TimeManagerUtil.getSecond(data[position].endTime!!,false)
            }

            mAdapter?.notifyDataSetChanged()
        }

        // Starts the load chain; presets are requested only from getMerchantSettingInfoV, never
        // from here.
        presenter.getMerchantSettingInfoP(this)

    }

    override fun initIntentData(intent: Intent) {
    }

    override fun createPresenter(): SettingPresenter {
        return SettingPresenter()
    }


    override fun initLayoutView(): Int {
        return R.layout.activity_business_time_setting
    }

    // 选择时间
    private fun choiceTime() {
        // One popup is built lazily and kept; later taps only reshow it if it is not already
        // showing.
        if (startAndEndTimePopup == null) {
            startAndEndTimePopup =
                StartAndEndTimePopup(this, View.OnClickListener { v: View ->
                    if (v.id == R.id.btConfirm) {
                        //获取用户选择的时间
                        timeList = startAndEndTimePopup?.getdata()
                        // Equal start and end times return before dismiss, so the popup stays open
                        // for another choice.
                        if (timeList!![0] == timeList!![1]) {
                            showToast("开始时间不能等于结束时间")
                            return@OnClickListener
                        }
                        //设置显示文字
                        if (timeList != null && timeList!!.size == 2) {

                            tv_start_time.text = timeList!![0]

                            tv_end_time.text = timeList!![1]

                        }
                    }
                    // Runs for any click the listener receives that is not rejected above,
                    // including ones not on btConfirm, so those close the popup without changing
                    // the labels.
                    startAndEndTimePopup?.dismiss()
                })

            //显示窗口
            startAndEndTimePopup?.showAtLocation(ll_main, Gravity.BOTTOM, 0, 0)
        } else {
            if (!startAndEndTimePopup?.isShowing!!) {
                startAndEndTimePopup?.showAtLocation(ll_main, Gravity.BOTTOM, 0, 0)
            }
        }
    }


    override fun getMerchantSettingInfoV(merchantSettingBean: MerchantSettingBean) {

        // Each label is set only when its value is non-empty, so a missing field keeps the label's
        // current text.
        if(!merchantSettingBean.firstStart.isNullOrEmpty()) {
            tv_start_time.text = TimeManagerUtil.getSecond(merchantSettingBean.firstStart?:"",false)
        }

        if (!merchantSettingBean.firstEnd.isNullOrEmpty()) {

            tv_end_time.text = TimeManagerUtil.getSecond(merchantSettingBean.firstEnd?:"",false)

        }

        //查询快捷运营时间
        presenter.queryQuickBusinessTimeP(this)
    }


    override fun shopBasicInfoAddV() {
        showToast("保存成功")
        // Closing right after the success toast ends the screen; nothing is reloaded.
        finish()
    }

    //快捷运营
    override fun queryQuickBusinessTimeV(mutableList: MutableList<QuickBusinessTimeBean>) {
        // Presets are marked only when both labels have text. A preset is marked when its stored
        // times equal the labels converted back with getSecond(..., true).
        if(tv_start_time.text.toString().trim().isNotEmpty()&&tv_end_time.text.toString().trim().isNotEmpty()) {

            mutableList.forEach { quickBusinessTimeBean ->
                if (quickBusinessTimeBean.startTime == TimeManagerUtil.getSecond(tv_start_time.text.toString().trim(),true) && quickBusinessTimeBean.endTime == TimeManagerUtil.getSecond(
                        tv_end_time.text.toString().trim(),true)
                ){
                    quickBusinessTimeBean.cs = true

                }
            }

        }
        // The list is handed over even when nothing matched, so the grid always shows every preset
        // returned.
        mAdapter?.setList(mutableList)
        mAdapter?.notifyDataSetChanged()


    }



}
