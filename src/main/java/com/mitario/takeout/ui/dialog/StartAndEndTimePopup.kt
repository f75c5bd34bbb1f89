/*
 * A full-screen popup with four wheels that pick a start pair and an end pair: a first wheel
 * holding 00–23 and a second holding 00–59. Confirm and ivTimeChoice only forward to the caller's
 * listener. The caller then reads the selection through getdata as "a:b" strings, or through
 * getStartTimeLong and getEndTimeLong as first*60+second. The background is fully transparent, so
 * nothing behind the popup is dimmed.
 */
package com.mitario.takeout.ui.dialog

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.mitario.takeout.R
import com.zyyoona7.wheel.WheelView

class StartAndEndTimePopup(context: Activity, itemsOnClick: View.OnClickListener) : PopupWindow(context) {

    private val mMenuView: View
    private val sMinuteTime: WheelView<String>
    private val sSecondTime: WheelView<String>
    private val eMinuteTime: WheelView<String>
    private val eSecondTime: WheelView<String>

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mMenuView = inflater.inflate(R.layout.popup_start_and_end_time, null)
        val btConfirm = mMenuView.findViewById<TextView>(R.id.btConfirm)
        val ivTimeChoice = mMenuView.findViewById<ImageView>(R.id.ivTimeChoice)
        // The findViewById type parameter must match WheelView<String>, because setData receives
        // String lists below.
        sMinuteTime = mMenuView.findViewById<WheelView<String>>(R.id.sMinuteTime)
        sSecondTime = mMenuView.findViewById<WheelView<String>>(R.id.sSecondTime)
        eMinuteTime = mMenuView.findViewById<WheelView<String>>(R.id.eMinuteTime)
        eSecondTime = mMenuView.findViewById<WheelView<String>>(R.id.eSecondTime)

        btConfirm.setOnClickListener(itemsOnClick)
        ivTimeChoice.setOnClickListener(itemsOnClick)

        val listMinute = java.util.ArrayList<String>()
        val listSecond = java.util.ArrayList<String>()

        // Builds zero-padded two-digit labels, so 7 becomes "07" and 15 becomes "15". These labels
        // are what the getters later parse.
        for (i in 0..23) {
            if (i >= 10) {
                listMinute.add(i.toString())
            } else {
                listMinute.add("0$i")
            }
        }

        // 0..59 gives 60 labels for the second wheel of each pair.
        for (i in 0..59) {
            if (i >= 10) {
                listSecond.add(i.toString())
            } else {
                listSecond.add("0$i")
            }
        }
        // Only the first wheel of each pair is set to index 0 here. The second wheels keep
        // WheelView's default selection.
        sMinuteTime.setData(listMinute)
        sMinuteTime.selectedItemPosition = 0
        sMinuteTime.selectedItemTextColor = context.resources.getColor(R.color.text_color_333333)
        sSecondTime.setData(listSecond)
        sSecondTime.selectedItemTextColor = context.resources.getColor(R.color.text_color_333333)
        eMinuteTime.setData(listMinute)
        eMinuteTime.selectedItemPosition = 0
        eMinuteTime.selectedItemTextColor = context.resources.getColor(R.color.text_color_333333)
        eSecondTime.setData(listSecond)
        eSecondTime.selectedItemTextColor = context.resources.getColor(R.color.text_color_333333)

        this.contentView = mMenuView
        this.width = LinearLayout.LayoutParams.MATCH_PARENT
        this.height = LinearLayout.LayoutParams.MATCH_PARENT
        this.isFocusable = true
        // 0x00000000 has zero alpha, so the area outside pop_layout stays see-through while still
        // catching touches.
        this.setBackgroundDrawable(ColorDrawable(0x00000000))
        mMenuView.setOnTouchListener(object : View.OnTouchListener {

            override fun onTouch(v: View, event: MotionEvent): Boolean {

                // A release above pop_layout's top dismisses, using the same rule as the other
                // popups in this package.
                val height = mMenuView.findViewById<View>(R.id.pop_layout).top
                val y = event.y.toInt()
                if (event.action == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss()
                    }
                }
                return true
            }
        })

    }

    /**
     * 条件 分 秒 、分 秒
     */
    fun getdata(): List<String> {
        // Produces two entries, start then end. For example, wheels at "08","15" and "17","45"
        // give ["08:15", "17:45"].
        var mList = java.util.ArrayList<String>()
        mList.add(sMinuteTime?.selectedItemData.toString() + ":" + sSecondTime!!.selectedItemData.toString())
        mList.add(eMinuteTime?.selectedItemData.toString() + ":" + eSecondTime!!.selectedItemData.toString())
        return mList
    }

    /**
     * 获取开始时间的秒数
     */
    fun getStartTimeLong(): String {
        // parseInt accepts the leading zero. For example, "02" and "30" give 2*60+30 = 150,
        // returned as the String "150".
        return (Integer.parseInt(sMinuteTime?.selectedItemData.toString()) * 60 + Integer.parseInt(
            sSecondTime!!.selectedItemData.toString()
        )).toString()
    }

    /**
     * 获取结束时间的秒数
     */
    fun getEndTimeLong(): String {
        // Uses the same formula with the end wheels. The value is not compared with the start
        // value.
        return (Integer.parseInt(eMinuteTime?.selectedItemData.toString()) * 60 + Integer.parseInt(
            eSecondTime!!.selectedItemData.toString()
        )).toString()
    }

}
