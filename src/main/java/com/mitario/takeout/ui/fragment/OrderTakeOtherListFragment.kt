/*
 * Shows a paged list of third-party platform orders, split into an in-progress group with six
 * status tabs and a completed group with three, and maps the chosen tab to a server status code
 * held in state. Tab taps, group switches, the month picker and the pull header all end in
 * autoRefresh, whose refresh listener resets page and calls loadData; that call sends the list
 * request, the count request and an authorization check without waiting on any of them.
 * isGettingData blocks tab and group changes from the start of a load until a timer started after
 * the counts arrive, or any showToast, clears it. The fragment also runs the fee-warning and
 * balance check chain, the cancel and refund reason flows, and Bluetooth printing.
 */
package com.mitario.takeout.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.xiudian_overseas.base.been.BluetoothPrintBus
import client.xiudian_overseas.base.been.BlutoothPrintBean
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.getParamDao
import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.fragment.BaseMvpFragment
import client.xiudian_overseas.base.util.BluetoothUtil
import client.xiudian_overseas.base.util.ToastUtil

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.torsavan.provider.been.http.OrderOtherCancleBean
import com.torsavan.provider.been.http.OrderOtherResen
import com.torsavan.provider.net.ProviderApi
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.MyApp
import com.mitario.takeout.R
import com.mitario.takeout.been.IsAuthorizedBean
import com.mitario.takeout.been.OrderUndealBus
import com.mitario.takeout.been.json.advance.CheckStoreFundBalanceBean
import com.mitario.takeout.been.json.advance.OrderTakeOtherCountBean
import com.mitario.takeout.been.json.advance.WarnBean
import com.mitario.takeout.been.json.order.TakeAwayOtherBean
import com.mitario.takeout.mvp.order.OrderPresenter
import com.mitario.takeout.mvp.order.OrderView
import com.mitario.takeout.ui.activity.advance.RechargeActivity
import com.mitario.takeout.ui.activity.advance.TerracePowerActivity
import com.mitario.takeout.ui.activity.order.OrderOtherSearchActivity
import com.mitario.takeout.ui.adapter.OrderOtherAdapter
import com.mitario.takeout.ui.dialog.DialogOrderCancelReson
import com.mitario.takeout.ui.dialog.YMDialog
import com.mitario.takeout.ui.view.ItemHaveIdCLick
import com.mitario.takeout.ui.view.ResonInter
import com.mitario.takeout.util.ShopStorage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity

/**
 * A fragment that is both the OrderView for its presenter and the callback target of the
 * cancel-reason dialog (ResonInter) and of the refund-reason flow (ItemHaveIdCLick).
 */
@SuppressLint("NotifyDataSetChanged")
class OrderTakeOtherListFragment : BaseMvpFragment<OrderView, OrderPresenter>(), OrderView,
    ItemHaveIdCLick, ResonInter {
    override fun createPresenter(): OrderPresenter {
        return OrderPresenter()
    }

    var mContext: Context? = null

    /**
     * Holds the selected tab key, "1" to "6" in the in-progress group or "1" to "3" in the
     * completed group, so the same key means different tabs depending on isComplete.
     */
    private var curTab: String? = null
    private var isComplete = false
    override fun argumentsParam(arguments: Bundle) {

    }

    /**
     * Wires every listener and sets the adapter before the first autoRefresh at the end, because
     * the list results are written into mAdapter.
     */
    override fun initView(view: View) {
        mContext = context
        requireView().findViewById<ImageView>(R.id.iv_order_search).setOnClickListener {
            // Hands the search screen the current status code, for example "-1" while the fifth
            // in-progress tab is selected.
            startActivity<OrderOtherSearchActivity>("state" to state)
        }
        curTab = "1"
        // The six in-progress tabs pass their key with isComplete false; the three completed tabs
        // below reuse keys "1" to "3" with isComplete true.
        requireView().findViewById<ConstraintLayout>(R.id.ll_choice_text_1).setOnClickListener {
            selectTab("1", false)
        }
        requireView().findViewById<ConstraintLayout>(R.id.ll_choice_text_2).setOnClickListener {
            selectTab("2", false)
        }
        requireView().findViewById<ConstraintLayout>(R.id.ll_choice_text_3).setOnClickListener {
            selectTab("3", false)
        }
        requireView().findViewById<ConstraintLayout>(R.id.ll_choice_text_4).setOnClickListener {
            selectTab("4", false)
        }
        requireView().findViewById<ConstraintLayout>(R.id.ll_choice_text_5).setOnClickListener {
            selectTab("5", false)
        }
        requireView().findViewById<ConstraintLayout>(R.id.ll_choice_text_6).setOnClickListener {
            selectTab("6", false)
        }
        requireView().findViewById<ConstraintLayout>(R.id.ll_complete_text_1).setOnClickListener {
            selectTab("1", true)
        }
        requireView().findViewById<ConstraintLayout>(R.id.ll_complete_text_2).setOnClickListener {
            selectTab("2", true)
        }
        requireView().findViewById<ConstraintLayout>(R.id.ll_complete_text_3).setOnClickListener {
            selectTab("3", true)
        }
        // Group switches: index 0 is the in-progress group and index 1 the completed group.
        requireView().findViewById<TextView>(R.id.tv_wait_pay_order)
            .setOnClickListener { choiceOrderStatus(0) }
        requireView().findViewById<TextView>(R.id.tv_complete_order)
            .setOnClickListener { choiceOrderStatus(1) }
        requireView().findViewById<Button>(R.id.btCommon).setOnClickListener {
            startActivity<TerracePowerActivity>()
        }
        // 选择查询月份
        requireView().findViewById<ImageView>(R.id.iv_time_choice)
            .setOnClickListener {
                // The picked month is kept in searchTime, and the refresh it starts sends it to
                // the server as "month" through loadData.
                SelectorOrderTimeDialog(requireContext()) { time ->
                    searchTime = time
                    requireView().findViewById<SmartRefreshLayout>(R.id.announcement_refresh).autoRefresh()
                }.show()
            }
        mAdapter = OrderOtherAdapter()
        requireView().findViewById<RecyclerView>(R.id.announcement_recy).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.announcement_recy).adapter = mAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.announcement_refresh)
            .setRefreshHeader(MaterialHeader(requireContext()))
        requireView().findViewById<SmartRefreshLayout>(R.id.announcement_refresh)
            .setRefreshFooter(ClassicsFooter(requireContext()))
        // A pull resets page to 1 so listThirdOrderV replaces the list; a load-more bumps page so
        // the next result is appended.
        requireView().findViewById<SmartRefreshLayout>(R.id.announcement_refresh)
            .setOnRefreshListener {
                page = 1
                loadData()
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.announcement_refresh)
            .setOnLoadMoreListener {
                page += 1
                loadData()
            }
        // Load-more starts off; listThirdOrderV turns it on only when a first page comes back with
        // 10 or more rows, the page_size loadData sends.
        requireView().findViewById<SmartRefreshLayout>(R.id.announcement_refresh)
            .setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.announcement_refresh)
            .setOnRefreshListener {
                page = 1
                loadData()
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.announcement_refresh)
            .setOnLoadMoreListener {
                page += 1
                loadData()
            }
        // Each registered child id makes a tap on that view inside a row reach the child listener,
        // which only records the row index in errorPosition.
        mAdapter?.addChildClickViewIds(R.id.tv_1)
        mAdapter?.addChildClickViewIds(R.id.tv_2)
        mAdapter?.addChildClickViewIds(R.id.tv_3)
        mAdapter?.addChildClickViewIds(R.id.tv_4)
        mAdapter?.addChildClickViewIds(R.id.tv_5)
        mAdapter?.addChildClickViewIds(R.id.tv_6)
        mAdapter?.addChildClickViewIds(R.id.tv_7)
        mAdapter?.addChildClickViewIds(R.id.tv_left)
        mAdapter?.setOnItemChildClickListener { _, _, position ->
            errorPosition = position
        }
        // Starts the warning chain (checkWarnV, then possibly checkStoreFundBalanceV) and the
        // first list load at the same time.
        presenter.checkWarnP(requireContext())
        requireView().findViewById<SmartRefreshLayout>(R.id.announcement_refresh).autoRefresh()
    }

    /**
     * Reloads the current tab whenever the fragment is shown again after being hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            requireView().findViewById<SmartRefreshLayout>(R.id.announcement_refresh).autoRefresh()
        }
        super.onHiddenChanged(hidden)
    }

    /**
     * Reloads only while the fragment is visible and the event's flag is "1"; other flags and
     * hidden states are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bluetoothPrintBus(event: BluetoothPrintBus) {
        if (this.isVisible && event.flag == "1") {
            requireView().findViewById<SmartRefreshLayout>(R.id.announcement_refresh).autoRefresh()
        }
    }

    /**
     * A stored "hasAbnormalOrder" flag jumps to the fifth in-progress tab (status "-1") once, then
     * is reset so later starts do not jump again. selectTab ignores the call while isGettingData
     * is true.
     */
    override fun onStart() {
        if (getParamDao().getBooleanValue("hasAbnormalOrder")) {
            // 选中
            selectTab("5", false)
            getParamDao().setBooleanValue("hasAbnormalOrder", false)
        }
        // When the in-progress tab row is visible and checkPosition is "21", the view returns to
        // the first in-progress tab.
        if (requireView().findViewById<ConstraintLayout>(R.id.ll_choice_text_1).visibility == View.VISIBLE && checkPosition == "21") {
            selectTab("1", false)
        }
        super.onStart()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        GlobalScope.launch {
            delay(1000)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Guard against changing tabs mid-load: loadData sets it, and it is cleared by the timer in
     * thirdOrderCountV or by showToast.
     */
    var isGettingData = false
    private var clearGettingJob: Job? = null
    /**
     * Switches between the two groups: the chosen label grows to 18 sp with the darker color while
     * the other drops to 14 sp, the matching tab row is shown, and the first tab of that group is
     * selected. Any index other than 0 or 1 only stores curIndex and refreshes.
     */
    private fun choiceOrderStatus(index: Int) {
        if (isGettingData) {
            return
        }
        curIndex = index

        when (index) {
            0 -> {
                requireView().findViewById<TextView>(R.id.tv_wait_pay_order).textSize = 18.0F
                requireView().findViewById<TextView>(R.id.tv_complete_order).textSize = 14.0F
                requireView().findViewById<TextView>(R.id.tv_wait_pay_order)
                    .setTextColorEX(requireContext(), R.color.text_color_444444)
                requireView().findViewById<TextView>(R.id.tv_complete_order)
                    .setTextColorEX(requireContext(), R.color.text_color_666666)
                requireView().findViewById<LinearLayout>(R.id.ll_having_order).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_complete_type).visibility =
                    View.GONE
                selectTab("1", false)
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.tv_wait_pay_order).textSize = 14.0F
                requireView().findViewById<TextView>(R.id.tv_complete_order).textSize = 18.0F
                requireView().findViewById<TextView>(R.id.tv_wait_pay_order)
                    .setTextColorEX(requireContext(), R.color.text_color_666666)
                requireView().findViewById<TextView>(R.id.tv_complete_order)
                    .setTextColorEX(requireContext(), R.color.text_color_444444)
                requireView().findViewById<LinearLayout>(R.id.ll_having_order).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_complete_type).visibility =
                    View.VISIBLE
                selectTab("1", true)
            }
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.announcement_refresh).autoRefresh()
    }

    /**
     * Status code sent as "status". In-progress tabs "1" to "4" map to "1" to "4", tab "5" to "-1"
     * and tab "6" to "5"; completed tabs "1" to "3" map to "10", "11" and "12".
     */
    private var state = "1"
    private var curIndex = 0
    /**
     * Hides every underline in the chosen group, then shows only the chosen one and sets state. An
     * unknown key in the in-progress group leaves all underlines hidden and state unchanged.
     */
    private fun selectTab(index: String, isComplete: Boolean) {
        if (isGettingData) {
            return
        }
        this.isComplete = isComplete
        if (!isComplete) {
            requireView().findViewById<View>(R.id.v_choice_line_1).visibility = View.INVISIBLE
            requireView().findViewById<View>(R.id.v_choice_line_2).visibility = View.INVISIBLE
            requireView().findViewById<View>(R.id.v_choice_line_3).visibility = View.INVISIBLE
            requireView().findViewById<View>(R.id.v_choice_line_4).visibility = View.INVISIBLE
            requireView().findViewById<View>(R.id.v_choice_line_5).visibility = View.INVISIBLE
            requireView().findViewById<View>(R.id.v_choice_line_6).visibility = View.INVISIBLE
            curTab = index
            when (index) {
                "1" -> {
                    requireView().findViewById<View>(R.id.v_choice_line_1).visibility = View.VISIBLE
                    state = "1"
                }
                "2" -> {
                    requireView().findViewById<View>(R.id.v_choice_line_2).visibility = View.VISIBLE
                    state = "2"
                }
                "3" -> {
                    requireView().findViewById<View>(R.id.v_choice_line_3).visibility = View.VISIBLE
                    state = "3"
                }
                "4" -> {
                    requireView().findViewById<View>(R.id.v_choice_line_4).visibility = View.VISIBLE
                    state = "4"
                }
                "5" -> {
                    requireView().findViewById<View>(R.id.v_choice_line_5).visibility = View.VISIBLE
                    state = "-1"
                }
                "6" -> {
                    requireView().findViewById<View>(R.id.v_choice_line_6).visibility = View.VISIBLE
                    state = "5"
                }
            }
        } else {
            requireView().findViewById<View>(R.id.v_complete_line_1).visibility = View.INVISIBLE
            requireView().findViewById<View>(R.id.v_complete_line_2).visibility = View.INVISIBLE
            requireView().findViewById<View>(R.id.v_complete_line_3).visibility = View.INVISIBLE
            // Default for the completed group, so an unknown key there still queries status "10".
            state = "10"
            curTab = index
            when (index) {
                "1" -> {
                    requireView().findViewById<View>(R.id.v_complete_line_1).visibility = View.VISIBLE
                    state = "10"
                }
                "2" -> {
                    requireView().findViewById<View>(R.id.v_complete_line_2).visibility = View.VISIBLE
                    state = "11"
                }
                "3" -> {
                    requireView().findViewById<View>(R.id.v_complete_line_3).visibility = View.VISIBLE
                    state = "12"
                }
            }
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.announcement_refresh).autoRefresh()
    }

    /**
     * Month filter from the picker; while empty, loadData sends an empty month.
     */
    var searchTime: String = ""
    /**
     * One-based page index; listThirdOrderV may lower it to 0 after an empty first page.
     */
    var page = 1
    var mAdapter: BaseQuickAdapter<TakeAwayOtherBean, BaseViewHolder>? = null
    /**
     * Cancelling the pending release first keeps a timer from an earlier load from clearing
     * isGettingData while this load runs. The query has a fixed page_size of 10 and empty
     * keywords, and the list, count and authorization requests go out one after another without
     * waiting.
     */
    fun loadData() {
        clearGettingJob?.cancel()
        isGettingData = true
        val map = HashMap<String, String>()
        map["page"] = page.toString()
        map["page_size"] = "10"
        map["status"] = state
        map["keywords"] = ""
        if (searchTime.isNotEmpty()) {
            map["month"] = searchTime
        } else {
            map["month"] = ""
        }
        presenter.listThirdOrderP(requireContext(), map)
        presenter.thirdOrderCountP(requireContext())
        getBaseInfo()
        // 是否授权
    }

    /**
     * The total posted on OrderUndealBus adds five counts and leaves out wait_send and undone; for
     * example wait_receipt "3", wait_distribution "2" and the rest null gives "5". A count that is
     * not a whole number makes toInt throw NumberFormatException.
     */
    override fun thirdOrderCountV(bean: OrderTakeOtherCountBean) {

        val unDealCount =
            (bean.wait_receipt?.toInt() ?: 0) + (bean.wait_distribution?.toInt() ?: 0) + (bean.wait_collect?.toInt() ?: 0) + (bean.wait_refund?.toInt()
                ?: 0) + (bean.wait_abnormal?.toInt() ?: 0)
        val unDealCountString = "$unDealCount"
        // The group label shows undone unless it is null, empty or "0"; shared storage gets "0"
        // when undone is null.
        if (!bean.undone.isNullOrEmpty() && bean.undone != "0") {
            requireView().findViewById<TextView>(R.id.tv_wait_pay_order_msg).text =
                bean.undone.toString()
            requireView().findViewById<TextView>(R.id.tv_wait_pay_order_msg).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_wait_pay_order_msg).visibility =
                View.INVISIBLE
        }
        ShopStorage.getUnreadInfo().shopTakeawayOrderOtherImgCount = bean.undone ?: "0"
        EventBus.getDefault().post(OrderUndealBus(unDealCountString))
        // Each tab badge is hidden for null or "0" and otherwise shows the count, capped as "99+"
        // above 99: "150" shows "99+", "99" shows "99". The sixth badge uses wait_send, which the
        // posted total does not include.
        when {
            bean.wait_receipt != null && bean.wait_receipt != "0" -> {
                requireView().findViewById<TextView>(R.id.tv_merchant_msg_1).visibility =
                    View.VISIBLE
                if ((bean.wait_receipt?.toInt() ?: 0) > 99) {
                    requireView().findViewById<TextView>(R.id.tv_merchant_msg_1).text = "99+"
                } else {
                    requireView().findViewById<TextView>(R.id.tv_merchant_msg_1).text =
                        bean.wait_receipt.toString()
                }
            }
            else -> {
                requireView().findViewById<TextView>(R.id.tv_merchant_msg_1).visibility =
                    View.INVISIBLE
            }
        }
        when {
            bean.wait_distribution != null && bean.wait_distribution != "0" -> {
                requireView().findViewById<TextView>(R.id.tv_merchant_msg_2).visibility =
                    View.VISIBLE
                if ((bean.wait_distribution?.toInt() ?: 0) > 99) {
                    requireView().findViewById<TextView>(R.id.tv_merchant_msg_2).text = "99+"
                } else {
                    requireView().findViewById<TextView>(R.id.tv_merchant_msg_2).text =
                        bean.wait_distribution.toString()
                }
            }
            else -> {
                requireView().findViewById<TextView>(R.id.tv_merchant_msg_2).visibility =
                    View.INVISIBLE
            }
        }
        when {
            bean.wait_collect != null && bean.wait_collect != "0" -> {
                requireView().findViewById<TextView>(R.id.tv_merchant_msg_3).visibility =
                    View.VISIBLE
                if ((bean.wait_collect?.toInt() ?: 0) > 99) {
                    requireView().findViewById<TextView>(R.id.tv_merchant_msg_3).text = "99+"
                } else {
                    requireView().findViewById<TextView>(R.id.tv_merchant_msg_3).text =
                        bean.wait_collect.toString()
                }
            }
            else -> {
                requireView().findViewById<TextView>(R.id.tv_merchant_msg_3).visibility =
                    View.INVISIBLE
            }
        }
        when {
            bean.wait_refund != null && bean.wait_refund != "0" -> {
                requireView().findViewById<TextView>(R.id.tv_merchant_msg_4).visibility =
                    View.VISIBLE
                if ((bean.wait_refund?.toInt() ?: 0) > 99) {
                    requireView().findViewById<TextView>(R.id.tv_merchant_msg_4).text = "99+"
                } else {
                    requireView().findViewById<TextView>(R.id.tv_merchant_msg_4).text =
                        bean.wait_refund.toString()
                }
            }
            else -> {
                requireView().findViewById<TextView>(R.id.tv_merchant_msg_4).visibility =
                    View.INVISIBLE
            }
        }
        when {
            bean.wait_abnormal != null && bean.wait_abnormal != "0" -> {
                requireView().findViewById<TextView>(R.id.tv_merchant_msg_5).visibility =
                    View.VISIBLE
                if ((bean.wait_abnormal?.toInt() ?: 0) > 99) {
                    requireView().findViewById<TextView>(R.id.tv_merchant_msg_5).text = "99+"
                } else {
                    requireView().findViewById<TextView>(R.id.tv_merchant_msg_5).text =
                        bean.wait_abnormal.toString()
                }
            }
            else -> {
                requireView().findViewById<TextView>(R.id.tv_merchant_msg_5).visibility =
                    View.INVISIBLE
            }
        }
        when {
            bean.wait_send != null && bean.wait_send != "0" -> {
                requireView().findViewById<TextView>(R.id.tv_merchant_msg_6).visibility =
                    View.VISIBLE
                if ((bean.wait_send?.toInt() ?: 0) > 99) {
                    requireView().findViewById<TextView>(R.id.tv_merchant_msg_6).text = "99+"
                } else {
                    requireView().findViewById<TextView>(R.id.tv_merchant_msg_6).text =
                        bean.wait_send.toString()
                }
            }
            else -> {
                requireView().findViewById<TextView>(R.id.tv_merchant_msg_6).visibility =
                    View.INVISIBLE
            }
        }
        // Releases the tap guard on a timer that runs outside the fragment lifecycle. It runs one
        // second after the counts arrive, not when the list arrives, on the main thread; a new
        // load cancels it.
        clearGettingJob = GlobalScope.launch(Dispatchers.Main) {
            delay(1000)
            isGettingData = false
        }
    }

    /**
     * When getBaseInfo has shown the unauthorized empty state, the incoming rows are dropped and
     * the empty view stays up. This check depends on getBaseInfo having answered before the list.
     */
    override fun listThirdOrderV(list: MutableList<TakeAwayOtherBean>) {
        // 判断是否授权
        if (requireView().findViewById<LinearLayout>(R.id.tv_empty_btn).visibility == View.VISIBLE) {
            mAdapter?.data?.clear()
            mAdapter?.notifyDataSetChanged()
            requireView().findViewById<LinearLayout>(R.id.announcement_no_data).visibility =
                View.VISIBLE
        } else {
            // A first page replaces the adapter data; later pages append.
            if (page == 1) {
                mAdapter?.data?.clear()
                mAdapter?.notifyDataSetChanged()
                if (list.size < 1) {
                    requireView().findViewById<LinearLayout>(R.id.announcement_no_data).visibility =
                        View.VISIBLE
                    mAdapter?.data?.clear()
                    mAdapter?.notifyDataSetChanged()
                    // An empty first page lowers page to 0, so a following load-more asks for page
                    // 1 again.
                    page -= 1
                } else {
                    requireView().findViewById<LinearLayout>(R.id.announcement_no_data).visibility =
                        View.GONE
                    if (list.size >= 10) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.announcement_refresh)
                            .setEnableLoadMore(true)
                    }
                    // setNewInstance makes the received list the adapter's own data instead of
                    // copying rows into the list cleared above.
                    mAdapter?.setNewInstance(list)
                }
            } else {
                // An empty later page only shows a toast, and page keeps its raised value.
                if (list.size < 1) {
                    ToastUtil.Toast_ShortUtil(requireContext(), "没有更多了")
                } else {
                    mAdapter?.addData(list)
                }
            }
        }
        // Both branches end here so the header and footer spinners stop whatever the result.
        finishAnimation()
    }

    /**
     * Delays closing the refresh header by 1000 ms and ends any load-more in progress at once.
     */
    fun finishAnimation() {
        requireView().findViewById<SmartRefreshLayout>(R.id.announcement_refresh)
            .finishRefresh(1000)
        requireView().findViewById<SmartRefreshLayout>(R.id.announcement_refresh).finishLoadMore()
    }

    /**
     * Asks the server directly through RetrofitManager, not the presenter, whether the platform is
     * authorized, and parses the data field with fastjson. show_auth_button "1" shows the
     * unauthorized empty state with its button and clears the list; any other value hides the
     * button.
     */
    @SuppressLint("SetTextI18n")
    private fun getBaseInfo() {
        RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
            .isAuthorized().callBackRequest(
                requireContext(),
                object : LoadingCallBack() {
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        val bean: IsAuthorizedBean = JSON.parseObject(
                            responseBeen.data,
                            IsAuthorizedBean::class.java
                        )
                        println("稍等哈佛" + bean.show_auth_button)
                        if (!bean.show_auth_button.equals("1")) {
                            requireView().findViewById<TextView>(R.id.empty_text).text = "暂无数据"
                            requireView().findViewById<LinearLayout>(R.id.tv_empty_btn).visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<TextView>(R.id.empty_text).text =
                                "未授权第三方平台，暂无数据"
                            requireView().findViewById<LinearLayout>(R.id.tv_empty_btn).visibility =
                                View.VISIBLE

                            mAdapter?.data?.clear()
                            mAdapter?.notifyDataSetChanged()
                            requireView().findViewById<LinearLayout>(R.id.announcement_no_data).visibility =
                                View.VISIBLE
                        }
                    }

                    // Failure goes through showToast, which also releases isGettingData.
                    override fun callBackFail(e: Throwable, msg: String) {
                        showToast(msg)
                    }
                }
            )
    }

    var ymDIalog: YMDialog? = null
    /**
     * Every presenter message ends up here, so an error toast also unblocks tab and group changes
     * without waiting for the timer in thirdOrderCountV.
     */
    override fun showToast(msg: String) {
        ToastUtil.Toast_ShortUtil(requireContext(), msg)
        isGettingData = false
    }

    /**
     * Opens the cancel-reason dialog with this fragment as its callback; the chosen reason comes
     * back through resultInfo.
     */
    override fun listCancelCodeV(list: MutableList<OrderOtherCancleBean>) {
        DialogOrderCancelReson().apply {
            setmInter(this@OrderTakeOtherListFragment)
            setmContext(this@OrderTakeOtherListFragment.requireContext())
            setmList(list)
        }.show(childFragmentManager, "reson")
    }

    /**
     * A null choice shows a failure toast and sends no cancel request.
     */
    override fun resultInfo(bean: OrderOtherCancleBean?) {
        if (bean != null) {
            presenter.cancelOtherOrderP(requireContext(), bean)
        } else {
            showToast("获取数据失败")
        }
    }

    override fun printOrderV() {
        showToast("打印成功")
    }

    /**
     * Connects to each paired Bluetooth device whose address equals the stored
     * "bluetooth_address"; when none match, nothing is printed and no message is shown.
     */
    override fun bluetoothPrintV(blutoothPrintBean: BlutoothPrintBean) {
        BluetoothUtil.getPairedDevices().iterator().forEach {

            if (it.address == getParamDao().getValue("bluetooth_address")) {
                MyApp.getInstance().connectDevice(it, 2, blutoothPrintBean)
            }
        }
    }

    override fun acceptOtherOrderV(str: String) {
        showToast(str)
        requireView().findViewById<SmartRefreshLayout>(R.id.announcement_refresh).autoRefresh()
    }

    /**
     * Sends a refund action "2" for the order id, with the entered text as its reason.
     */
    override fun onIdClick(str: String, id: String) {
        presenter.refundActionP(requireContext(), OrderOtherResen().apply {
            this.id = id
            action = "2"
            this.reason = str
        })
    }

    override fun reissueDeliveryOrderV(str: String) {
        showToast(str)
    }

    /**
     * When exception is true, the fifth in-progress tab is selected and a dialog offers to
     * batch-send orders with exception_type "1". The amount comes from the cached warnBean: warn 2
     * adds a minus sign, so amount 30 shows "-30". With no warnBean, the amount text stays empty.
     */
    override fun checkStoreFundBalanceV(bean: CheckStoreFundBalanceBean) {
        bean.apply {
            if (this.exception == true) {
                selectTab("5", false)
                var curPrice = ""
                warnBean?.apply {
                    curPrice = if (this.warn == 2) {
                        "-${warnBean?.amount}"
                    } else {
                        "${warnBean?.amount}"
                    }
                }
                DialogManagerUtils.getInstance().showTipContentPop(
                    requireContext(),
                    "您的配送费账户可用余额为${curPrice}元，是否将可处理的异常订单发往第三方？",
                    {
                        presenter.batchSendDeliverOrderP(requireContext(), hashMapOf<String, String>().apply {
                            this.put("exception_type", "1")
                        })
                    },
                    {},
                    "配送费账户余额不足", "立即充值"
                )
            }
        }
    }

    /**
     * Caches the warning. warn 3 shows the debt dialog, whose confirm opens the recharge screen
     * with the amount. Any other value, including a null warn, goes on to the balance check, whose
     * answer arrives in checkStoreFundBalanceV.
     */
    override fun checkWarnV(bean: WarnBean) {
        warnBean = bean
        if (warnBean?.warn != 3) {
            presenter.checkStoreFundBalanceP(requireContext())
        } else {
            DialogManagerUtils.getInstance().showTipContentPop(
                requireContext(),
                "您的配送费账户已欠款${bean.amount}元，无法呼叫第三方配送骑手，导致订单无法发往第三方为确保用户体验，请立即充值配送费账户并重新发往第三方！",
                {
                    startActivity<RechargeActivity>("account" to warnBean?.amount)
                },
                {},
                "配送费账户余额不足", "立即充值"
            )
        }
    }

    /**
     * Index of the row whose child view was last tapped; 0 until a tap happens.
     */
    var errorPosition = 0
    /**
     * Last warning from checkWarnV, read again by the balance dialog and the recharge screen.
     */
    var warnBean: WarnBean? = null

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    /**
     * Layout that holds every view id this fragment looks up.
     */
    override fun initLayoutRes(): Int {
        return R.layout.fragment_order_take_other_list
    }

    override fun lazyLoad() {
    }

    /**
     * Read in onStart, where "21" sends the view back to the first in-progress tab.
     */
    var checkPosition: String? = null
    var id: String? = null
}
