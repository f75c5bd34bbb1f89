/*
 * A full-screen PopupWindow for a settings menu with four rows. Every row reports to the single
 * click listener the caller passes in, so the caller tells the rows apart by view id. A release
 * above the pop_layout block dismisses the popup. The constructor finishes with maskAll, which
 * sets a private PopupWindow flag through reflection, so the popup only needs to be shown
 * afterwards.
 */
package com.mitario.takeout.ui.dialog

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.mitario.takeout.R

class SettingPop// 设置按钮监听
    (context: Activity, itemsOnClick: View.OnClickListener) : PopupWindow(context) {

    private val mMenuView: View

    private val llDistribution: LinearLayout// 企业配送
    private val llBusiness: LinearLayout//企业出单
    private val llinvoice: LinearLayout//订单小票
    private val llInShop: LinearLayout//店内下单


    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mMenuView = inflater.inflate(R.layout.pop_order_setting, null)
        llDistribution = mMenuView.findViewById<View>(R.id.ll_pop_distribution) as LinearLayout
        llBusiness = mMenuView.findViewById<View>(R.id.ll_pop_business) as LinearLayout
        llInShop = mMenuView.findViewById<View>(R.id.ll_pop_in_shop) as LinearLayout
        llinvoice = mMenuView.findViewById<View>(R.id.ll_pop_invoice) as LinearLayout

        // All four rows share itemsOnClick. The popup does not dismiss itself on a row tap.
        llDistribution.setOnClickListener(itemsOnClick)
        llBusiness.setOnClickListener(itemsOnClick)
        llinvoice.setOnClickListener(itemsOnClick)
        llInShop.setOnClickListener(itemsOnClick)

        this.contentView = mMenuView
        this.width = LinearLayout.LayoutParams.MATCH_PARENT
        this.height = LinearLayout.LayoutParams.MATCH_PARENT
        // Being focusable lets the popup take key events such as back, ahead of the activity
        // underneath.
        this.isFocusable = true
        // -0x50000000 is the Int form of ARGB 0xB0000000, a dark translucent black. It is written
        // negative because 0xB0000000 is larger than Int.MAX_VALUE.
        this.setBackgroundDrawable(ColorDrawable(-0x50000000))
        mMenuView.setOnTouchListener(object : View.OnTouchListener {

            override fun onTouch(v: View, event: MotionEvent): Boolean {

                // Both values are in mMenuView's coordinates. For example, if pop_layout's top is
                // 800, a release at y=300 dismisses and a release at y=900 does not.
                val height = mMenuView.findViewById<View>(R.id.pop_layout).top
                val y = event.y.toInt()
                if (event.action == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss()
                    }
                }
                // Returning true consumes every touch on the root view, including those that do
                // not dismiss.
                return true
            }
        })


        maskAll()
    }

    /**
     * 让弹窗布局延伸到整个屏幕，使其与系统状态栏不形成遮挡
     */
    fun maskAll() {
        // Below API 21 the flag is not set. If the field is missing or blocked, the stack trace is
        // printed and the popup keeps its default layout.
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                val mLayoutInScreen = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
                mLayoutInScreen.isAccessible = true
                mLayoutInScreen.set(this, true)
            } catch (e: NoSuchFieldException) {

                e.printStackTrace()
            } catch (e: IllegalAccessException) {

                e.printStackTrace()
            }

        }
    }

}
