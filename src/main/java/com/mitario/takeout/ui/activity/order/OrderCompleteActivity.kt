/*
 * Shows a paged list of takeout orders queried with state "4,5". The list can be limited to one
 * month chosen in a bottom dialog, and each order offers actions. A refresh resets pageIndex to 1
 * and a load-more increments it. Both go through loadData, which builds the query map for
 * OrderPresenter; the result returns in appTakeAwayListV and is passed to setListData. searchTime
 * links the dialog and loadData: confirming the dialog stores its value and calls autoRefresh. Row
 * buttons send the order id to presenter calls or open refund screens, and every activity result
 * triggers another refresh.
 */
package com.mitario.takeout.ui.activity.order

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity
import client.xiudian_overseas.base.widget.NavigationBarView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.been.http.CancelOrderHttpBean
import com.mitario.takeout.R
import com.mitario.takeout.been.json.Order
import com.mitario.takeout.been.json.order.TakeAwayBean
import com.mitario.takeout.been.json.order.TakeAwayListBean
import com.mitario.takeout.mvp.order.OrderPresenter
import com.mitario.takeout.mvp.order.OrderView
import com.mitario.takeout.ui.adapter.OrderAdapter
import com.mitario.takeout.ui.dialog.YMDialog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivityForResult
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 订单已完成
 */
class OrderCompleteActivity : BaseListMvpActivity<OrderView, OrderPresenter, TakeAwayBean, BaseViewHolder>(),
    OrderView {

    //组成的下单时间查询字符串
    var searchTime: String = ""
    /**
     * Created on the first tap of the navigation bar's right button and reused afterwards, so the
     * picked value stays in one dialog instance.
     */
    var ymDIalog: YMDialog? = null
    private var year: String = ""
    private var mounth: String = ""

    /**
     * Left empty; this screen's list arrives through appTakeAwayListV instead.
     */
    override fun orderListV(mutableList: MutableList<Order>) {

    }


    override fun initAdapter(): BaseQuickAdapter<TakeAwayBean, BaseViewHolder> {
        return OrderAdapter()
    }

    override fun getRefreshData() {
        // Starts again from page 1; getLoadMoreData advances from whatever value is set here.
        pageIndex = 1
        loadData()
    }

    fun loadData() {
        val params = HashMap<String, String>()
        params["pageCurrent"] = pageIndex.toString()
        params["pageSize"] = pageSize.toString()
        params["state"] = "4,5"
        // With an empty searchTime no startTime or endTime is sent, so the query is not limited to
        // a month.
        if (searchTime.isNotEmpty()) {
            // searchTime is "yyyy-MM"; the month runs from its first to its last day
            val month = Calendar.getInstance().apply { time = SimpleDateFormat("yyyy-MM", Locale.CHINA).parse(searchTime)!! }
            params["startTime"] = "$searchTime-01"
            // getActualMaximum gives the month's real length, so a 30-day month ends at "-30" and
            // a leap-year February at "-29". If searchTime cannot be parsed as yyyy-MM, parse
            // throws before any request is sent.
            params["endTime"] = "$searchTime-" + month.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        presenter.appTakeAwayListP(this, params)
    }

    override fun appTakeAwayListV(takeAwayListBean: TakeAwayListBean) {
        // A null records list becomes an empty list, so setListData always receives a list.
        setListData(takeAwayListBean.records ?: ArrayList())
    }

    override fun getLoadMoreData() {
        // Incremented before loading, so the first load-more after a refresh requests page 2.
        pageIndex++
        loadData()
    }

    override fun initIntentData(intent: Intent) {
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_order_list_complete
    }

    override  fun initView() {
        super.initView()
        val img = resources.getDrawable(R.drawable.business_day)
        findViewById<NavigationBarView>(R.id.nb_order_list_complete).modifyRightImage(img)
        findViewById<NavigationBarView>(R.id.nb_order_list_complete).setINavRightOnClick {
            // Only one dialog is ever built; later taps show it again only if it is not already
            // showing.
            if (ymDIalog == null) {
                ymDIalog = YMDialog(this, object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if(v.id == R.id.btConfirm){
                            //确定显示
                            val data = ymDIalog?.getdata()?:""
                            // A null result from getdata becomes an empty string, which removes
                            // the month filter in loadData.
                            searchTime = data
                            autoRefresh()
                        }
                        // Every click that reaches this listener closes the dialog, whether or not
                        // it was the confirm button.
                        ymDIalog?.dismiss()
                    }
                },)
                ymDIalog?.showAtLocation(
                    findViewById<ConstraintLayout>(R.id.cl_order_complete),
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                    0,
                    0
                )
            } else if (!ymDIalog!!.isShowing) {
                ymDIalog?.showAtLocation(
                    findViewById<ConstraintLayout>(R.id.cl_order_complete),
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                    0,
                    0
                )
            }
        }

        // Each child view id must be registered here, or setOnItemChildClickListener never
        // receives its clicks.
        mAdapter?.addChildClickViewIds(R.id.tv_save_order_print)
        mAdapter?.addChildClickViewIds(R.id.tv_order_refund)
        mAdapter?.addChildClickViewIds(R.id.tv_order_cancel)
        mAdapter?.addChildClickViewIds(R.id.tv_order_prepare_complete)
        mAdapter?.addChildClickViewIds(R.id.tv_order_confirm_refund)
        mAdapter?.addChildClickViewIds(R.id.tv_order_print)
        mAdapter?.addChildClickViewIds(R.id.tv_order_list_print)
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as TakeAwayBean
            when (view.id) {
                R.id.tv_save_order_print,R.id.tv_order_print -> {
                    //打印单据
                    val bean = CancelOrderHttpBean(item.orderId)
                    presenter.printOrderP(this, bean)
                }
                R.id.tv_order_list_print -> {
                    val bean = CancelOrderHttpBean(item.orderId)
                    presenter.acceptOrderP(this, bean)
                }
                R.id.tv_order_cancel -> {
                    val bean = CancelOrderHttpBean(item.orderId)
                    presenter.cancelOrderP(this, bean)
                }
                R.id.tv_order_prepare_complete -> {
                    val bean = CancelOrderHttpBean(item.orderId)
                    presenter.cancelOrderP(this, bean)
                }
                R.id.tv_order_confirm_refund -> {
                    // Request code 10000 is also used for the partial refund screen;
                    // onActivityResult handles both the same way.
                    startActivityForResult<SelectRejectReasonActivity>(10000, "orderId" to item.orderId)
                }
                R.id.tv_order_refund->{
                    /**
                     * 部分退款
                     */
                    startActivityForResult<PartialRefundActivity>(
                        10000,
                        "price" to item.totalPrice,
                        "orderId" to item.orderId,
                        "partialRefundMoney" to item.partialRefundMoney,
                        "totalPrice" to item.totalPrice,
                        "payMethod" to item.payMethod,
                        "payTypeName" to item.payTypeName
                    )
                }
            }
        }
        // Starts the first load after the adapter's click ids and listener are set up.
        autoRefresh()
    }

    override fun createPresenter(): OrderPresenter {
        return OrderPresenter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Refreshes after every returned result, whatever requestCode or resultCode it has,
        // running autoRefresh on the UI thread.
        GlobalScope.launch {
            runOnUiThread {
                autoRefresh()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}
