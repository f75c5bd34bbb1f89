/*
 * A merchant screen that creates, edits or deletes a discount coupon, switching to edit mode when
 * the launching intent carries a CenterActivityBean. initIntentData must run before initView,
 * because initView reads activityAllBean to show the delete button and fill the fields. Start and
 * end times come from one shared CustomDatePicker and are kept as millisecond strings. On submit
 * they are passed through ms2s, bundled into a TickedAddHttpBean and sent through
 * MerchantPresenter as an add or an update. The presenter's ticketAddV, ticketUpdateV and
 * removeByIdsV callbacks show a toast and close the screen.
 */
package com.mitario.takeout.ui.activity.merchant

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import client.xiudian_overseas.base.ext.butCanOnClickVisible
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.ms2s
import client.xiudian_overseas.base.ext.s2ms
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TimeManagerUtil
import client.xiudian_overseas.base.util.ToastUtil
import client.xiudian_overseas.base.widget.NavigationBarView

import com.torsavan.provider.been.http.TickedAddHttpBean
import com.torsavan.provider.been.http.TicketRemoveHttpBean
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.mvp.merchant.CenterActivityBean
import com.mitario.takeout.mvp.merchant.MerchantPresenter
import com.mitario.takeout.mvp.merchant.MerchantView
import com.mitario.takeout.ui.activity.activity.ActiveIntroduceActivity
import com.mitario.takeout.ui.view.MyPickerView
import com.mitario.takeout.util.datepicker.CustomDatePicker
import com.mitario.takeout.util.datepicker.DateFormatUtils

import org.jetbrains.anko.startActivity

class AddCouponActivity : BaseMvpActivity<MerchantView, MerchantPresenter>(), MerchantView {

    /**
     * Built once in initTimerPicker; both time rows reuse it, and timeType tells its callback
     * which field to fill.
     */
    private lateinit var mTimerPicker: CustomDatePicker
    /**
     * 0 means the start time is being picked and 1 the end time; it is set just before the picker
     * is shown.
     */
    var timeType : Int? = null
    /**
     * Millisecond timestamps as strings. They stay empty until a time is picked or loaded from an
     * edited coupon, and the picker's order checks rely on that.
     */
    var startTimeStr = ""
    var endTimeStr = ""
    /**
     * Non-null only in edit mode; it holds the coupon being changed or deleted.
     */
    private var activityAllBean : CenterActivityBean? = null

    override fun initView() {
        initTimerPicker()
        findViewById<NavigationBarView>(R.id.nb_add_coupon_title).setOnClickListener {
            startActivity<ActiveIntroduceActivity>("activeType" to 2)
        }
        // All six inputs are collected in one list, and each one is registered with
        // butCanOnClickVisible together with that list and the submit button. Only the price and
        // count fields pass the extra argument 1.
        val strList = ArrayList<TextView>()
        val etCouponPrice = findViewById<EditText>(R.id.et_coupon_price)
        strList.add(etCouponPrice)
        val etCouponNum = findViewById<EditText>(R.id.et_coupon_num)
        strList.add(etCouponNum)
        val etStartPrice = findViewById<EditText>(R.id.et_start_price)
        strList.add(etStartPrice)
        val tvStartTime = findViewById<TextView>(R.id.tv_start_time)
        strList.add(tvStartTime)
        val tvEndTime = findViewById<TextView>(R.id.tv_end_time)
        strList.add(tvEndTime)
        val tvWork = findViewById<TextView>(R.id.tv_work)
        strList.add(tvWork)

        val tvAddCoupon = findViewById<TextView>(R.id.tv_add_coupon)

        butCanOnClickVisible(etCouponPrice, strList, tvAddCoupon, 1)
        butCanOnClickVisible(etCouponNum, strList, tvAddCoupon, 1)
        butCanOnClickVisible(etStartPrice, strList, tvAddCoupon)
        butCanOnClickVisible(tvStartTime, strList, tvAddCoupon)
        butCanOnClickVisible(tvEndTime, strList, tvAddCoupon)
        butCanOnClickVisible(tvWork, strList, tvAddCoupon)
        // The submit button starts disabled until the helper enables it.
        tvAddCoupon.isEnabled = false

        findViewById<LinearLayout>(R.id.ll_work).setOnClickListener {
            showChooseDialog()
        }

        // Checks every field except the start time for blank text, showing the same message and
        // stopping at the first blank one.
        tvAddCoupon.setOnClickListener {
            var couponPrice = etCouponPrice.text.toString().trim()
            if (couponPrice.isEmpty()) {
                Toast.makeText(this,"请输入完整信息",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            var couponNum = etCouponNum.text.toString().trim()
            if (couponNum.isEmpty()) {
                Toast.makeText(this,"请输入完整信息",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            var startPrice = etStartPrice.text.toString().trim()
            if (startPrice.isEmpty()) {
                Toast.makeText(this,"请输入完整信息",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            var stopTime = tvEndTime.text.toString().trim()
            if (stopTime.isEmpty()) {
                Toast.makeText(this,"请输入完整信息",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            var chooseAllow = tvWork.text.toString().trim()
            if (chooseAllow.isEmpty()) {
                Toast.makeText(this,"请输入完整信息",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Maps the chosen business label to the scope code: "外卖" gives "1", "堂食" gives "2",
            // and anything else, including "通用", gives "3".
            var scope = "3"
            if(chooseAllow == "外卖") scope = "1"
            else if(chooseAllow == "堂食") scope = "2"
            // The stored millisecond strings go through ms2s before they are sent. In edit mode
            // these are the same strings the prefill builds with s2ms from the bean's times.
            val timeEndS = ms2s(endTimeStr.toLong()).toString()
            val timeStartS = ms2s(startTimeStr.toLong()).toString()
            val ticketAddHttpBean = TickedAddHttpBean(
                ticketMoney = couponPrice,
                full_price = startPrice,
                maxNum = couponNum,
                deadTime = timeEndS,
                startTime = timeStartS,
                activityBusiness = scope
            )
            // In edit mode the bean's id becomes ticketId and the update call replaces the add
            // call. full_price is read again from the same start-price field.
            if(activityAllBean != null){
                val couponPrice1 = etStartPrice.text.toString().trim()
                ticketAddHttpBean.full_price = couponPrice1
                ticketAddHttpBean.ticketId = activityAllBean?.baseActivityInfo?.id.toString()
                getPresenter().ticketUpdateP(this,ticketAddHttpBean)
            }else{
                getPresenter().ticketAddP(this,ticketAddHttpBean)
            }

        }

        // The removal runs only from the confirm callback. It sends a one-element id list taken
        // from the edited coupon, and cancelling does nothing.
        findViewById<Button>(R.id.btDelete).setOnClickListener {
            DialogManagerUtils
                .getInstance()
                .showTipResultPop(
                    this,
                    "确定删除优惠券么？",
                    {
                        //可调用删除接口
                        val bean1 = TicketRemoveHttpBean()
                        var ids = ArrayList<String>()
                        ids.add(activityAllBean?.baseActivityInfo?.id.toString())
                        bean1.ids = ids
                        getPresenter().removeByIdsP(this,bean1)
                    },
                    {

                    })
        }

        // timeType must be set before show, because onTimeSelected branches on it to decide which
        // field and string to update.
        findViewById<LinearLayout>(R.id.ll_start_time).setOnClickListener{
            timeType = 0
            mTimerPicker.show(System.currentTimeMillis())
        }

        findViewById<LinearLayout>(R.id.ll_end_time).setOnClickListener{
            timeType = 1
            mTimerPicker.show(System.currentTimeMillis())
        }

        // Prefill for edit mode. The business code is mapped back to a label, the inverse of the
        // submit mapping, with any code other than "1" or "2" shown as "通用".
        if(activityAllBean != null){
            findViewById<Button>(R.id.btDelete).visibility = View.VISIBLE
            etCouponPrice.setText(activityAllBean?.baseActivityInfo?.ticketMoney.toString())
            val activityBusiness = activityAllBean?.baseActivityInfo?.activityBusiness
            if(activityBusiness == "1"){
                tvWork.text = "外卖"
            }else if(activityBusiness == "2"){
                tvWork.text = "堂食"
            }else{
                tvWork.text = "通用"
            }
            etStartPrice.setText(activityAllBean?.baseActivityInfo?.fullPrice.toString())

            etCouponNum.setText(activityAllBean?.baseActivityInfo?.maxNum.toString())
            // The bean's end time is converted with s2ms and kept as a string, so the picker's
            // order checks can compare later choices against it.
            endTimeStr = activityAllBean?.baseActivityInfo?.endTime?.let { s2ms(it) }.toString()
            tvEndTime.text = TimeManagerUtil.getMD(endTimeStr.toLong(),TimeManagerUtil.getYYMMDD_HHMM())

            startTimeStr = activityAllBean?.baseActivityInfo?.startTime?.let { s2ms(it) }.toString()
            tvStartTime.text = TimeManagerUtil.getMD(startTimeStr.toLong(),TimeManagerUtil.getYYMMDD_HHMM())
        }
    }

    override fun createPresenter() = MerchantPresenter()
    /**
     * Without the extra, activityAllBean stays null and the screen works in add mode.
     */
    override fun initIntentData(intent: Intent) {
        if(intent.hasExtra("activityAllBean")){
            activityAllBean = intent.getSerializableExtra("activityAllBean") as CenterActivityBean
        }
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_add_coupon
    }

    /**
     * Each presenter success callback follows the same pattern: a toast, then finish, which
     * returns to the caller.
     */
    override fun ticketAddV() {
        showToast("保存完成");
        finish()
    }

    override fun removeByIdsV() {
        showToast("删除成功")
        finish()
    }

    override fun ticketUpdateV() {
        showToast("修改完成")
        finish()
    }

    /**
     * The picker allows times from now until now plus 3600*1000*24*365 ms, which is 31,536,000,000
     * ms, or 365 days.
     */
    private fun initTimerPicker() {
        val beginTime = DateFormatUtils.long2Str(System.currentTimeMillis(), true)
        val endTime = DateFormatUtils.long2Str(System.currentTimeMillis()+3600L*1000*24*365, true)
        mTimerPicker = CustomDatePicker(this, object : CustomDatePicker.Callback {
            override fun onTimeSelected(timestamp: Long) {
                // The picked timestamp is formatted as text and parsed back with TimeManagerUtil's
                // pattern. That parsed value is what gets stored and compared.
                val str = DateFormatUtils.long2Str(timestamp,true)
                val stringToLong = TimeManagerUtil.stringToLong(str, TimeManagerUtil.getYYMMDD_HHMM())

                when (timeType) {
                    0 -> {
                        // A start later than an existing end is rejected and leaves the old value
                        // in place; an equal time is accepted. For example, with an end of 5000, a
                        // start of 5000 passes and 5001 is refused.
                        if ((endTimeStr.isNotEmpty() && stringToLong > endTimeStr.toLong())){
                            ToastUtil.Toast_ShortUtil(this@AddCouponActivity,"结束时间不能小于开始时间")
                            return
                        }
                        startTimeStr = "$stringToLong"
                        findViewById<TextView>(R.id.tv_start_time).text = DateFormatUtils.long2Str(stringToLong,true)
                    }
                    1 -> {
                        // Mirrors the start check: an end earlier than an existing start is
                        // refused, and an equal time passes.
                        if ((isNotNullOrEmpty(startTimeStr) && startTimeStr.toLong() > stringToLong)){
                            ToastUtil.Toast_ShortUtil(this@AddCouponActivity,"结束时间不能小于开始时间")
                            return
                        }
                        endTimeStr = "$stringToLong"
                        findViewById<TextView>(R.id.tv_end_time).text = DateFormatUtils.long2Str(stringToLong,true)
                    }
                }
            }
        }, beginTime, endTime)
        // Settings for the shared picker: it can be cancelled, shows precise times, scrolls in a
        // loop and animates.
        mTimerPicker.setCancelable(true)
        mTimerPicker.setCanShowPreciseTime(true)
        mTimerPicker.setScrollLoop(true)
        mTimerPicker.setCanShowAnim(true)
    }

    /**
     * Shows a bottom-anchored dialog with a picker listing the three business labels and writes
     * the chosen label into tv_work.
     */
    fun showChooseDialog() {
        val data = ArrayList<String>()
        data.add("外卖")
        data.add("堂食")
        data.add("通用")
        var checkStr = findViewById<TextView>(R.id.tv_work).text.toString()

        val dialog: Dialog
        dialog = Dialog(this, R.style.DialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside touches are blocked, so the dialog closes only through its
        // confirm or cancel control.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_lable_choose)
        dialog.setCanceledOnTouchOutside(false)
        val picker = dialog.findViewById<MyPickerView>(R.id.pickersss)

        val btnOk = dialog.findViewById<TextView>(R.id.id_confirm_tv)
        val btnCancel = dialog.findViewById<ImageView>(R.id.iv_cancel)
        val title = dialog.findViewById<TextView>(R.id.tv_title)
        title.text = "选择适用业务"

        picker.setData(data)
        btnOk.setOnClickListener {     // 确定时回调

             // getPosition indexes into data, so the picker's order must match the list above.
             // Cancel closes the dialog and leaves tv_work unchanged.
             checkStr = data.get(picker.getPosition())
            findViewById<TextView>(R.id.tv_work).text = checkStr
            dialog.dismiss() }
        btnCancel.setOnClickListener {

            // 取消时回调

            dialog.dismiss() }
        val dialogWindow = dialog.window
        dialogWindow?.setGravity(Gravity.BOTTOM) //底部

        dialogWindow?.setWindowAnimations(R.style.main_menu_animStyle) //动画

        // The dialog spans the full screen width, and its height follows its content.
        dialogWindow?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, //宽满屏
            WindowManager.LayoutParams.WRAP_CONTENT //高根据内容而定
        )
        dialog.show()

    }
}
