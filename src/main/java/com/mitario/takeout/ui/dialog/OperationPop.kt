/*
 * Shows a full-width popup with two text options, tv_pic and tv_camera, and both send their clicks
 * to the listener the caller passes in. The window wraps its content height over a transparent
 * background. A touch handler on the root view consumes every touch and dismisses only when a
 * finger lifts above the top of pop_layout.
 */
package com.mitario.takeout.ui.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.mitario.takeout.R

/**
 * 操作弹框的封装
 */
class OperationPop(context: Activity, itemsOnClick: View.OnClickListener) : PopupWindow(context) {
    private val mMenuView: View
    init {
        mMenuView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.popwin_operate, null)
        val tvPic = mMenuView.findViewById<TextView>(R.id.tv_pic)
        val tvCamera = mMenuView.findViewById<TextView>(R.id.tv_camera)
        tvPic.setOnClickListener(itemsOnClick)
        tvCamera.setOnClickListener(itemsOnClick)

        setContentView(mMenuView)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true//设置弹出窗体可点击

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The event y is relative to the root view, so a release inside the inflated layout but
        // above the panel counts as a tap outside the menu.
        mMenuView.setOnTouchListener { v, event ->
            val top = mMenuView.findViewById<View>(R.id.pop_layout).top

            val y = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP) {
                if (y < top) {
                    dismiss()
                }
            }
            true
        }
    }


}
