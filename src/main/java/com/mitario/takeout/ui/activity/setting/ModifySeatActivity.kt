/*
 * Shows the activity_modify_seat layout with a SettingPresenter attached. It reads no intent data,
 * sets up no views and overrides no SettingView callbacks, so the screen does nothing beyond its
 * static layout.
 */
package com.mitario.takeout.ui.activity.setting

import android.content.Intent

import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.mitario.takeout.R
import com.mitario.takeout.mvp.setting.SettingPresenter
import com.mitario.takeout.mvp.setting.SettingView

class ModifySeatActivity : BaseMvpActivity<SettingView, SettingPresenter>(), SettingView {
    override fun createPresenter() = SettingPresenter()

    override fun initLayoutView(): Int {
        return R.layout.activity_modify_seat
    }

    override fun initIntentData(intent: Intent) {

    }

    override fun initView() {

    }


}
