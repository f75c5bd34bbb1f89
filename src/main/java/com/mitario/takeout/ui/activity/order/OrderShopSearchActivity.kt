/*
 * Searches orders by a typed key and shows the results in a paged list with actions on each row.
 * Text edits set searchKey and pageIndex and call loadData, which asks the presenter for one page.
 * The results come back in shopOrderDetailListV, which clears the list on page 1 and then appends
 * either the flat records or the flattened day groups. Row taps open a payment dialog, confirm a
 * checkout that refreshes on success, or request printing. Printing adds a Bluetooth path only
 * when an address is stored, and bluetoothPrintV then sends the job to the paired device with that
 * address.
 */
package com.mitario.takeout.ui.activity.order

import android.content.Intent
import android.text.Editable
import android.widget.EditText
import android.widget.ImageView

import client.xiudian_overseas.base.been.BlutoothPrintBean
import client.xiudian_overseas.base.ext.getParamDao
import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity
import client.xiudian_overseas.base.util.BluetoothUtil
import client.xiudian_overseas.base.util.TextWatcherUtils

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.been.http.CancelOrderHttpBean
import com.torsavan.provider.been.http.OrderFinishHttpBean
import com.torsavan.provider.been.http.ShopOrderDetailListHttpBean
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.MyApp
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ShopOrderDetailBean
import com.mitario.takeout.been.json.ShopOrderDetailDayListBean
import com.mitario.takeout.been.json.ShopOrderDetailListBean
import com.mitario.takeout.mvp.order.OrderPresenter
import com.mitario.takeout.mvp.order.OrderView
import com.mitario.takeout.ui.adapter.AdapterInShopOrder
import com.mitario.takeout.ui.dialog.DialogInShopOrder

class OrderShopSearchActivity :
    BaseListMvpActivity<OrderView, OrderPresenter, ShopOrderDetailBean, BaseViewHolder>(), OrderView {

    /**
     * Null until text is entered and set back to null when the field is cleared; loadData passes
     * it unchanged, so a refresh with an empty field queries with a null key.
     */
    var searchKey: String? = null

    override fun initAdapter() = AdapterInShopOrder()
    /**
     * Page 1 matters here: shopOrderDetailListV clears the adapter only when pageIndex is 1.
     */
    override fun getRefreshData() {
        pageIndex = 1
        loadData()
    }

    /**
     * The page number is raised before loading, so page 2 is appended below page 1, because only
     * page 1 clears the list.
     */
    override fun getLoadMoreData() {
        pageIndex += 1
        loadData()
    }

    override fun initIntentData(intent: Intent) {
    }

    override fun initLayoutView() = R.layout.activity_order_search

    override fun initView() {
        super.initView()
        findViewById<EditText>(R.id.et_order_search).hint = "请输入订单号"
        findViewById<ImageView>(R.id.iv_search_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<EditText>(R.id.et_order_search).addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                // Every edit that leaves text runs a query with the trimmed key from page 1.
                // Clearing the field empties the list locally without a request and drops the
                // previous key, so a later refresh does not repeat it.
                if (!s.isNullOrEmpty()) {
                    searchKey = s.toString().trim()
                    pageIndex = 1
                    loadData()
                } else {
                    searchKey = null
                    mAdapter?.data?.clear()
                    mAdapter?.notifyDataSetChanged()
                }
            }
        })
        // These ids must be registered, or the child click listener below never fires for those
        // views.
        mAdapter?.addChildClickViewIds(R.id.tv_order_printer, R.id.tv_order_end, R.id.ll_shop_order_pay_info)
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as ShopOrderDetailBean
            when (view.id) {
                R.id.ll_shop_order_pay_info -> {
                    DialogInShopOrder().apply {
                        setmContext(this@OrderShopSearchActivity)
                        setmItem(item)
                    }.show(supportFragmentManager, "lable")


                }

                R.id.tv_order_end -> {

                    // The confirm callback sends orderFinishP with the order id, and the cancel
                    // callback does nothing; orderFinishV handles success.
                    DialogManagerUtils.getInstance().showTipContentAHintPop(this,
                        "该订单未使用在线支付，请确认用户已在店内线下支付，以免造成损失",  "订单消费金额：<font color=#F63D29 >${item.paymentAmount}</font>",{
                           presenter.orderFinishP(this,OrderFinishHttpBean(item.orderId))
                        }, {}, "结账", "结账", "取消")
                }

                R.id.tv_order_printer -> {
                    val cancelOrderHttpBean =
                        CancelOrderHttpBean(item.orderId, "2")
                    // The print request is always sent. A Bluetooth print is added only when the
                    // stored address is neither null nor empty, and a null orderId is passed as an
                    // empty string.
                    presenter.printOrderP(
                        this@OrderShopSearchActivity,
                        cancelOrderHttpBean
                    )
                    getParamDao().getValue("bluetooth_address")?.let {
                        if (it.isNotEmpty()) {
                            presenter.bluetoothPrintP(
                                this@OrderShopSearchActivity,
                                item.orderId ?: "",
                                "2"
                            )
                        }
                    }

                }
            }
        }

        // The footer is added once, here, so it stays under the list whatever the search returns.
        val noMoreView = layoutInflater.inflate(R.layout.rv_no_more, null)
        mAdapter?.addFooterView(noMoreView)
    }

    override fun createPresenter() = OrderPresenter()
    private fun loadData() {
        val bean = ShopOrderDetailListHttpBean(
            searchKey,
            pageSize = pageSize.toString(),
            pageCurrent = pageIndex.toString()
        )
        // The reply arrives later through shopOrderDetailListV.
        presenter.appScanOrderListP(this, bean)
    }

    override fun shopOrderDetailListV(
        orderList: ShopOrderDetailListBean?,
        orderDayList: ShopOrderDetailDayListBean?
    ) {

        if (pageIndex == 1) {
            mAdapter?.data?.clear()
        }
        // Flat records take priority; the day groups are used only when the records are null or
        // empty.
        if (!orderList?.records.isNullOrEmpty()) {
            setListData(orderList!!.records)
        } else {
            // Flatten the day groups, marking the first order of each day
            val listBeans: MutableList<ShopOrderDetailBean> = arrayListOf()
            // For example, days holding 3 and 0 orders give 3 rows, and only the first of these is
            // flagged; an empty day adds nothing.
            orderDayList?.records?.forEach { orderDayBean ->
                if ((orderDayBean.list?.size ?: 0) > 0) {
                    orderDayBean.list?.get(0)?.disPlay = true
                }
                orderDayBean.list?.forEach { bean ->
                    listBeans.add(bean)
                }

            }
            setListData(listBeans)
        }
    }

    override fun orderFinishV() {
        showToast("结账成功")
        autoRefresh()
    }

    override fun bluetoothPrintV(blutoothPrintBean: BlutoothPrintBean) {
        // payStyle is set to 1 before the bean is handed to connectDevice.
        blutoothPrintBean.payStyle = 1
        val devices = BluetoothUtil.getPairedDevices()
        // The stored address is read again for each paired device; every match is sent to
        // connectDevice, and if none matches, nothing prints.
        devices.forEach {

            if (it.address == getParamDao().getValue("bluetooth_address")) {
                MyApp.instance.connectDevice(it, 2, blutoothPrintBean)
            }
        }
    }


}
