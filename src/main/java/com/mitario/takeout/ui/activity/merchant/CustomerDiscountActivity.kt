/*
 * Shows the merchant's current new-customer discount activity and lets the merchant edit or delete
 * it. Each resume, and each return from a started activity, asks the presenter for the activity
 * list with "2". The presenter answers through activityAllV, which fills the card from the entry
 * carrying newCustomerDiscountInfo and stores that entry in active. The edit and delete actions
 * read the stored entry, and both an empty list and a successful delete hand over to
 * ActiveUserDetailsActivity and close this screen.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent

import client.xiudian_overseas.base.ext.s2ms
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TimeManagerUtil

import com.torsavan.provider.been.http.NewCustomerHttpBean
import com.mitario.takeout.R
import com.mitario.takeout.been.json.active.ActivityAllBean
import com.mitario.takeout.mvp.merchant.MerchantPresenter
import com.mitario.takeout.mvp.merchant.MerchantView
import com.mitario.takeout.ui.activity.activity.ActiveIntroduceActivity

import kotlinx.android.synthetic.main.activity_customer_discount.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class CustomerDiscountActivity : BaseMvpActivity<MerchantView, MerchantPresenter>(),
    MerchantView {

    /**
     * Set only by activityAllV and stays null until an entry with newCustomerDiscountInfo arrives,
     * so before that the edit action passes null and the delete action sends a null id.
     */
    private var active: ActivityAllBean? = null

    override fun initView() {

        nb_active_user_details.setINavRightOnClick {
            // The right navigation action opens the introduction screen with activeType 4.
            startActivity<ActiveIntroduceActivity>("activeType" to 4)
        }

        btCommon.setOnClickListener { onBackPressed() }
        tv_edit_discount_product.setOnClickListener {
            // Opens the editor with the stored entry converted through toCenterActivityBean;
            // request code 10000 is not checked when the result comes back.
            startActivityForResult<ActiveUserDetailsActivity>(
                10000, "active" to active?.toCenterActivityBean()
            )
        }

        tv_delete_discount_product.setOnClickListener {
            presenter.customerDiscountDeleteP(
                this,
                NewCustomerHttpBean(active?.activityId)
            )
        }

    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so changes made on other screens show when this one returns.
        loadData()
    }

    override fun createPresenter() = MerchantPresenter()

    override fun initIntentData(intent: Intent) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reloads whatever the requestCode or resultCode, before passing the result on to the base
        // class.
        loadData()
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun loadData() {
        presenter.activityAllP(this, "2")
    }

    override fun activityAllV(activeList: MutableList<ActivityAllBean>) {
        if (activeList.size > 0) {
            tvCustomerDiscountTips.text = "同一时段只可创建一个新客立减活动，您可以删除或修改已有活动"
            activeList.forEach { bean ->

                if (bean.newCustomerDiscountInfo != null) {
                    // If several entries carry discount info, each one overwrites the card and
                    // active, so the last one wins.
                    active = bean
                    tv_new_name.text = "新客立减${bean?.newCustomerDiscountInfo?.discount}元"
                    // Start and end times are parsed to Long with !!, converted by s2ms and
                    // formatted by TimeManagerUtil.getMD with YYMMDD_HHMM.
                    tv_discount_product_time.text =
                        "活动时间：${TimeManagerUtil.getMD(
                            s2ms(
                                bean?.newCustomerDiscountInfo?.startTime!!.toLong()
                            ),
                            TimeManagerUtil.YYMMDD_HHMM
                        )}至${TimeManagerUtil.getMD(
                            s2ms(bean?.newCustomerDiscountInfo?.endTime!!.toLong()),
                            TimeManagerUtil.YYMMDD_HHMM
                        )}"
                    // The in-progress icon is set first, so any activityState other than "1", "2"
                    // or "3" keeps it.
                    iv_active_status.setImageDrawable(resources.getDrawable(R.drawable.icon_having))
                    when (bean.activityState) {
                        "2" -> iv_active_status?.setImageDrawable(resources.getDrawable(R.drawable.icon_end))
                        "1" -> iv_active_status?.setImageDrawable(resources.getDrawable(R.drawable.icon_wait))
                        "3" -> iv_active_status?.setImageDrawable(resources.getDrawable(R.drawable.icon_having))
                    }
                }
            }
        } else {
            // With no activities there is nothing to show, so the editor opens without an entry
            // and this screen finishes.
            startActivityForResult<ActiveUserDetailsActivity>(
                10000
            )
            finish()
        }

    }

    override fun customerDiscountDeleteV() {
        // After a delete the record shown here is gone, so the editor opens without an entry and
        // this screen closes.
        startActivityForResult<ActiveUserDetailsActivity>(
            10000
        )
        showToast("删除成功")
        finish()
    }


    override fun initLayoutView() = R.layout.activity_customer_discount
}
