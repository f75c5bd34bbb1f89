/*
 * Shows the label list for the VIP section. It loads labels through VipListPresenter and shows
 * them in AdapterLableManagement with a header row placed first. Refresh and load-more both send
 * the same request. The presenter answers through getLableManagementListV, which replaces the
 * adapter data. Row buttons open an add-label dialog, whose result returns through updateInfo, or
 * a label details screen. The title's right text opens a delete screen. Both onStart and a
 * successful delete call autoRefresh.
 */
package com.mitario.takeout.ui.activity.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import client.xiudian_overseas.base.ui.activity.BaseListMoreLineMvpActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.been.http.AddLableBean
import com.mitario.takeout.R
import com.mitario.takeout.been.http.LableDataInfo
import com.mitario.takeout.mvp.vip.AddLableInter
import com.mitario.takeout.mvp.vip.VipListPresenter
import com.mitario.takeout.mvp.vip.VipListView
import com.mitario.takeout.ui.adapter.AdapterLableManagement
import com.mitario.takeout.ui.dialog.DialogAddLable
import kotlinx.android.synthetic.main.activity_lable_management.*

/**
 * 标签管理
 */
class LableManagementActivity:BaseListMoreLineMvpActivity<VipListView,VipListPresenter,LableDataInfo,BaseViewHolder>(), VipListView, AddLableInter {

    var mContext: Context = this

    override fun initAdapter(): BaseQuickAdapter<LableDataInfo, BaseViewHolder>? {
        return AdapterLableManagement()
    }

    override fun getRefreshData() {
        loadData()
    }

    override fun getLoadMoreData() {
        loadData()
    }

    override fun createPresenter(): VipListPresenter {
        return VipListPresenter()
    }

    override fun initView() {
        super.initView()
        nb_title.modifyRightTitle("删除标签")
        nb_title.tvRight.setTextColor(mContext.resources.getColor(R.color.text_color_999999))
        nb_title.tvRight.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                val intent = Intent(mContext,LableDeleteActivity::class.java)
                intent.putExtra("id","123")
                startActivity(intent)
            }

        })
        val tv_erro = findViewById<TextView>(R.id.tv_erro)
        tv_erro.visibility = View.GONE
        // Both button ids must be registered as child click views before the listener below
        // receives their clicks.
        mAdapter?.addChildClickViewIds(R.id.btn_manager,R.id.btn_add)
        mAdapter?.setOnItemChildClickListener { adapter, view, i ->
            val bean = adapter.data[i] as LableDataInfo
            when(view.id){
                R.id.btn_add -> {
                    val popup = DialogAddLable()
                    // The activity passes itself as AddLableInter, so the dialog's result comes
                    // back in updateInfo.
                    popup.setmInter(this)
                    popup.show(supportFragmentManager,"lable")
                }
                R.id.btn_manager -> {
                    val intent = Intent(mContext,LableInfomationActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable("data",bean)
                    // The label id is sent twice: inside the parcelable "data" and again as the
                    // string extra "id".
                    bundle.putString("id",bean.labelId.toString())
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }
    }

    override fun initIntentData(intent: Intent) {

    }

    override fun onStart() {
        super.onStart()
        // Because this runs on every onStart, returning from the add, details or delete screens
        // reloads the list.
        autoRefresh()
    }

    override fun updateInfo(bean: AddLableBean?) {
        // A null result from the dialog is ignored; any other result is passed to the presenter.
        bean?.let { presenter.addLableP(this, it) }
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_lable_management
    }

    /**
     * 接网
     */
    fun loadData(){
        val map= hashMapOf<String, String>()
        // Every call sends the same query: an empty labelName, page 1 and page size 60.
        map["labelName"] = ""
        map["pageCurrent"] = "1"
        map["pageSize"] = "60"
        presenter.getLableManagementListP(this,map)
    }

    override fun getLableManagementListV(mlist: MutableList<LableDataInfo>) {
        val list = mutableListOf<LableDataInfo>()
        val info = LableDataInfo()
        // A blank item flagged isHead goes first, so 5 fetched labels become 6 rows with the
        // header at position 0.
        info.isHead = true
        list.add(info)
        list.addAll(mlist)
        // Clearing the current rows first makes setListData replace the list instead of adding to
        // it.
        mAdapter?.data?.clear()
        setListData(list)
    }

    override fun deleteLableV(str: String) {
        showToast("删除成功")
        autoRefresh()
    }

}
