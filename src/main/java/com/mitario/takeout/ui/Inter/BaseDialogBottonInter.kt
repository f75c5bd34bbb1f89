package com.mitario.takeout.ui.Inter

/**
 * Callback delivering the entered text together with an integer position.
 */
interface BaseDialogBottonInter {
    /**
     * @param text 输入框中的内容
     * */
    fun submitV(text: String, position: Int)
}
