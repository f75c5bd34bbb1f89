/*
 * Search screen for members: each edit of the search field calls autoRefresh, and typing no text
 * clears the list instead. A refresh resets pageIndex to 1 and load-more increments it, and both
 * then go through loadData. loadData sends the typed text, empty filters and the paging values to
 * VipListPresenter, and the presenter's result comes back through getVipListV into setListData.
 * Tapping a row's rl_go view opens VipManInfoActivity for that member.
 */
package com.mitario.takeout.ui.activity.vip

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager

import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mitario.takeout.R
import com.mitario.takeout.been.json.VipListDataBean
import com.mitario.takeout.mvp.vip.VipListPresenter
import com.mitario.takeout.mvp.vip.VipListView
import com.mitario.takeout.ui.adapter.VipListAdapter

import kotlinx.android.synthetic.main.activity_seach_vip_list.*

import java.util.Timer
import java.util.TimerTask

/**
 * List activity from the base class, typed to VipListDataBean rows, that also acts as the
 * VipListView its presenter reports results to.
 */
class VipSearchActivity : BaseListMvpActivity<VipListView, VipListPresenter, VipListDataBean, BaseViewHolder>(), VipListView {

    override fun initAdapter(): BaseQuickAdapter<VipListDataBean, BaseViewHolder> {
        return VipListAdapter()
    }

    /**
     * Starts again at page 1, so a new search term begins from the first page and not from
     * wherever paging had reached.
     */
    override fun getRefreshData() {
        //刷新
        pageIndex = 1
        loadData()
    }

    override fun initIntentData(intent: Intent) {
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_seach_vip_list
    }

    /**
     * With an empty field no request is sent, and only the refresh indicator is stopped so it does
     * not keep spinning.
     */
    fun loadData() {


        if (searchEdit.text.toString() != "") {
            var map = HashMap<String, String>()
            map["phoneOrName"] = searchEdit.text.toString()
            // Every filter except phoneOrName is sent as an empty string, so the search narrows
            // only by the typed phone or name.
            map["status"] = ""
            map["memberLevel"] = ""
            map["labelId"] = ""
            map["labelType"] = ""
            map["memberId"] = ""
            // Paging values go as strings, for example pageSize 20 and pageIndex 2 give "20" and
            // "2".
            map["pageSize"] = "" + pageSize
            map["pageCurrent"] = "" + pageIndex
            presenter.getVipListP(this, map)
        } else {
            mRefresh?.finishRefresh()

        }
    }

    /**
     * Raises the page before loading, so after page 1 the next request carries pageCurrent "2".
     */
    override fun getLoadMoreData() {
        //加载更多
        pageIndex++
        loadData()
    }

    override fun initView() {
        super.initView()

        searchBack.setOnClickListener {
            finish()
        }
        // The field must hold focus before the delayed showSoftInput call, because the keyboard is
        // requested for this view.
        searchEdit.isFocusable = true
        searchEdit.isFocusableInTouchMode = true
        searchEdit.requestFocus()

        //获取EditText的焦点并且点击，从而弹出软键盘
        val timer = Timer()
        // Waits 200 ms before asking for the keyboard, and the task cancels its own Timer after
        // this single run so the timer thread ends.
        timer.schedule(object : TimerTask() {
            override fun run() {
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(searchEdit, 0)
                timer.cancel()
            }
        }, 200)

        searchEdit.addTextChangedListener(object : TextWatcher {
            //编辑框内容改变前
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            //编辑框内容改变后
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // The clear icon appears only while there is text, and each change in non-empty text
            // starts a new autoRefresh, so every keystroke can send a search.
            override fun afterTextChanged(s: Editable) {
                if (searchEdit.text.toString() == "") {
                    ivDeleteSearch.visibility = View.GONE
                } else {
                    ivDeleteSearch.visibility = View.VISIBLE
                }

                if (searchEdit.text.toString().isNotEmpty()) {
                    autoRefresh()
                } else {
                    // Empty text drops the rows already shown and hands setListData a null list
                    // instead of searching.
                    mAdapter?.data?.clear()
                    setListData(null)
                }

            }
        })

        // Emptying the field fires afterTextChanged above, which hides this icon and clears the
        // list.
        ivDeleteSearch.setOnClickListener {
            searchEdit.setText("")
        }

        //条目点击事件
        mAdapter?.addChildClickViewIds(R.id.rl_go)
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            var item: VipListDataBean = adapter.data[position] as (VipListDataBean)
            when (view.id) {
                R.id.rl_go -> {
                    //客户
                    var intent: Intent = Intent(this, VipManInfoActivity::class.java)
                    var bundle: Bundle = Bundle()
                    // The member's memberId, memberName and mchMemberId go to the detail screen
                    // under the keys "id", "name" and "memberIds".
                    bundle.putString("id", "${item.memberId}")
                    bundle.putString("name", item.memberName)
                    bundle.putString("memberIds", item.mchMemberId)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
        }
    }

    override fun createPresenter(): VipListPresenter {
        return VipListPresenter()
    }

    /**
     * Presenter callback, and its list, which may be null, goes straight to setListData.
     */
    override fun getVipListV(mList: MutableList<VipListDataBean>?) {
        setListData(mList)
    }
}
