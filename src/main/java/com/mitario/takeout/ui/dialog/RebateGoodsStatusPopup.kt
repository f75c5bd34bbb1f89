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
 * @功能 返利商品管理状态
 */
class RebateGoodsStatusPopup(context: Activity, itemsOnClick: View.OnClickListener?) : PopupWindow(context) {
    /**
     * Inflated with no parent; width and height are set in init.
     */
    private val mMenuView: View = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.popwin_rebate_status, null)

    init {
        // All four options share the caller's listener, so the caller must tell them apart by view
        // id.
        val top = mMenuView.findViewById<TextView>(R.id.tv_status_1)
        val bottom: TextView = mMenuView.findViewById(R.id.tv_status_2) as TextView
        val unSale: TextView = mMenuView.findViewById(R.id.tv_status_3) as TextView
        val all: TextView = mMenuView.findViewById(R.id.tv_status_0) as TextView
        top.setOnClickListener(itemsOnClick)
        bottom.setOnClickListener(itemsOnClick)
        unSale.setOnClickListener(itemsOnClick)
        all.setOnClickListener(itemsOnClick)
        this.contentView = mMenuView
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.isFocusable = true
        // Fully transparent background (alpha 0).
        this.setBackgroundDrawable(ColorDrawable(0x00000000))
        // A release above pop_layout's top dismisses the popup; every touch is consumed.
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
