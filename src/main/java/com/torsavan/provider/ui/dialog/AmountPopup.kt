/*
 * A full-screen amount-breakdown popup built on BasePopupWindow shows a title, a subtitle, a total
 * value and rows of label/value pairs, each row inflated from item_pop_value. onCreatePopupView
 * inflates pop_amount and caches its child views in fields, so setContent or setContent2 must run
 * after the popup view exists. Those methods fill the cached text views and append rows to
 * llContent and, for setContent2, llContent2. Rows are appended without clearing, so each call
 * adds to what is already shown. The confirm button closes the popup and then notifies the
 * registered OnClickListener.
 */
package com.torsavan.provider.ui.dialog

import android.content.Context
import android.os.Build
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import client.xiudian_overseas.base.ext.setTextColorEX
import com.torsavan.provider.R
import razerdp.basepopup.BasePopupWindow

/**
 * 展示页面详细金额信息的弹窗
 */
class AmountPopup(private val mContext: Context) : BasePopupWindow(mContext) {

    /**
     * llContent takes the rows from map in both setContent methods; llContent2 takes the rows from
     * map2 in setContent2.
     */
    private var llContent: LinearLayout? = null
    private var llContent2: LinearLayout? = null
    private var btn: Button? = null

    /**
     * vView1 is made visible together with llContent2, only when map2 has entries.
     */
    private var vView1: View? = null
    private var tvTitle: TextView? = null
    private var tvTitle_2: TextView? = null
    private var tvValue: TextView? = null
    private var tvTip: TextView? = null
    private var v_dividing_speart: View? = null
    private var popup_anima: LinearLayout? = null


    /**
     * Set through setOnClickListener; while it is null, the button only dismisses.
     */
    private var onClickListener: OnClickListener? = null

    /**
     * The AnimationSet has no child animations, so showing the popup adds no motion of its own.
     */
    override fun initShowAnimation(): Animation {
        return AnimationSet(false)
    }

    /**
     * The whole popup root is returned as the click-to-dismiss view.
     */
    override fun getClickToDismissView(): View {
        return popupWindowView
    }

    /**
     * Every cached view field is assigned here, so the setters and initAnimaView depend on this
     * having run.
     */
    override fun onCreatePopupView(): View {
        val popupView = createPopupById(R.layout.pop_amount)
        popup_anima = popupView.findViewById(R.id.popup_anima)
        btn = popupView.findViewById(R.id.btCommon)
        llContent = popupView.findViewById(R.id.ll_pop_content)
        llContent2 = popupView.findViewById(R.id.ll_pop_content2)
        vView1 = popupView.findViewById(R.id.v_v1)
        tvTitle = popupView.findViewById(R.id.tv_title)
        tvTitle_2 = popupView.findViewById(R.id.title_2)
        tvValue = popupView.findViewById(R.id.tv_value)
        tvTip = popupView.findViewById(R.id.tvTip)
        v_dividing_speart = popupView.findViewById(R.id.v_dividing_speart)

        // dismiss() runs before the callback, so the listener is invoked after the popup has been
        // asked to close.
        btn?.apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dismiss()
                    onClickListener?.onConfirmClick(v!!)
                }

            })

        }
        setPopupWindowFullScreen(true)
        return popupView
    }

    /**
     * Type "1" lists every map entry, type "2" lists only non-zero entries and builds a tip
     * formula, and type "3" adds no rows but shows the divider. Any other type changes nothing.
     */
    fun setContent(
        type: String,
        title: String,
        title_2: String,
        map: LinkedHashMap<String, String>,
        value: String,
        hintString: String? = null
    ) {
        when (type) {
            "1" -> {
                tvTip?.visibility = View.GONE
                tvTitle?.text = title
                tvTitle_2?.text = title_2
                tvValue?.text = value
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    map.forEach {
                        val itemView =
                            LinearLayout.inflate(
                                context,
                                R.layout.item_pop_value,
                                null
                            )
                        val tvTitle = itemView.findViewById<TextView>(R.id.tv_pop_title)
                        val tvValue = itemView.findViewById<TextView>(R.id.tv_pop_value)
                        // The colour test reads the value for "-¥" but compares the key against
                        // zero. For example, key "Coupon" with value "-¥5.00" is drawn in
                        // colorFF4B4B, while "¥5.00" keeps the layout colour.
                        if (it.value.contains("-¥") && it.key != "0.00" && it.key != "0") {
                            tvValue.setTextColorEX(context, R.color.colorFF4B4B)
                            tvValue.text = it.value
                        } else {
                            tvValue.text = it.value
                        }
                        tvTitle.text = it.key
                        tvValue.text = it.value
                        llContent?.addView(itemView)


                    }
                }
            }
            "2" -> {
                tvTip?.visibility = View.VISIBLE
                tvTitle?.text = title
                tvTitle_2?.text = title_2
                tvValue?.text = value
                if (!hintString.isNullOrEmpty()) {
                    tvTip?.text = hintString
                }
                // Rows are only added on Android N (API 24) and above; on older devices only the
                // title fields are filled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    var i = 0
                    // The tip starts from a fixed formula text. The key of each listed entry whose
                    // value contains "-" is appended after a minus sign.
                    var strValue = "商家收入 = 订单实付金额"
                    map.forEach { t, u ->

                        i++
                        if (u != "0.00" && u != "0") {
                            val itemView =
                                LinearLayout.inflate(
                                    context,
                                    R.layout.item_pop_value,
                                    null
                                )
                            val tvTitle = itemView.findViewById<TextView>(R.id.tv_pop_title)
                            val tvValue = itemView.findViewById<TextView>(R.id.tv_pop_value)
                            if (u.contains("-")) {
                                // 负值项从收入公式中扣除
                                strValue += "-" + t
                            }
                            tvValue.text = u
                            tvTitle.text = t
                            llContent?.addView(itemView)
                        }

                    }
                    tvTip?.text = strValue
                }
            }
            "3" -> {
                // Type "3" shows only the header values and the divider and adds no item rows.
                tvTip?.visibility = View.GONE
                tvTitle?.text = title
                tvTitle_2?.text = title_2
                tvValue?.text = value
                v_dividing_speart?.visibility = View.VISIBLE

            }
        }

    }

    /**
     * This method fills the same header fields without branching on type. It puts map rows into
     * the first section and map2 rows into the second.
     */
    fun setContent2(
        type: String,
        title: String,
        title_2: String,
        map: LinkedHashMap<String, String>,
        map2: LinkedHashMap<String, String>,
        value: String,
        hintString: String? = null
    ) {
        tvTitle?.text = title
        tvTitle_2?.text = title_2
        tvValue?.text = value
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            map.forEach {
                val itemView =
                    LinearLayout.inflate(
                        context,
                        R.layout.item_pop_value,
                        null
                    )
                val tvTitle = itemView.findViewById<TextView>(R.id.tv_pop_title)
                val tvValue = itemView.findViewById<TextView>(R.id.tv_pop_value)
                if (it.value.contains("-¥") && it.key != "0.00" && it.key != "0") {
                    tvValue.setTextColorEX(context, R.color.colorFF4B4B)
                    tvValue.text = it.value
                } else {
                    tvValue.text = it.value
                }
                tvTitle.text = it.key
                tvValue.text = it.value
                llContent?.addView(itemView)


            }
        }

        // When map2 is empty, llContent2 and vView1 keep whatever visibility the layout gives
        // them.
        if (map2.size > 0) {
            llContent2?.visibility = View.VISIBLE
            vView1?.visibility = View.VISIBLE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                map2.forEach {
                    val itemView =
                        LinearLayout.inflate(
                            context,
                            R.layout.item_pop_value,
                            null
                        )
                    val tvTitle = itemView.findViewById<TextView>(R.id.tv_pop_title)
                    val tvValue = itemView.findViewById<TextView>(R.id.tv_pop_value)
                    if (it.value.contains("-¥") && it.key != "0.00" && it.key != "0") {
                        tvValue.setTextColorEX(context, R.color.colorFF4B4B)
                        tvValue.text = it.value
                    } else {
                        tvValue.text = it.value
                    }
                    tvTitle.text = it.key
                    tvValue.text = it.value
                    llContent2?.addView(itemView)


                }
            }
        }

    }

    /**
     * Implemented by callers to react to the confirm button after the popup dismisses.
     */
    interface OnClickListener {
        fun onConfirmClick(view: View)
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * Returns the popup_anima container, which is looked up again through the popup's
     * findViewById.
     */
    override fun initAnimaView(): View {
        return findViewById(R.id.popup_anima)
    }


}
