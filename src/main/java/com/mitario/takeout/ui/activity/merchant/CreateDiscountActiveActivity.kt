/*
 * Runs the merchant screen that creates or edits a discount-goods activity. It collects start and
 * end times, the discount value, the per-order limit, the stock, the business type and a list of
 * goods, and sends them to MerchantPresenter. If the intent carries "rebateGoodsBean",
 * initIntentData stores it and asks the presenter for details; getRebateActivityInfoV then refills
 * the form and saving edits that activity. Otherwise the form starts empty and saving creates a
 * new one. Times are kept as millisecond strings and sent as seconds, and the selected goods live
 * only in the adapter's data list.
 */
package com.mitario.takeout.ui.activity.merchant

import android.app.Dialog
import android.content.Intent
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import client.xiudian_overseas.base.ext.*
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TextWatcherUtils
import client.xiudian_overseas.base.util.TimeManagerUtil
import client.xiudian_overseas.base.util.ToastUtil

import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.http.SaveRebateGoodsHttpBean
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ProductBean
import com.mitario.takeout.been.json.active.RebateGoodsBean
import com.mitario.takeout.mvp.merchant.CenterActivityBean
import com.mitario.takeout.mvp.merchant.MerchantPresenter
import com.mitario.takeout.mvp.merchant.MerchantView
import com.mitario.takeout.ui.activity.activity.ActiveIntroduceActivity
import com.mitario.takeout.ui.activity.product.ChoiceProductSimpleActivity
import com.mitario.takeout.ui.adapter.AdapterCreateDiscountProductSelected
import com.mitario.takeout.ui.view.MyPickerView
import com.mitario.takeout.util.datepicker.CustomDatePicker
import com.mitario.takeout.util.datepicker.DateFormatUtils

import kotlinx.android.synthetic.main.activity_add_discount_product.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * 页面描述：CreateDiscountActiveActivity I
 * 添加折扣商品活动
 */
class CreateDiscountActiveActivity : BaseMvpActivity<MerchantView, MerchantPresenter>(), MerchantView {
    /**
     * Holds the selected goods. Its data list is read on save to build goods_id, is rewritten by
     * the discount field, and is replaced or cleared by the product picker result and the
     * business-type dialog.
     */
    private var adapter: AdapterCreateDiscountProductSelected? = null
    /**
     * The save button from the shared bt_login view. It starts disabled, and the same button is
     * passed to butCanOnClickVisible for every watched field.
     */
    var btn: Button? = null
    /**
     * Start and end times as epoch-millisecond strings. They stay null until picked or loaded,
     * feed the picker's order checks, and are converted with ms2s when the request is built.
     */
    private var tvStartTime: String? =null
    private var tvEndTime: String? =null
    private var mDatePicker: CustomDatePicker? = null
    /**
     * The activity being edited, or null in create mode. Being null picks createRebateGoodsP over
     * saveRebateActivityP and hides the delete button in initView.
     */
    internal var rebateGoodsBean: CenterActivityBean?=null
    override fun initLayoutView(): Int {
        return R.layout.activity_add_discount_product
    }

    override fun initView() {
        initTimerPicker()
        btn=findViewById<Button>(R.id.bt_login)
        btn!!.text="保存"
        btn?.isEnabled=false

        // These six views (the two times, discount, per-order limit, stock and business type) are
        // each registered with butCanOnClickVisible using this same list and the save button.
        val cs_et = arrayListOf<TextView>()
        cs_et.add(tv_start_time)
        cs_et.add(tv_end_time)
        cs_et.add(et_discount_input)
        cs_et.add(et_limited)
        cs_et.add(et_all)
        cs_et.add(tv_work)
        tv_start_time.butCanOnClickVisible(cs_et,btn!!)
        tv_end_time.butCanOnClickVisible(cs_et,btn!!)
        et_discount_input.butCanOnClickVisible(cs_et,btn!!)
        et_limited.butCanOnClickVisible(cs_et,btn!!)
        et_all.butCanOnClickVisible(cs_et,btn!!)
        tv_work.butCanOnClickVisible(cs_et,btn!!)

        findViewById<LinearLayout>(R.id.ll_work).setOnClickListener {
            showChooseDialog()
        }
        btn?.setOnClickListener {
            // Maps the business label to its request code: "外卖" gives "1", "堂食" gives "2", and
            // anything else, including "通用" or an empty label, gives "3". The same mapping is
            // repeated in ll_choice_product's listener and reversed when loading.
            val workBusiness = when(tv_work.text.toString().trim()){
                "外卖"->"1"
                "堂食"->"2"
                else->"3"
            }
            val creatBean=SaveRebateGoodsHttpBean()
            creatBean.rebate_start_time=tvStartTime?.toLong()?.ms2s().toString()
            creatBean.rebate_end_time=tvEndTime?.toLong()?.ms2s().toString()
            creatBean.rebate_per_limit=et_limited.text.toString().trim()
            creatBean.rebate_stock=et_all.text.toString().trim()
            creatBean.activity_business=workBusiness
            val selList=adapter?.data
            // Joins goods ids with commas in list order, so ids 12, 15 and 20 give "12,15,20". An
            // empty or null adapter list leaves it as "".
            var goodId=""
            if (selList!=null){
                for (good in selList){
                   if (goodId==""){
                       goodId=good.goodsId.toString()
                   }else{
                       goodId+=",${good.goodsId}"
                   }
                }
            }
            creatBean.goods_id=goodId
            creatBean.rebate=et_discount_input.text.toString().trim()

            // In edit mode the request also carries the existing activity id from
            // baseActivityInfo. The presenter's success callback then closes the screen.
            if (rebateGoodsBean==null){
                //新建活动
                presenter.createRebateGoodsP(this,creatBean)
            }else{
                //修改活动
                creatBean.id= rebateGoodsBean?.baseActivityInfo?.id.toString()
                presenter.saveRebateActivityP(this,creatBean)
            }
        }
        nb_discount_product_add_title.setINavRightOnClick {
            startActivity<ActiveIntroduceActivity>("activeType" to 1)
        }

        adapter = AdapterCreateDiscountProductSelected()
        rv_selected_product.layoutManager = LinearLayoutManager(this)
        rv_selected_product.adapter = adapter
        adapter?.addChildClickViewIds(R.id.iv_adapter_product_selected_delete)
        // Deleting a row removes it from the adapter's own list and refreshes the count label.
        // Deleting the last row resets the label to "请选择", but the expand/collapse row stays
        // visible.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_adapter_product_selected_delete) {
                adapter.data.removeAt(position)
                val selList=adapter.data
                if (selList.size > 0) {
                    tv_product_num.text = "${selList.size}个商品"
                    tv_product_num.setTextColorEX(this, R.color.colorPrimary)
                } else {
                    tv_product_num.text = "请选择"
                    tv_product_num.setTextColorEX(this, R.color.text_color_444444)
                }
                adapter.notifyDataSetChanged()
            }
        }
        btDelete.setOnClickListener {
            // When activityTypeId is 100002 the confirmation asks to end the running activity,
            // otherwise it asks to confirm deletion. Either way, confirming calls
            // deleteRebateActiveP with the base activity id.
            showLoadingView(if(rebateGoodsBean?.activityTypeId==100002)"确定要结束正在进行中的活动吗？" else "确认删除？", DeleteTipDialogListener(this) {
                presenter.deleteRebateActiveP(this,rebateGoodsBean?.baseActivityInfo?.id.toString())
            })
        }
        ll_start_time.setOnClickListener {
            // Both time rows share one picker and set timeType first, so its callback knows which
            // field to update. The picker always opens at the current time, not at the stored
            // value.
            timeType="1"
            mTimerPicker.show(System.currentTimeMillis())
        }
        ll_end_time.setOnClickListener {
            timeType="2"
            mTimerPicker.show(System.currentTimeMillis())
        }
        icon_add_discount_tips.setOnClickListener {
            DialogManagerUtils.getInstance().showTipContentOnePop(this,
                "用户在一个订单中最多可购买几份该折扣商品，超出限额份数再加购按原价计算",{},null,"知道啦",null)
        }
        // Passes the current business code so the product chooser gets the same context. Its
        // result comes back in onActivityResult under request code 10003.
        ll_choice_product.setOnClickListener {
            val workBusiness = when(tv_work.text.toString().trim()){
                "外卖"->"1"
                "堂食"->"2"
                else->"3"
            }
            startActivityForResult<ChoiceProductSimpleActivity>(10003, "activity_business" to workBusiness)
        }
        ll_dividing_selected_product.setOnClickListener {
            // The expanded state is inferred from the label text, so the label and the list
            // visibility must be changed together, as the business-type dialog also does.
            if (tv_display_status.text.toString().trim() == "查看已选择的商品") {
                tv_display_status.text = "收起"
                rv_selected_product.visibility = View.VISIBLE
                iv_discount_status.setImageDrawable(resources.getDrawable(R.drawable.order_close))
            } else {
                tv_display_status.text = "查看已选择的商品"
                rv_selected_product.visibility = View.GONE
                iv_discount_status.setImageDrawable(resources.getDrawable(R.drawable.order_open))
            }
        }
        et_discount_input.addTextChangedListener(object : TextWatcherUtils() {
            // Normalises the discount as it is typed, then returns early after each rewrite.
            // Calling setText re-enters this watcher, but the rewritten text already passes these
            // checks, so the rewrite stops after one step.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val mEditText=et_discount_input


                val inputText: String = s.toString()
                // A leading zero followed by anything but a dot is cut to "0", so typing "05"
                // leaves "0", while "0.5" is kept.
                if (inputText.startsWith("0")) {
                    if (inputText.trim().length>1){
                        val value=inputText.substring(1,2)
                        if (value!="."){
                            mEditText.setText(s!!.subSequence(0,1))
                            mEditText.setSelection(1)
                            return
                        }
                    }

                }
                // Text starting with a dot is replaced by "0." and the rest is dropped, so ".5"
                // becomes "0.".
                if (inputText.startsWith(".")) {
                    mEditText.setText("0.")
                    mEditText.setSelection(2)
                    return
                }
                // Limits the text to two decimals. For "1.234" the dot is at index 1 and 5-1-1=3
                // digits follow, which is more than 2, so it keeps subSequence(0,4), giving
                // "1.23".
                if (inputText.contains(".")) {
                    val index=inputText.indexOf(".")
                    if (s!!.length - 1 - index > 2) {
                        val index1=index+2+1
                        val seq=inputText.subSequence(0,index1)
                        mEditText.setText(seq)
                        mEditText.setSelection(seq.length)
                    }
                }
            }

            // Copies the discount text into every selected good's rebatePrice, overwriting
            // per-good values such as the real_price set from the picker result. It also fires on
            // programmatic setText calls.
            override fun afterTextChanged(s: Editable?) {
                val selList=adapter?.data
                if (selList!=null){
                    for (good in selList){
                        good.rebatePrice=s.toString().trim()
                    }
                }
                adapter?.notifyDataSetChanged()
            }
        })
        // Edit-mode fill from the intent bean's baseActivityInfo. It only applies if
        // rebateGoodsBean is already set when initView runs. Its times are seconds and are
        // converted with s2ms for display and storage.
        if (rebateGoodsBean!=null){
            btDelete.visibility=View.VISIBLE
            nb_discount_product_add_title.modifyTitle("修改折扣商品信息")
            et_discount_input.setText("${rebateGoodsBean?.baseActivityInfo?.rebate}")
            btn!!.text="确定"
            when(rebateGoodsBean?.baseActivityInfo?.activityBusiness){
                "1" -> tv_work.text ="外卖"
                "2" -> tv_work.text="堂食"
                else -> tv_work.text="通用"
            }

            adapter?.setList(rebateGoodsBean?.baseActivityInfo?.goodsList)
            adapter?.notifyDataSetChanged()
            if ((rebateGoodsBean?.baseActivityInfo?.goodsList?.size ?: 0)>0){
                // The count label here reads "已选择N件商品", whereas the delete handler writes "N个商品".
                tv_product_num.text = "已选择${rebateGoodsBean?.baseActivityInfo?.goodsList?.size}件商品"
                ll_dividing_selected_product.visibility = View.VISIBLE
                tv_product_num.setTextColorEX(this, R.color.colorPrimary)
            }else{
                tv_product_num.text = "请选择"
                ll_dividing_selected_product.visibility = View.GONE
                tv_product_num.setTextColorEX(this, R.color.text_color_444444)
            }
            tv_start_time.apply {
                text=TimeManagerUtil.getMD(rebateGoodsBean?.baseActivityInfo?.startTime?.s2ms(),TimeManagerUtil.YYMMDD_HHMM) }
            tvStartTime=rebateGoodsBean?.baseActivityInfo?.startTime?.s2ms().toString()
            tv_end_time.apply {
                text=TimeManagerUtil.getMD(rebateGoodsBean?.baseActivityInfo?.endTime?.s2ms(),TimeManagerUtil.YYMMDD_HHMM) }
            tvEndTime=rebateGoodsBean?.baseActivityInfo?.endTime?.s2ms().toString()
            et_limited.setText("${rebateGoodsBean?.baseActivityInfo?.rebatePerLimit}")
            et_all.setText("${rebateGoodsBean?.baseActivityInfo?.rebateStock}")
        }else{
            btDelete.visibility=View.GONE
        }

    }

    /**
     * Stores the passed bean and requests full details by its top-level id. Those details are then
     * applied by getRebateActivityInfoV.
     */
    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("rebateGoodsBean")) {
            rebateGoodsBean=intent.getSerializableExtra("rebateGoodsBean") as CenterActivityBean
            presenter.getRebateActivityInfoP(this,"${rebateGoodsBean?.id}")
        }
    }

    override fun createPresenter(): MerchantPresenter {
        return MerchantPresenter()
    }


    /**
     * Refills the whole form from the server response. The discount is set before the goods list
     * is replaced, so afterTextChanged rewrites the old list and the new goods keep their own
     * rebate values.
     */
    override fun getRebateActivityInfoV(rebateGoodsBeans: RebateGoodsBean) {
        btDelete.visibility=View.VISIBLE
        nb_discount_product_add_title.modifyTitle("修改折扣商品信息")
        et_discount_input.setText("${rebateGoodsBeans.rebate}")
        btn!!.text="确定"
        when(rebateGoodsBeans.activity_business){
            "1" -> tv_work.text ="外卖"
            "2" -> tv_work.text="堂食"
            else -> tv_work.text="通用"
        }
        // Converts each server good into the adapter's item type. A null entry still adds an item,
        // with all fields left null.
        val bgoodsList=arrayListOf<CenterActivityBean.Goods>()
        val goodslist=rebateGoodsBeans.goods
        if (goodslist!=null){
            val size=goodslist.size
            for ( i in 0 until  size){
                val tBean= goodslist[i]
                val goods= CenterActivityBean.Goods()
                goods.goodsName= tBean?.goods_name
                goods.price = tBean?.price
                goods.goodsPath = tBean?.goods_path
                goods.goodsId = tBean?.goods_id
                goods.rebatePrice = tBean?.rebate
                bgoodsList.add(goods)
            }
        }

        adapter?.setList(bgoodsList)
        adapter?.notifyDataSetChanged()
        if ((rebateGoodsBeans.goods?.size ?: 0)>0){
            tv_product_num.text = "已选择${rebateGoodsBeans.goods?.size}件商品"
            ll_dividing_selected_product.visibility = View.VISIBLE
            tv_product_num.setTextColorEX(this, R.color.colorPrimary)
        }else{
            tv_product_num.text = "请选择"
            ll_dividing_selected_product.visibility = View.GONE
            tv_product_num.setTextColorEX(this, R.color.text_color_444444)
        }
        tv_start_time.apply {
            // The server times are second strings: toLong parses them and s2ms converts them to
            // milliseconds for display and for the stored tvStartTime and tvEndTime. A non-numeric
            // value makes toLong throw.
            text=TimeManagerUtil.getMD(rebateGoodsBeans.rebate_start_time?.toLong()?.s2ms(),TimeManagerUtil.YYMMDD_HHMM) }
        tv_end_time.apply {
            text=TimeManagerUtil.getMD(rebateGoodsBeans.rebate_end_time?.toLong()?.s2ms(),TimeManagerUtil.YYMMDD_HHMM)
        }
        tvStartTime=rebateGoodsBeans.rebate_start_time?.toLong()?.s2ms().toString()
        tvEndTime=rebateGoodsBeans.rebate_end_time?.toLong()?.s2ms().toString()
        et_limited.setText("${rebateGoodsBeans.rebate_per_limit}")
        et_all.setText("${rebateGoodsBeans.rebate_stock}")
    }
    /**
     * Shows a bottom-anchored picker with three business labels. It cannot be cancelled by back or
     * by an outside touch, so only the confirm text or the cancel icon closes it.
     */
    fun showChooseDialog() {
        val list = ArrayList<String>()
        list.add("外卖")
        list.add("堂食")
        list.add("通用")

        var checkStr = tv_work.text.toString()

        val dialog = Dialog(this, R.style.DialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_lable_choose)
        dialog.setCanceledOnTouchOutside(false)
        val sv = dialog.findViewById<MyPickerView>(R.id.pickersss)
        val tv_sure = dialog.findViewById<TextView>(R.id.tv_confirmation)
        val iv_cancel = dialog.findViewById<ImageView>(R.id.iv_cancel)
        dialog.findViewById<TextView>(R.id.pop_type_tv).text="选择适用业务"
        sv.setData(list)

        tv_sure.setOnClickListener {
            checkStr = list[sv.position]
            // Picking a label different from a non-empty current one clears the selected goods and
            // collapses the list, leaving the count label blank. The first choice, made over an
            // empty label, keeps any goods.
            if (!tv_work.text.isNullOrEmpty()){
                if(tv_work.text!=checkStr){
                    tv_product_num.text = ""
                    ll_dividing_selected_product.visibility = View.GONE
                    tv_display_status.text = "查看已选择的商品"
                    rv_selected_product.visibility = View.GONE
                    iv_discount_status.setImageDrawable(resources.getDrawable(R.drawable.order_open))
                    adapter?.data?.clear()
                }
            }

            tv_work.text=checkStr
            dialog.dismiss()
        }

        iv_cancel.setOnClickListener {
            dialog.dismiss()
        }

        val window = dialog.window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.main_menu_animStyle)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    /**
     * Edit success: shows a toast and closes. The overload taking del is the delete success path
     * and shows a different toast.
     */
    override fun saveRebateActivityV() {
        showToast("修改活动折扣成功")
        finish()
    }

    override fun saveRebateActivityV(del: String) {
        showToast("删除成功")
        finish()
    }

    /**
     * Create success: shows a toast and closes the screen.
     */
    override fun createRebateGoodsV() {
        showToast("创建折扣活动成功")
        finish()
    }
    /**
     * "1" means the picker result goes to the start time, and "2" means the end time. It is set by
     * the row click just before the picker opens.
     */
    private  var timeType="1"
    private lateinit var mTimerPicker: CustomDatePicker
    /**
     * Limits picking from now to one year ahead. 365*24*60*60 is the Int 31,536,000, and
     * multiplying by 1000L makes the result the Long 31,536,000,000, so the product does not
     * overflow Int.
     */
    private fun initTimerPicker() {
        val beginTime = DateFormatUtils.long2Str(System.currentTimeMillis(), true)
        var endTime = DateFormatUtils.long2Str(
            System.currentTimeMillis() + 365 * 24 * 60 * 60 * 1000L,
            true
        )
        mTimerPicker = CustomDatePicker(
            this,
            object : CustomDatePicker.Callback {
                override fun onTimeSelected(timestamp: Long) {
                    val time = DateFormatUtils.long2Str(timestamp, true)
                    // Turns the picked timestamp into text and back with the YYMMDD_HHMM pattern,
                    // so the stored millis match the minute-level value shown in the field.
                    val timeLong = TimeManagerUtil.stringToLong(time, TimeManagerUtil.YYMMDD_HHMM)
                    when (timeType) {
                        "1" -> {
                            // A start time is accepted only if it is not after an already-set end
                            // time. Equal times pass, and a later start is refused with a toast,
                            // leaving the old value.
                            if (!tvEndTime.isNullOrEmpty()){
                                if (timeLong<=tvEndTime!!.toLong()){
                                    tv_start_time.apply {
                                        text =
                                            DateFormatUtils.long2Str(
                                                timeLong,
                                                true
                                            )
                                    }
                                    tvStartTime=timeLong.toString()
                                }else{
                                    ToastUtil.Toast_ShortUtil(this@CreateDiscountActiveActivity,"结束时间不能小于开始时间")
                                }
                            }else{
                                tv_start_time.apply {
                                    text =
                                        DateFormatUtils.long2Str(
                                            timeLong,
                                            true
                                        )
                                }
                                tvStartTime=timeLong.toString()
                            }

                        }
                        "2" -> {
                            // The mirror check for the end time: it must not be before an
                            // already-set start. With no start set, any picked value is taken.
                            if (!tvStartTime.isNullOrEmpty()){
                                if (timeLong>=tvStartTime!!.toLong()){
                                    tv_end_time.apply {
                                        text =
                                            DateFormatUtils.long2Str(
                                                timeLong,
                                                true
                                            )
                                    }
                                    tvEndTime=timeLong.toString()
                                }else{
                                    ToastUtil.Toast_ShortUtil(this@CreateDiscountActiveActivity,"结束时间不能小于开始时间")
                                }
                            }else{
                                tv_end_time.apply {
                                    text =
                                        DateFormatUtils.long2Str(
                                            timeLong,
                                            true
                                        )
                                }
                                tvEndTime=timeLong.toString()
                            }

                        }
                    }

                }
            }, beginTime, endTime
        )

        mTimerPicker.setCancelable(true)
        mTimerPicker.setCanShowPreciseTime(true)
        mTimerPicker.setScrollLoop(true)
        mTimerPicker.setCanShowAnim(true)
    }

    /**
     * Handles the product chooser result. resultCode is not checked, and a missing or empty
     * "productList" extra leaves the current selection untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 10003) {
            val productList = data?.getStringExtra("productList")

            if (productList.isNullOrEmpty()) {
                return
            }
            // The chooser returns a JSON array of ProductBean. It replaces the whole selection
            // rather than appending to it, and null fields become "".
            val goodsList = JSON.parseArray(productList, ProductBean::class.java)

            val bgoodsList=arrayListOf<CenterActivityBean.Goods>()
            val size=goodsList.size
            for ( i in 0 until  size){
                val tBean= goodsList[i]
                val goods= CenterActivityBean.Goods()
                goods.goodsId = tBean?.goods_id?:""
                goods.goodsPath = tBean?.goods_path?:""
                goods.goodsName= tBean?.goods_name?:""
                goods.price = tBean?.price?:""
                // The price before the discount is applied comes from real_price. It is
                // overwritten with the discount text the next time the discount field changes.
                goods.rebatePrice = tBean?.real_price?:""
                bgoodsList.add(goods)
            }

            adapter?.setList(bgoodsList)
            adapter?.notifyDataSetChanged()
            if (goodsList.size > 0) {
                tv_product_num.text = "已选择${goodsList.size}件商品"
                ll_dividing_selected_product.visibility = View.VISIBLE
                tv_product_num.setTextColorEX(this, R.color.colorPrimary)
            } else {
                tv_product_num.text = "请选择"
                ll_dividing_selected_product.visibility = View.GONE
                tv_product_num.setTextColorEX(this, R.color.text_color_444444)
            }
        }

        // Reached for every other request code and for a 10003 result with goods. The early return
        // for an empty 10003 result skips this super call.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
