/*
 * Callback for a click that hands back a title and its value.
 */
package com.mitario.takeout.ui.view

/**
 *     desc   : 带ID的点击内容
 *
 */
interface ItemHaveIdCLick {
     fun onIdClick(title:String,value:String)

}
