/*
 * Shows a full-screen popup on a dimmed backdrop where the user picks one of two activity types,
 * then confirms or cancels. All four clickable views share the single listener passed in, so the
 * caller must tell them apart itself. The popup only dismisses itself on a tap above its content
 * layout. setChoiceType highlights the chosen option.
 */
package com.mitario.takeout.ui.dialog

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.mitario.takeout.R

class ActivityTypeChoicePopup(context: Activity, itemsOnClick: View.OnClickListener) :
    PopupWindow(context) {
    private val mMenuView: View
    private var tv_ac_step: TextView
    private var tv_ac_floor: TextView
    private var tv_cancel: TextView
    private var tv_confirm: TextView

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mMenuView = inflater.inflate(R.layout.activity_type_popwindow, null)
        tv_ac_step = mMenuView.findViewById(R.id.tv_activity_step)
        tv_ac_floor = mMenuView.findViewById(R.id.tv_activity_floor)
        tv_cancel = mMenuView.findViewById(R.id.tv_cancel)
        tv_confirm = mMenuView.findViewById(R.id.tv_confirm)
        tv_ac_step.setOnClickListener(itemsOnClick)
        tv_ac_floor.setOnClickListener(itemsOnClick)
        tv_confirm.setOnClickListener(itemsOnClick)
        tv_cancel.setOnClickListener(itemsOnClick)

        // 设置弹出窗体的View
        this.contentView = mMenuView
        // 设置弹出窗体的宽
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        // 设置弹出窗体的高
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        // 设置弹出窗体可点击

        this.isFocusable = true
        // 背景半透明
        val dw = ColorDrawable(-0x50000000)
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw)
        // 点击内容区域上方时关闭弹窗
        mMenuView.setOnTouchListener { v, event ->
            val height =
                mMenuView.findViewById<View>(R.id.pop_layout).top
            // Compares the touch position in mMenuView against the top of pop_layout: with a top
            // of 600, a release at y 400 dismisses and one at y 700 does not.
            val y = event.y.toInt()
            // Only the release is checked, so a gesture that ends above the content dismisses even
            // if it started inside.
            if (event.action == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss()
                }
            }
            // Returning true marks every touch reaching mMenuView as handled, whether or not it
            // dismissed.
            return@setOnTouchListener true
        }
    }

    /**
     * 高亮选中的活动类型：1为tv_ac_step，2为tv_ac_floor
     * @param index String
     */
    fun setChoiceType(index: String, cxt: Context) {
        // Both options are reset first so switching the choice leaves only one highlighted.
        tv_ac_step.setTextColor(cxt.resources.getColor(R.color.text_color_333333))
        tv_ac_step.background = cxt.resources.getDrawable(R.color.white)

        tv_ac_floor.setTextColor(cxt.resources.getColor(R.color.text_color_333333))
        tv_ac_floor.background = cxt.resources.getDrawable(R.color.white)
        // An index other than "1" or "2" leaves both options in the plain style.
        when (index) {
            "1" -> {
                tv_ac_step.setTextColor(cxt.resources.getColor(R.color.colorPrimary))
                tv_ac_step.background = cxt.resources.getDrawable(R.color.dividing_color_e6e6e6)
            }
            "2" -> {
                tv_ac_floor.setTextColor(cxt.resources.getColor(R.color.colorPrimary))
                tv_ac_floor.background = cxt.resources.getDrawable(R.color.dividing_color_e6e6e6)
            }
        }
    }


}
