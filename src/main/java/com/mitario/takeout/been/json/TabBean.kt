package com.mitario.takeout.been.json

/**
 * A tab or reason row; cs marks the chosen one.
 */
class TabBean {
    var index: String? = null
    var name: String? = null
    @set:JvmName("setCsValue")
    var cs: Boolean = false

    /** The Java setter form SelectRejectReasonActivity calls. */
    fun setCs(cs: Boolean) {
        this.cs = cs
    }
}
