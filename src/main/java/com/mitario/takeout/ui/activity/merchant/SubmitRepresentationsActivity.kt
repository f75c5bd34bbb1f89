/*
 * Lets the user pick one image from the camera or the gallery and upload it to the server. A click
 * on the image view opens ChoicePhotoDialog. The camera choice goes through openCamera with
 * request code 4096, and the gallery choice goes through PhotoPicker with 4097. onActivityResult
 * routes by those codes to uoLoadImage, which compresses and saves the image, then posts it as a
 * multipart part through callBackRequest. captureManager is shared between openCamera and the 4096
 * result branch, which reads the photo path that openCamera's capture intent recorded.
 */
package com.mitario.takeout.ui.activity.merchant

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.ApiService
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.UrlUtil
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.util.ToastUtil

import com.torsavan.provider.util.ImageUtil
import com.torsavan.provider.util.PictureUtil
import com.mitario.takeout.R
import com.mitario.takeout.ui.dialog.ChoicePhotoDialog

import java.io.File
import java.io.IOException

import kotlinx.android.synthetic.main.activity_submit_representations.*

import me.iwf.photopicker.PhotoPicker
import me.iwf.photopicker.utils.ImageCaptureManager

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class SubmitRepresentationsActivity : BaseActivity(){


    override fun initIntentData(intent: Intent) {

    }

    override fun initLayoutView(): Int {
        return R.layout.activity_submit_representations
    }

    /**
     * Created lazily and held across the camera launch so the result handler can ask it for the
     * path of the captured photo.
     */
    private var captureManager: ImageCaptureManager? = null



    override fun initView() {

        iv_submit_representations.setOnClickListener{
            val dialog = ChoicePhotoDialog(this)
            dialog.cameraOnClick {
                // 4096 must match the camera branch in onActivityResult.
                openCamera(4096)
            }
            dialog.photoOnClick {

                // Only one photo can be picked and the picker shows no camera of its own, so the
                // 4097 result branch reads only the first entry. The request code 4097 must match
                // that branch.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(false)
                        .setShowGif(false)
                        .setPreviewEnabled(false)
                        .start(this, 4097)

            }
            dialog.show()
        }

    }

    fun openCamera(requestCode: Int) {
        try {
            if (captureManager == null) {
                captureManager = ImageCaptureManager(this)
            }
            val intent: Intent? = captureManager?.dispatchTakePictureIntent()
            // If the capture file cannot be created, an IOException is caught, a toast is shown and
            // no camera is opened.
            startActivityForResult(intent, requestCode)
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtil.Toast_ShortUtil(this, "无法创建图片文件，请检查存储空间")
        }

    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {



        // Any result other than RESULT_OK skips both branches and goes straight to super.
        if (resultCode == Activity.RESULT_OK) {
            var photoPath: String?
            when (requestCode) {
                // 拍照
                4096 -> {
                    photoPath = null
                    // If captureManager is null here, a new instance is made, and the upload only
                    // runs when that instance reports a current photo path.
                    if (captureManager == null) {
                        captureManager = ImageCaptureManager(this)
                    }
                    if (captureManager?.getCurrentPhotoPath() != null) {
                        // Registers the photo with the gallery, then uploads the same path.
                        captureManager?.galleryAddPic()
                        photoPath = captureManager?.getCurrentPhotoPath()
                        uoLoadImage(photoPath!!)

                    }
                }
                // 相册选择
                4097 -> {
                    // The picker returns its paths under "SELECTED_PHOTOS". The !! calls below
                    // throw if the intent or the list is missing.
                    val photos: ArrayList<String>? = data?.getStringArrayListExtra("SELECTED_PHOTOS")


                    uoLoadImage(photos?.get(0)!!)

                    // Only gallery picks update the preview image; camera shots are uploaded
                    // without changing the view.
                    PictureUtil.loadImg(iv_submit_representations,photos?.get(0)!!,this)
                }
            }

        }
        // Reached for every result, including unknown request codes and cancelled ones.
        super.onActivityResult(requestCode, resultCode, data)

    }

    /*
    * 上传图片
    * */
    private fun uoLoadImage(imagePath: String) {

        // Shadows the parameter, so everything below works on the compressed path, not the
        // original.
        var imagePath=ImageUtil.compress(this, imagePath) //压缩 传入图片路径

        // Always saves under the same file name, and that saved file is what gets uploaded.
        val imgs: String ? = ImageUtil.saveMyBitmap("merchant_pic.jpg", imagePath, this)//存储压缩图片

        val profileImage = File(imgs)
        val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), profileImage)
        // The form field name ends in System.currentTimeMillis(), so each call sends a different
        // field name. The part's file name comes from the saved file.
        val body = MultipartBody.Part.createFormData("merchant_pic_" + System.currentTimeMillis(), profileImage.name, requestBody)

        callBackRequest(
                RetrofitManager.getNewInstance(UrlUtil.upLoadImage).setCreate(ApiService::class.java).singleUpLoadImage(body),

                this,object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                try {
                    // Only code "0000" counts as success. Any other code shows nothing.
                    // responseBeen.url!! throws if url is null, and the catch below shows that
                    // exception's message as a toast.
                    if (responseBeen.code.equals("0000")) {

                        Toast.makeText(this@SubmitRepresentationsActivity, "上传成功", Toast.LENGTH_SHORT).show()
                        responseBeen.url!!

                    }
                } catch (e: Exception) {
                    Toast.makeText(this@SubmitRepresentationsActivity, e.message.toString(), Toast.LENGTH_SHORT).show()
                }


            }

            // Failures are only logged, with the exception text used as the log tag.
            override fun callBackFail(e: Throwable, msg: String) {
                Log.e(e.toString(), msg)
            }

            override fun singleLogin(msg: String, single: Boolean) {

            }

        },true)
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

}
