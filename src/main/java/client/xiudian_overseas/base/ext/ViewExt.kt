@file:JvmName("ViewExt")

package client.xiudian_overseas.base.ext

import android.content.Context
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import client.xiudian_overseas.base.app.BaseApplication
import client.xiudian_overseas.base.util.TextWatcherUtils

fun View.onClick(block: () -> Unit) {
    setOnClickListener { block() }
}

fun Context?.resStr(@StringRes id: Int): String = (this ?: BaseApplication.instance).getString(id)

@JvmName("resStrOf")
fun resStr(context: Context?, @StringRes id: Int): String = context.resStr(id)

/** Text colour [color] and, when given, background [bg]. */
fun TextView.setTextColorEX(context: Context, @ColorRes color: Int, @DrawableRes bg: Int? = null) {
    setTextColor(ContextCompat.getColor(context, color))
    if (bg != null) setBackgroundResource(bg)
}

@JvmName("setTextColorEXOf")
fun setTextColorEX(textView: TextView, context: Context, @ColorRes color: Int, @DrawableRes bg: Int? = null) =
    textView.setTextColorEX(context, color, bg)

fun isEnAbleBtn(btn: View, can: Boolean) {
    btn.isEnabled = can
}

private fun TextView.filled() = text.toString().trim().isNotEmpty()

private fun TextView.onTextChanged(block: () -> Unit) {
    addTextChangedListener(object : TextWatcherUtils() {
        override fun afterTextChanged(s: Editable?) = block()
    })
}

/** While this field is typed in, [btn] is enabled only when it is filled. */
fun TextView.butCanOnClic(btn: View) = onTextChanged { btn.isEnabled = filled() }

/** While this field is typed in, [btn] is enabled only when it and [other] are both filled. */
fun TextView.butCanOnClic(other: TextView, btn: View) = onTextChanged { btn.isEnabled = filled() && other.filled() }

@JvmName("butCanOnClicOf")
fun butCanOnClic(textView: TextView, btn: View) = textView.butCanOnClic(btn)

@JvmName("butCanOnClicOf")
fun butCanOnClic(textView: TextView, other: TextView, btn: View) = textView.butCanOnClic(other, btn)

/** As butCanOnClic, and this field must hold at least [min] characters. */
fun TextView.butCanOnClicMin(other: TextView, btn: View, min: Int) =
    onTextChanged { btn.isEnabled = text.toString().trim().length >= min && other.filled() }

/**
 * While this field is typed in, [btn] is enabled only when every shown view of [list] is filled;
 * with [type] 1 this field must also hold an amount above 0.
 */
fun TextView.butCanOnClickVisible(list: List<View>, btn: View, type: Int = 0) = onTextChanged {
    btn.isEnabled = list.all { it !is TextView || it.visibility != View.VISIBLE || it.filled() } &&
        (type != 1 || (text.toString().trim().toDoubleOrNull() ?: 0.0) > 0)
}

@JvmName("butCanOnClickVisibleOf")
fun butCanOnClickVisible(textView: TextView, list: List<View>, btn: View, type: Int = 0) =
    textView.butCanOnClickVisible(list, btn, type)

/**
 * Keeps the text an amount: at most [decimals] decimals, "." first becomes "0.", and no zeros
 * before other digits; without [allowZero] it cannot start with 0 at all (type ".5" for 0.5).
 */
private fun EditText.keepMoney(decimals: Int, allowZero: Boolean, onChanged: () -> Unit = {}) {
    addTextChangedListener(object : TextWatcherUtils() {
        override fun afterTextChanged(s: Editable) {
            val text = s.toString()
            val point = text.indexOf('.')
            when {
                text.startsWith(".") -> s.insert(0, "0")
                point >= 0 && text.length - point - 1 > decimals -> s.delete(point + 1 + decimals, text.length)
                text.startsWith("0") && text.length > 1 && text[1] != '.' -> s.delete(0, 1)
                !allowZero && text.startsWith("0") && point < 0 -> s.delete(0, 1)
                else -> onChanged()
            }
        }
    })
}

fun EditText.inputMoney(context: Context) = keepMoney(2, false)

fun EditText.inputMoneyAllow0(context: Context) = keepMoney(2, true)

fun EditText.inputMoneyPoint1() = keepMoney(1, true)

/** As inputMoney, and [btn] is enabled only while the amount is above 0. */
@JvmName("inputMoneyOf")
fun inputMoney(editText: EditText, context: Context, btn: View) =
    editText.keepMoney(2, false) { btn.isEnabled = (editText.text.toString().toDoubleOrNull() ?: 0.0) > 0 }
