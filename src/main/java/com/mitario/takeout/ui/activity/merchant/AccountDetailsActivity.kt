/*
 * Shows a paged list of account entries for a chosen date range: shop entries by default, or
 * platform entries when the intent's financial_type is "2". initView sets both dates to now, wires
 * the item click and the two date pickers, then starts the first load; refresh and load-more set
 * the page index and call dataRefresh, which picks the presenter request from financialType. Shop
 * results arrive in shopAccountDetailsV, which then requests the totals shown by
 * getShopFinanceCountInTimeV. Platform results arrive in accountInfoV, which maps records into
 * ShopAccountDetailsBean rows and sets the totals itself. starTimeStr and endTimeStr hold epoch
 * milliseconds as strings, and every request reads them.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent

import client.xiudian_overseas.base.ext.s2ms
import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity
import client.xiudian_overseas.base.util.TimeManagerUtil
import client.xiudian_overseas.base.util.ToastUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.been.http.AccountInfoHttpBean
import com.torsavan.provider.been.http.ShopAccountDetailsHttpBean
import com.torsavan.provider.been.http.ShopFinanceCountInTimeHttpBean
import com.mitario.takeout.R
import com.mitario.takeout.been.json.AccountInfoListBean
import com.mitario.takeout.been.json.FinanceCountInTimeBean
import com.mitario.takeout.been.json.ShopAccountDetailsBean
import com.mitario.takeout.mvp.merchant.MerchantPresenter
import com.mitario.takeout.mvp.merchant.MerchantView
import com.mitario.takeout.ui.adapter.AdapterAccountDetails
import com.mitario.takeout.util.ShopStorage
import com.mitario.takeout.util.datepicker.CustomDatePicker
import com.mitario.takeout.util.datepicker.DateFormatUtils

import kotlinx.android.synthetic.main.activity_account_details.*
import org.jetbrains.anko.startActivity

/**
 * 店铺账目
 */
class AccountDetailsActivity : BaseListMvpActivity<MerchantView, MerchantPresenter, ShopAccountDetailsBean, BaseViewHolder>(),
    MerchantView {

    /**
     * Set to 0 by the start-date label and 1 by the end-date label before the shared picker opens,
     * so onTimeSelected knows which end of the range to update.
     */
    var timeType: Int? = null //日期目的
    private lateinit var mDatePicker: CustomDatePicker
    /**
     * A null or empty value takes the same shop request as "1" in dataRefresh; only "2" switches
     * to the platform request.
     */
    var financialType: String?="1"   //当1表示查询商家信息，2 时查询平台信息
    //开始、结束时间
    var starTimeStr: String = ""
    /**
     * Both strings must hold a parseable number before any request, because dataRefresh and the
     * handlers call toLong on them.
     */
    var endTimeStr: String = ""

    /**
     * The default is replaced only when the extra exists; a null extra still reaches the shop
     * branch of dataRefresh.
     */
    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("financial_type")) {
            financialType = intent.getStringExtra("financial_type")
        }
    }

    override fun initView() {
        super.initView()
        initDatePicker()
        // Rows from either mode carry shop_obtain and total_price; accountInfoV fills them from
        // the platform amounts, so the detail screen gets value1 and value2 the same way in both
        // modes.
        getMAdapter()?.setOnItemClickListener { adapter, _, i ->
            val detailsBean = adapter.data[i] as ShopAccountDetailsBean
            startActivity<AccountDetailActivity>(
                "value1" to (detailsBean.shop_obtain),
                "value2" to detailsBean.total_price,
                "financialType" to financialType
            )
        }
        // The first load therefore covers a single day, today, and these values must be set before
        // the first refresh parses them.
        starTimeStr = System.currentTimeMillis().toString()
        endTimeStr = System.currentTimeMillis().toString()

        tv_start_time.text = TimeManagerUtil.getMD(starTimeStr.toLong(), TimeManagerUtil.getYYMMDD()).toString()
        // At this point both strings hold the current time, so both labels show today's date.
        tv_end_time.text = TimeManagerUtil.getMD(starTimeStr.toLong(), TimeManagerUtil.getYYMMDD()).toString()
        tv_start_time.setOnClickListener {
            timeType = 0
            // The picker always opens on today, not on the date picked earlier.
            mDatePicker.show(System.currentTimeMillis())
        }
        tv_end_time.setOnClickListener{
            timeType = 1
            mDatePicker.show(System.currentTimeMillis())
        }
        autoRefresh()
    }

    override fun initAdapter(): BaseQuickAdapter<ShopAccountDetailsBean, BaseViewHolder> = AdapterAccountDetails()

    override fun initLayoutView(): Int = R.layout.activity_account_details

    override fun createPresenter(): MerchantPresenter = MerchantPresenter()

    override fun getRefreshData() {
        // Page 1 makes both response handlers clear the old rows before adding new ones.
        setPageIndex(1)
        dataRefresh()
    }

    override fun getLoadMoreData() {
        // Any page above 1 makes the handlers append rather than replace.
        setPageIndex(getPageIndex()+1)
        dataRefresh()
    }

    private fun dataRefresh() {
        // Shop requests send the page index, page size and shop_id as strings, with both dates
        // formatted by getMD using the getYYMMDD pattern.
        if(financialType.isNullOrEmpty()){
            presenter.shopAccountDetailsP(
                this,
                ShopAccountDetailsHttpBean(
                    getPageIndex().toString(),
                    getPageSize().toString(),
                    ShopStorage.getShopInfo().shop_id.toString(),
                    TimeManagerUtil.getMD(starTimeStr.toLong(), TimeManagerUtil.getYYMMDD()),
                    TimeManagerUtil.getMD(endTimeStr.toLong(), TimeManagerUtil.getYYMMDD())
                )
            )

        }else {
            if (financialType == "2") {
                // Platform requests send the start of the start day and the end of the end day
                // instead of formatted dates, followed by the page index and size.
                presenter.accountInfoP(
                    this, AccountInfoHttpBean(
                        TimeManagerUtil.getDayStartTimeS(starTimeStr.toLong()).toString(),
                        TimeManagerUtil.getDayEndTimeS(endTimeStr.toLong()).toString(),
                        getPageIndex().toString(),
                        getPageSize().toString()
                    )
                )
            } else {
                presenter.shopAccountDetailsP(
                    this,
                    ShopAccountDetailsHttpBean(
                        getPageIndex().toString(),
                        getPageSize().toString(),
                        ShopStorage.getShopInfo().shop_id.toString(),
                        TimeManagerUtil.getMD(starTimeStr.toLong(), TimeManagerUtil.getYYMMDD()),
                        TimeManagerUtil.getMD(endTimeStr.toLong(), TimeManagerUtil.getYYMMDD())
                    )
                )
            }

        }
    }
    /**
     * 日期选择，提出Dialog重复使用
     */
    private fun initDatePicker() {
        // The picker range runs from 365 days ago to now; 365L*24*60*60*1000 is 31,536,000,000 ms,
        // so the Long literal keeps the product from overflowing Int.
        val beginTime = System.currentTimeMillis()-(365L*24*60*60*1000)
        val endTime = System.currentTimeMillis()
        mDatePicker = CustomDatePicker(this, object : CustomDatePicker.Callback {
            override fun onTimeSelected(timestamp: Long) {
                if(timeType == 0){
                    if (endTimeStr.isNotEmpty()) {
                        // The span check runs before the order check. When the pair fails
                        // startBetweenEndWithIn with limit 31, a toast is shown and the method
                        // returns, so state, label and list stay unchanged.
                        val intervalDate = TimeManagerUtil.startBetweenEndWithIn(timestamp, endTimeStr.toLong(), 31L)
                        if (!intervalDate) {
                            showToast("仅支持查询近30天内数据")
                            return
                        }
                        // A start equal to the end is accepted and gives a one-day range; only a
                        // later start is refused.
                        if (timestamp > endTimeStr.toLong()) {
                            ToastUtil.Toast_ShortUtil(this@AccountDetailsActivity, "结束时间不能小于开始时间")
                            return
                        }
                    }
                    // Reached only when both checks pass, or when endTimeStr is empty.
                    starTimeStr = timestamp.toString()
                    tv_start_time.text = DateFormatUtils.long2Str(timestamp,false)
                }else if(timeType == 1){
                    if (starTimeStr.isNotEmpty()) {
                        // Mirrors the start branch, with the picked value now taken as the end of
                        // the range.
                        val intervalDate = TimeManagerUtil.startBetweenEndWithIn(starTimeStr.toLong(), timestamp, 31L)
                        if (!intervalDate) {
                            showToast("仅支持查询近30天内数据")
                            return
                        }
                        if (starTimeStr.toLong() > timestamp) {
                            ToastUtil.Toast_ShortUtil(this@AccountDetailsActivity, "结束时间不能小于开始时间")
                            return
                        }
                    }
                    endTimeStr = timestamp.toString()
                    tv_end_time.text = DateFormatUtils.long2Str(timestamp,false)
                }
                // The reload resets the page index to 1.
                if(tv_start_time.text.toString().trim().isNotEmpty() && tv_end_time.text.toString().trim().isNotEmpty()){
                    setPageIndex(1)
                    // After initView both labels are non-empty, so every accepted pick reloads
                    // from page 1; rejected picks returned earlier and never get here.
                    dataRefresh()
                }
            }
        }, beginTime, endTime)
        mDatePicker.setCancelable(false)
        mDatePicker.setCanShowPreciseTime(false)
        mDatePicker.setScrollLoop(false)
        mDatePicker.setCanShowAnim(false)
    }

    /**
     * 店铺收款信息
     */
    override fun getShopFinanceCountInTimeV(financeCountInTimeBean: FinanceCountInTimeBean) {
        // A null total is shown as 0.
        total_price.text = "实收总计：￥${financeCountInTimeBean.total_price ?: 0}"
        shop_finance.text = "应得收入：￥${financeCountInTimeBean.shop_finance ?: 0}"
    }

    /**
     * 店铺账目明细
     */
    override fun shopAccountDetailsV(mutableList: MutableList<ShopAccountDetailsBean>) {
        // On a refresh the rows are replaced; on load-more the new page is appended to the ones
        // already shown.
        if(getPageIndex() == 1){
            getMAdapter()?.data?.clear()
        }
        setListData(mutableList)

        // Totals are requested again after every shop page, load-more included. The request uses
        // shop_token and the same formatted dates, and the reply goes to
        // getShopFinanceCountInTimeV.
        presenter.getShopFinanceCountInTimeP(
            this,
            ShopFinanceCountInTimeHttpBean(
                ShopStorage.getShopInfo().shop_token.toString(),
                TimeManagerUtil.getMD(starTimeStr.toLong(), TimeManagerUtil.getYYMMDD()).toString(),
                TimeManagerUtil.getMD(endTimeStr.toLong(), TimeManagerUtil.getYYMMDD()).toString()
            )
        )
    }

    override fun accountInfoV(accountInfoListBean: AccountInfoListBean) {
        if(getPageIndex() == 1){
            getMAdapter()?.data?.clear()
        }
        val listData = mutableListOf<ShopAccountDetailsBean>()
        // When items or records is null, an empty page is set and the list only reflects the clear
        // above.
        accountInfoListBean.items?.records?.forEach {
            val shopAccountDetailsBean = ShopAccountDetailsBean()
            shopAccountDetailsBean.order_number = it.orderNumber
            shopAccountDetailsBean.shop_obtain = it.orderReceivableAmount
            shopAccountDetailsBean.total_price = it.receivableAmount
            shopAccountDetailsBean.pay_method = it.payMethod
            // orderTime is turned into a Long and converted with s2ms before formatting with date
            // and time; a missing orderTime falls back to the current time.
            shopAccountDetailsBean.create_time = TimeManagerUtil.getMD((it.orderTime?.toLong()?.s2ms()?:System.currentTimeMillis()),TimeManagerUtil.getYYMMDD_HHMM()).toString()
            listData.add(shopAccountDetailsBean)
        }
        setListData(listData)

        // Platform totals come with the page itself, so no separate totals request is made in this
        // mode.
        total_price.text = "实收总计：￥${accountInfoListBean.totalReceivable ?: 0}"
        shop_finance.text = "应得收入：￥${accountInfoListBean.totalMoney ?: 0}"
    }
}
