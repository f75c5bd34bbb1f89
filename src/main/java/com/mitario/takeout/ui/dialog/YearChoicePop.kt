/*
 * Shows a popup that lists years as tappable rows and passes the tapped year to the choiceTime
 * callback as a string. No rows exist until choiceCureYear builds them, and that call also decides
 * which row is highlighted. A tap on a row does not dismiss the popup; only a release above
 * pop_layout does.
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
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.util.TimeManagerUtil
import com.mitario.takeout.R

/**
 * 年份选择框
 */
class YearChoicePop constructor(var context: Activity, var choiceTime: ((time:String) -> Unit)) : PopupWindow(context) {
    private val mMenuView: View
    private val llYearChoice:LinearLayout

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mMenuView = inflater.inflate(R.layout.popwin_year_choice, null)
        llYearChoice= mMenuView.findViewById(R.id.llYearChoice)
        llYearChoice.removeAllViews()

        this.contentView = mMenuView
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.isFocusable = true
        // ARGB alpha 0xb0 gives a partly see-through black backdrop, unlike the fully transparent
        // one in the wheel popups.
        val dw = ColorDrawable(0xb0000000.toInt())
        this.setBackgroundDrawable(dw)
        mMenuView.setOnTouchListener(  object : OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent):  Boolean {
                val height= mMenuView.findViewById<View>(R.id.pop_layout).getTop()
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

    fun choiceCureYear(curYear:Int){
        // Clearing first stops repeated calls from stacking a second set of rows.
        llYearChoice.removeAllViews()
        // Counts down from TimeManagerUtil.getYear() to 2021 inclusive, so a value of 2023 yields
        // rows 2023, 2022 and 2021, and a value below 2021 yields no rows.
        for (year in TimeManagerUtil.getYear() downTo 2021)  {
            var mMenuView = LinearLayout.inflate(context, R.layout.item_year_choice, null)
            var tvYearChoice = mMenuView.findViewById<TextView>(R.id.tvYearChoice)
            // Only the row equal to curYear gets the primary text colour and the highlighted
            // background.
            if (year==curYear){
                tvYearChoice.setTextColorEX(context, R.color.colorPrimary)
                tvYearChoice.setBackground(context.getDrawable(R.drawable.shape_colorpremer_ffffff))
            }
            tvYearChoice.setText(year.toString())
            llYearChoice.addView(mMenuView)
            tvYearChoice.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View) {
                    // Each listener captures its own loop year, so tapping the 2022 row passes
                    // "2022".
                    choiceTime.invoke(year.toString())
                }
            })
        }
    }
}
