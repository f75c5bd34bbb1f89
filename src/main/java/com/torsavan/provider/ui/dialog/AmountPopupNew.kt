/*
 * Shows a full-screen popup that breaks down an amount: a title, a second title, a total value,
 * and rows of label/value pairs inflated from item_pop_value into one or two containers.
 * onCreatePopupView binds every view and wires the single button, which dismisses the popup before
 * notifying the optional OnClickListener. The caller then fills the popup through setContent,
 * whose type string picks one of three layouts, or through setContent2, which splits the rows
 * between two containers. Rows are only ever appended, never removed, so each fill call adds to
 * any rows already present.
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

class AmountPopupNew(private val mContext: Context) : BasePopupWindow(mContext) {
    /**
     * All view fields stay null until onCreatePopupView binds them, and until then the ?. calls in
     * the fill methods do nothing.
     */
    private var btn: Button? = null
    private var llContent: LinearLayout? = null
    private var llContent2: LinearLayout? = null
    private var vView1: View? = null
    private var tvTitle: TextView? = null
    private var tvTip: TextView? = null
    private var tvTitle_2: TextView? = null
    private var tvValue: TextView? = null
    private var v_dividing_speart: View? = null
    private var popup_anima: LinearLayout? = null
    private var onClickListener: OnClickListener? = null

    /**
     * This is an AnimationSet with no child animations, so the popup appears without a show
     * animation.
     */
    override fun initShowAnimation(): Animation = AnimationSet(false)

    override fun getClickToDismissView(): View = popupWindowView

    override fun onCreatePopupView(): View {
        val view = createPopupById(R.layout.pop_amount_new)
        popup_anima = view.findViewById(R.id.popup_anima)
        btn = view.findViewById(R.id.btCommon)
        llContent = view.findViewById(R.id.ll_pop_content)
        llContent2 = view.findViewById(R.id.ll_pop_content2)
        vView1 = view.findViewById(R.id.v_v1)
        tvTitle = view.findViewById(R.id.tv_title)
        tvTitle_2 = view.findViewById(R.id.title_2)
        tvValue = view.findViewById(R.id.tv_value)
        tvTip = view.findViewById(R.id.tvTip)
        v_dividing_speart = view.findViewById(R.id.v_dividing_speart)
        // The popup is dismissed before the callback runs, so the listener is notified while the
        // popup is already closing.
        btn!!.setOnClickListener {
            dismiss()
            onClickListener?.run {
                onConfirmClick(it)
            }
        }
        setPopupWindowFullScreen(true)
        return view
    }

    fun setContent(
        type: String,
        title: String,
        title_2: String,
        map: LinkedHashMap<String, String>,
        value: String,
        hintString: String? = null
    ) {
        // Any type other than "1", "2" or "3" leaves every view unchanged.
        when (type) {
            "1" -> {
                // Type "1" hides the tip and adds a row for every map entry, in insertion order
                // because the map is a LinkedHashMap.
                tvTip?.visibility = View.GONE
                tvTitle?.text = title
                tvTitle_2?.text = title_2
                tvValue?.text = value
                // Rows are built only on API 24 (N) and above, so on older devices the popup shows
                // the titles and value with no rows.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    map.forEach { (key, value) ->
                        val view = LinearLayout.inflate(context, R.layout.item_pop_value, null)
                        val view2 = view.findViewById<TextView>(R.id.tv_pop_title)
                        val view4 = view.findViewById<TextView>(R.id.tv_pop_value)
                        // A value containing "-¥" is colored with colorFF4B4B unless its key is
                        // "0.00" or "0". For example, "Fee" -> "-¥3.00" is colored, while "Total"
                        // -> "¥3.00" keeps the layout's color.
                        if (value.contains("-¥") && key != "0.00" && key != "0") {
                            view4.setTextColorEX(context, R.color.colorFF4B4B)
                            view4.text = value
                        } else {
                            view4.text = value
                        }
                        view2.text = key
                        view4.text = value
                        llContent?.addView(view)
                    }
                }
            }
            "2" -> {
                // Type "2" shows the tip. On API 24+ the hint set here is replaced by the formula
                // built below, so hintString only remains visible on older devices.
                tvTip?.visibility = View.VISIBLE
                tvTitle?.text = title
                tvTitle_2?.text = title_2
                tvValue?.text = value
                if (hintString.isNullOrEmpty().not()) {
                    tvTip?.text = hintString
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    var index = 0
                    var strValue = "商家收入 = 订单实付金额"
                    map.forEach { key, value ->
                        index++
                        if (value != "0.00" && value != "0") {
                            val view = LinearLayout.inflate(context, R.layout.item_pop_value, null)
                            val view2 = view.findViewById<TextView>(R.id.tv_pop_title)
                            val view4 = view.findViewById<TextView>(R.id.tv_pop_value)
                            // Each deducted entry appends "-key" to the formula. For example,
                            // entries Fee -> "-¥2.00" and Tip -> "0.00" give the base text plus
                            // "-Fee" and a single Fee row.
                            if (value.contains("-")) {
                                strValue += "-$key"
                            }
                            view4.text = value
                            view2.text = key
                            llContent?.addView(view)
                        }
                    }
                    tvTip?.text = strValue
                }
            }
            "3" -> {
                // Type "3" adds no rows and instead reveals the dividing view.
                tvTip?.visibility = View.GONE
                tvTitle?.text = title
                tvTitle_2?.text = title_2
                tvValue?.text = value
                v_dividing_speart?.visibility = View.VISIBLE
            }
        }
    }

    fun setContent2(
        type: String,
        title: String,
        title_2: String,
        map: LinkedHashMap<String, String>,
        map2: LinkedHashMap<String, String>,
        value: String,
        hintString: String? = null
    ) {
        // Unlike setContent, this leaves the tip's visibility as the layout defines it, and rows
        // get no color change.
        tvTitle?.text = title
        tvTitle_2?.text = title_2
        tvValue?.text = value
        if (hintString.isNullOrEmpty().not()) {
            tvTip?.text = hintString
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            map.forEach { (key, value) ->
                val view = LinearLayout.inflate(context, R.layout.item_pop_value, null)
                val view2 = view.findViewById<TextView>(R.id.tv_pop_title)
                val view4 = view.findViewById<TextView>(R.id.tv_pop_value)
                if (value.contains("-¥") && key != "0.00" && key != "0") {
                    view4.text = value
                } else {
                    view4.text = value
                }
                view2.text = key
                view4.text = value
                llContent?.addView(view)
            }
        }

        // The second container and its separator view are shown only when map2 has entries. An
        // empty map2 leaves them as the layout sets them.
        if (map2.size > 0) {
            llContent2?.visibility = View.VISIBLE
            vView1?.visibility = View.VISIBLE
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The map2 rows use the same row format but go into llContent2.
            map2.forEach { (key, value) ->
                val view = LinearLayout.inflate(context, R.layout.item_pop_value, null)
                val view2 = view.findViewById<TextView>(R.id.tv_pop_title)
                val view4 = view.findViewById<TextView>(R.id.tv_pop_value)
                if (value.contains("-¥") && key != "0.00" && key != "0") {
                    view4.text = value
                } else {
                    view4.text = value
                }
                view2.text = key
                view4.text = value
                llContent2?.addView(view)
            }
        }
    }


    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }


    interface OnClickListener {
        fun onConfirmClick(view: View)
    }

    /**
     * Returns the popup_anima container as the view the base class animates.
     */
    override fun initAnimaView(): View {
        return findViewById(R.id.popup_anima)
    }

}
