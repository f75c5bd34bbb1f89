/*
 * Lets the user look up members by phone number, collect the results in a list, drop unwanted rows
 * and then submit them all to one member label. A valid number on the search button starts a
 * refresh, which reaches loadData, and the presenter returns each page to getVipListV. getVipListV
 * keeps mList and the adapter rows aligned by index. The submit button turns every row in mList
 * into a request entry tagged with lableId. initView reads the label details that initIntentData
 * stores.
 */
package com.mitario.takeout.ui.activity.vip

import android.content.Intent
import android.widget.Toast

import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity
import client.xiudian_overseas.base.util.ToastUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.been.http.DeleteLableInfo
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.http.AddVipResultInfo
import com.mitario.takeout.been.http.LableDataInfo
import com.mitario.takeout.been.json.VipListDataBean
import com.mitario.takeout.mvp.vip.VipListPresenter
import com.mitario.takeout.mvp.vip.VipListView
import com.mitario.takeout.ui.adapter.AdapterAddVipInfomation
import com.mitario.takeout.util.TelNumMatch

import kotlinx.android.synthetic.main.activity_add_vip_infomation.*

class AddVipInfomationActivity :
    BaseListMvpActivity<VipListView, VipListPresenter, VipListDataBean, BaseViewHolder>(), VipListView {
    // Taken from the intent extras and copied into every submitted entry; it becomes an empty
    // string when extras exist without the key, and null when there are no extras.
    var lableId:String?=null
    var info:LableDataInfo?=null
    var orginInfo:MutableList<String>? =ArrayList()
    // Rebuilt from scratch on each submit, so repeated taps never duplicate entries.
    var addInfo:MutableList<DeleteLableInfo> =ArrayList()
    // Holds the same members at the same indexes as the adapter rows, which is what lets a row
    // removal and the submit loop use one index for both.
    var mList:MutableList<VipListDataBean>?=ArrayList<VipListDataBean>()
    override fun initAdapter(): BaseQuickAdapter<VipListDataBean, BaseViewHolder> {
        return AdapterAddVipInfomation()
    }

    override fun initView() {
        super.initView()
        nb_account_details_title.rightTitle().text="取消"
        nb_account_details_title.rightTitle().setTextColor(resources.getColor(R.color.text_color_444444))

        nb_account_details_title.setINavRightOnClick {
            finish()
        }
        getFrame_loading()?.setEmptyText("请先输入会员手机号搜索出会员，再添加会员")
        // With a null info, the safe call yields null and toString turns it into the text "null".
        tv_hei.text = info?.labelName.toString()

        tv_vip_num.text = "(共${info?.peopleCount}人)"
        tv_hint.text = "备注:"+info?.labelDesc

        iv_search.setOnClickListener {
            // Only a number that passes the check starts autoRefresh; an invalid one just shows a
            // short toast.
            if(!TelNumMatch.isPhoneNumberValid(et_order_search.text.toString())){
                Toast.makeText(this,"请输入正确的手机号码",Toast.LENGTH_SHORT).show()
            }else{
                autoRefresh()
            }
        }

        mAdapter?.addChildClickViewIds(R.id.tv_cancle)
        mAdapter?.setOnItemChildClickListener { adapter, view, i ->
            val bean=adapter.data[i]as VipListDataBean

            when (view.id) {
                R.id.tv_cancle -> {
                    // The adapter data and mList lose the same index i, so they stay in step;
                    // dropping only the adapter row would still submit the removed member.
                    mAdapter?.data?.removeAt(i)
                    mList?.removeAt(i)
                    mAdapter?.notifyDataSetChanged()
                }
            }

        }

        tv_add.setOnClickListener {
            // Each remaining member becomes one entry paired with lableId. For example, three
            // listed members produce three entries, sent in a single presenter call.
            if(mList != null && mList?.size!!>0){
                addInfo.clear()
                for (item in mList!!){
                    var data = DeleteLableInfo()
                    data.mchMemberId= item.mchMemberId.toString()
                    data.memberLabelId=lableId
                    addInfo.add(data)
                }
                presenter.addMemberLabelP(this,addInfo)
            }else{
                ToastUtil.Toast_ShortUtil(this,"未选中任何数据！")
            }

        }

    }

    override fun addVipInfotV(info: AddVipResultInfo) {
        super.addVipInfotV(info)
    }

    override fun initIntentData(intent: Intent) {
        val bundle=intent.extras
        // The second argument is the default used when the extras lack this key.
        lableId=bundle?.getString("memberLabelId","")
        info= bundle?.getParcelable("Labledata")
    }

    // On this callback, the screen shows a saved message and closes.
    override fun deleteVipV() {
        showToast("保存成功")
        finish()

    }

    override fun initLayoutView(): Int {
        return R.layout.activity_add_vip_infomation
    }

    override fun createPresenter(): VipListPresenter {
        return VipListPresenter()
    }

    override fun getRefreshData() {
        setPageIndex(1)
        // Refresh restarts at page 1; earlier results are dropped once a first page arrives, load-more appends instead.
        loadData()

    }

    override fun getLoadMoreData() {
        // Moves to the next page before loading, so a second load-more after the first page
        // requests pageCurrent 3.
        setPageIndex(getPageIndex() + 1)
        loadData()
    }

    fun loadData() {
        // Only phoneOrName and the two paging fields carry values; every other filter is sent as
        // an empty string.
        val map = mutableMapOf<String, String>()
        map["phoneOrName"] = et_order_search.text.toString()
        map["memberLevel"] = ""
        map["status"] = ""
        map["labelId"] = ""
        map["labelType"] = ""
        map["memberId"] = ""
        map["pageSize"] = getPageSize().toString()
        map["pageCurrent"] = getPageIndex().toString()
        presenter.getVipListP(this, map)
    }

    override fun getVipListV(mutableList: MutableList<VipListDataBean>?) {
        // When a search term is set, an empty or null first page shows a dialog, stops the refresh and
        // returns, so the rows already listed stay untouched.
        if(et_order_search.text.toString().length>0 && getPageIndex()==1){
            // isNullOrEmpty already covers both the null and the zero-size cases.
            if(mutableList.isNullOrEmpty()||mutableList.size==0){
                DialogManagerUtils.getInstance()?.showTiptwoResultPop(this,"未查找到会员",
                    "此手机号暂未搜索到会员，请重新查询",{

                    },10)
                mRefresh?.finishRefresh()
                return
            }
        }

        // A first page replaces the rows (a null one with no search term empties the list); a
        // later page is appended alone, so the rows stay in step with mList.
        if (getPageIndex() == 1) {
            mList?.clear()
        }
        if (mutableList != null) {
            mList?.addAll(mutableList!!)
        }
        setListData(if (getPageIndex() == 1) mList else mutableList)
    }

}
