/*
 * Drives a multi-step merchant setup screen. Step 1 collects a door image, first business hours, a
 * region and street address, and optional in-store photos, then saves them through
 * MerchantPresenter. Step 2 picks a printer brand and serial numbers and adds the printer. After
 * that, OpenBusinessActivity is launched. initView wires the listeners and fires the area and
 * saved-settings requests. The presenter answers through the overridden *V callbacks, which fill
 * shared fields (region beans, coordinates, photo lists). The Next button acts on index. The save
 * callback sets index and then refetches shop info, and getShopInfoV stores it and calls
 * openStep(index). Region names can be matched only after getAllAreaV has built provinceList.
 */
package com.mitario.takeout.ui.activity.merchant.open_status

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import client.xiudian_overseas.base.been.bus.AddressBusBean
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.LoadingDialogUtils
import client.xiudian_overseas.base.util.TextWatcherUtils
import client.xiudian_overseas.base.util.TimeManagerUtil
import client.xiudian_overseas.base.util.ToastUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.torsavan.provider.been.http.PrinterAddHttpBean
import com.torsavan.provider.been.http.merchant.BaseShopInfoHttpBeen
import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.util.ImageUtil
import com.torsavan.provider.util.PictureUtil
import com.mitario.takeout.R
import com.mitario.takeout.been.AddressShopBusBean
import com.mitario.takeout.been.json.AllPrinterBrandBean
import com.mitario.takeout.been.json.AreaBean
import com.mitario.takeout.been.json.CityBean
import com.mitario.takeout.been.json.ProvinceBean
import com.mitario.takeout.been.json.ShopInfoBean
import com.mitario.takeout.been.json.setting.MerchantSettingBean
import com.mitario.takeout.mvp.merchant.MerchantPresenter
import com.mitario.takeout.mvp.merchant.MerchantView
import com.mitario.takeout.ui.activity.merchant.MealSettingActivity
import com.mitario.takeout.ui.activity.setting.DistributionSettingActivity
import com.mitario.takeout.ui.adapter.AdapterAllPrinter
import com.mitario.takeout.ui.adapter.AdapterImg
import com.mitario.takeout.ui.dialog.StartAndEndTimePopup
import com.mitario.takeout.ui.view.SpaceItemVDecoration
import com.mitario.takeout.util.ShopStorage
import com.mitario.takeout.util.datepicker.GlideEngine

import java.io.IOException

import kotlinx.android.synthetic.main.activity_open_status.*

import me.iwf.photopicker.utils.ImageCaptureManager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

import top.zibin.luban.Luban

/**
 * 开通状态
 *
 */
class OpenStatusActivity : BaseMvpActivity<MerchantView, MerchantPresenter>(), MerchantView {

    /**
     * Current step for the Next button and for getShopInfoV. It starts at 1, becomes 2 after the
     * basic info is saved, and becomes 3 after a printer is added.
     */
    var index: Int = 1
    /**
     * Set before each picker launch. onActivityResult reads it, and it is read again when the
     * upload answers, to decide whether a result goes to the in-store list or becomes the
     * door image.
     */
    var isShopImg = 0;//0非店内照片 1店内照片
    /**
     * Sent as doorImg in the step-1 request. It is filled from the saved settings in
     * getMerchantSettingInfoV.
     */
    var doorImg: String? = null
    /**
     * Upload URLs of the chosen in-store photos. The picker limit keeps this at 9 or fewer.
     */
    var mStrList: MutableList<String> = ArrayList()
    /**
     * Created lazily in openCamera or onActivityResult. Its currentPhotoPath is read when request
     * 102 returns.
     */
    private var captureManager: ImageCaptureManager? = null
    var startAndEndTimePopup: StartAndEndTimePopup? = null
    /**
     * province, city and district are full AreaBean copies when getAreaCode matches a map pick.
     * When filled from saved settings they carry only area_id. Only area_id is sent in the step-1
     * request.
     */
    private var province: AreaBean? = null
    private var city: AreaBean? = null
    private var district: AreaBean? = null
    private var address: String? = null
    /**
     * Coordinates kept as strings. They come from a map pick or from the saved settings, whichever
     * arrived last.
     */
    private var mapLon: String? = null
    private var mapLat: String? = null
    var adapter: AdapterAllPrinter? = null
    /**
     * The selected printer brand. While it is null, step 2 skips adding a printer and goes
     * straight to OpenBusinessActivity.
     */
    var curePrinter: AllPrinterBrandBean? = null
    /**
     * The province, city and district tree that getAllAreaV builds. getAreaCode searches it by
     * name.
     */
    private var provinceList: MutableList<ProvinceBean> = ArrayList()
    private var country: AreaBean? = null
    var mAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    /**
     * The list the grid shows: mStrList plus a trailing "" add tile while there are fewer than 9
     * photos. For example, photos a and b give ["a", "b", ""]. It starts as [""], so an empty grid
     * shows only the add tile.
     */
    var mStrLists: MutableList<String> = mutableListOf("")

    override fun createPresenter(): MerchantPresenter {
        return MerchantPresenter()
    }

    override fun initIntentData(intent: Intent) {
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_open_status
    }

    override fun initView() {
        openStep(index)
        var nextStep = findViewById<TextView>(R.id.btOperation)
        // The button starts disabled. Only changBtn enables it.
        nextStep.isEnabled = false

        // The in-store photo section appears only when the stored shop info has open_rebate_order
        // "1". changBtn reads this visibility to decide whether photos are required.
        if (ShopStorage.getShopInfo().open_rebate_order == "1") {
            ll_shop_img.visibility = View.VISIBLE
        } else {
            ll_shop_img.visibility = View.GONE
        }

        mAdapter = AdapterImg()
        rv_data.layoutManager = GridLayoutManager(this, 3)
        rv_data.addItemDecoration(SpaceItemVDecoration(24))
        rv_data.adapter = mAdapter
        mAdapter?.addChildClickViewIds(R.id.iv_clear)
        mAdapter?.addChildClickViewIds(R.id.iv_img)
        // Grid positions match mStrList indexes because the add tile is always last. Deleting
        // position 1 from [a, b, c] leaves [a, c] and a display list of [a, c, ""]. Deleting from
        // 9 photos brings the add tile back.
        mAdapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_clear) {
                mStrList.removeAt(position)
                mStrLists.clear()
                mStrLists.addAll(mStrList)
                if (mStrList.size != 9) {
                    mStrLists.add("")
                }
                // mStrLists is the adapter's own list since the first setNewInstance: not cleared again here
                mAdapter?.setNewInstance(mStrLists)
                mAdapter?.notifyDataSetChanged()
                changBtn()
            } else if (view.id == R.id.iv_img) {
                // Only the trailing add tile has position equal to mStrList.size. Tapping an
                // existing photo does nothing.
                if (position == mStrList.size) {
                    isShopImg = 1
                    requestPermission(0)
                }
            }
        }
        mAdapter?.setList(mStrLists)

        // tvImageValue holds the door image URL, so a new door photo re-checks the button through
        // this watcher.
        tvImageValue.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                changBtn()
            }
        })
        // The start, end, region and street watchers below work the same way. Any change to the
        // five texts that changBtn checks re-evaluates the button.
        tvFirstStart.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                changBtn()
            }
        })
        tvFirstEnd.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                changBtn()
            }
        })
        tvAddressPCD.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                changBtn()
            }
        })
        etAddress.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                changBtn()
            }
        })
        //下一步
        findViewById<TextView>(R.id.btOperation).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Dispatches on index, not on which step layout is visible.
                when (index) {
                    1 -> {//商家门头照,营业时间,商家所在位置信息

                        val request = BaseShopInfoHttpBeen()

                        request.doorImg = doorImg
                        // Hour texts are converted with TimeManagerUtil.getSecond.
                        // getMerchantSettingInfoV converts saved values back with the two-argument
                        // form.
                        request.firstStart =
                            TimeManagerUtil.getSecond(tvFirstStart.text.toString().trim())
                        request.firstEnd =
                            TimeManagerUtil.getSecond(tvFirstEnd.text.toString().trim())
                        // If neither a map pick nor the saved settings has set a region bean, its
                        // id is sent as null.
                        request.province = province?.area_id
                        request.city = city?.area_id
                        request.district = district?.area_id
                        request.address = etAddress.text.toString().trim()
                        request.mapLon = mapLon
                        request.mapLat = mapLat

                        // URLs are joined with commas, so ["a.jpg", "b.jpg"] becomes
                        // "a.jpg,b.jpg". With no photos, trimPhotograph keeps whatever value the
                        // request already had.
                        for (mStr in mStrList) {
                            if (request.trimPhotograph.isNotNullOrEmpty()) {
                                request.trimPhotograph = request.trimPhotograph + "," + mStr
                            } else {
                                request.trimPhotograph = mStr
                            }
                        }

                        // On success the presenter calls shopBasicInfoAddV.
                        presenter.shopBasicInfoAddP(this@OpenStatusActivity, request)

                    }
                    // Adds a printer only when a brand is chosen and the first serial is filled,
                    // and either the second number is filled or the brand code is "4". For
                    // example, brand "2" with serial "ABC" and a blank second field falls to the
                    // else branch, and no printer is added.
                    2 -> {//打印机

                        // 品牌 "4" 不需要填写第二个编号
                        if ((curePrinter != null && et_printer_sn.text.toString()
                                .trim().isNotEmpty() && et_choice_printer_sn_2.text.toString().trim()
                                .isNotEmpty()) ||
                            (curePrinter != null && et_printer_sn.text.toString()
                                .trim().isNotEmpty() && curePrinter?.brandCode == "4")
                        ) {
                            val json = PrinterAddHttpBean(
                                curePrinter?.name,
                                curePrinter?.brandCode,
                                null,
                                et_printer_sn.text.toString().trim(),
                            )
                            // terminalPassword comes from the second field only for brands other
                            // than "4".
                            if (curePrinter?.brandCode != "4") {
                                json.terminalPassword =
                                    et_choice_printer_sn_2.text.toString().trim()
                            }

                            presenter.addPrintingP(this@OpenStatusActivity, json)
                        } else {
                            // On a skip, index stays 2 and openStep(3) only launches
                            // OpenBusinessActivity. This screen's layout is left unchanged.
                            index = 2
                            openStep(3)
                        }
                    }
                }
            }
        })


        val grad = GridLayoutManager(this, 3)
        rv_wifi_printers.layoutManager = grad
        adapter = AdapterAllPrinter()
        rv_wifi_printers.adapter = adapter
        // Single selection: every brand's cs flag is cleared, then the tapped one is set and
        // remembered in curePrinter. Both serial rows are shown first and then hidden again for
        // brand "4". So switching away from "4" brings the second row back.
        adapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val adp = adapter.data as MutableList<AllPrinterBrandBean>
            for (bean in adp) {
                bean.cs = false
            }
            adp[position].cs = true
            curePrinter = adp[position]
            ll_printer_sn.visibility = View.VISIBLE
            ll_printer_sn_2.visibility = View.VISIBLE
            et_choice_printer_sn_2.visibility = View.VISIBLE
            v_dividing_printer_2.visibility = View.VISIBLE
            when (curePrinter!!.brandCode) {
                "4" -> {
                    ll_printer_sn_2.visibility = View.GONE
                    et_choice_printer_sn_2.visibility = View.GONE
                    v_dividing_printer_2.visibility = View.GONE
                }
            }
            // Refreshes the whole grid so the highlight on the previous selection disappears.
            adapter.notifyDataSetChanged()
        }

        ivDoorImage.setOnClickListener {
            // Door mode: onActivityResult uploads only the first picked image.
            isShopImg = 0
            requestPermission(0)
        }
        llPosition.setOnClickListener {
            // onActivityResult has no branch for 103. The address fields are filled by
            // getMapMarkBus when an AddressShopBusBean is posted on the event bus.
            startActivityForResult<LocationShopActivity>(103)
        }

        //布局说明
        llPrinterSchematic.setOnClickListener {
            DialogManagerUtils.getInstance().showPrinterSchematic(this) {}
        }
        llDoorImageSchematic.setOnClickListener {
            DialogManagerUtils.getInstance().showPicPrinterSchematic(
                this,
                {},
                "门头照将作为商户头像展示给用户，请尽量保证照片的清晰度，方便用户分辨您的商户",
                "推荐尺寸：100px*100px",
                "返回",
                R.drawable.bg_id_5,
                "",
                "门头照示意图"
            )
        }

        //第一营业时间
        tvFirstStart.setOnClickListener { choiceTime() }


        //生成二维码
        tvShopMealQRAdd.setOnClickListener { showToast("-----") }

        //修改设置
        tvShopModifySetting.setOnClickListener {
            startActivity<MealSettingActivity>(
                "mealType" to 1
            )
        }
        tvTakeModifySetting.setOnClickListener {
            startActivity<MealSettingActivity>(
                "mealType" to 1
            )
        }

        //开通外卖
        tvTakeOpening.setOnClickListener { startActivity<DistributionSettingActivity>("Estimate" to 1) }

        // Both requests go out together. getAllAreaV writes the region text from stored shop info,
        // and getMerchantSettingInfoV sets the region ids and the other fields.
        presenter.getAllAreaP(this)
        presenter.getMerchantSettingInfoP(this)
    }

    /**
     * Enables Next only when all five texts are non-empty. When the in-store section is visible,
     * it also needs at least 3 photos: 2 photos keep it disabled, 3 enable it. When the section is
     * hidden, photos are not checked.
     */
    fun changBtn() {
        if (tvImageValue.text.toString().isNotNullOrEmpty() &&
            tvFirstStart.text.toString().isNotNullOrEmpty() &&
            tvFirstEnd.text.toString().isNotNullOrEmpty() &&
            tvAddressPCD.text.toString().isNotNullOrEmpty() &&
            etAddress.text.toString().isNotNullOrEmpty()
        ) {

            if (ll_shop_img.visibility == View.VISIBLE) {
                if (mStrList.size > 2) {
                    btOperation.isEnabled = true
                } else {
                    btOperation.isEnabled = false
                }

            } else {
                btOperation.isEnabled = true
            }

        } else {
            btOperation.isEnabled = false
        }
    }

    /**
     * 商家营业
     */
    private fun refreshInShopStatus(isOpen: Boolean) {
        // Switches the in-store card between open and not open. It changes the title icon, the
        // status text and the status icon. It shows either the open button or the QR and
        // modify-settings buttons.
        if (isOpen) {
            iv_in_shop_name.setImageDrawable(resources.getDrawable(R.drawable.icon_inshop_title_open))
            tv_inshop_status.text = "已开通"
            tv_inshop_status.setTextColorEX(
                this@OpenStatusActivity,
                R.color.white_ff,
                R.drawable.shape_4_f5f5f5
            )

            iv_inshop_status.setImageDrawable(resources.getDrawable(R.drawable.icon_open_finish))
            tvShopOpening.visibility = View.GONE
            tvShopMealQRAdd.visibility = View.VISIBLE
            tvShopModifySetting.visibility = View.VISIBLE
        } else {
            iv_in_shop_name.setImageDrawable(resources.getDrawable(R.drawable.icon_inshop_title))
            tv_inshop_status.text = "未开通"
            tv_inshop_status.setTextColorEX(
                this@OpenStatusActivity,
                R.color.white_ff,
                R.drawable.shape_4_f5f5f5
            )
            iv_inshop_status.setImageDrawable(resources.getDrawable(R.drawable.icon_in_shop_bg))
            tvShopOpening.visibility = View.VISIBLE
            tvShopMealQRAdd.visibility = View.GONE
            tvShopModifySetting.visibility = View.GONE
        }
    }

    /**
     * 商家外卖
     */
    private fun refreshTakeoutStatus(isOpen: Boolean) {
        // The takeout counterpart. It swaps the icons and status text, and shows either the open
        // button or the modify-settings button.
        if (isOpen) {
            iv_take_out_name.setImageDrawable(resources.getDrawable(R.drawable.icon_take_out_title_open))
            tvTakeOutStatus.text = "已开通"
            tvTakeOutStatus.setTextColorEX(
                this@OpenStatusActivity,
                R.color.white_ff,
                R.drawable.shape_4_f5f5f5
            )

            iv_take_out_status.setImageDrawable(resources.getDrawable(R.drawable.icon_open_finish))
            tvTakeOpening.visibility = View.GONE
            tvTakeModifySetting.visibility = View.VISIBLE
        } else {
            iv_take_out_name.setImageDrawable(resources.getDrawable(R.drawable.icon_take_out_title))
            tvTakeOutStatus.text = "未开通"
            tvTakeOutStatus.setTextColorEX(
                this@OpenStatusActivity,
                R.color.white_ff,
                R.drawable.shape_4_f5f5f5
            )
            iv_take_out_status.setImageDrawable(resources.getDrawable(R.drawable.take_out))
            tvTakeOpening.visibility = View.VISIBLE
            tvTakeModifySetting.visibility = View.GONE
        }
    }

    /**
     * 1:商家门头照
     * 2:打印机
     * 3:跳转开通营业页面
     * 4:开通状态
     */
    private fun openStep(type: Int) {
        // Step 3 only launches another activity, and step 4 shows the status cards and hides the
        // Next button. Step 2 also requests the printer brands, which arrive in
        // queryAllPrinterBrandV.
        when (type) {
            1 -> {
                ll_customer.visibility = View.GONE
                ll_open_status_btn.visibility = View.VISIBLE
                ll_open_status_step_0.visibility = View.VISIBLE
                ll_open_status_step_1.visibility = View.VISIBLE
                ll_open_status_step_2.visibility = View.GONE
                ll_merchant_open_status.visibility = View.GONE
                btOperation.text = "下一步"
            }
            2 -> {
                ll_customer.visibility = View.GONE
                ll_open_status_btn.visibility = View.VISIBLE
                ll_open_status_step_0.visibility = View.VISIBLE
                ll_open_status_step_1.visibility = View.GONE
                ll_open_status_step_2.visibility = View.VISIBLE
                ll_merchant_open_status.visibility = View.GONE
                ivPrinter.setImageDrawable(resources.getDrawable(R.drawable.icon_open_status_printer))
                vStep1.setBackgroundColor(resources.getColor(R.color.colorPrimary))
                vStep2.setBackgroundColor(resources.getColor(R.color.colorPrimary))
                btOperation.text = "下一步"

                presenter.queryAllPrinterBrandP(this)
            }
            3 -> {
                startActivity<OpenBusinessActivity>()
            }
            4 -> {
                ll_customer.visibility = View.VISIBLE
                ll_open_status_btn.visibility = View.GONE
                ll_open_status_step_0.visibility = View.GONE
                ll_open_status_step_1.visibility = View.GONE
                ll_open_status_step_2.visibility = View.GONE
                ll_merchant_open_status.visibility = View.VISIBLE
                btOperation.visibility = View.GONE
            }
        }
    }

    /**
     * 打开相机拍照
     *
     * @param requestCode int
     */
    private fun openCamera(requestCode: Int) {
        try {
            if (captureManager == null) {
                captureManager = ImageCaptureManager(this)
            }
            // dispatchTakePictureIntent can throw IOException. In that case the camera is not
            // started, the error is logged and a toast is shown.
            val dispatchTakePictureIntent = captureManager?.dispatchTakePictureIntent()
            // Request code 102 is what onActivityResult uses to read captureManager's photo path.
            startActivityForResult(dispatchTakePictureIntent, requestCode)
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtil.Toast_ShortUtil(this, "无法创建图片文件，请检查存储空间")
        }
    }

    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Canceled or failed results are ignored, and nothing is uploaded.
        if (resultCode == Activity.RESULT_OK) {
            // Gallery result. In in-store mode every selected path is compressed and uploaded. In
            // door mode only the first one is.
            if (requestCode == 101) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (selectList.isNotEmpty()) {
                    //单选传多选图片，多张图片需要循环上传
                    if (isShopImg == 1) {
                        selectList.forEach {
                            val realPath = it.realPath
                            //压缩图片上传
                            uoLoadImage(realPath)
                        }
                    } else {
                        val realPath = selectList[0].realPath
                        uoLoadImage(realPath)
                    }
                }
            } else if (requestCode == 102) {
                //单选 传单张图片
                if (captureManager == null) {
                    captureManager = ImageCaptureManager(this)
                }
                if (captureManager?.currentPhotoPath != null) {
                    // The photo is added to the gallery before it is compressed and uploaded.
                    captureManager?.galleryAddPic()
                    val realPath = captureManager?.currentPhotoPath!!
                    //压缩图片上传
                    uoLoadImage(realPath)
                }
            }
        }
        // Called after local handling, so the base class still sees every result.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Requires both storage permissions. Key 1 opens the camera with code 102, and any other key
     * opens the gallery with code 101. In-store mode lets the user pick up to 9 minus the current
     * count, so 4 photos allow 5 more. Door mode allows one.
     */
    fun requestPermission(key: Int) {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (key == 1) {
                //单选图片,拍照
                openCamera(102)
            } else {
                if (isShopImg == 1) {
                    PictureSelector.create(this) // 进入相册，如果是使用拍照或者单独使用PictureSelector拍照，这里可以不用调用
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.MULTIPLE)//选择数量，单选单图  多选多图
                        .maxSelectNum(9 - mStrList.size)
                        .forResult(101)
                } else {
                    //单选图片启动相册
                    PictureSelector.create(this) // 进入相册，如果是使用拍照或者单独使用PictureSelector拍照，这里可以不用调用
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)//选择数量，单选单图  多选多图
                        .maxSelectNum(1)
                        .forResult(101)
                }
            }
        } else {
            // 如果没有权限，请求权限
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                ),
                1
            )
        }

    }

    /**
     * 压缩图片上传
     */
    private fun uoLoadImage(imageUrl: String) {
        val path: String = ImageUtil.getPath(this)
        val absolutePath = getExternalFilesDir(Environment.DIRECTORY_DCIM).toString()
        // Luban compresses the image into the ImageUtil.getPath directory. Files of 100 KB or less
        // are left uncompressed. The outcome goes to ImageCompressListener.
        Luban.with(this)
            .load(imageUrl)
            .ignoreBy(100)
            .setTargetDir(path)
            .setCompressListener(ImageCompressListener(this))
            .launch()
    }

    /**
     * 打开营业时间弹窗
     */
    private fun choiceTime() {
        // The popup is built once and reused. It is shown again only if it is not already showing.
        if (startAndEndTimePopup == null) {
            //时间
            startAndEndTimePopup =
                StartAndEndTimePopup(this, object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (v.id == R.id.btConfirm) {
                            val list = startAndEndTimePopup?.getdata()
                            // Confirm with exactly two values fills start and end. Any click
                            // dismisses the popup, so other buttons just close it.
                            if (list != null && list.size == 2) {
                                tvFirstStart.text = list[0]
                                tvFirstEnd.text = list[1]
                            }
                        }
                        startAndEndTimePopup?.dismiss()
                    }
                })
            startAndEndTimePopup?.showAtLocation(ll_main, Gravity.BOTTOM, 0, 0)
        } else {
            if (startAndEndTimePopup != null && !startAndEndTimePopup!!.isShowing) {
                startAndEndTimePopup?.showAtLocation(ll_main, Gravity.BOTTOM, 0, 0)
            }
        }
    }

    //获取所有省市区
    override fun getAllAreaV(mutableList: MutableList<AreaBean>) {
        LoadingDialogUtils.getInstance().showLoading(this)
        for (bean in mutableList) {
            if (bean.parent_id == "") {
                country = bean
            }
        }
        for (bean in mutableList) {
            if (bean.parent_id == country?.area_id) {
                val province = ProvinceBean()
                for (bean1 in mutableList) {
                    if (bean1.parent_id == bean.area_id) {
                        val bean2 = CityBean()

                        for (bean3 in mutableList) {
                            if (bean3.parent_id == bean1.area_id) {
                                bean2.districtList?.add(bean3)
                            }
                        }
                        bean2.id = bean1.area_id
                        bean2.area_id = bean1.area_id
                        bean2.area_name = bean1.area_name
                        bean2.parent_id = bean1.parent_id
                        province.cityList?.add(bean2)
                    }
                }
                province.id = bean.area_id
                province.area_id = bean.area_id
                province.area_name = bean.area_name
                province.parent_id = bean.parent_id
                provinceList.add(province)
            }
        }
        // Joins the stored shop's province, city and district names without separators, for
        // example "P" + "C" + "D" gives "PCD". An id with no match adds nothing.
        var addressName = ""
        for (bean in mutableList) {
            if (bean.area_id == ShopStorage.getShopInfo().province) {
                addressName = bean.area_name.toString()
            }
        }
        for (bean in mutableList) {
            if (bean.area_id == ShopStorage.getShopInfo().city) {
                addressName += bean.area_name.toString()
            }
        }
        for (bean in mutableList) {
            if (bean.area_id == ShopStorage.getShopInfo().district) {
                addressName += bean.area_name.toString()
            }
        }
        LoadingDialogUtils.getInstance().dismissLoading()
        tvAddressPCD.text = addressName

    }

    /**
     * 根据所有区域匹配到省市区的名字编码
     */
    private fun getAreaCode(json: AddressBusBean) {
        mapLon = json.lng.toString()
        mapLat = json.lat.toString()

        for (bean in provinceList) {
            if (bean.area_name == json.provinceName) {
                val province = AreaBean()
                province.id = bean.id
                province.area_id = bean.area_id
                province.area_name = bean.area_name
                province.parent_id = bean.parent_id
                this@OpenStatusActivity.province = province
                bean.cityList?.let {
                    for (bean1 in it) {
                        if (bean1.area_name == json.cityName) {
                            val city = AreaBean()
                            city.id = bean1.id
                            city.area_id = bean1.area_id
                            city.area_name = bean1.area_name
                            city.parent_id = bean1.parent_id
                            this@OpenStatusActivity.city = city
                            bean1.districtList?.let {
                                for (bean2 in it) {
                                    if (bean2.area_name == json.adName) {
                                        val district = AreaBean()
                                        district.id = bean2.id
                                        district.area_id = bean2.area_id
                                        district.area_name = bean2.area_name
                                        district.parent_id = bean2.parent_id
                                        this@OpenStatusActivity.district = district
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //查询所有打印机品牌
    override fun queryAllPrinterBrandV(mutableList: MutableList<AllPrinterBrandBean>) {
        // The serial rows appear only once at least one brand exists. The grid data is always
        // replaced.
        if (mutableList.isNotEmpty()) {
            ll_printer_sn.visibility = View.VISIBLE
            ll_printer_sn_2.visibility = View.VISIBLE
        }
        adapter?.setList(mutableList)
        adapter?.notifyDataSetChanged()
    }

    //选择地址
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMapMarkBus(json: AddressShopBusBean) {
        // Runs on the main thread. Setting tvAddressPCD and etAddress fires their watchers, so the
        // button is re-checked.
        val merchantAddress = AddressBusBean(
            json.address,
            json.addressDetail,
            json.lat,
            json.lng,
            json.provinceName,
            json.cityName,
            json.adName,
        )
        getAreaCode(merchantAddress)

        // With no district name, only the province and city are shown.
        if (merchantAddress.adName.isNotNullOrEmpty()) {

            tvAddressPCD.text = "${merchantAddress.provinceName}${merchantAddress.cityName}${merchantAddress.adName}"
        } else {
            tvAddressPCD.text = "${merchantAddress.provinceName}${merchantAddress.cityName}"
        }
        etAddress.setText(merchantAddress.address)
    }

    /**
     * 商家门头照,营业时间,商家所在位置信息数据回显
     */
    override fun getMerchantSettingInfoV(merchantSettingBean: MerchantSettingBean) {
        // Setting these texts fires the watchers, so changBtn runs as each saved value arrives.
        tvImageValue.text = merchantSettingBean.doorImg ?: ""
        // With no door photo the box keeps its layout placeholder (Glide would clear it).
        if (!merchantSettingBean.doorImg.isNullOrEmpty()) {
            PictureUtil.loadImg(ivDoorImage, merchantSettingBean.doorImg, this)
        }
        if (!merchantSettingBean.firstStart.isNullOrEmpty()) {
            tvFirstStart.text = TimeManagerUtil.getSecond(merchantSettingBean.firstStart ?: "", false)
        }
        if (merchantSettingBean.firstEnd.isNotNullOrEmpty()) {
            tvFirstEnd.text = TimeManagerUtil.getSecond(merchantSettingBean.firstEnd ?: "", false)
        }
        etAddress.setText(merchantSettingBean.address ?: "")

        doorImg = merchantSettingBean.doorImg
        mapLat = merchantSettingBean.mapLat
        mapLon = merchantSettingBean.mapLon

        // Reuses a bean already set by a map pick but overwrites its area_id with the saved one.
        // Without a bean, it creates one holding only the id.
        province = (province ?: AreaBean()).apply { area_id = merchantSettingBean.province }
        city = (city ?: AreaBean()).apply { area_id = merchantSettingBean.city }
        district = (district ?: AreaBean()).apply { area_id = merchantSettingBean.district }
        //店内照片
        if (merchantSettingBean.ltrimPhotograph != null) {
            mStrList.addAll(merchantSettingBean.ltrimPhotograph!!)
            mStrLists.clear()
            mStrLists.addAll(mStrList)
            if (mStrList.size != 9) {
                mStrLists.add("")
            }
            mAdapter?.setNewInstance(mStrLists)
            mAdapter?.notifyDataSetChanged()
        }
    }

    //商家门头照,营业时间,商家所在位置信息编辑
    override fun shopBasicInfoAddV() {
        showToast("保存成功")
        // index is set before the shop-info request, so getShopInfoV opens step 2.
        index = 2
        presenter.getShopInfoP(this)
    }

    override fun getShopInfoV(shopInfoBean: ShopInfoBean) {
        // The stored shop info is refreshed first, then the step for the current index is shown.
        ShopStorage.loadShopInfo(shopInfoBean)
        openStep(index)
    }

    //添加打印机
    override fun addPrintingV(isAdded: Boolean) {
        showToast("添加成功")
        // Moves past the printer step and launches OpenBusinessActivity.
        index = 3
        openStep(3)
    }


}
