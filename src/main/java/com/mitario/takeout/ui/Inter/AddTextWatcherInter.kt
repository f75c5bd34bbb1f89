/*
 * Callback contract whose single method, after, takes no arguments and returns nothing.
 */
package com.mitario.takeout.ui.Inter

interface AddTextWatcherInter {
    fun after()
}
