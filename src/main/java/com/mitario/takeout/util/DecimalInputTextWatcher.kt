/*
 * Normalises the text of an amount EditText after every edit by running it through limit. If the
 * text changes, it is written back and the cursor moves to the end; otherwise the optional
 * callback fires.
 */
package com.mitario.takeout.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.mitario.takeout.ui.Inter.AddTextWatcherInter

/**
 * 金额输入限制：整数部分最多 [integerDigits] 位，小数部分最多 [decimalDigits] 位，
 * 以 "." 开头时补成 "0."，整数部分不以多余的 0 开头；每次修改后回调 [inter]
 */
class DecimalInputTextWatcher(
    private val editText: EditText,
    private val integerDigits: Int,
    private val decimalDigits: Int,
    private val inter: AddTextWatcherInter?
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val text = s.toString()
        val fixed = limit(text)
        if (fixed != text) {
            // replace 会再次触发本方法，届时文本已合规，回调由那一次发出
            s.replace(0, s.length, fixed)
            editText.setSelection(editText.text.length)
            return
        }
        inter?.after()
    }

    private fun limit(text: String): String {
        var str = if (text.startsWith(".")) "0$text" else text
        val dot = str.indexOf('.')
        var intPart = if (dot >= 0) str.substring(0, dot) else str
        // Dots after the first are dropped, so "1.2.3" becomes "1.23"; "5." gives an empty decimal
        // part and stays "5.", so a dot can still be typed.
        var decPart = if (dot >= 0) str.substring(dot + 1).replace(".", "") else null
        // "007" becomes "7", and all zeros such as "00" become "0"; only then is the integer part
        // cut to integerDigits, so "123456" with 5 becomes "12345".
        if (intPart.length > 1 && intPart.startsWith("0")) intPart = intPart.trimStart('0').ifEmpty { "0" }
        if (intPart.length > integerDigits) intPart = intPart.substring(0, integerDigits)
        if (decPart != null && decPart.length > decimalDigits) decPart = decPart.substring(0, decimalDigits)
        // With decimalDigits of 0 or less, the dot and decimals are removed, so no decimal point
        // can be entered.
        str = if (decPart == null || decimalDigits <= 0) intPart else "$intPart.$decPart"
        return str
    }
}
