/*
 * A dialog fragment that lets the user pick one cancellation reason from a list and type an
 * explanation, then passes the result to a ResonInter callback. The caller supplies the reason
 * list and callback through the setters before the dialog is shown. onCreateView binds the list to
 * an AdapterReson and tracks the single selection in the shared bean field. It also shows a
 * running character count in tv_num, and on confirm it checks both inputs before calling
 * resultInfo and dismissing. Selection state is kept twice: as the isCheck flag on each list item
 * and as the id and reasonCode copied into bean.
 */
package com.mitario.takeout.ui.dialog

import android.content.Context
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.been.http.OrderOtherCancleBean
import com.mitario.takeout.R
import com.mitario.takeout.ui.adapter.AdapterReson
import com.mitario.takeout.ui.view.ResonInter

class DialogOrderCancelReson : DialogFragment() {
    private var mContext: Context? = null
    private var mInter: ResonInter? = null
    private var mList: MutableList<OrderOtherCancleBean> = ArrayList<OrderOtherCancleBean>()
    private var et_title: EditText? = null
    private var rv_data: RecyclerView? = null
    private var tv_num: TextView? = null
    private var btCancel: Button? = null
    private var btConfirm: Button? = null
    var mAdapter:  BaseQuickAdapter<OrderOtherCancleBean, BaseViewHolder>? = null
    /**
     * Collects the chosen item's id and reasonCode and, on confirm, the typed text; this one
     * instance is what reaches the callback.
     */
    var bean:OrderOtherCancleBean = OrderOtherCancleBean()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background is
        // drawn instead of the default dialog frame.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        val view: View = inflater.inflate(R.layout.dialog_order_cancel_reson, container)
        et_title = view.findViewById<View>(R.id.et_title) as EditText
        rv_data = view.findViewById<View>(R.id.rv_data) as RecyclerView
        tv_num = view.findViewById<View>(R.id.tv_num) as TextView
        btCancel = view.findViewById<View>(R.id.btCancel) as Button
        btConfirm = view.findViewById<View>(R.id.btConfirm) as Button

        mAdapter = AdapterReson()
        rv_data!!.layoutManager = LinearLayoutManager(context)
        rv_data!!.adapter = mAdapter
        // Only taps on ivCheck are routed to the child-click listener below.
        mAdapter?.addChildClickViewIds(R.id.ivCheck)
        mAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val bean:OrderOtherCancleBean = adapter.data[position] as OrderOtherCancleBean
                when (view.id) {
                    R.id.ivCheck -> {
                        // Clearing every flag first keeps the selection single: picking row 2
                        // after row 0 leaves only row 2 checked.
                        for (bean1 in mList) {
                            bean1.isCheck = false
                        }
                        mList[position]!!.isCheck = true
                        // Copies fields instead of keeping the tapped item, so bean stays the same
                        // object that is later handed out.
                        this@DialogOrderCancelReson.bean.id = bean.id
                        this@DialogOrderCancelReson.bean.reasonCode = bean.reasonCode
                        // A full refresh redraws every row, so the previously checked row loses
                        // its mark.
                        mAdapter?.notifyDataSetChanged()

                    }
                }

            }
        })
        // The adapter receives mList at view creation; a later setmList call only reassigns the
        // field and does not reach an adapter that already exists.
        mAdapter?.setNewInstance(mList)

        et_title!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // For example, 37 typed characters show "37/100"; this listener only displays the
                // count and does not cut the text.
                var num: Int = et_title!!.text.length
                tv_num!!.text = "$num/100"
            }
        })


        btCancel!!.setOnClickListener { dismiss() }
        btConfirm!!.setOnClickListener {
            // Text is checked before the selection, and each failure shows its own toast and keeps
            // the dialog open; only when both pass is the text stored in bean.reason.
            var num: Int = et_title!!.text.toString().length
            if(num == 0){
                Toast.makeText(context,"退款原因不能为空！",Toast.LENGTH_SHORT).show()
            }else if(bean?.reasonCode.isNullOrEmpty()) {
                Toast.makeText(context,"退款原因请选择！",Toast.LENGTH_SHORT).show()
            }else{
                bean.reason = et_title?.text.toString()
                // The callback runs before dismiss; with no interface set, the input is dropped
                // and the dialog still closes.
                mInter?.resultInfo(bean)
                dismiss()
            }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
    }

    fun getmContext(): Context? {
        return mContext
    }

    fun setmContext(mContext: Context?) {
        this.mContext = mContext
    }

    fun getmInter(): ResonInter? {
        return mInter
    }

    fun setmInter(mInter: ResonInter?) {
        this.mInter = mInter
    }

    fun getmList(): MutableList<OrderOtherCancleBean> {
        return mList
    }

    /**
     * Must be called before the view is created for the list to appear in the dialog.
     */
    fun setmList(mList: MutableList<OrderOtherCancleBean>) {
        this.mList = mList
    }
}
