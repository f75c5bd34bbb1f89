@file:JvmName("StrExt")

package client.xiudian_overseas.base.ext

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

@OptIn(ExperimentalContracts::class)
fun CharSequence?.isNotNullOrEmpty(): Boolean {
    contract { returns(true) implies (this@isNotNullOrEmpty != null) }
    return !isNullOrEmpty()
}

@OptIn(ExperimentalContracts::class)
@JvmName("isNotNullOrEmptyOf")
fun isNotNullOrEmpty(s: CharSequence?): Boolean {
    contract { returns(true) implies (s != null) }
    return !s.isNullOrEmpty()
}

/** Seconds to milliseconds. */
fun Long.s2ms(): Long = this * 1000

@JvmName("s2msOf")
fun s2ms(s: Long): Long = s.s2ms()

/** Milliseconds to seconds. */
fun Long.ms2s(): Long = this / 1000

@JvmName("ms2sOf")
fun ms2s(ms: Long): Long = ms.ms2s()

/** An income amount with its sign: "12.5" gives "+12.5"; nothing gives "0". */
fun String?.strCheckAdd(): String = when {
    isNullOrEmpty() -> "0"
    startsWith("+") || startsWith("-") -> this
    else -> "+$this"
}

@JvmName("strCheckAddOf")
fun strCheckAdd(s: String?): String = s.strCheckAdd()

/** An amount paid out, with its sign: "12.5" (or "+12.5") gives "-12.5"; nothing gives "0". */
fun String?.strCheckSub(): String = when {
    isNullOrEmpty() -> "0"
    startsWith("-") -> this
    else -> "-" + removePrefix("+")
}

@JvmName("strCheckSubOf")
fun strCheckSub(s: String?): String = s.strCheckSub()

/** A count, "0" when there is none. */
fun String?.intReturnStr(): String = if (isNullOrEmpty()) "0" else this

@JvmName("intReturnStrOf")
fun intReturnStr(s: String?): String = s.intReturnStr()

/** A value that may not be there yet (such as a finish time): "--" when missing. */
fun strNoDataShortTerm(s: String?): String = if (s.isNullOrEmpty()) "--" else s
