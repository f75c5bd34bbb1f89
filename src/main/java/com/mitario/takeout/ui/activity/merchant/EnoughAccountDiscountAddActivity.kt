/*
 * Builds the form for creating, editing or deleting a full-reduction discount activity and submits
 * it as an ActivityAddHttpBean through ActivePresenter. An "active" intent extra switches to edit
 * mode: delete shows, fullReductionInfoP fetches the saved activity, and fullReductionInfoV
 * refills the fields before submit calls activityUpdateP instead of activityAddP. The rule is
 * either one threshold/discount pair or up to three step rows, chosen with refreshModel. Click
 * handlers, the shared date picker callback and the presenter callbacks all read and write
 * startTimeStr, endTimeStr, ruleType, timeType and productList. Goods come back from a chooser
 * screen through onActivityResult.
 */
package com.mitario.takeout.ui.activity.merchant

import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import client.xiudian_overseas.base.ext.butCanOnClickVisible
import client.xiudian_overseas.base.ext.ms2s
import client.xiudian_overseas.base.ext.s2ms
import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.CommonUtil
import client.xiudian_overseas.base.util.TimeManagerUtil
import client.xiudian_overseas.base.util.ToastUtil
import client.xiudian_overseas.base.widget.NavigationBarView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.http.ActivityAddHttpBean
import com.torsavan.provider.been.http.RuleBean
import com.torsavan.provider.been.http.RuleListBean
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ProductBean
import com.mitario.takeout.been.json.active.AllEnoughDiscountBean
import com.mitario.takeout.mvp.merchant.CenterActivityBean
import com.mitario.takeout.mvp.merchant.active.ActivePresenter
import com.mitario.takeout.mvp.merchant.active.ActiveView
import com.mitario.takeout.ui.activity.product.ChoiceProductSimpleActivity
import com.mitario.takeout.ui.adapter.AdapterCreateDiscountProductSelected
import com.mitario.takeout.ui.adapter.AdapterStep
import com.mitario.takeout.ui.view.MyPickerView
import com.mitario.takeout.util.ShopStorage
import com.mitario.takeout.util.datepicker.CustomDatePicker
import com.mitario.takeout.util.datepicker.DateFormatUtils

import kotlinx.android.synthetic.main.activity_enough_discount_add.*

import org.jetbrains.anko.internals.AnkoInternals

class EnoughAccountDiscountAddActivity : BaseMvpActivity<ActiveView, ActivePresenter>(), ActiveView {


    /**
     * Adapter behind rv_enough_step holding the step rules; its data list is what submit sends
     * when ruleType is "1".
     */
    var adapter: AdapterStep? = null
    /**
     * Goods chosen for the activity; replaced in onActivityResult, appended in fullReductionInfoV,
     * cleared when the business type changes, and shown through productRefresh.
     */
    var productList: MutableList<CenterActivityBean.Goods> = mutableListOf()
    /**
     * Set only by refreshModel: "2" for the single threshold model, "1" for the step model; submit
     * reads it to decide how the rule list is built.
     */
    private var ruleType: String? = null
    /**
     * Both times are kept as decimal strings of long values, from stringToLong in the picker
     * callback or from s2ms in fullReductionInfoV; null or empty means not chosen yet.
     */
    private var startTimeStr: String? = null //开始时间
    private var endTimeStr: String? = null  //结束时间
    /**
     * Non-null only when the caller passed an "active" extra; it switches the screen into edit
     * mode and supplies the id for fetch, update and delete.
     */
    private var active: CenterActivityBean? = null
    /**
     * Must be set by the time-field click handlers before mTimerPicker.show, because the shared
     * picker callback uses it to decide which time it is writing.
     */
    private var timeType = 0// 0 开始时间 1结束时间
    /**
     * Created in initTimerPicker, which initView calls before wiring the time fields, so a tap
     * never reaches an uninitialised picker.
     */
    private lateinit var mTimerPicker: CustomDatePicker
    /**
     * Adapter for rv_selected_product listing the chosen goods; its data supplies the goodsId list
     * on submit.
     */
    private var mAdapter: AdapterCreateDiscountProductSelected? = null

    @Override
    override fun initLayoutView(): Int {
        return R.layout.activity_enough_discount_add
    }

    private var nameStr: String? = null

    override fun initIntentData(intent: Intent) {
        // Without this extra, active stays null and the screen behaves as create.
        if (intent.hasExtra("active")) {
            active = intent.getSerializableExtra("active") as CenterActivityBean
        }
    }

    override fun initView() {
        var nb_enough_count_discount_add = findViewById<NavigationBarView>(R.id.nb_enough_count_discount_add)
        // The right navigation action opens the web page route with a URL built by CommonUtil for
        // the "/fullPackageDiscount" path, with the app version in the map handed to getCurUrl.
        nb_enough_count_discount_add.setINavRightOnClick {
            val tempMap = HashMap<String, Any>()
            tempMap["version"] = CommonUtil.getVersion(this)
            var url = CommonUtil.getCurUrl(this, "shop", "/fullPackageDiscount", tempMap)
            ARouter.getInstance().build("/home/WebActivity")
                .withString("url", url.toString())
                .withString("title", "说明")
                .navigation()
        }

        btCommon.text = "确定"
        // Every text field the submit button depends on; each one registers the same list and
        // button through butCanOnClickVisible.
        val list = arrayListOf<TextView>(
            et_active_name, et_enough_value, et_fav_value, tv_start_time, tv_end_time, tv_product_num,
            tv_work
        )
        et_active_name.butCanOnClickVisible(list, btCommon)
        et_enough_value.butCanOnClickVisible(list, btCommon)
        et_fav_value.butCanOnClickVisible(list, btCommon)
        tv_start_time.butCanOnClickVisible(list, btCommon)
        tv_end_time.butCanOnClickVisible(list, btCommon)
        tv_product_num.butCanOnClickVisible(list, btCommon)
        tv_work.butCanOnClickVisible(list, btCommon)
        // The button starts disabled; nothing in this method turns it back on.
        btCommon.isEnabled = false

        initTimerPicker()
        ll_work.setOnClickListener {
            showChooseDialog()
        }

        llRoundDiscount.setOnClickListener {
            refreshModel(1)
        }
        llStepDiscount.setOnClickListener {
            refreshModel(2)
        }
        ll_dividing_selected_product.visibility = View.GONE
        ll_dividing_selected_product.setOnClickListener {
            // The label text itself is the toggle state: the collapsed label expands the list and
            // swaps to the close icon, anything else collapses it again.
            val textContent = tv_display_status.text.toString()
            if (textContent.trim() == "查看已选择的商品") {
                tv_display_status.text = "收起"
                rv_selected_product.visibility = View.VISIBLE
                iv_discount_status.setImageDrawable(resources.getDrawable(R.drawable.order_close))
            } else {
                tv_display_status.text = "查看已选择的商品"
                rv_selected_product.visibility = View.GONE
                iv_discount_status.setImageDrawable(resources.getDrawable(R.drawable.order_open))
            }
        }
        ll_choice_product.setOnClickListener {
            // The business label is mapped to a code: "外卖" gives "1", "堂食" gives "2", and anything
            // else, including an empty label, gives "3".
            val type = when (tv_work.text.toString().trim()) {
                "外卖" -> {
                    "1"
                }
                "堂食" -> {
                    "2"
                }
                else -> {
                    "3"
                }
            }
            // Request code 10002 is what onActivityResult matches to read the returned product
            // list; the chosen time window and business code go along as extras.
            AnkoInternals.internalStartActivityForResult(
                this,
                ChoiceProductSimpleActivity::class.java,
                10002,
                arrayOf(
                    "startTimeStr" to startTimeStr,
                    "endTimeStr" to endTimeStr,
                    "activity_business" to type
                )
            )
            // Runs right after the chooser is started; it only disables the button when either
            // time is still missing and never enables it.
            if (startTimeStr.isNullOrEmpty() || endTimeStr.isNullOrEmpty()){
                btCommon.isEnabled = false
            }
        }
        //删除活动
        btDelete.setOnClickListener {
            DialogManagerUtils.getInstance().showTipResultPop(this, "确定删除活动？", {
                var list: ArrayList<Int> = arrayListOf()
                // The delete button is visible only in edit mode, so active is normally set; a
                // missing id falls back to 0.
                list.add(active?.baseActivityInfo?.id ?: 0)
                presenter.enoughDiscountActiveDeleteP(this, list)
            }, {})
        }

        tv_start_time.setOnClickListener {
            timeType = 0
            // Both time fields open the same picker at the current time; timeType tells the
            // callback which field to fill.
            mTimerPicker.show(System.currentTimeMillis())
        }
        tv_end_time.setOnClickListener {
            timeType = 1
            mTimerPicker.show(System.currentTimeMillis())
        }
        adapter = AdapterStep()
        rv_enough_step.layoutManager = LinearLayoutManager(this)
        rv_enough_step.adapter = adapter
        adapter?.addChildClickViewIds(R.id.iv_adapter_preferential_close)
        // A removed step is deleted straight from the adapter's backing list and the whole list is
        // redrawn, so positions are current for the next delete.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_adapter_preferential_close -> {// 删除
                    val data = adapter.data
                    data.removeAt(position)
                    adapter.notifyDataSetChanged()
                }
            }
        }
        mAdapter = AdapterCreateDiscountProductSelected()
        rv_selected_product.layoutManager = LinearLayoutManager(this)
        rv_selected_product.adapter = mAdapter
        mAdapter?.addChildClickViewIds(R.id.iv_adapter_product_selected_delete)
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_adapter_product_selected_delete -> {
                    // 删除
                    adapter.data.removeAt(position)
                    // After the removal the count label follows the remaining size: two goods left
                    // shows "2个商品" in the primary colour, none clears the label and resets its
                    // colour.
                    val data = adapter.data
                    if (data.size > 0) {
                        tv_product_num.text = "" + data.size + "个商品"
                        tv_product_num.setTextColorEX(this, R.color.colorPrimary)
                    } else {
                        tv_product_num.text = ""
                        tv_product_num.setTextColorEX(this, R.color.text_color_444444)
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }
        ll_step_add.setOnClickListener {
            // Caps the steps at three: with 3 rows the toast shows and nothing is added.
            if ((adapter?.data?.size ?: 0) >= 3) {
                showToast("最大阶梯为3")
                return@setOnClickListener
            }
            // A new step always gets type "1"; with existing rows it is appended to the adapter's
            // current list, otherwise a fresh one-item list is installed.
            if ((adapter?.data?.size ?: 0) > 0) {
                val data = adapter?.data
                val ruleBean = RuleBean()
                ruleBean.type = "1"
                data?.add(ruleBean)
                adapter?.setList(data)
            } else {
                var list = ArrayList<RuleBean>()
                val ruleBean = RuleBean()
                ruleBean.type = "1"
                list.add(ruleBean)
                adapter?.setList(list)
            }
            adapter!!.notifyDataSetChanged()
        }
        btCommon.setOnClickListener {
            // 业务类型，创建参数
            val type = when (tv_work.text.toString().trim()) {
                "外卖" -> {
                    "1"
                }
                "堂食" -> {
                    "2"
                }

                else -> {
                    "3"
                }
            }
            // 商品列表，创建参数
            var productListString = ""

            // Goods ids are joined with commas, e.g. ids 12, 34 and 56 give "12,34,56"; with no
            // goods the string stays empty.
            mAdapter?.data?.forEach {
                productListString += if (productListString == "") {
                    it.goodsId
                } else {
                    ",${it.goodsId}"
                }
            }
            val ruleListBean = RuleListBean()
            ruleListBean.type = ruleType
            // The step model sends the adapter's rows as they are and refuses an empty list; the
            // single model builds one type "2" rule from the threshold and discount fields.
            if (ruleType == "1") { //阶梯
                if ((adapter?.data?.size ?: 0) <= 0) {
                    showToast("阶梯不能为0")
                    return@setOnClickListener
                }
                ruleListBean.rule = adapter?.data
            } else { //满额
                var ruleBeans: MutableList<RuleBean> = arrayListOf()
                var ruleBean: RuleBean = RuleBean()
                ruleBean.num = et_enough_value.text.toString().trim()
                ruleBean.amount = et_fav_value.text.toString().trim()
                ruleBean.type = "2"
                ruleBeans.add(ruleBean)
                ruleListBean.rule = ruleBeans
            }

            // Edit and create send the same bean except for the first field, which holds the
            // existing id as text when editing and null when creating; both times pass through
            // ms2s first.
            if (active != null) { //编辑
                val updateBean = ActivityAddHttpBean(
                    active?.baseActivityInfo?.id.toString(),
                    ShopStorage.getShopInfo().spread_id,
                    ShopStorage.getShopInfo().shop_id,
                    ruleType,
                    et_active_name.text.toString().trim(),
                    ms2s(startTimeStr!!.toLong()).toString(),
                    ms2s(endTimeStr!!.toLong()).toString(),
                    "1",
                    ruleListBean,
                    productListString,
                    type
                )
                presenter.activityUpdateP(this, updateBean)
            } else { //新增
                val addBean = ActivityAddHttpBean(
                    null,
                    ShopStorage.getShopInfo().spread_id,
                    ShopStorage.getShopInfo().shop_id,
                    ruleType,
                    et_active_name.text.toString().trim(),
                    ms2s(startTimeStr!!.toLong()).toString(),
                    ms2s(endTimeStr!!.toLong()).toString(),
                    "1",
                    ruleListBean,
                    productListString,
                    type
                )
                presenter.activityAddP(this, addBean)
            }
        }
        // Create mode starts on the single-threshold model; edit mode reveals delete and asks the
        // presenter for the saved activity, whose data arrives in fullReductionInfoV.
        if (active == null) {
            //创建
            refreshModel(1)
            btDelete.visibility = View.GONE
        } else {//编辑
            btDelete.visibility = View.VISIBLE
            presenter.fullReductionInfoP(this, active?.baseActivityInfo?.id.toString())

        }
    }

    override fun createPresenter(): ActivePresenter {
        return ActivePresenter()
    }


    /**
     * The picker range runs from now to now plus 31536000000 ms, which is 365 days.
     */
    private fun initTimerPicker() {
        val nowDate = DateFormatUtils.long2Str(System.currentTimeMillis(), true)
        val stopDate = DateFormatUtils.long2Str(System.currentTimeMillis() + 31536000000, true)
        mTimerPicker = CustomDatePicker(this, object : CustomDatePicker.Callback {
            @Override
            override fun onTimeSelected(timeMillis: Long) {
                // The chosen time is formatted and parsed back with YYMMDD_HHMM, so the stored
                // value is what that text form carries rather than the raw timeMillis.
                val newTime = DateFormatUtils.long2Str(timeMillis, true)
                val millis = TimeManagerUtil.stringToLong(newTime, TimeManagerUtil.YYMMDD_HHMM)
                when (timeType) {
                    0 -> { //选择的是开始时间
                        // A start later than the saved end is rejected with a toast and nothing
                        // changes; equal times pass, e.g. end 1000 accepts start 1000 but not
                        // 1001.
                        if (!endTimeStr.isNullOrEmpty()) { //结束时间不能小于开始时间
                            if (millis > (endTimeStr?.toLong() ?: 0)) {
                                ToastUtil.Toast_ShortUtil(
                                    this@EnoughAccountDiscountAddActivity,
                                    "结束时间不能小于开始时间"
                                )
                                return
                            }
                        }
                        startTimeStr = millis.toString()
                        tv_start_time.text = DateFormatUtils.long2Str(millis, true)
                    }
                    1 -> {  // 选择的是结束时间
                        // Same check from the other side: an end before the saved start is
                        // rejected, an equal one is accepted.
                        if (!startTimeStr.isNullOrEmpty()) {
                            if ((startTimeStr?.toLong() ?: 0) > millis){ //开始时间不能大于结束时间
                                ToastUtil.Toast_ShortUtil(this@EnoughAccountDiscountAddActivity,"结束时间不能小于开始时间")
                                return
                            }
                        }
                        endTimeStr = millis.toString()
                        tv_end_time.text = DateFormatUtils.long2Str(millis, true)
                    }
                }
            }
        }, nowDate, stopDate)

        //允许点击屏幕或物理返回键关闭
        mTimerPicker.setCancelable(true)
        //显示时和分
        mTimerPicker.setCanShowPreciseTime(true)
        //允许循环滚动
        mTimerPicker.setScrollLoop(true)
        //允许滚动动画
        mTimerPicker.setCanShowAnim(true)
    }

    /**
     * A 10002 result carrying "productList" JSON replaces the current selection entirely; null
     * fields of each ProductBean become empty strings, and real_price maps to rebatePrice.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 10002 && data != null) { //商品添加 结果
            if (data.hasExtra("productList")) {
                productList.clear()
                val parseArray =
                    JSON.parseArray(data.getStringExtra("productList"), ProductBean::class.java)
                parseArray.forEach {
                    var good: CenterActivityBean.Goods = CenterActivityBean.Goods()
                    good.goodsId = it.goods_id ?: ""
                    good.goodsName = it.goods_name ?: ""
                    good.goodsPath = it.goods_path ?: ""
                    good.price = it.price ?: ""
                    good.rebatePrice = it.real_price ?: ""
                    productList.add(good)
                }
                productRefresh()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun activityAddV() {
        showToast("创建成功")
        // Result code 10003 tells the caller a new activity was created; update and delete finish
        // without setting a result.
        setResult(10003)
        finish()
    }

    /**
     * 1 selects the single-threshold layout and stores ruleType "2"; 2 selects the step layout and
     * stores "1"; any other value changes nothing.
     */
    fun refreshModel(type: Int) {
        when (type) {
            1 -> {
                ruleType = "2"
                cbRoundDiscount.isChecked = true
                cbStepDiscount.isChecked = false

                ll_fool_enough.visibility = View.VISIBLE
                rv_enough_step.visibility = View.GONE
                ll_step_add.visibility = View.GONE
                tvEnoughDiscountAdd.text =
                    "当用户多次满足您设置的商品件数门槛时，可多次享受优惠。例如，您设置了满2件减1元，用户购买10件活动商品即可享受5次活动满减"

                et_enough_value.visibility=View.VISIBLE
                et_fav_value.visibility=View.VISIBLE
            }
            2 -> {
                ruleType = "1"
                cbRoundDiscount.isChecked = false
                cbStepDiscount.isChecked = true

                ll_fool_enough.visibility = View.GONE
                rv_enough_step.visibility = View.VISIBLE
                ll_step_add.visibility = View.VISIBLE
                tvEnoughDiscountAdd.text = "用户同时满足多个阶梯时， 只享受最高阶梯的优惠活动"

                et_enough_value.visibility=View.GONE
                et_fav_value.visibility=View.GONE
            }
        }
    }

    /**
     * Pushes productList into the selected-goods adapter and updates the count label and the
     * expand row, hiding the row when nothing is chosen.
     */
    fun productRefresh() {
        mAdapter?.setList(productList)
        mAdapter?.notifyDataSetChanged()
        if (productList.size > 0) {
            tv_product_num.text = "已选择" + productList.size + "件商品"
            ll_dividing_selected_product.visibility = View.VISIBLE
            tv_product_num.setTextColorEX(this, R.color.colorPrimary)
        } else {
            tv_product_num.text = ""
            ll_dividing_selected_product.visibility = View.GONE
            tv_product_num.setTextColorEX(this, R.color.text_color_444444)
        }
        if (startTimeStr.isNullOrEmpty() || endTimeStr.isNullOrEmpty()){
            btCommon.isEnabled = false
        }
    }

    override fun activityUpdateV() {
        showToast("修改成功")
        finish()
    }

    override fun enoughDiscountActiveDeleteV() {
        showToast("删除成功")
        finish()

    }

    /**
     * Fills the form from the saved activity: business codes "1" and "2" map back to their labels
     * and anything else to "通用", which submit turns into "3".
     */
    override fun fullReductionInfoV(allEnoughDiscountBean: AllEnoughDiscountBean) {
        et_active_name.setText(allEnoughDiscountBean.activityName)
        if (allEnoughDiscountBean.activityBusiness == "1") {
            tv_work.text = "外卖"
        } else if (allEnoughDiscountBean.activityBusiness == "2") {
            tv_work.text = "堂食"
        } else {
            tv_work.text = "通用"
        }
        // Rule type "2" means the single model, whose first rule fills the two fields; any other
        // type loads all rules as steps.
        if (allEnoughDiscountBean.type == "2") {
            refreshModel(1)
            et_enough_value.setText(allEnoughDiscountBean.rule?.get(0)?.num)
            et_fav_value.setText(allEnoughDiscountBean.rule?.get(0)?.amount)
        } else {
            refreshModel(2)
            if ((allEnoughDiscountBean.rule?.size ?: 0) > 0) {
                adapter?.setList(allEnoughDiscountBean.rule!!)
                adapter?.notifyDataSetChanged()
            }
        }
        // Saved times go through s2ms and are stored as strings the same way the picker stores
        // them, then shown with YYMMDD_HHMM.
        startTimeStr = allEnoughDiscountBean.startTime?.toLong()?.s2ms().toString()
        tv_start_time.text =
            TimeManagerUtil.getMD(startTimeStr?.toLong(), TimeManagerUtil.YYMMDD_HHMM)
                .toString()
        endTimeStr = allEnoughDiscountBean.endTime?.toLong()?.s2ms().toString()
        tv_end_time.text =
            TimeManagerUtil.getMD(endTimeStr?.toLong(), TimeManagerUtil.YYMMDD_HHMM)
                .toString()
        // Saved goods are appended to productList without clearing it first, then shown through
        // productRefresh.
        if (allEnoughDiscountBean.goodsList != null) {
            allEnoughDiscountBean.goodsList?.forEach {
                val good: CenterActivityBean.Goods = CenterActivityBean.Goods()
                good.goodsId = it.goodsId ?: ""
                good.goodsName = it.goodsName ?: ""
                good.goodsPath = it.goodsPath ?: ""
                good.price = it.price ?: ""
                good.rebatePrice = it.rebatePrice ?: ""
                productList.add(good)
            }
            productRefresh()
        }
    }


    /**
     * Bottom picker for the business type; only the confirm text or the cancel icon closes it,
     * since back and outside taps are disabled.
     */
    fun showChooseDialog() {
        val grades = arrayListOf<String>("外卖", "堂食", "通用")
        var checkStr: String = tv_work.text.toString()
        val dialog = Dialog(this, R.style.DialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_lable_choose)
        dialog.setCanceledOnTouchOutside(false)
        val mPickerView: MyPickerView = dialog.findViewById(R.id.pickersss)
        val tv_confirm: TextView = dialog.findViewById(R.id.tv_confirm)
        val iv_cancel: ImageView = dialog.findViewById(R.id.iv_cancel)
        val tv_title: TextView = dialog.findViewById(R.id.tv_title)
        tv_title.text = "选择适用业务"
        mPickerView.setData(grades)
        tv_confirm.setOnClickListener {
            checkStr = grades[mPickerView.position]
            // Switching to a different business when one was already set clears the selected goods
            // and collapses their list, because the chooser was given the old business code.
            if (!tv_work.text.isNullOrEmpty() && tv_work.text != checkStr) {
                //业务变更，清空已选择的商品
                tv_product_num.text = ""
                ll_dividing_selected_product.visibility = View.GONE
                tv_display_status.text = "查看已选择的商品"
                rv_selected_product.visibility = View.GONE
                iv_discount_status.setImageDrawable(resources.getDrawable(R.drawable.order_open))
                productList.clear()
                mAdapter?.data?.clear()
            }
            tv_work.text = checkStr
            dialog.dismiss()
        }
        iv_cancel.setOnClickListener {
            dialog.dismiss()
        }
        val window = dialog.window
        // 设置显示动画
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.main_menu_animStyle)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }
}
