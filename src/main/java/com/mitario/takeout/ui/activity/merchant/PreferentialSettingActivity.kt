/*
 * Lets a merchant build a promotion rule in one of two modes and hands it back to the calling
 * screen as a JSON string. The current mode lives in activityType. In mode "1" a RecyclerView
 * backed by AdapterStep holds editable step rows: the navigation bar's right button adds rows and
 * each row's close icon removes its row. In mode "2" the list and the add button are hidden, and
 * two EditTexts are read into a single RuleBean. A bottom popup changes the mode, but only its
 * confirm button swaps the visible views and clears the rows. On submit the input is validated,
 * and activityType plus the serialized rules go back through setResult before the activity
 * finishes.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.xiudian_overseas.base.ext.inputMoney
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.util.ToastUtil
import client.xiudian_overseas.base.widget.NavigationBarView

import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.http.RuleBean
import com.mitario.takeout.R
import com.mitario.takeout.ui.adapter.AdapterStep
import com.mitario.takeout.ui.dialog.ActivityTypeChoicePopup

class PreferentialSettingActivity : BaseActivity() {
    /**
     * 1.阶梯 2.打折
     */
    var activityType: String? = "1"
    /**
     * Created on the first tap of the type row and reused afterwards, so its click and dismiss
     * listeners are attached only once.
     */
    var atcPopwin: ActivityTypeChoicePopup? = null
    /**
     * Its data list is changed in place by add, remove and clear, and it is serialized directly on
     * submit, so every row on screen is what gets returned.
     */
    var adapter: AdapterStep? = null
    var btn: Button? = null
    override fun initIntentData(intent: Intent) {
    }

    override fun initView() {
        //键盘弹出时平移窗口
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val etPreferentialPriceValue = findViewById<EditText>(R.id.et_preferential_price_value)
        etPreferentialPriceValue.inputMoney(this)
        val rvPreferential = findViewById<RecyclerView>(R.id.rv_preferential)
        // The screen starts in the step layout, which matches the default activityType "1". The
        // dismiss listener below works out the mode from this list's visibility, so the two must
        // stay consistent.
        rvPreferential.visibility = View.VISIBLE
        val clPreferentialLoop = findViewById<LinearLayout>(R.id.cl_preferential_loop)
        clPreferentialLoop.visibility = View.GONE
        findViewById<NavigationBarView>(R.id.nb_preferential_setting).visibleRight(true)
        val tvActiveTypeName = findViewById<TextView>(R.id.tv_active_type_name)
        tvActiveTypeName.text = "阶梯满减"

        btn = findViewById(R.id.btn)
        btn?.text = "提交保存"
        btn?.setOnClickListener {
            if (activityType == "1") {//满减
                // A null or empty row list blocks submission. The size check after it adds nothing
                // beyond the empty check.
                if (adapter?.data.isNullOrEmpty() || (adapter?.data?.size!! < 0)) {
                    ToastUtil.Toast_ShortUtil(this, "请添加阶梯")
                    return@setOnClickListener
                }
                if (adapter != null) {
                    // Every row needs both num and amount. A row added from the nav button has
                    // only its type set, so it fails this check until both fields are filled in.
                    for (item in adapter!!.data) {
                        if (item.num.isNullOrEmpty() || item.amount.isNullOrEmpty()) {
                            ToastUtil.Toast_ShortUtil(this, "请完善信息")
                            return@setOnClickListener
                        }
                    }
                }
                val intent = Intent()
                intent.putExtra("activityType", activityType)
                // The whole row list is serialized with fastjson, each row's type "1" included.
                // For example, two rows become a JSON array of two objects.
                intent.putExtra("rule", JSON.toJSONString(adapter?.data))
                // Both modes use the same result code, so the caller tells them apart by the
                // activityType extra.
                setResult(10001, intent)
                finish()
            } else {//打折
                val etPreferentialStartNum2 =
                    findViewById<EditText>(R.id.et_preferential_start_num_2)
                if (etPreferentialStartNum2.text.toString().trim().isEmpty()) {
                    ToastUtil.Toast_ShortUtil(this, "请输入件数")
                    return@setOnClickListener
                }
                val etPreferentialPriceValue =
                    findViewById<EditText>(R.id.et_preferential_price_value)
                if (etPreferentialPriceValue.text.toString().trim().isEmpty()) {
                    ToastUtil.Toast_ShortUtil(this, "请输入折扣金额")
                    return@setOnClickListener
                }
                // Discount mode always returns a one-element list with type "2". That gives the
                // rule extra the same array shape it has in step mode.
                val resultData: MutableList<RuleBean> = ArrayList()
                val resultDataChild = RuleBean()
                resultDataChild.num =
                    findViewById<EditText>(R.id.et_preferential_start_num_2).text.toString().trim()
                resultDataChild.amount =
                    findViewById<EditText>(R.id.et_preferential_price_value).text.toString().trim()
                resultDataChild.type = "2"
                resultData.add(resultDataChild)
                val intent = Intent()
                intent.putExtra("activityType", activityType)
                intent.putExtra("rule", JSON.toJSONString(resultData))
                setResult(10001, intent)
                finish()
            }
        }
        adapter = AdapterStep()
        findViewById<RecyclerView>(R.id.rv_preferential).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_preferential).adapter = adapter
        // Registering the close icon id here is what makes the child click listener below fire for
        // it.
        adapter?.addChildClickViewIds(R.id.iv_adapter_preferential_close)
        // The lambda's adapter parameter shadows the field and refers to the adapter that was
        // clicked. The position is the index of the row to delete.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_adapter_preferential_close) {
                adapter.data?.removeAt(position)
                // A full refresh after a removal makes every row after it rebind at its shifted
                // position.
                adapter.notifyDataSetChanged()
            }
        }

        findViewById<NavigationBarView>(R.id.nb_preferential_setting).setINavRightOnClick {
            // Both branches end with one more blank type-1 row. When rows exist, the existing list
            // is appended to in place; when it is empty, a fresh one-element list replaces it. For
            // example, 2 rows become 3.
            val itemSize = adapter?.data?.size ?: 0
            if (itemSize > 0) {
                val data = adapter?.data
                val resultDataChild = RuleBean()
                resultDataChild.type = "1"
                data?.add(resultDataChild)
                adapter?.setList(data as MutableList<RuleBean>)
            } else {
                val resultData: MutableList<RuleBean> = ArrayList()
                val resultDataChild = RuleBean()
                resultDataChild.type = "1"
                resultData.add(resultDataChild)
                adapter?.setList(resultData)
            }
            adapter!!.notifyDataSetChanged()
        }
        findViewById<LinearLayout>(R.id.ll_preferential_type).setOnClickListener {
            if (atcPopwin == null) {

                atcPopwin = ActivityTypeChoicePopup(this, View.OnClickListener {
                    when (it.id) {
                        R.id.tv_activity_step -> {//阶梯
                            activityType = "1"
                            // Tapping a choice only records the pick and updates the popup's
                            // highlighted option. The screen itself changes only on confirm.
                            atcPopwin?.setChoiceType(activityType!!, this)
                        }
                        R.id.tv_activity_floor -> {//打折
                            activityType = "2"
                            atcPopwin?.setChoiceType(activityType!!, this)
                        }
                        R.id.tv_cancel -> {
                            atcPopwin?.dismiss()
                        }
                        R.id.tv_confirm -> {
                            if (activityType == "1") {
                                val rvPreferential =
                                    findViewById<RecyclerView>(R.id.rv_preferential)
                                rvPreferential.visibility = View.VISIBLE
                                val clPreferentialLoop =
                                    findViewById<LinearLayout>(R.id.cl_preferential_loop)
                                clPreferentialLoop.visibility = View.GONE
                                findViewById<NavigationBarView>(R.id.nb_preferential_setting).visibleRight(
                                    true
                                )
                                val tvActiveTypeName =
                                    findViewById<TextView>(R.id.tv_active_type_name)
                                tvActiveTypeName.text = "阶梯满减"
                                // Confirming always throws away the step rows, even when the step
                                // mode is confirmed again. The discount EditTexts are not cleared.
                                adapter?.data?.clear()
                                adapter?.notifyDataSetChanged()
                                // Dismiss runs after the visibility changes above, so the dismiss
                                // listener reads the new layout and keeps the confirmed mode.
                                atcPopwin?.dismiss()
                            } else {
                                val rvPreferential =
                                    findViewById<RecyclerView>(R.id.rv_preferential)
                                rvPreferential.visibility = View.GONE
                                val clPreferentialLoop =
                                    findViewById<LinearLayout>(R.id.cl_preferential_loop)
                                clPreferentialLoop.visibility = View.VISIBLE
                                findViewById<NavigationBarView>(R.id.nb_preferential_setting).visibleRight(
                                    false
                                )
                                val tvActiveTypeName =
                                    findViewById<TextView>(R.id.tv_active_type_name)
                                tvActiveTypeName.text = "循环递减"
                                adapter?.data?.clear()
                                adapter?.notifyDataSetChanged()
                                atcPopwin?.dismiss()
                            }
                        }
                    }
                })
                // However the popup closes, an unconfirmed pick falls back to the mode on screen.
                atcPopwin?.setOnDismissListener {
                    // A visible list means "1" and a hidden list means "2". For example, picking
                    // the discount option and then cancelling leaves the list visible, so
                    // activityType goes back to "1" and the popup's highlight is reset to match.
                    activityType = if (findViewById<RecyclerView>(R.id.rv_preferential).visibility == View.VISIBLE) "1" else "2"
                    atcPopwin?.setChoiceType(activityType!!, this)
                }
                // The popup is anchored to the bottom centre of the root layout with no offset.
                atcPopwin!!.showAtLocation(
                    findViewById<ConstraintLayout>(R.id.cl_preferential_main),
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                    0,
                    0
                )
            } else if (!atcPopwin!!.isShowing) {
                // Later taps reuse the same popup and show it only when it is not already showing.
                atcPopwin!!.showAtLocation(
                    findViewById<ConstraintLayout>(R.id.cl_preferential_main),
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                    0,
                    0
                )
            }
        }

    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    override fun initLayoutView(): Int {
        // Returns the layout resource whose ids the lookups in initView resolve against.
        return R.layout.activity_preferential_settings
    }
}
