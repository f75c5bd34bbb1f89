/*
 * Month picker dialog with a year wheel and a month wheel. Confirming joins the two selections and
 * passes them to onTime. The all button passes an empty string instead, and either choice closes
 * the dialog.
 */
package com.mitario.takeout.ui.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

import com.mitario.takeout.R
import com.zyyoona7.wheel.WheelView

import java.util.Calendar

/**
 * 订单查询月份：确定给出 "yyyy-MM"，"全部" 给出 ""（不按月份筛选）。
 */
class SelectorOrderTimeDialog(context: Context, private val onTime: (String) -> Unit) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_selector_order_time)
        val year = findViewById<WheelView<String>>(R.id.year)
        val month = findViewById<WheelView<String>>(R.id.mouth)
        val now = Calendar.getInstance()
        // One entry per year from 2020 through the current year, so the last entry is always the
        // current year.
        year.data = (2020..now.get(Calendar.YEAR)).map { it.toString() }
        year.selectedItemPosition = year.data.size - 1
        month.data = (1..12).map { String.format("%02d", it) }
        // Calendar.MONTH counts from 0, which matches the wheel index. March is 2, which selects
        // "03".
        month.selectedItemPosition = now.get(Calendar.MONTH)
        findViewById<View>(R.id.tv_all).setOnClickListener {
            onTime("")
            dismiss()
        }
        findViewById<View>(R.id.btConfirm).setOnClickListener {
            // For example, year "2021" and month "03" give "2021-03".
            onTime(year.selectedItemData + "-" + month.selectedItemData)
            dismiss()
        }
    }
}
