/*
 * Shows a paged list of goods sales statistics for a chosen date range, sorted by either sales
 * count or sales amount. The date range comes from four preset buttons or from a picker, and the
 * sort comes from a two-tab bar. Any change of range or sort reloads the list from page 1. The
 * intent's financial_type picks the presenter call: "2" uses getGoodsP and arrives in getGoodsV,
 * while any other value, or none, uses listGoodsSaleStatisticsP and arrives in
 * listGoodsSaleStatisticsV. Both callbacks feed the same adapter row type.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent
import android.view.View

import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity
import client.xiudian_overseas.base.util.TimeManagerUtil
import client.xiudian_overseas.base.util.ToastUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.torsavan.provider.been.http.ListGoodsSaleStatisticsHttpBean
import com.mitario.takeout.R
import com.mitario.takeout.been.json.GoodsFinancialListBean
import com.mitario.takeout.been.json.ListGoodsSaleStatisticsBean
import com.mitario.takeout.been.json.ListGoodsSaleStatisticsListBean
import com.mitario.takeout.mvp.merchant.MerchantPresenter
import com.mitario.takeout.mvp.merchant.MerchantView
import com.mitario.takeout.ui.adapter.AdapterGoodsSaleStatistic
import com.mitario.takeout.util.datepicker.CustomDatePicker
import com.mitario.takeout.util.datepicker.DateFormatUtils
import kotlinx.android.synthetic.main.activity_take_out_finacial.*

class TakeOutFinacialActivity : BaseListMvpActivity<MerchantView, MerchantPresenter, ListGoodsSaleStatisticsBean, BaseViewHolder>(), MerchantView {
    // Built once in initDatePicker, which runs first in initView so that the click listeners below
    // can rely on it.
    private lateinit var mDatePicker: CustomDatePicker
    // Holds the intent's financial_type. Only "2" changes the title and the request; null, empty
    // or any other value all send the same statistics request.
    var financialType: String? = null
    // Tells the shared picker callback which end of the range to set: 0 for the start, 1 for the
    // end. It stays null until a picker is opened.
    var timeType: Int?=null
    // Both range ends are millisecond timestamps kept as strings and parsed with toLong wherever
    // they are used.
    var starTimeStr:String = ""
    var endTimeStr:String = ""
    // "1" sorts by sales count and "2" by sales amount. It sets the request flags in loadData and
    // picks the response list in getGoodsV.
    private var sortValue:String = "1"
    override fun initView() {
        super.initView()
        initDatePicker()
        // Tabs are added before the listener is set, so the automatic selection of the first tab
        // here does not start a load.
        tb_take_out_financial.addTab(tb_take_out_financial.newTab().setText("销量最高"))
        tb_take_out_financial.addTab(tb_take_out_financial.newTab().setText("销售额最高"))
        if(financialType == "2"){//到店
            nb_take_out_financial_title.modifyTitle("到店商品统计")
        }
        // The custom range row and its tips start hidden; only the custom button in choiceTime
        // shows them.
        ll_revenue_time.visibility = View.GONE
        finacialTips.visibility = View.GONE

        tb_take_out_financial.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Any tab change restarts at page 1 with the new sort.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if(tab?.position == 0){
                    sortValue = "1"
                    getRefreshData()
                }else{
                    sortValue = "2"
                    getRefreshData()
                }
            }
        })

        // The initial range is today to today, which is what the loadData call at the end of
        // initView requests.
        starTimeStr = System.currentTimeMillis().toString()
        endTimeStr = System.currentTimeMillis().toString()
        tv_revenue_time_star.text = DateFormatUtils.long2Str(starTimeStr.toLong(), false)
        tv_revenue_time_end.text = DateFormatUtils.long2Str(endTimeStr.toLong(), false)

        // The picker always opens at today, whatever start or end is currently chosen.
        tv_revenue_time_star.setOnClickListener {
            timeType = 0
            mDatePicker.show(System.currentTimeMillis())
        }

        tv_revenue_time_end.setOnClickListener {
            timeType = 1
            mDatePicker.show(System.currentTimeMillis())
        }

        tv_day_one.setOnClickListener {
            starTimeStr = System.currentTimeMillis().toString()
            endTimeStr = System.currentTimeMillis().toString()
            choiceTime(tv_day_one.id)
        }

        // 7 * 1000 * 60 * 60 * 24L = 604,800,000 ms, so the start moves back seven days from now.
        tv_day_severn.setOnClickListener {
            starTimeStr = (System.currentTimeMillis() - (7 * 1000 * 60 * 60 * 24L)).toString()
            endTimeStr = System.currentTimeMillis().toString()
            choiceTime(tv_day_severn.id)
        }

        tv_day_thirty.setOnClickListener {
            // The Int product 30 * 1000 * 60 * 60 = 108,000,000 still fits, and the final 24L
            // makes the result a Long, 2,592,000,000 ms, which is larger than Int can hold.
            starTimeStr = (System.currentTimeMillis() - (30 * 1000 * 60 * 60 * 24L)).toString()
            endTimeStr = System.currentTimeMillis().toString()
            choiceTime(tv_day_thirty.id)
        }

        // Choosing the custom range resets both ends to now and shows today's date on both labels
        // before the row appears.
        tv_day_free.setOnClickListener {
            starTimeStr = System.currentTimeMillis().toString()
            endTimeStr = System.currentTimeMillis().toString()
            tv_revenue_time_star.text = TimeManagerUtil.getCurrentDate(TimeManagerUtil.getYYMMDD())
            tv_revenue_time_end.text = TimeManagerUtil.getCurrentDate(TimeManagerUtil.getYYMMDD())
            choiceTime(tv_day_free.id)
        }

        loadData()
    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("financial_type")){
            financialType = intent.getStringExtra("financial_type")
        }
    }

    override fun createPresenter(): MerchantPresenter {
        return MerchantPresenter()
    }

    override fun initAdapter(): BaseQuickAdapter<ListGoodsSaleStatisticsBean, BaseViewHolder> {
        return AdapterGoodsSaleStatistic()
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_take_out_finacial
    }

    // Page 1 makes the response callbacks clear the adapter before adding rows.
    override fun getRefreshData() {
        setPageIndex(1)
        loadData()
    }

    override fun getLoadMoreData() {
        setPageIndex(pageIndex+1)
        loadData()
    }

    // Builds the request from the current page, sort and range; the callbacks then fill the list.
    private fun loadData(){
        if(financialType.isNullOrEmpty()){

            // Both ends are turned into date values by TimeManagerUtil.getMD with the YYMMDD
            // format; the third argument is fixed at "1".
            val goodsSaleStatisticsBean =ListGoodsSaleStatisticsHttpBean(
                    pageIndex.toString(),
                    pageSize.toString(),
                    "1",
                    TimeManagerUtil.getMD(starTimeStr.toLong(), TimeManagerUtil.getYYMMDD()).toString(),
                    TimeManagerUtil.getMD(endTimeStr.toLong(), TimeManagerUtil.getYYMMDD()).toString()
            )

            // Only one sort flag is set per request, chosen by the current tab.
            if(sortValue == "1"){
                goodsSaleStatisticsBean.sale_count_sort = "1"
            }else{
                goodsSaleStatisticsBean.sale_money_sort = "1"
            }

            presenter.listGoodsSaleStatisticsP(this@TakeOutFinacialActivity,
                    goodsSaleStatisticsBean
            )
        }else{
            if(financialType == "2"){
                // The "2" request sends no sort; getGoodsV picks the sorted list from the response
                // instead. The range ends go through getDayStartTimeS and getDayEndTimeS, so the
                // whole first and last days are covered.
                presenter.getGoodsP(this@TakeOutFinacialActivity,
                        TimeManagerUtil.getDayStartTimeS(starTimeStr.toLong()).toString(),
                        TimeManagerUtil.getDayEndTimeS(endTimeStr.toLong()).toString(),
                        pageIndex.toString(),
                        pageSize.toString()
                )
            }else{
                // Builds the same request as the empty-type branch above.
                val goodsSaleStatisticsBean2 =ListGoodsSaleStatisticsHttpBean(
                        pageIndex.toString(),
                        pageSize.toString(),
                        "1",
                        TimeManagerUtil.getMD(starTimeStr.toLong(), TimeManagerUtil.getYYMMDD()).toString(),
                        TimeManagerUtil.getMD(endTimeStr.toLong(), TimeManagerUtil.getYYMMDD()).toString()
                )

                if(sortValue == "1"){
                    goodsSaleStatisticsBean2.sale_count_sort = "1"
                }else{
                    goodsSaleStatisticsBean2.sale_money_sort = "1"
                }

                presenter.listGoodsSaleStatisticsP(this@TakeOutFinacialActivity,
                        goodsSaleStatisticsBean2
                )
            }
        }
    }

    // Handles the response to listGoodsSaleStatisticsP.
    override fun listGoodsSaleStatisticsV(list: ListGoodsSaleStatisticsListBean) {
        // On page 1 the old rows are cleared, so a refresh replaces the list; later pages are
        // added after them.
        if (pageIndex == 1 ){
            mAdapter?.data?.clear()
        }
        setListData(list.data)
    }

    private fun initDatePicker() {
        // 365 * 1000 * 60 * 60 = 1,314,000,000 still fits in Int, then * 24L gives 31,536,000,000
        // ms. The picker is limited to the past year up to now.
        val beginTime = System.currentTimeMillis() - (365  * 1000 * 60 * 60 * 24L)
        val endTime = System.currentTimeMillis()
        mDatePicker = CustomDatePicker(
                this,
                object : CustomDatePicker.Callback{
                    override fun onTimeSelected(timestamp: Long) {
                        // A rejected date shows a toast and returns before any field, label or
                        // refresh changes. Example: with the end at now, a start 40 days back
                        // fails the 31-day check.
                        if(timeType == 0){
                            if(endTimeStr.isNotEmpty()){
                                if(!TimeManagerUtil.startBetweenEndWithIn(timestamp,endTimeStr.toLong(),31)){
                                    showToast("仅支持查询近30天内数据")
                                    return
                                }
                                // A start later than the chosen end is rejected.
                                if(timestamp > endTimeStr.toLong() ){
                                    ToastUtil.Toast_ShortUtil(this@TakeOutFinacialActivity,"结束时间不能小于开始时间")
                                    return
                                }
                            }
                            starTimeStr = timestamp.toString()
                            tv_revenue_time_star.text = DateFormatUtils.long2Str(timestamp, false)
                        }else if(timeType == 1){
                            if(starTimeStr.isNotEmpty()) {
                                if(!TimeManagerUtil.startBetweenEndWithIn(starTimeStr.toLong(),timestamp,31)){
                                    showToast("仅支持查询近30天内数据")
                                    return
                                }
                                // This mirrors the start check; an end before the chosen start is
                                // rejected.
                                if(starTimeStr.toLong() > timestamp  ){
                                    ToastUtil.Toast_ShortUtil(this@TakeOutFinacialActivity,"结束时间不能小于开始时间")
                                    return
                                }
                            }
                            endTimeStr = timestamp.toString()
                            tv_revenue_time_end.text = DateFormatUtils.long2Str(timestamp, false)
                        }
                        // This is reached only for an accepted date, or when timeType is neither 0
                        // nor 1, in which case nothing is stored but the refresh still runs.
                        autoRefresh()
                    }
                    }, beginTime, endTime
        )
        // The picker is set not to be cancelable.
        mDatePicker.setCancelable(false)
        // 不显示时和分
        mDatePicker.setCanShowPreciseTime(false)
        // 不允许循环滚动
        mDatePicker.setScrollLoop(false)
        // 不允许滚动动画
        mDatePicker.setCanShowAnim(false)
    }

    // Marks the button with the given view id as selected and refreshes with the range its click
    // listener has just set.
    private fun choiceTime(index: Int) {
        // Every button is reset to the unselected grey style first, so exactly one ends up
        // highlighted.
        tv_day_one.setTextColorEX(this, R.color.text_color_666666, R.drawable.shape_4_f5f5f5)
        tv_day_severn.setTextColorEX(this, R.color.text_color_666666, R.drawable.shape_4_f5f5f5)
        tv_day_thirty.setTextColorEX(this, R.color.text_color_666666, R.drawable.shape_4_f5f5f5)
        tv_day_free.setTextColorEX(this, R.color.text_color_666666, R.drawable.shape_4_f5f5f5)
        when (index) {
            R.id.tv_day_one -> {
                tv_day_one.setTextColorEX(this, R.color.colorPrimary, R.drawable.shape_4_colorprimary)
                ll_revenue_time.visibility = View.GONE
                finacialTips.visibility = View.GONE
            }
            R.id.tv_day_severn -> {
                tv_day_severn.setTextColorEX(this, R.color.colorPrimary, R.drawable.shape_4_colorprimary)
                ll_revenue_time.visibility = View.GONE
                finacialTips.visibility = View.GONE
            }
            R.id.tv_day_thirty -> {
                tv_day_thirty.setTextColorEX(this, R.color.colorPrimary, R.drawable.shape_4_colorprimary)
                ll_revenue_time.visibility = View.GONE
                finacialTips.visibility = View.GONE
            }
            // Only the custom range shows the start and end labels that open the picker.
            R.id.tv_day_free -> {
                tv_day_free.setTextColorEX(this, R.color.colorPrimary, R.drawable.shape_4_colorprimary)
                ll_revenue_time.visibility = View.VISIBLE
                finacialTips.visibility = View.VISIBLE
            }
        }
        autoRefresh()
    }

    // Handles the "2" response, which holds two lists: salesMax and salesMoneyMax.
    override fun getGoodsV(goodsFinancialListBean: GoodsFinancialListBean) {
        if (pageIndex == 1 ){
            mAdapter?.data?.clear()
        }

        val list = ArrayList<ListGoodsSaleStatisticsBean>()

        // The current tab picks which list is shown; the other one is ignored. If the chosen list
        // is null, an empty list is passed on.
        if(sortValue == "1"){//销量
            goodsFinancialListBean.salesMax?.forEach {
                // Copies name, id, count, money and shop id field by field, so the shared adapter
                // can show these rows.
                val saleStaticsBean = ListGoodsSaleStatisticsBean()
                saleStaticsBean.goods_name = it.goodsName
                saleStaticsBean.goods_id = it.goodsId
                saleStaticsBean.goods_sale_count = it.sales
                saleStaticsBean.goods_sale_money = it.salesMoney
                saleStaticsBean.shop_id = it.shopId
                list.add(saleStaticsBean)
            }
        }else{
            goodsFinancialListBean.salesMoneyMax?.forEach {
                val saleStaticsBean = ListGoodsSaleStatisticsBean()
                saleStaticsBean.goods_name = it.goodsName
                saleStaticsBean.goods_id = it.goodsId
                saleStaticsBean.goods_sale_count = it.sales
                saleStaticsBean.goods_sale_money = it.salesMoney
                saleStaticsBean.shop_id = it.shopId
                list.add(saleStaticsBean)
            }
        }


        setListData(list)
    }
}
