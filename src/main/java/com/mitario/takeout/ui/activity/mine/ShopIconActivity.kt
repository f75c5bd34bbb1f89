/*
 * Lets a merchant pick, upload and save a shop logo and, when rebate orders are enabled for the
 * shop, up to nine shop photos. Camera or gallery results arrive in onActivityResult and go
 * through uoLoadImage, which compresses, base64-encodes and uploads each file. The returned string
 * lands either in curImageUrl or in mStrList, depending on isShopImg, which each tap handler sets
 * before opening a picker. mStrLists is the adapter's copy of mStrList with an empty add tile
 * appended while fewer than nine photos exist. saveImage sends the logo and the comma-joined
 * photos, then writes them back to ShopStorage's cached shop info on success.
 */
package com.mitario.takeout.ui.activity.mine

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.been.StreamHttpBean
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.util.ToastUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.torsavan.provider.been.http.UpdateManagerHttpBean
import com.torsavan.provider.net.ProviderApi
import com.torsavan.provider.util.ImageUtil
import com.torsavan.provider.util.PictureUtil
import com.mitario.takeout.R
import com.mitario.takeout.ui.adapter.AdapterImg
import com.mitario.takeout.ui.dialog.ChoicePhotoDialog
import com.mitario.takeout.ui.dialog.SignalDialog
import com.mitario.takeout.ui.view.SpaceItemVDecoration
import com.mitario.takeout.util.ShopStorage
import com.mitario.takeout.util.datepicker.GlideEngine

import java.io.File
import java.io.IOException

import me.iwf.photopicker.utils.ImageCaptureManager

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * 商家图标
 */
class ShopIconActivity : BaseActivity() {

    /**
     * Created lazily and kept in this field, so the photo path set when the camera intent is built
     * is still available when the result returns in onActivityResult.
     */
    private var captureManager: ImageCaptureManager? = null
    /**
     * Comma-joined shop photo list built by saveImage; it is written to the cached shop info only
     * after the save request succeeds.
     */
    private var trimPhotograph: String? = null
    /**
     * Request codes that route results in onActivityResult; requestPermission passes the same
     * values as the literals 101 and 102.
     */
    private val REQUEST_FILE_CHOOSER_CODE = 101
    private val REQUEST_FILE_CAMERA_CODE = 102
    /**
     * Uploaded shop photo strings in display order; their indexes match mStrLists because the add
     * tile is always last there.
     */
    var mStrList = mutableListOf<String>()
    /**
     * Adapter-backed list: mStrList plus one trailing empty string that renders as the add tile,
     * omitted once nine photos exist. It starts with just that placeholder.
     */
    var mStrLists = mutableListOf("")
    /**
     * Set just before a picker opens and read later in onActivityResult and in the upload callback
     * to decide where the uploaded image goes.
     */
    var isShopImg = 0//1：店铺图片，0：商家图标
    override fun initLayoutView(): Int {
        return R.layout.activity_shop_icon
    }

    override fun initIntentData(intent: Intent) {

    }

    override fun initView() {
        // The shop photo section is shown only when open_rebate_order is "1"; changBtn uses the
        // same flag to require photos before saving.
        if (ShopStorage.getShopInfo().open_rebate_order == "1") {
            findViewById<LinearLayout>(R.id.ll_shop_img).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_shop_img).visibility = View.GONE
        }
        findViewById<LinearLayout>(R.id.shop_icon_signal_ll).setOnClickListener {
            //查看示例图
            SignalDialog(this).show()
        }
        findViewById<ImageView>(R.id.shop_icon_image).setOnClickListener {
            //显示上传图片对话框
            isShopImg = 0
            showSelectPictrueDialog()
        }
        findViewById<Button>(R.id.signal_dialog_save).setOnClickListener {
            //保存图片到接口
            Log.d("lihua", "curImageUrl=$curImageUrl")
            // Only a missing logo blocks saving here; the photo-count rule lives in changBtn,
            // which enables or disables this button.
            if (curImageUrl == null) {
                ToastUtil.Toast_ShortUtil(this, "请先上传图片!")
                return@setOnClickListener
            }
            saveImage()
        }
        // Preloads the cached logo and treats it as already uploaded, so saving works without a
        // new upload.
        if (ShopStorage.getShopInfo().logo_path?.isNotEmpty() == true) {
            PictureUtil.load10Round(
                findViewById(R.id.shop_icon_image),
                ShopStorage.getShopInfo().logo_path,
                this
            )
            curImageUrl = ShopStorage.getShopInfo().logo_path
        }
        // Restores cached photos from the comma-joined string, e.g. "a,b,c" gives three tiles plus
        // the add tile; with nine entries no add tile is appended.
        if (ShopStorage.getShopInfo().trimPhotograph.isNotNullOrEmpty()) {
            mStrList = ShopStorage.getShopInfo().trimPhotograph!!.split(",").toMutableList()
            mStrLists.clear()
            mStrLists.addAll(mStrList)
            if (mStrLists.size < 9) {
                mStrLists.add("")
            }
        }
        mAdapter = AdapterImg()
        findViewById<RecyclerView>(R.id.rv_data).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rv_data).addItemDecoration(SpaceItemVDecoration(24))
        findViewById<RecyclerView>(R.id.rv_data).adapter = mAdapter
        mAdapter?.addChildClickViewIds(R.id.iv_img)
        mAdapter?.addChildClickViewIds(R.id.iv_clear)
        // pos indexes mStrLists; because mStrList is its prefix, pos also points at the same photo
        // in mStrList.
        mAdapter?.setOnItemChildClickListener { adapter, view, pos ->
            val string = adapter.data[pos] as String
            when (view.id) {
                R.id.iv_clear -> {
                    if (string.isNotEmpty()) {
                        //删除图片
                        if (string.isNotNullOrEmpty()) {
                            // After one removal the list holds at most eight photos, so the add
                            // tile is always restored; the adapter then gets the rebuilt list and
                            // the save button state is rechecked.
                            mStrList.removeAt(pos)
                            mStrLists.clear()
                            mStrLists.addAll(mStrList)
                            mStrLists.add("")
                            mAdapter?.setNewInstance(mStrLists)
                            mAdapter?.notifyDataSetChanged()
                            changBtn()
                        }

                    }
                }
                R.id.iv_img -> {
                    // Only the empty add tile opens the picker; tapping a filled photo does
                    // nothing, and the nine-photo cap is checked again before the dialog opens.
                    if (string.isNotEmpty()) {
                        return@setOnItemChildClickListener
                    }
                    if (mStrList.size >= 9) {
                        return@setOnItemChildClickListener
                    }
                    isShopImg = 1
                    val dialog = ChoicePhotoDialog(this)
                    dialog.cameraOnClick {
                        // For shop photos, both camera and gallery go through the storage
                        // permission check in requestPermission.
                        requestPermission(1)
                    }

                    dialog.photoOnClick {
                        requestPermission(2)
                    }
                    dialog.show()
                }
            }
        }
        mAdapter?.setList(mStrLists)
    }

    fun saveImage() {
        //发送请求
        trimPhotograph = ""
        // Joins with commas without a leading separator, e.g. ["a","b","c"] becomes "a,b,c"; an
        // empty list leaves an empty string.
        mStrList.forEach {
            if (trimPhotograph.isNotNullOrEmpty()) {
                trimPhotograph += "," + it
            } else {
                trimPhotograph = it
            }
        }

        // Sends the logo and the joined photo string together in one update request.
        val bean = UpdateManagerHttpBean(curImageUrl, trimPhotograph)
        val service = RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
        val call = service.updateManager(bean = bean)
        callBackRequest(
            call,
            this,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    ToastUtil.Toast_ShortUtil(this@ShopIconActivity, "保存成功")
                    // The logo and the shop photos are written back to the cached shop info here.
                    ShopStorage.getShopInfo().logo_path = curImageUrl
                    ShopStorage.getShopInfo().trimPhotograph = trimPhotograph
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    ToastUtil.Toast_ShortUtil(this@ShopIconActivity, msg)
                }

                override fun showToastMsg(msg: String) {
                    ToastUtil.Toast_ShortUtil(this@ShopIconActivity, msg)
                }
            },
            true
        )

    }

    //弹出添加图片对话框
    private fun showSelectPictrueDialog() {
        // Logo picking: the camera uses REQUEST_FILE_CAMERA_CODE and the gallery is limited to one
        // image, so only one file returns under REQUEST_FILE_CHOOSER_CODE.
        val dialog = ChoicePhotoDialog(this)
        dialog.cameraOnClick {
            openCamera(REQUEST_FILE_CAMERA_CODE)
        }

        dialog.photoOnClick {
            PictureSelector
                .create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)//单选还是复选
                .forResult(REQUEST_FILE_CHOOSER_CODE)
        }
        dialog.show()
    }

    /**
     * 打开照相
     */
    private fun openCamera(requestCode: Int) {
        try {
            if (captureManager == null) {
                captureManager = ImageCaptureManager(this)
            }

            // An IOException while preparing the capture is caught below and reported as a storage
            // problem instead of launching the camera.
            startActivityForResult(
                captureManager?.dispatchTakePictureIntent(),
                requestCode
            )
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtil.Toast_ShortUtil(this, "无法创建图片文件，请检查存储空间")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var imageUrl: String? = null
        if (requestCode == REQUEST_FILE_CAMERA_CODE) {
            // A cancelled camera leaves nothing to upload.
            if (resultCode == RESULT_CANCELED) {
                return
            }
            if (captureManager == null) {
                captureManager = ImageCaptureManager(this)
            }

            // The upload runs only when the manager still holds the path of the captured photo.
            if (captureManager?.currentPhotoPath != null) {
                captureManager?.galleryAddPic()
                imageUrl = captureManager?.currentPhotoPath
                // The local capture path is uploaded; for the logo it is also previewed right
                // away, and that preview is replaced by the uploaded image on success.
                if (imageUrl?.isNotEmpty() == true) {
                    uoLoadImage(imageUrl)
                    if (isShopImg != 1) {
                        PictureUtil.load10Round(
                            findViewById(R.id.shop_icon_image),
                            imageUrl,
                            this
                        )
                    }
                }
            }

        } else if (requestCode == REQUEST_FILE_CHOOSER_CODE) {
            //选择图片
            val selectLocalMedia = PictureSelector.obtainMultipleResult(data)
            // For shop photos, each selected file is uploaded separately and each success appends
            // one entry; for the logo only the first selection is used.
            if (selectLocalMedia.size > 0) {
                if (isShopImg == 1) {
                    selectLocalMedia.forEach {
                        imageUrl = it.realPath
                        uoLoadImage(imageUrl)
                    }
                } else {
                    val localMedia = selectLocalMedia[0]
                    imageUrl = localMedia.realPath
                    uoLoadImage(imageUrl)
                }
            }
        }

    }


    fun requestPermission(key: Int) {
        // Both storage permissions must already be granted; otherwise storage and camera
        // permissions are requested with request code 1, and no picker opens in this call.
        if ((
                    ContextCompat
                        .checkSelfPermission(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    )
            == PackageManager.PERMISSION_GRANTED &&
            (
                    ContextCompat
                        .checkSelfPermission(
                            this,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) == PackageManager.PERMISSION_GRANTED
        ) {
            //第一种是照相，第二种是相册
            if (key == 1) {
                // 102 and 101 equal REQUEST_FILE_CAMERA_CODE and REQUEST_FILE_CHOOSER_CODE, so
                // results take the same branches in onActivityResult as the logo flow.
                openCamera(102)
            } else {
                // Multiple selection is capped at the remaining slots, e.g. with six photos
                // already added at most three more can be chosen.
                PictureSelector
                    .create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(PictureConfig.MULTIPLE)//单选还是复选
                    // 最大图片选择数量
                    .maxSelectNum(9 - mStrList.size)
                    .forResult(101)
            }
        } else {
            ActivityCompat
                .requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    ),
                    1
                )
        }
    }

    private fun uoLoadImage(imageUrl: String?) {
        // Null or empty paths are ignored, so nothing is compressed or uploaded.
        if (imageUrl.isNullOrEmpty()) {
            return
        }
        // Luban leaves images under 100 KB uncompressed and writes compressed copies to the
        // ImageUtil path; the resulting file is then base64-encoded and uploaded.
        Luban.with(this)
            .load(imageUrl) // 传入要压缩的图片
            .ignoreBy(100) // 忽略不压缩图片的大小
            .setTargetDir(ImageUtil.getPath(this)) // 设置压缩后文件存储位置
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(file: File?) {
                    val imageToBase64 = ImageUtil.imageToBase64(file?.path)
                    val service = RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
                    val call = service.upLoadImage(StreamHttpBean(imageToBase64))
                    callBackRequest(
                        call,
                        this@ShopIconActivity,
                        object : LoadingCallBack() {
                            override fun callBackSuccess(responseBeen: ResponseBeen) {
                                // isShopImg is read when the upload completes to pick either the
                                // photo list or the logo; the returned data string is what gets
                                // stored.
                                if (isShopImg == 1) {
                                    if (mStrList.isEmpty()) {
                                        mStrList.add(responseBeen.data ?: "")
                                        mStrLists.clear()
                                        mStrLists.addAll(mStrList)
                                        // The add tile is appended only below nine, e.g. eight
                                        // photos plus this upload gives nine and hides the add
                                        // tile.
                                        if (mStrList.size != 9) {
                                            mStrLists.add("")
                                        }
                                    } else {

                                        //已经有数据

                                        if (mStrList.size == 9) {
                                            // At nine photos the uploaded result is not added;
                                            // only a toast is shown.
                                            showToastMsg("已经超过最大上传数量")
                                        } else {
                                            //没有超过最大上传数
                                            mStrList.add(responseBeen.data ?: "")
                                            mStrLists.clear()
                                            mStrLists.addAll(mStrList)
                                            if (mStrList.size != 9) {
                                                mStrLists.add("")
                                            }
                                        }
                                    }
                                    // setNewInstance hands the rebuilt mStrLists to the adapter
                                    // before the refresh.
                                    mAdapter?.setNewInstance(mStrLists)
                                    mAdapter?.notifyDataSetChanged()
                                } else {
                                    // The uploaded string becomes the logo used by saveImage and
                                    // changBtn, replacing any cached one.
                                    curImageUrl = responseBeen.data
                                    PictureUtil.load10Round(
                                        findViewById(R.id.shop_icon_image),
                                        curImageUrl,
                                        this@ShopIconActivity
                                    )
                                    showToastMsg("上传成功")
                                }
                                // Runs after both kinds of upload, so the save button follows the
                                // new state.
                                changBtn()
                            }

                            override fun callBackFail(e: Throwable, msg: String) {
                                // A failure message containing "Large" gets an image-too-large
                                // toast; other messages are shown as they come.
                                if (msg.contains("Large")) {
                                    ToastUtil.Toast_ShortUtil(this@ShopIconActivity, "图片太大啦!")
                                } else {
                                    ToastUtil.Toast_ShortUtil(this@ShopIconActivity, msg)
                                }

                            }
                        },
                        true
                    )
                }

                // A compression failure ends the flow here, and no upload is attempted.
                override fun onError(e: Throwable) { // 压缩过程出错时调用
                    ToastUtil.Toast_ShortUtil(this@ShopIconActivity, "上传失败")
                }
            }).launch()

    }

    /**
     * Logo URL, taken from the cached shop info or from the latest logo upload; saving is blocked
     * while it is null.
     */
    var curImageUrl: String? = null
    fun changBtn() {
        if (ShopStorage.getShopInfo().open_rebate_order == "1") {
            // With rebate orders on, saving needs a logo and at least three photos, e.g. two
            // photos keep the button disabled; otherwise a logo alone is enough.
            if (curImageUrl.isNotNullOrEmpty() && mStrList.isNotEmpty() && mStrList.size > 2) {
                findViewById<Button>(R.id.signal_dialog_save).isEnabled = true
            } else {
                findViewById<Button>(R.id.signal_dialog_save).isEnabled = false
            }
        } else {
            if (curImageUrl.isNotNullOrEmpty()) {
                findViewById<Button>(R.id.signal_dialog_save).isEnabled = true
            } else {
                findViewById<Button>(R.id.signal_dialog_save).isEnabled = false
            }
        }
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    /**
     * Created in initView; each list change replaces its data with mStrLists.
     */
    var mAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
}
