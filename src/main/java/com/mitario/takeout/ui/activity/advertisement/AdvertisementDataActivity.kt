/*
 * Lists the shop's ads page by page in a pull-to-refresh RecyclerView, and opens a payment or
 * detail screen for a tapped row. The page field is shared state: refresh resets it to 1,
 * load-more increments it, and loadData sends it together with pageSize. The success callback
 * replaces the list for page 1 and appends for later pages. It steps page back when a later page
 * returns no data at all. finishRefresh closes both spinners a second after each response.
 * Load-more is switched on only when the first page comes back full.
 */
package com.mitario.takeout.ui.activity.advertisement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.util.ToastUtil
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.torsavan.provider.net.ProviderApi
import com.mitario.takeout.R
import com.mitario.takeout.been.AdDetailedInfoBean
import com.mitario.takeout.ui.adapter.AdvertisementDataAdapter
import kotlinx.android.synthetic.main.activity_advertisement_data.*
import org.jetbrains.anko.internals.AnkoInternals
import java.util.ArrayList
import java.util.HashMap

class AdvertisementDataActivity : BaseActivity() {

    /**
     * Created in initView before any load, so the null-safe calls only matter before that point.
     */
    var mAdapter: BaseQuickAdapter<AdDetailedInfoBean, BaseViewHolder>? = null
    /**
     * One-based page number. loadData reads it when the request is built, so it must be changed
     * before loadData is called.
     */
    var page = 1
    val pageSize = 10

    override fun initIntentData(intent: Intent) {

    }

    override fun initLayoutView(): Int {
        return R.layout.activity_advertisement_data
    }

    override fun initView() {
        mAdapter = AdvertisementDataAdapter()
        advertisement_data_recy.layoutManager = LinearLayoutManager(this)
        advertisement_data_recy.adapter = mAdapter
        advertisement_data_refresh.setRefreshHeader(ClassicsHeader(this))
        advertisement_data_refresh.setRefreshFooter(ClassicsFooter(this))

        // Child views must be registered here, or the child-click listener below is never called
        // for them.
        mAdapter?.addChildClickViewIds(R.id.ll_pay)
        mAdapter?.addChildClickViewIds(R.id.tv_details)
        mAdapter?.setOnItemChildClickListener { adapter, view, i ->

            val s = adapter.data?.get(i) as AdDetailedInfoBean
            when (view.id){
                R.id.ll_pay ->{
                    // Both branches pass the tapped ad's id under the "id" extra; only the target
                    // screen differs.
                    AnkoInternals.internalStartActivity(this@AdvertisementDataActivity,PayAdvertisingActivity::class.java, arrayOf("id" to s.id))
                }
                R.id.tv_details ->{
                    val item = adapter.data?.get(i) as AdDetailedInfoBean
                    AnkoInternals.internalStartActivity(this@AdvertisementDataActivity,AdvertisementDetailActivity::class.java, arrayOf("id" to item.id))
                }
            }
        }

        advertisement_data_refresh.setOnRefreshListener {
            // Going back to page 1 makes the success callback replace the list instead of
            // appending to it.
            page = 1
            loadData(this@AdvertisementDataActivity)
        }
        advertisement_data_refresh.setOnLoadMoreListener {
            // The page is incremented before the request. Only the null-data path in the callback
            // steps it back; an empty records list leaves it advanced.
            page++
            loadData(this@AdvertisementDataActivity)
        }
        loadData(this)
    }

    private fun loadData(context: Context) {

        val map = HashMap<String, String>()
        map["pageNo"] = page.toString()
        map["pageSize"] = pageSize.toString()
        RetrofitManager.getInstance().setCreate(ProviderApi::class.java).pageShopAPPAd(map = map).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                finishRefresh()
                // With no data, page 1 shows the empty view and clears the list. A later page
                // undoes the increment, so if page 3 returns null, page goes back to 2 and the
                // next load-more asks for 3 again.
                if (responseBeen.data == null) {
                    if (page == 1) {
                        findViewById<View>(R.id.advertisement_data_no_data).visibility = View.VISIBLE
                        mAdapter?.setNewInstance(ArrayList())
                    } else {
                        page--
                        ToastUtil.Toast_ShortUtil(context, "没有更多了")
                    }
                    return
                }

                // Data is an object whose "records" field holds the array of ads.
                val order = JSONObject.parseObject(responseBeen.data).getString("records")
                val list = JSON.parseArray(order, AdDetailedInfoBean::class.java)

                if (page == 1) {
                    if (list == null || list.size == 0) {
                        findViewById<View>(R.id.advertisement_data_no_data).visibility = View.VISIBLE
                        mAdapter?.setNewInstance(ArrayList())
                    } else {
                        mAdapter?.setNewInstance(list)
                        findViewById<View>(R.id.advertisement_data_no_data).visibility = View.GONE
                    }
                    // A full page means more may exist. With pageSize 10, ten records enable
                    // load-more and seven disable it. This flag is only updated for page 1.
                    if (list != null && list.size >= pageSize) {
                        advertisement_data_refresh.setEnableLoadMore(true)
                    } else {
                        advertisement_data_refresh.setEnableLoadMore(false)
                    }
                } else {


                    // Later pages only append or show a toast. The empty view is hidden here, and
                    // load-more stays as it was.
                    if (list != null && list.size > 0) {
                        findViewById<View>(R.id.advertisement_data_no_data).visibility = View.GONE
                        mAdapter?.addData(list)

                    } else {
                        ToastUtil.Toast_ShortUtil(context, "没有更多了")
                    }

                }
            }

            // A failure on any page clears the whole list and shows the empty view. The page
            // counter is not rolled back.
            override fun callBackFail(e: Throwable, msg: String) {
                ToastUtil.Toast_ShortUtil(mContext, msg)
                findViewById<View>(R.id.advertisement_data_no_data).visibility = View.VISIBLE
                mAdapter?.setNewInstance(ArrayList())
                finishRefresh()
            }
        }, true)

    }

    /**
     * Closes both the header and the footer after 1000 ms, whichever of them started the load.
     */
    private fun finishRefresh() {
        Handler().postDelayed(object : Runnable {
            override fun run() {
                advertisement_data_refresh.finishRefresh()
                advertisement_data_refresh.finishLoadMore()
            }
        }, 1000)
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }

}
