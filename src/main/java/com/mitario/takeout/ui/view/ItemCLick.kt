package com.mitario.takeout.ui.view

/**
 *     desc   : 短点击事件
 */
interface ItemCLick {
    /**
     * 短点击事件
     * @param position
     */
    fun onShortClick(position: Int)

}
