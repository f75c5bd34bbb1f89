/*
 * Lists member fund-log records, filtered by the phone number typed into the search box, through
 * an MVP list base class that pages and shows the rows. Refresh and load-more only adjust
 * pageIndex and then share loadData, which packs the search text, the filter fields and the paging
 * values into one request map for the presenter. The presenter answers through
 * getAllMemberFundLogV, which hands the record list to the base class. Every edit of the search
 * text triggers a refresh.
 */
package com.mitario.takeout.ui.activity.vip

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.OperationBean
import com.mitario.takeout.mvp.vip.VipListPresenter
import com.mitario.takeout.mvp.vip.VipListView
import com.mitario.takeout.ui.adapter.AdapterVipDo
import kotlinx.android.synthetic.main.activity_seach_vip_list.*

class DoManSearchActivity  : BaseListMvpActivity<VipListView, VipListPresenter, OperationBean.mList.Record,BaseViewHolder>(), VipListView {

    // Last response from the presenter, kept after each load.
    var mData : OperationBean? = null

    override fun initAdapter(): BaseQuickAdapter<OperationBean.mList.Record, BaseViewHolder> {
        return AdapterVipDo()
    }

    override fun getRefreshData() {
        // A refresh always restarts at page 1, so the next load-more asks for page 2.
        pageIndex = 1
        loadData()
    }


    override fun getLoadMoreData() {
        pageIndex ++
        loadData()
    }

    // Filter values sent as they stand with each request, empty unless assigned elsewhere.
    var phone = ""
    var rechargeStart = ""
    var rechargeEnd = ""
    var state = ""
    var startTime = ""
    var endTime = ""


    fun loadData() {

        val map: HashMap<String, String> =  HashMap()
        // The phone filter comes from the current search text, read fresh on each load.
        val phone = searchEdit.text.toString()
        map["phone"] = phone
        map["rechargeStart"] = rechargeStart
        map["rechargeEnd"] = rechargeEnd
        map["state"] = state
        map["startTime"] = startTime
        map["endTime"] = endTime
        map["pageSize"] = pageSize.toString()
        map["pageCurrent"] = pageIndex.toString()

        presenter.getAllMemberFundLogP(this, map)
    }



    override fun createPresenter(): VipListPresenter = VipListPresenter()
    override fun getAllMemberFundLogV(bean: OperationBean?) {
        mData = bean
        // A null response or a null list passes null to setListData instead of throwing.
        val list = if (mData != null && mData!!.list != null) mData!!.list!!.records else null
        setListData(list)
    }

    override fun initView() {
        super.initView()

        searchBack.setOnClickListener {
            finish()

        }

        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (searchEdit.text.toString() == "") {
                    ivDeleteSearch.visibility = View.GONE
                } else {
                    ivDeleteSearch.visibility = View.VISIBLE
                }
                // Runs on every edit, including when the box is cleared, so the list follows the
                // current text.
                autoRefresh()
            }
        })
        // Fills the list once when the screen opens, before any typing.
        autoRefresh()

    }

    override fun initLayoutView(): Int = R.layout.activity_seach_vip_list

    override fun initIntentData(intent: Intent) {

    }
}
