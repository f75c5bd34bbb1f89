package com.mitario.takeout.ui.activity.setting

import android.view.View

import com.torsavan.provider.ui.DialogManagerUtils

/**
 * Opens the business tips popup and stores the entered text on the activity.
 */
class BusinessTipsClickListener(private val activity: BusinessSetupActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Each reopen hands the popup the last value the callback stored in tipsValue.
        DialogManagerUtils.getInstance().showBusinessTipsPop(activity, { activity.tipsValue = it }, activity.tipsValue) { }
    }
}
