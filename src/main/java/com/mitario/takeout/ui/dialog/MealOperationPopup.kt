/*
 * Builds a full-screen popup menu whose three rows all send clicks to one listener from the
 * caller, which tells them apart by the clicked view. The init block inflates the layout, wires
 * the rows, sets the window size and background, and installs a touch handler that closes the
 * popup when a finger lifts above the menu panel. It then calls maskAll so the window may be laid
 * out over the whole screen. Afterwards, displayType can hide one of the two action rows.
 */
package com.mitario.takeout.ui.dialog

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.mitario.takeout.R

class MealOperationPopup(context: Activity, itemsOnClick: View.OnClickListener) : PopupWindow(context) {
    private lateinit var ll_pop_scan_bind: LinearLayout
    private lateinit var ll_pop_auto_create_qr: LinearLayout
    private lateinit var ll_pop_cancel: LinearLayout
    private lateinit var v_dividing: View
    private val mMenuView: View

    init {
        mMenuView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.pop_meal_operaton, null)

        ll_pop_scan_bind = mMenuView.findViewById(R.id.ll_pop_scan_bind)
        ll_pop_auto_create_qr = mMenuView.findViewById(R.id.ll_pop_auto_create_qr)
        ll_pop_cancel = mMenuView.findViewById(R.id.ll_pop_cancel)
        v_dividing = mMenuView.findViewById(R.id.v_dividing)

        //设置按钮监听
        ll_pop_scan_bind.setOnClickListener(itemsOnClick)
        ll_pop_auto_create_qr.setOnClickListener(itemsOnClick)
        ll_pop_cancel.setOnClickListener(itemsOnClick)

        setContentView(mMenuView)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true//设置弹出窗体可点击

        setBackgroundDrawable(ColorDrawable(-0x50000000))
        // Consumes every touch on the root view. Only a finger lift whose y lies above the top of
        // pop_layout dismisses the popup; for example, y 100 with top 400 dismisses.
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
        //让弹窗覆盖整个屏幕
        maskAll()
    }

    /**
     * 隐藏相应的操作
     * 0：全部展示
     * 1：隐藏自动创建二维码
     * 2：隐藏扫码绑定
     */
    fun displayType(type: Int){
        // Any type other than 0, 1 or 2 leaves the current visibility unchanged. The divider is
        // shown only when both action rows are shown.
        when(type){
            0 -> {
                v_dividing.visibility = View.VISIBLE
                ll_pop_auto_create_qr.visibility = View.VISIBLE
                ll_pop_scan_bind.visibility = View.VISIBLE
            }
            1 -> {
                v_dividing.visibility = View.GONE
                ll_pop_auto_create_qr.visibility = View.GONE
                ll_pop_scan_bind.visibility = View.VISIBLE
            }
            2 -> {
                v_dividing.visibility = View.GONE
                ll_pop_scan_bind.visibility = View.GONE
                ll_pop_auto_create_qr.visibility = View.VISIBLE
            }
        }
    }

    fun maskAll() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Sets PopupWindow's private mLayoutInScreen flag by reflection. If the field is
                // missing or access fails, the error is printed and the popup keeps its default
                // layout. Below Lollipop nothing is changed.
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
