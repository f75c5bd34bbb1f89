/*
 * Handles taps on items in the multi-photo grid. A delete removes the path and rebuilds the
 * display list. A tap on the empty slot sets isShopImg to 1 and opens the photo dialog, which
 * leads to the same permission codes as the door image.
 */
package com.mitario.takeout.ui.activity.merchant.open_status

import android.view.View
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.mitario.takeout.R
import com.mitario.takeout.ui.dialog.ChoicePhotoDialog

internal class ItemChildClickListener(val activity: OpenStatusActivity) : OnItemChildClickListener {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Each adapter item is a String, and "" marks the add slot.
        val path:String=adapter.data[position] as String
        when (view.id) {
            R.id.iv_del -> {
                // Only a real photo can be deleted. Its position matches its index in mStrList,
                // because the display list puts the paths first in the same order.
                if (isNotNullOrEmpty(path)){
                    activity.mStrList.removeAt(position)
                    activity.mStrLists.clear()
                    activity.mStrLists.addAll(activity.mStrList)
                    // trailing empty entry is the "add photo" slot
                    activity.mStrLists.add("")
                    activity.mAdapter?.setNewInstance(activity.mStrLists)
                    activity.mAdapter?.notifyDataSetChanged()
                    activity.changBtn()
                }
            }
            R.id.ivPhotoList ->{
                // only the empty "add photo" slot opens the picker, up to 9 images
                if(path.isNotEmpty()||activity.mStrList.size>=9) return
                // The value 1 sends the next upload result into the photo list instead of the door
                // image.
                activity.isShopImg=1
                val dialog = ChoicePhotoDialog(activity)
                dialog.cameraOnClick(ListCameraAction(this))
                dialog.photoOnClick(ListPhotoAction(this))
                dialog.show()
            }
        }
    }

}
