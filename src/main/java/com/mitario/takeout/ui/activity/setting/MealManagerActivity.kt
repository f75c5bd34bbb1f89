/*
 * Lets a shop configure in-store ordering: a seat fee, whether diners must give a head count,
 * which payment mode is allowed, and new tables. Each user action sends a request through
 * SettingPresenter, which calls back the matching method ending in V; most of these show a toast,
 * and several reload the screen through loadData. The head-count state is kept both in sitStatus
 * and in the cached shop info from ShopStorage, and both change only after the server confirms the
 * switch. When started with an "Estimate" extra, the bottom button submits that value and then
 * opens MainActivity instead of just going back.
 */
package com.mitario.takeout.ui.activity.setting

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.inputMoneyAllow0
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.torsavan.provider.been.http.ChangeMealsNumHttpBean
import com.torsavan.provider.been.http.MealHttpBean
import com.torsavan.provider.been.http.TableAddHttpBean
import com.torsavan.provider.been.http.UpdateOfflinePayHttpBean
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.MainActivity
import com.mitario.takeout.R
import com.mitario.takeout.been.PayTypeBean
import com.mitario.takeout.been.json.ShopInfoBean
import com.mitario.takeout.mvp.setting.SettingPresenter
import com.mitario.takeout.mvp.setting.SettingView
import com.mitario.takeout.ui.adapter.AdapterPayType
import com.mitario.takeout.ui.view.SoftKeyBoardListener
import com.mitario.takeout.ui.view.SpaceItemDecoration
import com.mitario.takeout.util.ShopStorage

import kotlinx.android.synthetic.main.activity_meal_manager.*

import org.jetbrains.anko.startActivity

@SuppressLint("NotifyDataSetChanged")
class MealManagerActivity : BaseMvpActivity<SettingView, SettingPresenter>(), SettingView {
    /**
     * Adapter for the three payment-mode tiles; it is created in initView, so it is null before
     * then and every use goes through ?.
     */
    var payAdapter: AdapterPayType? = null
    /**
     * Set only when the launching intent carries an "Estimate" extra; when it is non-null, the
     * bottom button switches to submit mode.
     */
    var estimate: Int? = null
    /**
     * Last confirmed head-count state; a checkbox click sends the opposite of this value, and
     * changeMealsNumberV flips it once the server succeeds.
     */
    var sitStatus: Boolean = false

    override fun initLayoutView(): Int {
        return R.layout.activity_meal_manager
    }

    /**
     * The button label and action depend on estimate, so initIntentData must run before this
     * method for submit mode to appear.
     */
    override fun initView() {
        if (estimate != null) {
            btCommon.text = "完成"
        } else {
            btCommon.text = "返回"
        }
        //输入限制方法
        et_meal_fee.inputMoneyAllow0(this)
        //帮助方法
        ivMealFeeHelp.setOnClickListener {
            DialogManagerUtils.getInstance().showTipContentOnePop(this@MealManagerActivity, "餐位费是对到店点餐用户额外收取的费用。开启餐位费，用户下单时需要填写就餐人数，并支付对应费用。关闭后，用户则不需要填写就餐人数，也不需要支付对应的费用", {}, "餐位费设置", "已知晓")
        }
        btCommon.setOnClickListener {
            if (estimate != null) {
                presenter.shopEstimateP(this, estimate!!)
            } else {
                onBackPressed()
            }

        }
        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(this, 3)
        rv_pay_type.layoutManager = layoutManager
        payAdapter = AdapterPayType()
        rv_pay_type.adapter = payAdapter
        rv_pay_type.addItemDecoration(SpaceItemDecoration(24))
        // The choice is single-select: every item is cleared, the tapped one is marked, and its id
        // ("1", "2" or "3" from getOfflinePayV) is sent. The list is not rolled back if the
        // request fails.
        payAdapter?.setOnItemClickListener { adapter, _, position ->
            val data: MutableList<PayTypeBean> = adapter.data as MutableList<PayTypeBean>
            for (item in data) {
                item.cs = false
            }
            data[position].cs = true
            payAdapter?.notifyDataSetChanged()
            presenter.updateOfflinePayP(this, UpdateOfflinePayHttpBean(data[position].id))
        }

        val softKeyBoardListener = SoftKeyBoardListener()
        softKeyBoardListener.SoftKeyBoardListener(this)
        softKeyBoardListener.setListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                // 软键盘显示
            }

            // The fee is saved when the keyboard closes, not on each keystroke. Values over 100
            // are capped: typing 150 shows a toast, rewrites the field to 100 and saves "100". An
            // empty field only shows a toast, and nothing is sent.
            override fun keyBoardHide(height: Int) {
                // 软键盘隐藏
                if (et_meal_fee.text.toString().trim().isNotEmpty()) {
                    if (et_meal_fee.text.toString().toFloat() > 100) {
                        showToast("餐位费不能超过100元")
                        et_meal_fee.setText("100")
                        presenter.setMealFeeP(this@MealManagerActivity, MealHttpBean(et_meal_fee.text.toString().trim()))
                    } else {
                        presenter.setMealFeeP(this@MealManagerActivity, MealHttpBean(et_meal_fee.text.toString().trim()))
                    }
                } else {
                    showToast("请输入餐位费")
                }
            }
        })
        //添加餐桌
        ll_table_add.setOnClickListener {
            // The dialog starts with empty text, and the entered string becomes the table name;
            // tableAddV reloads the data on success.
            DialogManagerUtils.getInstance().showEditSeatNum(this, "", { t ->
                presenter.tableAddP(this, TableAddHttpBean(name = t))
            }, true)
        }
        // 进入生成二维码页面
        tv_goto_qr_code.setOnClickListener {
            startActivity<InShopSitSettingActivity>()
        }
        // 开启关闭点餐人数
        cb_sit_controller.setOnClickListener {
            val sitBean = ChangeMealsNumHttpBean()
            if (sitStatus) {
                sitBean.status = "0"
            } else {
                sitBean.status = "1"
            }
            presenter.changeMealsNumberP(this, sitBean)
            cb_sit_controller.isEnabled = false
        }
        // Initial visibility comes from the cached shop info, so the screen draws before
        // getShopInfoV refreshes it. The fee is only prefilled when head count is on.
        if (ShopStorage.getShopInfo().meals_number_status == "1") {
            et_meal_fee.setText(ShopStorage.getShopInfo().meal_fee)
            sitController(true)
        } else {
            sitController(false)
        }
        loadData()
    }

    override fun createPresenter(): SettingPresenter {
        return SettingPresenter()
    }

    override fun initIntentData(intent: Intent) {
        // The hasExtra check keeps estimate null when the extra is absent. The default 1 is
        // returned only if the extra exists but is not an int.
        if (intent.hasExtra("Estimate")) {
            estimate = intent.getIntExtra("Estimate", 1)
        }
    }

    override fun tableAddV() {
        showToast("添加成功")
        loadData()
    }

    override fun onStop() {
        super.onStop()
        setting_mains.viewTreeObserver.removeOnGlobalLayoutListener { }

    }

    /**
     * Requests the table list, the payment mode and the shop info; each result comes back through
     * its own view callback, in no fixed order.
     */
    fun loadData() {
        presenter.tableListP(this, "1")
        presenter.getOfflinePayP(this)
        presenter.getShopInfoP(this)
    }

    override fun setMealFeeV() {
        showToast("保存成功")
        loadData()
    }

    /**
     * Builds the fixed three-option list, and the server's data string picks which option is
     * checked. For example, "2" checks only the offline tile, and any value other than "1", "2" or
     * "3" leaves all three unchecked.
     */
    override fun getOfflinePayV(responseBeen: ResponseBeen) {
        val list = mutableListOf<PayTypeBean>()
        val alineBean = PayTypeBean().apply {
            id = "1"
            payName = "在线支付"
            payIcon = R.drawable.icon_pay_wechat
            payIconNo = R.drawable.icon_pay_wechat_no
            payTips = "用户在线支付避免恶意下单"
            if (responseBeen.data == "1") {
                cs = true
            }
        }
        list.add(alineBean)
        val unAlineBean = PayTypeBean().apply {
            id = "2"
            payName = "线下支付"
            payIcon = R.drawable.icon_pay_cash
            payIconNo = R.drawable.icon_pay_cash_no
            payTips = "可以不支付直接下单商户线下收款"
            if (responseBeen.data == "2") {
                cs = true
            }
        }
        list.add(unAlineBean)
        val allBean = PayTypeBean().apply {
            id = "3"
            payName = "在线+线下"
            payIcon = R.drawable.icon_pay_all
            payIconNo = R.drawable.icon_pay_all_no
            payTips = "用户可自行选择支付方式"
            if (responseBeen.data == "3") {
                cs = true
            }
        }
        list.add(allBean)
        payAdapter?.setList(list)
        payAdapter?.notifyDataSetChanged()
    }

    override fun updateOfflinePayV() {
        showToast("切换成功")
    }

    /**
     * Stores the fresh shop info in ShopStorage first, then syncs the fee rows, sitStatus and the
     * checkbox from that cache.
     */
    override fun getShopInfoV(shopInfoBean: ShopInfoBean) {
        ShopStorage.loadShopInfo(shopInfoBean)
        if (ShopStorage.getShopInfo().meals_number_status == "1") {
            sitController(true)
            sitStatus = true
            cb_sit_controller.isChecked = true
        } else {
            sitController(false)
            sitStatus = false
            cb_sit_controller.isChecked = false
        }
    }

    /**
     * Flips the local state instead of reading it back, which relies on the request having asked
     * for the opposite of the old sitStatus. It also updates the cached status so later
     * ShopStorage reads agree.
     */
    override fun changeMealsNumberV() {
        cb_sit_controller.isEnabled = true
        sitStatus = !sitStatus
        if (sitStatus) {
            ShopStorage.getShopInfo().meals_number_status = "1"
            et_meal_fee.setText(ShopStorage.getShopInfo().meal_fee)
        } else {
            ShopStorage.getShopInfo().meals_number_status = "0"
        }
        sitController(sitStatus)
    }

    /**
     * Shows or hides the fee row, its label and its divider together.
     */
    fun sitController(visibility: Boolean) {
        if (visibility) {
            ll_sit_fee.visibility = View.VISIBLE
            tv_sit_fee.visibility = View.VISIBLE
            v_sit_dividing.visibility = View.VISIBLE
        } else {
            ll_sit_fee.visibility = View.GONE
            tv_sit_fee.visibility = View.GONE
            v_sit_dividing.visibility = View.GONE
        }
    }

    /**
     * Estimate values 4 and 5 show a toast; any other value skips the toast but still opens
     * MainActivity and closes this screen.
     */
    override fun shopEstimateV() {
        when (estimate) {
            4 -> {
                showToast("设置成功")
            }
            5 -> {
                showToast("设置成功")
            }
        }
        startActivity<MainActivity>()
        finish()
    }
}
