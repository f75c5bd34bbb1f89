/*
 * Edits a takeaway shop's delivery settings: third-party delivery ("1") or merchant self-delivery
 * ("2"), minimum order price, per-order fee, delivery radius drawn as a circle on the map, the
 * user's share of the third-party cost, and the legal person's name, ID number, licence number and
 * two photos. Loading is a chain: initView asks the presenter to verify platforms for the shop's
 * city, verifyDistributionPlatAndCityV stores the platform list and requests saved settings, and
 * getMerchantSettingInfoV fills the form using that list. Saving validates the form, sends a
 * TakeawayDistributionHttpBean through the presenter, and setTakeawayDistributionV stores the
 * radius in ShopStorage and either closes or continues the estimate flow. Photos are compressed,
 * sent as base64 and their returned URLs kept, with imgPosition deciding which of the two slots a
 * result belongs to. initView reads estimate, so initIntentData has to set it first.
 */
package com.mitario.takeout.ui.activity.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.been.StreamHttpBean
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.CommonUtil
import client.xiudian_overseas.base.util.TextWatcherUtils
import client.xiudian_overseas.base.util.ToastUtil

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.maps.AMap
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.SuggestionCity
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.torsavan.provider.been.http.merchant.TakeawayDistributionHttpBean
import com.torsavan.provider.net.ProviderApi
import com.torsavan.provider.util.ImageUtil
import com.torsavan.provider.util.PictureUtil
import com.mitario.takeout.MainActivity
import com.mitario.takeout.R
import com.mitario.takeout.been.json.DistributionConfigBean
import com.mitario.takeout.been.json.setting.MerchantSettingBean
import com.mitario.takeout.been.json.setting.MerchantSettingBean.DistributionDetailInfoDTOS
import com.mitario.takeout.map.IInitMap
import com.mitario.takeout.mvp.setting.SettingPresenter
import com.mitario.takeout.mvp.setting.SettingView
import com.mitario.takeout.ui.activity.merchant.MealSettingActivity
import com.mitario.takeout.ui.adapter.AdapterOtherDistribution
import com.mitario.takeout.ui.dialog.ChoicePhotoDialog
import com.mitario.takeout.util.ShopStorage
import com.mitario.takeout.util.datepicker.GlideEngine

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.UUID

import kotlin.math.floor

import me.iwf.photopicker.utils.ImageCaptureManager

import org.jetbrains.anko.startActivity

/**
 * 配送设置
 */
class DistributionSettingActivity : BaseMvpActivity<SettingView, SettingPresenter>(), SettingView,
    IInitMap {
    /**
     * These properties through geocoderSearch are the state IInitMap declares; this class reads
     * only mMapView, mAMap and mFinalChoosePosition directly.
     */
    override var mMapView: MapView? = null
    override var mAMap: AMap? = null
    override var aMapLocationClient: AMapLocationClient? = null
    override var listener: LocationSource.OnLocationChangedListener? = null
    override var aMapLocationClientOption: AMapLocationClientOption? = null
    override var query: PoiSearch.Query? = null
    override var poiSearch: PoiSearch? = null
    override var mFinalChoosePosition: LatLng? = null
    override var mAddress: String? = null
    override var mCityName: String? = null
    override var mTargetPage: Int? = null
    override var mTagetSize: Int? = null
    override var poiResult: PoiResult? = null
    override var geocoderSearch: GeocodeSearch? = null
    /**
     * "1" means third-party delivery and "2" merchant self-delivery; the save handler uses it to
     * choose between sending the seek bar share and the fee.
     */
    var distributionType: String? = "1"
    /**
     * Holds the saved distributionPlat code, or "0" when the settings carry none.
     */
    var thirdPlat = "0"
    /**
     * Assigned in initView; its label is "下一步" in the estimate flow and "保存" otherwise, and its
     * click runs the save.
     */
    lateinit var btn: Button
    /**
     * Map centre for the range circle; null until onLocationChangedSuccess runs, and the range
     * buttons skip redrawing while it is null.
     */
    var position: LatLng? = null
    /**
     * The fee buttons move this in 0.5 steps and stop at 0 and 100: from 99.5 one tap gives 100
     * and the next tap is ignored.
     */
    var distributionFee = 0.0f//配送费
    var userAccept = 0.0f//收单率
    var delayTime = 2.0f//延时时间
    /**
     * Kilometres; the circle radius is this times 1000 in metres, and initView replaces the 5.0
     * default with the value held in ShopStorage.
     */
    var rangeValue = 5.0f//自配送范围
    /**
     * These three copies are passed to EditBaseInfoActivity and replaced by whatever it returns.
     */
    var idCardName = ""
    var legalPersonIdCardNumber = ""
    var businessPathNumber = ""
    /**
     * Request code for EditBaseInfoActivity; it differs from the photo codes 101 and 102, so
     * onActivityResult can tell the results apart.
     */
    var PERSON_RESULT_CODE = 100
    /**
     * The single range circle on the map; drawCircle removes it before adding the next one.
     */
    var circle: Circle? = null
    /**
     * Non-null only when the activity was started with an "Estimate" extra; it switches on
     * editable fields, the type chooser, and the follow-up screens after saving.
     */
    var estimate: Int? = null
    /**
     * Created on first use and kept, because onActivityResult reads currentPhotoPath from the same
     * instance that started the camera.
     */
    private var captureManager: ImageCaptureManager? = null
    /**
     * 1 targets iv_take_photo and curImageUrl (sent as businessPath); any other value targets
     * iv_idCard and idCardUrl (sent as legalPersonIdCard).
     */
    var imgPosition = 1
    /**
     * Set from the upload response, the saved settings or EditBaseInfoActivity; the save sends an
     * empty string while it is null.
     */
    private var curImageUrl: String? = null
    private var idCardUrl: String? = null
    /**
     * Platform codes from the verify call; getMerchantSettingInfoV sets each listed platform's
     * isHave from it and treats null as no platforms.
     */
    var thirdPlatList: List<Int>? = null
    /**
     * Third-party platform entries shown three per row in rv_data.
     */
    var mAdapter: BaseQuickAdapter<DistributionDetailInfoDTOS, BaseViewHolder>? = null

    override fun initLayoutView(): Int {
        return R.layout.activity_distribution_setting
    }


    /**
     * Saved shop coordinates take priority; the located position is used only when map_lat is null
     * or empty. With map_lat set but map_lon null, the longitude falls back to 0.0.
     */
    override fun onLocationChangedSuccess() {
        position =
            if (ShopStorage.getShopInfo().map_lat.isNullOrEmpty()) {
                mFinalChoosePosition
            } else {
                LatLng(
                    ShopStorage.getShopInfo().map_lat?.toDouble() ?: 0.0,
                    ShopStorage.getShopInfo().map_lon?.toDouble() ?: 0.0
                )
            }
        moveLoc(position)
        // Float times Double gives a Double radius in metres, e.g. rangeValue 5.0 draws a 5000 m
        // circle.
        position?.let { drawCircle(it, rangeValue * 1000.toDouble()) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ?. call forwards the MapView lifecycle only if mMapView has already been assigned by
        // this point; initMap then sets up the map for this activity.
        mMapView?.onCreate(savedInstanceState)
        initMap(this, 10f)
    }

    override fun initView() {
        mMapView = findViewById(R.id.mapVew)
        mAdapter = AdapterOtherDistribution()
        findViewById<RecyclerView>(R.id.rv_data).run {
            layoutManager = GridLayoutManager(this@DistributionSettingActivity, 3)
            adapter = mAdapter
        }
        // Read before the labels are filled further down, so the range text shows the stored value
        // rather than the field default.
        rangeValue = ShopStorage.getShopInfo().rangeValue
        btn = findViewById(R.id.btn)
        // In the estimate flow the identity fields and photo views are enabled for direct entry
        // and the type chooser is shown. Otherwise they are changed through iv_edit_info and
        // EditBaseInfoActivity, and the third-party channel panel is shown.
        if (estimate != null) {
            findViewById<EditText>(R.id.et_legal_person_name).apply { isEnabled = true }
            findViewById<EditText>(R.id.et_legal_person_id).apply { isEnabled = true }
            findViewById<EditText>(R.id.et_merchant_id).apply { isEnabled = true }
            findViewById<ImageView>(R.id.iv_take_photo).apply { isEnabled = true }
            findViewById<ImageView>(R.id.iv_idCard).apply { isEnabled = true }
            btn.text = "下一步"
            findViewById<ImageView>(R.id.iv_edit_info).apply { visibility = View.GONE }
            findViewById<LinearLayout>(R.id.ll_distribution_type).apply { visibility = View.VISIBLE }
            findViewById<LinearLayout>(R.id.llThirdPlatChannel).apply { visibility = View.GONE }
        } else {
            findViewById<ImageView>(R.id.iv_edit_info).apply { visibility = View.VISIBLE }
            btn.text = "保存"
            findViewById<LinearLayout>(R.id.ll_distribution_type).apply { visibility = View.GONE }
            findViewById<LinearLayout>(R.id.llThirdPlatChannel).apply { visibility = View.VISIBLE }
        }

        // Leaves the channel panel for the type chooser without changing distributionType.
        findViewById<TextView>(R.id.tv_go_distribution).setOnClickListener {
            findViewById<LinearLayout>(R.id.ll_distribution_type).apply { visibility = View.VISIBLE }
            findViewById<LinearLayout>(R.id.llThirdPlatChannel).apply { visibility = View.GONE }
        }
        // Passes the cached values and photo URLs; the edited values return under
        // PERSON_RESULT_CODE and are applied in onActivityResult.
        findViewById<ImageView>(R.id.iv_edit_info).setOnClickListener {
            var intent = Intent(this, EditBaseInfoActivity::class.java)
            intent.putExtra("idCardName", idCardName)
            intent.putExtra("legalPersonIdCardNumber", legalPersonIdCardNumber)
            intent.putExtra("businessPathNumber", businessPathNumber)
            intent.putExtra("businessPath", curImageUrl)
            intent.putExtra("legalPersonIdCard", idCardUrl)
            startActivityForResult(intent, PERSON_RESULT_CODE)
        }
        // Keeps the starting price to at most two decimals and at most 8 characters before any
        // point.
        findViewById<EditText>(R.id.starting_price).addTextChangedListener(object :
            TextWatcher {
            // The last non-empty text before a change, restored when the integer part grows too
            // long.
            var strMoney = ""
            // The hint repeats the raw text, so an empty field gives "满元".
            override fun afterTextChanged(p0: Editable?) {
                findViewById<TextView>(R.id.tv_starting_price_hint).text =
                    "用户下单时商品金额满" + p0 + "元才可下单"
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
                if (p0 != null) {
                    if (p0.isNotEmpty()) {
                        strMoney = p0.toString()
                    }
                }
            }

            // setText here runs this watcher again, and the loop stops because the corrected text
            // passes every check.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (p0.toString().contains(".")) {
                    // Counts the characters after the last point, e.g. "12.345" gives 6 - (2 + 1)
                    // = 3, so the last character is dropped to "12.34" and the cursor placed at 5.
                    if (p0.toString().length - (p0.toString().lastIndexOf(".") + 1) >= 3) {
                        findViewById<EditText>(R.id.starting_price).setText(
                            p0.toString().substring(0, p0.toString().length - 1)
                        )
                        findViewById<EditText>(R.id.starting_price).setSelection(p0.toString().length - 1)
                        ToastUtil.Toast_ShortUtil(
                            this@DistributionSettingActivity,
                            "最多输入两位小数"
                        )
                        return
                    }
                    // A point at index 9 or later means more than 8 integer digits, e.g.
                    // "123456789.5", so the text before the change is restored.
                    if (p0.toString().lastIndexOf(".") > 8) {
                        findViewById<EditText>(R.id.starting_price).setText(
                            strMoney
                        )
                        findViewById<EditText>(R.id.starting_price).setSelection(strMoney.length)
                    }
                } else {
                    // Without a point the text is cut to 8 characters, e.g. "123456789" becomes
                    // "12345678".
                    if (p0.toString().length > 8) {
                        findViewById<EditText>(R.id.starting_price).setText(
                            p0.toString().substring(0, 8)
                        )
                        findViewById<EditText>(R.id.starting_price).setSelection(8)
                    }
                }

            }
        })
        // Removes every space from the name: typing a space after "abc" gives "abc " with start 3,
        // so the field becomes "abc" with the cursor at 3. The reset text has no spaces, so the
        // nested call changes nothing.
        findViewById<EditText>(R.id.et_legal_person_name).addTextChangedListener(object :
            TextWatcherUtils() {
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                if (charSequence.toString().contains(" ")) {
                    val list = charSequence?.split(" ");
                    val strBuffer = StringBuffer();
                    for (i in 0 until list!!.size) {
                        strBuffer.append(list[i])
                    }
                    findViewById<EditText>(R.id.et_legal_person_name)?.setText(strBuffer.toString())
                    findViewById<EditText>(R.id.et_legal_person_name)?.setSelection(start)
                }

            }
        })
        // Applies the same space-removal rule to et_legal_person_name.
        findViewById<EditText>(R.id.et_legal_person_name).addTextChangedListener(object :
            TextWatcherUtils() {
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                if (charSequence.toString().contains(" ")) {
                    val list = charSequence?.split(" ");
                    val strBuffer = StringBuffer();
                    for (i in 0 until list!!.size) {
                        strBuffer.append(list[i])
                    }
                    findViewById<EditText>(R.id.et_legal_person_name)?.setText(strBuffer.toString())
                    findViewById<EditText>(R.id.et_legal_person_name)?.setSelection(start)
                }

            }
        })
        // Checks run in order and the first empty one stops the save with its toast: name, ID
        // number, licence number, then starting price.
        btn.setOnClickListener {
            val bean = TakeawayDistributionHttpBean(distributionType)
            bean.distributionType = distributionType
            if (findViewById<EditText>(R.id.et_legal_person_name).text.toString().trim().isEmpty()){
                showToast("请输入法人姓名")
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.et_legal_person_id).text.toString().trim().isEmpty()){
                showToast("请输入法人身份证号码")
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.et_merchant_id).text.toString().trim().isEmpty()){
                showToast("请输入营业执照号码")
                return@setOnClickListener
            }
            // Only one cost field is filled: type "1" sends the seek bar progress as an integer
            // string such as "70", and any other type sends the fee such as "3.5".
            if (distributionType == "1") {
                bean.distributionThirdUserRate =
                    findViewById<SeekBar>(R.id.seekBar).progress.toString()//收单率
            } else {
                bean.distributionOwnPrice = distributionFee.toString()//配送费
            }
            bean.idCardName =
                findViewById<EditText>(R.id.et_legal_person_name).text.toString().trim()
            bean.legalPersonIdCardNumber =
                findViewById<EditText>(R.id.et_legal_person_id).text.toString().trim()
            bean.businessPathNumber =
                findViewById<EditText>(R.id.et_merchant_id).text.toString().trim()
            // Text that does not parse, such as "" or ".", stops the save; parsing and printing
            // again normalises "12" to "12.0".
            if (findViewById<EditText>(R.id.starting_price).text.toString().toDoubleOrNull() == null) {
                ToastUtil.Toast_ShortUtil(this, "请填写起送价")
                return@setOnClickListener
            }
            bean.startPrice =
                findViewById<EditText>(R.id.starting_price).text.toString().toDouble().toString()
            // Sent in kilometres as a float string, e.g. "5.5".
            bean.distributionOwnRadius = rangeValue.toString()
            bean.businessPath = curImageUrl ?: ""
            bean.legalPersonIdCard = idCardUrl ?: ""
            // On success the presenter calls back setTakeawayDistributionV.
            presenter.setTakeawayDistributionP(this, bean)

        }
        findViewById<TextView>(R.id.tv_distribution_reset).setOnClickListener {
            // Restores the 5 km default and redraws a matching 5000 m circle when a centre is
            // known.
            rangeValue = 5.0f
            findViewById<TextView>(R.id.tvDistributionRange).setText("${rangeValue}公里")
            if (position != null)
                position?.let { it1 ->
                    drawCircle(it1, 5000.toDouble())
                }

        }
        //选择第三方运力
        findViewById<LinearLayout>(R.id.llThirdDistribution).setOnClickListener {
            checkDistributionType("1")
        }
        //选择商户自配送
        findViewById<LinearLayout>(R.id.llMerchantDistribution).setOnClickListener {
            checkDistributionType("2")
        }
        // At 0.0 the tap is ignored, so one tap from 0.5 lands on 0.0 and no lower.
        findViewById<ImageView>(R.id.iv_sub_distribution_price).setOnClickListener {
            if (distributionFee <= 0.0f) {
                return@setOnClickListener
            }
            distributionFee -= 0.5f
            findViewById<TextView>(R.id.tvDistributionFee).text = "${distributionFee}元/单"
        }
        findViewById<ImageView>(R.id.iv_add_distribution_price).setOnClickListener {
            if (distributionFee >= 100.0f) {
                return@setOnClickListener
            }
            distributionFee += 0.5f
            findViewById<TextView>(R.id.tvDistributionFee).text = "${distributionFee}元/单"
        }
        findViewById<ImageView>(R.id.iv_sub_distribution_range).setOnClickListener {
            // The range stays between 0.5 and 10 km: from 1.0 one tap gives 0.5 and a 500 m
            // circle, and the next tap is ignored.
            if (rangeValue <= 0.5f) {
                return@setOnClickListener
            }
            rangeValue -= 0.5f
            if (position != null)
                position?.let { it1 ->
                    drawCircle(it1, rangeValue.toDouble() * 1000)
                }
            findViewById<TextView>(R.id.tvDistributionRange).text = "${rangeValue}公里"
        }
        findViewById<ImageView>(R.id.iv_add_distribution_range).setOnClickListener {
            // From 9.5 one tap gives 10.0 and a 10000 m circle; further taps are ignored.
            if (rangeValue >= 10.0f) {
                return@setOnClickListener
            }
            rangeValue += 0.5f
            if (position != null)
                position?.let { it1 ->
                    drawCircle(it1, rangeValue.toDouble() * 1000)
                }
            findViewById<TextView>(R.id.tvDistributionRange).text = "${rangeValue}公里"
        }
        findViewById<ImageView>(R.id.iv_take_photo).setOnClickListener {
            // The slot is chosen before the dialog opens because onActivityResult and the upload
            // callback read imgPosition later.
            imgPosition = 1
            showSelectPictrueDialog()
        }
        findViewById<ImageView>(R.id.iv_idCard).setOnClickListener {
            imgPosition = 2
            showSelectPictrueDialog()
        }
        // Float string templates keep one decimal, so a fee of 0 shows "0.0元/单" and a range of 5
        // shows "5.0公里".
        findViewById<TextView>(R.id.tvDistributionFee).text = "${distributionFee}元/单"
        findViewById<TextView>(R.id.tvDistributionRange).text = "${rangeValue}公里"
        findViewById<SeekBar>(R.id.seekBar)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // The tip shows the rest of the share carried by the merchant, e.g. progress
                    // 70 gives "其余30%由商户承担".
                    findViewById<TextView>(R.id.seek_text).text = "$progress%"
                    findViewById<TextView>(R.id.seek_text_tips).text =
                        "其余" + (100 - progress) + "%由商户承担"
                    var w =
                        findViewById<TextView>(R.id.seek_text).getWidth().toFloat()
                    var x_min = seekBar.getLeft()
                    var max = Math.abs(seekBar.getMax()).toFloat()
                    var x_offset = CommonUtil.dip2px(this@DistributionSettingActivity, 15f)
                    //x_text=SeekBar起始位置+x_min-图标宽度/2+seekBar宽度-2个图标宽度/每单位刻度宽度 *当前进度
                    var x_text =
                        x_min + x_offset - w / 2 + (seekBar.width.toFloat() - 2 * x_offset) / max * progress
                    findViewById<TextView>(R.id.seek_text).setX(x_text)

                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }

            })
        // Starts the load chain; an unknown city is sent as an empty string.
        presenter.verifyDistributionPlatAndCityP(this, ShopStorage.getShopInfo().city ?: "")

    }

    override fun initIntentData(intent: Intent) {
        // estimate stays null unless the extra exists; getIntExtra returns 1 only when the key
        // holds no int.
        if (intent.hasExtra("Estimate")) {
            estimate = intent.getIntExtra("Estimate", 1)
        }
    }

    override fun createPresenter(): SettingPresenter {
        return SettingPresenter()
    }

    override fun getDistributionConfigV(distributionConfigBean: DistributionConfigBean) {
        // Expects position to be set by onLocationChangedSuccess first: this branch dereferences
        // it with !!, while the other branch skips drawing when it is null. Type "1" always draws
        // 5000 m.
        if (distributionConfigBean.distribution_type == "1") {
            //第三方运力
            distributionType = "1"
            drawCircle(position!!, 5000.toDouble())
            findViewById<LinearLayout>(R.id.ll_distribution_range).apply { visibility = View.GONE }
            findViewById<LinearLayout>(R.id.ll_distribution_presenter).apply { visibility = View.VISIBLE }
            findViewById<LinearLayout>(R.id.ll_distribution_price).apply { visibility = View.GONE }
        } else {
            //商户自配送
            distributionType = "2"
            position?.let {
                // The saved radius is in kilometres, e.g. 3 becomes 3000 m; a null radius falls
                // back to 5000 m.
                drawCircle(
                    it,
                    distributionConfigBean.distribution_own_radius?.let { radius -> radius.toDouble() * 1000 }
                        ?: 5000.toDouble()
                )
            }
            findViewById<LinearLayout>(R.id.ll_distribution_range).apply { visibility = View.VISIBLE }
            findViewById<LinearLayout>(R.id.ll_distribution_presenter).apply { visibility = View.GONE }
            findViewById<LinearLayout>(R.id.ll_distribution_price).apply { visibility = View.VISIBLE }
        }
    }

    //地图圆形范围绘制
    fun drawCircle(latLng: LatLng, radus: Double) {
        // Centres the camera and adds a marker through IInitMap before replacing the circle; radus
        // is in metres.
        moveLoc(latLng)
        addMarker(latLng, this)
        var fillColor = resources.getColor(R.color.colorPrimary)
        var strokeColor = resources.getColor(R.color.color50Primary)
        // Removing the old circle first keeps exactly one range circle on the map across repeated
        // redraws.
        if (circle != null) {
            circle?.let { it.remove() }
            circle = null
        }
        circle = mAMap?.addCircle(
            CircleOptions().center(latLng)
                .radius(radus)
                .fillColor(strokeColor)
                .strokeColor(fillColor).strokeWidth(5f)
        )
    }

    private fun checkDistributionType(type: String) {
        // Both cases set distributionType, the panels and the two check boxes; only "2" also
        // forces the type chooser visible and hides the channel panel, and other strings change
        // nothing.
        when (type) {
            "1" -> {
                distributionType = "1"
                findViewById<LinearLayout>(R.id.ll_distribution_range).apply {
                    visibility = View.VISIBLE
                }
                findViewById<LinearLayout>(R.id.ll_distribution_presenter).apply {
                    visibility = View.VISIBLE
                }
                findViewById<LinearLayout>(R.id.ll_distribution_price).apply {
                    visibility = View.GONE
                }
                findViewById<TextView>(R.id.tv_distribution_price_hint).apply {
                    visibility = View.GONE
                }
                findViewById<CheckBox>(R.id.cbThird).apply {
                    isChecked = true
                }
                findViewById<CheckBox>(R.id.cbMerchant).apply {
                    isChecked = false
                }
            }
            "2" -> {
                distributionType = "2"
                findViewById<LinearLayout>(R.id.ll_distribution_type).apply {
                    visibility = View.VISIBLE
                }
                findViewById<LinearLayout>(R.id.llThirdPlatChannel).apply {
                    visibility = View.GONE
                }
                findViewById<LinearLayout>(R.id.ll_distribution_range).apply {
                    visibility = View.VISIBLE
                }
                findViewById<LinearLayout>(R.id.ll_distribution_presenter).apply {
                    visibility = View.GONE
                }
                findViewById<LinearLayout>(R.id.ll_distribution_price).apply {
                    visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.tv_distribution_price_hint).apply {
                    visibility = View.VISIBLE
                }
                findViewById<CheckBox>(R.id.cbThird).apply {
                    isChecked = false
                }
                findViewById<CheckBox>(R.id.cbMerchant).apply {
                    isChecked = true
                }
            }
        }
    }

    /**
     * Fills the form from saved settings. The toString copies feed the edit-info screen; both they
     * and the fields use an empty string for a null value.
     */
    override fun getMerchantSettingInfoV(merchantSettingBean: MerchantSettingBean) {
        idCardName = merchantSettingBean.idCardName?.toString() ?: ""
        legalPersonIdCardNumber = merchantSettingBean.legalPersonIdCardNumber?.toString() ?: ""
        businessPathNumber = merchantSettingBean.businessPathNumber?.toString() ?: ""
        // setText runs the starting_price watcher, so a saved price with more than two decimals is
        // cut the same way typed input is; the next statement then rewrites the hint from the
        // saved value.
        findViewById<EditText>(R.id.starting_price).setText(merchantSettingBean.startPrice)
        findViewById<TextView>(R.id.tv_starting_price_hint).text =
            "用户下单时商品金额满" + (merchantSettingBean.startPrice ?: "") + "元才可下单"
        findViewById<EditText>(R.id.et_legal_person_name).apply {
            setText(merchantSettingBean.idCardName ?: "")
        }
        findViewById<EditText>(R.id.et_legal_person_id).apply {
            setText(merchantSettingBean.legalPersonIdCardNumber ?: "")
        }
        findViewById<EditText>(R.id.et_merchant_id).apply {
            setText(merchantSettingBean.businessPathNumber ?: "")
        }
        // With no saved name the fields are opened for direct entry and the edit icon is hidden.
        if (merchantSettingBean.idCardName.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.iv_edit_info).apply { visibility = View.GONE }
            findViewById<EditText>(R.id.et_legal_person_name).apply { isEnabled = true }
            findViewById<EditText>(R.id.et_legal_person_id).apply { isEnabled = true }
            findViewById<EditText>(R.id.et_merchant_id).apply { isEnabled = true }
            findViewById<ImageView>(R.id.iv_take_photo).apply { isEnabled = true }
            findViewById<ImageView>(R.id.iv_idCard).apply { isEnabled = true }
        }
        // Keeping the saved URL means a save resends the existing photo unless a new upload
        // replaces it.
        if (!merchantSettingBean.businessPath.isNullOrEmpty()) {
            curImageUrl = merchantSettingBean.businessPath
            PictureUtil.load10RoundPhoto(
                findViewById<ImageView>(R.id.iv_take_photo),
                merchantSettingBean.businessPath,
                this
            )
        }
        if (!merchantSettingBean.legalPersonIdCard.isNullOrEmpty()) {
            idCardUrl = merchantSettingBean.legalPersonIdCard
            PictureUtil.load10RoundPhoto(
                findViewById<ImageView>(R.id.iv_idCard),
                merchantSettingBean.legalPersonIdCard,
                this
            )
        }
        if (merchantSettingBean.distributionType != null) {
            // The distributionType field is rechecked with !! here because it is a mutable
            // property of the bean.
            when (merchantSettingBean.distributionType!!) {
                "1" -> {
                    checkDistributionType(merchantSettingBean.distributionType!!)
                    findViewById<LinearLayout>(R.id.ll_distribution_presenter).apply {
                        visibility = View.VISIBLE
                    }
                    findViewById<LinearLayout>(R.id.ll_distribution_price).apply {
                        visibility = View.GONE
                    }
                    findViewById<TextView>(R.id.tv_distribution_price_hint).apply {
                        visibility = View.GONE
                    }
                    var distrubutionDetail= ArrayList<DistributionDetailInfoDTOS>()
                    // Only platforms "1", "2" and "4" are listed, and isHave marks those in
                    // thirdPlatList: with [1, 4] and entries "1", "2", "3", "4", the list shows 1,
                    // 2 and 4 with true, false, true. Because only these strings reach toInt, it
                    // never sees text that fails to parse.
                    merchantSettingBean.distributionDetailInfoDTOS?.forEach {
                        if (it.distributionPlat=="1"||it.distributionPlat=="2"||it.distributionPlat=="4"){
                            if (thirdPlatList!=null&&thirdPlatList!!.contains(it.distributionPlat?.toInt())){
                                it.isHave=true
                            }else{
                                it.isHave=false
                            }
                            distrubutionDetail.add(it)
                        }
                    }
                    mAdapter?.setNewInstance(distrubutionDetail)
                    thirdPlat=merchantSettingBean.distributionPlat ?: "0"
                    if (!merchantSettingBean.distributionThirdUserRate.isNullOrEmpty()) {
                        // floor keeps the whole part, e.g. "72.6" sets progress 72.
                        findViewById<SeekBar>(R.id.seekBar).progress = floor(
                            merchantSettingBean.distributionThirdUserRate?.toDouble() ?: 0.0
                        ).toInt()//返回不大于a的最大整数
                    }
                    delayTime =
                        merchantSettingBean.distributionThirdDelayMinutes?.toFloat() ?: 0.0f
                    // A missing radius becomes 0.0, below the 0.5 floor of the minus button, so
                    // only the plus button changes it, to 0.5.
                    rangeValue = merchantSettingBean.distributionOwnRadius?.toFloat() ?: 0.0f
                    userAccept =
                        merchantSettingBean.distributionThirdUserRate?.toFloat() ?: 0.0f
                    findViewById<TextView>(R.id.tvDistributionRange).text = "${rangeValue}公里"
                }
                "2" -> {
                    checkDistributionType(merchantSettingBean.distributionType!!)
                    findViewById<LinearLayout>(R.id.ll_distribution_presenter).apply {
                        visibility = View.GONE
                    }
                    findViewById<LinearLayout>(R.id.ll_distribution_price).apply {
                        visibility = View.VISIBLE
                    }
                    findViewById<TextView>(R.id.tv_distribution_price_hint).apply {
                        visibility = View.VISIBLE
                    }
                    // Both values are parsed from strings, e.g. "3.5" gives 3.5f; null gives 0.0f.
                    distributionFee = merchantSettingBean.distributionOwnPrice?.toFloat() ?: 0.0f
                    rangeValue = merchantSettingBean.distributionOwnRadius?.toFloat() ?: 0.0f
                    findViewById<TextView>(R.id.tvDistributionFee).text = "${distributionFee}元/单"
                    findViewById<TextView>(R.id.tvDistributionRange).text = "${rangeValue}公里"

                }
            }
        }
    }

    override fun setDistributionConfigV() {
        showToast("保存成功");
        // In the estimate flow the next screen is MealSettingActivity with the same estimate;
        // otherwise MainActivity. This screen finishes in both cases.
        if (estimate != null) {
            startActivity<MealSettingActivity>("Estimate" to estimate!!)
        } else {
            startActivity<MainActivity>()
        }
        finish()


    }

    override fun setTakeawayDistributionV() {
        // Written to the shared shop info so the next initView and onLocationChangedSuccess start
        // from the saved radius.
        ShopStorage.getShopInfo().rangeValue = rangeValue
        if (estimate != null) {
            // Estimate 1 continues through shopEstimateP to shopEstimateV; 5 opens
            // MealSettingActivity with mealType 1 and leaves this screen open. Other estimate
            // values give neither a toast nor a screen change.
            when (estimate) {
                1 -> {
                    presenter.shopEstimateP(this, estimate!!)
                }
                5 -> {
                    startActivity<MealSettingActivity>("Estimate" to estimate!!, "mealType" to 1)
                }
            }
        } else {
            showToast("保存成功");
            finish()
        }

    }

    override fun shopEstimateV() {
        // Ends the estimate step by opening MainActivity and closing this screen.
        showToast("设置成功")
        startActivity<MainActivity>()
        finish()
    }

    //校验商户配送平台
    override fun verifyDistributionPlatAndCityV(list: List<Int>) {
       // Stored before the settings request so that getMerchantSettingInfoV can mark the available
       // platforms.
       thirdPlatList=list
       presenter.getMerchantSettingInfoNewP(this)
    }

    private val REQUEST_FILE_CHOOSER_CODE = 101
    private val REQUEST_FILE_CAMERA_CODE = 102
    /**
     * Offers camera or single-image gallery; both results come back to onActivityResult under the
     * two request codes above.
     */
    private fun showSelectPictrueDialog() {
        ChoicePhotoDialog(this@DistributionSettingActivity).run {
            cameraOnClick {
                openCamera(REQUEST_FILE_CAMERA_CODE)
            }

            photoOnClick {
                PictureSelector.create(this@DistributionSettingActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(PictureConfig.SINGLE)
                    .forResult(REQUEST_FILE_CHOOSER_CODE)//结果回调onActivityResult code
            }

        }.show()
    }

    private fun openCamera(requestCode: Int) {
        try {
            // The instance has to outlive the camera call, since onActivityResult reads the photo
            // path from it.
            if (captureManager == null) {
                captureManager = ImageCaptureManager(this@DistributionSettingActivity)
            }
            // An IOException while preparing the capture file is logged and shown as a toast, and
            // the camera does not open.
            startActivityForResult(captureManager?.dispatchTakePictureIntent(), requestCode)
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtil.Toast_ShortUtil(this@DistributionSettingActivity, "无法创建图片文件，请检查存储空间")
        }
    }

    /**
     * Compresses the image, saves it under a random .jpg name, and uploads it as base64; an empty
     * or null path does nothing.
     */
    private fun uoLoadImage(imageUrl: String?) {
        if (imageUrl.isNullOrEmpty()) {
            return
        }
        var bitmap = ImageUtil.compress(this, imageUrl)
        // 图片占用内存过大时改用更高压缩比
        if (bitmap.allocationByteCount > 1552320) {
            bitmap = ImageUtil.compress25(this, imageUrl)
        }
        // A random UUID name gives each upload its own file.
        var contentPath =
            ImageUtil.saveMyBitmap(UUID.randomUUID().toString() + ".jpg", bitmap, this)
        var str64 = ImageUtil.imageToBase64(File(contentPath).path)
        val api = RetrofitManager.instance.setCreate(ProviderApi::class.java)
        api.upLoadImage(StreamHttpBean(str64)).callBackRequest(this,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // imgPosition is read when the response arrives, not when the upload starts,
                    // so the URL goes to whichever slot was last chosen.
                    if (imgPosition == 1) {
                        curImageUrl = responseBeen.data
                    } else {
                        idCardUrl = responseBeen.data
                    }


                }

                override fun callBackFail(e: Throwable, msg: String) {
                    // A message containing "Large" gets the "image too large" toast; any other
                    // message is shown as it is.
                    if (msg.contains("Large")) {
                        ToastUtil.Toast_ShortUtil(mContext, "图片太大啦!")
                    } else {
                        ToastUtil.Toast_ShortUtil(mContext, msg)
                    }

                }
            }, true)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_FILE_CAMERA_CODE) {
            // A cancelled capture leaves both photo slots as they were.
            if (resultCode == Activity.RESULT_CANCELED) {
                return
            }
            if (captureManager == null) {
                captureManager = ImageCaptureManager(this)
            }
            // Without a recorded path there is nothing to add to the gallery or upload.
            if (captureManager?.currentPhotoPath == null) {
                return
            } else {
                captureManager?.galleryAddPic()
            }
            var path: String? = captureManager?.currentPhotoPath ?: null
            if (!path.isNullOrEmpty()) {
                // The upload runs in the background while the preview loads the local file at
                // once, so the preview can show before the URL is set.
                uoLoadImage(path)
                if (imgPosition == 1) {
                    PictureUtil.load10RoundPhoto(
                        findViewById<ImageView>(R.id.iv_take_photo),
                        path,
                        this
                    )
                } else {
                    PictureUtil.load10RoundPhoto(
                        findViewById<ImageView>(R.id.iv_idCard),
                        path,
                        this
                    )
                }

            }
        } else if (requestCode == REQUEST_FILE_CHOOSER_CODE) {
            val selectList =
                PictureSelector.obtainMultipleResult(data)
            // Only the first selected item is used, matching the single-selection mode of the
            // picker.
            if (selectList.size > 0) {
                uoLoadImage(selectList[0].realPath)
                if (imgPosition == 1) {
                    PictureUtil.load10RoundPhoto(
                        findViewById<ImageView>(R.id.iv_take_photo),
                        selectList[0].realPath,
                        this
                    )
                } else {
                    PictureUtil.load10RoundPhoto(
                        findViewById<ImageView>(R.id.iv_idCard),
                        selectList[0].realPath,
                        this
                    )
                }

            }
        } else if (requestCode == PERSON_RESULT_CODE) {
            // Each field changes only if its extra is present; a present extra holding null
            // becomes the text "null" through toString.
            if (data != null && data.hasExtra("idCardName")) {
                idCardName = data.getStringExtra("idCardName").toString()
                findViewById<EditText>(R.id.et_legal_person_name).apply {
                    setText(idCardName)
                }
            }
            if (data != null && data.hasExtra("legalPersonIdCardNumber")) {
                legalPersonIdCardNumber = data.getStringExtra("legalPersonIdCardNumber").toString()
                findViewById<EditText>(R.id.et_legal_person_id).apply {
                    setText(legalPersonIdCardNumber)
                }
            }
            if (data != null && data.hasExtra("businessPathNumber")) {
                businessPathNumber = data.getStringExtra("businessPathNumber").toString()
                findViewById<EditText>(R.id.et_merchant_id).apply {
                    setText(businessPathNumber)
                }
            }
            // Returned photo URLs replace the current ones and are reloaded into the previews
            // without another upload.
            if (data != null && data.hasExtra("businessPath")) {
                curImageUrl = data.getStringExtra("businessPath")
                PictureUtil.load10RoundPhoto(
                    findViewById<ImageView>(R.id.iv_take_photo),
                    curImageUrl,
                    this
                )
            }
            if (data != null && data.hasExtra("legalPersonIdCard")) {
                idCardUrl = data.getStringExtra("legalPersonIdCard")
                PictureUtil.load10RoundPhoto(
                    findViewById<ImageView>(R.id.iv_idCard),
                    idCardUrl,
                    this
                )
            }
        }


    }

    /**
     * Required by IInitMap; this screen does not use POI search results.
     */
    override fun getPoiItemList(poiItems: MutableList<PoiItem>, suggestionCities: MutableList<SuggestionCity>) {

    }


    /**
     * Required by IInitMap; camera moves do not change the selected centre here.
     */
    override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {

    }
}
