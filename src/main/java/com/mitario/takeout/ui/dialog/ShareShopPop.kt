/*
 * A full-screen share sheet with two share rows and a cancel text, all sent to the caller's click
 * listener. When isOnlyWx is true, the llWechatFriend row is hidden so only llWechat remains. As
 * in the other popups here, releasing a touch above pop_layout dismisses the sheet, and every
 * touch on the root view is consumed.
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

class ShareShopPop(
    context: Activity,
    itemsOnClick: View.OnClickListener,
    isOnlyWx: Boolean = false
) : PopupWindow(context) {

    private val mMenuView: View
    private val llWechat: LinearLayout
    private val llWechatFriend: LinearLayout


    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mMenuView = inflater.inflate(R.layout.pop_share_shop, null)
        llWechat = mMenuView.findViewById<View>(R.id.llWechat) as LinearLayout
        llWechatFriend = mMenuView.findViewById<View>(R.id.llWechatFriend) as LinearLayout
        // ll_cancel is a TextView. Tapping it only calls itemsOnClick, because this class does not
        // dismiss on cancel.
        val llCancel = mMenuView.findViewById<View>(R.id.ll_cancel) as TextView
        llWechat.setOnClickListener(itemsOnClick)
        llWechatFriend.setOnClickListener(itemsOnClick)
        llCancel.setOnClickListener(itemsOnClick)

        // Both branches set visibility explicitly, so the row always matches the flag.
        if (isOnlyWx) {
            llWechatFriend.visibility = View.GONE
        } else {
            llWechatFriend.visibility = View.VISIBLE
        }

        this.contentView = mMenuView
        this.width = LinearLayout.LayoutParams.MATCH_PARENT
        this.height = LinearLayout.LayoutParams.MATCH_PARENT
        this.isFocusable = true
        // Alpha 0x4C is about 30 percent, a lighter dim than the 0xB0 used by SettingPop.
        this.setBackgroundDrawable(ColorDrawable(0x4C000000))
        mMenuView.setOnTouchListener(object : View.OnTouchListener {

            override fun onTouch(v: View, event: MotionEvent): Boolean {

                // pop_layout's top is the boundary. Releases above it close the sheet, and
                // releases on or below it do nothing here.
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
}
