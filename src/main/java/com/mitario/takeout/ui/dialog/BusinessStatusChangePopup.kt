/*
 * Shows a full-width popup with two choices, tv_start and tv_end, which share the one click
 * listener the caller passes in, so that listener must tell them apart by the View it receives.
 * The popup is focusable and has a transparent background. A touch listener on the inflated root
 * closes it when a finger lifts above the pop_layout block.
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

class BusinessStatusChangePopup(context: Activity, itemsOnClick: View.OnClickListener) : PopupWindow(context) {
    private val mMenuView: View

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mMenuView = inflater.inflate(R.layout.popwin_business_status, null)

        val btnPickPhoto = mMenuView.findViewById<View>(R.id.tv_start) as TextView
        val btnTakePhoto = mMenuView.findViewById<View>(R.id.tv_end) as TextView

        btnPickPhoto.setOnClickListener(itemsOnClick)
        btnTakePhoto.setOnClickListener(itemsOnClick)

        contentView = mMenuView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0x00000000))

        // Dismiss when the touch is released above the popup content
        mMenuView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {

                // pop_layout's top is in the root's coordinates, the same frame as event.y. With a
                // top of 600 px, a release at y = 400 dismisses the popup and one at y = 700 does
                // not.
                val height = mMenuView.findViewById<View>(R.id.pop_layout).top
                val y = event.y.toInt()
                if (event.action == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss()
                    }
                }
                // Returning true consumes every touch on the root, including down and move events,
                // which never dismiss.
                return true
            }
        })
    }
}
