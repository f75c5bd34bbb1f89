/*
 * Takes a compressed image from the Luban compressor, Base64-encodes it and uploads it through
 * ProviderApi. The result goes to ImageUploadCallBack, which reads isShopImg to decide where the
 * returned path is stored.
 */
package com.mitario.takeout.ui.activity.merchant.open_status

import client.xiudian_overseas.base.been.StreamHttpBean
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.util.ToastUtil
import com.torsavan.provider.net.ProviderApi
import com.torsavan.provider.util.ImageUtil
import java.io.File
import top.zibin.luban.OnCompressListener

internal class ImageCompressListener(val activity: OpenStatusActivity) : OnCompressListener {

    override fun onStart() {

    }

    /**
     * Called once compression ends. The file path is turned into Base64, and that text is the body
     * of the upload request.
     */
    override fun onSuccess(file: File?) {
        val result: String = ImageUtil.imageToBase64(file?.path)
        val api = RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
        // The activity is passed both as the context and to the callback. The final true goes to
        // callBackRequest as its own option.
        callBackRequest(
            api.upLoadImage(StreamHttpBean(result)), activity,
            ImageUploadCallBack(this), true
        )
    }

    /**
     * If compression fails, nothing is sent and the user only sees a short failure toast.
     */
    override fun onError(e: Throwable?) {
        System.out.println("图片上传错误:$e")
        ToastUtil.Toast_ShortUtil(activity, "上传失败")
    }

}
