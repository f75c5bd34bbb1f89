package com.mitario.takeout.ui.view

/**
 *     desc   : 日期选择接口
 *
 */
interface DateInter {
    /**
     * 回调返回的时间字符串
     */
     fun onTimeClick(time: String)
}
