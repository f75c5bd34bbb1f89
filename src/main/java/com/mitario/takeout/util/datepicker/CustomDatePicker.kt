package com.mitario.takeout.util.datepicker
import android.content.Context
class CustomDatePicker(val context: Context, val callback: Callback, val begin: Long, val end: Long) {
    constructor(context: Context, callback: Callback, begin: String, end: String) : this(context, callback, 0L, 0L)
    fun interface Callback { fun onTimeSelected(timestamp: Long) }
    var last: Long = 0
    fun show(t: Long) { last = t }
    fun setCancelable(b: Boolean) {}
    fun setCanShowPreciseTime(b: Boolean) {}
    fun setScrollLoop(b: Boolean) {}
    fun setCanShowAnim(b: Boolean) {}
}
