/*
 * Screen for editing one member's labels with two tag flow layouts: the top one (fl_list_1) shows
 * the labels the member has, the bottom one (fl_list_2) shows other labels that can be added. Both
 * adapters wrap the shared mutable lists directly, so moving an item between introduceList and
 * commonList and then calling refreshUI is enough to redraw. Typing in the search box re-queries
 * the presenter, and getLableManagementListV filters the result before binding. On save, the
 * current top list is compared with the snapshot taken from the intent, and the differences go to
 * the presenter.
 */
package com.mitario.takeout.ui.activity.vip

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TextWatcherUtils
import com.torsavan.provider.been.http.DeleteLableInfo
import com.mitario.takeout.R
import com.mitario.takeout.been.http.LableDataInfo
import com.mitario.takeout.been.json.VipOneBean
import com.mitario.takeout.mvp.vip.VipListPresenter
import com.mitario.takeout.mvp.vip.VipListView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.acticity_vip_man_lable_edit.*

class VipManLableEditActivity : BaseMvpActivity<VipListView, VipListPresenter>(),VipListView {
    // Labels currently shown in the top layout; the adapter holds this same list instance.
    private var introduceList :MutableList<VipOneBean.Label>? = arrayListOf()
     // Snapshot of the labels passed in, left unchanged so the save can work out what was added or
     // removed.
     private var introduceListN :MutableList<VipOneBean.Label>? = arrayListOf()
    var memberId: String? = ""
    // Labels shown in the bottom layout, again the same instance the adapter holds.
    private var commonList :MutableList<LableDataInfo>?= arrayListOf()
     // Scratch list used only while filtering a search response.
     private var commonListN :MutableList<LableDataInfo>?= arrayListOf()


    var mContext: Context = this
    override fun initView() {
        introduceTagList(introduceList!!)
        loadData()
        btCommon.setOnClickListener {
            // labels present now but not at start are sent to addMemberLabelP, dropped ones to deleteMemberLabelUserP
            var deletelist :ArrayList<DeleteLableInfo> = arrayListOf()
            var addlist :ArrayList<DeleteLableInfo> = arrayListOf()
            // deletelist collects the current labels whose id is missing from the snapshot,
            // despite its name; addlist below collects the reverse. For example, a start of [A,B]
            // and a current list of [B,C] put C in deletelist and A in addlist.
            introduceList?.forEach {
                var ff = false
                introduceListN!!.forEach { f->
                    if(it.id == f.id){
                        ff = true
                    }
                }
                if(!ff){
                    var inof= DeleteLableInfo()
                    inof.mchMemberId = memberId.toString()
                    inof.memberLabelId = it.id.toString()
                    deletelist?.add(inof)
                }
            }
            introduceListN?.forEach {
                var ff = false
                introduceList!!.forEach { f->
                    if(it.id == f.id){
                        ff = true
                    }
                }
                if(!ff){
                    var inof= DeleteLableInfo()
                    inof.mchMemberId = memberId.toString()
                    inof.memberLabelId = it.id.toString()
                    addlist?.add(inof)
                }
            }

            presenter.deleteMemberLabelUserP(this,addlist)
            presenter.addMemberLabelP(this,deletelist)

        }
        et_order_search.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable) {
                loadData()
            }
        })

        refreshUI()
    }
    // The close icon moves a label back to the bottom list. Labels with labelType 1 get no close
    // icon, so they cannot be removed here.
    private fun introduceTagList(dys: List<VipOneBean.Label>?) {
        if (dys != null) {
            fl_list_1.setAdapter(object : TagAdapter<VipOneBean.Label?>(dys) {
                override fun getView(
                    parent: FlowLayout,
                    position: Int,
                    t: VipOneBean.Label?
                ): View {
                    val mInflater = LayoutInflater.from(mContext)
                    val view: RelativeLayout =
                        mInflater.inflate(
                            R.layout.label_vip_delete_tag,
                            null
                        ) as RelativeLayout
                   var textView =    view. findViewById<TextView>(R.id.tv_name)
                    textView.text = t?.labelName

                    if(t?.labelType ==1){
                        var iv_close = view. findViewById<ImageView>(R.id.iv_close)
                        iv_close.visibility = View.GONE
                    }else{
                        var iv_close = view. findViewById<ImageView>(R.id.iv_close)
                        iv_close.visibility = View.VISIBLE
                        view. findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                            var lableDataInfo = LableDataInfo()
                            lableDataInfo.labelId = t?.id
                            lableDataInfo.labelName = t?.labelName
                            // The label goes back at the end of the bottom list, with only its id
                            // and name set.
                            commonList?.add(lableDataInfo)
                            introduceList?.remove(t)
                            refreshUI()
                        }
                    }

                    return view
                }
            })
        }
    }

    private fun commonTagList(tags: List<LableDataInfo>?) {
        if (tags != null) {
            fl_list_2.setAdapter(object : TagAdapter<LableDataInfo>(tags) {
                override fun getView(
                    parent: FlowLayout,
                    position: Int,
                    t: LableDataInfo?
                ): View {
                    val mInflater = LayoutInflater.from(mContext)
                    val view: TextView = mInflater.inflate(
                        R.layout.label_vip_add_tag,
                        null
                    ) as TextView
                    view.text = t?.labelName.toString()
                    return view
                }
            })
        }
        // The position indexes commonList directly, which is valid because this adapter wraps that
        // same list. The new top label gets labelType 2 so that it shows a close icon. Returning
        // false leaves the click unconsumed.
        fl_list_2.setOnTagClickListener { view, position, parent ->
            var labelItem = VipOneBean.Label().apply {
                id = commonList?.get(position)?.labelId
                labelName = commonList?.get(position)?.labelName
                labelType = 2
            }
            introduceList?.add(labelItem)
            commonList?.removeAt(position)

            refreshUI()
            return@setOnTagClickListener  false
        }
    }
    // Runs on start and after every text change. It always asks for page 1 with up to 60 labels
    // matching the search text.
    fun loadData(){
        var map = HashMap<String,String>()
        map["labelName"] = et_order_search.text.toString()
        map["pageCurrent"] = 1.toString()
        map["pageSize"] = 60.toString()
        presenter.getLableManagementListP(this,map)
    }

    // Each adapter may still be null, because fl_list_2 only gets one when the first search
    // response arrives.
    fun refreshUI(){
        if(fl_list_1.adapter!=null){
            fl_list_1.adapter.notifyDataChanged()
        }
        if(fl_list_2.adapter!=null){
            fl_list_2.adapter.notifyDataChanged()
        }
    }

    // The "useLables" extra must be present, because the !! on the snapshot copy throws otherwise.
    // introduceList receives its own copy, separate from introduceListN.
    override fun initIntentData(intent: Intent) {
        memberId = intent.getStringExtra("memberId")
        introduceList = intent.getParcelableArrayListExtra<VipOneBean.Label>("useLables")?.toMutableList()
        introduceListN?.addAll(intent.getParcelableArrayListExtra<VipOneBean.Label>("useLables")!!)

    }
    // Keeps only response labels whose id is not already selected and whose labelType is not 1.
    // For example, A(type 2), B(type 1) and C(type 2) with C selected leave [A]. Because
    // commonList is set to mlist, the clear below empties and refills the list passed in, and then
    // a new adapter is bound.
    override fun getLableManagementListV(mlist: MutableList<LableDataInfo>) {
        commonList = mlist
        commonListN?.clear()
        for (i in commonList!!.indices) {
            var ff = false
            for (j in introduceList!!.indices){
                if(commonList!![i].labelId == introduceList!![j].id){
                    ff = true
                }
            }
            if(!ff){
                if(commonList!![i].labelType != 1)
                    commonListN?.add(commonList!![i])
            }
        }
        commonList?.clear()
        commonListN?.let { commonList?.addAll(it) }
        commonTagList(commonList!!)
    }

    override fun createPresenter(): VipListPresenter {
        return VipListPresenter()
    }

    // The presenter calls this back after a save, and it shows a toast confirming the save.
    override fun deleteVipV() {
        showToast("保存成功")
    }

    override fun initLayoutView(): Int {
       return R.layout.acticity_vip_man_lable_edit
    }
}
