/*
 * Shows a paged list of in-store scan orders in one of two states: pending payment, sent as "2",
 * or completed, sent as "1". Two tab labels switch between them. Refresh and load-more set
 * pageIndex and call loadData, which asks the presenter for one page and for the unread count;
 * results come back through the OrderView callbacks. Row buttons print an order, settle an
 * offline-paid order after a confirm dialog, or open a payment detail dialog. EventBus carries the
 * pending count out to other screens and brings Bluetooth print results in.
 */
package com.mitario.takeout.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.been.BluetoothPrintBus
import client.xiudian_overseas.base.been.BlutoothPrintBean
import client.xiudian_overseas.base.ext.paramDao
import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.ui.fragment.BaseListMvpFragment
import client.xiudian_overseas.base.util.BluetoothUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.been.http.CancelOrderHttpBean
import com.torsavan.provider.been.http.OrderFinishHttpBean
import com.torsavan.provider.been.http.ShopOrderDetailListHttpBean
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.MyApp
import com.mitario.takeout.R
import com.mitario.takeout.been.OrderUndealBus
import com.mitario.takeout.been.json.ShopOrderDetailBean
import com.mitario.takeout.been.json.ShopOrderDetailDayListBean
import com.mitario.takeout.been.json.ShopOrderDetailListBean
import com.mitario.takeout.been.json.order.OrderUnreadBean
import com.mitario.takeout.mvp.order.OrderPresenter
import com.mitario.takeout.mvp.order.OrderView
import com.mitario.takeout.ui.activity.order.OrderShopSearchActivity
import com.mitario.takeout.ui.activity.order.ScreenOrderActivity
import com.mitario.takeout.ui.adapter.AdapterInShopOrder
import com.mitario.takeout.ui.dialog.DialogInShopOrder
import com.mitario.takeout.util.ShopStorage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals

class OrderShopListFragment : BaseListMvpFragment<OrderView, OrderPresenter, ShopOrderDetailBean, BaseViewHolder>(), OrderView {
    /**
     * Request value for the active tab: "2" for pending payment, "1" for completed. Only
     * choiceOrderStatus changes it, and shopOrderDetailListV reads it to mark rows as finished.
     */
    private var orderState = "2"
    /**
     * Set by loadData and cleared by showToast or by the delayed step in getUnreadV; while it is
     * true, choiceOrderStatus ignores tab taps.
     */
    var isGettingData = false
    /**
     * Raised by each loadData call. getUnreadV reads it before its delay, so a load that starts in
     * that second keeps isGettingData set. For example, the value is 3 when captured and 4 after
     * the delay, so the flag is not cleared.
     */
    private var loadSeq = 0
    /**
     * Each time the fragment is shown again, the list reloads from page 1.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            autoRefresh()
        }
        super.onHiddenChanged(hidden)
    }
    override fun initLayoutRes(): Int {
        return R.layout.fragment_order_shop_list
    }

    override fun initAdapter(): BaseQuickAdapter<ShopOrderDetailBean, BaseViewHolder> {
        return AdapterInShopOrder()
    }

    /**
     * Goes back to the first page; loadData then also resets the broadcast pending count to "0".
     */
    override fun getRefreshData() {
        pageIndex = 1
        loadData()
    }

    /**
     * Advances the page before the request, so after page 2 has loaded the next call asks for
     * pageCurrent "3".
     */
    override fun getLoadMoreData() {
        pageIndex++
        loadData()
    }

    /**
     * Presenter messages arrive here, so every toast also ends the current load: it releases the
     * tab lock and stops the refresh indicator.
     */
    override fun showToast(msg: String) {
        super<BaseListMvpFragment>.showToast(msg)
        isGettingData = false
        finishRefresh()
    }

    override fun initView(view: View) {
        super.initView(view)
        // Both sort entries open the same filter screen with screen_type "1".
        requireView().findViewById<LinearLayout>(R.id.ll_sort_time).setOnClickListener {
            AnkoInternals.internalStartActivity(
                    requireActivity(),
                    ScreenOrderActivity::class.java,
                    arrayOf("screen_type" to "1")
            )
        }
        requireView().findViewById<LinearLayout>(R.id.ll_sort_seat).setOnClickListener {
            AnkoInternals.internalStartActivity(
                    requireActivity(),
                    ScreenOrderActivity::class.java,
                    arrayOf("screen_type" to "1")
            )
        }
        requireView().findViewById<ImageView>(R.id.iv_order_search).setOnClickListener {
            AnkoInternals.internalStartActivity(requireActivity(), OrderShopSearchActivity::class.java, emptyArray<Pair<String, Any?>>())
        }
        requireView().findViewById<TextView>(R.id.tv_wait_pay_order).setOnClickListener {
            choiceOrderStatus(0)
        }
        requireView().findViewById<TextView>(R.id.tv_complete_order).setOnClickListener {
            choiceOrderStatus(1)
        }
        // Child views must be registered here before their clicks reach the listener below.
        adapter.addChildClickViewIds(R.id.tv_order_printer)
        adapter.addChildClickViewIds(R.id.ll_call)
        adapter.addChildClickViewIds(R.id.ll_shop_order_pay_info)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as ShopOrderDetailBean
            when (view.id) {
                R.id.tv_order_printer -> {
                    //店內掃碼訂單
                    presenter.printOrderP(requireContext(), CancelOrderHttpBean(item.orderId, "2"))
                    // The second print path runs only when a printer address is saved; its data
                    // comes back through bluetoothPrintV.
                    if(!paramDao.getValue("bluetooth_address").isNullOrEmpty()){
                        presenter.bluetoothPrintP(requireContext(),item.orderId ?: "","2")
                    }
                }
                R.id.ll_call -> {
                    // Confirm offline payment before settling the order
                    DialogManagerUtils.instance.showTipContentAHintPop(
                            requireContext(),
                            "该订单未使用在线支付，请确认用户已在店内线下支付，以免造成损失",
                            "订单消费金额：<font color=#F63D29 >" + item.paymentAmount + "</font>",
                            {
                                // The order is settled only from the confirm button, since the
                                // cancel lambda is empty. On success, orderFinishV reloads the
                                // list.
                                presenter.orderFinishP(requireContext(), OrderFinishHttpBean(item.orderId))
                            },
                            {},
                            "结账", "结账", "取消"
                    )
                }
                R.id.ll_shop_order_pay_info -> {
                    // The dialog gets its context and row item before it is shown.
                    DialogInShopOrder().apply {
                        setmContext(this@OrderShopListFragment.context)
                        setmItem(item)
                    }.show(childFragmentManager,"lable")
                }
            }
        }
        // First load when the view is built.
        autoRefresh()
    }

    override fun createPresenter(): OrderPresenter {
        return OrderPresenter()
    }
    /**
     * Index of the last tab chosen: 0 is pending, 1 is completed.
     */
    private var curIndex =0
    private fun choiceOrderStatus(index: Int) {
       // Taps are dropped while a load is running, so orderState cannot change under a request
       // that is already sent.
       if(isGettingData){
           return
       }
        curIndex = index
        // The chosen tab label becomes 18sp and darker, the other 14sp and lighter. Any index
        // other than 0 or 1 changes nothing but still triggers a refresh.
        when (index) {
            0 -> {
                requireView().findViewById<TextView>(R.id.tv_wait_pay_order).let {
                    it.textSize = 18f
                    requireView().findViewById<TextView>(R.id.tv_complete_order).textSize = 14f
                    requireView().findViewById<TextView>(R.id.tv_wait_pay_order).setTextColorEX(requireContext(),R.color.text_color_444444)
                    requireView().findViewById<TextView>(R.id.tv_complete_order).setTextColorEX(requireContext(),R.color.text_color_666666)
                }
                orderState = "2"
                requireView().findViewById<LinearLayout>(R.id.llScreenOrder).apply {
                    visibility = View.VISIBLE
                }
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.tv_wait_pay_order).let {
                    it.textSize = 14f
                    requireView().findViewById<TextView>(R.id.tv_complete_order).textSize = 18f
                    requireView().findViewById<TextView>(R.id.tv_wait_pay_order).setTextColorEX(requireContext(),R.color.text_color_666666)
                    requireView().findViewById<TextView>(R.id.tv_complete_order).setTextColorEX(requireContext(),R.color.text_color_444444)
                }
                orderState = "1"
                requireView().findViewById<LinearLayout>(R.id.llScreenOrder).apply {
                    visibility = View.VISIBLE
                }
            }
        }
        autoRefresh()
    }

    fun loadData() {
        isGettingData = true
        loadSeq++
        if (pageIndex == 1) {
            // On the first page, the pending count posted to subscribers is reset to "0" until
            // getUnreadV posts the real count.
            EventBus.getDefault().post(OrderUndealBus(inShopNum = "0"))
        }
        val param = ShopOrderDetailListHttpBean(
                pageSize = pageSize.toString(),
                pageCurrent = pageIndex.toString(),
                orderState = orderState
        )
        println("http数据=$param")
        // Both requests start together: the page arrives in shopOrderDetailListV and the count in
        // getUnreadV.
        presenter.appScanOrderListP(requireContext(), param)
        presenter.getUnreadP(requireContext())
    }

    /**
     * Rows are marked finished by the orderState in effect when the response arrives. A null list
     * is passed to setListData as null.
     */
    override fun shopOrderDetailListV(orderList: ShopOrderDetailListBean?, orderDayList: ShopOrderDetailDayListBean?) {
        orderList?.records?.forEach {
            it.apply {
                if (this@OrderShopListFragment.orderState == "1") {
                    isFinishOrder = true
                }
            }
        }
        setListData(orderList?.records)
    }

    /**
     * After a Bluetooth print the list refreshes only if the fragment is visible and the event
     * flag is "2", the type this fragment passes to bluetoothPrintP.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bluetoothPrintBus(event: BluetoothPrintBus) {
        if (isVisible && event.flag == "2") {
            autoRefresh()
        }
    }
    /**
     * Sets payStyle to 1, then connects to each paired device whose address equals the saved
     * address, passing type 2 and the print data.
     */
    override fun bluetoothPrintV(blutoothPrintBean: BlutoothPrintBean) {
        //打印訂單
        blutoothPrintBean.payStyle=1
        BluetoothUtil.getPairedDevices().forEach {
            if(it.address == paramDao.getValue("bluetooth_address")){
                MyApp.getInstance().connectDevice(it, 2,blutoothPrintBean)

            }
        }

    }
    /**
     * Reload after settling, so the settled order leaves the pending list.
     */
    override fun orderFinishV() {
        showToast("结账成功")
        autoRefresh()
    }
    override fun printOrderV() {
        showToast("打印成功")
    }
    override fun getUnreadV(orderUnreadBean: OrderUnreadBean) {
        // The count is cached in ShopStorage and posted so other screens show the same number.
        ShopStorage.getUnreadInfo().shopScanOrderIngCount = orderUnreadBean.shopScanOrderIngCount
        EventBus.getDefault().post(
                OrderUndealBus(
                        inShopNum = orderUnreadBean.shopScanOrderIngCount
                )
        )
        // The badge shows the count when it is neither empty nor "0"; for example, "3" shows 3.
        // INVISIBLE hides it but keeps its layout space.
        if (!orderUnreadBean.shopScanOrderIngCount.isNullOrEmpty() && orderUnreadBean.shopScanOrderIngCount != "0") {
            requireView().findViewById<TextView>(R.id.tv_wait_pay_order_msg).let { pointTv ->
                pointTv.text = orderUnreadBean.shopScanOrderIngCount
                pointTv.visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_wait_pay_order_msg).visibility = View.INVISIBLE
        }
        // The lock is released one second after the count arrives, and only if no newer loadData
        // call has run since.
        val seq = loadSeq
        GlobalScope.launch(Dispatchers.Main) {
            delay(1000)
            if (seq == loadSeq) {
                isGettingData = false
            }
        }
    }
    override fun argumentsParam(arguments: Bundle) {
    }
    override fun lazyLoad() {
    }
}
