/*
 * Shows a full-screen popup with one wheel listing bank names; the caller reads the chosen name
 * through getData after either button fires the listener passed in. Banks without a name appear as
 * empty strings, and touching above pop_layout closes the popup.
 */
package com.mitario.takeout.ui.dialog

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.mitario.takeout.R
import com.mitario.takeout.been.json.account_book.BankBean
import com.zyyoona7.wheel.WheelView

class BankChoiceDialog(
    context: Activity, banks: List<BankBean>, itemsOnClick: View.OnClickListener?
) :
    PopupWindow(context) {
    private val mMenuView: View
    private lateinit var wvBankWheel: WheelView<String>

    /**
     * Formats the wheel's selected item with a string template, so a null selection comes back as
     * the text "null" rather than as null.
     */
    fun getData(): String {
        return "${wvBankWheel.selectedItemData}"
    }

    init {
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mMenuView =
            inflater.inflate(R.layout.popup_bank_choice, null)
        val btConfirm: TextView = mMenuView
            .findViewById<View>(R.id.btConfirm) as TextView
        val ivTimeChoice: ImageView = mMenuView
            .findViewById<View>(R.id.ivTimeChoice) as ImageView
        wvBankWheel = mMenuView.findViewById<View>(R.id.wvBankWheel) as WheelView<String>
        btConfirm.setOnClickListener(itemsOnClick)
        ivTimeChoice.setOnClickListener(itemsOnClick)
        val list = ArrayList<String>()
        banks.forEach {
            list.add(it.bankName ?: "")
        }
        wvBankWheel.setData(list)
        // Index 1 preselects the second bank in the list, not the first.
        wvBankWheel.selectedItemPosition = 1
        wvBankWheel.selectedItemTextColor = context.resources.getColor(R.color.text_color_333333)
        // 设置弹出窗体的View
        this.contentView = mMenuView
        // 设置弹出窗体的宽
        this.width = LayoutParams.MATCH_PARENT
        // 设置弹出窗体的高
        this.height = LayoutParams.MATCH_PARENT
        // 设置弹出窗体可点击
        this.isFocusable = true
        // 实例化一个ColorDrawable颜色为全透明
        val dw = ColorDrawable(0x00000000)
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw)
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(object : View.OnTouchListener {

            // An ACTION_UP above the top of pop_layout dismisses the popup; every event is
            // consumed because true is always returned.
            override fun onTouch(v: View, event: MotionEvent): Boolean {

                val height = mMenuView.findViewById<View>(R.id.pop_layout).getTop()
                val y = event.y.toInt()
                if (event.action === MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss()
                    }
                }
                return true
            }
        })
    }
}
