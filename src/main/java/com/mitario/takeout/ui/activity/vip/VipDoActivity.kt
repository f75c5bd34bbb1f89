/*
 * Shows a paged list of member fund log records and lets the user filter it by operation type
 * through a dropdown popup. Refresh resets the page index to 1 and load-more advances it by one;
 * both then call loadData, which sends the filter fields and paging values to the presenter. The
 * presenter answers through getAllMemberFundLogV, which passes the records to setListData. Picking
 * a type in the popup stores its state code, marks it as selected, calls autoRefresh and closes
 * the popup.
 */
package com.mitario.takeout.ui.activity.vip

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity
import client.xiudian_overseas.base.widget.NavigationBarView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.AllStyleBean
import com.mitario.takeout.been.json.OperationBean
import com.mitario.takeout.mvp.vip.VipListPresenter
import com.mitario.takeout.mvp.vip.VipListView
import com.mitario.takeout.ui.adapter.ALlStyleVipAdapter
import com.mitario.takeout.ui.adapter.AdapterVipDo
import com.mitario.takeout.ui.view.ItemCLick
import com.mitario.takeout.ui.view.SpaceItemVDecoration

import org.jetbrains.anko.startActivity

class VipDoActivity : BaseListMvpActivity<VipListView, VipListPresenter, OperationBean.mList.Record ,BaseViewHolder>(),VipListView ,ItemCLick{

    var mData: OperationBean? = null  //总的数据

    var pop: PopupWindow? = null    //全部类型弹窗

    var llStyleLabs: LinearLayout? = null   //弹窗Lin

    var rv_data: RecyclerView? = null

    /**
     * Filter values that loadData copies into every request; of these, only state is changed in
     * this class.
     */
    var phone=""
    var rechargeStart=""
    var rechargeEnd=""
    var state=""
    var startTime=""
    var endTime=""

    /**
     * Each entry pairs a label with a state code, and its index is the position that onShortClick
     * receives.
     */
    var mALlList: MutableList<AllStyleBean>? = ArrayList() //类型弹窗

    override fun initAdapter(): BaseQuickAdapter<OperationBean.mList.Record, BaseViewHolder> {
        return  AdapterVipDo()
    }

    override fun initIntentData(intent: Intent) {
    }

    override fun initLayoutView(): Int {
        return R.layout.acticity_vip_do
    }

    override fun getRefreshData() {
        setPageIndex(1)
        loadData()
    }

    override fun getLoadMoreData() {
        setPageIndex(getPageIndex() + 1)
        loadData()
    }

    override fun createPresenter(): VipListPresenter {
        return VipListPresenter()
    }

    override fun initView() {
        super.initView()
        findViewById<NavigationBarView>(R.id.nb_product_manager).setINavRightOnClick {
            startActivity<DoManSearchActivity>()
        }
        llStyleLabs = findViewById(R.id.ll_style_labs)
        llStyleLabs?.setOnClickListener{
            showChooseDialog()
        }
        findViewById<RecyclerView>(R.id.lv).addItemDecoration(SpaceItemVDecoration(24))

        // The order of these entries fixes the click positions: for example, position 1 selects
        // the entry with state code 5.
        mALlList?.add(AllStyleBean("全部类型",""))
        mALlList?.add(AllStyleBean("充值","5"))
        mALlList?.add(AllStyleBean("扣款","1"))
        mALlList?.add(AllStyleBean("注销账户","6"))
        mALlList?.add(AllStyleBean("冻结账户","7"))
        mALlList?.add(AllStyleBean("解冻账户","8"))
        // Starts the first load only after the type list is filled, so the popup options exist
        // before any data arrives.
        autoRefresh()
    }

    fun loadData(){
        // pageCurrent reads whatever page index getRefreshData or getLoadMoreData set just before,
        // so it must be set before this call.
        val map=HashMap<String,String>()
        map["phone"]=phone
        map["rechargeStart"]=rechargeStart
        map["rechargeEnd"]=rechargeEnd
        map["state"]=state
        map["startTime"]=startTime
        map["endTime"]=endTime
        map["pageSize"]=getPageSize().toString()
        map["pageCurrent"]=getPageIndex().toString()
        getPresenter().getAllMemberFundLogP(this,map)
    }

    override fun getAllMemberFundLogV(mBean: OperationBean?) {
        mData=mBean
        // If the bean or its nested list is null, null is passed on to setListData.
        val dataList = mBean?.list?.records   //总的数据
        setListData(dataList)
    }

    /**
     * 弹窗自定义样式显示
     */
    fun showChooseDialog() {
        // Each call inflates a new popup and replaces the previous reference in pop.
        val layoutInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        @SuppressLint("InflateParams") var popupView = layoutInflater.inflate(R.layout.dialog_choose_allstayle, null)
        pop = PopupWindow(popupView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        var rv_data = popupView.findViewById<RecyclerView>(R.id.rv_data)  //新选择类型数据
        rv_data.setLayoutManager(LinearLayoutManager(this))
        // The adapter receives this activity as ItemCLick, so a row click calls onShortClick with
        // that row's position.
        rv_data.setAdapter(mALlList?.let { ALlStyleVipAdapter(this, it, this) })
        rv_data.adapter?.notifyDataSetChanged()
        pop?.setBackgroundDrawable(resources.getDrawable(R.drawable.shape_30aaaaaa))
        // With focus and a background set, the popup can be dismissed by the back key or by
        // touching outside it.
        pop?.isFocusable = true
        pop?.showAsDropDown(llStyleLabs)
    }

    /**
     *改变类型点击事件
     */
    override fun onShortClick(p: Int) {
        val tv_all_style = findViewById<TextView>(R.id.tv_all_style)  //全部类型文字
        // The label under the type bar changes to the picked title before the selection flags are
        // updated.
        tv_all_style.setText(mALlList?.get(p)?.title)
        if (mALlList != null) {
            // Only the picked index gets key set to true and supplies state. For example, p=2 sets
            // state to 1 and clears key on the other five entries.
            for (i in 0..mALlList?.size!! - 1) {
                if (i != p) {
                    mALlList?.get(i)?.key=(false)
                } else {
                    mALlList?.get(i)?.key=(true)
                    state=mALlList?.get(i)?.state ?: ""
                }
            }
            rv_data?.adapter?.notifyDataSetChanged()
            // The list reloads from page one with the new state, and only after that is the popup
            // closed.
            autoRefresh()
        }
        pop?.dismiss()
    }
}
