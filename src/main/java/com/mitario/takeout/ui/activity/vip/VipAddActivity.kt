/*
 * Provides the screen for adding a member: phone, name, birthday, recharge amount and credit are
 * read from their fields and sent to the presenter as one AddVipInfo. The presenter answers
 * through addVipInfotV on success or falseDOV on failure. On success a tip dialog opens, and its
 * callback clears the form and shows a QR code dialog for the shop's member-bind link. That dialog
 * can call back saveImg, which writes the bitmap as a JPEG under the public Pictures folder and
 * asks the media scanner to index it. A date picker fills the birthday field with a date from
 * roughly the last 40 years.
 */
package com.mitario.takeout.ui.activity.vip

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.butCanOnClic
import client.xiudian_overseas.base.net.UrlUtil
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.CommonUtil

import com.torsavan.provider.been.http.AddDialogBean
import com.torsavan.provider.been.http.AddVipInfo
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.http.AddVipResultInfo
import com.mitario.takeout.been.http.LableDataInfo
import com.mitario.takeout.been.json.AllVipStyleBean
import com.mitario.takeout.been.json.ManSaleInfo
import com.mitario.takeout.been.json.OperationBean
import com.mitario.takeout.been.json.VipAcountDetailBean
import com.mitario.takeout.been.json.VipAcountOutDetailBean
import com.mitario.takeout.been.json.VipListDataBean
import com.mitario.takeout.been.json.VipOneBean
import com.mitario.takeout.been.json.VipSaleAllInfo
import com.mitario.takeout.mvp.vip.AddDialogInter
import com.mitario.takeout.mvp.vip.VipListPresenter
import com.mitario.takeout.mvp.vip.VipListView
import com.mitario.takeout.ui.dialog.ErWerCodeDialog
import com.mitario.takeout.util.ShopStorage
import com.mitario.takeout.util.datepicker.CustomDatePicker
import com.mitario.takeout.util.datepicker.DateFormatUtils

import java.io.File
import java.io.FileOutputStream
import java.util.Random

/*
 * 添加会员界面
 */
class VipAddActivity : BaseMvpActivity<VipListView, VipListPresenter>(), VipListView, AddDialogInter {
    /**
     * Starts disabled and is handed to butCanOnClic on the phone field; checkBt disables it again
     * after every successful add.
     */
    lateinit var btn:Button
    private lateinit var mDatePicker: CustomDatePicker
    /**
     * Only the birthday icon sets this, always to 0, and the picker callback writes a date only
     * when it is 0.
     */
    var timeType: Int? = null
    /**
     * Holds the raw millisecond timestamp of the last picked birthday, as text.
     */
    var starTimeStr = ""
    /**
     * Filled from the "add" extra, empty by default; the value "2" makes the submit handler blank
     * id and memberId.
     */
    var stl=""
    var style: String=""
    var lableId=""


    override fun initView() {
        btn = findViewById(R.id.btCommon)
        btn.isEnabled=false
        btn.text = "确认添加"
        var etPhon = findViewById<EditText>(R.id.tv_user_phone)
        etPhon.butCanOnClic(btn)

        // A fresh AddVipInfo is built on every click from the fields' current text exactly as
        // typed, with no checks here; empty fields are sent as empty strings.
        btn.setOnClickListener {
            var addVipInfo = AddVipInfo()
            if (stl != null && stl == "2") {
                addVipInfo.id = ""
                addVipInfo.memberId = ""
            }
            val tvMemberCredit = findViewById<EditText>(R.id.tv_send_money)
            addVipInfo.credit = tvMemberCredit.text.toString()
            val tvMemberBirthday = findViewById<TextView>(R.id.tv_user_day)
            addVipInfo.memberBirthday = tvMemberBirthday.text.toString()
            val tvMemberName = findViewById<EditText>(R.id.tv_user_name)
            addVipInfo.memberName = tvMemberName.text.toString()
            val tvMemberPhone = findViewById<EditText>(R.id.tv_user_phone)
            addVipInfo.phone = tvMemberPhone.text.toString()
            val etContent = findViewById<EditText>(R.id.tv_add_money)
            addVipInfo.rechargeAmount = etContent.text.toString()

            // If presenter is null the click sends nothing and shows nothing.
            presenter?.addVipInfo(this, addVipInfo)
        }

        initDatePicker()

        val datapicker = findViewById<ImageView>(R.id.tv_start_time)
        datapicker.setOnClickListener {
            timeType = 0
            // The picker opens on the current time, which is also the latest date it allows.
            mDatePicker.show(System.currentTimeMillis())
        }


    }

    /**
     * With no extras, stl and style keep their empty defaults; with extras but no "style" key,
     * style becomes "1".
     */
    override fun initIntentData(intent: Intent) {
        var extra = intent.extras
        if (extra!=null){
            stl = extra.getString("add","")
            style = extra.getString("style","1")
        }
    }

    override fun initLayoutView(): Int {
       return  R.layout.activity_add_vip
    }

    /**
     * The form is reset only through the dialog callback, and only when memberIsBind is non-null;
     * otherwise the entered values stay on screen.
     */
    override fun addVipInfotV(info: AddVipResultInfo) {
        DialogManagerUtils.getInstance().showTipOneResultPop(
                this, "添加成功",
                {
                    info.memberIsBind?.let {
                        checkBt(it)
                    }
                },3)

    }

    /**
     * The callback is empty, so the form keeps its values and the user can correct them and submit
     * again.
     */
    override fun falseDOV(str:String) {
        DialogManagerUtils.getInstance().showTipOneResultPop(
                this,str,
                {

                },1)
    }

    /**
     * Clears all five fields and disables the button before opening the QR dialog, so a second tap
     * cannot resend the same member. The activity is registered as the dialog's callback, which
     * routes saveImg back here. The bind URL is the debug or release base chosen by
     * CommonUtil.isDebugMode, plus "/member/bind/" and the shop token.
     */
    fun checkBt(key:Boolean){
        btn.isEnabled = false
        findViewById<EditText>(R.id.tv_user_phone).setText("")
        findViewById<EditText>(R.id.tv_add_money).setText("")
        findViewById<EditText>(R.id.tv_send_money).setText("")
        findViewById<EditText>(R.id.tv_user_name).setText("")
        findViewById<TextView>(R.id.tv_user_day).setText("")
        var dialog =ErWerCodeDialog()
        dialog.setmInter(this)
        dialog.url=if (CommonUtil.isDebugMode(this))
            UrlUtil.debugUrlWx + "/member/bind/${ShopStorage.getShopInfo().shop_token}"
        else
            UrlUtil.releaseUrlWx + "/member/bind/${ShopStorage.getShopInfo().shop_token}"
        dialog.show(supportFragmentManager,"vipOne")
    }

    override fun createPresenter(): VipListPresenter {
        return VipListPresenter()
    }

    override fun saleInfo(bean: AddDialogBean?) {
    }

    override fun updateInfo(bean: AddDialogBean?) {
    }

    private fun initDatePicker() {
        // 可选范围：往前约 40 年到现在
        val beginTime = System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 365 * 40
        val endTime = System.currentTimeMillis()

        mDatePicker = CustomDatePicker(this, CustomDatePicker.Callback { timestamp ->
            if (timeType != null) {
                if (timeType == 0) {
                    starTimeStr = timestamp.toString()
                    val startAndEndTime = findViewById<TextView>(R.id.tv_user_day)

                    startAndEndTime.text = "${DateFormatUtils.long2Str(timestamp, false)}"
                }
            }
        }, beginTime, endTime)
        // The dialog cannot be dismissed by tapping outside it.
        mDatePicker.setCancelable(false)
        // 不显示时和分
        mDatePicker.setCanShowPreciseTime(false)
        // 不允许循环滚动
        mDatePicker.setScrollLoop(false)
        // 不允许滚动动画
        mDatePicker.setCanShowAnim(false)
    }

    override fun saveImg(bitmap: Bitmap) {
        saveImage(bitmap)
    }

    /**
     * Nothing is written and no message is shown when the folder cannot be created. Any exception
     * while writing is only printed, so the user sees no toast either.
     */
    private fun saveImage(finalBitmap: Bitmap) {
        // The time stamp in the name keeps a later save from overwriting an earlier one, since
        // FileOutputStream replaces an existing file of the same name.
        val fname = "JPEG_down" + System.currentTimeMillis() + Random().nextInt(10) + ".jpg"
        val root =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
        val myDir = File(root, "test")
        // This is true when the folder already exists or mkdirs succeeds.
        val saved = if (!myDir.exists()) {
            myDir.mkdirs()
        } else {
            true
        }
        if (saved) {
            val file = File(myDir, fname)
            val url =file.absolutePath
            try {
                val out = FileOutputStream(file)
                // A quality of 100 keeps the most detail JPEG allows.
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.close()
                // The scan is requested only after the stream is closed, so the scanner reads a
                // complete file.
                galleryAddPic(url)

                Toast.makeText(this, "图片已保存到相册", Toast.LENGTH_LONG)
                    .show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with a file Uri so the saved image appears in
     * gallery apps.
     */
    private fun galleryAddPic(imagePath: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)

        mediaScanIntent.data = Uri.fromFile(File(imagePath))
        sendBroadcast(mediaScanIntent)
    }

    /**
     * The remaining view callbacks only defer to the interface defaults; this screen reacts only
     * to the add results and the dialog's saved image.
     */
    override fun deleteLableV(str: String) {
        super.deleteLableV(str)
    }

    override fun deleteVipV() {
        super.deleteVipV()
    }

    override fun downloadQRzipV(responseBeen: ResponseBeen) {
        super.downloadQRzipV(responseBeen)
    }

    override fun findMemberFundByPhoneH(mList: VipSaleAllInfo) {
        super.findMemberFundByPhoneH(mList)
    }

    override fun frostVipV() {
        super.frostVipV()
    }

    override fun getAllMemberFundLogV(bean: OperationBean?) {
        super.getAllMemberFundLogV(bean)
    }

    override fun getLableManagementListV(mlist: MutableList<LableDataInfo>) {
        super.getLableManagementListV(mlist)
    }

    override fun getOneVipList1V(bean: VipOneBean?) {
        super.getOneVipList1V(bean)
    }

    override fun getOneVipListV(bean: VipOneBean?) {
        super.getOneVipListV(bean)
    }

    override fun getVipListV(list: MutableList<VipListDataBean>?) {
        super.getVipListV(list)
    }

    override fun getVipManOneSaleInfoV(mList: MutableList<ManSaleInfo>?) {
        super.getVipManOneSaleInfoV(mList)
    }

    override fun getVipManSaleInfoV(mList: MutableList<ManSaleInfo>?) {
        super.getVipManSaleInfoV(mList)
    }

    override fun memberOrderDetailV(info: VipAcountDetailBean) {
        super.memberOrderDetailV(info)
    }

    override fun memberOrderOutDetailV(info: VipAcountOutDetailBean) {
        super.memberOrderOutDetailV(info)
    }

    override fun queryNewDictByDictCodeV(list: MutableList<AllVipStyleBean>?) {
        super.queryNewDictByDictCodeV(list)
    }
}
