/*
 * Takes the server's reply to an image upload and stores the returned path according to
 * activity.isShopImg. With 1, the path is added to the multi-photo list. With 0, it becomes the
 * door image.
 */
package com.mitario.takeout.ui.activity.merchant.open_status

import android.widget.ImageView
import android.widget.TextView
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.util.ToastUtil
import com.torsavan.provider.util.PictureUtil
import com.mitario.takeout.R
import com.mitario.takeout.util.ShopStorage

internal class ImageUploadCallBack(private val listener: ImageCompressListener) : LoadingCallBack() {

    override fun callBackSuccess(responseBeen: ResponseBeen) {
        // mStrList holds only uploaded paths, while mStrLists is the display copy. The display
        // copy also gets a trailing "" slot for adding a photo, as long as there are fewer than 9
        // images.
        if (listener.activity.isShopImg==1){
            // When the list was empty, adding one path leaves size 1, so the check below always
            // adds the slot: the display becomes [path, ""].
            if (listener.activity.mStrList.isEmpty()){
                listener.activity.mStrList.add(responseBeen.data ?: "")
                listener.activity.mStrLists.clear()
                listener.activity.mStrLists.addAll(listener.activity.mStrList)
                // Example: with 8 paths, an upload makes 9 and no "" slot is added, so the grid
                // shows 9 photos and cannot add more.
                if (listener.activity.mStrList.size != 9) {
                    listener.activity.mStrLists.add("")
                }
            }else{
                // A reply that arrives while 9 paths are already stored is dropped, and the path
                // is not saved.
                if (listener.activity.mStrList.size == 9) {
                    showToastMsg("已经超过最大上传数量")
                }else{
                    listener.activity.mStrList.add(responseBeen.data ?: "")
                    listener.activity.mStrLists.clear()
                    listener.activity.mStrLists.addAll(listener.activity.mStrList)
                    if (listener.activity.mStrList.size != 9) {
                        listener.activity.mStrLists.add("")
                    }
                }
            }
            // The adapter gets the rebuilt display list, which must always mirror mStrList plus
            // the optional slot.
            listener.activity.mAdapter?.setNewInstance(listener.activity.mStrLists)
            listener.activity.mAdapter?.notifyDataSetChanged()
        }else{
            // The door image path is written to the stored shop info, the activity field, the
            // label and the preview image.
            ShopStorage.getShopInfo().door_img = responseBeen.data
            listener.activity.doorImg = responseBeen.data
            listener.activity.findViewById<TextView>(R.id.tvImageValue).text =
                listener.activity.doorImg
            PictureUtil.loadImg(
                listener.activity.findViewById<ImageView>(R.id.ivDoorImage),
                responseBeen.data,
                listener.activity
            )
            showToastMsg("上传成功")
        }
        // This runs in both cases so the activity can refresh its button state after every
        // successful upload.
        listener.activity.changBtn()
    }

    override fun callBackFail(e: Throwable, msg: String) {
        ToastUtil.Toast_ShortUtil(listener.activity, msg)
    }
}
