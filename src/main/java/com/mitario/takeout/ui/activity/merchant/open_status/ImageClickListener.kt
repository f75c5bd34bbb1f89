/*
 * Handles taps on the door image: it sets isShopImg to 0 so the upload result replaces the door
 * image, then opens the photo dialog.
 */
package com.mitario.takeout.ui.activity.merchant.open_status

import android.view.View
import com.mitario.takeout.ui.dialog.ChoicePhotoDialog

internal class ImageClickListener(val activity: OpenStatusActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.isShopImg=0
        // The camera option passes code 1 and the gallery option passes code 2 to
        // requestPermission.
        val dialog = ChoicePhotoDialog(activity)
        dialog.cameraOnClick(ImageCameraAction(this))
        dialog.photoOnClick(ImagePhotoAction(this))
        dialog.show()
    }

}
