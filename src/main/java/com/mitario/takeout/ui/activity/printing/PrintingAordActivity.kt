/*
 * Edits or deletes one printer that arrives as the serializable "printerItem" extra. initView
 * fills the couplet number field and the terminal code label from it. The save button sends an
 * update, and the delete button sends a delete only after the user confirms. The presenter answers
 * through updatePrintingV or deletePrintingV, each of which shows a toast and closes the screen.
 */
package com.mitario.takeout.ui.activity.printing

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.ToastUtil

import com.torsavan.provider.been.http.PrinterDeleteHttpBean
import com.torsavan.provider.been.http.PrinterUpdateHttpBean
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.PrinterBean
import com.mitario.takeout.mvp.printer.PrinterPresenter
import com.mitario.takeout.mvp.printer.PrinterView

/**
 * 从打印机列表点击打印机 进入的编辑页
 */
class PrintingAordActivity : BaseMvpActivity<PrinterView, PrinterPresenter>(),
    PrinterView {
    /**
     * Set in initView's precondition step initIntentData and read with safe calls afterwards.
     */
    var printerItem: PrinterBean? = null
    var btnConmit: Button? = null
    var btnDelete: Button? = null

    override fun initView() {

        findViewById<EditText>(R.id.et_printer_num).setText(printerItem?.coupletNumber)

        btnConmit = findViewById(R.id.FunctionalButton)
        btnConmit?.text = "提交保存"
        btnDelete = findViewById(R.id.btCommonEmpty)
        btnDelete?.text = "删除"


        findViewById<TextView>(R.id.printer_sn).text = printerItem?.terminalCode


        btnConmit?.setOnClickListener {
            var id = printerItem?.id
            // The trimmed text is sent as entered, and every update field except the id and the
            // couplet number is null.
            var couplet_number = findViewById<EditText>(R.id.et_printer_num).text.toString().trim()
            presenter.updatePrintingP(
                this,
                PrinterUpdateHttpBean(id, null, null, null, null, null, couplet_number, null)
            )

        }

        btnDelete?.setOnClickListener {
            // The second lambda is empty, so cancelling only closes the dialog.
            DialogManagerUtils.getInstance().showTipResultPop(this, "请确认要删除打印机吗？", {

                presenter.deletePrintingP(
                    this,
                    PrinterDeleteHttpBean(printerItem?.id)
                )
            }, {

            })

        }


    }

    override fun initIntentData(intent: Intent) {
        // Requires the extra, since the non-null cast throws when it is missing or of another
        // type.
        printerItem = intent.getSerializableExtra("printerItem") as PrinterBean

    }

    override fun updatePrintingV() {
        ToastUtil.Toast_ShortUtil(this, "修改成功")
        // Closes the editor only after the presenter reports success.
        finish()
    }

    override fun deletePrintingV() {
        ToastUtil.Toast_ShortUtil(this, "删除成功")
        finish()
    }


    override fun createPresenter() = PrinterPresenter()

    override fun initLayoutView() = R.layout.activity_printing_aord
}
