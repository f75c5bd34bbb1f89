/*
 * Shows a merchant's coupon activities in a list that can be filtered by status through a
 * drop-down popup. Each load calls MerchantPresenter.activityAllP with the fixed type "3" and the
 * current status. The presenter answers through activityAllV, which keeps only entries that carry
 * ticket info and passes them to the base list. Row edit buttons open AddCouponActivity with
 * request code 10008, and row delete buttons ask for confirmation before calling removeByIdsP.
 * Both a successful delete and a return carrying that request code reload the list. curStatus is
 * the shared state that every load reads.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent
import android.view.View

import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.been.http.TicketRemoveHttpBean
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.TicketListBean
import com.mitario.takeout.been.json.active.ActivityAllBean
import com.mitario.takeout.mvp.merchant.MerchantPresenter
import com.mitario.takeout.mvp.merchant.MerchantView
import com.mitario.takeout.ui.activity.activity.ActiveIntroduceActivity
import com.mitario.takeout.ui.adapter.AdapterCoupon
import com.mitario.takeout.ui.dialog.ProductDiscountStatusPopup

import kotlinx.android.synthetic.main.activity_coupon.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class CouponActivity :
        BaseListMvpActivity<MerchantView, MerchantPresenter, ActivityAllBean,
                BaseViewHolder>(), MerchantView {
    //状态
    var rebateGoodsStatusPop: ProductDiscountStatusPopup? = null
    /**
     * Becomes empty when tv_status_0 is picked, and "3", "1" or "2" for the other three rows.
     */
    var curStatus: String? = ""

    override fun initAdapter(): BaseQuickAdapter<ActivityAllBean, BaseViewHolder> {
        return AdapterCoupon()
    }

    /**
     * Refresh only reloads, because loadData has no page argument.
     */
    override fun getRefreshData() {
        loadData()
    }

    override fun initView() {
        super.initView()

        nb_coupon_title.setINavRightOnClick {
            startActivity<ActiveIntroduceActivity>("activeType" to 2)
        }
        frame_loading?.setEmptyText("暂无优惠券活动")
        ll_state_lab.setOnClickListener {
            // A later tap reopens the existing popup only when it is not already showing, so it is
            // never shown twice.
            if (rebateGoodsStatusPop == null) {
                rebateGoodsStatusPop =
                        ProductDiscountStatusPopup(this, View.OnClickListener { view ->
                            when (view.id) {
                                // Each option sets the label and curStatus before autoRefresh, so
                                // the reload reads the new filter.
                                R.id.tv_status_0 -> {
                                    tv_status.text = "全部状态"
                                    curStatus = ""
                                    autoRefresh()
                                }

                                R.id.tv_status_1 -> {
                                    tv_status.text = "进行中"
                                    curStatus = "3"
                                    autoRefresh()
                                }

                                R.id.tv_status_2 -> {
                                    tv_status.text = "未开始"
                                    curStatus = "1"
                                    autoRefresh()
                                }

                                R.id.tv_status_3 -> {
                                    tv_status.text = "已结束"
                                    curStatus = "2"
                                    autoRefresh()
                                }
                            }
                            // The popup is dismissed after any click, including ids that match
                            // none of the four rows.
                            rebateGoodsStatusPop?.dismiss()
                        })
                // Marks the current choice in the popup, and passes an empty string when curStatus
                // is null.
                rebateGoodsStatusPop?.choicestatus(curStatus ?: "")
                rebateGoodsStatusPop?.showAsDropDown(ll_state_lab)
            } else {
                if (rebateGoodsStatusPop?.isShowing == false) {
                    rebateGoodsStatusPop?.choicestatus(curStatus ?: "")
                    rebateGoodsStatusPop?.showAsDropDown(ll_state_lab)
                }
            }
        }
        // The child click listener only receives taps on view ids registered here.
        mAdapter?.addChildClickViewIds(R.id.item_coupon_edit)
        mAdapter?.addChildClickViewIds(R.id.item_coupon_remove)
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position] as ActivityAllBean
            when (view.id) {
                R.id.item_coupon_edit -> {
                    // 10008 is the request code that onActivityResult checks before reloading.
                    startActivityForResult<AddCouponActivity>(10008,
                            "activityAllBean" to bean.toCenterActivityBean())
                }

                R.id.item_coupon_remove -> {
                    DialogManagerUtils.getInstance()
                            .showTipResultPop(this, "确定删除优惠券么？", {
                                val removeBean = TicketRemoveHttpBean()
                                val list = java.util.ArrayList<String>()
                                // A row without ticket info sends an empty string as its id.
                                list.add(bean.marketingTicketInfo?.id ?: "")
                                removeBean.ids = list
                                presenter.removeByIdsP(this@CouponActivity, removeBean)
                            }, {}
                            )
                }
            }

        }
        tv_add_coupon.setOnClickListener {
            startActivityForResult<AddCouponActivity>(10008)
        }
        autoRefresh()
    }

    override fun getLoadMoreData() {

    }

    override fun initIntentData(intent: Intent) {
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_coupon
    }

    private fun loadData() {
        // The type argument is always "3", and the status is sent as text.
        presenter.activityAllP(this, "3", curStatus.toString())
    }

    /**
     * Clears the adapter's data, then keeps entries whose marketingTicketInfo is non-null. For
     * example, 5 entries with 2 missing ticket info give 3 rows. Load-more is turned off after
     * every result.
     */
    override fun activityAllV(activeList: MutableList<ActivityAllBean>) {
        mAdapter?.data?.clear()
        val fullActivities = ArrayList<ActivityAllBean>()
        for (activity: ActivityAllBean in activeList) {
            if (activity.marketingTicketInfo != null) {
                fullActivities.add(activity)
            }
        }
        setListData(fullActivities)
        mRefresh?.setEnableLoadMore(false)
    }

    /**
     * The add button starts visible. When curStatus is "1", every record is flagged invalid, and
     * the button is hidden only if records has size 0. A null records list leaves the button
     * visible.
     */
    override fun queryMarketByStateV(ticketListBean: TicketListBean) {
        tv_add_coupon.visibility = View.VISIBLE
        if (curStatus == "1"){
            ticketListBean.records?.forEach {
                it.isInvalid = true
            }
            if (ticketListBean.records?.size == 0){
                tv_add_coupon.visibility = View.GONE
            }else{
                tv_add_coupon.visibility = View.VISIBLE
            }
        }
        // The adapter's data is cleared only for the first page.
        if (pageIndex == 1) {
            mAdapter?.data?.clear()
        }
    }

    /**
     * After a successful delete, a toast is shown and the list reloads with the current filter.
     */
    override fun removeByIdsV() {
        showToast("删除成功")
        autoRefresh()
    }

    override fun createPresenter(): MerchantPresenter {
        return MerchantPresenter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reload the list after returning from the add/edit coupon screen
        if (requestCode == 10008) {
            // autoRefresh is posted to the UI thread, and this happens for any resultCode.
            GlobalScope.launch {
                runOnUiThread {
                    autoRefresh()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
