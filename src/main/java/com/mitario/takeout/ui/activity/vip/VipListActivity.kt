/*
 * Shows a paged member list filtered by three tabs, on top of a base list activity that provides
 * the adapter, the refresh layout, pageIndex, pageSize and setListData. Pull-to-refresh and
 * load-more set pageIndex and call loadData, which builds the query map and passes it to the
 * presenter. Rows come back through getVipListV, which may drop old rows before calling
 * setListData. Tab clicks go through updateNav, which restyles the tabs and starts a refresh. The
 * isMini and isOk flags link onRestart to the onResume that follows it, so on MIUI the reload
 * started in onRestart takes the place of the delayed refresh.
 */
package com.mitario.takeout.ui.activity.vip

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity
import client.xiudian_overseas.base.util.NoDoubleClickUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.VipListDataBean
import com.mitario.takeout.mvp.vip.VipListPresenter
import com.mitario.takeout.mvp.vip.VipListView
import com.mitario.takeout.ui.adapter.VipListAdapter
import com.mitario.takeout.util.RomUtil

import kotlinx.android.synthetic.main.activity_vip_list.*
import org.jetbrains.anko.startActivity

class VipListActivity : BaseListMvpActivity<VipListView, VipListPresenter, VipListDataBean, BaseViewHolder>(), VipListView, View.OnClickListener {

    override fun initLayoutView(): Int = R.layout.activity_vip_list

    override fun initAdapter(): BaseQuickAdapter<VipListDataBean, BaseViewHolder> = VipListAdapter()

    override fun initIntentData(intent: Intent) {
    }

    //0全部，1储值，2普通
    var mTitlePosition = 0
    /**
     * Set only in onRestart on MIUI, so that the next getVipListV wipes every row whatever the
     * page; it is reset the first time it is used.
     */
    var isOk = false

    override fun getRefreshData() {
        pageIndex = 1
        loadData()
    }

    override fun getLoadMoreData() {
        pageIndex = pageIndex + 1
        loadData()
    }

    override fun initView() {
        super.initView()
        nb_product_manager.setINavRightOnClick {
            //会员搜索
            startActivity<VipSearchActivity>()
        }
        ll_add.setOnClickListener(this)
        ll_vip_management_all.setOnClickListener { updateNav(0) }
        ll_vip_management_stored.setOnClickListener { updateNav(1) }
        ll_vip_management_normal.setOnClickListener { updateNav(2) }
        //列表子布局添加点击事件
        mAdapter?.addChildClickViewIds(R.id.rl_go)
        // Only rl_go is registered as a child click view above, so it is the only view id this
        // handler acts on.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val result = adapter.data[position] as VipListDataBean
            when (view.id) {
                R.id.rl_go -> {
                    //会员详情
                    val intent = Intent(this@VipListActivity, VipManInfoActivity::class.java)
                    val bundle = Bundle()
                    // Opens the detail screen with extras: "id" holds memberId as text, "name"
                    // holds memberName and "memberIds" holds mchMemberId.
                    bundle.putString("id", result.memberId.toString())
                    bundle.putString("name", result.memberName)
                    bundle.putString("memberIds", result.mchMemberId)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }
    }


    /**
     * Set by onRestart on MIUI. Android calls onRestart before onResume, so the onResume that
     * follows skips its refresh once and clears the flag.
     */
    var isMini: Boolean = false

    override fun onResume() {
        super.onResume()

        if (!isMini) {
            // Auto-refresh starts 500 ms after every resume that isn't flagged, including the
            // first one.
            Handler().postDelayed({
                autoRefresh()
            }, 500)
        } else {
            isMini = false
        }

    }

    fun loadData() {
        val map = mutableMapOf<String, String>()
        map["phoneOrName"] = ""
        // Maps tab to memberLevel: tab 1 sends "2" and tab 2 sends "1". For example,
        // mTitlePosition 2 gives memberLevel "1". Any other tab sends an empty string.
        map["memberLevel"] = when {
            mTitlePosition == 1 -> "2"
            mTitlePosition == 2 -> "1"
            else -> ""
        }
        map["status"] = ""
        map["labelId"] = ""
        map["labelType"] = ""
        map["memberId"] = ""
        map["pageSize"] = pageSize.toString()
        // pageCurrent starts at 1, because getRefreshData resets pageIndex to 1.
        map["pageCurrent"] = pageIndex.toString()
        presenter.getVipListP(context = this, map = map)

    }

    override fun createPresenter(): VipListPresenter = VipListPresenter()

    //去除刷新布局状态
    override fun onRestart() {
        super.onRestart()
        // Stops any refresh or load-more animation that is still showing after returning to this
        // screen.
        if (mRefresh != null) {
            mRefresh?.finishRefresh()
            mRefresh?.finishLoadMore()
        }

        if (RomUtil.isMiui()) {
            isMini = true
            isOk = true
            pageIndex = 1
            // Reloads page 1 directly, bypassing autoRefresh. isOk makes sure the reply replaces
            // the current rows.
            loadData()
        }

    }

    override fun getVipListV(mutableList: MutableList<VipListDataBean>?) {
        // This clear runs before the page check, so a load-more reply arriving while isOk is set
        // would also wipe the earlier pages.
        if (isOk) {
            isOk = false
            mAdapter?.data?.clear()
        }
        // On page 1, old rows are cleared only when the reply holds at least one item. A null or
        // empty first page goes to setListData with the old rows still there, and replaces them there.
        if (pageIndex == 1) {
            if (mutableList != null && mutableList.size > 0) {
                if (mAdapter?.data != null) {
                    if ((mAdapter?.data?.size ?: 0) > 0) {
                        mAdapter?.data?.clear()
                    }
                }
            }
        }
        setListData(mutableList)
    }


    override fun onClick(v: View?) {
        // Quick repeat taps are dropped before the view id is checked.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.ll_add -> {
                val intent = Intent(this, VipAddActivity::class.java)
                val bundle = Bundle()
                // Opens the add screen with "add" and "style" both set to "1".
                bundle.putString("add", "1")
                bundle.putString("style", "1")
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }


    /**
     * First turns every tab except the chosen one grey and hides its underline, then highlights
     * the chosen tab. An index outside 0..2 leaves all three tabs grey. Finally the list is
     * emptied through setListData(null) and a refresh is started using the new mTitlePosition.
     */
    private fun updateNav(index: Int) {
        mTitlePosition = index
        if (index != 0) {
            tv_vip_management_all.setTextColor(resources.getColor(R.color.text_color_444444))
            v_vip_management_all_line.visibility = View.GONE
        }
        if (index != 1) {
            tv_vip_management_stored.setTextColor(resources.getColor(R.color.text_color_444444))
            v_vip_management_stored_line.visibility = View.GONE
        }
        if (index != 2) {
            tv_vip_management_normal.setTextColor(resources.getColor(R.color.text_color_444444))
            v_vip_management_normal_line.visibility = View.GONE
        }
        when (index) {
            0 -> {
                tv_vip_management_all.setTextColor(resources.getColor(R.color.colorPrimary))
                v_vip_management_all_line.visibility = View.VISIBLE
            }
            1 -> {
                tv_vip_management_stored.setTextColor(resources.getColor(R.color.colorPrimary))
                v_vip_management_stored_line.visibility = View.VISIBLE
            }
            2 -> {
                tv_vip_management_normal.setTextColor(resources.getColor(R.color.colorPrimary))
                v_vip_management_normal_line.visibility = View.VISIBLE
            }
        }
        setListData(null)
        autoRefresh()
    }

}
