/*
 * Lists one member's consumption records page by page and shows the member's total spend and
 * current balance above the list. The member id, phone and display name come from the launching
 * Intent. loadData sends the id, the filter fields and the paging values through the presenter,
 * and results come back in getVipManSaleInfoV. The filter fields start empty and change only from
 * the result of the filter screen opened under request code 201. That result also resets to page 1
 * and arms isOk so the next result replaces the old rows. Tapping an item's sale_go view opens a
 * detail screen with that record.
 */
package com.mitario.takeout.ui.activity.vip

import android.content.Intent
import android.os.Bundle

import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ManSaleInfo
import com.mitario.takeout.been.json.VipSaleAllInfo
import com.mitario.takeout.mvp.vip.VipListPresenter
import com.mitario.takeout.mvp.vip.VipListView
import com.mitario.takeout.ui.adapter.AdapterVipManSaleInfo
import kotlinx.android.synthetic.main.activity_vip_man_sale_info.*

class VipManSaleInfoActivity : BaseListMvpActivity<VipListView, VipListPresenter, ManSaleInfo, BaseViewHolder>(), VipListView {

    var id = "" //商家用户Id
    var phone = "" //电话
    var orderNumber = "" //订单编号
    var operateType = ""  //操作类型
    var startTime = "" //开始时间
    var endTime = "" //结束时间
    var orderId = "" //订单ID
    // Used in the title; stays "--" when the Intent carries no name.
    var name: String? = "--"
    //筛选条件变化后首次加载需清空旧数据
    var isOk: Boolean = false
    /**
     * 初始化适配器
     */
    override fun initAdapter(): BaseQuickAdapter<ManSaleInfo, BaseViewHolder> {
        val adapter = AdapterVipManSaleInfo()
        return adapter

    }

    /**
     * 下拉刷新
     */
    override fun getRefreshData() {
        // A refresh always restarts at page 1.
        pageIndex = 1
        loadData()
    }

    /**
     * 加载更多
     */
    override fun getLoadMoreData() {
        // Incremented before the request, so after a refresh and two load-more calls pageCurrent
        // is sent as "3".
        pageIndex = pageIndex + 1
        loadData()
    }

    /**
     * 获取传递参数
     */
    override fun initIntentData(intent: Intent) {
        id = intent.getStringExtra("id").toString()
        // Overwritten only when present; without it, the fund lookup in initView sends an empty
        // phone.
        if (intent.getStringExtra("phone") != null) {
            phone = intent.getStringExtra("phone").toString()
        }
        name =
            if (intent.getStringExtra("name") != null) intent.getStringExtra("name")
            else "--"
    }

    /**
     * 获取列表数据
     */
    override fun getVipManSaleInfoV(mutableList: MutableList<ManSaleInfo>?) {
        // Set only in onActivityResult and consumed here once, so only the first reply after a
        // filter change drops the old rows; later pages go straight to setListData.
        if (isOk) {
            isOk = false
            mAdapter?.data?.clear()
        }
        setListData(mutableList)
    }

    override fun createPresenter(): VipListPresenter = VipListPresenter()


    override fun initView() {
        super.initView()
        // name must already be set by initIntentData when this runs; a null name gives an empty
        // prefix.
        nvScreenResultDetail.modifyTitle("${name ?: ""}的消费记录")
        //点击筛选
        nvScreenResultDetail.setINavRightOnClick {
            // Stops a running pull-to-refresh before the filter screen opens; its result comes
            // back to onActivityResult under 201.
            mRefresh?.finishRefresh()
            val intent = Intent(this, VipSearchSaleActivity::class.java)
            startActivityForResult(intent, 201)
        }
        //获取账户信息
        val map = HashMap<String, String>()
        map["phone"] = phone
        // The reply arrives in findMemberFundByPhoneH.
        presenter.findMemberFundByPhoneP(this, map)

        //点击消费详情
        mAdapter?.addChildClickViewIds(R.id.sale_go)
        // The record at the tapped position is passed to the detail screen as the Parcelable extra
        // "data".
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.data[position] as ManSaleInfo
            if (view.id == R.id.sale_go) {
                val intent = Intent(this, VipAcountDetailActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("data", data)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }

        // Called last, after the title, the fund lookup and the click listener are set up.
        autoRefresh()
    }

    override fun onStart() {
        super.onStart()

    }

    //获取账户信息
    override fun findMemberFundByPhoneH(mList: VipSaleAllInfo) {
        // Both amounts are shown as returned, followed by the currency unit.
        tvScreenTime.text = "消费总金额：${mList.totalConsumeMoney}元"
        tv_have_money.text = "当前账户余额：${mList.totalBalance}元"
    }

    /**
     * 加载数据
     */
    fun loadData() {
        // Every key is always sent; a filter that is not set is sent as an empty value.
        val map = HashMap<String, String>()
        //会员ID
        map["memberId"] = id
        map["id"] = orderId // 订单ID
        map["orderNumber"] = orderNumber // 订单编号
        map["operateType"] = operateType //操作类型
        map["startTime"] = startTime      //开始时间
        map["endTime"] = endTime          //结束时间
        map["pageSize"] = pageSize.toString()
        map["pageCurrent"] = pageIndex.toString()
        presenter.getVipManSaleInfoP(this, map)
    }

    /**
     * 业务逻辑回执
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so returning from the filter screen always reloads page 1.
        // With no result Intent, the previous filters are kept.
        if (requestCode == 201) {
            //回执传递条件
            if (data != null) {
                // Each filter missing from the result becomes empty instead of keeping its old
                // value.
                orderId = if (data.getStringExtra("id") != null) data.getStringExtra("id").toString()
                else ""

                orderNumber =
                    if (data.getStringExtra("orderNumber") != null)
                        data.getStringExtra("orderNumber").toString()
                    else ""

                operateType =
                    if (data.getStringExtra("operateType") != null)
                        data.getStringExtra("operateType").toString()
                    else ""

                startTime =
                    if (data.getStringExtra("startTime") != null)
                        data.getStringExtra("startTime").toString()
                    else ""

                endTime =
                    if (data.getStringExtra("endTime") != null)
                        data.getStringExtra("endTime").toString()
                    else ""
            }
            // Armed before loadData so that the reply to this page-1 request replaces the current
            // rows.
            isOk = true
            pageIndex = 1
            loadData()
        }
    }

    override fun initLayoutView(): Int = R.layout.activity_vip_man_sale_info
}
