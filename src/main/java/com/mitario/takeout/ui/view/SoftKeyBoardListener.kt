/*
 * Detects the soft keyboard showing or hiding by watching the activity window's visible height on
 * each global layout pass. Registration happens only when the SoftKeyBoardListener(activity)
 * method is called, because it is an ordinary function, not a constructor. Each call adds another
 * layout listener, and all of them share the same height baseline. Callbacks go to whatever was
 * passed to setListener, which is read on each pass, so it may be set before or after registering.
 */
package com.mitario.takeout.ui.view

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * 软键盘是否弹出监听
 */
class SoftKeyBoardListener {

    private var rootView //activity的根视图
            : View? = null

    //上一次根布局的可见高度
    var rootViewVisibleHeight = 0

    fun SoftKeyBoardListener(activity: Activity) { //获取activity的根视图
        rootView = activity.window.decorView
        if (rootView != null) { //监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
            if (rootView!!.viewTreeObserver != null) {
                rootView!!.viewTreeObserver
                    .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() { //获取当前根视图在屏幕上显示的大小
                            val r = Rect()
                            if (rootView != null) {
                                rootView!!.getWindowVisibleDisplayFrame(r)
                            }
                            val visibleHeight = r.height()
                            // The first pass only records a baseline; nothing is reported.
                            if (rootViewVisibleHeight == 0) {
                                rootViewVisibleHeight = visibleHeight
                                return
                            }
                            //根视图显示高度没有变化，可以看作软键盘显示／隐藏状态没有改变
                            if (rootViewVisibleHeight == visibleHeight) {
                                return
                            }
                            //根视图显示高度变小超过200，可以看作软键盘显示了
                            if (rootViewVisibleHeight - visibleHeight > 200) {
                                // A shrink of more than 200 px counts as the keyboard showing: for
                                // example, 1800 to 1100 calls keyBoardShow(700) and makes 1100 the
                                // new baseline.
                                if (onSoftKeyBoardChangeListener != null) {
                                    onSoftKeyBoardChangeListener?.keyBoardShow(rootViewVisibleHeight - visibleHeight)
                                }
                                // Only a reported change moves the baseline. Shifts of 200 or less
                                // leave it in place, so 1800 to 1650 reports nothing and later
                                // heights are still compared with 1800.
                                rootViewVisibleHeight = visibleHeight
                                return
                            }
                            //根视图显示高度变大超过200，可以看作软键盘隐藏了
                            if (visibleHeight - rootViewVisibleHeight > 200) {
                                // Mirror case: 1100 back to 1800 calls keyBoardHide(700).
                                if (onSoftKeyBoardChangeListener != null) {
                                    onSoftKeyBoardChangeListener?.keyBoardHide(visibleHeight - rootViewVisibleHeight)
                                }
                                rootViewVisibleHeight = visibleHeight
                                return
                            }
                        }
                    })
            }
        }
    }

    private var onSoftKeyBoardChangeListener //是否显示软键盘的监听
            : OnSoftKeyBoardChangeListener? = null

    private fun setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener?) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener
    }

    //定义软键盘显示／隐藏回调接口
    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(height: Int)
        fun keyBoardHide(height: Int)
    }

    fun setListener(onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener) {
        setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener)
    }
}
