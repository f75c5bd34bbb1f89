/*
 * Edits a merchant's legal-person details: the legal person's name, ID number and business licence
 * number, plus a business licence photo and an ID card photo. initIntentData fills the fields from
 * the launching intent before initView copies them into the screen. Each text change and each
 * finished upload calls isCanClickBtn, so submit is enabled only while all five values are
 * present. A photo taken with the camera or picked from the gallery is previewed from its local
 * path and uploaded as base64; imgPosition decides which of the two URL fields receives the
 * returned URL. Submit validates the values, asks for confirmation and calls the presenter, whose
 * success callback returns the edited values to the caller with result code 100.
 */
package com.mitario.takeout.ui.activity.setting

import android.content.Intent
import android.text.Editable
import android.view.View
import android.widget.TextView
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
import com.luck.picture.lib.entity.LocalMedia
import com.torsavan.provider.been.http.LegalPersonInfo
import com.torsavan.provider.net.ProviderApi
import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.util.ImageUtil
import com.torsavan.provider.util.PictureUtil
import com.mitario.takeout.R
import com.mitario.takeout.mvp.setting.SettingPresenter
import com.mitario.takeout.mvp.setting.SettingView
import com.mitario.takeout.ui.dialog.ChoicePhotoDialog
import com.mitario.takeout.util.IDCardUtil
import com.mitario.takeout.util.datepicker.GlideEngine
import kotlinx.android.synthetic.main.activity_edit_baseinfo.*
import me.iwf.photopicker.utils.ImageCaptureManager
import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * 编辑基础资料
 */
class EditBaseInfoActivity : BaseMvpActivity<SettingView, SettingPresenter>(),
    SettingView {

    /**
     * Bound in initView; every btn!! call depends on initView having run first.
     */
    var btn: TextView? = null
    /**
     * Created lazily in openCamera or onActivityResult; its currentPhotoPath is where a camera
     * result is read from.
     */
    private var captureManager: ImageCaptureManager? = null
    /**
     * URL of the business licence image, from the "businessPath" extra or from an upload while
     * imgPosition is 1; submit needs it non-empty.
     */
    var curImageUrl: String? = null
    /**
     * URL of the ID card image, from the "legalPersonIdCard" extra or from an upload while
     * imgPosition is not 1.
     */
    var idCardUrl: String? = null
    /**
     * The three prefill strings are set by initIntentData and only copied into the edit texts
     * once, in initView.
     */
    var idCardName: String = ""
    var legalPersonIdCardNumber: String = ""
    var businessPathNumber: String = ""
    /**
     * 1 selects the business licence slot (iv_take_photo); any other value selects the ID card
     * slot. The upload callback reads it when the upload finishes.
     */
    var imgPosition: Int = 1

    /**
     * These request codes tell gallery results from camera results in onActivityResult.
     */
    private val REQUEST_FILE_CHOOSER_CODE = 101
    private val REQUEST_FILE_CAMERA_CODE = 102

    override fun initLayoutView(): Int {
        return R.layout.activity_edit_baseinfo
    }


    override fun initView() {
        btn = findViewById<TextView>(R.id.btCommon)
        btn?.text = "提交保存"
        et_legal_person_name.setText(idCardName)
        et_legal_person_id.setText(legalPersonIdCardNumber)
        et_merchant_id.setText(businessPathNumber)
        PictureUtil.load10RoundPhoto(iv_take_photo, curImageUrl, this)
        PictureUtil.load10RoundPhoto(iv_idCard, idCardUrl, this)

        // The small overlay views only become visible when a prefilled URL exists or a new image
        // is picked.
        if (curImageUrl.isNotNullOrEmpty()){
            iv_take_photos.visibility = View.VISIBLE
        }
        if (idCardUrl.isNotNullOrEmpty()){
            iv_idCards.visibility = View.VISIBLE
        }

        et_legal_person_name.addTextChangedListener(object :
            TextWatcherUtils() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Removes spaces as they are typed. For example, typing a space into "abc" at
                // index 2 gives "ab c" with start 2; the split pieces are rejoined as "abc" and
                // the cursor goes back to 2. The setText call triggers this watcher again, but
                // that pass finds no space and does nothing.
                if (s.toString().contains(" ")) {
                    val str = s?.toString()?.split(" ")
                    val strBuilder = StringBuffer()
                    str.let {
                        for (i in it!!.iterator()) {
                            strBuilder.append(i)
                        }
                    }
                    et_legal_person_name?.setText(strBuilder.toString())
                    et_legal_person_name?.setSelection(start)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val str = s.toString()
                // The button state is checked again after each edit, and the same happens in the
                // other two watchers.
                isCanClickBtn(btn!!)

            }
        })
        et_legal_person_id.addTextChangedListener(object :
            TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val str = s.toString()
                isCanClickBtn(btn!!)
            }
        })
        et_merchant_id.addTextChangedListener(object :
            TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val str = s.toString()
                isCanClickBtn(btn!!)
            }
        })

        // imgPosition is set before the dialog opens, so the camera or gallery result and its
        // upload go to the slot that was tapped.
        iv_take_photo.setOnClickListener {
            imgPosition =1
            showSelectPictrueDialog()
        }

        iv_idCard.setOnClickListener {
            imgPosition   = 2
            showSelectPictrueDialog()
        }

        // The request is built from trimmed text; a null image URL becomes an empty string so the
        // checks below catch it.
        btCommon.setOnClickListener {
            var legalPerson = LegalPersonInfo()
            legalPerson.idCardName = et_legal_person_name.text.toString().trim()
            legalPerson.legalPersonIdCardNumber = et_legal_person_id.text.toString().trim()
            legalPerson.businessPathNumber =et_merchant_id.text.toString().trim()
            legalPerson.businessPath = curImageUrl ?:""
            legalPerson.legalPersonIdCard = idCardUrl?:""
            // An empty result means the ID number passed validation, as the check further down
            // shows; the result is only read after the length checks.
            val str = IDCardUtil.IDCardValidate(legalPerson.legalPersonIdCardNumber)

           // The checks run in this order: name up to 20 characters, ID up to 18, licence number
           // up to 25, then both images. The first failing check shows its toast and stops the
           // submit.
           if (legalPerson.idCardName.length>20){
                ToastUtil.Toast_ShortUtil(this,"法人姓名长度不能超过20位")
                return@setOnClickListener
            }else if (legalPerson.legalPersonIdCardNumber.length >18){
                ToastUtil.Toast_ShortUtil(this,"法人身份证号码长度不能超过18位")
                return@setOnClickListener
            }else if (legalPerson.businessPathNumber.length >25){
                ToastUtil.Toast_ShortUtil(this,"营业执照号码长度不能超过25位")
                return@setOnClickListener
            }else if (legalPerson.businessPath.isNullOrEmpty()){
                ToastUtil.Toast_ShortUtil(this,"营业执照证件不能为空")
                return@setOnClickListener
            }else if (legalPerson.legalPersonIdCard.isNullOrEmpty()){
                ToastUtil.Toast_ShortUtil(this,"法人身份证照不能为空")
                return@setOnClickListener
            }
            println("str=="+str+",idcardName=="+legalPerson.idCardName
                    +",businessPathnumber=="+legalPerson.businessPathNumber)
            // The confirmation dialog appears only for a valid ID with a non-empty name and
            // licence number; any other case shows the generic ID error. Confirming calls the
            // presenter, whose success arrives in chengelegalPersonInfoV.
            if (str== ""&&legalPerson.idCardName.isNotNullOrEmpty()
                            &&legalPerson.businessPathNumber.isNotNullOrEmpty()
            ){
                //出现提示框
                DialogManagerUtils.getInstance().showDealTipContentAHintPop(this,
                        "由于美团配送审核要求，所有商户修改 资料后必须重新审核，审核期间您将无 法使用美团配送，是否确认修改信息？",
                        "",{
                    presenter.chengelegalPersonInfoP(this,legalPerson)
                        },{
                },            null,
                        "确认修改")
            }else{
                ToastUtil.Toast_ShortUtil(this, "请输入正确身份证信息")
            }

        }

        // Closes the screen without setting a result.
        btDelete.setOnClickListener{
            finish()
        }
        // Sets the starting button state after the prefilled values have been applied.
        isCanClickBtn(btn!!)
    }

    override fun createPresenter(): SettingPresenter {
        return SettingPresenter()
    }



    /**
     * Both choices report back through onActivityResult with their own request code.
     */
    private fun showSelectPictrueDialog() {
        val dialog = ChoicePhotoDialog(this)
        dialog.cameraOnClick {
            openCamera(REQUEST_FILE_CAMERA_CODE)
        }
        dialog.photoOnClick {
            // The gallery opens for images only, and one image at a time.
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .forResult(REQUEST_FILE_CHOOSER_CODE)
        }
        dialog.show()
    }


    /**
     * An IOException from preparing the capture intent is printed and shown as a toast, and no
     * camera is opened.
     */
    private fun openCamera(requestCode: Int) {
        try {
            // The same manager is reused, so the path it records here is the one read back in
            // onActivityResult.
            if (captureManager == null) {
                captureManager = ImageCaptureManager(this)
            }
            startActivityForResult(captureManager?.dispatchTakePictureIntent(), requestCode)
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtil.Toast_ShortUtil(this, "无法创建图片文件，请检查存储空间")
        }
    }

    /**
     * Returns at once for a null or empty path. The image is compressed, and if the bitmap's
     * allocation exceeds 1552320 bytes it is compressed again with compress25. It is then saved
     * under a fresh random .jpg name, base64-encoded and sent as a StreamHttpBean.
     */
    private fun uoLoadImage(imageUrl: String?) {
        if (imageUrl.isNullOrEmpty()) {
            return
        }
        val cacheBitmap = ImageUtil.compress(this, imageUrl)
        var bitmap = cacheBitmap
        if (bitmap.allocationByteCount > 1552320) {
            bitmap = ImageUtil.compress25(this, imageUrl)
        }

        val pictureCache = ImageUtil.saveMyBitmap(UUID.randomUUID().toString() + ".jpg", bitmap, this)
        val imgBase64 = ImageUtil.imageToBase64(File(pictureCache).path)
        var providerServer = RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
        callBackRequest(
            providerServer.upLoadImage(StreamHttpBean(imgBase64)), this, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // Only this success path fills the URL fields. Until it runs, the button stays
                    // disabled for an empty slot even though the preview already shows the image.
                    if (imgPosition   ==1) {
                        curImageUrl = responseBeen.data
                        isCanClickBtn(btn!!)
                    } else {
                        idCardUrl = responseBeen.data
                        isCanClickBtn(btn!!)
                    }
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    // A failure message containing "Large" is replaced by a fixed "too big" toast;
                    // any other message is shown as is. The stored URL does not change on failure.
                    if (msg.contains("Large")){
                        ToastUtil.Toast_ShortUtil(mContext, "图片太大啦!")

                    }else{
                        ToastUtil.Toast_ShortUtil(mContext, msg)

                    }
                }
            }, true)


    }







    /**
     * Only extras that are present overwrite the defaults; missing ones leave the empty strings or
     * null URLs as they were.
     */
    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("idCardName")) {
            idCardName = intent.getStringExtra("idCardName").toString()
        }
        if (intent.hasExtra("legalPersonIdCardNumber")) {
            legalPersonIdCardNumber = intent.getStringExtra("legalPersonIdCardNumber").toString()
        }
        if (intent.hasExtra("businessPathNumber")) {
            businessPathNumber = intent.getStringExtra("businessPathNumber").toString()
        }

        if (intent.hasExtra("businessPath")) {
            curImageUrl = intent.getStringExtra("businessPath")
        }

        if (intent.hasExtra("legalPersonIdCard")) {
            idCardUrl = intent.getStringExtra("legalPersonIdCard")
        }

    }


    /**
     * Uses the same extra keys that initIntentData reads, so the caller can read the saved values
     * back from the returned intent.
     */
    override fun chengelegalPersonInfoV(str: String) {
        ToastUtil.Toast_ShortUtil(this,str)
        var intent = Intent()
        intent.putExtra("idCardName",et_legal_person_name.text.toString().trim())
        intent.putExtra("legalPersonIdCardNumber",et_legal_person_id.text.toString().trim())
        intent.putExtra("businessPathNumber",et_merchant_id.text.toString().trim())
        intent.putExtra("businessPath",curImageUrl)
        intent.putExtra("legalPersonIdCard",idCardUrl)
        setResult(100,intent)
        finish()
    }
    /**
     * Enabled only when all three trimmed texts and both URLs are non-empty. For example, a
     * licence number of "  " trims to empty and keeps the button disabled. Each state also swaps
     * the button's background drawable.
     */
    fun isCanClickBtn(btn: TextView) {
        if (et_legal_person_name.text.toString().trim().isNotEmpty()&&
            et_legal_person_id.text.toString().trim().isNotEmpty() && et_merchant_id.text.toString().trim().isNotEmpty()
                && !curImageUrl.isNullOrEmpty() && !idCardUrl.isNullOrEmpty()) {
            btn.isEnabled = true
            btn.setBackgroundResource(R.drawable.shape_btn_state)
        } else {
            btn.isEnabled = false
            btn.setBackgroundResource(R.drawable.shape_btn_no_clickable)
        }
    }





    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_FILE_CAMERA_CODE) {
            // A cancelled capture leaves the slot as it was.
            if (resultCode == RESULT_CANCELED) {
                return
            }
            // The manager is recreated here if it is missing; with no recorded photo path there is
            // nothing to handle, so the method returns.
            if (captureManager == null) {
                captureManager = ImageCaptureManager(this)
            }
            if (captureManager?.currentPhotoPath == null) {
                return
            }
            // The photo is handed to galleryAddPic before it is uploaded.
            captureManager?.galleryAddPic()
            val url = captureManager?.currentPhotoPath
            if (!url.isNullOrEmpty()) {
                // The upload starts before the local preview is shown. The check that follows sees
                // the slot's previous URL until the upload replaces it.
                uoLoadImage(url)
                if (imgPosition == 1) {
                    iv_take_photos.visibility = View.VISIBLE
                    PictureUtil.load10RoundPhoto(iv_take_photo, url, this)
                    isCanClickBtn(btn!!)
                } else {
                    iv_idCards.visibility= View.VISIBLE
                    PictureUtil.load10RoundPhoto(iv_idCard, url, this)
                    isCanClickBtn(btn!!)
                }
            }
        } else if (requestCode == REQUEST_FILE_CHOOSER_CODE) {//相册选择图片
            // Only the first selected item is used; an empty selection leaves the slot as it was.
            val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
            if (selectList.size > 0) {
                val url = selectList[0].realPath
                uoLoadImage(url)
                if (imgPosition == 1) {
                    iv_take_photos.visibility = View.VISIBLE
                    PictureUtil.load10RoundPhoto(iv_take_photo, selectList[0].realPath, this)
                    isCanClickBtn(btn!!)
                } else {
                    iv_idCards.visibility= View.VISIBLE
                    PictureUtil.load10RoundPhoto(iv_idCard, selectList[0].realPath, this)
                    isCanClickBtn(btn!!)

                }
            }
        }
    }
}
