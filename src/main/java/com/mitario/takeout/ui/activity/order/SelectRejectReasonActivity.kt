/*
 * Lets a merchant pick one reason from a fixed list and send it for an order through the
 * presenter's shopRefundP call. The order id comes from the launching intent in initIntentData,
 * and initView fills a RecyclerView with four TabBean rows whose cs flag marks the chosen row. The
 * commit button packs the order id and the chosen row's name into a CancelOrderHttpBean for the
 * presenter. Of the OrderView callbacks, only shopRefundV has its own behaviour here: it shows a
 * toast and closes the screen, while the others forward to the interface's own implementation.
 */
package com.mitario.takeout.ui.activity.order

import android.content.Intent
import android.widget.Button

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.xiudian_overseas.base.been.BlutoothPrintBean
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.torsavan.provider.been.http.CancelOrderHttpBean
import com.torsavan.provider.been.http.OrderOtherCancleBean
import com.mitario.takeout.R
import com.mitario.takeout.been.IsAuthorizedBean
import com.mitario.takeout.been.json.FinanceCommissioBean
import com.mitario.takeout.been.json.IsFullAccountBean
import com.mitario.takeout.been.json.Order
import com.mitario.takeout.been.json.ShopOrderCountBean
import com.mitario.takeout.been.json.ShopOrderDetailDayListBean
import com.mitario.takeout.been.json.ShopOrderDetailListBean
import com.mitario.takeout.been.json.TabBean
import com.mitario.takeout.been.json.advance.AccountBean
import com.mitario.takeout.been.json.advance.CheckStoreFundBalanceBean
import com.mitario.takeout.been.json.advance.OrderTakeOtherCountBean
import com.mitario.takeout.been.json.advance.WarnBean
import com.mitario.takeout.been.json.order.OrderUnreadBean
import com.mitario.takeout.been.json.order.TakeAwayListBean
import com.mitario.takeout.been.json.order.TakeAwayOtherBean
import com.mitario.takeout.mvp.order.OrderPresenter
import com.mitario.takeout.mvp.order.OrderView
import com.mitario.takeout.ui.adapter.AdapterRejectReason

/**
 * Description:  商家驳回
 **/
class SelectRejectReasonActivity : BaseMvpActivity<OrderView, OrderPresenter>() ,OrderView {
    /**
     * Each override from here down to thirdOrderCountV only calls OrderView's implementation
     * through the qualified super call, so those results get the interface's behaviour on this
     * screen.
     */
    override fun acceptOrderV() {
        super<OrderView>.acceptOrderV()
    }

    override fun acceptOtherOrderV(str: String) {
        super<OrderView>.acceptOtherOrderV(str)
    }

    override fun appTakeAwayListV(takeAwayListBean: TakeAwayListBean) {
        super<OrderView>.appTakeAwayListV(takeAwayListBean)
    }

    override fun batchSendDeliverOrderV(str: String) {
        super<OrderView>.batchSendDeliverOrderV(str)
    }

    override fun bluetoothPrintV(blutoothPrintBean: BlutoothPrintBean) {
        super<OrderView>.bluetoothPrintV(blutoothPrintBean)
    }

    override fun cancelOrderV() {
        super<OrderView>.cancelOrderV()
    }

    override fun changeDistributionV() {
        super<OrderView>.changeDistributionV()
    }

    override fun checkStoreFundBalanceV(bean: CheckStoreFundBalanceBean) {
        super<OrderView>.checkStoreFundBalanceV(bean)
    }

    override fun checkWarnV(bean: WarnBean) {
        super<OrderView>.checkWarnV(bean)
    }

    override fun findAccountV(bean: AccountBean) {
        super<OrderView>.findAccountV(bean)
    }

    override fun getApplyRefundListV(mutableList: MutableList<Order>) {
        super<OrderView>.getApplyRefundListV(mutableList)
    }

    override fun getFinanceCommissionV(financeCommissioBean: FinanceCommissioBean) {
        super<OrderView>.getFinanceCommissionV(financeCommissioBean)
    }

    override fun getShopOrderCountV(shopOrderCountBean: ShopOrderCountBean) {
        super<OrderView>.getShopOrderCountV(shopOrderCountBean)
    }

    override fun getUnreadV(orderUnreadBean: OrderUnreadBean) {
        super<OrderView>.getUnreadV(orderUnreadBean)
    }

    override fun isAuthorizedV(bean: IsAuthorizedBean) {
        super<OrderView>.isAuthorizedV(bean)
    }

    override fun isFullAccountV(bean: IsFullAccountBean) {
        super<OrderView>.isFullAccountV(bean)
    }

    override fun listCancelCodeV(list: MutableList<OrderOtherCancleBean>) {
        super<OrderView>.listCancelCodeV(list)
    }

    override fun listThirdOrderERRORV() {
        super<OrderView>.listThirdOrderERRORV()
    }

    override fun listThirdOrderV(list: MutableList<TakeAwayOtherBean>) {
        super<OrderView>.listThirdOrderV(list)
    }

    override fun orderFinishV() {
        super<OrderView>.orderFinishV()
    }

    override fun orderListV(mutableList: MutableList<Order>) {
        super<OrderView>.orderListV(mutableList)
    }

    override fun partialOrderV() {
        super<OrderView>.partialOrderV()
    }

    override fun printOrderV() {
        super<OrderView>.printOrderV()
    }

    override fun reissueDeliveryOrderV(str: String) {
        super<OrderView>.reissueDeliveryOrderV(str)
    }

    override fun sendToThirdDeliveryV() {
        super<OrderView>.sendToThirdDeliveryV()
    }

    override fun setOrderArrivedV() {
        super<OrderView>.setOrderArrivedV()
    }

    override fun shopOrderDetailListV(listBean: ShopOrderDetailListBean?, dayListBean: ShopOrderDetailDayListBean?) {
        super<OrderView>.shopOrderDetailListV(listBean, dayListBean)
    }

    override fun thirdOrderCountV(bean: OrderTakeOtherCountBean) {
        super<OrderView>.thirdOrderCountV(bean)
    }

    /**
     * Overwritten by the "orderId" intent extra; getStringExtra returns null when the extra is
     * missing, and that null is then what goes into the request.
     */
    private var orderId: String? = "null"
    override fun initIntentData(intent: Intent) {
        orderId = intent.getStringExtra("orderId")
    }

    override fun createPresenter(): OrderPresenter {
        return OrderPresenter()
    }

    private var mAdapter: AdapterRejectReason? = null

    override fun initView() {
        // Kept in a field because both click handlers below read its data list back.
        mAdapter = AdapterRejectReason()
        val mRvRejectReason = findViewById<RecyclerView>(R.id.rv_reject_reason)
        mRvRejectReason.layoutManager = LinearLayoutManager(this)
        mRvRejectReason.adapter = mAdapter
        // Four rows are built with only the first preselected (cs true), so committing without
        // touching the list sends the first label.
        val datas = ArrayList<TabBean>()
        val tabBean = TabBean()
        tabBean.name = "已与顾客电话沟通"
        tabBean.cs = true
        datas.add(tabBean)
        val tabBean1 = TabBean()
        tabBean1.name = "餐已开始制作"
        tabBean1.cs = false
        datas.add(tabBean1)
        val tabBean2 = TabBean()
        tabBean2.name = "餐已在配送中"
        tabBean2.cs = false
        datas.add(tabBean2)
        val tabBean4 = TabBean()
        tabBean4.name = "其他原因"
        tabBean4.cs = false
        datas.add(tabBean4)
        mAdapter?.setList(datas)
        mAdapter?.notifyDataSetChanged()
        // Single choice: every cs flag is cleared before the tapped one is set, so only one row
        // stays marked. For example, tapping position 2 leaves only the third row true, and the
        // full refresh redraws every row's state.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val strings = adapter.data as MutableList<TabBean>
            for (string in strings) {
                string.cs = false
            }
            strings[position].cs = true
            mAdapter?.notifyDataSetChanged()
        }
        val commit = findViewById<Button>(R.id.bt_commit)
        commit.setOnClickListener{
            // Reads the same list the item clicks change, so the request uses whichever row is
            // marked when commit is tapped.
            val strings = mAdapter?.data as MutableList<TabBean?>
            // The last selected reason is sent; empty if none or it has no name
            var name = ""
            for (string in strings) {
                if (string!!.cs) {
                    name = string.name ?: ""
                }
            }
            // Only the order id and the reason text are filled in; the other four constructor
            // arguments are passed as null.
            val cancelOrderHttpBean = CancelOrderHttpBean(orderId, null,  null, null, name, null)
            // The screen reacts to the outcome in shopRefundV below, which is the only OrderView
            // callback with its own handling here.
            presenter.shopRefundP(this, cancelOrderHttpBean)
        }
    }

    /**
     * The layout must contain rv_reject_reason and bt_commit, because initView looks both up by
     * id.
     */
    override fun initLayoutView(): Int {
        return R.layout.activity_select_reject_reason
    }

    /**
     * Shows a confirmation toast and then finishes the activity, returning the user to the
     * previous screen.
     */
    override fun shopRefundV() {
        showToast("驳回成功")
        finish()
    }
}
