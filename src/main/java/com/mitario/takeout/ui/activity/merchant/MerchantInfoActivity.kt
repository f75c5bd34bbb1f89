/*
 * Shows a merchant's shop profile and saves edits to it through MerchantPresenter. initView wires
 * the click handlers and calls loadDataStep(0), and each presenter callback then asks for the next
 * step, so shop info, categories, extra info and agreement load in that order. getShopInfoV also
 * requests the area list. The loaded shop info is cached in ShopStorage and later serves as the
 * baseline for finding changed fields on save. A logo from the camera or gallery is compressed,
 * saved, base64-encoded and uploaded, and the returned URL waits in newImageUrl until the next
 * save.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent
import android.view.View

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.been.StreamHttpBean
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.ToastUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.lljjcoder.style.citypickerview.CityPickerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.torsavan.provider.been.http.ShopInfoHttpBean
import com.torsavan.provider.net.ProviderApi
import com.torsavan.provider.util.ImageUtil
import com.torsavan.provider.util.PictureUtil
import com.mitario.takeout.R
import com.mitario.takeout.been.json.AgreementInfoBean
import com.mitario.takeout.been.json.AreaBean
import com.mitario.takeout.been.json.MerchantExtBean
import com.mitario.takeout.been.json.ShopCateBean
import com.mitario.takeout.been.json.ShopInfoBean
import com.mitario.takeout.mvp.merchant.MerchantPresenter
import com.mitario.takeout.mvp.merchant.MerchantView
import com.mitario.takeout.ui.activity.extension.PicViewActivity
import com.mitario.takeout.ui.dialog.OperationPop
import com.mitario.takeout.util.ShopStorage
import com.mitario.takeout.util.datepicker.GlideEngine

import java.io.File
import java.io.IOException
import java.util.UUID

import kotlinx.android.synthetic.main.activity_merchant_info.*

import me.iwf.photopicker.utils.ImageCaptureManager

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class MerchantInfoActivity : BaseMvpActivity<MerchantView, MerchantPresenter>(), MerchantView {

    /**
     * URL returned by the last successful upload; when it is non-empty, the save handler sends it
     * as logo_path and counts it as a change.
     */
    private var newImageUrl: String? = null

    /**
     * Category list from getShopCateV; it is null until then, and getCateStr does nothing while it
     * is null or empty.
     */
    private var cateLsit: MutableList<ShopCateBean>? = null

    /**
     * Pending category id; the save handler only looks at the category when this is non-empty.
     */
    var shopType: String? = null

    var shopTypeChild: String? = null

    var address: String? = null

    /**
     * Built on the first tap of the logo image and reused on every later tap.
     */
    var operatePop: OperationPop? = null
    /**
     * Built lazily; the instance that dispatched the capture is the one whose currentPhotoPath is
     * read when the photo comes back.
     */
    private var captureManager: ImageCaptureManager? = null
    var mPicker: CityPickerView = CityPickerView()
    private var imageList: MutableList<String>? = java.util.ArrayList()

    override fun initIntentData(intent: Intent) {
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_merchant_info
    }

    override fun initView() {
        mPicker.init(this)
        imageList?.add("https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=2835891596,3054666893&fm=26&gp=0.jpg")
        // Builds a body holding only the fields that differ from ShopStorage.shopInfo. An empty
        // name or phone aborts before any request. If nothing differs, no request is sent and a
        // success toast is shown. Example: name unchanged and phone changed gives a body with only
        // contact_tel set.
        nb_merchant_title.setINavRightOnClick {
            var isChange = false
            var body = ShopInfoHttpBean()
            if (!newImageUrl.isNullOrEmpty()) {
                body.logo_path = newImageUrl
                isChange = true
            }

            var name = tv_merchant_name.text.toString().trim()
            if (name.isEmpty()) {
                ToastUtil.Toast_ShortUtil(this, "店铺名称不能为空")
                return@setINavRightOnClick
            }
            if (ShopStorage.shopInfo.shop_name != name) {
                isChange = true
                body.shop_name = name
            }

            var tel = tv_merchant_customer_tel.text.toString().trim()
            if (tel.isEmpty()) {
                ToastUtil.Toast_ShortUtil(this, "联系电话不能为空")
                return@setINavRightOnClick
            }
            if (ShopStorage.shopInfo.contact_tel != tel) {
                isChange = true
                body.contact_tel = tel
            }


            if (!shopType.isNullOrEmpty()) {
                if (!shopType.isNullOrEmpty()) {
                    // Type and child are sent together whenever either one differs from the cached
                    // values.
                    if (ShopStorage.shopInfo.shop_type != shopType || ShopStorage.shopInfo.shop_type_child != shopTypeChild) {
                        isChange = true
                        body.shop_type = shopType
                        body.shop_type_child = shopTypeChild
                    }
                }
            }

            if (isChange) {
                presenter.saveShopInfoP(this, body)
            } else {
                ToastUtil.Toast_ShortUtil(this, "保存成功")
            }
        }

        ll_merchant_main_class.setOnClickListener {
            // Passes the category list, which is still null if getShopCateV has not run.
            startActivityForResult<BusinessCategoryActivity>(10005, Pair("ShopCateBeanList", cateLsit))
        }

        ll_merchant_pic.setOnClickListener {
            // The stored door image is passed only when one exists, so the picture screen
            // otherwise opens with no extra.
            if (!ShopStorage.shopInfo.door_img.isNullOrEmpty()) {
                startActivity<MerchantPicActivity>("door_img" to ShopStorage.shopInfo.door_img)
            } else {
                startActivity<MerchantPicActivity>()
            }
        }

        ll_notice.setOnClickListener {
            startActivityForResult<MerchantNoticeActivity>(10006)
        }

        ll_xy.setOnClickListener {
            ARouter.getInstance().build("/home/WebActivity").withString("url", "https://o2o.shop.example/privacyText.html").withString("title", "隐私协议").navigation()
        }

        tv_merchant_city.setOnClickListener {
        }

        iv_merchant_pic.setOnClickListener {
            if (operatePop == null) {
                operatePop = OperationPop(this, View.OnClickListener {
                    when (it.id) {
                        R.id.tv_camera -> {
                            // 4096 and 4097 are the request codes that onActivityResult matches
                            // for camera and gallery results.
                            openCamera(4096)
                        }
                        R.id.tv_pic -> {
                            PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .selectionMode(PictureConfig.SINGLE)
                                .forResult(4097)
                        }
                        R.id.tv_view -> {
                            startActivity<PicViewActivity>("picList" to imageList, "title" to "预览")
                        }
                    }
                    // Every choice in the popup, including preview, closes it.
                    operatePop?.dismiss()
                })
                operatePop?.showAsDropDown(iv_merchant_pic)
            } else {
                // A later tap shows the cached popup again only if it is not already showing.
                if (operatePop != null && !operatePop!!.isShowing) {
                    operatePop?.showAsDropDown(iv_merchant_pic)
                }
            }

        }

        // Starts the loading chain with basic shop info.
        loadDataStep(0)
    }

    override fun createPresenter(): MerchantPresenter {
        return MerchantPresenter()
    }

    /**
     * Steps 0 to 3 each fire one presenter request, and any other value does nothing. The matching
     * view callback calls the next step, so the chain advances only when a step's callback
     * arrives.
     */
    private fun loadDataStep(step: Int) {
        when (step) {
            0 -> { //店铺基本信息
                presenter.getShopInfoP(this)
            }
            1 -> { //店铺分类
                presenter.getShopCateP(this)
            }
            2 -> { //获取店铺其他信息
                presenter.getShopExtP(this)
            }
            3 -> { //获取协议信息
                presenter.getAgreementByStoreP(this)
            }
        }
    }

    override fun getShopInfoV(shopInfoBean: ShopInfoBean) {
        // Cached first, because the views below, the category lookup and the area names all read
        // ShopStorage.shopInfo.
        ShopStorage.loadShopInfo(shopInfoBean)
        loadDataStep(1)
        PictureUtil.loadRoundImg(iv_merchant_pic, shopInfoBean.logo_path, this)

        tv_merchant_name.setText(shopInfoBean.shop_name)


        if (!shopInfoBean.door_img.isNullOrEmpty()) {
            tv_merchant_upload.text = "已上传"
        } else {
            tv_merchant_upload.text = "点击上传"
        }

        tv_merchant_address.text = ShopStorage.shopInfo.address

        // The phone field is set only when a stored phone exists, so it otherwise keeps its
        // current text.
        if (!ShopStorage.shopInfo.contact_tel.isNullOrEmpty()) {
            tv_merchant_customer_tel.setText(ShopStorage.shopInfo.contact_tel)
        }

        // Runs beside the step chain; its result fills the city text in getAllAreaV.
        presenter.getAllAreaP(this)


    }

    override fun getShopCateV(mutableList: MutableList<ShopCateBean>) {
        loadDataStep(2)
        this.cateLsit = mutableList
        // A missing type or child id falls back to the string zero before the lookup.
        getCateStr(ShopStorage.shopInfo.shop_type ?: "0", ShopStorage.shopInfo.shop_type_child
            ?: "0")
    }

    override fun getShopExtV(merchantExtBean: MerchantExtBean) {
        loadDataStep(3)
        // The notice is stored only when non-empty. Step 3 is the last one that loads anything.
        if (!merchantExtBean.notice.isNullOrEmpty()) {
            ShopStorage.updateShopValue("notice", merchantExtBean.notice ?: "")
        }
    }

    //打开相机
    fun openCamera(requestCode: Int) {
        // If creating the capture intent throws an IOException, the trace is printed, a toast tells
        // the user and no camera opens.
        try {
            if (captureManager == null)
                captureManager = ImageCaptureManager(this)
            startActivityForResult(captureManager!!.dispatchTakePictureIntent(), requestCode)
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtil.Toast_ShortUtil(this, "无法创建照片文件")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    4097 -> {
                        //相册返回
                    val selectList = PictureSelector.obtainMultipleResult(data) as List<LocalMedia>
                        val media = selectList[0]
                        if (media is LocalMedia) {
                            val path = media.realPath
                            uoLoadImage(path)
                        }
                    }
                    4096 -> {
                        //拍照返回
                        if (captureManager == null) {
                            captureManager = ImageCaptureManager(this)
                        }
                        val path = captureManager!!.currentPhotoPath
                        if (path != null) {
                            // The photo is added to the gallery before it is uploaded.
                            captureManager!!.galleryAddPic()
                            var path = captureManager!!.currentPhotoPath
                            uoLoadImage(path)

                        }

                    }
                }
            }
            10005 -> {
                shopType = data?.getStringExtra("shop_type")
                shopTypeChild = data?.getStringExtra("shop_type_child")
                getCateStr(shopType ?: "", shopTypeChild ?: "")
            }
            10007 -> {
                address = data?.getStringExtra("address")
                tv_merchant_address.text = address
            }
        }
        // The superclass is called for every result, whatever branch ran.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun uoLoadImage(path: String) {
        // Compresses the image, saves it under a random UUID name, reads the saved file back as
        // base64, and posts it through ProviderApi.
        val bitmap = ImageUtil.compress(this, path)
        val saveName = UUID.randomUUID().toString() + ".jpg"
        val savePath = ImageUtil.saveMyBitmap(saveName, bitmap, this)
        val code = File(savePath).path
        val imageBase64 = ImageUtil.imageToBase64(code)
        val apiService = RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
        val observable = apiService.upLoadImage(StreamHttpBean(imageBase64))
        callBackRequest(observable, this, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // newImageUrl changes only on success, so a failed upload keeps the previous
                // pending logo.
                newImageUrl = responseBeen.data
                PictureUtil.loadRoundImg(iv_merchant_pic, responseBeen?.data, this@MerchantInfoActivity)
                showToastMsg("上传成功")
            }

            override fun callBackFail(e: Throwable, msg: String) {
                ToastUtil.Toast_ShortUtil(this@MerchantInfoActivity, msg)
            }

        }, true)
    }

    override fun saveShopInfoV() {
        // The screen closes only after the presenter reports a completed save.
        finish()
    }

    //转换成展示的分类名称
    fun getCateStr(type: String, child_type: String) {
        if (cateLsit.isNullOrEmpty()) {
            return
        }
        var str = ""
        cateLsit?.forEach {
            if (it.type_id == type) {
                str = it.type_name ?: ""

                it.child?.forEach {
                    if (it.child_id == child_type) {
                        str += "/" + it.child_name
                    }
                }
            }
        }
        tv_merchant_main_class.text = str
    }

    override fun getAllAreaV(mutableList: MutableList<AreaBean>) {
        // Joins the province, city and district names with no separator, in that order, using
        // three passes over the list. An id with no match adds nothing, and for a repeated
        // province id the last match wins.
        var str = ""
        mutableList.forEach {
            if (it.area_id == ShopStorage.shopInfo.province) {
                str = "${it.area_name}"
            }
        }
        mutableList.forEach {
            if (it.area_id == ShopStorage.shopInfo.city) {
                str += it.area_name
            }
        }
        mutableList.forEach {
            if (it.area_id == ShopStorage.shopInfo.district) {
                str += it.area_name
            }
        }
        tv_merchant_city.text = str
    }

    override fun getAgreementByStoreV(agreementInfoBean: AgreementInfoBean) {
    }

}
