/*
 * Builds a share popup from share_popwindow. Five option rows and a cancel button all report to
 * the single listener passed in by the caller. That listener tells the views apart and decides
 * what happens, including whether to close the popup. All setup runs in init, so a new instance is
 * ready to show. The window closes itself only when a touch is released above pop_layout.
 */
package com.torsavan.provider.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.torsavan.provider.R

//定义一个SharePopupWindow继承自PopupWindow
class SharePopupWindow(context: Context, itemsOnClick: View.OnClickListener) :
    PopupWindow(context) {
    private val mMenuView: View
    /**
     * Each row and the cancel button send clicks to the same itemsOnClick; none of them dismisses
     * the popup here.
     */
    private val ll_wechat: LinearLayout
    private val ll_friend_round: LinearLayout
    private val ll_QQ: LinearLayout
    private val ll_QQ_room: LinearLayout
    private val ll_save_pic: LinearLayout
    private val bt_cancel: Button
    //初始化各个控件
/*
        * 对popupwindow进行初始化，获得layout_inflater服务
        * 解析share_popwindow布局文件
        * */
    init {
        //初始解构器，用于把布局文件转换成View对象
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With a null parent, no parent layout params apply; the window's width and height are set
        // explicitly below.
        mMenuView = inflater.inflate(R.layout.share_popwindow, null)
        //从传递的mMenuView中获取到控件实例
        ll_wechat = mMenuView.findViewById(R.id.ll_wechat)
        ll_friend_round = mMenuView.findViewById(R.id.ll_friend_round)
        ll_QQ = mMenuView.findViewById(R.id.ll_QQ)
        ll_QQ_room = mMenuView.findViewById(R.id.ll_QQ_room)
        ll_save_pic = mMenuView.findViewById(R.id.ll_save_pic)
        bt_cancel = mMenuView.findViewById(R.id.bt_cancel)
        //为各个控件设置设置点击监听器
        ll_wechat.setOnClickListener(itemsOnClick)
        ll_friend_round.setOnClickListener(itemsOnClick)
        ll_QQ.setOnClickListener(itemsOnClick)
        ll_QQ_room.setOnClickListener(itemsOnClick)
        ll_save_pic.setOnClickListener(itemsOnClick)
        bt_cancel.setOnClickListener(itemsOnClick)
        this.contentView = mMenuView
        /*    * 设置弹出窗口特征     */
        //MATCH_PARENT
        this.width = ViewGroup.LayoutParams.FILL_PARENT
        // 设置弹出窗体的高
        //WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置弹出窗体可获得焦点
        this.isFocusable = true
        //实例化一个背景，让其显示灰色的效果
        val dw = ColorDrawable(-0x50000000)
        //设置窗体的背景
        this.setBackgroundDrawable(dw)
        //mMenuView添加OnTouchListener监听判断获取触屏位置,如果在选择区域外边区域，则退出弹出框
        mMenuView.setOnTouchListener(object : View.OnTouchListener {
            // Only touches that mMenuView's clickable children do not consume reach this listener.
            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                // Despite its name, this is the pop_layout view. Its top is in mMenuView
                // coordinates, which matches event.y because that is relative to mMenuView.
                val height =
                    mMenuView.findViewById<View>(R.id.pop_layout)
                val top = height.getTop()
                val y = event.y.toInt()
                // Acts only on release, since action 1 is MotionEvent.ACTION_UP. For example, with
                // top 120, a release at y 40 dismisses the popup and a release at y 300 does not.
                if (event.action == 1) {
                    if (y < top) {
                        dismiss()
                    }
                }
                // Every touch that reaches here is consumed, including those that do not dismiss.
                return true
            }
        })

    }
}
