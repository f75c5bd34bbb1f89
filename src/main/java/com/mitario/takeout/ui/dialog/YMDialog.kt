/*
 * Shows a full-screen year and month picker built from two wheels, with confirm and cancel buttons
 * wired to the one listener the caller passes in. The caller tells the buttons apart by view id
 * and reads the choice with getdata. A release above the pop_layout panel closes it, in the same
 * way as TimePopup.
 */
package com.mitario.takeout.ui.dialog

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.mitario.takeout.R
import com.zyyoona7.wheel.WheelView

/**
 * 年月选择框
 */

class YMDialog(context: Activity, itemsOnClick: View.OnClickListener) : PopupWindow(context) {
    private val mMenuView: View
    private lateinit var year: WheelView<String>
    private lateinit var mouth: WheelView<String>

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mMenuView = inflater.inflate(R.layout.dialog_ym, null)
        val btSubmit = mMenuView.findViewById<View>(R.id.btConfirm) as TextView
        val btCancel = mMenuView.findViewById<View>(R.id.btCancel) as TextView
        year = mMenuView.findViewById(R.id.year)
        mouth = mMenuView.findViewById(R.id.mouth)
        btSubmit.setOnClickListener(itemsOnClick)
        btCancel.setOnClickListener(itemsOnClick)
        val list1 = ArrayList<String>()
        val list2 = ArrayList<String>()
        // Years run from 2020 through 2199 inclusive, which gives 180 entries.
        for (i in 2020..2199) {
            list1.add(i.toString())
        }
        for (i in 1..12) {
            if (i >= 10) {
                list2.add(i.toString())
            } else {
                // Months 1 to 9 get a leading zero, so the list runs from "01" to "12".
                list2.add("0$i")
            }
        }

        year.data = list1
        // Position 1 is the second entry, so the year wheel starts on 2021 rather than 2020.
        year.selectedItemPosition = 1
        year.selectedItemTextColor = context.resources.getColor(R.color.text_color_333333)
        mouth.data = list2
        mouth.selectedItemTextColor = context.resources.getColor(R.color.text_color_333333)
        this.contentView = mMenuView
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        this.isFocusable = true
        val dw = ColorDrawable(0x00000000)
        this.setBackgroundDrawable(dw)
        mMenuView.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val height = mMenuView.findViewById<View>(R.id.pop_layout)
                    .top
                val y = event.y.toInt()
                if (event.action == MotionEvent.ACTION_UP) {
                    // y is relative to mMenuView, so any release above the panel's top edge
                    // dismisses the popup, and a release on the panel does nothing.
                    if (y < height) {
                        dismiss()
                    }
                }
                return true
            }
        })
    }

    /**
     * Joins the year and month with a hyphen, for example "2021-03".
     */
    fun getdata(): String {
        return (year.selectedItemData).toString() + '-' + mouth.selectedItemData
    }


}
