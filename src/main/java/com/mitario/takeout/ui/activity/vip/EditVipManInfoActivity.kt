/*
 * Shows and edits one member card: each onResume asks VipListPresenter for the member by id, and
 * getOneVipList1V stores the reply in bean and fills the text fields and the tag flow layout. The
 * title-bar save action and the freeze/unfreeze and delete buttons each send a request object
 * through the presenter, which answers through the VipListView methods here. The save request
 * takes its ids from bean, so it relies on a prior load, while the freeze and delete requests hold
 * id and memberIds as they stand when initView runs. A date chosen in DatePickerDialog comes back
 * through onTimeClick.
 */
package com.mitario.takeout.ui.activity.vip

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TimeManagerUtil
import client.xiudian_overseas.base.util.ToastUtil

import com.torsavan.provider.been.http.AddVipInfo
import com.torsavan.provider.been.http.DeleteVipInfo
import com.torsavan.provider.been.http.FrostVipInfo
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.http.AddVipResultInfo
import com.mitario.takeout.been.json.TagBean
import com.mitario.takeout.been.json.VipOneBean
import com.mitario.takeout.mvp.vip.VipListPresenter
import com.mitario.takeout.mvp.vip.VipListView
import com.mitario.takeout.ui.view.DateInter
import com.mitario.takeout.util.datepicker.CustomDatePicker
import com.mitario.takeout.util.datepicker.DateFormatUtils
import com.mitario.takeout.util.datepicker.DatePickerDialog
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import kotlinx.android.synthetic.main.activity_edit_vip_man_info.*

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

class EditVipManInfoActivity : BaseMvpActivity<VipListView, VipListPresenter>(), VipListView, DateInter {
    /**
     * Member id read from the "id" extra; sent as memberId in the load, freeze and delete
     * requests.
     */
    var id: String = ""
    var name: String = ""
    var memberId: String = ""
    /**
     * Filled from the "memberId" extra and used as the id of the delete request.
     */
    var memberIds: String = ""
    var memberMoney: String = ""
    /**
     * Last member loaded by getOneVipList1V; the save action, the freeze-state choice and the
     * label editor all read from it.
     */
    var bean = VipOneBean()
    var mContext: Context = this
    var iTagList: MutableList<TagBean> = ArrayList()
    var starTimeStr: String = ""
    private lateinit var mDatePicker: CustomDatePicker

    override fun initView() {
        name?.let { nb_title.modifyTitle(it) }
        nb_title.modifyRightTitle("保存")
        // Save builds the request from the loaded bean's ids and the current text of the name,
        // phone and birthday fields; credit and recharge amount are sent as null.
        nb_title.setINavRightOnClick {
            val deletVipInfo = AddVipInfo()
            deletVipInfo.id = bean.mchMemberId.toString()
            deletVipInfo.memberId = bean.memberId.toString()
            deletVipInfo.credit = null
            deletVipInfo.memberBirthday = tv_user_day.text.toString()
            deletVipInfo.memberName = tv_user_name.text.toString()
            deletVipInfo.phone = tv_user_Phone.text.toString()
            deletVipInfo.rechargeAmount = null
            presenter.addVipInfo(this, deletVipInfo)
        }
        // Built once here, so id is copied in as it is when initView runs and later changes to the
        // field are not seen.
        val deletVipInfo = FrostVipInfo()
        deletVipInfo.memberId = id
        tv_stop_vip.setOnClickListener {
            // A missing status counts as 1: confirming sends 1 to freeze, while status 2 offers
            // unfreezing and sends 2.
            if ((bean.status ?: 1) == 1) {
                DialogManagerUtils.getInstance().showTipContentPop(this, "确认冻结会员卡？冻结后会员卡无法充值、消费。",
                    { presenter.frostVipP(this, deletVipInfo, 1) }, {}, null, "确认冻结", "取消"
                )
            } else {
                DialogManagerUtils.getInstance().showTipContentPop(this, "确认解冻会员钱包？解冻后会员可以正常使用钱包充值，消费等操作。",
                    { presenter.frostVipP(this, deletVipInfo, 2) }, {}, null, "确认解冻", "取消")

            }
        }
        val deletVipInfos = DeleteVipInfo()
        deletVipInfos.id = memberIds
        deletVipInfos.memberId = id
        tv_delete_vip.setOnClickListener {
            DialogManagerUtils.getInstance().showTipContentPop(this, "确认删除会员卡？删除后该会员卡余额、数据将被清空。",
                { presenter.deleteVipP(this, deletVipInfos) }, {}, null, "确认删除", "取消"
            )
        }

        rl_edit_info.setOnClickListener {
            // putParcelableArrayListExtra takes an ArrayList; no labels (or none loaded yet) is an empty one.
            var list = ArrayList(bean.label.orEmpty())
            // The label editor gets the card id mchMemberId rather than memberId; its changes show
            // after returning because onResume reloads the member.
            var intent = Intent(mContext, VipManLableEditActivity::class.java)
            intent.putExtra("memberId",bean.mchMemberId.toString())
            intent.putParcelableArrayListExtra("useLables", list)
            startActivity(intent)
        }
        // The picked date lands in tv_user_day through onTimeClick, not in tv_end_time.
        tv_end_time.setOnClickListener {
            println("setOnClickListener")
            val dialog = DatePickerDialog() //这里不是android.app.DatePickerDialog，而是自定义的Dialog
            dialog.setmInter(this) //选中的日期回调到Activity的onTimeClick
            dialog.show(supportFragmentManager, "hahh")
        }
    }

    override fun addVipInfotV(info: AddVipResultInfo) {

    }

    override fun initLayoutView(): Int {
        return R.layout.activity_edit_vip_man_info
    }

    /**
     * The "memberId" extra goes into memberIds, not memberId; with no extras all three fields keep
     * their empty defaults.
     */
    override fun initIntentData(intent: Intent) {
        val bundle = intent.extras

        if (bundle != null) {
            id = bundle.getString("id").toString()
            name = bundle.getString("name").toString()
            memberIds = bundle!!.getString("memberId").toString()
        }
    }

    override fun showToast(msg: String) {
        ToastUtil.Toast_ShortUtil(this, msg)
    }

    override fun createPresenter(): VipListPresenter {
        return VipListPresenter()
    }

    override fun deleteVipV() {
        DialogManagerUtils.getInstance().showTipOneResultPop(this, "注销成功",
            { dofinish() }, 3)
    }

    /**
     * After the delete success popup, hands result code 140 with isfinished set to "1" back to the
     * caller, then closes.
     */
    fun dofinish() {
        val intent = Intent()
        intent.putExtra("isfinished", "1")
        setResult(140, intent)
        finish()
    }

    override fun frostVipV() {
        showToast("冻结会员成功")
        finish()
    }

    override fun falseDOV(str: String) {
        showToast(str)
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * Runs from onResume, so the member is fetched again every time the screen returns to the
     * foreground, for example after the label editor closes.
     */
    fun loadData() {
        val map = HashMap<String, String>()
        if (id != null)
            map["memberId"] = id
        else {
            map["memberId"] = ""
        }
        presenter.getOneVipList1P(this, map)


    }

    override fun getOneVipList1V(beans: VipOneBean?) {

        // A null reply leaves the previous bean and all views untouched.
        if (beans != null) {
            bean = beans
            beans.memberName?.let { nb_title.modifyTitle(it) }

            tv_user_name.setText(bean.memberName.toString())
            tv_user_Phone.setText(bean.phone.toString())
            tv_user_day.text = bean.memberBirthday
            tv_money.text = "${bean.totalBalance}元"
            tv_accruing_amounts.text = "${bean.totalRechargeMoney}元(赠送${bean.totalGiveMoney}元)"
            tv_accruing_sale.text = "${bean.totalConsumeMoney}元"
            tv_accruing_time.text = "${bean.totalConsumeCount}次"
            tv_user_day_time.text = bean.memberBirthday
            tv_do_idcard.text = bean.createTime
            // The button text is switched only for status 2; other statuses keep the text from the
            // layout.
            if (bean.status != null && bean.status == 2) {
                tv_stop_vip.text = "解冻会员卡"
            }
            // Cleared and rebuilt so repeated reloads do not duplicate tags; each label becomes a
            // TagBean carrying only its name.
            iTagList.clear()
            if (bean.label != null)
                for (item in bean.label!!) {
                    val bean: TagBean
                    bean = TagBean()
                    bean.name = item.labelName
                    iTagList.add(bean)
                }
            introduceTagList(iTagList)
        }

    }

    private var introduceList: List<VipOneBean.Label>? = null
    /**
     * A new TagAdapter replaces the old one on each call; every tag is a freshly inflated TextView
     * with the gray rounded background and gray text.
     */
    private fun introduceTagList(list: List<TagBean>) {
        fl_list_2.removeAllViews()
        fl_list_2.adapter = object : TagAdapter<TagBean>(list) {
            override fun getView(parent: FlowLayout?, position: Int, t: TagBean?): View {
                var mTextView: TextView
                mTextView = LayoutInflater.from(mContext)
                    .inflate(R.layout.label_merchant_tag_vip, null) as TextView
                mTextView.text = t?.name
                mTextView.background = resources.getDrawable(R.drawable.shape_15_e0e0e0)
                mTextView.setTextColor(resources.getColor(R.color.text_color_666666))
                return mTextView
            }
        }
    }


    /**
     * 初始化时间选择器
     */
    private fun initDatePicker() {
        // 通过时间戳初始化日期，毫秒级别
        val calendar = Calendar.getInstance()
        //设置当前时间
        calendar.time = Date()

        //回退120年
        calendar.add(Calendar.YEAR, -120)

        val date = calendar.time
        val beginTime = date.time

        val endTime = System.currentTimeMillis()
        val currDate = TimeManagerUtil.getCurrentDate()

        val res = "1970-01-02 01:00:01"

        // The picker range runs from the fixed string res to the current date; a selection keeps
        // the raw millisecond timestamp in starTimeStr and shows it formatted, without time, in
        // tv_user_day.
        mDatePicker = CustomDatePicker(this, object : CustomDatePicker.Callback {
            override fun onTimeSelected(timestamp: Long) {
                starTimeStr = timestamp.toString()
                tv_user_day.text = DateFormatUtils.long2Str(timestamp, false)
            }
        }, res, currDate)

        // 不允许点击屏幕或物理返回键关闭
        mDatePicker.setCancelable(false)
        // 不显示时和分
        mDatePicker.setCanShowPreciseTime(false)
        // 不允许循环滚动
        mDatePicker.setScrollLoop(false)
        // 不允许滚动动画
        mDatePicker.setCanShowAnim(false)
    }

    /**
     * The dialog's string is shown in tv_user_day unchanged, and the save action then sends that
     * text as the birthday.
     */
    override fun onTimeClick(str: String) {
        tv_user_day.text=str
    }


}
