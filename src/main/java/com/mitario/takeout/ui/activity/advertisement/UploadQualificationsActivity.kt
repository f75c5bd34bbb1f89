/*
 * Lets a shop enter, or view, its advertising qualification details: shop name and phone, a
 * tagline, business licence name and number, legal person name and ID number, an industry, and
 * five images. Each image is taken with the camera or picked from the gallery, compressed, sent as
 * Base64 through ProviderApi, and the returned value is stored in mDoMap under its slot key "1" to
 * "5". changeBtn enables submit only when all five slots are filled and every text field is
 * non-empty. The submit click checks the fields, builds an AdvertisementQualificationBean and
 * hands it to the presenter. When state is non-zero, the screen loads the saved record through the
 * presenter and disables editing; the industry comes from a presenter list shown in
 * BaseDialogBotton, which reports back through submitV.
 */
package com.mitario.takeout.ui.activity.advertisement

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.been.StreamHttpBean
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TextWatcherUtils
import client.xiudian_overseas.base.util.ToastUtil

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.torsavan.provider.been.http.AdvertisementQualificationBean
import com.torsavan.provider.net.ProviderApi
import com.torsavan.provider.util.ImageUtil
import com.torsavan.provider.util.PictureUtil
import com.mitario.takeout.R
import com.mitario.takeout.been.AdAptitudebean
import com.mitario.takeout.been.json.AdvertisementIndustryBean
import com.mitario.takeout.mvp.advertisement.AdvertisementInter
import com.mitario.takeout.mvp.advertisement.AdvertisementPresenter
import com.mitario.takeout.ui.Inter.BaseDialogBottonInter
import com.mitario.takeout.ui.dialog.BaseDialogBotton
import com.mitario.takeout.ui.dialog.ChoicePhotoDialog
import com.mitario.takeout.util.IDCardUtil
import com.mitario.takeout.util.TelNumMatch
import com.mitario.takeout.util.datepicker.GlideEngine

import java.io.File
import java.io.IOException
import java.util.UUID

import kotlinx.android.synthetic.main.activity_upload_qualifications.*
import me.iwf.photopicker.utils.ImageCaptureManager

class UploadQualificationsActivity : BaseMvpActivity<AdvertisementInter, AdvertisementPresenter>(), AdvertisementInter, View.OnClickListener, BaseDialogBottonInter {
    /**
     * Created lazily by openCamera or onActivityResult, and reused between them. The path of the
     * photo just taken is read from it after the camera returns.
     */
    private var captureManager: ImageCaptureManager? = null
    /**
     * The image slot waiting for an upload: 1 ID front, 2 ID back, 3 licence, 4 shop front, 5
     * industry qualification; 0 means none. onClick sets it, and the upload callback reads it,
     * then resets it to 0. The result lands in whichever slot this holds when the response
     * arrives.
     */
    private var imaPosition = 0
    /**
     * Set only by findVoByShopIdV. At submit it is the fallback code when no industry was picked
     * in the dialog this session.
     */
    var industryQualificationCode: String? = null//行业资质码
    /**
     * Set from the "state" intent extra in initIntentData. It must already hold that value when
     * initView runs, because initView chooses between edit and view mode from it.
     */
    var state = 0//0 新增  非0是查看
    override fun initView() {
        btCommon.text = "提交"
        btCommon.isEnabled = false
        btCommon.setOnClickListener(this)
        // View mode: submit is hidden and every input and image slot is disabled, so the screen
        // only shows the record that findVoByShopIdP loads.
        if (0 != state) {
            upload_qualifications_title.modifyTitle("查看资质")
            // The request is async; the loaded record arrives in findVoByShopIdV, which fills the
            // fields and mDoMap.
            presenter.findVoByShopIdP(this)
            btCommon.visibility = View.GONE
            upload_qualifications_id_card_front_iv.isEnabled = false//身份证正面
            upload_qualifications_id_card_back_iv.isEnabled = false//身份证反面
            upload_qualifications_business_license_iv.isEnabled = false//营业执照
            upload_qualifications_shop_head_iv.isEnabled = false//商家门头照片
            upload_qualifications_industry_qualifications_iv.isEnabled = false//行业资质图片
            et_legal_person_name.isEnabled = false//法人姓名
            et_legal_person_id.isEnabled = false//法人身份证号
            upload_qualifications_choose.isEnabled = false
            upload_qualifications_shop_name_et.isEnabled = false
            upload_qualifications_shop_phone.isEnabled = false
            et_propagation.isEnabled = false
            et_business_name.isEnabled = false
            et_business_number.isEnabled = false
        } else {
            btCommon.visibility = View.VISIBLE
        }
        // Removes every space as it is typed. For example, typing a space after "ab" gives start
        // 2; the text is split on spaces and joined back to "ab", and the cursor goes back to 2.
        upload_qualifications_shop_name_et.addTextChangedListener(object : TextWatcherUtils() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().contains(" ")) {
                    val str = s?.toString()?.split(" ")
                    val stringBuffer = StringBuffer()
                    for (s1 in str!!) {
                        stringBuffer.append(s1)
                    }
                    // setText fires this watcher again, but the new text has no space, so the
                    // rewrite stops after one pass.
                    findViewById<EditText>(R.id.upload_qualifications_shop_name_et)?.setText(stringBuffer.toString())
                    findViewById<EditText>(R.id.upload_qualifications_shop_name_et)?.setSelection(start)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Each afterTextChanged in this method calls changeBtn, so the submit button's
                // enabled state follows every edit.
                changeBtn()
            }
        })
        upload_qualifications_shop_phone.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                changeBtn()
            }
        })
        et_propagation.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                changeBtn()
            }
        })
        et_business_name.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                changeBtn()
            }
        })
        et_business_number.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                changeBtn()
            }
        })
        // Same space removal as the shop name field, applied to the legal person's name.
        et_legal_person_name.addTextChangedListener(object : TextWatcherUtils() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().contains(" ")) {
                    val str = s?.toString()?.split(" ")
                    val stringBuffer = StringBuffer()
                    for (s1 in str!!) {
                        stringBuffer.append(s1)
                    }
                    findViewById<EditText>(R.id.et_legal_person_name)?.setText(stringBuffer.toString())
                    findViewById<EditText>(R.id.et_legal_person_name)?.setSelection(start)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                changeBtn()

            }
        })
        et_legal_person_id.addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                changeBtn()
            }
        })
        // All six taps, and the submit button, go to the single onClick below, which tells them
        // apart by view id.
        upload_qualifications_id_card_front_iv.setOnClickListener(this)//身份证正面
        upload_qualifications_id_card_back_iv.setOnClickListener(this)//身份证反面
        upload_qualifications_business_license_iv.setOnClickListener(this)//营业执照
        upload_qualifications_shop_head_iv.setOnClickListener(this)//商家门头照片
        upload_qualifications_choose.setOnClickListener(this)//选择行业资质
        upload_qualifications_industry_qualifications_iv.setOnClickListener(this)//上传行业资质图片
    }

    override fun createPresenter(): AdvertisementPresenter {
        return AdvertisementPresenter()
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_upload_qualifications
    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("state")) {
            state = intent.getIntExtra("state", 0)
        }
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        super.initViewInstanceState(savedInstanceState)
    }

    /**
     * The industries with a non-null name from the latest list. The index that submitV receives is
     * looked up in it at submit time.
     */
    var list: List<AdvertisementIndustryBean>? = ArrayList()

    override fun listIndustryAndCodeV(listd: MutableList<AdvertisementIndustryBean>) {
        // Names are gathered from listd with the same null-name rule, so mList index i and list
        // index i refer to the same industry.
        list = listd.filter { it.industryName != null }
        val mList = ArrayList<String>()
        listd.forEach {
            it.industryName?.let { it1 -> mList.add(it1) }
        }
        if (mList.size > 0) {
            val baseDialogBotton = BaseDialogBotton()
            // With the activity set as mInter, confirming in the dialog calls submitV with the
            // chosen name and its index.
            baseDialogBotton.mInter = this
            baseDialogBotton.buttonStr = "确定"
            baseDialogBotton.mList = mList
            baseDialogBotton.titleStr = "选择行业"
            baseDialogBotton.show(supportFragmentManager, "based")
        } else {
            ToastUtil.Toast_ShortUtil(this, "获取行业失败")
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.upload_qualifications_shop_head_iv -> {
                // The slot number is saved before the chooser opens, so the async upload result
                // can be routed to this ImageView and mDoMap key.
                imaPosition = 4
                showSelectPictrueDialog()
            }//选择照片
            R.id.upload_qualifications_id_card_front_iv -> {
                imaPosition = 1
                showSelectPictrueDialog()
            }//选择照片
            R.id.upload_qualifications_id_card_back_iv -> {
                imaPosition = 2
                showSelectPictrueDialog()
            }//选择照片
            R.id.upload_qualifications_business_license_iv -> {
                imaPosition = 3
                showSelectPictrueDialog()
            }//选择照片
            R.id.upload_qualifications_choose -> {
                // The industry list is fetched first; listIndustryAndCodeV shows the choice dialog
                // only if at least one named industry comes back.
                presenter.listIndustryAndCodeP(this)
            }//选择行业
            R.id.upload_qualifications_industry_qualifications_iv -> {
                imaPosition = 5
                showSelectPictrueDialog()
            }//选择照片
            R.id.btCommon -> {
                // Checks run in order and stop at the first failure: name length at least 2
                // (spaces included), then phone format, then ID number.
                val shopName = upload_qualifications_shop_name_et.text.toString().length
                if (shopName < 2) {
                    Toast.makeText(this, "商家姓名至少2个字符", Toast.LENGTH_SHORT).show()
                    return
                }

                if (!TelNumMatch.isPhoneNumberValid(upload_qualifications_shop_phone.text.toString())) {
                    Toast.makeText(this, "请输入正确的商家电话号码", Toast.LENGTH_SHORT).show()
                    return
                }
                val idCardNumber = IDCardUtil.IDCardValidate(et_legal_person_id.text.toString())//法人身份证号码校验结果
                // IDCardValidate is treated as reporting failure by any non-empty string; only an
                // empty result lets submission go on.
                if ("" != idCardNumber) {
                    Toast.makeText(this, "请输入正确法人身份证号码", Toast.LENGTH_SHORT).show()
                    return
                }
                val bean = AdvertisementQualificationBean()
                bean.shopName = upload_qualifications_shop_name_et.text.toString().trim()//商家姓名
                bean.businessPhone = upload_qualifications_shop_phone.text.toString().trim()//商家电话号码
                bean.businessName = et_business_name.text.toString().trim()//营业执照名称
                bean.businessNumber = et_business_number.text.toString().trim()//营业执照编号
                bean.legalPersonName = et_legal_person_name.text.toString().trim()//法人姓名
                bean.legalPersonIdCardNumber = et_legal_person_id.text.toString().trim()//法人身份证号码
                // A slot that has no upload is sent as an empty string. The button normally stays
                // disabled until all five keys exist.
                bean.shopFacePicq = mDoMap["4"] ?: ""//商家门头照片
                bean.idCardFront = mDoMap["1"] ?: ""//身份证正面
                bean.idCardBack = mDoMap["2"] ?: ""//身份证反面
                bean.businessPath = mDoMap["3"] ?: ""//营业执照
                bean.industryQualificationPic = mDoMap["5"] ?: ""//行业资质图片
                // A dialog choice (position in range) supplies both name and code from list.
                // Otherwise, for example with position still -1 in view mode, the shown text and
                // the loaded industryQualificationCode are used.
                if (position >= 0 && position < (list?.size ?: 0)) {
                    bean.industryQualificationName = list?.get(position)?.industryName ?: ""//行业资质名称
                    bean.industryQualificationCode = list?.get(position)?.code ?: ""//行业资质码
                } else {
                    bean.industryQualificationName = tv_industry.text.toString()//行业资质名称
                    bean.industryQualificationCode = industryQualificationCode ?: ""//行业资质码
                }
                bean.shopDesc = et_propagation.text.toString().trim()//宣传语
                // On success the presenter calls uploadQualificationStateV, which shows the
                // message and closes the screen.
                presenter.uploadQualificationStateP(this, bean)
            }
        }
    }

    /**
     * The activity as a Context, passed to PictureUtil from inside callback objects.
     */
    private val me: Context = this
    /**
     * Request codes that onActivityResult uses to tell a camera result (102) from a gallery result
     * (103).
     */
    private val REQUEST_IDCAED_FRONT_CODE = 102
    private val REQUEST_IDCAED_WRONG_CODE = 103

    /**
     * 选择照片弹窗
     */
    private fun showSelectPictrueDialog() {
        val dialog = ChoicePhotoDialog(this)
        // Both choices end in onActivityResult, and both go on to uoLoadImage with the slot
        // already saved in imaPosition.
        dialog.cameraOnClick {
            openCamera(REQUEST_IDCAED_FRONT_CODE)
        }
        dialog.photoOnClick {
            // Opens the image-only gallery in single-select mode, so onActivityResult reads just
            // the first entry.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())//加载图片请求引擎
                    .selectionMode(PictureConfig.SINGLE)
                    .forResult(REQUEST_IDCAED_WRONG_CODE)
        }
        dialog.show()
    }

    /**
     * Slot key ("1" to "5", taken from imaPosition) to the value returned by the upload, or the
     * loaded record's image value. changeBtn needs exactly five entries.
     */
    var mDoMap: MutableMap<String, String> = LinkedHashMap()

    /**
     * requestCode comes back unchanged in onActivityResult, which is how the camera result is told
     * apart.
     */
    private fun openCamera(requestCode: Int) {
        try {
            if (captureManager == null) {
                captureManager = ImageCaptureManager(this)
            }
            // If the capture intent cannot be prepared, the IOException is logged, a toast is shown
            // and no camera opens.
            startActivityForResult(captureManager?.dispatchTakePictureIntent(), requestCode)
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtil.Toast_ShortUtil(this, "无法创建图片文件，请检查存储空间")
        }

    }

    /**
     * 上传图片
     * @param imageUrl 本地图片路径 requestCode 返回时的code
     */
    private fun uoLoadImage(imageUrl: String, requestCode: Int) {
        // An empty path uploads nothing and leaves imaPosition as it is.
        if (imageUrl.isNullOrEmpty()) {
            return
        }
        val bitImage = ImageUtil.compress(this@UploadQualificationsActivity, imageUrl)
        // When the first compressed bitmap takes more than 1552320 bytes, ImageUtil.compress25 is
        // run on the original path and its result is used instead.
        val bitmap: Bitmap = if (bitImage.allocationByteCount > 1552320) {
            ImageUtil.compress25(this@UploadQualificationsActivity, imageUrl)
        } else {
            bitImage
        }
        // A random UUID file name means each upload writes its own JPEG and does not overwrite an
        // earlier one.
        val outImageUri = ImageUtil.saveMyBitmap(UUID.randomUUID().toString() + ".jpg", bitmap, this@UploadQualificationsActivity)
        val base64 = ImageUtil.imageToBase64(File(outImageUri).path)
        val api = RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
        // The trailing true is passed to callBackRequest together with a LoadingCallBack. Both
        // callbacks run after the request ends, so imaPosition may have changed since the tap.
        api.upLoadImage(StreamHttpBean(base64)).callBackRequest(this, object : LoadingCallBack() {
            override fun callBackFail(e: Throwable, msg: String) {
                // Any failure message containing "Large" is swapped for a fixed message about the
                // image size; other messages are shown as they are.
                if (msg.contains("Large")) {
                    ToastUtil.Toast_ShortUtil(mContext, "图片太大啦!")
                } else {
                    ToastUtil.Toast_ShortUtil(mContext, msg)
                }
                // A failed upload clears the pending slot, so a later success cannot land in it
                // without a new tap.
                imaPosition = 0
            }

            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Empty data ends the callback before the slot is stored or imaPosition is reset.
                if (responseBeen.data.isNullOrEmpty()) return
                var image: ImageView? = null
                // Only slots 1 to 5 store a value. Any other non-zero value leaves image null but
                // still reaches the load call and the reset below.
                if (imaPosition != 0) {
                    if (imaPosition == 1) {
                        image = findViewById(R.id.upload_qualifications_id_card_front_iv)//身份证正面
                        mDoMap[imaPosition.toString()] = responseBeen.data ?: ""
                    }
                    if (imaPosition == 2) {
                        image = findViewById(R.id.upload_qualifications_id_card_back_iv)//身份证反面
                        mDoMap[imaPosition.toString()] = responseBeen.data ?: ""
                    }
                    if (imaPosition == 3) {
                        image = findViewById(R.id.upload_qualifications_business_license_iv)//营业执照
                        mDoMap[imaPosition.toString()] = responseBeen.data ?: ""
                    }
                    if (imaPosition == 4) {
                        image = findViewById(R.id.upload_qualifications_shop_head_iv)//商家门头照片
                        mDoMap[imaPosition.toString()] = responseBeen.data ?: ""
                    }
                    if (imaPosition == 5) {
                        image = findViewById(R.id.upload_qualifications_industry_qualifications_iv)//行业资质图片
                        mDoMap[imaPosition.toString()] = responseBeen.data ?: ""
                    }
                    // The preview is the server's returned value, not the local file, so a slot
                    // shows only what was actually uploaded.
                    PictureUtil.load10RoundPhoto(image, responseBeen.data, me)
                    imaPosition = 0
                    // Re-checks the button, since this upload may be the fifth filled slot.
                    changeBtn()
                }
            }
        }, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Camera result: a cancel returns early; otherwise the path saved by captureManager is
        // added to the gallery and uploaded.
        if (requestCode == REQUEST_IDCAED_FRONT_CODE) {
            //相机拍摄
            if (resultCode == Activity.RESULT_CANCELED) return
            // If captureManager is null here, a fresh one is created before its currentPhotoPath
            // is read.
            if (captureManager == null) {
                captureManager = ImageCaptureManager(this)
            }
            if (null != captureManager?.currentPhotoPath) {
                captureManager?.galleryAddPic()
                val path = captureManager?.currentPhotoPath
                if (!path.isNullOrEmpty()) {
                    uoLoadImage(path ?: "", requestCode)
                }
            }
        } else if (requestCode == REQUEST_IDCAED_WRONG_CODE) {
            // Gallery result: only the first picked item's realPath is uploaded; an empty
            // selection does nothing.
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList.size > 0) {
                //返回结果
                val path = selectList[0].realPath
                uoLoadImage(path, requestCode)
            }
        }
    }


    /**
     * Enables submit only when all five image slots are filled and every text field, plus the
     * industry label, is non-empty. It runs after each edit, each successful upload and each
     * industry choice.
     */
    fun changeBtn() {
        // For example, after four successful uploads size is 4, so the button stays disabled
        // whatever the text fields hold.
        if (mDoMap.isEmpty() || mDoMap.size != 5) {
            btCommon.isEnabled = false
            return
        }
        if (upload_qualifications_shop_name_et.text.toString().isNotNullOrEmpty()//商家姓名
                && tv_industry.text.toString().isNotNullOrEmpty()//选择行业
                && upload_qualifications_shop_name_et.text.toString().isNotNullOrEmpty()//商家名称
                && upload_qualifications_shop_phone.text.toString().isNotNullOrEmpty()//商家电话号码
                && et_propagation.text.toString().isNotNullOrEmpty()//宣传语
                && et_business_name.text.toString().isNotNullOrEmpty()//营业执照名称
                && et_business_number.text.toString().isNotNullOrEmpty()//营业执照编号
                && et_legal_person_name.text.toString().isNotNullOrEmpty()//法人姓名
                && et_legal_person_id.text.toString().isNotNullOrEmpty()//法人身份证号码

        ) {
            btCommon.isEnabled = true
        } else {
            btCommon.isEnabled = false
        }
    }

    override fun showToast(msg: String) {
        ToastUtil.Toast_ShortUtil(this, msg)
    }

    /**
     * The presenter calls this after a successful submission; the screen shows the message and
     * closes.
     */
    override fun uploadQualificationStateV(str: String) {
        showToast(str)
        finish()
    }

    var position = -1
    /**
     * Fills the view-mode screen from the saved record. Setting the texts fires the watchers,
     * which call changeBtn, but the button stays hidden in view mode.
     */
    override fun findVoByShopIdV(bean: AdAptitudebean) {
        PictureUtil.load10RoundPhoto(upload_qualifications_id_card_front_iv, bean.idCardFront, me)//身份证正面照
        PictureUtil.load10RoundPhoto(upload_qualifications_id_card_back_iv, bean.idCardBack, me)//身份证反面照
        PictureUtil.load10RoundPhoto(upload_qualifications_business_license_iv, bean.businessPath, me)//营业执照照片
        PictureUtil.load10RoundPhoto(upload_qualifications_shop_head_iv, bean.shopFacePicq, me)//商家门头照
        PictureUtil.load10RoundPhoto(upload_qualifications_industry_qualifications_iv, bean.industryQualificationPic, me)//行业资质图片
        // All five keys are written even when a field is null, so mDoMap always has size 5 after
        // this call.
        mDoMap["1"] = bean.idCardFront ?: ""//身份证正面照
        mDoMap["2"] = bean.idCardBack ?: ""//身份证反面照
        mDoMap["3"] = bean.businessPath ?: ""//营业执照
        mDoMap["4"] = bean.shopFacePicq ?: ""//商家门头照
        mDoMap["5"] = bean.industryQualificationPic ?: ""//行业资质图片
        // The industry name goes only into the label. position keeps -1, so submission would take
        // the fallback branch.
        tv_industry.text = bean.industryQualificationName//行业资质名称
        industryQualificationCode = bean.industryQualificationCode//行业资质码
        // A null field shows up as an empty field.
        upload_qualifications_shop_name_et.setText(bean.shopName?.toString() ?: "")//商家名字
        upload_qualifications_shop_phone.setText(bean.businessPhone?.toString() ?: "")//商家电话号码
        et_propagation.setText(bean.shopDesc?.toString() ?: "")//宣传语
        et_business_name.setText(bean.businessName?.toString() ?: "")//营业执照名称
        et_business_number.setText(bean.businessNumber?.toString() ?: "")//营业执照编号
        et_legal_person_name.setText(bean.legalPersonName?.toString() ?: "")//法人姓名
        et_legal_person_id.setText(bean.legalPersonIdCardNumber?.toString() ?: "")//法人身份证号
    }

    /**
     * Callback from BaseDialogBotton. position is the index into both the dialog's names and list,
     * and is kept for submission.
     */
    override fun submitV(str: String, position: Int) {
        tv_industry.text = str
        this.position = position
        changeBtn()
    }
}
