/*
 * Lets a merchant choose one of three ways to open for business, each launching a settings screen
 * for a result under request code 10000 with an "Estimate" extra that marks the choice;
 * BaseMvpActivity gets the layout from initLayoutView and the presenter from createPresenter.
 */
package com.mitario.takeout.ui.activity.merchant.open_status

import android.content.Intent
import android.widget.LinearLayout
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import com.mitario.takeout.R
import com.mitario.takeout.mvp.merchant.MerchantPresenter
import com.mitario.takeout.mvp.merchant.MerchantView
import com.mitario.takeout.ui.activity.merchant.MealSettingActivity
import com.mitario.takeout.ui.activity.setting.DistributionSettingActivity
import org.jetbrains.anko.startActivityForResult

class OpenBusinessActivity : BaseMvpActivity<MerchantView, MerchantPresenter>(), MerchantView {
    override fun initView() {
        findViewById<LinearLayout>(R.id.llOpenInShop)
                .setOnClickListener {
                    // Anko turns each pair into an intent extra, so the meal screen receives
                    // mealType 1 and Estimate 4.
                    startActivityForResult<MealSettingActivity>(10000, "mealType" to 1,
                            "Estimate" to 4)
                }

        findViewById<LinearLayout>(R.id.llOpenTakeOut)
                .setOnClickListener {
                    // Same target and request code as the combined option, so only Estimate 1
                    // versus 5 tells the two launches apart.
                    startActivityForResult<DistributionSettingActivity>(
                            10000,
                            "Estimate" to 1)
                }

        findViewById<LinearLayout>(R.id.llOpenBoth)
                .setOnClickListener {
                    startActivityForResult<DistributionSettingActivity>(
                            10000, "Estimate" to 5)
                }
    }

    override fun initLayoutView(): Int = R.layout.activity_open_business
    override fun createPresenter(): MerchantPresenter = MerchantPresenter()

    override fun initIntentData(intent: Intent) {

    }
}
