/*
 * Shows a menu of ten rows, and each row opens one of five statistics or details screens. The
 * first five rows open their targets with no extras. The "in shop" rows open the same five screens
 * with the extra financial_type set to "2", so each target screen receives the same value.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import client.xiudian_overseas.base.ui.BaseActivity
import com.mitario.takeout.R
import org.jetbrains.anko.startActivity

class FinancialOverviewActivity : BaseActivity(){
    override fun initView() {
        // Every row sets one click listener on a LinearLayout in activity_financial_overview; a
        // missing id would throw when the layout is bound.
        findViewById<LinearLayout>(R.id.ll_revenue_statistics).setOnClickListener {
            startActivity<RevenueStatisticsActivity>()
        }
        findViewById<LinearLayout>(R.id.ll_product_statistics).setOnClickListener {
            startActivity<TakeOutFinacialActivity>()
        }
        findViewById<LinearLayout>(R.id.ll_account_statistics).setOnClickListener {
            startActivity<AccountStatisticsActivity>()
        }
        findViewById<LinearLayout>(R.id.ll_account_details).setOnClickListener {
            startActivity<AccountDetailsActivity>()
        }
        findViewById<LinearLayout>(R.id.ll_distribution_statistics).setOnClickListener {
            startActivity<DistributionStatisticsActivity>()
        }
        // Same target as the revenue row above, told apart only by the financial_type extra.
        findViewById<LinearLayout>(R.id.ll_in_shop_revenue_statistics).setOnClickListener {
            startActivity<RevenueStatisticsActivity>("financial_type" to "2")
        }
        findViewById<LinearLayout>(R.id.ll_in_shop_product_statistics).setOnClickListener {
            startActivity<TakeOutFinacialActivity>("financial_type" to "2")
        }
        findViewById<LinearLayout>(R.id.ll_in_shop_account_statistics).setOnClickListener {
            startActivity<AccountStatisticsActivity>("financial_type" to "2")
        }
        findViewById<LinearLayout>(R.id.ll_in_shop_account_details).setOnClickListener {
            startActivity<AccountDetailsActivity>("financial_type" to "2")
        }
        findViewById<LinearLayout>(R.id.ll_in_shop_distribution_statistics).setOnClickListener {
            startActivity<DistributionStatisticsActivity>("financial_type" to "2")
        }
    }

    /**
     * No extras are read, so every launch shows the same fixed menu.
     */
    override fun initIntentData(intent: Intent) {

    }

    /**
     * Nothing is restored, because the screen has no state besides its listeners, and initView
     * sets those again each time.
     */
    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }

    override fun initLayoutView(): Int {
        return R.layout.activity_financial_overview
    }
}
