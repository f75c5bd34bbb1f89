/*
 * Wraps View click handling so a handler runs only when more than the given interval, 800 ms by
 * default, has passed since that view's last accepted click. The last accepted time is stored on
 * the view itself as a tag through setLastClickTime and getLastClickTime, so each view throttles
 * independently. Views that implement Checkable skip the interval check and fire on every click.
 */
package com.mitario.takeout.util

import android.view.View
import android.widget.Checkable

/**
 * className:  PreventRepetitionViewUtils
 * description:防止用户重复点击
 **/

/**
 * 单次点击事件，防止快速点击触发多次
 * @param time 规定时间内的最后一次点击
 * Checkable 及其子类将不受时间间隔控制
 * @return Unit
 */
fun <T : View> T.singleClick(time: Long = 800L, block: (T) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View) {
            val currentTimeMillis = System.currentTimeMillis()
            // With time 800, a click at 1000 ms after one accepted at 500 ms is dropped because
            // 500 is not greater than 800; a view never clicked reads 0, so its first click always
            // passes.
            if (currentTimeMillis - this@singleClick.getLastClickTime() > time
                || this@singleClick is Checkable
            ) {
                this@singleClick.setLastClickTime(currentTimeMillis)
                block(this@singleClick)
            }
        }
    })
}

/**
 * Same throttle, but it forwards to an existing listener; the listener comes before the interval
 * here, unlike the lambda overload.
 */
fun <T : View> T.singleClick(onClickListener: View.OnClickListener, time: Long = 800L) {
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - this@singleClick.getLastClickTime() > time
                || this@singleClick is Checkable
            ) {
                this@singleClick.setLastClickTime(currentTimeMillis)
                onClickListener.onClick(this@singleClick)
            }
        }
    })
}

fun <T : View> T.setLastClickTime(time: Long) {
    // The same integer key is read in getLastClickTime; Android requires a keyed tag to be an
    // application resource id and throws IllegalArgumentException otherwise.
    setTag(1766613352, time)
}

fun <T : View> T.getLastClickTime(): Long {
    val lastClickTime = getTag(1766613352) as? Long
    // A missing or non-Long tag counts as 0, so the next click passes the interval check.
    return lastClickTime ?: 0
}
