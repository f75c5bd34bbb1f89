/*
 * Shows a paged list of phone entries for one ad id and lets the user call any entry. The id comes
 * from the launching intent, and the view setup wires the list adapter, the call button and the
 * pull-to-refresh and load-more handlers, then loads the first page. Every request sends the
 * shared page counter with pageSize and the id. Its callback replaces the list on page 1 or
 * appends on later pages, and switches between the list container and the empty view. Refresh
 * resets page and load-more increments it before requesting, so the callback reads page as the
 * page just asked for.
 */
package com.mitario.takeout.ui.activity.advertisement

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.util.ToastUtil

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.torsavan.provider.net.ProviderApi
import com.mitario.takeout.R
import com.mitario.takeout.been.AdPhoneListBean
import com.mitario.takeout.ui.adapter.UserMobileAdapter

class UserMobileActivity : BaseActivity() {
    /**
     * Created in initView, so calls before then are skipped through the safe-call operator.
     */
    var mAdapter:BaseQuickAdapter<AdPhoneListBean, BaseViewHolder>?=null
    /**
     * One-based page number shared by the refresh and load-more handlers and by the response
     * callback.
     */
    var page: Int = 1
    val pageSize = 10
    /**
     * Sent as adId in every request and stays empty when the intent carries no "id" extra.
     */
    var id = ""
    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("id")){
            id=intent.getStringExtra("id").toString()
        }
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_user_mobile
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        mAdapter=UserMobileAdapter()
        findViewById<RecyclerView>(R.id.user_mobile_recy).layoutManager=LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.user_mobile_recy).adapter=mAdapter
        findViewById<SmartRefreshLayout>(R.id.user_mobile_refresh).setRefreshHeader(ClassicsHeader(this))
        mAdapter?.addChildClickViewIds(R.id.user_mobile_item_call)
        // Only the view registered above triggers this listener, and position indexes the
        // adapter's current data.
        mAdapter?.setOnItemChildClickListener{adapter, view, position ->
            val bean = adapter.data[position] as AdPhoneListBean
            // This action places the call directly instead of opening the dialer; Android requires
            // the CALL_PHONE permission for it, so without that permission the dialer opens.
            val granted = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
            val intent = Intent(if (granted) "android.intent.action.CALL" else Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:" + bean.phone)
            startActivity(intent)
        }

        // Restarting from page 1 makes the response replace the list rather than append to it.
        findViewById<SmartRefreshLayout>(R.id.user_mobile_refresh).setOnRefreshListener {
            page=1
            loadData(this)
        }
        // The callback appends this page's records to the existing list.
        findViewById<SmartRefreshLayout>(R.id.user_mobile_refresh).setOnLoadMoreListener {
            page += 1
            loadData(this)
        }
        loadData(this)
    }

    private fun loadData(context: Context) {
        val params= HashMap<String, String>()
        params["pageNo"]=page.toString()
        params["pageSize"]=pageSize.toString()
        params["adId"]=id
        RetrofitManager.instance.setCreate(ProviderApi::class.java).pageShopAdPhone(map = params).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Called before any branch, so the indicators stop on every success path,
                // including the early return.
                finishRefresh()
                if (responseBeen.data == null) {
                    if (page==1){
                        findViewById<RelativeLayout>(R.id.user_mobile_rl).visibility=View.GONE
                        findViewById<View>(R.id.user_mobile_no_data).visibility=View.VISIBLE
                        mAdapter?.setNewInstance(ArrayList())
                    }else{
                        // Step back so the next load-more requests this page again
                        page -= 1
                        ToastUtil.Toast_ShortUtil(context, "没有更多了")
                    }
                    return
                }

                // The data text is a JSON object whose "records" field holds the array of entries,
                // parsed with fastjson into AdPhoneListBean items.
                val userCouponStrs = JSONObject.parseObject(responseBeen.data).getString("records")
                val list = JSON.parseArray(userCouponStrs, AdPhoneListBean::class.java)
                if (page == 1) {
                    if (list == null || list.size == 0) {
                        findViewById<RelativeLayout>(R.id.user_mobile_rl).visibility=View.GONE
                        findViewById<View>(R.id.user_mobile_no_data).visibility=View.VISIBLE
                        mAdapter?.setNewInstance(ArrayList())
                    } else {
                        mAdapter?.setNewInstance(list)
                        findViewById<RelativeLayout>(R.id.user_mobile_rl).visibility=View.VISIBLE
                        findViewById<View>(R.id.user_mobile_no_data).visibility=View.GONE
                    }
                    // A full page suggests more may follow: 10 records with pageSize 10 enables
                    // load-more, while 7 records disables it.
                    if (list!=null && list.size >= pageSize) {
                        findViewById<SmartRefreshLayout>(R.id.user_mobile_refresh).setEnableLoadMore(true)
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.user_mobile_refresh).setEnableLoadMore(false)
                    }
                } else {
                    // On later pages an empty result leaves the list as it is and only shows a
                    // toast.
                    if (list != null && list.size > 0) {
                        findViewById<RelativeLayout>(R.id.user_mobile_rl).visibility=View.VISIBLE
                        findViewById<View>(R.id.user_mobile_no_data).visibility=View.GONE
                        mAdapter?.addData(list)
                    } else {
                        ToastUtil.Toast_ShortUtil(context, "没有更多了")
                    }
                }
            }

            // Every failure clears the list and shows the empty view, whichever page was
            // requested.
            override fun callBackFail(e: Throwable, msg: String) {
                ToastUtil.Toast_ShortUtil(mContext, msg)
                findViewById<View>(R.id.user_mobile_no_data).visibility=View.VISIBLE
                findViewById<RelativeLayout>(R.id.user_mobile_rl).visibility=View.GONE
                mAdapter?.setNewInstance(ArrayList())
                finishRefresh()
            }
        }, true)
    }

    /**
     * Stops both the refresh and the load-more animations one second later through a Handler on
     * the calling thread's Looper. Calling both is harmless when only one is running.
     */
    private fun finishRefresh() {
        Handler().postDelayed({
            findViewById<SmartRefreshLayout>(R.id.user_mobile_refresh).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.user_mobile_refresh).finishLoadMore()
        }, 1000)
    }
}
