/*
 * Shows the shop's paid service plans, merges in the shop's payment status, and opens
 * ServicePayActivity when a plan's pay button is tapped. initView reads the shop id from
 * ShopStorage and fetches that shop's status into minfo; whether that request succeeds, fails or
 * reports a message, it then calls loadDataM, so minfo is filled before the plan list is merged.
 * Pull-to-refresh sets page to 1 and reloads. Load-more increments page. Returning to the activity
 * reloads the plan list after one second.
 */
package com.mitario.takeout.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.util.ToastUtil

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.torsavan.provider.net.ProviderApi
import com.mitario.takeout.R
import com.mitario.takeout.been.ServicePayBean
import com.mitario.takeout.been.ShopServicePayBean
import com.mitario.takeout.ui.adapter.PayServiceListAdapter
import com.mitario.takeout.util.ShopStorage

import kotlinx.android.synthetic.main.activity_service_pay_list.*

import org.jetbrains.anko.startActivity

class ServicePayListActivity : BaseActivity() {
    /**
     * page only decides whether a response replaces the list (1) or is appended (greater than 1).
     * The merchantMealList request itself carries no page value.
     */
    var page=1
    val pageSize=10
    /**
     * Stays null until getShopInfoByShopId succeeds. While it is null, every state comparison in
     * loadDataM falls through to its else branch, so each plan gets end=1.
     */
    var minfo: ShopServicePayBean?=null

    var mAdapter: BaseQuickAdapter<ServicePayBean, BaseViewHolder>?=null
    override fun initIntentData(intent: Intent) {

    }

    override fun initLayoutView(): Int {
        return R.layout.activity_service_pay_list
    }

    override fun initView() {
        mAdapter= PayServiceListAdapter()
        rv_data.layoutManager=LinearLayoutManager(this)
        rv_data.adapter=mAdapter
        sr_data_refresh.setRefreshHeader(ClassicsHeader(this))
        sr_data_refresh.setRefreshFooter(ClassicsFooter(this))


        // Child views must be registered here, or onItemChildClick never fires for them.
        mAdapter?.addChildClickViewIds(R.id.btn_top_pay)
        mAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // This cast only holds because PayServiceListAdapter is declared over
                // ServicePayBean items.
                val data=adapter.data[position] as ServicePayBean
                if(view.id==R.id.btn_top_pay) {

                    startActivity<ServicePayActivity>("data" to data)
                }

            }
        })

        // Inside these lambdas `this` is the activity, which loadDataM uses as the request
        // context.
        sr_data_refresh.setOnRefreshListener {
            page=1
            loadDataM(this)
        }
        sr_data_refresh.setOnLoadMoreListener {
            page++
            loadDataM(this)
        }
        // Without a shop id no request is made at all, so the list stays empty and nothing is
        // loaded until onRestart.
        val shop_id= ShopStorage.getShopInfo().shop_id
        if(shop_id!=null)
        {
            getShopInfoByShopId(this,shop_id)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onStart() {
        super.onStart()

    }

    override fun onRestart() {
        super.onRestart()
        // Runs when the user comes back, for example from ServicePayActivity. Only the plan list
        // is refetched; minfo keeps the status loaded in initView.
        Handler().postDelayed({
            loadDataM(this)

        },1000)

    }
    fun loadDataM(context: Context)
    {
        val map= mutableMapOf<String,String>()
        map.set("isMini","2")
        callBackRequest(RetrofitManager.getInstance().setCreate(ProviderApi::class.java).merchantMealList(map = map),context,object : LoadingCallBack(){
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // finishRefresh ends the header and footer animations one second later, whatever
                // the outcome below.
                finishRefresh()
                if(responseBeen.data!=null){
                    val data=JSON.parseArray(responseBeen.data,ServicePayBean::class.java)
                    if(page==1){
                        if(data!=null&&data.isNotEmpty())
                        {
                            data.forEach {
                                // The mini-program plan maps miniPayState to end as 0→3, 1→0, 3→2
                                // and anything else→1. For example, a miniPayState of 3 gives
                                // end=2. Every other plan uses merchanPayState, where both 0 and 1
                                // give end=0.
                                if(it!!.itemKey.equals("merchant_meal_two"))
                                {
                                    //小程序服务收费
                                    if(minfo?.miniPayState==0)
                                    {
                                        it.end=3
                                    }else if(minfo?.miniPayState==1)
                                    {
                                        it.end=0
                                    }else if(minfo?.miniPayState==3)
                                    {
                                        it.end=2
                                    }
                                    else{
                                        it.end=1
                                    }
                                    it.expireTime=minfo?.miniExpireTime
                                    // This calls toString on a nullable value, so a missing
                                    // miniPayTime becomes the text "null" rather than a default.
                                    it.merchantPayTime=minfo?.miniPayTime.toString()
                                    it.oddTime=minfo?.miniRemainingDays
                                }else{
                                    //商户服务收费
                                    if(minfo?.merchanPayState==0)
                                    {
                                        it.end=0
                                    }else if(minfo?.merchanPayState==1)
                                    {
                                        it.end=0
                                    }else if(minfo?.merchanPayState==3)
                                    {
                                        it.end=2
                                    }
                                    else{
                                        it.end=1
                                    }
                                    it.expireTime=minfo?.expireTime
                                    // Unlike the mini-program branch, a missing merchant pay time
                                    // falls back to "0".
                                    it.merchantPayTime=minfo?.merchantPayTime?:"0"
                                    it.oddTime=minfo?.merchantRemainingDays
                                }

                            }
                            // setNewInstance replaces the adapter's list, so a refresh never
                            // duplicates earlier rows.
                            mAdapter?.setNewInstance(data)
                            balance_data_no_data.visibility=View.GONE
                        }else{
                            balance_data_no_data.visibility=View.VISIBLE
                            mAdapter?.setNewInstance(ArrayList<ServicePayBean>())
                        }
                        // The whole list comes from one unpaged request, so there is no next page
                        // to load.
                        sr_data_refresh.setEnableLoadMore(false)
                    }else{
                        // Appending is only reachable through load-more, and the page-1 branch
                        // switches load-more off after every first-page load.
                        if(data!=null&&data.isNotEmpty())
                        {
                            balance_data_no_data.visibility=View.GONE
                            mAdapter?.addData(data)

                        }else{
                            ToastUtil.Toast_ShortUtil(context,"没有更多了")
                        }
                    }
                }else{
                    if(page==1){
                        balance_data_no_data.visibility=View.VISIBLE
                        mAdapter?.setNewInstance(ArrayList<ServicePayBean>())
                    }else{
                        // This undoes the increment from the load-more listener, so the next
                        // attempt asks for the same page again.
                        page--
                        ToastUtil.Toast_ShortUtil(context,"没有更多了")
                    }
                }
            }

            // A failure clears the list and shows the empty view even when earlier pages were
            // already on screen.
            override fun callBackFail(e: Throwable, msg: String) {
                ToastUtil.Toast_ShortUtil(mContext,msg)
                balance_data_no_data.visibility=View.VISIBLE
                mAdapter?.setNewInstance(ArrayList<ServicePayBean>())
                finishRefresh()
            }

        },true)
    }

    private fun finishRefresh()
    {
        // Both finish calls are made because this callback cannot tell whether a refresh or a
        // load-more started the request.
        Handler().postDelayed({
            sr_data_refresh.finishRefresh()
            sr_data_refresh.finishLoadMore()
        },1000)
    }

    /**
     * Each of the three callbacks chains into loadDataM, so the plan list still loads when the
     * shop lookup fails. In that case minfo stays null or keeps its previous value.
     */
    fun getShopInfoByShopId(context: Context,shopId:String)
    {
        val map= mutableMapOf<String,Any?>()
        map.set("shopId",shopId)
        callBackRequest(RetrofitManager.getInstance().setCreate(ProviderApi::class.java).getShopInfoByShopId(map = map),context,object : LoadingCallBack(){
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // This overwrites any earlier status, so a repeated lookup always wins over the
                // older one.
                minfo= JSON.parseObject(responseBeen.data,ShopServicePayBean::class.java)
                loadDataM(context)
            }

            // A server message counts as non-success, so the list is loaded without refreshing
            // minfo.
            override fun showToastMsg(msg: String) {
                loadDataM(context)
                ToastUtil.Toast_ShortUtil(context,msg)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                loadDataM(context)
                ToastUtil.Toast_ShortUtil(context,msg)
            }

        })
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }
}
