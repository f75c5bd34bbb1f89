/*
 * Full-screen popup with three linked wheels for year, month and day; getdata builds a date string
 * from them once the caller's listener handles the confirm or close tap. The year wheel spans 2000
 * to 2099 and starts on 2020, and the month and day wheels hold zero-padded strings. Whenever the
 * year or month wheel moves, the day wheel is rebuilt through getDayList so it offers only days
 * that exist in that month, with the year wheel deciding February. Tapping above pop_layout
 * dismisses the popup.
 */
package com.mitario.takeout.ui.dialog

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.mitario.takeout.R
import com.zyyoona7.wheel.WheelView

/**
 * 弹窗 选择有效期
 */
class ChoiceRefectTimePopup(context: Activity, str: String, itemsOnClick: View.OnClickListener) :
    PopupWindow(context) {

    private var timeStatus = 1

    /**
     * These lists are filled once in init. dayList keeps all 31 days, and getDayList builds
     * filtered copies without changing it.
     */
    val yearList = ArrayList<String>()
    val mouthList = ArrayList<String>()
    val dayList = ArrayList<String>()

    private val mMenuView: View

    private lateinit var tvTimeStatus: TextView
    private lateinit var yTime: WheelView<String>
    private lateinit var mTime: WheelView<String>
    private lateinit var dTime: WheelView<String>

    init {

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mMenuView = inflater.inflate(R.layout.popup_choice_effect_time, null)

        val btnConfirm = mMenuView.findViewById<View>(R.id.btConfirm) as TextView
        val btnClose = mMenuView.findViewById<View>(R.id.ivTimeChoice) as ImageView
        val tvChoiceTimeTitle = mMenuView.findViewById<View>(R.id.tvChoiceTimeTitle) as TextView

        tvTimeStatus = mMenuView.findViewById<View>(R.id.tvTimeStatus) as TextView

        yTime = mMenuView.findViewById<View>(R.id.yTime) as WheelView<String>
        mTime = mMenuView.findViewById<View>(R.id.mTime) as WheelView<String>
        dTime = mMenuView.findViewById<View>(R.id.dTime) as WheelView<String>
        btnConfirm.setOnClickListener(itemsOnClick)
        btnClose.setOnClickListener(itemsOnClick)

        // until excludes 2100, giving 100 years, with index 0 holding "2000".
        for (i in 2000 until 2100) {
            yearList.add(i.toString())
        }
        // Single digits get a leading zero, so 5 becomes "05" and every month and day part in
        // getdata has two characters.
        for (i in 1..12) {
            if (i >= 10) {
                mouthList.add(i.toString())
            } else {
                mouthList.add("0$i")
            }
        }
        for (i in 1..31) {
            if (i >= 10) {
                dayList.add(i.toString())
            } else {
                dayList.add("0$i")
            }
        }
        yTime.setData(yearList)
        // Index 20 in a list starting at 2000 selects "2020".
        yTime.setSelectedItemPosition(20)
        yTime.setSelectedItemTextColor(context.resources.getColor(R.color.text_color_333333))
        // Refresh the day wheel when the year changes, so February matches the selected year
        yTime.setOnItemSelectedListener(object : WheelView.OnItemSelectedListener<String> {
            override fun onItemSelected(wheelView: WheelView<String>, data: String?, position: Int) {
                // The month wheel's index is 0-based, so +1 turns it into a month number. Without
                // this refresh, choosing a new year would leave February with the old year's
                // length.
                dTime.setData(getDayList(mTime.selectedItemPosition + 1))
            }
        })
        mTime.setData(mouthList)
        mTime.setSelectedItemTextColor(context.resources.getColor(R.color.text_color_333333))
        // Refresh the day wheel to match the selected month
        mTime.setOnItemSelectedListener(object : WheelView.OnItemSelectedListener<String> {
            override fun onItemSelected(wheelView: WheelView<String>, data: String?, position: Int) {
                // Position 0 maps to January. Picking index 1 gives February with 28 or 29 days,
                // depending on the year wheel.
                dTime.setData(getDayList(position + 1))
                dTime.refreshDrawableState()
            }

        })
        // Starts from month 1's 31 days, before any month selection fires.
        dTime.setData(getDayList(1))
        dTime.setSelectedItemTextColor(context.resources.getColor(R.color.text_color_333333))
        tvChoiceTimeTitle.text = "选择" + str + "有效期"

        tvTimeStatus.text = "长期有效"
        contentView = mMenuView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0x00000000))

        mMenuView.setOnTouchListener { v, event ->
            val height: Int = mMenuView.findViewById<View>(R.id.pop_layout).top
            val y: Int = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss()
                }
            }
            true
        }

    }

    fun getdata(): String {
        // Joins the three wheel values with dashes, so "2024", "02" and "29" give "2024-02-29".
        return yTime.selectedItemData + "-" + mTime.selectedItemData + "-" + dTime.selectedItemData
    }

    /**
     * m is a month number from 1 to 12; any other value gives an empty list. Months 1, 3, 5, 7, 8,
     * 10 and 12 keep all 31 entries, and 4, 6, 9 and 11 drop "31". February always drops "30" and
     * "31", and also "29" unless the selected year is a leap year.
     */
    private fun getDayList(m: Int): List<String> {
        val list: MutableList<String> = ArrayList()
        when (m) {
            1, 3, 5, 7, 8, 10, 12 -> for (s in dayList) {
                list.add(s)
            }
            2 -> {
                // A missing or non-numeric year becomes 0, which passes the leap test (0 % 400 ==
                // 0), so February then keeps day 29.
                val y = yTime.selectedItemData?.toIntOrNull() ?: 0
                for (s in dayList) {
                    // Gregorian rule: 2000 is a leap year because it divides by 400, 2024 is a
                    // leap year, and 2023 is not.
                    if (y % 4 == 0 && (y % 100 != 0 || y % 400 == 0)) {
                        if (!("30" == s || "31" == s)) list.add(s)
                    } else {
                        if (!("29" == s || "30" == s || "31" == s)) list.add(s)
                    }
                }
            }
            4, 6, 9, 11 -> {
                for (s in dayList) {
                    if ("31" != s) list.add(s)
                }
            }
        }
        return list
    }

}
