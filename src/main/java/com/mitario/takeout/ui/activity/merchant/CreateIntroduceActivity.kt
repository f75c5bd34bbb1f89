/*
 * Screen that inflates the merchant self-introduction layout and reads an optional integer "type"
 * extra; view setup and saved-state handling do nothing.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent
import android.os.Bundle
import client.xiudian_overseas.base.ui.BaseActivity
import com.mitario.takeout.R

//商家自我介绍
class CreateIntroduceActivity : BaseActivity() {
    var type = 0

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("type")) {
            // Without the extra, type keeps its default of 0.
            type = intent.getIntExtra("type", 0)
        }
    }

    override fun initView() {
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_create_introduce
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }
}
