package com.mitario.takeout.ui.activity.advertisement

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.util.ToastUtil
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.mitario.takeout.R
import com.mitario.takeout.been.AdBalanceDetailsBean
import com.mitario.takeout.ui.adapter.AdapterBalanceData
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.torsavan.provider.net.ProviderApi

/**
 * 余额明细: the ad balance's money in and out (pageShopAmountLog), started by the ads hub's ll_balance.
 */
class BalanceDataActivity : BaseActivity() {
    private val mAdapter = AdapterBalanceData()
    private var page = 1
    private val pageSize = 10

    override fun initIntentData(intent: Intent) {}

    override fun initLayoutView(): Int = R.layout.activity_balance_data

    override fun initViewInstanceState(savedInstanceState: Bundle?) {}

    override fun initView() {
        findViewById<RecyclerView>(R.id.lv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.lv).adapter = mAdapter
        val refresh = findViewById<SmartRefreshLayout>(R.id.refresh)
        refresh.setOnRefreshListener { page = 1; loadData() }
        refresh.setOnLoadMoreListener { page++; loadData() }
        loadData()
    }

    private fun loadData() {
        val params = hashMapOf("pageNo" to page.toString(), "pageSize" to pageSize.toString())
        RetrofitManager.instance.setCreate(ProviderApi::class.java).pageShopAmountLog(map = params).callBackRequest(this, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val refresh = findViewById<SmartRefreshLayout>(R.id.refresh)
                refresh.finishRefresh()
                refresh.finishLoadMore()
                val list = JSON.parseArray(JSONObject.parseObject(responseBeen.data ?: "{}").getString("records"), AdBalanceDetailsBean::class.java) ?: ArrayList()
                if (page == 1) mAdapter.setNewInstance(list) else mAdapter.addData(list)
                refresh.setEnableLoadMore(list.size >= pageSize)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
                if (page > 1) page--
                ToastUtil.Toast_ShortUtil(mContext, msg)
            }
        }, true)
    }
}
