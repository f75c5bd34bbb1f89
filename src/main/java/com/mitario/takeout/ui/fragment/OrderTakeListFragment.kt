/*
 * Shows the shop's takeaway orders as a paged list with two groups of tabs, pending and completed,
 * and runs the order actions started from the list. A tab click maps to a server `state` code,
 * then `autoRefresh` leads to `getRefreshData` and `loadData`, which ask `OrderPresenter` for one
 * page of orders and for per-status counts; results come back through the `...V` callbacks.
 * `isGettingData` is shared state: `loadData` sets it, and `showToast` or a one-second job after
 * the counts arrive clears it. While it is set, tab and group switches are ignored.
 * `isFullAccountV` acts on `stateType`, `oneOrderId` and `mOneData`, so those public fields must
 * be set before the account check answers.
 */
package com.mitario.takeout.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import client.xiudian_overseas.base.been.BluetoothPrintBus
import client.xiudian_overseas.base.been.BlutoothPrintBean
import client.xiudian_overseas.base.ext.getParamDao
import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.ui.fragment.BaseListMvpFragment
import client.xiudian_overseas.base.util.BluetoothUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.been.http.CancelOrderHttpBean
import com.torsavan.provider.been.http.SendToThirdDeliveryBean
import com.torsavan.provider.been.http.ShopOrderCountHttpBean
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.MyApp
import com.mitario.takeout.R
import com.mitario.takeout.been.OrderUndealBus
import com.mitario.takeout.been.json.IsFullAccountBean
import com.mitario.takeout.been.json.ShopOrderCountBean
import com.mitario.takeout.been.json.ShopOrderDetailDayListBean
import com.mitario.takeout.been.json.ShopOrderDetailListBean
import com.mitario.takeout.been.json.advance.CheckStoreFundBalanceBean
import com.mitario.takeout.been.json.advance.WarnBean
import com.mitario.takeout.been.json.order.OrderUnreadBean
import com.mitario.takeout.been.json.order.TakeAwayBean
import com.mitario.takeout.been.json.order.TakeAwayListBean
import com.mitario.takeout.mvp.order.OrderPresenter
import com.mitario.takeout.mvp.order.OrderView
import com.mitario.takeout.ui.activity.advance.RechargeActivity
import com.mitario.takeout.ui.activity.order.OrderSearchActivity
import com.mitario.takeout.ui.activity.order.PartialRefundActivity
import com.mitario.takeout.ui.adapter.OrderAdapter
import com.mitario.takeout.ui.dialog.YMDialog
import com.mitario.takeout.util.ShopStorage

import kotlinx.android.synthetic.main.fragment_order_take_list.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.startActivityForResult

/**
 * Rows are `TakeAwayBean` items shown by `OrderAdapter`, and every server call goes through
 * `OrderPresenter`, whose replies arrive on the `OrderView` methods below.
 */
class OrderTakeListFragment : BaseListMvpFragment<OrderView, OrderPresenter, TakeAwayBean, BaseViewHolder>(), OrderView {
    /*0待处理 1已完成*/
    private var curIndex = 0
    private var curTab: String? = null
    private var isComplete = false
    var mContext: Context? = null
    /**
     * Server filter sent as the `state` parameter. The default "1" matches the initial pending tab
     * 1, and `selectTab` rewrites it.
     */
    private var state: String = "1"
    var mOneData: TakeAwayBean? = null
    var lastClickTime = 0L
    /**
     * Order id that the dialogs in `isFullAccountV` act on.
     */
    var oneOrderId = ""
    var stateType = 0//0默认 1第三方 3退款 4为自配
    /**
     * Read only in `onStart`, where "11", "12", "13" or "14" jumps to a tab.
     */
    var checkPosition: String? = null
    /**
     * Kept from `checkWarnV` so that `checkStoreFundBalanceV` can format the balance shown in its
     * dialog.
     */
    var warnBean: WarnBean? = null
    /**
     * While true, `selectTab` and `choiceOrderStatus` return at once, so the filter cannot change
     * under a running load.
     */
    var isGettingData: Boolean = false
    var ymDIalog: YMDialog? = null
    /**
     * The delayed unlock started in `getShopOrderCountV`. `loadData` cancels it so an old timer
     * cannot clear the flag during a newer request.
     */
    private var clearGettingJob: Job? = null
    override fun argumentsParam(arguments: Bundle) {}
    override fun initLayoutRes(): Int {
        return R.layout.fragment_order_take_list
    }

    override fun initAdapter(): BaseQuickAdapter<TakeAwayBean, BaseViewHolder> {
        return OrderAdapter()
    }

    override fun createPresenter(): OrderPresenter {
        return OrderPresenter()
    }

    /**
     * Restarts paging at page 1 with the current `state` and `searchTime` filters.
     */
    override fun getRefreshData() {
        pageIndex = 1
        loadData()
    }

    /**
     * Requests the next page with the same filters.
     */
    override fun getLoadMoreData() {
        pageIndex++
        loadData()
    }

    /**
     * Every success callback here goes through this method, so each one unlocks tab switching and
     * ends the refresh before it calls `autoRefresh`.
     */
    override fun showToast(msg: String) {
        super<BaseListMvpFragment>.showToast(msg)
        isGettingData = false
        finishRefresh()
    }
    /**
     * Wires the tabs and list clicks, starts the fund warning check and runs the first refresh.
     */
    override fun initView(view: View) {
        super.initView(view)
        mContext = context
        iv_order_search.setOnClickListener {
            // The search screen gets the current server state so it can search within the same
            // filter.
            startActivity<OrderSearchActivity>(
                    "state" to state
            )
        }
        curTab = "1"
        ll_choice_text_1.setOnClickListener {
            selectTab("1", false)
        }
        ll_choice_text_2.setOnClickListener {
            selectTab("2", false)
        }
        ll_choice_text_3.setOnClickListener {
            selectTab("3", false)
        }
        ll_choice_text_4.setOnClickListener {
            selectTab("4", false)
        }
        ll_choice_text_5.setOnClickListener {
            selectTab("5", false)
        }
        ll_complete_text_1.setOnClickListener {
            selectTab("1", true)
        }
        ll_complete_text_2.setOnClickListener {
            selectTab("2", true)
        }
        ll_complete_text_3.setOnClickListener {
            selectTab("3", true)
        }
        tv_wait_pay_order.setOnClickListener {
            choiceOrderStatus(0)
        }
        tv_complete_order.setOnClickListener {
            choiceOrderStatus(1)
        }
        iv_time_choice.setOnClickListener(View.OnClickListener {
            val dialog = SelectorOrderTimeDialog(context!!) { time ->
                searchTime = time
                // An empty time clears the month filter and goes through `autoRefresh`; a chosen
                // month reloads page 1 directly.
                if (time == "") {
                    autoRefresh()
                } else {
                    getRefreshData()
                }
            }
            dialog.show()
        })
        // The adapter reports clicks only for child ids registered here, and
        // `OrderTakeListItemHandler` receives them.
        adapter.addChildClickViewIds(
                R.id.btn_right,
                R.id.btn_partial,
                R.id.btn_refuse,
                R.id.btn_left,
                R.id.apv_footer_aap,
                R.id.spv_page_apv,
                R.id.btv_cancel_order,
                2131298576,
                R.id.btn_accept,
                R.id.ll_shop_order_pay_info,
                R.id.btn_pick_up_the_shop,
                R.id.btn_pick_up_no_room,
                R.id.tv_add_distribution_price,
                R.id.tv_shop_own_distribution
        )
        // The handler gets the fragment itself, so it can read and set fields such as `stateType`,
        // `oneOrderId` and `mOneData`.
        adapter.setOnItemChildClickListener(OrderTakeListItemHandler(this))
        // Starts the chain `checkWarnV` -> `checkStoreFundBalanceV`, which may show a balance
        // dialog.
        presenter.checkWarnP(requireContext())
        autoRefresh()
    }

    /**
     * Left empty; the first load runs from `initView`.
     */
    override fun lazyLoad() { }

    override fun onStart() {
        // The stored flag is reset right after use, so it moves to the abnormal tab 5 only once.
        if (getParamDao().getBooleanValue("hasAbnormalOrder")) {
            selectTab("5",false)
            getParamDao().setBooleanValue("hasAbnormalOrder",false)
        }
        // Each jump needs its tab to be visible. "11" goes to tab 5, "12" and "13" go to tab 1,
        // and "14" goes to tab 4.
        if (ll_choice_text_5.visibility == View.VISIBLE && checkPosition == "11") {
            selectTab("5",false)
        } else if(ll_choice_text_1.visibility == View.VISIBLE && checkPosition == "12") {
            selectTab("1",false)
        } else if(ll_choice_text_4.visibility == View.VISIBLE && checkPosition == "14") {
            selectTab("4",false)
        } else if(ll_choice_text_1.visibility == View.VISIBLE && checkPosition == "13") {
            selectTab("1",false)
        }
        super.onStart()
    }

    /**
     * Maps a tab key to the server state. Pending keys 1/2/3/4/5 give "1"/"2"/"3"/"-6"/"6", and
     * completed keys 1/2/3 give "4,5"/"4"/"5". An unknown key hides every underline and keeps the
     * old state.
     */
    private fun selectTab(index: String, isComplete: Boolean) {
        if (isGettingData) {
            return
        }
        this.isComplete = isComplete
        if (!isComplete) {
            v_choice_line_1.visibility = View.INVISIBLE
            v_choice_line_2.visibility = View.INVISIBLE
            v_choice_line_3.visibility = View.INVISIBLE
            v_choice_line_4.visibility = View.INVISIBLE
            v_choice_line_5.visibility = View.INVISIBLE
            curTab = index
            when (index) {
                "1" -> {
                    v_choice_line_1.visibility = View.VISIBLE
                    state = "1"
                }
                "2" -> {
                    v_choice_line_2.visibility = View.VISIBLE
                    state = "2"
                }
                "3" -> {
                    v_choice_line_3.visibility = View.VISIBLE
                    state = "3"
                }
                "4" -> {
                    v_choice_line_4.visibility = View.VISIBLE
                    state = "-6"
                }
                "5" -> {
                    v_choice_line_5.visibility = View.VISIBLE
                    state = "6"
                }
            }
        } else {
            v_complete_line_1.visibility = View.INVISIBLE
            v_complete_line_2.visibility = View.INVISIBLE
            v_complete_line_3.visibility = View.INVISIBLE
            curTab = index
            when (index) {
                "1" -> {
                    v_complete_line_1.visibility = View.VISIBLE
                    state = "4,5"
                }
                "2" -> {
                    v_complete_line_2.visibility = View.VISIBLE
                    state = "4"
                }
                "3" -> {
                    v_complete_line_3.visibility = View.VISIBLE
                    state = "5"
                }
            }
        }
        autoRefresh()
    }

    /**
     * Expected as year-month joined by "-", with the month as two digits. `loadData` splits on "-"
     * and reads part 0 as the year and part 1 as the month.
     */
    var searchTime: String = ""
    /**
     * Sends two requests at once: the order page goes to `appTakeAwayListV` and the counts go to
     * `getShopOrderCountV`.
     */
    fun loadData() {
        clearGettingJob?.cancel()
        isGettingData = true
        val params: MutableMap<String, String> = HashMap()
        params["pageCurrent"] = pageIndex.toString()
        params["pageSize"] = pageSize.toString()
        params["state"] = state.toString()
        if (searchTime.isNotEmpty()) {
            // The range starts on day 01 of the chosen month.
            params["startTime"] = "$searchTime-01"
            // last day of the selected month
            when (searchTime.split("-")[1]) {
                "01", "03", "05", "07", "08", "10", "12" -> params["endTime"] = "$searchTime-31"
                "04", "06", "09", "11" -> params["endTime"] = "$searchTime-30"
                "02" -> {
                    // For month "02", a year divisible by 4 gives an end day of 29 and any other
                    // year gives 28.
                    val year = searchTime.split("-")[0].toInt()
                    if (year % 4 == 0) {
                        params["endTime"] = "$searchTime-29"
                    } else {
                        params["endTime"] = "$searchTime-28"
                    }
                }
            }
        }
        presenter.appTakeAwayListP(requireContext(), params)

        // Refreshes the tab badges on every load, including load-more.
        presenter.getShopOrderCountP(requireContext(), ShopOrderCountHttpBean(ShopStorage.getShopInfo().shop_id))
    }

    override fun shopOrderDetailListV(orderList: ShopOrderDetailListBean?, orderDayList: ShopOrderDetailDayListBean?) {}

    override fun getUnreadV(orderUnreadBean: OrderUnreadBean) {}
    /**
     * After a cancel, shows a notice that the customer's payment is refunded along the original
     * path, then reloads the list.
     */
    override fun cancelOrderV() {
        showToast("撤销成功")
        mContext?.let {
            DialogManagerUtils.getInstance().showTipContentOnePop(
                    it,
                    "订单撤销时，顾客已支付的所有金额将会原路退回；部分退款时，商家可以自定义输入退款金额（不得大于用户实付金额），资金会优先退回现金，其次退回会员钱包余额。平台也会相应退回抽佣金额。",
                    {},
                    "提示",
                    "知道了"
            )
        }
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

    override fun printOrderV() {
        showToast("打印成功")
    }

    /**
     * Adds the five waiting counts, with null counted as 0. For example 3, 0, null, 2 and 1 give
     * 6. Each count string goes through `toInt`.
     */
    override fun getShopOrderCountV(shopOrderCountBean: ShopOrderCountBean) {
        var orderWait =  (shopOrderCountBean.wait_receipt?.toInt() ?: 0) +
                (shopOrderCountBean.wait_distribution?.toInt() ?: 0) +
                (shopOrderCountBean.wait_collect?.toInt() ?: 0) +
                (shopOrderCountBean.wait_refund?.toInt() ?: 0) +
                (shopOrderCountBean.wait_abnormal?.toInt() ?: 0)
        if (orderWait != 0) {
            // The total badge has no cap, so 150 shows as "150".
            tv_wait_pay_order_msg.text = orderWait.toString()
            tv_wait_pay_order_msg.visibility = View.VISIBLE
        } else {
            tv_wait_pay_order_msg.visibility = View.INVISIBLE
        }
        // Stores the total and posts it on `EventBus` for other subscribers.
        ShopStorage.getUnreadInfo().shopTakeawayOrderImgCount = orderWait.toString()
        EventBus.getDefault().post(OrderUndealBus(orderWait.toString()))
        // Badge n sits on pending tab n: receipt, distribution, collect, refund, abnormal. Counts
        // above 99 show "99+", so "150" gives "99+" and "42" gives "42". A null or "0" count hides
        // the badge.
        if (shopOrderCountBean.wait_receipt != null && shopOrderCountBean.wait_receipt != "0") {
            tv_merchant_msg_1.visibility = View.VISIBLE
            if (shopOrderCountBean.wait_receipt?.toInt() ?: 0 > 99) {
                tv_merchant_msg_1.text = "99+"
            } else {
                tv_merchant_msg_1.text = shopOrderCountBean.wait_receipt.toString()
            }
        } else {
            tv_merchant_msg_1.visibility = View.INVISIBLE
        }
        if (shopOrderCountBean.wait_distribution != null && shopOrderCountBean.wait_distribution != "0") {
            tv_merchant_msg_2.visibility = View.VISIBLE
            if (shopOrderCountBean.wait_distribution?.toInt() ?: 0 > 99) {
                tv_merchant_msg_2.text = "99+"
            } else {
                tv_merchant_msg_2.text = shopOrderCountBean.wait_distribution.toString()
            }
        } else {
            tv_merchant_msg_2.visibility = View.INVISIBLE
        }
        if (shopOrderCountBean.wait_collect != null && shopOrderCountBean.wait_collect != "0") {
            tv_merchant_msg_3.visibility = View.VISIBLE
            if (shopOrderCountBean.wait_collect?.toInt() ?: 0 > 99) {
                tv_merchant_msg_3.text = "99+"
            } else {
                tv_merchant_msg_3.text = shopOrderCountBean.wait_collect.toString()
            }
        } else {
            tv_merchant_msg_3.visibility = View.INVISIBLE
        }
        if (shopOrderCountBean.wait_refund != null && shopOrderCountBean.wait_refund != "0") {
            tv_merchant_msg_4.visibility = View.VISIBLE
            if (shopOrderCountBean.wait_refund?.toInt() ?: 0 > 99) {
                tv_merchant_msg_4.text = "99+"
            } else {
                tv_merchant_msg_4.text = shopOrderCountBean.wait_refund.toString()
            }
        } else {
            tv_merchant_msg_4.visibility = View.INVISIBLE
        }
        if (shopOrderCountBean.wait_abnormal != null && shopOrderCountBean.wait_abnormal != "0") {
            tv_merchant_msg_5.visibility = View.VISIBLE
            if (shopOrderCountBean.wait_abnormal?.toInt() ?: 0 > 99) {
                tv_merchant_msg_5.text = "99+"
            } else {
                tv_merchant_msg_5.text = shopOrderCountBean.wait_abnormal.toString()
            }
        } else {
            tv_merchant_msg_5.visibility = View.INVISIBLE
        }
        // Keeps isGettingData set for one more second after the counts arrive, so tab switches in
        // that window are dropped. This runs on the main thread and only writes the flag; a new
        // load cancels it.
        clearGettingJob = GlobalScope.launch(Dispatchers.Main) {
            delay(1000)
            isGettingData = false
        }
    }

    /**
     * A null `records` is passed on as an empty list.
     */
    override fun appTakeAwayListV(takeAwayListBean: TakeAwayListBean) {
        if (takeAwayListBean.records == null) {
            setListData(ArrayList())
        } else {
            setListData(takeAwayListBean.records)
        }
    }

    /**
     * Compares each paired device with the address stored under "bluetooth_address" and connects
     * every match for printing. If nothing matches, nothing happens.
     */
    override fun bluetoothPrintV(blutoothPrintBean: BlutoothPrintBean) {
        val deviceList = BluetoothUtil.getPairedDevices()
        deviceList.forEach {
            if (it.address == getParamDao().getValue("bluetooth_address")) {
                MyApp.getInstance().connectDevice(it, 2, blutoothPrintBean)
            }
        }
    }

    override fun changeDistributionV() {
        showToast("配送方式切换成功，已将订单切换为商家自配送")
        autoRefresh()
    }

    override fun setOrderArrivedV() {
        showToast("操作成功")
        autoRefresh()
    }

    override fun sendToThirdDeliveryV() {
        showToast("配送方式切换成功，已将订单切换为第三方平台配送")
        autoRefresh()
    }

    override fun batchSendDeliverOrderV(str: String) {
        showToast(str.toString())
        autoRefresh()
    }

    /**
     * A `warn` of 3 shows a dialog saying the delivery-fee account owes `amount`, with a button
     * that opens `RechargeActivity`. Any other value goes on to the store fund balance check.
     */
    override fun checkWarnV(bean: WarnBean) {
        this.warnBean = bean
        if (bean.warn != 3) {
            presenter.checkStoreFundBalanceP(requireContext())
        } else {
            DialogManagerUtils.getInstance().showTipContentPop(
                    requireContext(),
                    "您的配送费账户已欠款${bean.amount}元，无法呼叫第三方配送骑手，导致订单无法发往第三方为确保用户体验，请立即充值配送费账户并重新发往第三方！",
                    {
                        startActivity<RechargeActivity>()
                    },
                    {},
                    "配送费账户余额不足",
                    "立即充值"
            )
        }
    }

    /**
     * A nonzero `aIsFull` runs the action chosen by `stateType`: 1 offers transfer to third-party
     * delivery, 3 opens partial refund, 4 sends this order out with `exception_type` 1, and
     * anything else offers refusal and cancels the order. A zero value shows the arrears amount
     * instead.
     */
    override fun isFullAccountV(bean: IsFullAccountBean) {
        if (bean.aIsFull != 0) {
            when (stateType) {
                1 -> { /*提示操作为第三方配送*/
                    DialogManagerUtils.getInstance().showDealTipContentAHintPop(
                            requireContext(),
                            "如果您暂时无法正常配送，可以将订单 转发到第三方配送平台配送，由此产生 的配送费用将由您承担",
                            "",
                            {
                                // The lambda runs on confirm and reads `oneOrderId` at that
                                // moment, not when the dialog was shown.
                                val sendBean = SendToThirdDeliveryBean()
                                sendBean.orderId = oneOrderId
                                presenter.sendToThirdDeliveryP(requireContext(), sendBean)
                            },
                            {},
                            "转第三方配送",
                            "转为第三方"
                    )
                    stateType = 0
                }
                3 -> {/*退款操作*/
                    stateType = 0
                    // Request code 10000 is not checked; `onActivityResult` refreshes after any
                    // result.
                    startActivityForResult<PartialRefundActivity>(
                            10000,
                            "price" to mOneData?.totalPrice,
                            "orderId" to mOneData?.orderId,
                            "partialRefundMoney" to mOneData?.partialRefundMoney,
                            "totalPrice" to mOneData?.totalPrice,
                            "payMethod" to mOneData?.payMethod,
                            "payTypeName" to mOneData?.payTypeName
                    )
                }
                4 -> { /*为自配*/
                    val params = HashMap<String, String>()
                    params["exception_type"] = "1"
                    params["order_id"] = oneOrderId.toString()
                    presenter.batchSendDeliverOrderP(requireContext(), params)
                    stateType = 0
                }
                else -> { /*拒绝*/
                    DialogManagerUtils.getInstance().showRefusedPop(
                            requireContext(),
                            "",
                            {
                                presenter.cancelOrderP(requireContext(), CancelOrderHttpBean(oneOrderId))
                            },
                            {},
                            null,
                            "确认"
                    )
                    stateType = 0
                }
            }
        } else {
            // `stateType` 1 and 4 get the delivery message; every other value gets the refund
            // message.
            if (stateType == 1 || stateType == 4) {
                DialogManagerUtils.getInstance().showTipContentOnePop(
                        requireContext(),
                        "账户余额已欠费${bean.oweAmount}元，无法发往配送，请及时处理以免影响订单！",
                        {},
                        "提示",
                        "确认"
                )
                stateType = 0
            } else {
                DialogManagerUtils.getInstance().showTipContentOnePop(
                        requireContext(),
                        "账户余额已欠费${bean.oweAmount}元，无法操作退款，请及时处理以免影响订单！",
                        {},
                        "提示",
                        "确认"
                )
            }
        }
    }

    /**
     * Acts only when `exception` is true. It switches to the abnormal tab and offers to send the
     * orders that can be handled to third-party delivery.
     */
    override fun checkStoreFundBalanceV(bean: CheckStoreFundBalanceBean) {
        if (bean.exception == true) {
            selectTab("5",false)
            // A `warn` of 2 prefixes the amount with "-", so 15 becomes "-15". A null `warnBean`
            // gives an empty string.
            val amount = warnBean?.run {
                when (warn) {
                    2 -> "-${amount}"
                    else -> amount.toString()
                }
            }.orEmpty()
            DialogManagerUtils.getInstance().showTipContentPop(
                    requireContext(),
                    "您的配送费账户可用余额为" + amount + "元，是否将可处理的异常订单发往第三方？",
                    {
                        // No `order_id` is sent, unlike the `stateType` 4 path, which names one
                        // order.
                        val params = HashMap<String, String>()
                        params["exception_type"] = "1"
                        presenter.batchSendDeliverOrderP(requireContext(), params)
                    },
                    {},
                    "配送费账户余额不足",
                    "立即充值"
            )
        }
    }

    /**
     * Index 0 shows the pending group and index 1 the completed group. The chosen label is 18sp
     * and darker, and the group opens on its tab 1. Other indexes change only `curIndex`.
     */
    private fun choiceOrderStatus(index: Int) {
        if (isGettingData) {
            return
        }
        curIndex = index
        if (index == 0) {
            tv_wait_pay_order.textSize = 18f
            tv_complete_order.textSize = 14f
            tv_wait_pay_order.setTextColorEX(requireContext(), R.color.text_color_444444)
            tv_complete_order.setTextColorEX(requireContext(), R.color.text_color_666666)
            ll_having_order.visibility = View.VISIBLE
            ll_complete_type.visibility = View.GONE
            selectTab("1",false)
        } else if (index == 1) {
            tv_wait_pay_order.textSize = 14f
            tv_complete_order.textSize = 18f
            tv_wait_pay_order.setTextColorEX(requireContext(), R.color.text_color_666666)
            tv_complete_order.setTextColorEX(requireContext(), R.color.text_color_444444)
            ll_having_order.visibility = View.GONE
            ll_complete_type.visibility = View.VISIBLE
            selectTab("1",true)
        }
        autoRefresh()
    }

    /**
     * Reloads each time the fragment is shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            autoRefresh()
        }
        super.onHiddenChanged(hidden)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bluetoothPrintBus(event: BluetoothPrintBus) {
        // Only flag "1" reloads, and only while the fragment is visible.
        if (isVisible && event.flag == "1") {
            autoRefresh()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Waits one second off the main thread, then refreshes on the main thread, whatever the
        // request or result code.
        GlobalScope.launch {
            delay(1000)
            withContext(Dispatchers.Main) {
                autoRefresh()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
