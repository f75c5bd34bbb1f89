/*
 * Shows the label list with a delete button on each row and lets the user remove a label after
 * confirming in a dialog. Every load, whether first, refresh or load-more, asks the presenter for
 * the same single page, and the list callback clears the adapter before setting the new data.
 * After a successful delete, deleteLableV shows a toast and triggers a refresh so the removed
 * label drops out of the list.
 */
package com.mitario.takeout.ui.activity.vip

import android.content.Context
import android.content.Intent
import android.view.View

import client.xiudian_overseas.base.ui.activity.BaseListMoreLineMvpActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.http.LableDataInfo
import com.mitario.takeout.mvp.vip.VipListPresenter
import com.mitario.takeout.mvp.vip.VipListView
import com.mitario.takeout.ui.adapter.AdapterDeleteLable
import kotlinx.android.synthetic.main.activity_lable_management.*

class LableDeleteActivity : BaseListMoreLineMvpActivity<VipListView, VipListPresenter, LableDataInfo,BaseViewHolder>(), VipListView{

    // Set to the activity itself at construction and used for resource lookups.
    var mContext: Context = this

    override fun initAdapter(): BaseQuickAdapter<LableDataInfo, BaseViewHolder> {
        return AdapterDeleteLable()
    }

    override fun getRefreshData() {
        loadData()
    }


    override fun getLoadMoreData() {
        loadData()
    }


    override fun createPresenter(): VipListPresenter = VipListPresenter()


    override fun initView() {
        super.initView()

        nb_title.rightTitle().setTextColor(mContext!!.resources.getColor(R.color.text_color_999999))

        tv_erro.visibility = View.VISIBLE

        // The delete view must be registered as a child click view, or the child-click listener
        // below never fires for it.
        mAdapter?.addChildClickViewIds(R.id.tvLableDelete)
        mAdapter?.setOnItemChildClickListener  { adapter, view, position ->
            val item = adapter!!.data[position] as LableDataInfo
            when (view!!.id) {
                R.id.tvLableDelete -> {
                    // Ask for confirmation before deleting the label
                    DialogManagerUtils.getInstance().showTipResultPopNew(this@LableDeleteActivity,"确定删除标签？",{
                        val map: HashMap<String, String> =  HashMap()
                        // The delete request identifies the label by both its type and its id.
                        map["labelType"] = item.labelType.toString()
                        map["labelId"] = item.labelId.toString()
                        presenter.deleteLableP(this, map)
                    },{

                    },5, "确定", "取消")
                }
            }

        }

        loadData()

    }

    fun loadData() {
        // All labels are loaded as a single page
        val map: HashMap<String, String> =  HashMap()
        map["labelName"] = ""
        map["pageCurrent"] = "1"
        map["pageSize"] = "60"
        presenter.getLableManagementListP(this, map)
    }

    override fun getLableManagementListV(mlist: MutableList<LableDataInfo>) {
          // Clearing first makes each response replace the list, since load-more also reloads page
          // 1 and would otherwise add duplicates.
          mAdapter?.data?.clear()
        setListData(mlist)
    }

    override fun deleteLableV(str: String) {
        showToast("删除成功")
        // Reloads the list after the delete succeeds.
        autoRefresh()
    }

    override fun initLayoutView(): Int = R.layout.activity_lable_management

    override fun initIntentData(intent: Intent) {

    }



}
