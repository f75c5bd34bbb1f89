/*
 * Searches third-party delivery orders by keyword and lets the merchant act on each result row.
 * The list is filtered by a status taken from the launching intent. Each edit of the search box
 * resets paging and calls loadData, which sends the query map to listThirdOrderP; the page comes
 * back through listThirdOrderV into setListData. Row buttons send presenter requests, some only
 * after a confirmation dialog, and most success callbacks show a toast and then autoRefresh.
 * Cancelling is a chain: listCancelCodeP, then a reason dialog in listCancelCodeV, then
 * resultInfo, which calls cancelOtherOrderP.
 */
package com.mitario.takeout.ui.activity.order

import android.content.Intent
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import client.xiudian_overseas.base.been.BlutoothPrintBean
import client.xiudian_overseas.base.ext.getParamDao
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity
import client.xiudian_overseas.base.util.BluetoothUtil
import client.xiudian_overseas.base.util.TextWatcherUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.been.http.CancelOrderHttpBean
import com.torsavan.provider.been.http.OrderIdBean
import com.torsavan.provider.been.http.OrderOtherCancleBean
import com.torsavan.provider.been.http.OrderOtherIdBean
import com.torsavan.provider.been.http.OrderOtherResen
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.MyApp
import com.mitario.takeout.R
import com.mitario.takeout.been.IsAuthorizedBean
import com.mitario.takeout.been.json.FinanceCommissioBean
import com.mitario.takeout.been.json.IsFullAccountBean
import com.mitario.takeout.been.json.Order
import com.mitario.takeout.been.json.ShopOrderCountBean
import com.mitario.takeout.been.json.ShopOrderDetailDayListBean
import com.mitario.takeout.been.json.ShopOrderDetailListBean
import com.mitario.takeout.been.json.advance.AccountBean
import com.mitario.takeout.been.json.advance.CheckStoreFundBalanceBean
import com.mitario.takeout.been.json.advance.OrderTakeOtherCountBean
import com.mitario.takeout.been.json.advance.WarnBean
import com.mitario.takeout.been.json.order.OrderUnreadBean
import com.mitario.takeout.been.json.order.TakeAwayListBean
import com.mitario.takeout.been.json.order.TakeAwayOtherBean
import com.mitario.takeout.mvp.order.OrderPresenter
import com.mitario.takeout.mvp.order.OrderView
import com.mitario.takeout.ui.adapter.OrderOtherAdapter
import com.mitario.takeout.ui.dialog.DialogOrderCancelReson
import com.mitario.takeout.ui.dialog.RefusedOrder
import com.mitario.takeout.ui.view.ItemHaveIdCLick
import com.mitario.takeout.ui.view.ResonInter

class OrderOtherSearchActivity :
    BaseListMvpActivity<OrderView, OrderPresenter, TakeAwayOtherBean, BaseViewHolder>(),
    OrderView,
    ItemHaveIdCLick,
    ResonInter {

    /**
     * Set from the intent extra "state" and sent as the "status" query parameter; when it is null
     * an empty string is sent instead.
     */
    var state: String? = null
    /**
     * Holds the trimmed search text, sent as "keywords". It is null only while the box is empty.
     */
    var searchKey: String? = null

    override fun initAdapter(): BaseQuickAdapter<TakeAwayOtherBean, BaseViewHolder> {
        return OrderOtherAdapter() as BaseQuickAdapter<TakeAwayOtherBean, BaseViewHolder>
    }

    /**
     * A pull-to-refresh restarts paging from page 1 and keeps the current status and keywords.
     */
    override fun getRefreshData() {
        pageIndex = 1
        loadData()
    }

    /**
     * Load-more asks for the next page with the same filters, so a list showing page 1 requests
     * page 2.
     */
    override fun getLoadMoreData() {
        pageIndex = pageIndex + 1
        loadData()
    }

    override fun initView() {
        super.initView()
        val iv_left = findViewById<ImageView>(R.id.iv_search_back)
        iv_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        val et_order_search = findViewById<EditText>(R.id.et_order_search)
        et_order_search.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                // A box holding only spaces counts as non-empty here, so "   " trims to an empty
                // searchKey and still triggers a request with empty keywords.
                if (s != null && s.isNotEmpty()) {
                    searchKey = s.toString().trim()
                    // Existing rows are dropped and paging restarts at 1 so the results of the new
                    // keyword start over.
                    mAdapter?.data?.clear()
                    pageIndex = 1
                    loadData()
                } else {
                    searchKey = null
                    // With an empty box no request is sent; the list is just cleared and redrawn.
                    mAdapter?.data?.clear()
                    mAdapter?.notifyDataSetChanged()
                }
            }
        })
        // A child view fires the click listener below only after its id is registered here.
        mAdapter?.addChildClickViewIds(R.id.tv_order_number)
        mAdapter?.addChildClickViewIds(R.id.tv_board_close)
        mAdapter?.addChildClickViewIds(R.id.tv_order_complete)
        mAdapter?.addChildClickViewIds(R.id.tv_order_receive)
        mAdapter?.addChildClickViewIds(R.id.tv_delivery_arrival)
        mAdapter?.addChildClickViewIds(R.id.tv_order_take_other) //重新呼叫配送
        mAdapter?.addChildClickViewIds(R.id.tv_delivery_finish)
        mAdapter?.addChildClickViewIds(R.id.tv_self_deliver_order)
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val orderBean = adapter.data[position] as TakeAwayOtherBean
            when (view.id) {
                R.id.tv_order_number -> { // 取消订单原因
                    // Only the cancel reasons are fetched here; the order is cancelled later in
                    // resultInfo, after the merchant picks a reason.
                    presenter.listCancelCodeP(this, orderBean.id.toString())
                }

                R.id.tv_board_close -> { // 拒绝退款
                    // The dialog is given this order's id and reports the typed reason back
                    // through onIdClick.
                    val reson = RefusedOrder()
                    reson.setmContext(this)
                    reson.setmInter(this)
                    reson.setId(orderBean.id.toString())
                    reson.show(this.supportFragmentManager, "refused")
                }

                R.id.tv_order_complete -> { // 接受
                    val bean = OrderOtherIdBean()
                    // Accepting is keyed by third_order_id, unlike most other actions here, which
                    // use id.
                    bean.third_order_id = orderBean?.third_order_id
                    // A non-empty send_time marks a scheduled order. The merchant must confirm a
                    // tip before acceptance is sent, and dismissing it sends nothing.
                    if (orderBean.send_time.isNotNullOrEmpty()) {
                        DialogManagerUtils.getInstance().showTipContentPop(this,
                            "预约单接单后，预送达前1个小时自动呼叫骑手", {
                                presenter.acceptOtherOrderP(this, bean)
                            }, {}, confirmStr = "确认")
                    } else {
                        presenter.acceptOtherOrderP(this, bean)
                    }

                }

                R.id.tv_order_receive -> {
                    // Agreeing to the refund sends action "1" with a fixed reason. The prompt
                    // shows shop_compensation_costs, or "00" when it is null.
                    DialogManagerUtils.getInstance().showRefusedPop(
                        this,
                        "订单已有骑手接单，商家需赔付配送费￥" + (orderBean.shop_compensation_costs ?: "00") + "，确认同意退款？",
                        {
                            val resen = OrderOtherResen()
                            resen.id = orderBean.id.toString()
                            resen.action = "1"
                            resen.reason = "同意退款"
                            presenter.refundActionP(this, resen)
                        },
                        {},
                        confirmStr = "确认")
                }

                R.id.tv_delivery_arrival -> {
                    // Arrival is confirmed by the order's id; the reply goes to the presenter with
                    // this view.
                    val bean = OrderIdBean() // 确认送达
                    bean.id = orderBean.id.toString()
                    presenter.confirmDeliveryArrivalP(this, bean)
                }

                R.id.tv_order_take_other -> {
                    val bean = OrderIdBean()
                    bean.id = orderBean.id.toString()
                    // The result only shows a toast in reissueDeliveryOrderV; the list is not
                    // refreshed.
                    presenter.reissueDeliveryOrderP(this, bean) //呼叫配送
                }

                R.id.tv_self_deliver_order -> { // 自配送
                    val orderId = OrderIdBean()
                    orderId.id = orderBean.id.toString()
                    // An exception value of 1 gets a different message, title and button text. On
                    // confirm, both branches send the same selfDeliveryP request.
                    if(orderBean.exception == 1){
                        DialogManagerUtils.getInstance().showTipContentPop(this,
                            "无法呼叫第三方配送骑手，确认将此订单转为商家自配送？（如需发往第三方平台请返回并点击发往第三方按钮）",{
                                presenter.selfDeliveryP(this,orderId)
                        },{}, title = "转为商家自配送", confirmStr = "确认自配送")
                    }else{
                        DialogManagerUtils.getInstance().showTipContentPop(this,
                            "确认配送方式更改为“商家自送”？", {
                                presenter.selfDeliveryP(this, orderId)
                            }, {}, confirmStr = "确认")
                    }
                }

                // Printing sends a print request and may also start Bluetooth printing.
                R.id.tv_order_order_print, R.id.tv_delivery_finish -> { // 打印
                    var type = "1"
                    // The print type depends on order_type: 1 maps to "3", and any other value,
                    // for example 2, maps to "1".
                    if (orderBean?.order_type == 1) {
                        type = "3"
                    } else {
                        type = "1"
                    }
                    val cancelOrderHttpBean = CancelOrderHttpBean(orderBean?.third_order_id, type)
                    presenter.printOrderP(this, cancelOrderHttpBean)
                    // The stored Bluetooth address is read as a CharSequence so an empty or
                    // missing value skips Bluetooth printing entirely.
                    val value = getParamDao().getValue("bluetooth_address") as CharSequence?
                    if (!value.isNullOrEmpty()) {
                        // The null third_order_id falls back to an empty string; the print content
                        // comes back later in bluetoothPrintV.
                        presenter.bluetoothPrintP(this, orderBean?.third_order_id ?: "", "1")
                    }
                }
            }
        }

        // The no-more footer is added once, when the view is set up, and stays under the list.
        val view: View = layoutInflater.inflate(R.layout.rv_no_more, null)
        mAdapter?.addFooterView(view)
    }

    override fun createPresenter(): OrderPresenter {
        return OrderPresenter()
    }

    override fun initIntentData(intent: Intent) {
        // Read before loading, so every query carries the status from the screen that opened this
        // one.
        state = intent.getStringExtra("state")
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_order_search
    }

    fun loadData() {
        // Builds one page request; "month" is always empty, and null status or keywords become
        // empty strings.
        val map = HashMap<String, String>()
        map["page"] = pageIndex.toString()
        map["page_size"] = pageSize.toString()
        map["status"] = state ?: ""
        map["keywords"] = searchKey ?: ""
        map["month"] = ""
        presenter.listThirdOrderP(this, map)
    }

    /**
     * Like the other success callbacks below, this shows a toast and then reloads the list so the
     * changed order state appears.
     */
    override fun cancelOrderV() {
        showToast("撤销成功")
        autoRefresh()
    }

    override fun partialOrderV() {
        showToast("部分退款")
        autoRefresh()
    }

    override fun acceptOrderV() {
        showToast("受理成功")
        autoRefresh()
    }

    override fun shopRefundV() {
        showToast("拒绝退款")
        autoRefresh()
    }

    /**
     * Printing does not change the list, so only a toast is shown.
     */
    override fun printOrderV() {
        showToast("打印成功")
    }

    override fun bluetoothPrintV(blutoothPrintBean: BlutoothPrintBean) {
        // The paired devices are matched against the stored address; if none match, nothing is
        // printed. Each match is handed to MyApp with 2 and the print data.
        val pairedDevices = BluetoothUtil.getPairedDevices()
        for (d in pairedDevices) {
            if (d.address == getParamDao().getValue("bluetooth_address")) {
                MyApp.getInstance().connectDevice(d, 2, blutoothPrintBean)
            }
        }
    }

    override fun listThirdOrderV(list: MutableList<TakeAwayOtherBean>) {
        // The base list class places the returned page according to the current pageIndex.
        setListData(list)
    }

    /**
     * The detail-list callback is not used by this screen and has an empty body.
     */
    override fun shopOrderDetailListV(
        orderList: ShopOrderDetailListBean?,
        orderDayList: ShopOrderDetailDayListBean?
    ) {
    }

    /**
     * Refusing a refund sends action "2" with the merchant's typed reason, the counterpart of
     * action "1" used when agreeing.
     */
    override fun onIdClick(inputContent: String, id: String) {
        // 拒绝退款
        val resen = OrderOtherResen()
        resen.id = id
        resen.action = "2"
        resen.reason = inputContent
        presenter.refundActionP(this, resen)
    }

    override fun listCancelCodeV(list: MutableList<OrderOtherCancleBean>) {
        // The reason dialog reports the merchant's choice back through resultInfo.
        val reson = DialogOrderCancelReson()
        reson.setmInter(this)
        reson.setmContext(this)
        reson.setmList(list)
        reson.show(this.supportFragmentManager, "reson")
    }

    override fun resultInfo(mBean: OrderOtherCancleBean?) {
        // A null selection sends no request and shows a failure toast instead.
        if (mBean != null) {
            presenter.cancelOtherOrderP(this, mBean) // 取消订单
        } else {
            showToast("获取数据失败")
        }
    }

    override fun reissueDeliveryOrderV(str: String) {
        showToast(str)
    }

    /**
     * A successful accept reloads the list after showing the server's message.
     */
    override fun acceptOtherOrderV(str: String) {
        showToast(str)
        autoRefresh()
    }

    /**
     * The remaining callbacks forward to the default implementations in OrderView and add nothing
     * of their own.
     */
    override fun listThirdOrderERRORV() {
        super<OrderView>.listThirdOrderERRORV()
    }

    override fun orderFinishV() {
        super<OrderView>.orderFinishV()
    }

    override fun sendToThirdDeliveryV() {
        super<OrderView>.sendToThirdDeliveryV()
    }

    override fun setOrderArrivedV() {
        super<OrderView>.setOrderArrivedV()
    }

    override fun thirdOrderCountV(bean: OrderTakeOtherCountBean) {
        super<OrderView>.thirdOrderCountV(bean)
    }

    override fun getUnreadV(orderUnreadBean: OrderUnreadBean) {
        super<OrderView>.getUnreadV(orderUnreadBean)
    }

    override fun isFullAccountV(bean: IsFullAccountBean) {
        super<OrderView>.isFullAccountV(bean)
    }

    override fun findAccountV(bean: AccountBean) {
        super<OrderView>.findAccountV(bean)
    }

    override fun checkWarnV(bean: WarnBean) {
        super<OrderView>.checkWarnV(bean)
    }

    override fun checkStoreFundBalanceV(bean: CheckStoreFundBalanceBean) {
        super<OrderView>.checkStoreFundBalanceV(bean)
    }

    override fun getFinanceCommissionV(financeCommissioBean: FinanceCommissioBean) {
        super<OrderView>.getFinanceCommissionV(financeCommissioBean)
    }

    override fun isAuthorizedV(bean: IsAuthorizedBean) {
        super<OrderView>.isAuthorizedV(bean)
    }

    override fun changeDistributionV() {
        super<OrderView>.changeDistributionV()
    }

    override fun getShopOrderCountV(shopOrderCountBean: ShopOrderCountBean) {
        super<OrderView>.getShopOrderCountV(shopOrderCountBean)
    }

    override fun appTakeAwayListV(takeAwayListBean: TakeAwayListBean) {
        super<OrderView>.appTakeAwayListV(takeAwayListBean)
    }

    /**
     * The order-list callback has an empty body, so results delivered here are ignored.
     */
    override fun orderListV(mutableList: MutableList<Order>) {

    }

    override fun getApplyRefundListV(mutableList: MutableList<Order>) {
        super<OrderView>.getApplyRefundListV(mutableList)
    }

    override fun batchSendDeliverOrderV(str: String) {
        super<OrderView>.batchSendDeliverOrderV(str)
    }
}
