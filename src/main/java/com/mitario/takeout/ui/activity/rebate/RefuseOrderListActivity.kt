/*
 * Shows the shop's refund orders in pages of 20 and lets staff reject or accept each refund.
 * Refresh resets pageIndex to 1 and load-more advances it; both go through loadData, and the
 * presenter answers in queryRefundOrderV, which hands the rows to setListData. Rejecting sends
 * orderRefundP at once. Accepting first stores the row in bean and asks shopBalanceIsFullP, and
 * the refund is sent only from shopBalanceIsFullV after the confirm dialog. Every refund answer
 * arrives in orderRefundV, which shows a toast and reloads the list.
 */
package com.mitario.takeout.ui.activity.rebate

import android.content.Intent

import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.RefundOrderBean
import com.mitario.takeout.mvp.presell.PresellPresenter
import com.mitario.takeout.mvp.presell.PresellView
import com.mitario.takeout.ui.adapter.AdapterRefuseOrder

class RefuseOrderListActivity : BaseListMvpActivity<PresellView, PresellPresenter, RefundOrderBean, BaseViewHolder>(),
        PresellView {

    /**
     * Holds the order whose accept button was tapped last. shopBalanceIsFullV reads it when the
     * balance answer arrives, so it must be assigned before shopBalanceIsFullP is called.
     */
    var bean = RefundOrderBean()
    override fun initAdapter(): BaseQuickAdapter<RefundOrderBean, BaseViewHolder> {
        return AdapterRefuseOrder()
    }

    override fun getRefreshData() {
        pageIndex = 1
        loadData()
    }

    override fun getLoadMoreData() {
        // The page advances before the request, so after the first load of page 1 the first
        // load-more asks for page 2.
        pageIndex++
        loadData()
    }

    override fun createPresenter(): PresellPresenter {
        return PresellPresenter()
    }
    /**
     * All request values are strings. The page size is fixed at "20", and the current page comes
     * from pageIndex.
     */
    fun loadData(){
        var map: HashMap<String, String> = HashMap()
        map["pageSize"] = "20"
        map["pageCurrent"] = pageIndex.toString()
        presenter.queryRefundOrderP(this, map)
    }

    override fun initView() {
        super.initView()
        // Child-click events fire only for registered view ids, so both buttons are registered
        // before the listener is set.
        mAdapter?.addChildClickViewIds(R.id.tv_disagree)
        mAdapter?.addChildClickViewIds(R.id.tv_deal)
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as RefundOrderBean
            when (view.id) {
                R.id.tv_disagree -> {
                    // The reject path skips the balance check and sends refund "false" with the
                    // amount the customer paid.
                    var map: HashMap<String, String> = HashMap()
                    map["amount"] = item.userPayAmount.toString()
                    map["orderId"] = item.orderId.toString()
                    map["refund"] = "false"
                    presenter.orderRefundP(this, map)
                }

                R.id.tv_deal -> {
                    bean = item
                    var map: HashMap<String, String> = HashMap()
                    map["orderId"] = item.orderId.toString()
                    presenter.shopBalanceIsFullP(this, map)
                }
            }

        }


        // The first load starts only after the adapter clicks are wired.
        autoRefresh()
    }

    override fun queryRefundOrderV(mList: MutableList<RefundOrderBean>?) {
        setListData(mList)
    }

    /**
     * Only the exact string "1" leads to the confirm dialog. Any other value, including an empty
     * one, shows the insufficient-balance notice.
     */
    override fun shopBalanceIsFullV(str: String){

        // "1" means the shop balance is enough to refund
        if (str == "1"){
            DialogManagerUtils.getInstance().showDealTipContentAHintPop(this, "同意退款后顾客已付的金额将会原路\n返回，确认退款？", "", {
                var map: HashMap<String, String> = HashMap()
                map["amount"] = bean.userPayAmount.toString()
                map["orderId"] = bean.orderId.toString()
                // true.toString() gives "true", the counterpart of the "false" string sent on
                // reject.
                map["refund"] = true.toString()
                presenter.orderRefundP(this, map)
            }, {}, null, "确认", null, 0)

        }else{
            DialogManagerUtils.getInstance().showTipContentOnePopNew(this, "账户余额不足无法给用户退款", {

            }, null, "确定", null)

        }
    }

    override fun orderRefundV(str: String) {
        showToast(str)
        // The list reloads after every refund answer, whether the refund was accepted or rejected.
        autoRefresh()
    }

    override fun initIntentData(intent: Intent) {
    }

    override fun initLayoutView(): Int = R.layout.activity_refuse_order_list
}
