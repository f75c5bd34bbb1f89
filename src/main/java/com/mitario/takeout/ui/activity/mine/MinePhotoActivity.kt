/*
 * Lets the user replace the shop's head image by taking a photo or picking one from the gallery,
 * then saving it. The new image is base64-encoded and uploaded right away, and the URL the server
 * returns is kept in curImageUrl. Pressing save hands that URL to MinePresenter, which calls back
 * updateManagerV to confirm and close the screen. The upload must succeed before saving has any
 * effect, because saving reads only the stored URL and never the local file.
 */
package com.mitario.takeout.ui.activity.mine

import android.content.Intent
import android.widget.Button
import android.widget.LinearLayout
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.been.StreamHttpBean
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.ToastUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.torsavan.provider.net.ProviderApi
import com.torsavan.provider.util.ImageUtil
import com.torsavan.provider.util.PictureUtil
import com.mitario.takeout.R
import com.mitario.takeout.mvp.mine.MinePresenter
import com.mitario.takeout.mvp.mine.MineView
import com.mitario.takeout.ui.dialog.ChoicePhotoDialog
import com.mitario.takeout.util.ShopStorage
import com.mitario.takeout.util.datepicker.GlideEngine
import java.io.IOException
import me.iwf.photopicker.utils.ImageCaptureManager

class MinePhotoActivity : BaseMvpActivity<MineView, MinePresenter>(), MineView {
    /**
     * Request codes let onActivityResult tell a gallery result from a camera result; the two
     * values must stay different.
     */
    private val REQUEST_FILE_CHOOSER_CODE = 101

    private val REQUEST_FILE_CAMERA_CODE = 102


    /**
     * Created lazily and kept between starting the camera and getting its result, because it holds
     * the path of the captured photo.
     */
    private var captureManager: ImageCaptureManager? = null

    /**
     * Null until an upload succeeds, and replaced by each later successful upload.
     */
    private var curImageUrl: String? = null

    override fun initIntentData(intent: Intent) {

    }

    override fun initLayoutView(): Int {
        return R.layout.activity_mine_photo
    }

    override fun initView() {
        findViewById<LinearLayout>(R.id.ll_head_image).setOnClickListener {
            showSelectPictrueDialog()
        }
        // Shows the currently stored head image when the screen opens.
        PictureUtil.loadRoundImg(findViewById(R.id.iv_mine_head),ShopStorage.getShopInfo().head_img,this)
        findViewById<Button>(R.id.save).setOnClickListener { loadImage() }
    }

    private fun showSelectPictrueDialog() {
        var dialog = ChoicePhotoDialog(this)
        dialog.cameraOnClick { openCamera(REQUEST_FILE_CAMERA_CODE) }
        dialog.photoOnClick {
            // Single-selection gallery mode, so at most one picture comes back.
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .forResult(REQUEST_FILE_CHOOSER_CODE)
        }
        dialog.show()
    }

    private fun openCamera(request_code: Int) {
        try {
            if (captureManager == null) captureManager = ImageCaptureManager(this)
            // The IOException is caught below and reported with a toast instead of crashing the
            // screen.
            startActivityForResult(captureManager?.dispatchTakePictureIntent(), request_code)
        } catch (e: IOException) {
            e.printStackTrace()
            showToast("无法打开相机")
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var filePath: String
        when (requestCode) {
            REQUEST_FILE_CAMERA_CODE -> {
                // The manager may be null here, so it is recreated before reading the path; the
                // upload runs only when a photo was taken and currentPhotoPath is non-null and non-empty.
                if (captureManager == null) captureManager = ImageCaptureManager(this)
                if (resultCode == RESULT_OK && captureManager?.currentPhotoPath != null) {
                    captureManager?.galleryAddPic()
                    filePath = captureManager?.currentPhotoPath ?: ""
                    if (!filePath.isNullOrEmpty()) {
                        uoLoadImage(filePath)
                        // The preview uses the local file, so it changes even if the upload later
                        // fails.
                        PictureUtil.loadRoundImg(findViewById(R.id.iv_mine_head),filePath,this)
                    }
                }

            }
            REQUEST_FILE_CHOOSER_CODE -> {
                var result = PictureSelector.obtainMultipleResult(data)
                // The size check skips the upload when nothing was picked; only the first entry is
                // used.
                if (result.size > 0) {
                    var imageLocalPath = result[0].realPath
                    uoLoadImage(imageLocalPath)
                    PictureUtil.loadRoundImg(findViewById(R.id.iv_mine_head),result[0].realPath,this)
                }
            }
        }
    }


    private fun uoLoadImage(imageUrl:String){

        // The whole file is read and encoded before the request is built.
        var imageBase64 = ImageUtil.imageToBase64(imageUrl)

        var api = RetrofitManager.instance.setCreate(ProviderApi::class.java)
        callBackRequest(api.upLoadImage(StreamHttpBean(imageBase64)),this,object :LoadingCallBack(){
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Stores the server's returned image URL, which loadImage later sends to the
                // presenter.
                curImageUrl = responseBeen.data
            }
            override fun callBackFail(e: Throwable, msg: String) {
                // On failure curImageUrl keeps its earlier value, so save would send the previous
                // upload.
                ToastUtil.Toast_ShortUtil(this@MinePhotoActivity,msg)
            }
        },true)
    }

    fun loadImage(){
         // Does nothing until an upload has succeeded, including while an upload is still in
         // progress.
         if(!curImageUrl.isNullOrEmpty()){
             presenter.updateManagerP(this,curImageUrl ?: "")
         }
    }

    override fun createPresenter(): MinePresenter {
       return MinePresenter()
    }

    /**
     * Called by the presenter after the update succeeds; finish closes the screen.
     */
    override fun updateManagerV() {
        showToast("上传成功")
        finish()
    }

}
