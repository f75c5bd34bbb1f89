/*
 * A dialog that collects two money amounts and hands them back through a callback. The host calls
 * setmContext and setmInter before showing it. onCreateView inflates the layout, binds both inputs
 * and buttons, and attaches watchers so that every edit to either field re-runs changeUI. changeUI
 * recolors and toggles the confirm button from the first field alone. Confirm packs both texts
 * into an AddDialogBean, passes it to mInter.updateInfo and dismisses the dialog.
 */
package com.mitario.takeout.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import client.xiudian_overseas.base.ext.inputMoney

import com.torsavan.provider.been.http.AddDialogBean
import com.mitario.takeout.R
import com.mitario.takeout.mvp.vip.AddDialogInter

class DialogAddMoney:DialogFragment() {
    private var et_title: EditText?=null
    private var tv_content:EditText?=null
    private var btCancel:Button?=null
    private var btConfirm:Button?=null
    private var mInter:AddDialogInter?=null
    private var mContext:Context?=null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The no-title feature has to be requested before the content view is attached. The
        // transparent window background lets the inflated layout draw its own shape without the
        // default dialog frame.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val contentView = inflater.inflate(R.layout.dialog_add_money, container)
        et_title = contentView.findViewById(R.id.et_title) as EditText
        tv_content = contentView.findViewById(R.id.tv_content) as EditText
        btCancel = contentView.findViewById(R.id.btCancel) as Button
        btConfirm = contentView.findViewById(R.id.btConfirm) as Button
        // inputMoney is applied only when a context was supplied; without one, both fields keep
        // their default input handling.
        if (mContext != null) {
            et_title!!.inputMoney(mContext!!)
        }
        if (mContext != null) {
            tv_content!!.inputMoney(mContext!!)
        }
        // Both watchers call changeUI after each edit. changeUI dereferences mContext with !!, so
        // setmContext must have been called before the user types.
        et_title!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                changeUI()
            }
        })

        tv_content!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                changeUI()
            }
        })

        btCancel!!.setOnClickListener {
            dismiss()
        }

        btConfirm!!.setOnClickListener {
            // Only the first field is required; an empty second field is passed through as an
            // empty string.
            if (et_title!!.text.toString().length == 0){
                Toast.makeText(context, "请填写完善", Toast.LENGTH_SHORT).show()
            }else {
                val bean = AddDialogBean()
                bean.test1 = et_title!!.text.toString()
                bean.test2 = tv_content!!.text.toString()
                // mInter is dereferenced with !!, so a non-null listener must have been set
                // through setmInter before confirming. dismiss runs only after updateInfo returns.
                mInter!!.updateInfo(bean)
                dismiss()
            }
        }
        return contentView
    }

    override fun onStart() {
        super.onStart()
    }

    fun getmInter(): AddDialogInter? {
        return mInter
    }

    fun setmInter(mInter: AddDialogInter?) {
        this.mInter = mInter
    }

    fun getmContext(): Context? {
        return mContext
    }

    fun setmContext(mContext: Context?) {
        this.mContext = mContext
    }

    /**
     * The enabled state depends solely on et_title. For example, typing "5" into it turns the
     * button colorPrimary and clickable, and clearing it back to "" restores the gray color and
     * makes it non-clickable, whatever tv_content holds.
     */
    fun changeUI() {
        if (et_title!!.text.toString() != "") {
            this.btConfirm!!.setTextColor(mContext!!.resources.getColor(R.color.colorPrimary))
            this.btConfirm!!.isClickable = true
            this.btConfirm!!.isFocusable = true
        } else {
            this.btConfirm!!.setTextColor(mContext!!.resources.getColor(R.color.text_color_BBBBBB))
            this.btConfirm!!.isClickable = false
            this.btConfirm!!.isFocusable = false
        }
    }
}
