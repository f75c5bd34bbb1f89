/*
 * Shows a paged list of a merchant's discount activities, filtered by a status chosen from a
 * drop-down popup. Refresh and load-more both set pageIndex and call loadData, which asks
 * ActivePresenter for the list using the current curStatus. The presenter answers through
 * activityAllV, which keeps only entries that have activityInfo and assigns them to listData.
 * Creating or editing opens EnoughAccountDiscountAddActivity with request code 10008, and its
 * return triggers autoRefresh. Deleting goes through a confirmation popup and then the presenter,
 * which calls back enoughDiscountActiveDeleteV to toast and reload.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity
import client.xiudian_overseas.base.util.CommonUtil
import client.xiudian_overseas.base.widget.NavigationBarView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.active.ActivityAllBean
import com.mitario.takeout.mvp.merchant.active.ActivePresenter
import com.mitario.takeout.mvp.merchant.active.ActiveView
import com.mitario.takeout.ui.adapter.AdapterActiveEnoughDiscount
import com.mitario.takeout.ui.dialog.ProductDiscountStatusPopup

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivityForResult

class EnoughAccountDiscountActivity : BaseListMvpActivity<ActiveView, ActivePresenter, ActivityAllBean, BaseViewHolder>(),
    ActiveView {

    //活动状态
    private var rebateGoodsStatusPop: ProductDiscountStatusPopup? = null
    /**
     * Status filter sent with each list request; empty means all statuses, and the popup handler
     * sets "3" for in progress, "1" for not started and "2" for ended.
     */
    var curStatus: String? = ""

    override fun initAdapter(): BaseQuickAdapter<ActivityAllBean, BaseViewHolder> {
        return AdapterActiveEnoughDiscount()
    }

    override fun getRefreshData() {
        // Refresh restarts at page 1, while getLoadMoreData increments pageIndex, so the page
        // loadData gets depends on which path called it.
        pageIndex = 1
        loadData()
    }

    override fun getLoadMoreData() {
        pageIndex++
        loadData()
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_enough_count_discount
    }

    override fun initIntentData(intent: Intent) {}
    override fun initView() {
        super.initView()
        findViewById<NavigationBarView>(R.id.nb_enough_count_discount)
            .setINavRightOnClick {
                val map = HashMap<String, Any?>()
                // The app version is passed as a query parameter of the explanation page URL.
                map["version"] = CommonUtil.getVersion(this@EnoughAccountDiscountActivity)
                val url = CommonUtil.getCurUrl(
                    this@EnoughAccountDiscountActivity,
                    "shop",
                    "/fullPackageDiscount",
                    map
                )
                ARouter.getInstance().build("/home/WebActivity")
                    .withString("url", "${url}").withString("title", "说明").navigation()
            }

        (findViewById<View>(R.id.btn_create_active) as TextView).text = "创建活动"
        findViewById<View>(R.id.btn_create_active).setOnClickListener { //创建活动
            // Request code 10008 is matched in onActivityResult so the list reloads after the add
            // screen returns.
            startActivityForResult<EnoughAccountDiscountAddActivity>(10008)
        }
        // 弹出状态弹窗
        findViewById<LinearLayout>(R.id.ll_state_lab).setOnClickListener {
            // The popup is built on the first tap and then reused; later taps only re-select the
            // current status and show it again.
            if (rebateGoodsStatusPop == null) {
                rebateGoodsStatusPop = ProductDiscountStatusPopup(this@EnoughAccountDiscountActivity,
                    View.OnClickListener { view -> //点击回调
                        when (view.id) {
                            // Each option updates the label and curStatus before autoRefresh, so
                            // the reload uses the new filter.
                            R.id.tv_status_0 -> {//全部
                                findViewById<TextView>(R.id.tv_status).text = "全部状态"
                                curStatus = ""
                                autoRefresh()
                            }
                            R.id.tv_status_1 -> {//进行中
                                findViewById<TextView>(R.id.tv_status).text = "进行中"
                                curStatus = "3"
                                autoRefresh()
                            }
                            R.id.tv_status_2 -> {//未开始
                                findViewById<TextView>(R.id.tv_status).text = "未开始"
                                curStatus = "1"
                                autoRefresh()
                            }
                            R.id.tv_status_3 -> {//已结束
                                findViewById<TextView>(R.id.tv_status).text = "已结束"
                                curStatus = "2"
                                autoRefresh()
                            }
                        }
                        // Dismiss runs for any click the popup reports, including ids outside the
                        // four options.
                        rebateGoodsStatusPop?.dismiss()
                    }
                )
                // Marks the current filter in the popup before anchoring it below the divider
                // view.
                rebateGoodsStatusPop?.choicestatus(curStatus ?: "")
                rebateGoodsStatusPop?.showAsDropDown(findViewById<View>(R.id.v_dividing))
            }else {
                // Shown again only when hidden, so tapping while it is open does nothing.
                if (rebateGoodsStatusPop?.isShowing == false) {
                    rebateGoodsStatusPop?.choicestatus(curStatus ?: "")
                    rebateGoodsStatusPop?.showAsDropDown(findViewById<View>(R.id.v_dividing))
                }
            }
        }
        // Child views must be registered here before the item child click listener receives their
        // clicks.
        mAdapter?.addChildClickViewIds(R.id.tv_discount_edit)
        mAdapter?.addChildClickViewIds(R.id.tv_discount_delete)
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val activityAllBean = adapter.data[position] as ActivityAllBean
            when (view.id) {
                R.id.tv_discount_edit -> {//编辑活动
                    // Same screen and request code as creating, but with the tapped activity
                    // converted by toCenterActivityBean under the key "active".
                    startActivityForResult<EnoughAccountDiscountAddActivity>(
                        10008,
                        "active" to activityAllBean.toCenterActivityBean()
                    )
                }
                R.id.tv_discount_delete -> {//删除活动
                    DialogManagerUtils.getInstance().showTipResultPop(this@EnoughAccountDiscountActivity,
                        "确定删除活动？", {
                        //删除活动
                            val idArray = ArrayList<Int>()
                            // The delete call takes a list of integer ids; here it holds only the
                            // tapped activity's id.
                            idArray.add(activityAllBean.activityId?.toInt()!!)
                        presenter.enoughDiscountActiveDeleteP(
                            this@EnoughAccountDiscountActivity,
                            idArray
                        )
                    }, {})
                }
            }
        }
        autoRefresh()
    }

    override fun createPresenter(): ActivePresenter {
        return ActivePresenter()
    }

    //查询活动列表
    override fun activityAllV(activeList: MutableList<ActivityAllBean>) {
        // Example: three entries where one has null activityInfo leaves two in listData.
        var dataList: MutableList<ActivityAllBean> = mutableListOf<ActivityAllBean>()
       activeList.forEach {
           if (it.activityInfo!=null){
               dataList.add(it)
           }
       }
        listData=dataList
    }

    fun loadData() {
        // Sends the fixed argument "5" together with the current status filter.
        presenter.activityAllP(this, "5", curStatus.toString())
    }

    //删除活动
    override fun enoughDiscountActiveDeleteV() {
        showToast("删除成功")
        // Reloads after deletion so the removed row disappears.
        autoRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            //创建或编辑活动返回
            10008 -> {
                // Both request codes reload the list the same way, whatever resultCode is; the
                // refresh is posted back to the UI thread.
                GlobalScope.launch {
                    runOnUiThread {
                        autoRefresh()
                    }
                }
            }
            10003 -> {
                GlobalScope.launch {
                    runOnUiThread {
                        autoRefresh()
                    }
                }
            }
        }
        // The superclass still receives every result after the refresh is queued.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
