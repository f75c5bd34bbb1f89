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

import client.xiudian_overseas.base.ext.setTextColorEX

import com.mitario.takeout.R

/**
 * Four status options that share one click listener; the caller uses choicestatus or
 * choiceDiscountstatus to highlight the current one.
 */
class ProductDiscountStatusPopup(context: Activity, itemsOnClick: View.OnClickListener?) : PopupWindow(context) {
    var context: Activity = context
    private val mMenuView: View = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.popwin_product_discount_status, null)
    private var tv_status_0: TextView = mMenuView.findViewById(R.id.tv_status_0)
    private var tv_status_1: TextView = mMenuView.findViewById(R.id.tv_status_1)
    private var tv_status_2: TextView = mMenuView.findViewById(R.id.tv_status_2)
    private var tv_status_3: TextView = mMenuView.findViewById(R.id.tv_status_3)

    /**
     * 按当前状态高亮对应选项
     */
    fun choicestatus(curStatus: String) {
        // Reset all four to the default colour first, so only one option stays highlighted. An
        // unmatched status leaves all four grey.
        tv_status_0.setTextColorEX(context, R.color.text_color_444444)
        tv_status_1.setTextColorEX(context, R.color.text_color_444444)
        tv_status_2.setTextColorEX(context, R.color.text_color_444444)
        tv_status_3.setTextColorEX(context, R.color.text_color_444444)
        // This mapping does not follow view order. "" is treated as "0", "1" highlights
        // tv_status_2, "2" highlights tv_status_3, and "3" highlights tv_status_1.
        when (curStatus) {
            "", "0" -> {
                tv_status_0.setTextColorEX(context, R.color.colorPrimary)
            }
            "1" -> {
                tv_status_2.setTextColorEX(context, R.color.colorPrimary)
            }
            "2" -> {
                tv_status_3.setTextColorEX(context, R.color.colorPrimary)
            }
            "3" -> {
                tv_status_1.setTextColorEX(context, R.color.colorPrimary)
            }
        }
    }

    fun choiceDiscountstatus(curStatus: String) {
        tv_status_0.setTextColorEX(context, R.color.text_color_444444)
        tv_status_1.setTextColorEX(context, R.color.text_color_444444)
        tv_status_2.setTextColorEX(context, R.color.text_color_444444)
        tv_status_3.setTextColorEX(context, R.color.text_color_444444)
        // Unlike choicestatus, status N highlights tv_status_N directly, and "" is treated as "0".
        when (curStatus) {
            "", "0" -> {
                tv_status_0.setTextColorEX(context, R.color.colorPrimary)
            }
            "1" -> {
                tv_status_1.setTextColorEX(context, R.color.colorPrimary)
            }
            "2" -> {
                tv_status_2.setTextColorEX(context, R.color.colorPrimary)
            }
            "3" -> {
                tv_status_3.setTextColorEX(context, R.color.colorPrimary)
            }
        }
    }

    init {
        tv_status_0.setOnClickListener(itemsOnClick)
        tv_status_1.setOnClickListener(itemsOnClick)
        tv_status_2.setOnClickListener(itemsOnClick)
        tv_status_3.setOnClickListener(itemsOnClick)
        this.contentView = mMenuView
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.isFocusable = true
        // -0x50000000 as a 32-bit ARGB value is 0xB0000000, which is black at alpha 176/255 (about
        // 69%).
        this.setBackgroundDrawable(ColorDrawable(-0x50000000))
        mMenuView.setOnTouchListener(View.OnTouchListener { v, event ->
            val height = mMenuView.findViewById<View>(R.id.pop_layout).top
            // y is truncated to an Int and widened back to a Float, so the fraction is dropped
            // before comparing with the Int top.
            val y = event.y.toInt().toFloat()
            if (event.action == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss()
                }
            }
            true
        })
    }
}
