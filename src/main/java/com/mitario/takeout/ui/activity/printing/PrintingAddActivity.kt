/*
 * Lets the user add a new printer, or edit or delete an existing one, depending on whether the
 * launching intent carries a "printerItem". The flow runs as follows: initIntentData reads the
 * intent, then initView wires the inputs and the brand grid and asks the presenter for all printer
 * brands. queryAllPrinterBrandV then preselects a brand and, when editing, refills the inputs. The
 * submit button validates the inputs and sends either an add or an update request, while the
 * delete button sends a delete request. Three fields carry state between these steps: printerBean
 * selects the mode, curePrinter holds the chosen brand and printerWay decides which copy-count
 * field is read and written. The presenter reports back through the V callbacks, each of which
 * ends by closing the screen.
 */
package com.mitario.takeout.ui.activity.printing

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import client.xiudian_overseas.base.ext.butCanOnClickVisible
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import com.torsavan.provider.been.http.PrinterAddHttpBean
import com.torsavan.provider.been.http.PrinterDeleteHttpBean
import com.torsavan.provider.been.http.PrinterUpdateHttpBean
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.AllPrinterBrandBean
import com.mitario.takeout.been.json.PrinterBean
import com.mitario.takeout.mvp.printer.PrinterPresenter
import com.mitario.takeout.mvp.printer.PrinterView
import com.mitario.takeout.ui.adapter.AdapterAllPrinter

class PrintingAddActivity : BaseMvpActivity<PrinterView, PrinterPresenter>(), PrinterView {

    /**
     * Created in initView before the brand request is made; its items are AllPrinterBrandBean
     * entries whose cs flag marks the single selected brand.
     */
    var adapter: AdapterAllPrinter? = null

    /**
     * Non-null only in edit mode; it switches the button text, the submit branch, the delete
     * button's visibility, the brand preselection and whether the user-account row may appear.
     */
    var printerBean: PrinterBean? = null
    /**
     * A value of 1 routes the copy count to arrivalCoupletNumber on both save and restore, and any
     * other value uses coupletNumber; without the extra it stays 1.
     */
    var printerWay = 1
    /**
     * Stays null if the brand list is empty or, when editing, no brand code equals
     * printerBean.brand; requests then carry a null name and brand code, and the identification
     * code becomes mandatory.
     */
    var curePrinter: AllPrinterBrandBean? = null
    var printerVersion: String? = null

    override fun initLayoutView(): Int {
        return R.layout.activity_printing_add
    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("printerItem")) {
            //编辑打印机
            printerBean = intent.getSerializableExtra("printerItem") as PrinterBean
        }
        if (intent.hasExtra("printerWay")) {
            printerWay = intent.getIntExtra("printerWay", 1)
        }
    }

    override fun initView() {
        // The submit button starts disabled and gets its label from the mode.
        findViewById<TextView>(R.id.btCommon)?.isEnabled = false

        if (printerBean!=null){
            findViewById<TextView>(R.id.btCommon)?.text="确认修改"
        }else{
            findViewById<TextView>(R.id.btCommon)?.text="确认添加"
        }

        val textViewList = ArrayList<EditText>()
        textViewList.add(findViewById<EditText>(R.id.et_printer_sn))
        textViewList.add(findViewById<EditText>(R.id.et_choice_printer_v))
        textViewList.add(findViewById<EditText>(R.id.et_choice_printer_sn_2))
        // All three inputs register the same list and the same submit button.
        findViewById<EditText>(R.id.et_printer_sn).butCanOnClickVisible(textViewList, findViewById<TextView>(R.id.btCommon))
        findViewById<EditText>(R.id.et_choice_printer_v).butCanOnClickVisible(textViewList, findViewById<TextView>(R.id.btCommon))
        findViewById<EditText>(R.id.et_choice_printer_sn_2).butCanOnClickVisible(textViewList, findViewById<TextView>(R.id.btCommon))


        findViewById<TextView>(R.id.btCommon).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (null == printerBean) {
                    //添加
                    val sn = findViewById<EditText>(R.id.et_printer_sn).text.toString() ?: ""
                    if (sn.trim().isEmpty()) {
                        showToast("请输入SN码")
                        return
                    }
                    val arrivalCoupletNumber = findViewById<EditText>(R.id.et_choice_printer_v).text.toString() ?: ""

                    if (arrivalCoupletNumber.trim().isEmpty()) {
                        showToast("请输入打印联数")
                        return
                    }
                    // A non-numeric value gives null, and null != false is true, so it is rejected
                    // like any value above 5: "abc" and "7" are rejected, while "3" passes.
                    if (findViewById<EditText>(R.id.et_choice_printer_v).text.toString().trim().toIntOrNull()?.let { it > 5 } != false) {
                        showToast("打印张数最多设置5张")
                        return
                    }
                    //打印机识别码 品牌4以外需要填写
                    val terminalPassword = findViewById<EditText>(R.id.et_choice_printer_sn_2).text.toString() ?: ""
                    // The identification code may be blank only when the selected brand code is
                    // exactly "4"; a null curePrinter compares unequal, so the code is required.
                    if (terminalPassword.trim().isEmpty() && curePrinter?.brandCode != "4") {
                        showToast("请输入打印机识别码")
                        return
                    }


                    // The SN and identification code are sent trimmed, and the same input is read
                    // again below to fill the copy-count field matching printerWay.
                    val printerAddHttpBean = PrinterAddHttpBean(curePrinter?.name, curePrinter?.brandCode,
                        terminalCode = sn.trim(),
                        terminalPassword = terminalPassword.trim())

                    if (printerWay == 1) {
                        //到店打印
                        printerAddHttpBean?.arrivalCoupletNumber = findViewById<EditText>(R.id.et_choice_printer_v).text.toString()?.trim() ?: ""
                    } else {
                        //外卖打印
                        printerAddHttpBean?.coupletNumber = findViewById<EditText>(R.id.et_choice_printer_v).text.toString()?.trim() ?: ""
                    }

                    //是否有打印机用户名
                    if (curePrinter?.isHasUser == true) {
                        //有用户名
                        printerAddHttpBean?.printerUser = findViewById<EditText>(R.id.et_printer_user_account).text.toString()?.trim() ?: ""
                    }

                    // Only the add path sends printerUser; the account row is never shown in edit
                    // mode, so no user name is collected there.
                    presenter.addPrintingP(this@PrintingAddActivity, printerAddHttpBean)
                } else {
                    //修改
                    val sn = findViewById<EditText>(R.id.et_printer_sn).text.toString() ?: ""
                    if (sn.trim().isEmpty()) {
                        showToast("请输入SN码")
                        return
                    }
                    val arrivalCoupletNumber = findViewById<EditText>(R.id.et_choice_printer_v).text.toString() ?: ""

                    if (arrivalCoupletNumber.trim().isEmpty()) {
                        showToast("请输入打印联数")
                        return
                    }
                    if (findViewById<EditText>(R.id.et_choice_printer_v).text.toString().trim().toIntOrNull()?.let { it > 5 } != false) {
                        showToast("打印张数最多设置5张")
                        return
                    }
                    //打印机识别码 品牌4以外需要填写
                    val terminalPassword = findViewById<EditText>(R.id.et_choice_printer_sn_2).text.toString() ?: ""
                    if (terminalPassword.trim().isEmpty() && curePrinter?.brandCode != "4") {
                        showToast("请输入打印机识别码")
                        return
                    }

                    // The update request's second argument is always null here, and the
                    // user-account field is not read on this path.
                    val printerUpdateHttpBean = PrinterUpdateHttpBean(printerBean?.id, null, curePrinter?.name, curePrinter?.brandCode, sn.trim())
                    if (printerWay == 1) {
                        //到店打印
                        printerUpdateHttpBean.arrivalCoupletNumber = findViewById<EditText>(R.id.et_choice_printer_v).text.toString()?.trim() ?: ""
                    } else {
                        //外卖打印
                        printerUpdateHttpBean.coupletNumber = findViewById<EditText>(R.id.et_choice_printer_v).text.toString()?.trim() ?: ""
                    }
                    // For brand "4" terminalPassword is left unset on the update request, even if
                    // the hidden field still holds text restored from printerBean.
                    if (curePrinter?.brandCode != "4") {
                        printerUpdateHttpBean?.terminalPassword = findViewById<EditText>(R.id.et_choice_printer_sn_2).text.toString()?.trim() ?: ""
                    }
                    presenter.updatePrintingP(this@PrintingAddActivity, printerUpdateHttpBean)
                }
            }

        })
        findViewById<TextView>(R.id.btDeletePrinter).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The id is null in add mode, but this button is shown only in edit mode by
                // queryAllPrinterBrandV.
                presenter.deletePrintingP(this@PrintingAddActivity, PrinterDeleteHttpBean(printerBean?.id))
            }
        })
        //打印机图解
        findViewById<LinearLayout>(R.id.llPrinterTips).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                DialogManagerUtils.getInstance().showPrinterSchematic(this@PrintingAddActivity) {
                }
            }
        })

        // Both optional rows start hidden; the brand click handler and queryAllPrinterBrandV (add
        // mode) are the only places that can show the user-account row again.
        findViewById<LinearLayout>(R.id.ll_feiying_tip).visibility = View.GONE
        //页面初始化 隐藏打印机用户名
        findViewById<LinearLayout>(R.id.ll_printer_user_account).visibility = View.GONE

        // Brands are laid out three per row.
        val gridLayoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rv_add_printer).layoutManager = gridLayoutManager
        adapter = AdapterAllPrinter()
        findViewById<RecyclerView>(R.id.rv_add_printer).adapter = adapter

        // Single selection works by clearing cs on every item, setting it on the tapped one, and
        // then redrawing the whole list.
        adapter?.setOnItemClickListener { adapter, _, position ->
            adapter.data.forEach {
                if (it is AllPrinterBrandBean) {
                    it.cs = false
                }
            }

            (adapter.data[position] as AllPrinterBrandBean).cs = true
            curePrinter = (adapter.data[position] as AllPrinterBrandBean)
            //隐藏字段说明提示信息
            findViewById<LinearLayout>(R.id.ll_feiying_tip).visibility = View.GONE
            //按品牌显示或隐藏打印机用户名（仅添加时发送）
            findViewById<LinearLayout>(R.id.ll_printer_user_account).visibility = if (printerBean == null && curePrinter?.isHasUser == true) View.VISIBLE else View.GONE
            //sn 码还原
            findViewById<LinearLayout>(R.id.ll_printer_sn).visibility = View.VISIBLE
            //识别码还原
            findViewById<LinearLayout>(R.id.ll_printer_sn_2).visibility = View.VISIBLE
            // Both identification-code views are made visible again first, so switching away from
            // brand "4" restores them before the check below.
            findViewById<EditText>(R.id.et_choice_printer_sn_2).visibility = View.VISIBLE

            // Brand "4" hides the identification-code row and input; the submit checks skip that
            // field for the same brand code.
            if (curePrinter?.brandCode == "4") {
                //品牌4 不需要识别码
                findViewById<LinearLayout>(R.id.ll_printer_sn_2).visibility = View.GONE
                findViewById<EditText>(R.id.et_choice_printer_sn_2).visibility = View.GONE
            }

            // A full refresh is needed because the previously selected item's cs flag changed as
            // well as the tapped one.
            adapter.notifyDataSetChanged()
        }
        // The request is made last, after the adapter and the listeners exist, so the callback can
        // fill the list and the submit logic can read curePrinter.
        presenter.queryAllPrinterBrandP(this@PrintingAddActivity)
    }

    override fun createPresenter(): PrinterPresenter {
        return PrinterPresenter()
    }

    /**
     * Marks the preselected brand before handing the list to the adapter; edit mode also restores
     * the stored values into the inputs.
     */
    override fun queryAllPrinterBrandV(mutableList: MutableList<AllPrinterBrandBean>) {
        if (null != printerBean) {
            //编辑打印机
            findViewById<TextView>(R.id.btDeletePrinter).visibility = View.VISIBLE

            // If several brands share printerBean.brand, each gets cs set and curePrinter ends on
            // the last match.
            if (mutableList.size > 0) {
                mutableList.forEach {
                    //还原打印机 品牌
                    if (it.brandCode == printerBean?.brand) {
                        if (null != printerBean) {
                            curePrinter = it
                            it.cs = true

                            // Hides the identification-code views for brand "4", as the click
                            // handler does; they are otherwise left as laid out.
                            if (curePrinter?.brandCode == "4") {
                                //品牌4 不需要识别码
                                findViewById<LinearLayout>(R.id.ll_printer_sn_2).visibility = View.GONE
                                findViewById<EditText>(R.id.et_choice_printer_sn_2).visibility = View.GONE
                            }
                            // Only non-empty stored values overwrite the inputs, so a null or
                            // empty value leaves the field as it was.
                            printerBean?.let { result ->
                                //sn 码还原
                                if (!result.terminalCode.isNullOrEmpty()) {
                                    findViewById<EditText>(R.id.et_printer_sn).setText(result.terminalCode)
                                }
                                //识别码还原
                                if (!result.terminalPassword.isNullOrEmpty()) {
                                    findViewById<EditText>(R.id.et_choice_printer_sn_2).setText(result.terminalPassword)
                                }
                                //联数 还原
                                if (printerWay == 1) {
                                    // The stored copy count is read from the same field that
                                    // printerWay selects when saving, so one input serves both
                                    // modes.
                                    if (!result.arrivalCoupletNumber.isNullOrEmpty()) {
                                        findViewById<EditText>(R.id.et_choice_printer_v).setText(result.arrivalCoupletNumber)
                                    }
                                } else {
                                    if (!result.coupletNumber.isNullOrEmpty()) {
                                        findViewById<EditText>(R.id.et_choice_printer_v).setText(result.coupletNumber)
                                    }
                                }
                            }

                        }
                    }
                }
            }
        } else {
            //添加打印机
            findViewById<TextView>(R.id.btDeletePrinter).visibility = View.GONE

            // An empty list leaves curePrinter null and shows no brand as selected.
            if (mutableList.size > 0) {
                //默认选中第一个
                mutableList[0].cs = true
                curePrinter = mutableList[0]
                // In add mode the first brand's isHasUser decides the initial visibility of the
                // user-account row.
                findViewById<LinearLayout>(R.id.ll_printer_user_account).visibility = if (curePrinter?.isHasUser == true) View.VISIBLE else View.GONE
            }
        }

        // The list is handed to the adapter after the cs flags are set, so the preselection
        // appears on the first draw.
        adapter?.setList(mutableList)
        adapter?.notifyDataSetChanged()
    }


    /**
     * The screen closes whether saving succeeded or failed; only the message and the last argument
     * (3 or 1) differ.
     */
    override fun addPrintingV(isSuccess: Boolean) {
        if (isSuccess) {
            DialogManagerUtils.getInstance().showTipOneResultPop(this, "保存成功", {
                finish()
            }, 3)
        } else {
            DialogManagerUtils.getInstance().showTipOneResultPop(this, "保存失败", {
                finish()
            }, 1)
        }
    }

    /**
     * Shows the same toast as updatePrintingV and closes the screen.
     */
    override fun updateNumberV() {
        showToast("修改成功")
        finish()
    }

    override fun updatePrintingV() {
        showToast("修改成功")
        finish()
    }

    /**
     * Closes the screen after the toast, which returns the user to the previous screen.
     */
    override fun deletePrintingV() {
        showToast("删除成功")
        finish()

    }
}
