/*
 * Lets a merchant view, replace and save the shop's door image. An existing image reference can
 * arrive in the "door_img" intent extra and is shown when the view is set up. Tapping the image or
 * the add prompt offers camera or gallery, and their results come back through onActivityResult
 * under request codes 4096 and 4097. The chosen file is compressed, saved as a JPEG,
 * Base64-encoded and uploaded, and the server's returned value becomes door_img. The nav bar's
 * right action sends door_img to the presenter, and saveShopInfoV closes the screen once the save
 * succeeds.
 */
package com.mitario.takeout.ui.activity.merchant

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.been.StreamHttpBean
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.ToastUtil
import client.xiudian_overseas.base.widget.NavigationBarView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.torsavan.provider.been.http.ShopInfoHttpBean
import com.torsavan.provider.net.ProviderApi
import com.torsavan.provider.util.ImageUtil
import com.torsavan.provider.util.PictureUtil
import com.mitario.takeout.R
import com.mitario.takeout.mvp.merchant.MerchantPresenter
import com.mitario.takeout.mvp.merchant.MerchantView
import com.mitario.takeout.ui.dialog.ChoicePhotoDialog
import com.mitario.takeout.util.ShopStorage
import com.mitario.takeout.util.datepicker.GlideEngine
import java.io.File
import java.io.IOException
import java.util.UUID
import me.iwf.photopicker.utils.ImageCaptureManager

class MerchantPicActivity : BaseMvpActivity<MerchantView, MerchantPresenter>(), MerchantView {

    /**
     * Current image reference: set from the intent, then replaced by each successful upload. The
     * save action sends it as is, so it may still be null if no extra was given and nothing was
     * uploaded.
     */
    private var door_img:String?=null
    /**
     * Created lazily and kept in a field so the photo path set up by dispatchTakePictureIntent can
     * still be read when the camera result returns.
     */
    private var captureManager: ImageCaptureManager? = null

    /**
     * Called back after the presenter's save succeeds; shows a toast and closes this screen.
     */
    override fun saveShopInfoV() {
        showToast("保存成功")
        finish()
    }

    override fun initView() {
        // Only when an image already exists: show it with rounded corners, relabel the right
        // action as re-upload and hide both add prompts.
        if (!door_img.isNullOrEmpty()) {
            PictureUtil.load10Round(findViewById(R.id.iv_merchant_pic), door_img, this)
            findViewById<NavigationBarView>(R.id.nb_merchant_pic_title)
                .modifyRightTitle("重新上传")
            val iv_merchant_pic_add: ImageView = findViewById(R.id.iv_merchant_pic_add)
            iv_merchant_pic_add.visibility=View.GONE
            val ll_pic_add: LinearLayout = findViewById(R.id.ll_pic_add)
            ll_pic_add.visibility=View.GONE
        }
        findViewById<NavigationBarView>(R.id.nb_merchant_pic_title)
            .setINavRightOnClick {
                // Sends whatever door_img holds at tap time, either the intent's value or the
                // latest uploaded one.
                val shopInfoHttpBean = ShopInfoHttpBean()
                shopInfoHttpBean.door_img = door_img
                presenter.saveShopInfoP(this, shopInfoHttpBean)
            }
        // 4096: take a photo, 4097: pick one image from the gallery
        findViewById<ImageView>(R.id.iv_merchant_pic).setOnClickListener {
            val dialog = ChoicePhotoDialog(this)
            dialog.cameraOnClick {
                openCamera(4096)
            }
            dialog.photoOnClick {
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(1).forResult(4097)
            }
            dialog.show()
        }
        // Opens the same camera-or-gallery choice as tapping the image itself.
        findViewById<ImageView>(R.id.iv_merchant_pic_add).setOnClickListener {
            val dialog = ChoicePhotoDialog(this)
            dialog.cameraOnClick {
                openCamera(4096)
            }
            dialog.photoOnClick {
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(1).forResult(4097)
            }
            dialog.show()
        }
    }

    override fun initIntentData(intent: Intent) {
        // Without the extra, door_img stays null and initView shows the empty add state.
        if (intent.hasExtra("door_img")) {
            door_img = intent.getStringExtra("door_img")
        }
    }

    override fun createPresenter(): MerchantPresenter {
        return MerchantPresenter()
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_merchant_pic
    }

    fun openCamera(requestCode: Int) {
        // dispatchTakePictureIntent can throw IOException when it cannot create the image file;
        // the user then gets a storage toast and no camera starts.
        try {
            if (captureManager == null) {
                captureManager = ImageCaptureManager(this)
            }
            startActivityForResult(captureManager?.dispatchTakePictureIntent(), requestCode)
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtil.Toast_ShortUtil(this, "无法创建图片文件，请检查存储空间")
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results skip the upload, but super still receives every result.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                4096 -> {
                    if (captureManager == null) {
                        captureManager = ImageCaptureManager(this)
                    }
                    // Upload runs only if a photo path was recorded; galleryAddPic is called on
                    // that path first.
                    if (captureManager?.currentPhotoPath != null) {
                        captureManager?.galleryAddPic()
                        val path = captureManager?.currentPhotoPath
                        uoLoadImage(path!!)
                    }
                }
                4097 -> {
                    // selectionMode(1) limits the gallery to one pick, so only the first result is
                    // uploaded and an empty list is ignored.
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    if (selectList.size > 0){
                        uoLoadImage(selectList[0].realPath)
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun uoLoadImage(imageUrl: String) {
        // Compresses the source, then saves it under a random UUID name so each upload writes its
        // own file, and sends that file Base64-encoded.
        val bitmap = ImageUtil.compress(this, imageUrl)
        val path: String = ImageUtil.saveMyBitmap(UUID.randomUUID().toString() + ".jpg", bitmap, this)
        val map = ImageUtil.imageToBase64(File(path).path)
        val create = RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
        callBackRequest(
            create.upLoadImage(StreamHttpBean(map)),
            this,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // Updates both the cached shop info and the local field, so the save action
                    // and ShopStorage readers see the new image.
                    ShopStorage.getShopInfo().door_img = responseBeen.getData()
                    door_img = responseBeen.getData()
                    PictureUtil.loadImg(findViewById(R.id.iv_merchant_pic), responseBeen.getData(), this@MerchantPicActivity)
                    showToastMsg("上传成功")
                }

                // On failure only the message is shown; door_img keeps its previous value.
                override fun callBackFail(e: Throwable, msg: String) {
                    ToastUtil.Toast_ShortUtil(this@MerchantPicActivity, msg)
                }
            },
            true
        )
    }
}
