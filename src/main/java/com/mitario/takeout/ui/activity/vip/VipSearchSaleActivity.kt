/*
 * Collects search filters for the member account log: an ID, an order number, a start/end date
 * pair and a transaction type, and hands them back to the calling screen as Intent extras under
 * result code 201. On each resume the presenter is asked for the "member_account_log_type"
 * dictionary. Its callback fills allList, the labels shown in the bottom picker dialog, and
 * mALlList, the beans the confirm button uses to turn the chosen label back into a value. One date
 * picker serves both time fields. timeType records which field opened it, and the callback stores
 * both the formatted text and the raw millisecond strings that later range checks compare against.
 */
package com.mitario.takeout.ui.activity.vip

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.Editable
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TextWatcherUtils
import client.xiudian_overseas.base.util.TimeManagerUtil
import client.xiudian_overseas.base.util.ToastUtil

import com.mitario.takeout.R
import com.mitario.takeout.been.json.AllVipStyleBean
import com.mitario.takeout.mvp.vip.VipListPresenter
import com.mitario.takeout.mvp.vip.VipListView
import com.mitario.takeout.ui.view.MyPickerView
import com.mitario.takeout.util.datepicker.CustomDatePicker
import com.mitario.takeout.util.datepicker.DateFormatUtils
import com.mitario.takeout.util.datepicker.PickerView

import kotlinx.android.synthetic.main.activity_vip_search_sale.*

import java.util.ArrayList
import java.util.HashMap

/**
 * description：高级查询
 */
class VipSearchSaleActivity : BaseMvpActivity<VipListView, VipListPresenter>(), VipListView {

    override fun initIntentData(intent: Intent) {
    }

    override fun initLayoutView():Int {
        return R.layout.activity_vip_search_sale
    }

    override fun initView() {
        initDatePicker()
        tv_start_time.setOnClickListener {
            // The shared picker callback reads timeType to know which field the chosen timestamp
            // belongs to: 0 means start and 1 means end.
            timeType = 0
            mDatePicker.show(System.currentTimeMillis())
        }
        tv_end_time.setOnClickListener {
            timeType = 1
            mDatePicker.show(System.currentTimeMillis())
        }
        // Watching the text rather than the picker lets the reset buttons, which blank the field,
        // also switch the icon back to its empty state.
        tv_start_time.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().trim().isEmpty()) {
                    getBusnessStatus(tv_start_time, false)
                } else {
                    getBusnessStatus(tv_start_time, true)
                }
            }
        })
        tv_end_time.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().trim().isEmpty()) {
                    getBusnessStatus(tv_end_time, false)
                } else {
                    getBusnessStatus(tv_end_time, true)
                }
            }
        })
        rl_choose_all.setOnClickListener {
            showChooseDialog(allList)
        }
        tv_sure.setOnClickListener {
            val intent = Intent()
            // An extra is added only for a non-empty field, so a filter the user left blank
            // arrives as an absent key, not an empty string.
            if (et_ls_id.text.toString() != "") {
                intent.putExtra("id", et_ls_id.text.toString())
            }
            if (et_orderid.text.toString() != "") {
                intent.putExtra("orderNumber", et_orderid.text.toString())
            }
            // Start and end must be given together. A lone start or end shows a toast, focuses the
            // missing field and returns without setting a result. The extras carry the formatted
            // display text, not the millisecond values.
            if (tv_start_time.text.toString() != "") {
                if (tv_end_time.text.toString() == "") {
                    showToast("请选择结束时间")
                    tv_end_time.requestFocus()
                    return@setOnClickListener
                }
                intent.putExtra("startTime", tv_start_time.text.toString())
            }
            if (tv_end_time.text.toString() != "") {
                if (tv_start_time.text.toString() == "") {
                    showToast("请选择开始时间")
                    tv_start_time.requestFocus()
                    return@setOnClickListener
                }
                intent.putExtra("endTime", tv_end_time.text.toString())
            }
            // The displayed label is compared with each bean's itemText. On a match its itemValue
            // is sent and the loop stops. The "all types" label never matches, so operateType ends
            // as "". If mALlList is null or empty, no operateType extra is added at all.
            for (it in mALlList.orEmpty()) {
                if (it.itemText.equals(tv_style.text.toString())) {
                    intent.putExtra("operateType", it.itemValue)
                    break
                } else {
                    intent.putExtra("operateType", "")
                }
            }
            setResult(201, intent)
            finish()
        }

        // starTimeStr and endTimeStr are cleared along with the text. Otherwise the picker
        // callback would still check new picks against the old, now invisible, dates.
        tv_edit_info.setOnClickListener {
            et_orderid.setText("")
            et_ls_id.setText("")
            tv_style.text = "全部交易类型"
            tv_start_time.text = ""
            tv_end_time.text = ""
            starTimeStr = ""
            endTimeStr = ""

        }

        // Performs the same reset as tv_edit_info, so both controls leave the form in an identical
        // state.
        iv_clearaa.setOnClickListener {
            et_orderid.setText("")
            et_ls_id.setText("")
            tv_style.text = "全部交易类型"
            tv_start_time.text = ""
            tv_end_time.text = ""
            starTimeStr = ""
            endTimeStr = ""

        }

    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the type list is fetched again each time the screen
        // returns to the foreground.
        val mMap: MutableMap<String, String> = HashMap()
        mMap["dictCode"] = "member_account_log_type"
        presenter.queryNewDictByDictCodeP(this, mMap)
    }

    override fun createPresenter(): VipListPresenter {
        return VipListPresenter()
    }

    var allList = ArrayList<String>()

    /**
     * allList is rebuilt with the "all types" label at index 0, followed by each non-null
     * itemText. Beans with a null itemText are left out of the picker but stay in mALlList. A null
     * mList throws here.
     */
    override fun queryNewDictByDictCodeV(mList: MutableList<AllVipStyleBean>?) {
        allList.clear()
        allList.add("全部交易类型")
        mList!!.forEach {
            if (it.itemText != null) {
                allList.add(it.itemText!!)

            }
        }
        mALlList = mList

    }

    var mALlList: MutableList<AllVipStyleBean>? = null


    var timeType: Int? = null
    /**
     * These hold epoch milliseconds as decimal strings. An empty string means no date has been
     * chosen yet.
     */
    var starTimeStr = ""
    var endTimeStr = ""
    var pickerView: PickerView? = null
    private fun initDatePicker() {
        // The pickable range runs from a fixed begin date up to the moment initView ran. endTime
        // is not refreshed afterwards.
        val beginTime = DateFormatUtils.str2Long("2009-05-01", false)
        val endTime = System.currentTimeMillis()


        mDatePicker = CustomDatePicker(this, object : CustomDatePicker.Callback {
            override fun onTimeSelected(timestamp: Long) {

                // When an end date already exists, a new start must pass startBetweenEndWithIn
                // with the end and 31, and must not come after the end. A failed check shows a
                // toast and keeps the previous start. For example, a start of 1000 against an end
                // of 500 is rejected by the second check.
                if (timeType == 0) {
                    if (endTimeStr.isNotEmpty()) {
                        if (!TimeManagerUtil.startBetweenEndWithIn(timestamp, endTimeStr.toLong(), 31)) {
                            showToast("仅支持查询近30天内数据")
                            return
                        }
                        if (timestamp > endTimeStr.toLong()) {
                            ToastUtil.Toast_ShortUtil(this@VipSearchSaleActivity, "结束时间不能小于开始时间")
                            return
                        }
                    }

                    starTimeStr = timestamp.toString()

                    tv_start_time.text = DateFormatUtils.long2Str(timestamp, false)

                } else if (timeType == 1) {
                    // This mirrors the start branch: a new end is checked against an existing
                    // start, and a rejection leaves the old end in place.
                    if (starTimeStr.isNotEmpty()) {
                        if (!TimeManagerUtil.startBetweenEndWithIn(starTimeStr.toLong(), timestamp, 31)) {
                            showToast("仅支持查询近30天内数据")
                            return
                        }
                        if (starTimeStr.toLong() > timestamp) {
                            ToastUtil.Toast_ShortUtil(this@VipSearchSaleActivity, "结束时间不能小于开始时间")
                            return
                        }
                    }

                    endTimeStr = timestamp.toString()

                    tv_end_time.text = DateFormatUtils.long2Str(timestamp, false)

                }

            }
        }, beginTime, endTime)

        mDatePicker.setCancelable(false)
        mDatePicker.setCanShowPreciseTime(false)
        mDatePicker.setScrollLoop(false)
        mDatePicker.setCanShowAnim(false)
    }

    /**
     * A true flag shows business_day and a false flag shows business_null. setBounds is required
     * because setCompoundDrawables draws a drawable only at the bounds it already has.
     */
    fun getBusnessStatus(textView: TextView, flag: Boolean) {
        val img: Drawable
        if (!flag) {
            img = resources.getDrawable(R.drawable.business_null)
        } else {
            img = resources.getDrawable(R.drawable.business_day)
        }
        img.setBounds(0, 0, img.minimumWidth, img.minimumHeight)
        textView.setCompoundDrawables(img, null, null, null)
    }

    private lateinit var mDatePicker: CustomDatePicker
    /**
     * The dialog is built fresh on every tap, with grade being allList. If the dictionary has not
     * yet arrived, it holds whatever allList contained at that moment.
     */
    fun showChooseDialog(grade: ArrayList<String>) {
        var checkStr = tv_style.text.toString()
        val dialogView = Dialog(this, R.style.DialogTheme)
        dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogView.setCancelable(false) //使得点击对话框外部不消失对话框
        dialogView.setContentView(R.layout.dialog_lable_choose)
        dialogView.setCanceledOnTouchOutside(false) //点击Dialog外部区域不关闭Dialog
        val pickerView = dialogView.findViewById<MyPickerView>(R.id.pickersss)
        val btn = dialogView.findViewById<TextView>(R.id.tv_sure)
        val iv_close = dialogView.findViewById<ImageView>(R.id.iv_cancel)
        val tv_txt = dialogView.findViewById<TextView>(R.id.tv_txt)
        tv_txt.text = "交易类型"
        pickerView.setData(grade)
        btn.setOnClickListener {
            // Only the label is stored, in tv_style. The confirm button later maps it back to a
            // type value by matching the text.
            checkStr = grade[pickerView.position]
            tv_style.setText(checkStr)
            dialogView.dismiss()

        }
        iv_close.setOnClickListener { dialogView.dismiss() }

        val dialogWindow = dialogView.window
        // The window is pinned to the bottom, fills the width and wraps its height, so it appears
        // as a slide-up sheet.
        dialogWindow?.setGravity(Gravity.BOTTOM)
        dialogWindow?.setWindowAnimations(R.style.main_menu_animStyle) // 添加动画
        // 宽度铺满，高度自适应
        dialogWindow?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialogView.show()
    }

}
