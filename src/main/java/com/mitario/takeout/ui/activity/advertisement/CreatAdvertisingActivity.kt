/*
 * Builds an ad for the current shop from a form: image, title, text, shop address with
 * coordinates, online date, start and end times, and one of six activity types, while a preview
 * mirrors the title, text and image. onClick sends each control to its picker; picked or captured
 * photos return through onActivityResult to uoLoadImage, which compresses, uploads and keeps the
 * returned URL in adUrl. The chosen address arrives through the getMapMarkBus event handler, which
 * fills mapLat and mapLon by way of getAreaCode. Every input change calls changeBtn to enable or
 * disable submit, and submit packs an AdBean for presenter.addAdP, whose answer comes back in
 * addAdV.
 */
package com.mitario.takeout.ui.activity.advertisement

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.View
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.been.StreamHttpBean
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TimeManagerUtil
import client.xiudian_overseas.base.util.ToastUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.torsavan.provider.been.http.AdBean
import com.torsavan.provider.net.ProviderApi
import com.torsavan.provider.util.ImageUtil
import com.torsavan.provider.util.PictureUtil
import com.mitario.takeout.R
import com.mitario.takeout.been.AddressShopBusBean
import com.mitario.takeout.been.json.AreaBean
import com.mitario.takeout.been.json.ProvinceBean
import com.mitario.takeout.mvp.advertisement.AdvertisementInter
import com.mitario.takeout.mvp.advertisement.AdvertisementPresenter
import com.mitario.takeout.ui.activity.merchant.open_status.LocationShopActivity
import com.mitario.takeout.ui.dialog.ChoicePhotoDialog
import com.mitario.takeout.ui.dialog.TimePopup
import com.mitario.takeout.util.ShopStorage
import com.mitario.takeout.util.datepicker.CustomDatePicker
import com.mitario.takeout.util.datepicker.DateFormatUtils
import com.mitario.takeout.util.datepicker.GlideEngine
import java.io.File
import java.io.IOException
import java.util.UUID
import kotlinx.android.synthetic.main.activity_creat_advertising.*
import me.iwf.photopicker.utils.ImageCaptureManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class CreatAdvertisingActivity : BaseMvpActivity<AdvertisementInter, AdvertisementPresenter>(), AdvertisementInter,
    View.OnClickListener {
    /**
     * Created lazily in openCamera or onActivityResult and kept as a field, because
     * onActivityResult reads its currentPhotoPath to find the captured photo.
     */
    private var captureManager: ImageCaptureManager? = null
    /**
     * URL returned by the image upload; submit returns early without it, and changeBtn keeps the
     * button disabled until it is set.
     */
    var adUrl: String? = null
    /**
     * lat and lng are sent as extras to LocationShopActivity and are overwritten by getMapMarkBus.
     */
    var lng: Double? = null
    var lat: Double? = null

    /**
     * 0 means the open TimePopup edits the start time, 1 the end time; the popup's confirm handler
     * branches on it.
     */
    var postion = 0
    /**
     * Set to 0 before the date picker opens; the picker callback writes tv_up_time only while it
     * is 0.
     */
    var timeType: Int? = null

    /**
     * Request codes that tell a gallery result (121) from a camera result (122) in
     * onActivityResult.
     */
    var REQUEST_AD_FRONT_CODE = 121
    var REQUEST_AD_FRONT_TAKE_CODE = 122
    private val me: Context = this
    /**
     * province, city and district are filled by getAreaCode when names in provinceList match the
     * event's names.
     */
    private var province: AreaBean? = null
    private var city: AreaBean? = null
    private var district: AreaBean? = null
    /**
     * String forms of the event coordinates; submit refuses to proceed while either is null or
     * empty.
     */
    private var mapLon: String? = null
    private var mapLat: String? = null
    /**
     * Searched by getAreaCode, province by province, to resolve the event's names into AreaBean
     * values.
     */
    private var provinceList: List<ProvinceBean>? = ArrayList()
    /**
     * starTimeStr and endTimeStr hold the numeric string from TimePopup.timeLong; empty means not
     * yet chosen, and choiceTime compares them with toLong.
     */
    var starTimeStr: String = ""
    var endTimeStr: String = ""
    private var timePopup: TimePopup? = null
    /**
     * Last list read from the popup on confirm; it is used only when it holds exactly one entry.
     */
    private var timeList: List<String>? = ArrayList()
    /**
     * Activity type 1 to 6 sent as activeState; it starts at 1, so submitting without a click
     * sends "1".
     */
    var activePostion = 1

    //时间选择器
    private lateinit var mDatePicker: CustomDatePicker

    override fun initIntentData(intent: Intent) {
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_creat_advertising
    }

    override fun createPresenter(): AdvertisementPresenter {
        return AdvertisementPresenter()
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        super.initViewInstanceState(savedInstanceState)
    }

    /**
     * Fills the shop name, disables submit until changeBtn finds every field filled, and wires all
     * clicks to onClick.
     */
    override fun initView() {
        tv_show_title.text= ShopStorage.getShopInfo().shop_name.toString()
        btCommon.isEnabled = false
        tv_location.setOnClickListener(this)
        upload_qualifications_id_card_front_iv.setOnClickListener(this)
        tv_up_time.setOnClickListener(this)
        tv_start_time.setOnClickListener(this)
        tv_end_time.setOnClickListener(this)
        cb_bargain_goods.setOnClickListener(this) // 砍价商品
        cb_food_ticked.setOnClickListener(this) //美食打折
        cb_ma.setOnClickListener(this)  //满减
        cb_new_person.setOnClickListener(this)  //新人福利
        cb_jf.setOnClickListener(this)  //积分兑换
        cb_mj.setOnClickListener(this)

        btCommon.setOnClickListener(this) //提交
        et_advertising_title.addTextChangedListener(object :
            android.text.TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                // Copies the title into the preview, then rechecks the submit button.
                tv_ad_title.text = et_advertising_title.text.toString()
                changeBtn()

            }
        })
        et_ad_writer.addTextChangedListener(object :
            android.text.TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                // Copies the ad text into the preview, then rechecks the submit button.
                tv_ad_active.text = et_ad_writer.text.toString()
                changeBtn()
            }
        })
        et_legal_person_name.addTextChangedListener(object :
            android.text.TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int, before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                // The address field has no preview; it only affects whether submit is enabled.
                changeBtn()
            }
        })
        // Must run here because mDatePicker is lateinit and the tv_up_time click calls show on it.
        initDatePicker()

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_location -> {
                //点击获取经纬度
                startActivityForResult<LocationShopActivity>(
                    103,
                    "lat" to lat,
                    "lng" to lng
                )

            }
            R.id.upload_qualifications_id_card_front_iv -> {
                //上传广告图
                showSelectPictrueDialog()
            }
            R.id.tv_up_time -> {
                //上架时间
                timeType = 0
                // Opens the picker positioned at the current time; the selection lands in the
                // callback built in initDatePicker.
                mDatePicker.show(System.currentTimeMillis())
            }
            R.id.tv_start_time -> {
                //开始时间
                postion = 0
                choiceTime()

            }
            R.id.tv_end_time -> {
                //结束时间
                postion = 1
                choiceTime()

            }
            // The six activity checkboxes act as one radio group: checkActiveState clears all,
            // then the clicked one is checked again, so clicking a checked box leaves it checked.
            R.id.cb_bargain_goods -> {
                //砍价商品
                activePostion = 1
                checkActiveState()
                cb_bargain_goods.isChecked = true
            }
            R.id.cb_food_ticked -> {
                //美食打折
                activePostion = 2
                checkActiveState()
                cb_food_ticked.isChecked = true

            }
            R.id.cb_ma -> {
                // 满减
                activePostion = 3
                checkActiveState()
                cb_ma.isChecked = true

            }
            R.id.cb_new_person -> {
                //新人福利
                activePostion = 4
                checkActiveState()
                cb_new_person.isChecked = true
            }
            R.id.cb_jf -> {
                //积分兑换
                activePostion = 5
                checkActiveState()
                cb_jf.isChecked = true
            }
            R.id.cb_mj -> {
                activePostion = 6
                checkActiveState()
                cb_mj.isChecked = true
            }

            R.id.btCommon -> { //提交。
                var bean = AdBean()
                // Without an uploaded image, submit does nothing and shows no message.
                if (adUrl.isNullOrEmpty()) return
                // The coordinates are not part of changeBtn, so they are checked here with a
                // toast.
                if (mapLat.isNullOrEmpty() || mapLon.isNullOrEmpty()) {
                    ToastUtil.Toast_ShortUtil(this, "请先点击定位图标或文字获取门店地址经纬度，才能进行提交！")
                    return
                }
                bean.adPic = adUrl ?: ""
                bean.adTitle = et_advertising_title.text.toString().trim()
                bean.adDesc = et_ad_writer.text.toString().trim()
                // Sends the displayed text of the online date as is.
                bean.onlineDateStr = tv_up_time.text.toString().trim()
                // Start and end times go out as the numeric strings from TimePopup, not as the
                // shown labels.
                bean.onlineTimeStar = starTimeStr
                bean.onlineTimeEnd = endTimeStr
                bean.shopAddress = et_legal_person_name.text.toString().trim()
                bean.shopLat = mapLat ?: ""
                bean.shopLng = mapLon ?: ""
                bean.activeState = activePostion.toString() //1、砍价商品2、美食打折3、满减 4、新人福利 5 积分兑换 6赠送
                bean.adModel = "0" //广告类型 0、商品广告 1、商家广告
                // The presenter's outcome returns through addAdV.
                presenter.addAdP(this, bean)
            }
            else -> {
            }
        }
    }

    /**
     * 设置active 状态
     */
    fun checkActiveState() {
        // Unchecks all six boxes; every caller then checks the chosen one.
        cb_bargain_goods.isChecked = false
        cb_food_ticked.isChecked = false
        cb_ma.isChecked = false
        cb_new_person.isChecked = false
        cb_jf.isChecked = false
        cb_mj.isChecked = false
    }


    /**
     * 相册或拍照选择
     */
    private fun showSelectPictrueDialog() {
        // Camera results come back under 122, gallery results under 121, and the gallery allows a
        // single image only.
        ChoicePhotoDialog(this).apply {
            cameraOnClick {
                openCamera(REQUEST_AD_FRONT_TAKE_CODE)
            }
            photoOnClick {
                PictureSelector.create(this@CreatAdvertisingActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(PictureConfig.SINGLE)
                    .forResult(REQUEST_AD_FRONT_CODE)
            }
        }.show()
    }

    /**
     * 打开相机
     */
    private fun openCamera(requestCode: Int) {
        // If dispatching the camera intent throws IOException, the trace is printed, a toast is
        // shown and no camera is launched.
        try {
            // Reused when present, so the path of the photo being taken stays on the same object
            // that onActivityResult reads.
            if (captureManager == null) {
                captureManager = ImageCaptureManager(this)
            }
            val intent = captureManager?.dispatchTakePictureIntent()
            this.startActivityForResult(intent, requestCode)
        } catch (ex: IOException) {
            ex.printStackTrace()
            ToastUtil.Toast_ShortUtil(this, "无法创建图片文件，请检查存储空间")
        }
    }

    /**
     * 上传图片
     */
    private fun uoLoadImage(imageUrl: String, code: Int) {
        // An empty path is ignored; the code argument is not read.
        if (imageUrl.isEmpty()) return
        // The image is compressed first; when the bitmap's allocation is still above 1552320 bytes
        // it is compressed again with compress25.
        var bitmap: Bitmap? = ImageUtil.compress(this@CreatAdvertisingActivity, imageUrl)
        var shop = bitmap?.allocationByteCount
        if (shop!! > 1552320) {
            bitmap = ImageUtil.compress25(this@CreatAdvertisingActivity, imageUrl)
        }
        // Saved under a random UUID file name so successive uploads do not overwrite each other,
        // then sent as a base64 string inside StreamHttpBean.
        val path = ImageUtil.saveMyBitmap(
            UUID.randomUUID().toString() + ".jpg",
            bitmap, this
        )
        val file = File(path)
        val imagePath = ImageUtil.imageToBase64(file.path)
        val api = RetrofitManager.getInstance().setCreate<ProviderApi>(ProviderApi::class.java)
        api.upLoadImage(StreamHttpBean(imagePath)).callBackRequest(
            this@CreatAdvertisingActivity,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // A success with empty data is ignored, so adUrl keeps its earlier value.
                    if (responseBeen.data.isNullOrEmpty()) return
                    if (isNotNullOrEmpty(responseBeen.data)) {
                        // The new URL is stored and shown on the upload button and on both preview
                        // images, then submit is rechecked.
                        adUrl = responseBeen.data
                        PictureUtil.load10RoundPhoto(
                            upload_qualifications_id_card_front_iv,
                            adUrl,
                            me
                        )
                        PictureUtil.load10RoundPhoto(
                            iv_show_content, adUrl, me
                        )
                        PictureUtil.load4RoundPhoto(
                            iv_show_img, adUrl, me
                        )
                        changeBtn()
                    }
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    // Failure messages containing "Large" get a short size message; any other
                    // message is shown unchanged.
                    if (msg.contains("Large")) {
                        ToastUtil.Toast_ShortUtil(
                            mContext,
                            "图片太大啦!"
                        )
                    } else {
                        ToastUtil.Toast_ShortUtil(mContext, msg)
                    }
                }
            },
            true
        )
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Only successful results are handled, and the location screen's code 103 is skipped.
        if (resultCode == Activity.RESULT_OK && requestCode != 103) {
            when (requestCode) {
                REQUEST_AD_FRONT_TAKE_CODE -> {
                    if (resultCode == 0) { //如果是没有图片返回购物车就是消失，这里判断一下
                        return
                    }
                    if (captureManager == null) {
                        captureManager = ImageCaptureManager(this)
                    }
                    // The photo path comes from the capture manager rather than from the result
                    // Intent.
                    if (null != captureManager!!.currentPhotoPath) {
                        captureManager!!.galleryAddPic()
                        val path = captureManager!!.currentPhotoPath
                        if (!path.isNullOrEmpty()) {
                            uoLoadImage(path ?: "", requestCode)
                        }
                    }
                }
                REQUEST_AD_FRONT_CODE -> {
                    // Gallery result: only the first selected item's realPath is uploaded.
                    val selectList =
                        PictureSelector.obtainMultipleResult(data)
                    if (selectList.size > 0) {
                        val media = selectList[0]
                        val path = media.realPath
                        uoLoadImage(path, requestCode)
                    }
                }
            }
        }
        // The superclass is called for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so it may update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMapMarkBus(event: AddressShopBusBean) {
        // Sets mapLat and mapLon before changeBtn runs below.
        getAreaCode(event) //获取省市区对应id
        if (isNotNullOrEmpty(event.adName)) {
            et_legal_person_name.setText((event.address).toString())
        } else {
            et_legal_person_name.setText((event.address).toString())
        }
        // Kept so a later trip to LocationShopActivity opens at the last chosen point.
        lat = event.lat
        lng = event.lng
        changeBtn()
    }

    /**
     * 获取省市区对应id
     */
    private fun getAreaCode(json: AddressShopBusBean) {
        // Coordinates are kept as their toString form, so 39.9 becomes "39.9".
        mapLon = json!!.lng.toString()
        mapLat = json.lat.toString()
        // Matches by name: province, then a city inside that province, then a district inside that
        // city; a null city or district list moves on to the next entry. A later match overwrites
        // an earlier one, and when nothing matches the earlier values stay.
        for (i in provinceList?.indices!!) {
            if (provinceList!![i].area_name == json?.provinceName) {
                val provinceBean = AreaBean()
                provinceBean.setId(provinceList!![i].id)
                provinceBean.area_id = provinceList!![i].area_id
                provinceBean.area_name = provinceList!![i].area_name
                provinceBean.parent_id = provinceList!![i].parent_id
                province = provinceBean
                val cityList = provinceList!![i].cityList ?: continue
                for (j in cityList.indices) {
                    if (cityList[j].area_name == json?.cityName) {
                        val cityBean: AreaBean? = AreaBean()
                        cityBean!!.setId(cityList[j].id)
                        cityBean.area_id = cityList[j].area_id
                        cityBean.area_name = cityList[j].area_name
                        cityBean.parent_id = cityList[j].parent_id
                        city = cityBean
                        val districtList = cityList[j].districtList ?: continue
                        for (k in districtList.indices) {
                            if (districtList[k].area_name == json?.adName) {
                                val districtBean = AreaBean()
                                districtBean.setId(districtList[k].id)
                                districtBean.area_id = districtList[k].area_id
                                districtBean.area_name = districtList[k].area_name
                                districtBean.parent_id = districtList[k].parent_id
                                district = districtBean
                            }
                        }
                    }
                }
            }
        }
    }


    private fun initDatePicker() {
        val now = System.currentTimeMillis()
        val hour = TimeManagerUtil.getHour()
        var time: String = "2021-07-01"
        val timestamp: Long
        // From hour 6 on, the default date comes from getTimeAtDayYMD(5), before that from
        // getTimeAtDayYMD(4); a null result keeps the literal fallback. The chosen date is shown
        // in tv_up_time and becomes the picker's lower bound.
        if (hour >= 6) {
            val timeAtDay = TimeManagerUtil.getTimeAtDayYMD(5)
            if (timeAtDay != null) {
                time = timeAtDay
            }
            timestamp = DateFormatUtils.str2Long(time, false)
            tv_up_time.text = time
        } else {
            val timeAtDay4 = TimeManagerUtil.getTimeAtDayYMD(4)
            if (timeAtDay4 != null) {
                time = timeAtDay4
            }
            timestamp = DateFormatUtils.str2Long(time, false)
            tv_up_time.text = time
        }

        //设置允许选择的最大时间
        val timestamp2 = DateFormatUtils.str2Long("2050-01-01", false)
        // The picker is limited to the range from timestamp to timestamp2.
        mDatePicker = CustomDatePicker(
            this,
            object : CustomDatePicker.Callback {
                override fun onTimeSelected(timestamp: Long) {
                    // Ignores selections unless timeType is 0.
                    if (timeType == 0) {
                        tv_up_time.text = DateFormatUtils.long2Str(timestamp, false)
                        changeBtn()
                    }
                }
            }
            , timestamp, timestamp2
        )

        //是否可以点击屏幕外关闭时间弹框
        mDatePicker.setCancelable(false)
        //是否显示具体的时，分
        mDatePicker.setCanShowPreciseTime(false)
        //是否一直滚动
        mDatePicker.setScrollLoop(false)
        //是否显示动画
        mDatePicker.setCanShowAnim(false)
    }

    /**
     * 选择时间
     */
    @SuppressLint("SetTextI18n")
    private fun choiceTime() {
        // The popup is built once and kept; later calls only show it again when it is not already
        // showing.
        if (timePopup == null) {
            timePopup = TimePopup(this@CreatAdvertisingActivity, object : View.OnClickListener {
                override fun onClick(view: View) {
                    when (view!!.id) {
                        R.id.btCancel -> {
                            timePopup?.dismiss()
                        }
                        R.id.btConfirm -> {
                            // Confirm reads the popup's data; anything other than exactly one
                            // entry leaves both times unchanged.
                            timeList = timePopup?.getdata()
                            timeList?.let {
                                if (timeList!!.size == 1) {
                                    // A missing timeLong becomes "0".
                                    var timeLong = timePopup?.timeLong ?: "0"
                                    System.out.println(
                                        starTimeStr + "==position是适当回复=" + timeLong
                                                + "&&&&&&&&&&=" + endTimeStr
                                    )
                                    // Editing start: with no end chosen it is taken as is.
                                    // Otherwise a start later than or equal to the end clears the
                                    // end with a toast but still keeps the new start; with end
                                    // "1000" and start "1200", end is cleared and start becomes
                                    // "1200".
                                    if (postion == 0) {
                                        if (endTimeStr?.isEmpty() == true) {
                                            starTimeStr = timeLong
                                            tv_start_time.text = timeList!![0]
                                        } else {
                                            if (timeLong!!.toLong() > endTimeStr!!.toLong()) {
                                                showToast("开始时间不能大于结束时间")
                                                tv_end_time.text = ""
                                                endTimeStr = ""
                                            } else if (timeLong.toLong() == endTimeStr!!.toLong()) {
                                                showToast("开始时间不能等于结束时间")
                                                tv_end_time.text = ""
                                                endTimeStr = ""
                                            }
                                            starTimeStr = timeLong
                                            tv_start_time.text = timeList!![0]
                                        }
                                    } else {
                                        // Editing end: with no start chosen it is taken as is;
                                        // otherwise it is kept only when strictly later than the
                                        // start, and an earlier or equal value shows a toast and
                                        // leaves the old end.
                                        if (starTimeStr?.isEmpty() == true) {
                                            tv_end_time.text = timeList!![0]
                                            endTimeStr = timeLong
                                        } else {
                                            if (starTimeStr!!.toLong() > timeLong!!.toLong()) {
                                                showToast("开始时间不能大于结束时间")
                                            } else if (starTimeStr!!.toLong() == timeLong.toLong()) {
                                                showToast("开始时间不能等于结束时间")
                                            } else {
                                                tv_end_time.text = timeList!![0]
                                                endTimeStr = timeLong
                                            }
                                        }
                                    }
                                }
                            }
                            // Runs on every confirm, whether or not a time changed, before the
                            // popup closes.
                            changeBtn()
                            timePopup?.dismiss()
                        }
                    }
                }
            })
            timePopup?.showAtLocation(ll_content, Gravity.CENTER, 0, 0)
        } else {
            if (timePopup != null && !timePopup!!.isShowing) {
                timePopup?.showAtLocation(ll_content, Gravity.CENTER, 0, 0)
            }
        }
    }

    override fun showToast(msg: String) {
        ToastUtil.Toast_ShortUtil(this, msg)
    }

    /**
     * An empty result keeps the form open; a non-empty one is passed as the ad id to
     * PayAdvertisingActivity, and finish removes this form from the back stack.
     */
    override fun addAdV(str: String) {
        if(str.isEmpty()){
            ToastUtil.Toast_ShortUtil(this,str)
        }else{
            startActivity<PayAdvertisingActivity>("id" to str)
            finish()
        }
    }

    /**
     * Enables submit only when the image URL and all six text fields are non-empty; the
     * coordinates are checked separately at submit.
     */
    fun changeBtn() {
        if (isNotNullOrEmpty(adUrl)
            && isNotNullOrEmpty(et_advertising_title.text.toString())
            && isNotNullOrEmpty(et_ad_writer.text.toString())
            && isNotNullOrEmpty(tv_up_time.text.toString())
            && isNotNullOrEmpty(tv_start_time.text.toString())
            && isNotNullOrEmpty(tv_end_time.text.toString())
            && isNotNullOrEmpty(et_legal_person_name.text.toString())
        ) {
            btCommon.isEnabled = true
        } else {
            btCommon.isEnabled = false
        }
    }
}
