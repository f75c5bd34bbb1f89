/*
 * Holds the gallery choice of the door-image photo dialog, which asks the activity for permission
 * with code 2.
 */
package com.mitario.takeout.ui.activity.merchant.open_status

import android.view.View

internal class ImagePhotoAction(private val listener: ImageClickListener) : (View) -> Unit {

    override fun invoke(it: View) {
        listener.activity.requestPermission(2)
    }
    
}
