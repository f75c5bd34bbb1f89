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
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.mitario.takeout.R
import com.mitario.takeout.ui.view.ItemHaveIdCLick

/**
 * Collects a refusal reason and hands it, together with id, to mInter. setmInter and setmContext
 * must be called before showing, because both are dereferenced with !!.
 */
class RefusedOrder : DialogFragment() {
    private var btCancel: Button? = null
    private var btConfirm: Button? = null
    private var et_title: EditText? = null
    private var tv_num: TextView? = null
    private var mInter: ItemHaveIdCLick? = null
    private var mContext: Context? = null
    private var id: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs before the inflated view becomes the dialog's content, which requestWindowFeature
        // requires.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.dialog_refused, container)
        et_title = view.findViewById(R.id.et_title) as EditText
        tv_num = view.findViewById(R.id.tv_num) as TextView
        btCancel = view.findViewById(R.id.btCancel) as Button
        btConfirm = view.findViewById(R.id.btConfirm) as Button

        et_title!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val len = et_title!!.text.length
                // Shows the current length, e.g. "12/100". The 100 here is only display text.
                tv_num!!.text = len.toString() + "/100"
                // changeUI reads mContext, so the first keystroke fails if setmContext was not
                // called.
                changeUI()
            }
        })

        btCancel!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                dismiss()
            }
        })

        btConfirm!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // An empty reason shows a toast and keeps the dialog open.
                if (et_title!!.text.toString().length == 0) {
                    Toast.makeText(context, "请输入拒绝退款原因", Toast.LENGTH_SHORT).show()
                } else {
                    // A missing id is passed on as "".
                    mInter!!.onIdClick(et_title!!.text.toString(), id?:"")
                    dismiss()
                }
            }
        })

        return view
    }

    override fun onStart() {
        super.onStart()
    }

    fun getmInter(): ItemHaveIdCLick? {
        return mInter
    }

    fun setmInter(mInter: ItemHaveIdCLick?) {
        this.mInter = mInter
    }

    fun getmContext(): Context? {
        return mContext
    }

    fun setmContext(mContext: Context?) {
        this.mContext = mContext
    }

    fun setId(id: String) {
        this.id = id
    }


    /**
     * Confirm's colour and clickability follow whether the text is empty. This runs only after a
     * text change, so the initial state comes from the layout.
     */
    fun changeUI() {
        if (et_title!!.text.toString() != "") {
            btConfirm!!.setTextColor(mContext!!.resources.getColor(R.color.colorPrimary))
            btConfirm!!.isClickable = true
            btConfirm!!.isFocusable = true
        } else {
            btConfirm!!.setTextColor(mContext!!.resources.getColor(R.color.text_color_BBBBBB))
            btConfirm!!.isClickable = false
            btConfirm!!.isFocusable = false
        }
    }
}
