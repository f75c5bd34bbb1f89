/*
 * A bottom-docked dialog whose two wheels report their picks through stored lambdas; the dialog
 * keeps no chosen time itself. Callers must register the hour and minute callbacks before the
 * first show(), because onCreate, which Android runs on that first show, sends the initial report
 * only once. Later wheel scrolls reach whatever callback is stored at that moment. Callers gather
 * the hour and minute values themselves and read them in the confirm callback.
 */
package com.torsavan.provider.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.mitario.takeout.R
import com.zyyoona7.wheel.WheelView

/**
 * 时分选择框：小时（00-23）与分钟（00-59）两个滚轮。滚轮停下时把位置和所选文字交给
 * onHourResultFun / onMinuteResultFun，点确定调用 onConfirmResultFun 后关闭。
 */
class TimePickerDialog(context: Context, private val activity: Activity) : Dialog(context, R.style.DialogTheme) {
    /**
     * Null until the matching on…ResultFun is called. Each call replaces the earlier callback, and
     * the ?.invoke calls skip a callback that is still null.
     */
    private var hourResult: ((Int, String?) -> Unit)? = null
    private var minuteResult: ((Int, String?) -> Unit)? = null
    private var confirmResult: (() -> Unit)? = null

    fun onHourResultFun(result: (position: Int, tile: String?) -> Unit) {
        hourResult = result
    }

    fun onMinuteResultFun(result: (position: Int, tile: String?) -> Unit) {
        minuteResult = result
    }

    fun onConfirmResultFun(result: () -> Unit) {
        confirmResult = result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_time_picker)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val hour = findViewById<WheelView<String>>(R.id.wvHour)
        val minute = findViewById<WheelView<String>>(R.id.wvMinute)
        // Zero-padded labels, so the position equals the number: position 7 holds "07".
        hour.data = (0..23).map { String.format("%02d", it) }
        minute.data = (0..59).map { String.format("%02d", it) }
        hour.setOnItemSelectedListener { _, data, position -> hourResult?.invoke(position, data) }
        minute.setOnItemSelectedListener { _, data, position -> minuteResult?.invoke(position, data) }
        // 未滚动时按滚轮的初始值（00）回报一次，确定时时分都有值
        hourResult?.invoke(hour.selectedItemPosition, hour.selectedItemData)
        minuteResult?.invoke(minute.selectedItemPosition, minute.selectedItemData)
        findViewById<TextView>(R.id.btCancel).setOnClickListener { dismiss() }
        // Confirm runs its callback before dismiss, so the callback runs while the dialog is still
        // showing. Cancel dismisses without any callback.
        findViewById<TextView>(R.id.btConfirm).setOnClickListener {
            confirmResult?.invoke()
            dismiss()
        }
    }

    override fun show() {
        // Showing a window for an activity that is finishing can throw BadTokenException, so the
        // dialog is skipped in that case.
        if (!activity.isFinishing) super.show()
    }
}
