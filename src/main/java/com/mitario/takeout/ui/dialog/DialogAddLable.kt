/*
 * Dialog for creating or editing a label. The caller sets plain properties for the title, label id
 * and prefill text, and onCreateView copies them into the views only once. On confirm, the dialog
 * builds an AddLableBean from the inputs and hands it to the callback set through setmInter, then
 * closes.
 */
package com.mitario.takeout.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.torsavan.provider.been.http.AddLableBean
import com.mitario.takeout.R
import com.mitario.takeout.mvp.vip.AddLableInter

/**
 * 新建/修改标签弹窗：填标签名称和备注，确认后交给 mInter.updateInfo。修改时先设 type、id、lableName、lableInfo。
 */
class DialogAddLable : DialogFragment() {
    /**
     * The title shown when the caller changes nothing.
     */
    var type: String = "新建标签"
    /** 修改时的标签 id（Fragment 自带 getId()，故换 JVM 名） */
    @get:JvmName("getLableId") @set:JvmName("setLableId")
    var id: String? = null
    /**
     * These values are read only while the view is created, so they must be set before the dialog
     * is shown to take effect.
     */
    var lableName: String? = null
    var lableInfo: String? = null
    private var mInter: AddLableInter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The `!!` calls need the fragment to be shown as a dialog; embedded as a plain fragment,
        // dialog is null and this throws.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.dialog_add_lable, container)
        val etName = view.findViewById<EditText>(R.id.et_lable_name)
        val etInfo = view.findViewById<EditText>(R.id.et_lable_info)
        view.findViewById<TextView>(R.id.tv_title).text = type
        // A null name or note prefills an empty field.
        etName.setText(lableName ?: "")
        etInfo.setText(lableInfo ?: "")
        view.findViewById<Button>(R.id.btCancel).setOnClickListener { dismiss() }
        view.findViewById<Button>(R.id.btConfirm).setOnClickListener {
            // A name made only of spaces counts as empty. In that case a toast appears and the
            // dialog stays open.
            if (etName.text.toString().trim().isEmpty()) {
                Toast.makeText(context, "请填写完善", Toast.LENGTH_SHORT).show()
            } else {
                val bean = AddLableBean()
                // The id is passed through as set, and stays null when the caller never set one.
                bean.labelId = id
                bean.labelName = etName.text.toString().trim()
                // The note is sent untrimmed, unlike the name.
                bean.labelDesc = etInfo.text.toString()
                // With no callback set, the dialog still closes and the input is dropped.
                mInter?.updateInfo(bean)
                dismiss()
            }
        }
        return view
    }

    fun setmInter(mInter: AddLableInter?) {
        this.mInter = mInter
    }
}
