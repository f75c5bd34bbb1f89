/*
 * Shows one member label's header and a paged, filterable list of the members under it, and lets
 * the user edit the label. The label and its id come from the intent through initIntentData, and
 * initView uses them to fill the header and wire up the listeners. Every search edit, filter pick,
 * pull-to-refresh, load-more and screen return ends in getAnnouncementList. That method builds its
 * query from the shared fields page, strAll and strState plus the label, and fills or extends the
 * adapter from the reply. Edits made in DialogAddLable come back through updateInfo, which sends
 * them to the server and rewrites the header.
 */
package com.mitario.takeout.ui.activity.vip

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.util.ToastUtil

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.torsavan.provider.been.http.AddLableBean
import com.torsavan.provider.net.ProviderApi
import com.mitario.takeout.R
import com.mitario.takeout.been.http.HttpVipInfo
import com.mitario.takeout.been.http.LableDataInfo
import com.mitario.takeout.been.json.VipListDataBean
import com.mitario.takeout.mvp.vip.AddLableInter
import com.mitario.takeout.mvp.vip.VipListView
import com.mitario.takeout.ui.adapter.AdapterLableInfomation
import com.mitario.takeout.ui.dialog.DialogAddLable
import com.mitario.takeout.ui.view.MyPickerView
import com.mitario.takeout.util.RomUtil

/**
 * Implements AddLableInter so that DialogAddLable can hand the edited label back to updateInfo.
 */
class LableInfomationActivity() : BaseActivity(), VipListView, View.OnClickListener, AddLableInter {
    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }

    /**
     * Current 1-based page sent as pageCurrent. Any new query resets it to 1 and load-more adds 1.
     * A later page that comes back with null data steps it back by one.
     */
    var page: Int = 1
    /**
     * Label id taken from the "id" extra; if it is absent, toString sends the text "null" as
     * labelId.
     */
    var lableId: String? = null
    var mAdapter: BaseQuickAdapter<VipListDataBean, BaseViewHolder>? = null
    /**
     * Label parcel taken from the "data" extra; initView reads it, so with no extra the header
     * shows "null" from toString and the string templates.
     */
    var info: LableDataInfo? = null
    var context: Context = this
    /**
     * Member-level filter code: "" for all, "1" for ordinary members (普通会员), "2" for stored-value
     * members (储值会员); only showChooseDialog changes it.
     */
    var strAll: String = ""
    /**
     * Status filter code: "" for all, "1" for normal (正常), "2" for frozen (冻结中).
     */
    var strState: String = ""
    /**
     * Set by onRestart on MIUI so that the onResume which follows skips its autoRefresh once and
     * then clears the flag, leaving a single load.
     */
    var isMini:Boolean = false
    /**
     * Set on a MIUI restart and cleared when a first page arrives with data.
     */
    var isOk:Boolean = false
    override fun initView() {
        // Shows the keyboard and pans the window rather than resizing it, so the search field
        // stays in view.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        context = this


        findViewById<TextView>(R.id.tv_hei).text = info?.labelName.toString()
        findViewById<TextView>(R.id.tv_vip_num).text = "(共${info?.peopleCount}人)"
        findViewById<TextView>(R.id.tv_vip_activity).text = "共${info?.activityCount}个进行中活动"
        findViewById<TextView>(R.id.tv_hint).text = "备注:${info?.labelDesc}"

        // Label type 1 hides the ll_do_lable block; any other value, null included, shows it.
        if (info?.labelType == 1) {
            findViewById<LinearLayout>(R.id.ll_do_lable).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_do_lable).visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.tv_add_vip).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_creat_activity).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_style_lab).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_state_lab).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_invitation).setOnClickListener(this)

        findViewById<Button>(R.id.btCommon).setOnClickListener(this)

        // Each text change starts a new query from page 1, so typing sends one request per edit.
        findViewById<EditText>(R.id.et_order_search)
                .addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {
                        page = 1
                        getAnnouncementList(page.toString())

                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                    }
                })

        mAdapter = AdapterLableInfomation()
        findViewById<RecyclerView>(R.id.announcement_recy).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.announcement_recy).adapter = mAdapter

        // These lambda listeners only end the animation after 2 seconds; the listeners set further
        // down on the same layout replace them.
        findViewById<SmartRefreshLayout>(R.id.announcement_refresh).setRefreshHeader(MaterialHeader(context))
        findViewById<SmartRefreshLayout>(R.id.announcement_refresh).setRefreshFooter(ClassicsFooter(context))
        findViewById<SmartRefreshLayout>(R.id.announcement_refresh)
                .setOnRefreshListener { Handler().postDelayed({ findViewById<SmartRefreshLayout>(R.id.announcement_refresh).finishRefresh() }, 2000) }
        findViewById<SmartRefreshLayout>(R.id.announcement_refresh)
                .setOnLoadMoreListener { Handler().postDelayed({ findViewById<SmartRefreshLayout>(R.id.announcement_refresh).finishLoadMore() }, 2000) }
        // Load-more stays off until a first page comes back with at least 10 rows.
        findViewById<SmartRefreshLayout>(R.id.announcement_refresh)
                .setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.announcement_refresh)
                .setOnRefreshListener(object :OnRefreshListener{
                    override fun onRefresh(it: RefreshLayout) {
                        page = 1
                        getAnnouncementList(page.toString())
                    }


                })
        findViewById<SmartRefreshLayout>(R.id.announcement_refresh)
                .setOnLoadMoreListener(object :OnLoadMoreListener{
                    // Moves to the next page; if that page returns null data, the callback steps
                    // page back.
                    override fun onLoadMore(it: RefreshLayout) {
                        page+=1
                        getAnnouncementList(page.toString())
                    }

                })

    }

    /**
     * autoRefresh fires the onRefresh listener, so every return to this screen reloads page 1, for
     * example after adding a member in AddVipInfomationActivity.
     */
    override fun onResume() {
        super.onResume()
        if (!isMini){
            findViewById<SmartRefreshLayout>(R.id.announcement_refresh)
                    .autoRefresh()
        }else{
            isMini = false
        }
    }

    /**
     * On MIUI this loads page 1 directly. Because onRestart runs before onResume, the isMini flag
     * set here makes that onResume skip its own refresh.
     */
    override fun onRestart() {
        super.onRestart()
        if (RomUtil.isMiui()){
                isMini = true
                isOk= true
                page =1
                getAnnouncementList(page.toString())

        }
    }

    /**
     * Builds the query from the search text and the current filters. pageSize is fixed at 10,
     * which is why the success path enables load-more only at 10 or more rows.
     */
    private fun getAnnouncementList(pages: String) {
        val map = HashMap<String, String>()
        val searchAnn = findViewById<EditText>(R.id.et_order_search).text.toString()
        map["phoneOrName"] = searchAnn.trim()
        map["memberLevel"] = strAll
        map["status"] = strState
        map["labelId"] = lableId.toString()
        map["labelType"] = info?.labelType.toString()
        map["memberId"] = ""
        map["pageSize"] = "10"
        map["pageCurrent"] = pages

        RetrofitManager.getInstance()
                .setCreate(ProviderApi::class.java).getViplist(map = map)
                .callBackRequest(
                this,
                object : LoadingCallBack() {
                    override fun callBackSuccess(responseBeen: ResponseBeen){
                        // Null data has two cases. On page 1 the list is cleared and the empty
                        // view is shown. On any later page, page is stepped back and a "no more"
                        // toast is shown.
                        if (responseBeen.data == null) {
                            if (pages == "1") {
                                mAdapter?.data?.clear()
                                mAdapter?.notifyDataSetChanged()
                                findViewById<LinearLayout>(R.id.announcement_no_data).visibility = View.VISIBLE
                                // The add button appears with "no members under this label~" only
                                // when the search box is blank, labelType is 2 and neither filter
                                // is set. Every other case hides the button and asks the user to
                                // try other conditions. Example: labelType 2, strState "1" and a
                                // blank search give the hidden button.
                                if (findViewById<EditText>(R.id.et_order_search).text.toString().trim() == "") {
                                    if (info?.labelType == 2){
                                        if (strAll.isNotEmpty() ||strState.isNotEmpty()){
                                            findViewById<LinearLayout>(R.id.tv_empty_btn).visibility = View.GONE
                                            findViewById<TextView>(R.id.empty_text).text = "此标签下暂无会员未搜到用户，请尝试其他条件搜索"

                                        }else{
                                            findViewById<LinearLayout>(R.id.tv_empty_btn).visibility = View.VISIBLE
                                            findViewById<TextView>(R.id.empty_text).text = "此标签下暂无会员~"
                                        }

                                    }else{
                                        findViewById<LinearLayout>(R.id.tv_empty_btn).visibility = View.GONE
                                        findViewById<TextView>(R.id.empty_text).text = "此标签下暂无会员未搜到用户，请尝试其他条件搜索"

                                    }

                                } else {
                                    findViewById<LinearLayout>(R.id.tv_empty_btn).visibility = View.GONE
                                    findViewById<TextView>(R.id.empty_text).text = "此标签下暂无会员未搜到用户，请尝试其他条件搜索"

                                }
                            } else {
                                page--
                                ToastUtil.Toast_ShortUtil(context, "没有更多了")
                            }
                            finishAnimation()
                            return
                        }
                        // The reply data is a JSON string; its records field holds the member rows
                        // for this page.
                        val mList = JSON.parseObject(responseBeen.data, HttpVipInfo::class.java).records
                        // A first page replaces the whole list, so the old rows are cleared before
                        // deciding between the empty view and the new rows.
                        if (pages == "1") {
                            isOk = false
                            mAdapter?.data?.clear()
                            mAdapter?.notifyDataSetChanged()
                            if (mList == null || mList.size < 1) {
                                findViewById<LinearLayout>(R.id.announcement_no_data).visibility = View.VISIBLE
                                if (findViewById<EditText>(R.id.et_order_search).text.toString().trim() == "") {
                                    if (info?.labelType == 2){
                                        if (strAll.isNotEmpty() ||strState.isNotEmpty()){
                                            findViewById<LinearLayout>(R.id.tv_empty_btn).visibility = View.GONE
                                            findViewById<TextView>(R.id.empty_text).text = "此标签下暂无会员未搜到用户，请尝试其他条件搜索"

                                        }else{
                                            findViewById<LinearLayout>(R.id.tv_empty_btn).visibility = View.VISIBLE
                                            findViewById<TextView>(R.id.empty_text).text = "此标签下暂无会员~"
                                        }

                                    }else{
                                        findViewById<LinearLayout>(R.id.tv_empty_btn).visibility = View.GONE
                                        findViewById<TextView>(R.id.empty_text).text = "此标签下暂无会员未搜到用户，请尝试其他条件搜索"
                                    }

                                } else {
                                    findViewById<LinearLayout>(R.id.tv_empty_btn).visibility = View.GONE
                                    findViewById<TextView>(R.id.empty_text).text = "此标签下暂无会员未搜到用户，请尝试其他条件搜索"
                                    mAdapter?.data?.clear()
                                    mAdapter?.notifyDataSetChanged()
                                }
                                page--
                            } else {
                                findViewById<LinearLayout>(R.id.announcement_no_data).visibility = View.GONE
                                // A full page of 10 rows means more may follow, so load-more is
                                // switched on. A shorter page leaves the switch as it was.
                                if (mList.size >= 10) {
                                    findViewById<SmartRefreshLayout>(R.id.announcement_refresh).setEnableLoadMore(true)
                                }
                                // setNewInstance swaps in the new list as the adapter's data.
                                mAdapter?.setNewInstance(mList)
                            }
                        } else {
                            // Later pages are appended. An empty later page only shows a toast and
                            // keeps page at its new value.
                            if (mList != null && mList.size >= 1) {
                                mAdapter?.addData(mList)
                            } else {
                                ToastUtil.Toast_ShortUtil(context, "没有更多了")
                            }
                        }
                        finishAnimation()
                    }

                    // On failure the server message is shown and both animations are stopped; page
                    // is left as it is.
                    override fun callBackFail(e: Throwable, msg: String) {
                        ToastUtil.Toast_ShortUtil(mContext, msg)
                        finishAnimation()
                    }
                }
                )
    }

    /**
     * Ends the refresh after a 1000 ms delay and ends load-more; each result branch of
     * getAnnouncementList calls this, so the spinner stops whatever the reply.
     */
    fun finishAnimation() {
        findViewById<SmartRefreshLayout>(R.id.announcement_refresh).finishRefresh(1000)
        findViewById<SmartRefreshLayout>(R.id.announcement_refresh).finishLoadMore()
    }

    /**
     * Fills info and lableId from the extras "data" and "id"; both stay null if there are no
     * extras.
     */
    override fun initIntentData(intent: Intent) {
       info = intent.extras?.getParcelable("data")
        lableId =  intent.extras?.getString("id")
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_lable_infomation
    }

    /**
     * btCommon and tv_add_vip do the same thing. Each opens AddVipInfomationActivity with the
     * label under "Labledata" and its id under "memberLabelId".
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btCommon ->{
                val intent = Intent(this, AddVipInfomationActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("Labledata", info)
                bundle.putString("memberLabelId", lableId)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            R.id.tv_add_vip -> {
                val intent = Intent(this, AddVipInfomationActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("Labledata", info)
                bundle.putString("memberLabelId", lableId)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            R.id.tv_creat_activity -> {
            }
            R.id.ll_state_lab -> {
                // The order of these entries fixes the picker indexes that showChooseDialog maps
                // to and from the status codes.
                val list = ArrayList<String>()
                list.add("全部状态")
                list.add("冻结中")
                list.add("正常")
                showChooseDialog(2, list)
            }
            R.id.ll_style_lab -> {
                // Index 1 is stored-value and index 2 is ordinary, matching the preselection in
                // showChooseDialog.
                val list = ArrayList<String>()
                list.add("全部会员")
                list.add("储值会员")
                list.add("普通会员")
                showChooseDialog(1, list)
            }
            // Opens the label editor filled with the current name and description. This activity
            // is its callback, so a confirmed edit arrives in updateInfo.
            R.id.iv_invitation -> {
                val lable = DialogAddLable()
                lable.type = "修改标签"
                lable.setmInter(this)
                lable.lableName = info?.labelName
                lable.lableInfo = info?.labelDesc
                lable.id = info?.labelId.toString()
                lable.show(supportFragmentManager, "lable")
            }
        }
    }



    fun showChooseDialog(type: Int, grade: ArrayList<String>) {
       /**
        * 1 会员类型
        * 2 状态
        */
        var checkStr = ""
        // Back and outside taps are both disabled, so only the confirm button or the cancel icon
        // closes this bottom sheet.
        val dialog = Dialog(this, R.style.DialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_lable_choose)
        dialog.setCanceledOnTouchOutside(false)

        val mPicker = dialog.findViewById<MyPickerView>(R.id.pickersss)
        val btnOK = dialog.findViewById<TextView>(R.id.tv_confirm)
        val ivCancel = dialog.findViewById<ImageView>(R.id.iv_cancel)
        val title = dialog.findViewById<TextView>(R.id.tv_dialog_title)
        if (type == 1) {
            title.text = "全部类型"
        } else {
            title.text = "全部状态"
        }
        //添加数据源
        mPicker.setData(grade)
        //设置默认偏移量
        if (type == 1) {
            // Both lists use the same code-to-index rule: code "1" is index 2, code "2" is index
            // 1, and anything else is index 0. For example, strAll "1" preselects index 2, 普通会员.
            if (strAll == "1") {
                mPicker.setPosition(2)
            } else if (strAll == "2") {
                    mPicker.setPosition(1)
            } else {
                mPicker.setPosition(0)
            }
        } else {
            if (strState == "1") {
                mPicker.setPosition(2)
            } else if (strState == "2") {
                mPicker.setPosition(1)
            } else {
                mPicker.setPosition(0)
            }
        }


        btnOK.setOnClickListener {
            // The picked text is turned back into a code by comparing strings, so these literals
            // must match the lists built in onClick. A "全部…" entry, or any unmatched text, gives
            // "".
            checkStr = grade[mPicker.getPosition()]
            when (type) {
                1 -> {
                    findViewById<TextView>(R.id.tv_all_style).text = checkStr
                    strAll = if (checkStr == "普通会员") {
                        "1"
                    } else if (checkStr == "储值会员") {
                        "2"
                    } else {
                        ""
                    }
                    // A changed filter restarts paging at 1 with the new code, just like a new
                    // search.
                    page = 1
                    getAnnouncementList(page.toString())
                    dialog.dismiss()
                }
                2 -> {
                    findViewById<TextView>(R.id.tv_status).text = checkStr
                    strState = if (checkStr == "冻结中") {
                        "2"
                    } else if (checkStr == "正常") {
                        "1"
                    } else {
                        ""
                    }
                    page = 1
                    getAnnouncementList(page.toString())
                    dialog.dismiss()
                }
            }
        }

        // Cancelling leaves both the filter code and the label text unchanged.
        ivCancel.setOnClickListener { dialog.dismiss() }
        val window = dialog.window
        // Places the sheet at the bottom, full width and as tall as its content, with the menu
        // animation.
        window?.setGravity(Gravity.BOTTOM) //可以设置显示的位置
        window?.setWindowAnimations(R.style.main_menu_animStyle) //添加动画
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.show()

    }

    /**
     * A null bean is ignored. Otherwise the edited label is sent through addLable. On success the
     * server message is shown and the header takes the bean's name and description. info itself is
     * not changed, so the edit dialog and the intents still carry the values from the intent.
     */
    override fun updateInfo(bean: AddLableBean?) {
        if (bean != null) {
            RetrofitManager.getInstance()
                    .setCreate(ProviderApi::class.java).addLable(bean = bean)
                    .callBackRequest(
                    this,
                    object : LoadingCallBack() {
                        override fun callBackSuccess(responseBeen: ResponseBeen) {
                            if (responseBeen.msg != null){
                                showToastMsg(responseBeen.msg!!)
                            }
                            findViewById<TextView>(R.id.tv_hei).text = bean.labelName.toString()
                            findViewById<TextView>(R.id.tv_hint).text = "备注:${bean.labelDesc}"
                        }

                        // On failure the message is shown and any refresh animation is stopped;
                        // the header keeps its old text.
                        override fun callBackFail(e: Throwable, msg: String) {
                            ToastUtil.Toast_ShortUtil(mContext, msg)
                            finishAnimation()
                        }
                    }
            )
        }
    }
}
