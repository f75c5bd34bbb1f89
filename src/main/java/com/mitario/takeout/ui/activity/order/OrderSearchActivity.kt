/*
 * Shows a paged, searchable list of takeaway orders and lets the merchant act on each row. Typing
 * in the search box stores a trimmed key and calls loadData. loadData sends the page index, page
 * size, the state from the starting intent and that key to OrderPresenter. Refresh and load-more
 * reuse the same call, with page 1 or the next page. The presenter answers through the OrderView
 * callbacks: the list result goes to setListData, while the action results shown here display a
 * toast, and all but the print result then call autoRefresh. Row buttons are dispatched by view id
 * to presenter requests, confirmation dialogs, the phone dialer or other activities.
 */
package com.mitario.takeout.ui.activity.order

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.widget.EditText
import android.widget.ImageView

import client.xiudian_overseas.base.been.BlutoothPrintBean
import client.xiudian_overseas.base.been.order.ChangeDistribution
import client.xiudian_overseas.base.ext.getParamDao
import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity
import client.xiudian_overseas.base.util.BluetoothUtil
import client.xiudian_overseas.base.util.TextWatcherUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.been.http.CancelOrderHttpBean
import com.torsavan.provider.been.http.SendToThirdDeliveryBean
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.MyApp
import com.mitario.takeout.R
import com.mitario.takeout.been.json.Order
import com.mitario.takeout.been.json.ShopOrderDetailDayListBean
import com.mitario.takeout.been.json.ShopOrderDetailListBean
import com.mitario.takeout.been.json.order.TakeAwayBean
import com.mitario.takeout.been.json.order.TakeAwayListBean
import com.mitario.takeout.mvp.order.OrderPresenter
import com.mitario.takeout.mvp.order.OrderView
import com.mitario.takeout.ui.adapter.OrderAdapter
import com.mitario.takeout.ui.dialog.DialogOrderTakeList

import org.jetbrains.anko.startActivityForResult

class OrderSearchActivity : BaseListMvpActivity<OrderView, OrderPresenter, TakeAwayBean, BaseViewHolder>(), OrderView {

    /**
     * Order state taken from the "state" intent extra; it stays null when the extra is absent and
     * is sent with every list request.
     */
    var state: String? = null
    /**
     * Trimmed text of the search box, or null after the box is cleared; loadData sends it as the
     * search number.
     */
    var searchKey: String? = null

    override fun initLayoutView(): Int {
        return R.layout.activity_order_search
    }

    override fun initIntentData(intent: Intent) {
        state = intent.getStringExtra("state")
    }

    override fun initAdapter(): BaseQuickAdapter<TakeAwayBean, BaseViewHolder>? {
        return OrderAdapter()
    }

    /**
     * Restarts from page 1 with the current state and search key, so a refresh repeats whatever
     * search is active.
     */
    override fun getRefreshData() {
        setPageIndex(1)
        loadData()
    }

    /**
     * Advances the page before loading: after page 2 the request asks for page 3, and
     * appTakeAwayListV passes the result to setListData.
     */
    override fun getLoadMoreData() {
        setPageIndex(getPageIndex() + 1)
        loadData()
    }

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.iv_search_back).setOnClickListener { onBackPressed() }
        findViewById<EditText>(R.id.et_order_search).addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                // Clearing the box empties the list locally without a request. searchKey is reset,
                // so a later refresh does not repeat the previous search.
                if (s == null || s.isBlank()) {
                    searchKey = null
                    mAdapter?.data?.clear()
                    mAdapter?.notifyDataSetChanged()
                } else {
                    // A new search always starts from page 1.
                    searchKey = s.toString().trim()
                    setPageIndex(1)
                    loadData()
                }
            }
        })
        // Only views registered here reach the child click listener below; a button id left out of
        // this list gets no callback.
        mAdapter?.addChildClickViewIds(R.id.tv_takeout_cancel_order)
        mAdapter?.addChildClickViewIds(R.id.tv_takeout_cancel_order1)
        mAdapter?.addChildClickViewIds(R.id.tv_takeout_accept_order)
        mAdapter?.addChildClickViewIds(R.id.tv_takeout_cancel_refund)
        mAdapter?.addChildClickViewIds(R.id.tv_takeout_refund_order)
        mAdapter?.addChildClickViewIds(R.id.tv_takeout_refund_shop)
        mAdapter?.addChildClickViewIds(R.id.tv_takeout_partial_refunds)
        mAdapter?.addChildClickViewIds(R.id.tv_takeout_send_platform)
        mAdapter?.addChildClickViewIds(R.id.tv_takeout_send_and_shop)
        mAdapter?.addChildClickViewIds(R.id.ll_shop_order_pay_info)
        mAdapter?.addChildClickViewIds(R.id.tv_takeout_cancel_send)
        mAdapter?.addChildClickViewIds(R.id.tv_takeout_cancel_send1)
        mAdapter?.addChildClickViewIds(R.id.tv_shop_call_phone)
        mAdapter?.addChildClickViewIds(R.id.tv_shop_call_phone1)
        // Each click reads the order at the clicked position and branches on the clicked view's
        // id; an id with no branch does nothing.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position] as TakeAwayBean
            when (view.id) {
                R.id.tv_takeout_cancel_order -> {
                    // The print request is sent first. The Bluetooth request follows only when a
                    // printer address is saved under "bluetooth_address", and its answer arrives
                    // in bluetoothPrintV.
                    val cancelOrderHttpBean = CancelOrderHttpBean(bean.orderId, "1")
                    getPresenter().printOrderP(this, cancelOrderHttpBean)
                    val address = getParamDao().getValue("bluetooth_address")
                    if (address.isNullOrEmpty())
                        return@setOnItemChildClickListener
                    getPresenter().bluetoothPrintP(this, bean.orderId ?: "", "1")
                }
                // Same steps as tv_takeout_cancel_order.
                R.id.tv_takeout_cancel_order1 -> {
                    val cancelOrderHttpBean = CancelOrderHttpBean(bean.orderId, "1")
                    getPresenter().printOrderP(this, cancelOrderHttpBean)
                    val address = getParamDao().getValue("bluetooth_address")
                    if (address.isNullOrEmpty())
                        return@setOnItemChildClickListener
                    getPresenter().bluetoothPrintP(this, bean.orderId ?: "", "1")
                }
                // Sends only the order id; acceptOrderV shows the result and calls autoRefresh.
                R.id.tv_takeout_accept_order -> {
                    val cancelOrderHttpBean = CancelOrderHttpBean(bean.orderId)
                    getPresenter().acceptOrderP(this, cancelOrderHttpBean)
                }
                // This branch and tv_takeout_refund_order send the same id-only request through
                // cancelOrderP, which cancelOrderV answers.
                R.id.tv_takeout_cancel_refund -> {
                    val cancelOrderHttpBean = CancelOrderHttpBean(bean.orderId)
                    getPresenter().cancelOrderP(this, cancelOrderHttpBean)
                }
                R.id.tv_takeout_refund_order -> {
                    val cancelOrderHttpBean = CancelOrderHttpBean(bean.orderId)
                    getPresenter().cancelOrderP(this, cancelOrderHttpBean)
                }
                R.id.tv_takeout_send_and_shop -> {
                    // The change of delivery method is sent only when the merchant confirms; the
                    // empty lambda makes cancelling the dialog do nothing.
                    DialogManagerUtils.getInstance().showTipContentPop(this, "该订单已长时间无骑手接单，该订单配送方式转为商家自配送订单后，用户支付的第三方配送费将全额结算至您的账户，确认转为自配送？", {
                        val changeDistribution = ChangeDistribution("2", "0", bean.orderId)
                        getPresenter().changeDistributionP(this, changeDistribution)
                    }, {}, "商家自配送")
                }
                R.id.tv_takeout_cancel_send -> {
                    // The order is marked as arrived only after the merchant confirms the dialog.
                    DialogManagerUtils.getInstance().showTipContentPop(this, "该订单是否确认送达成功？", {
                        val cancelOrderHttpBean = CancelOrderHttpBean(bean.orderId)
                        getPresenter().setOrderArrivedP(this, cancelOrderHttpBean)
                    }, {}, "确认送达")
                }
                R.id.tv_takeout_cancel_send1 -> {
                    DialogManagerUtils.getInstance().showTipContentPop(this, "该订单是否确认送达成功？", {
                        val cancelOrderHttpBean = CancelOrderHttpBean(bean.orderId)
                        getPresenter().setOrderArrivedP(this, cancelOrderHttpBean)
                    }, {}, "确认送达")
                }
                // Opens a dialog fragment for this order, given the activity as its context and
                // the clicked order as its item.
                R.id.ll_shop_order_pay_info -> {
                    DialogOrderTakeList().apply {
                        setmContext(this@OrderSearchActivity)
                        setmItem(bean)
                    }.show(supportFragmentManager, "takelable")
                }
                R.id.tv_shop_call_phone -> {
                    // On confirm, ACTION_DIAL opens the dialer with the rider's number filled in
                    // but does not place the call. A null number appears as "null" in the dialog
                    // text but becomes a bare "tel:" URI.
                    DialogManagerUtils.getInstance().showTelPhonePop(this, "拨打骑手电话：${bean.orderContent?.keloopTel}", {
                        //激活系统电话功能
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${bean.orderContent?.keloopTel ?: ""}"))
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }, "骑手电话")
                }
                // Same dial flow as tv_shop_call_phone, except that the last dialog argument keeps
                // its default.
                R.id.tv_shop_call_phone1 -> {
                    DialogManagerUtils.getInstance().showTelPhonePop(this, "拨打骑手电话：${bean.orderContent?.keloopTel}", {
                        //激活系统电话功能
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${bean.orderContent?.keloopTel ?: ""}"))
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    })
                }
                R.id.tv_takeout_refund_shop -> {
                    // This branch and the partial refund branch both use request code 10000. The
                    // screen started here receives the order id under "orderId".
                    startActivityForResult<SelectRejectReasonActivity>(10000, "orderId" to bean.orderId)
                }
                R.id.tv_takeout_partial_refunds -> {
                    // totalPrice is passed twice, under "price" and under "totalPrice", together
                    // with the refund amount and the payment fields.
                    startActivityForResult<PartialRefundActivity>(10000, "price" to bean.totalPrice, "orderId" to bean.orderId, "partialRefundMoney" to bean.partialRefundMoney, "totalPrice" to bean.totalPrice, "payMethod" to bean.payMethod, "payTypeName" to bean.payTypeName)
                }
                R.id.tv_takeout_send_platform -> {
                    // Forwarding to a third-party delivery platform is requested only after the
                    // merchant confirms, and the order id is sent as text.
                    DialogManagerUtils.getInstance().showDealTipContentAHintPop(this, "如果您暂时无法正常配送，可以将订单 转发到第三方配送平台配送，由此产生 的配送费用将由您承担", "", {
                        getPresenter().sendToThirdDeliveryP(this, SendToThirdDeliveryBean().apply {
                            orderId = bean.orderId.toString()
                        })
                    }, {}, "转第三方配送", "转为第三方")
                }
            }
        }
        // The footer layout is added once, below all rows, after the child click handling is set
        // up.
        val orderView = layoutInflater.inflate(R.layout.rv_no_more, null)
        mAdapter?.addFooterView(orderView)
    }

    /**
     * The empty bodies here and in orderListV mean these OrderView results change nothing on this
     * screen.
     */
    override fun shopOrderDetailListV(orderList: ShopOrderDetailListBean?, orderDayList: ShopOrderDetailDayListBean?) {
    }

    override fun createPresenter(): OrderPresenter {
        return OrderPresenter()
    }

    override fun orderListV(mutableList: MutableList<Order>) {
    }

    /**
     * This callback and the three that follow show a toast and then call autoRefresh, so the
     * changed order is fetched again.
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
     * Only shows a toast; unlike the other action callbacks, it does not call autoRefresh.
     */
    override fun printOrderV() {
        showToast("打印成功")
    }

    override fun bluetoothPrintV(blutoothPrintBean: BlutoothPrintBean) {
        // Checks every paired device against the saved printer address and passes each match, with
        // the print data, to MyApp's connectDevice. If nothing matches, nothing is printed.
        val pairedDevices: List<BluetoothDevice> = BluetoothUtil.getPairedDevices()
        pairedDevices.forEach {
            if (it.address == getParamDao().getValue("bluetooth_address")) {
                MyApp.getInstance().connectDevice(it, 2, blutoothPrintBean)
            }
        }
    }

    override fun appTakeAwayListV(takeAwayListBean: TakeAwayListBean) {
        // A response without records becomes an empty list, so setListData always receives a
        // non-null list.
        if (takeAwayListBean.records == null)
            setListData(ArrayList())
        else
            setListData(takeAwayListBean.records)
    }

    /**
     * Builds the query from the current page index, page size, state and search key. For example,
     * with no state extra, page 3 and the key "1024", the map holds pageCurrent="3", state="",
     * searchNumber="1024" and the page size.
     */
    fun loadData() {
        val params = HashMap<String, String>()
        params["pageCurrent"] = getPageIndex().toString()
        params["pageSize"] = getPageSize().toString()
        // A missing "state" extra or an empty search box is sent as an empty value, not "null".
        params["state"] = state ?: ""
        params["searchNumber"] = searchKey ?: ""
        getPresenter().appTakeAwayListP(this, params)
    }
}
