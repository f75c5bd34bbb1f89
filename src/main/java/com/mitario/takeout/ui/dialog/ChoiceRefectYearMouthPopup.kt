/*
 * Full-screen popup with a year wheel and a month wheel; getdata and getdataYM combine their
 * values after the caller's listener handles the confirm or close tap. Year entries run from 2021
 * to the year TimeManagerUtil reports and carry the "年" suffix. Months are zero-padded and carry
 * the "月" suffix. The year wheel starts on its last, most recent entry, and tapping above
 * pop_layout dismisses the popup.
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
import client.xiudian_overseas.base.util.TimeManagerUtil
import com.mitario.takeout.R
import com.zyyoona7.wheel.WheelView

/**
 * 弹窗 选择年月
 */
class ChoiceRefectYearMouthPopup(context: Activity, str: String, itemsOnClick: View.OnClickListener
) : PopupWindow(context) {

    private var timeStatus = 1

    val yearList = ArrayList<String>()
    val mouthList = ArrayList<String>()

    private val mMenuView: View

    private lateinit var yTime: WheelView<String>
    private lateinit var mTime: WheelView<String>

    init {

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mMenuView = inflater.inflate(R.layout.popup_choice_refect_year_mouth, null)

        val btnConfirm = mMenuView.findViewById<View>(R.id.btConfirm) as TextView
        val btnClose = mMenuView.findViewById<View>(R.id.ivTimeChoice) as ImageView
        val tvChoiceTimeTitle = mMenuView.findViewById<View>(R.id.tvChoiceTimeTitle) as TextView

        yTime = mMenuView.findViewById<View>(R.id.yTime) as WheelView<String>
        mTime = mMenuView.findViewById<View>(R.id.mTime) as WheelView<String>
        btnConfirm.setOnClickListener(itemsOnClick)
        btnClose.setOnClickListener(itemsOnClick)
        // Years from 2021 up to and including the current year
        for (i in 2021 until TimeManagerUtil.getYear()+1) {
            // With a current year of 2023 this yields "2021年", "2022年" and "2023年". A year before
            // 2021 leaves the list empty.
            yearList.add(i.toString()+"年")
        }
        for (i in 1..12) {
            if (i >= 10) {
                mouthList.add(i.toString()+"月")
            } else {
                mouthList.add("0$i"+"月")
            }
        }
        yTime.setData(yearList)

        // The last index is the current year, for example index 2 for the three-entry list above.
        yTime.setSelectedItemPosition(yearList.size - 1)
        yTime.setSelectedItemTextColor(context.resources.getColor(R.color.text_color_333333))
        mTime.setData(mouthList)
        mTime.setSelectedItemTextColor(context.resources.getColor(R.color.text_color_333333))
        // The listener is empty, so changing the month updates no other view.
        mTime.setOnItemSelectedListener(object : WheelView.OnItemSelectedListener<String> {
            override fun onItemSelected(wheelView: WheelView<String>, data: String?, position: Int) {
            }

        })
        tvChoiceTimeTitle.text = str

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
        // The suffixes stay in place, so year "2023年" and month "05月" give "2023年-05月".
        return yTime.selectedItemData + "-" + mTime.selectedItemData
    }

    fun getdataYM(): String {
        // With no separator, the same picks give "2023年05月".
        return yTime.selectedItemData + mTime.selectedItemData
    }

}
