/*
 * Callback contract with one no-argument method, dimssV, that returns nothing.
 */
package com.mitario.takeout.ui.Inter

interface DialogDimissInter {
    fun dimssV()
}
