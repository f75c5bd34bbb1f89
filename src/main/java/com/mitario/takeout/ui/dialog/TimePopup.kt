/*
 * Shows a full-screen popup with two wheels, the first listing 00 to 23 and the second 00 to 59,
 * plus confirm and cancel buttons that both call the listener the caller passes in. The caller
 * tells the buttons apart by view id and then reads the chosen pair through getdata or timeLong. A
 * release above the pop_layout panel dismisses the popup.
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
 * 时分秒选择框
 */
class TimePopup(context: Activity, itemsOnClick: View.OnClickListener) : PopupWindow(context) {
    private val mMenuView: View
    private var sMinuteTime: WheelView<String>
    private var sSecondTime: WheelView<String>

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mMenuView = inflater.inflate(R.layout.popup_time, null)
        val btSubmit = mMenuView.findViewById<View>(R.id.btConfirm) as TextView
        val btCancel = mMenuView.findViewById<View>(R.id.btCancel) as TextView
        sMinuteTime = mMenuView.findViewById(R.id.sMinuteTime)
        sSecondTime = mMenuView.findViewById(R.id.sSecondTime)
        btSubmit.setOnClickListener(itemsOnClick)
        btCancel.setOnClickListener(itemsOnClick)
        val list1 = ArrayList<String>()
        val list2 = ArrayList<String>()
        // Values under 10 get a leading zero, so 7 becomes "07" and every entry has two
        // characters; toInt later reads "07" back as 7.
        for (i in 0..23) {
            if (i >= 10) {
                list1.add(i.toString())
            } else {
                list1.add("0$i")
            }
        }
        for (i in 0..59) {
            if (i >= 10) {
                list2.add(i.toString())
            } else {
                list2.add("0$i")
            }
        }
        sMinuteTime.data = list1
        sMinuteTime.selectedItemPosition = 0
        sMinuteTime.selectedItemTextColor = context.resources.getColor(R.color.text_color_333333)
        sSecondTime.data = list2
        sSecondTime.selectedItemTextColor = context.resources.getColor(R.color.text_color_333333)
        this.contentView = mMenuView
        // Both sizes fill the parent, so the transparent area around the panel belongs to
        // mMenuView and taps there reach the touch listener below.
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        this.isFocusable = true
        val dw = ColorDrawable(0x00000000)
        this.setBackgroundDrawable(dw)
        mMenuView.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // The top of pop_layout, in mMenuView's coordinates, marks the line above which a
                // release counts as an outside tap; returning true consumes every event either
                // way.
                val height = mMenuView.findViewById<View>(R.id.pop_layout)
                    .top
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
     * Returns a one-element list that joins the two selections with a colon, for example "08:30".
     */
    fun getdata(): List<String> {
        val list: MutableList<String> = ArrayList()
        list.add(sMinuteTime.selectedItemData.toString() + ":" + sSecondTime.selectedItemData)
        return list
    }

    val timeLong: String
        /**
         * 获取时分为秒数
         */
        get() {
            // The first wheel is multiplied by 60 and the second is added: "05" and "30" give 5 *
            // 60 + 30 = 330, returned as "330".
            var time = sMinuteTime.selectedItemData.toInt() * 60
            time += sSecondTime.selectedItemData.toInt()
            return time.toString()
        }
}
