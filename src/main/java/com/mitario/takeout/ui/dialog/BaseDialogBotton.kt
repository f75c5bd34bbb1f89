/*
 * Presents a bottom-anchored dialog fragment holding a MyPickerView filled from mList, and reports
 * the chosen string and its index to mInter when confirm is tapped. The caller must set the public
 * fields before showing it, because onCreateDialog and onCreateView read them only while the
 * dialog and its view are built. onStart then pins the window to the bottom edge at full width.
 */
package com.mitario.takeout.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.mitario.takeout.R
import com.mitario.takeout.ui.Inter.BaseDialogBottonInter
import com.mitario.takeout.ui.view.MyPickerView

/**
 * 从底部向上弹出的dialog
 **/
class BaseDialogBotton() : DialogFragment() {
    var mList: ArrayList<String>? = null
    var mInter: BaseDialogBottonInter? = null
    var titleStr: String = ""
    var isOutDimisss = false
    var cancelStr: String = ""
    var buttonStr: String = ""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_base_botton, container, false)
        val pickerView = view.findViewById<View>(R.id.pickersss) as MyPickerView
        val tvConfirm = view.findViewById<View>(R.id.tv_confirm) as TextView
        val ivCancel = view.findViewById<View>(R.id.iv_cancel) as ImageView
        val tvCancel = view.findViewById<View>(R.id.tv_cancel) as TextView
        val tvTitle = view.findViewById<View>(R.id.tv_title) as TextView
        if (titleStr.isNotEmpty()) {
            tvTitle.text = titleStr
        }
        // An empty cancelStr shows only the cancel icon; otherwise the text cancel button shows
        // cancelStr. Either one just dismisses.
        if (cancelStr.isEmpty()) {
            ivCancel.visibility = View.VISIBLE
            tvCancel.visibility = View.GONE
        } else {
            ivCancel.visibility = View.GONE
            tvCancel.visibility = View.VISIBLE
            tvCancel.text = cancelStr
        }
        if (buttonStr.length > 0) {
            tvConfirm.text = buttonStr
        }
        pickerView.setData(mList)
        tvConfirm.setOnClickListener {
            // Sends mList's item at the picker's position as text, so a null mList is sent as
            // "null", then dismisses.
            mInter?.submitV("${mList?.get(pickerView.position )}",pickerView.position)
            dismiss()
        }
        tvCancel.setOnClickListener {
            dismiss()
        }
        ivCancel.setOnClickListener {
            dismiss()
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val window = dialog!!.window
            window?.setGravity(Gravity.BOTTOM)
            window!!.setWindowAnimations(R.style.main_menu_animStyle)
            // Full width with wrapped height keeps the content as a strip along the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // isOutDimisss is read only here, so changing it after the dialog exists has no effect;
        // its default of false keeps outside taps from closing the dialog.
        dialog.setCanceledOnTouchOutside(isOutDimisss)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.color.dialog_bg)
        return dialog
    }
}
