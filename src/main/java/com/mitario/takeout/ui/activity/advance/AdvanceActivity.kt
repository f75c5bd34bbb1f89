/*
 * Shows a shop's advance account: the balance and warning threshold from findAccount, plus a paged
 * list of account changes filtered by type and month. initView wires the views. onResume's
 * autoRefresh then fires the refresh listener, which resets page to 1 and calls
 * getAnnouncementList; that reloads the account and requests one page using the shared page,
 * symbol and strTime values. The type dialog and the month popup change those filters and call
 * autoRefresh. The warning amount is saved whenever the soft keyboard closes. On MIUI, onRestart
 * loads the list itself and sets isMini, so the following onResume skips its own refresh once.
 */
package com.mitario.takeout.ui.activity.advance

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.util.TimeManagerUtil
import client.xiudian_overseas.base.util.ToastUtil

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.torsavan.provider.been.http.WarnAccountSubmitBean
import com.torsavan.provider.net.ProviderApi
import com.mitario.takeout.R
import com.mitario.takeout.been.json.advance.AccountBean
import com.mitario.takeout.been.json.advance.AdvanceInfo
import com.mitario.takeout.ui.adapter.AdapterAdvance
import com.mitario.takeout.ui.dialog.ChoiceRefectYearMouthPopup
import com.mitario.takeout.ui.view.MyPickerView
import com.mitario.takeout.util.KeyBoardShowListener
import com.mitario.takeout.util.RomUtil
import com.mitario.takeout.util.ShopStorage

import kotlinx.android.synthetic.main.activity_advance.*

import org.jetbrains.anko.startActivity

class AdvanceActivity : BaseActivity(), View.OnClickListener {
    var acountW:String? = null//账户余额
    var mAdapter: BaseQuickAdapter<AdvanceInfo, BaseViewHolder>?= null
    /**
     * Current 1-based page. Load-more increments it before the request and refresh resets it to 1,
     * so the empty-result branches in getAnnouncementList have to step it back.
     */
    var page: Int = 1
    var context: Context = this
    var strState: String = ""
    /**
     * Month filter sent as searchTime. It starts as the current date formatted "yyyy年MM月" and is
     * later replaced by the popup's getdataYM() value.
     */
    var strTime: String = ""
    /**
     * Latest account snapshot, replaced on every successful findAccount.
     */
    var bean: AccountBean = AccountBean()
    var isFirstGOIN: Boolean = true
    /**
     * Created on the first tap of the time label and reused afterwards.
     */
    private var timeDialog: ChoiceRefectYearMouthPopup? = null

    override fun initLayoutView(): Int = R.layout.activity_advance

    override fun initView() {
        context = this
        test_tv.requestFocus()
        nb_title.setINavRightOnClick({
            startActivity<AdvanceExplainActivity>()
        })
        strTime = TimeManagerUtil.getCurrentDate("yyyy年MM月")
        tv_time_title.text = strTime
        tv_add_money.setOnClickListener(this)
        ll_style_lab.setOnClickListener(this)
        ll_time_lab.setOnClickListener(this)
        mAdapter = AdapterAdvance()
        announcement_recy.layoutManager = LinearLayoutManager(context)
        announcement_recy.adapter = mAdapter
        announcement_refresh.setRefreshHeader(MaterialHeader(context))
        announcement_refresh.setRefreshFooter(ClassicsFooter(context))
        // Both listeners call getAnnouncementList only after adjusting page, so the request always
        // carries the page being asked for.
        announcement_refresh.setOnRefreshListener {
            page = 1
            getAnnouncementList()
        }
        announcement_refresh.setOnLoadMoreListener {
            page++
            getAnnouncementList()
        }
        // Only sale_go taps are registered, and each opens the change detail with the tapped row's
        // id.
        mAdapter?.addChildClickViewIds(R.id.sale_go)
        mAdapter?.setOnItemChildClickListener { adapter, view, postion->
            var item: AdvanceInfo = adapter.data[postion] as AdvanceInfo
            if (view.id == R.id.sale_go) {
                startActivity<AdvanceChangeDetailActivity>("id" to item.id)
            }
        }
//        不显示键盘
        tv_warnMoney.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED ||
                    actionId == EditorInfo.IME_ACTION_GO) {
                // For the unspecified or GO editor action, hides the keyboard and returns true to
                // consume the event. Hiding the keyboard also triggers the save in the keyboard
                // listener below. Other actions return false and get default handling.
                val manager = v?.context?.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                if (manager.isActive) {
                    manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0)
                }
                return@setOnEditorActionListener true
            }
            false
        }

        //判断预警余额不可为空 可为0
        tv_warnMoney.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // An empty field only produces a toast and is not blocked, so an empty string can
            // still be saved when the keyboard closes.
            override fun afterTextChanged(s: Editable) {
                if(tv_warnMoney.text.length == 1){
                    if (tv_warnMoney.text.equals("0")){
                        tv_warnMoney.setText("")
                        ToastUtil.Toast_ShortUtil(this@AdvanceActivity,"预警余额不能小于0")
                        return
                    }
                }
                if (tv_warnMoney.text.toString().isNullOrEmpty()) {
                    ToastUtil.Toast_ShortUtil(this@AdvanceActivity,"预警余额不能为空")
                }
            }
        })

        // Fires on every keyboard close, even when the text did not change, and posts the field's
        // current text as the warning amount. The success toast shows the response data, or "成功"
        // when the data is null.
        KeyBoardShowListener(context).setKeyboardListener(object : KeyBoardShowListener.OnKeyboardVisibilityListener {
            override fun onVisibilityChanged(isOpen: Boolean) {
                if (!isOpen){
                    var saveWarnAccountBean: WarnAccountSubmitBean = WarnAccountSubmitBean()
                    saveWarnAccountBean.warnAccount = tv_warnMoney.text.toString()
                    RetrofitManager.instance
                            .setCreate(ProviderApi::class.java)
                            .saveWarnAccount(bean = saveWarnAccountBean)
                            .callBackRequest(this@AdvanceActivity, object : LoadingCallBack() {
                        override fun callBackSuccess(responseBeen: ResponseBeen) {
                            ToastUtil.Toast_ShortUtil(mContext,responseBeen.data?:"成功")
                        }

                        override fun callBackFail(e: Throwable, errorMsg: String) {
                            ToastUtil.Toast_ShortUtil(mContext,errorMsg)
                        }
                    })
                }
            }
        }, this)

        findAccount()
    }

    /**
     * autoRefresh reloads page 1 through the refresh listener. After a MIUI restart, onRestart has
     * already loaded page 1, so the flag is used up here and that single refresh is skipped.
     */
    override fun onResume() {
        super.onResume()
        if (!isMini){
            announcement_refresh.autoRefresh()
        }else{
            isMini = false
        }
    }
    /**
     * Set only by onRestart on MIUI and cleared by the next onResume, which ties the two callbacks
     * to that order.
     */
    var isMini: Boolean = false
    /**
     * Set by onRestart on MIUI and cleared whenever page 1 returns non-null data.
     */
    var isOk: Boolean = false //是否刷新mini
    override fun onRestart() {
        super.onRestart()
        if (RomUtil.isMiui()){
            isMini = true
            isOk = true
            page = 1
            getAnnouncementList()
        }
    }

    /**
     * Parses the response data into AccountBean, shows warnAmount through toInt() when it is
     * present, and shows the balance. It then clears test_tv and moves focus.
     */
    fun findAccount() {
        RetrofitManager.instance.setCreate(ProviderApi::class.java)
                .findAccount().callBackRequest(this, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                bean = JSON.parseObject(responseBeen.data, AccountBean::class.java)
                bean.warnAmount?.let { tv_warnMoney.setText(it.toInt().toString()) }
                tv_advance_money.text = bean.amount.toString()
                test_tv.setText("")
                test_tv.setFocusable(false)
                test_tv.requestFocus()
            }

            override fun callBackFail(e: Throwable, errorMsg: String) {
                ToastUtil.Toast_ShortUtil(mContext, errorMsg)
            }
        })
    }

    /**
     * Wheel position from the type dialog, sent as a string and empty until the user picks a type.
     * The position follows the order of the list built in onClick, so it matches the 0/1/2 codes
     * noted below.
     */
    var symbol: String =""
    /**
     * Calls findAccount each time, so the balance refreshes along with every page. Each request
     * asks for 10 rows.
     */
    private fun getAnnouncementList() {
        findAccount()
        val map = HashMap<String, String>()
        map["shopId"] = ShopStorage.getShopInfo().shop_id.toString()
        map["symbol"] = "" + symbol //类型(0全部1增加2减少)
        map["searchTime"] = strTime
        map["pageCurrent"] = "" + page
        map["pageSize"] = "10"
        RetrofitManager.instance.setCreate(ProviderApi::class.java)
                .findList(map = map).callBackRequest(this, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Null data: on page 1 the list is emptied and the empty view shown. On a later
                // page, page is decremented so the next load-more asks for the same page again.
                if (responseBeen.data == null) {

                    if (page == 1) {
                        mAdapter?.data?.clear()
                        mAdapter?.notifyDataSetChanged()
                        announcement_no_data.visibility = View.VISIBLE
                        empty_text.text = "暂无数据"
                        announcement_refresh.finishRefresh()
                    } else {
                        page--
                        ToastUtil.Toast_ShortUtil(context, "没有更多了")
                        announcement_refresh.finishLoadMore()
                    }
                } else {
                    // The rows come from the "records" field of the data object.
                    val json = JSONObject.parseObject(responseBeen.data).getString("records")
                    val list = JSON.parseArray(json, AdvanceInfo::class.java)
                    if (page == 1) {
                        isOk = false
                        mAdapter?.data?.clear()
                        mAdapter?.notifyDataSetChanged()
                        // Load-more is only switched on here when a full page of 10 arrives. A
                        // page of 7 rows, for example, leaves that setting as it was.
                        if (list!=null&&list.size >= 1) {
                            announcement_no_data.visibility = View.GONE
                            if (list.size >= 10) {
                                announcement_refresh.setEnableLoadMore(true)
                            }
                            mAdapter?.setNewInstance(list)
                        } else {
                            announcement_no_data.visibility = View.VISIBLE
                            empty_text.text = "暂无数据"
                            mAdapter?.data?.clear()
                            mAdapter?.notifyDataSetChanged()
                            // An empty first page drops page to 0. The next load-more increments
                            // it back to 1, so page 1 is requested again.
                            page--
                        }
                    } else {
                        if (list!=null&&list.size >= 1) {
                            mAdapter?.addData(list)
                        } else {
                            ToastUtil.Toast_ShortUtil(context, "没有更多了")
                        }
                    }
                    // Both indicators are stopped whichever mode was active. The refresh indicator
                    // closes after 1000 ms.
                    finishAnimation()
                }
            }

            override fun callBackFail(e: Throwable, errorMsg: String) {
                ToastUtil.Toast_ShortUtil(mContext, errorMsg)
                finishAnimation()
            }
        }, false)
    }
    fun finishAnimation() {
        announcement_refresh.finishRefresh(1000)
        announcement_refresh.finishLoadMore()
    }

    override fun initViewInstanceState(save: Bundle?) {

    }

    /**
     * Copies the "acount" extra into acountW only when the intent carries it.
     */
    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("acount")) {
            acountW = intent.getStringExtra("acount")
        }
    }

    /**
     * The str title is used only when the popup is first built. Later calls re-show the same
     * instance, and only if it is not already showing.
     */
    private fun choiceIDTime(str: String) {
        if (timeDialog == null) {
            timeDialog = ChoiceRefectYearMouthPopup(this, str,
                        View.OnClickListener { v ->
                            if (v.getId() == R.id.btConfirm) {
                                // Only the confirm button applies a choice. getdata() supplies the
                                // display text for both labels, getdataYM() supplies the strTime
                                // filter, and autoRefresh then reloads page 1. Any click dismisses
                                // the popup.
                                var s = timeDialog?.getdata()
                                tv_time.text = s
                                tv_time_title.text = s
                                strTime =timeDialog?.getdataYM().toString()
                                announcement_refresh.autoRefresh()
                            }
                            timeDialog?.dismiss()
                        })
            timeDialog?.showAtLocation(ll_main, Gravity.BOTTOM, 0, 0)
        } else if (timeDialog?.isShowing == false) {
            timeDialog?.showAtLocation(ll_main, Gravity.BOTTOM, 0, 0)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_style_lab -> {
                // The order of this list is significant, because the chosen index becomes symbol.
                // For example, picking "扣除款项" at index 2 sends symbol "2".
                var grade = ArrayList<String>()
                grade.add("全部类型")
                grade.add("增加款项")
                grade.add("扣除款项")
                showChooseDialog(grade)
            }
            R.id.ll_time_lab -> {
                choiceIDTime("选择时间")
            }
            R.id.tv_add_money ->{
                startActivity<RechargeActivity>()
            }
        }
    }

    /**
     * Builds a new dialog on every call. Cancellation by back press and by outside touch are both
     * turned off, so only the confirm button or the cancel icon closes it.
     */
    fun showChooseDialog(
            grade: ArrayList<String>) {
        val dialog = Dialog(this, R.style.DialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_lable_choose)
        dialog.setCanceledOnTouchOutside(false)
        val mWheelView1 = dialog.findViewById<View>(R.id.pickersss) as MyPickerView
        val btConfirm = dialog.findViewById<View>(R.id.btConfirm) as TextView
        val ivCancel = dialog.findViewById<View>(R.id.iv_cancel) as ImageView
        (dialog.findViewById<View>(R.id.tv_title) as TextView).text = "全部类型"
        mWheelView1.setData(grade)
        var checkStr = ""

        // Reads the wheel position once for both the label text and symbol, then reloads the list
        // from page 1 through autoRefresh.
        btConfirm.setOnClickListener {
            checkStr = grade[mWheelView1.getPosition()]
            symbol = mWheelView1.getPosition().toString()
            tv_all_style.text = checkStr
            announcement_refresh.autoRefresh()
            dialog.dismiss()
        }
        ivCancel.setOnClickListener {
            dialog.dismiss()
        }
        // Shown full width with wrapped height and anchored to the bottom, so it appears as a
        // bottom sheet.
        val window: Window? = dialog.window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.main_menu_animStyle)
        window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }
}
