/*
 * Holds the gallery choice of the grid photo dialog, which asks the activity for permission with
 * code 2.
 */
package com.mitario.takeout.ui.activity.merchant.open_status

import android.view.View

internal class ListPhotoAction(private val listener: ItemChildClickListener) : (View) -> Unit {

    override fun invoke(it: View) {
        listener.activity.requestPermission(2)
    }

}
