/*
 * Shows a list of shop orders filtered by a start date, an end date and a table number, and lets
 * the user print an order or settle it. initView wires up the filter button, the text watchers
 * that enable or disable it, the date picker and the item actions. loadData turns the current
 * filters and page into a ShopOrderDetailListHttpBean and passes it to OrderPresenter. The
 * presenter answers through the OrderView callbacks: shopOrderDetailListV fills the list,
 * bluetoothPrintV sends data to a paired printer, and orderFinishV confirms that an order was
 * settled. starTimeStr, endTimeStr, timeType and pageIndex hold the filter and paging state that
 * these methods share.
 */
package com.mitario.takeout.ui.activity.order

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.text.Editable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import client.xiudian_overseas.base.been.BlutoothPrintBean
import client.xiudian_overseas.base.ext.paramDao
import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity
import client.xiudian_overseas.base.util.BluetoothUtil
import client.xiudian_overseas.base.util.TextWatcherUtils
import client.xiudian_overseas.base.util.TimeManagerUtil
import client.xiudian_overseas.base.util.ToastUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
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
import com.mitario.takeout.util.datepicker.CustomDatePicker
import com.mitario.takeout.util.datepicker.DateFormatUtils

import ezy.ui.layout.LoadingLayout

class ScreenOrderActivity(): BaseListMvpActivity<OrderView, OrderPresenter, ShopOrderDetailBean, BaseViewHolder>(), OrderView {

    /**
     * The filter button, looked up in initView; it starts disabled and only the three text
     * watchers below switch it on.
     */
    var btn : Button? = null
    override fun initAdapter(): BaseQuickAdapter<ShopOrderDetailBean, BaseViewHolder> {
        // The adapter is cast to the base list's item type so BaseListMvpActivity can hold it as
        // its mAdapter.
        return AdapterInShopOrder(type = "1") as BaseQuickAdapter<ShopOrderDetailBean, BaseViewHolder>
    }
    override fun getRefreshData() {
        // Going back to page 1 makes shopOrderDetailListV clear the current rows instead of
        // appending to them.
        pageIndex =1
        loadData()
    }
    override fun getLoadMoreData() {
        // Any page other than 1 is appended to the existing rows by shopOrderDetailListV.
        pageIndex ++
        loadData()

    }
    override fun initLayoutView(): Int {
        return R.layout.activity_screen_order
    }

    override fun initView() {
        super.initView()
        btn = findViewById(R.id.btn_right)
        btn?.text = "筛选"
        btn?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // The dates are checked through the stored millisecond strings and not the text
                // views, and the table number only after trimming, so an input of only spaces does
                // not count.
                if(starTimeStr.isNotEmpty()||endTimeStr.isNotEmpty()||findViewById<EditText>(R.id.et_seat_num).text.toString().trim().isNotEmpty()){
                    pageIndex = 1

                    loadData()
                }else showToast("请输入筛选条件")
            }

        })
        // The button starts disabled until one of the text watchers below switches it on.
        btn?.isEnabled = false
        findViewById<TextView>(R.id.tv_start_time).addTextChangedListener(object : TextWatcherUtils(){
            override fun afterTextChanged(s: Editable?) {
               btn?.let{
                   // The button is enabled when the table number is not blank, or when both date
                   // fields are filled. For example, a start date alone with no end date and no
                   // table number leaves it disabled.
                   it.isEnabled = !(findViewById<EditText>(R.id.et_seat_num).text
                       .toString().trim().isEmpty() && (s!!.isEmpty() || findViewById<TextView>(R.id.tv_end_time)
                       .text.toString().trim().isEmpty()))
               }
            }

        })
        findViewById<TextView>(R.id.tv_end_time).addTextChangedListener(object : TextWatcherUtils(){
            override fun afterTextChanged(s: Editable?) {
                btn?.let{
                    it.isEnabled = !(findViewById<EditText>(R.id.et_seat_num).text
                        .toString().trim().isEmpty() && (findViewById<TextView>(R.id.tv_start_time)
                        .text.toString().trim().isEmpty() || s!!.isEmpty()))
                }
            }

        })
        findViewById<EditText>(R.id.et_seat_num).addTextChangedListener(object : TextWatcherUtils(){
            override fun afterTextChanged(s: Editable?) {
                btn?.let{
                    // This is the same rule seen from the table-number field; a null Editable
                    // counts as empty, and here the table number is not trimmed.
                    it.isEnabled = !((s==null || s.isEmpty()) && (findViewById<TextView>(R.id.tv_start_time)
                        .text.toString().trim().isEmpty() || findViewById<TextView>(R.id.tv_end_time)
                        .text.toString().trim().isEmpty()))
                }
            }

        })
        initDatePicker()
        findViewById<TextView>(R.id.tv_start_time).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // timeType tells the picker callback which field the chosen date belongs to.
                timeType = 0
                mDatePicker.show(System.currentTimeMillis())
            }

        })
        findViewById<TextView>(R.id.tv_end_time).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                timeType = 1
                mDatePicker.show(System.currentTimeMillis())
            }

        })
        mAdapter?.let {
            // Child views must be registered before the adapter will pass their clicks to the
            // listener below.
            it.addChildClickViewIds(R.id.tv_order_printer)
        }
        mAdapter?.let {
            it.addChildClickViewIds(R.id.tv_order_finish)
        }
        mAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                var itData: ShopOrderDetailBean = adapter.data[position] as ShopOrderDetailBean
                when (view.id) {
                    R.id.tv_order_printer -> {

                        // The print request goes through the presenter first. The Bluetooth print
                        // data is only requested when paramDao holds a non-empty printer address,
                        // and its reply arrives in bluetoothPrintV.
                        val mCancelOrderHttpBean = CancelOrderHttpBean(itData?.orderId,"2")
                        presenter.printOrderP(this@ScreenOrderActivity, mCancelOrderHttpBean)
                        paramDao.getValue("bluetooth_address")?.let {
                            if (!it.isEmpty()) {
                                presenter.bluetoothPrintP(
                                    this@ScreenOrderActivity,
                                    itData.orderId ?: "",
                                    "2"
                                )
                            }
                        }
                    }
                    //点击结账
                    R.id.tv_order_finish -> {

                        // A confirmation dialog shows the order's paymentAmount. Only its confirm
                        // action calls orderFinishP, whose success comes back in orderFinishV; the
                        // cancel action does nothing.
                        DialogManagerUtils.getInstance()
                            .showTipContentAHintPop(
                                this@ScreenOrderActivity,
                                "该订单未使用在线支付，请确认用户已在店内线下支付，以免造成损失",
                                "订单消费金额：<font color=#F63D29 >${itData?.paymentAmount}</font>",
                                { presenter.orderFinishP(this@ScreenOrderActivity, OrderFinishHttpBean(itData?.orderId)) },
                                { },
                                "结账",
                                "结账",
                                "取消"
                            )
                    }

                }

            }

        })
        // The loading and empty layouts that the list container shows while data loads or when
        // there are no orders.
        findViewById<LoadingLayout>(R.id.frame_loading)?.let{
            it.setLoading(R.layout.item_loading)
            it.setEmpty(R.layout.common_empty_message)
        }
        // When the screen was opened with a table number, that number is filled in and searched at
        // once. Setting the text also fires the table-number watcher, which enables the button.
        if(!table_num.isNullOrEmpty()){
            findViewById<EditText>(R.id.et_seat_num).setText(table_num)
            loadData()
        }
        // Pull-to-refresh is turned off, so the list only reloads through the filter button,
        // load-more or the refresh after a settlement.
        enableRefresh(false)
    }

    override fun initIntentData(intent: Intent) {
        // table_num is only replaced when the intent carries the extra; getStringExtra may return
        // null, which is why the field is nullable.
        if(intent.hasExtra("table_num")){
            table_num = intent.getStringExtra("table_num")
        }
    }
    override fun createPresenter(): OrderPresenter {
        return OrderPresenter()
    }
    private lateinit var mDatePicker: CustomDatePicker
    /**
     * While timeType is null, neither branch of the picker callback matches, so the chosen date is
     * ignored.
     */
    var timeType : Int? = null
    /**
     * The start and end times are kept as epoch milliseconds written as decimal strings; an empty
     * string means the date has not been chosen.
     */
    var starTimeStr = ""
    var endTimeStr = ""
    var table_num: String? = ""
    private fun initDatePicker() {
        // The picker only offers dates from this fixed start date up to the current moment.
        val beginTime = DateFormatUtils.str2Long("2009-05-01", false)
        val endTime = System.currentTimeMillis()
        mDatePicker = CustomDatePicker(this,object : CustomDatePicker.Callback {
            override fun onTimeSelected(timestamp: Long) {
                when(timeType){
                    0->{
                        // The range checks only run once the other end has been chosen, so the
                        // first date picked is always accepted.
                        if(endTimeStr.isNotEmpty()) {
                            if (!TimeManagerUtil.startBetweenEndWithIn(timestamp,endTimeStr.toLong(),31)) {
                                showToast("仅支持查询近30天内数据")
                                return
                            }
                            // If the new start is later than the stored end, the pick is refused
                            // and the old start is kept.
                            if (timestamp>endTimeStr.toLong()) {
                                ToastUtil.Toast_ShortUtil(this@ScreenOrderActivity,"结束时间不能小于开始时间")
                                return
                            }
                        }
                        // The raw timestamp is kept for loadData, while the field shows the
                        // formatted date.
                        starTimeStr = timestamp.toString()
                        findViewById<TextView>(R.id.tv_start_time).setText(DateFormatUtils.long2Str(timestamp, false))
                    }
                    1->{
                        if(starTimeStr.isNotEmpty()) {
                            if (!TimeManagerUtil.startBetweenEndWithIn(starTimeStr.toLong(),timestamp,31)) {
                                showToast("仅支持查询近30天内数据")
                                return
                            }
                            // This mirrors the start-date branch: an end date earlier than the
                            // stored start is refused.
                            if (starTimeStr.toLong()>timestamp) {
                                ToastUtil.Toast_ShortUtil(this@ScreenOrderActivity,"结束时间不能小于开始时间")
                                return
                            }
                        }
                        endTimeStr = timestamp.toString()
                        findViewById<TextView>(R.id.tv_end_time).setText(DateFormatUtils.long2Str(timestamp, false))
                    }

                }

            }
        }, beginTime, endTime)
        mDatePicker.setCancelable(false)
        mDatePicker.setCanShowPreciseTime(false)
        mDatePicker.setScrollLoop(false)
        mDatePicker.setCanShowAnim(false)
    }

    override fun shopOrderDetailListV(
        orderList: ShopOrderDetailListBean?,
        orderDayList: ShopOrderDetailDayListBean?
    ) {
        // On page 1 the old rows are cleared, so a new filter replaces the previous results
        // instead of adding to them.
        if(pageIndex==1)mAdapter?.data?.clear()
        // When there are no flat records, the orders grouped by day are flattened and the first
        // order of each non-empty day gets disPlay = true. For example, days holding 3 and 2
        // orders give 5 rows, with rows 0 and 3 flagged.
        if(orderList?.records.isNullOrEmpty()){
            var list:MutableList<ShopOrderDetailBean> = arrayListOf()

            orderDayList?.records?.let {
                for( item in it ){
                    if((item?.list?:listOf()).size>0) item?.list?.get(0)?.disPlay = true
                    item?.list?.let {
                        for(order in it){
                            list.add(order)
                        }
                    }
                }
            }
            setListData(list)
            // The result label is shown for the day-grouped list and hidden only when flat records
            // arrive on page 1.
            findViewById<TextView>(R.id.tvScreenResult).visibility= View.VISIBLE
        }else{
            setListData(orderList?.records)
            if(pageIndex==1)findViewById<TextView>(R.id.tvScreenResult).visibility= View.GONE

        }

    }

    private fun loadData(){
        // The paging values are sent as strings, and each optional filter is added only when it is
        // set.
        val shopOrderDetailListHttpBean = ShopOrderDetailListHttpBean(pageCurrent = pageIndex.toString(), pageSize = pageSize.toString())
        // The stored milliseconds are converted through getMD using the getYYMMDD format before
        // they are sent.
        if(starTimeStr.isNotEmpty())shopOrderDetailListHttpBean.startTime =  TimeManagerUtil.getMD(starTimeStr.toLong(),TimeManagerUtil.getYYMMDD()).toString()
        if(endTimeStr.isNotEmpty())shopOrderDetailListHttpBean.endTime =  TimeManagerUtil.getMD(endTimeStr.toLong(),TimeManagerUtil.getYYMMDD()).toString()
        if(findViewById<EditText>(R.id.et_seat_num).text.toString().trim().isNotEmpty())shopOrderDetailListHttpBean.tableNumber = findViewById<EditText>(R.id.et_seat_num).text.toString().trim()

        // No request is made without a filter condition, so load-more on an empty filter does
        // nothing.
        if(starTimeStr.isNotEmpty()||endTimeStr.isNotEmpty()||findViewById<EditText>(R.id.et_seat_num).text.toString().isNotEmpty()){
            presenter.appScanOrderListP(this, shopOrderDetailListHttpBean)
        }
    }

    override fun bluetoothPrintV(blutoothPrintBean: BlutoothPrintBean) {
        // payStyle is set on the bean before it is handed to the printer connection.
        blutoothPrintBean.payStyle = 1
        // 获取蓝牙设备列表
        val pairedDevices: List<BluetoothDevice> = BluetoothUtil.getPairedDevices()
        for (device in pairedDevices) {
            // The paired devices are matched by the stored address, and connectDevice is called
            // with 2 for each device that matches.
            if (device.address == paramDao.getValue("bluetooth_address")) {
                MyApp.getInstance().connectDevice(device,2,blutoothPrintBean)
            }
        }
    }

    override fun orderFinishV() {
        showToast("结账成功")
        // After the success toast, autoRefresh from the base list is called.
        autoRefresh()
    }
}
