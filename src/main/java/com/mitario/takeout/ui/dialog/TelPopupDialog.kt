/*
 * A full-screen popup that shows a phone number with two rows, ll_tel and ll_cancel, and both
 * report to the caller's click listener. setTel fills the number after construction. As in the
 * other popups here, a release above pop_layout dismisses the popup, and the root view consumes
 * every touch.
 */
package com.mitario.takeout.ui.dialog

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.mitario.takeout.R

class TelPopupDialog// 设置按钮监听
(context: Activity, itemsOnClick: View.OnClickListener) : PopupWindow(context) {

    private val mMenuView: View
    private val tv_tel: TextView
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mMenuView = inflater.inflate(R.layout.tel_popwindow, null)
        // ll_photo holds the ll_tel row and ll_camera holds the ll_cancel row. The two casts
        // require both ids to be LinearLayouts in tel_popwindow.
        val ll_photo = mMenuView.findViewById<View>(R.id.ll_tel) as LinearLayout
        val ll_camera = mMenuView.findViewById<View>(R.id.ll_cancel) as LinearLayout
        tv_tel = mMenuView.findViewById<View>(R.id.tv_tel) as TextView
        ll_photo.setOnClickListener(itemsOnClick)
        ll_camera.setOnClickListener(itemsOnClick)
        this.contentView = mMenuView
        this.width = LinearLayout.LayoutParams.MATCH_PARENT
        this.height = LinearLayout.LayoutParams.MATCH_PARENT
        this.isFocusable = true
        // The same 0xB0000000 translucent black used by SettingPop.
        this.setBackgroundDrawable(ColorDrawable(-0x50000000))
        mMenuView.setOnTouchListener(object : View.OnTouchListener {

            override fun onTouch(v: View, event: MotionEvent): Boolean {

                // A release whose y is less than pop_layout's top, meaning above the panel, closes
                // the popup.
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

    // tv_tel is bound in init, so this works at any point after construction, whether or not the
    // popup is showing.
    fun setTel(tel:String){
        tv_tel.text=tel
    }

}
