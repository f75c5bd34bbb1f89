/*
 * Shows introduction sections of the layout according to the activeType extra on the launching
 * intent. initIntentData stores the extra, using the field's current value 0 as the default.
 * initView then reads that value to make rows visible; any other value leaves the layout as
 * inflated.
 */
package com.mitario.takeout.ui.activity.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import client.xiudian_overseas.base.ui.BaseActivity

import com.mitario.takeout.R

import kotlinx.android.synthetic.main.activity_introduce_active.*

class ActiveIntroduceActivity : BaseActivity() {
    // Stays 0 when the intent carries no activeType extra, and no branch below handles 0.
    var activeType = 0

    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }

    override fun initLayoutView(): Int {
        return R.layout.activity_introduce_active
    }

    override fun initIntentData(intent: Intent) {
        activeType = intent.getIntExtra("activeType", activeType)
    }

    override fun initView() {
        // Type 1 shows two rows, types 2 and 4 one row each; type 3 and any other value have no
        // branch.
        when (activeType) {
            1 -> {
                ll_active_1_1.visibility = View.VISIBLE
                ll_active_1_2.visibility = View.VISIBLE
            }
            2 -> {
                ll_active_2_1.visibility = View.VISIBLE
            }
            4 -> {
                ll_active_4_1.visibility = View.VISIBLE
            }
        }
    }
}
