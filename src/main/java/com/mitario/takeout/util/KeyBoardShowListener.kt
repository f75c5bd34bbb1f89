/*
 * Registers a global-layout listener on the activity's content view. On each layout it compares
 * the root view's height with the window's visible frame, and a gap of at least 100dp counts as an
 * open keyboard.
 */
package com.mitario.takeout.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * 软键盘弹出/收起监听：根布局可见高度比整体高度少出 100dp 以上时视为键盘弹出，状态变化时回调
 */
class KeyBoardShowListener(private val context: Context) {

    interface OnKeyboardVisibilityListener {
        fun onVisibilityChanged(isOpen: Boolean)
    }

    fun setKeyboardListener(listener: OnKeyboardVisibilityListener, activity: Activity) {
        val parentView: View = activity.findViewById(android.R.id.content)
        parentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private var alreadyOpen = false
            private val minKeyboardHeight = DensityUtil.dp2px(context, 100f)
            private val rect = Rect()

            override fun onGlobalLayout() {
                parentView.getWindowVisibleDisplayFrame(rect)
                val heightDiff = parentView.rootView.height - (rect.bottom - rect.top)
                val isShown = heightDiff >= minKeyboardHeight
                // Layout passes that keep the same state return here, so only changes are
                // reported; the state starts as closed.
                if (isShown == alreadyOpen) return
                alreadyOpen = isShown
                listener.onVisibilityChanged(isShown)
            }
        })
    }
}
