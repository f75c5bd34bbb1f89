/*
 * Offers a popup choice between two order statuses and marks the current one. Both status labels
 * send clicks to the caller's listener, which can compare the clicked view with tvStatus1 or
 * tvStatus2. After construction, the caller passes "1" or "2" to setDefault. That gives the chosen
 * label colorPrimary and shows its image, while the other label gets text_color_444444 and its
 * image becomes invisible.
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
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import client.xiudian_overseas.base.ext.setTextColorEX

import com.mitario.takeout.R

/**
 * 操作弹框的封装
 */
class OrderStatusChoicePop(context: Activity, itemsOnClick: View.OnClickListener) : PopupWindow(context) {
    private val mMenuView: View
    var tvStatus1: TextView? = null
    var tvStatus2: TextView? = null
    var ivStatus1: ImageView? = null
    var ivStatus2: ImageView? = null
    init {
        mMenuView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.popwin_order_status_choice, null)
        tvStatus1 = mMenuView.findViewById(R.id.tv_order_status_1)
        tvStatus2 = mMenuView.findViewById(R.id.tv_order_status_2)
        ivStatus1 = mMenuView.findViewById(R.id.iv_order_status_choice_1)
        ivStatus2 = mMenuView.findViewById(R.id.iv_order_status_choice_2)
        tvStatus1?.setOnClickListener(itemsOnClick)
        tvStatus2?.setOnClickListener(itemsOnClick)

        setContentView(mMenuView)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true//设置弹出窗体可点击

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Dismisses on a finger lift above the top of pop_layout, for example y 50 with top 200;
        // every touch is consumed either way.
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


    fun setDefault(context: Context, index: String) {
        // Only "1" and "2" are handled; any other string leaves both labels and images as they
        // were.
        when(index){
            "1"->{
                tvStatus1?.setTextColorEX(context,R.color.colorPrimary)
                tvStatus2?.setTextColorEX(context,R.color.text_color_444444)
                ivStatus1?.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the hidden image's space, so the row layout
                // does not shift when the choice changes.
                ivStatus2?.visibility = View.INVISIBLE
            }
            "2"->{
                tvStatus1?.setTextColorEX(context,R.color.text_color_444444)
                tvStatus2?.setTextColorEX(context,R.color.colorPrimary)
                ivStatus1?.visibility = View.INVISIBLE
                ivStatus2?.visibility = View.VISIBLE
            }

        }
    }

    }
