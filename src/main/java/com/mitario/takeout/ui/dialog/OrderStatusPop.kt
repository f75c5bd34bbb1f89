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

/**
 * @功能 订单状态选择
 */
class OrderStatusPop(context: Activity, itemsOnClick: View.OnClickListener?) : PopupWindow(context) {
    /**
     * Inflated with no parent, so the root's own layout params are ignored; the popup's size is
     * set in init instead.
     */
    private val mMenuView: View = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.popwin_order_status, null)

    init {
        val dealwith: TextView = mMenuView.findViewById(R.id.tv_order_status_1) as TextView
        val orderFind: TextView = mMenuView.findViewById(R.id.tv_order_status_2) as TextView
        val finish: TextView = mMenuView.findViewById(R.id.tv_order_status_3) as TextView
        val pick_up: TextView = mMenuView.findViewById(R.id.tv_order_status_4) as TextView

        dealwith.setOnClickListener(itemsOnClick)
        orderFind.setOnClickListener(itemsOnClick)
        finish.setOnClickListener(itemsOnClick)
        pick_up.setOnClickListener(itemsOnClick)

        this.contentView = mMenuView
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.isFocusable = true
        // Fully transparent background (alpha 0), so only the inflated layout is visible.
        this.setBackgroundDrawable(ColorDrawable(0x00000000))
        // A release above the top of pop_layout dismisses the popup. Returning true consumes every
        // touch on the content view.
        mMenuView.setOnTouchListener { v, event ->
            val height = mMenuView.findViewById<View>(R.id.pop_layout).top
            val y = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss()
                }
            }
            true
        }
    }
}
