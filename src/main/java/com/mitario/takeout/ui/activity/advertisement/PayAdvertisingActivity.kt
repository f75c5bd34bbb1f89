/*
 * Lets the user pick one of four fixed ad display tiers, show the QR image the server returns for
 * that tier, save that image to the gallery, and check whether the ad was paid. initIntentData
 * reads the ad id, and initView builds the tier grid and wires the clicks. Each tier tap, plus one
 * delayed request for tier "1", goes to the presenter's updateShowTypeP. The presenter answers
 * through updateShowTypeV with an image URL, which is loaded into ivMealQr and cached in bitmap
 * for long-press saving. The pay button calls hasPayP, whose answer arrives in hasPayV and opens a
 * result dialog.
 */
package com.mitario.takeout.ui.activity.advertisement

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.ToastUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.been.http.AdPayToErBean
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.AdPayBean
import com.mitario.takeout.mvp.advertisement.AdvertisementInter
import com.mitario.takeout.mvp.advertisement.AdvertisementPresenter
import com.mitario.takeout.ui.adapter.PayAdStyleAdapter

import kotlinx.android.synthetic.main.activity_pay_advertising.*

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Random

/**
 * 广告支付
 */
class PayAdvertisingActivity : BaseMvpActivity<AdvertisementInter, AdvertisementPresenter>(),
    AdvertisementInter {
    /**
     * Ad id taken from the "id" extra; it stays empty when the extra is absent and is sent as-is
     * in both presenter requests.
     */
    var mAdId: String = ""
    /**
     * Last QR image loaded by updateShowTypeV; while it is null, a long press saves nothing.
     */
    var bitmap: Bitmap? = null
    var mAdapter: BaseQuickAdapter<AdPayBean, BaseViewHolder>? = null
    var mList: MutableList<AdPayBean> = mutableListOf()
    var context: Context = this
    override fun initView() {
        mAdapter = PayAdStyleAdapter()
        rv_data.layoutManager = GridLayoutManager(this, 2)
        rv_data.adapter = mAdapter

        // The four tiers are hard-coded, and the first is pre-checked so the grid matches the show
        // type "1" requested at the end of initView.
        val adPayBean10 = AdPayBean("10", "600元")
        adPayBean10.isCheck = true
        val adPayBean30 = AdPayBean("30", "2000元")
        val adPayBean90 = AdPayBean("90", "5000元")
        val adPayBean180 = AdPayBean("180", "9000元")
        mList.add(adPayBean10)
        mList.add(adPayBean30)
        mList.add(adPayBean90)
        mList.add(adPayBean180)
        mAdapter?.setNewInstance(mList)
        mAdapter?.addChildClickViewIds(R.id.ll_click)
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val adPayBean: AdPayBean = adapter.data[position] as AdPayBean
            if (view.id == R.id.ll_click) {
                // Keeps single selection: only the tapped item stays checked. Tapping position 2
                // (the "90" tier) checks it, unchecks the other three and sends showType "3".
                for (i in 0 until mList.size) {
                    if (i == position) {
                        mList[position].isCheck = true
                    } else {
                        mList[i].isCheck = false
                    }
                }
                val adPayToErBean = AdPayToErBean()
                adPayToErBean.id = mAdId
                // showType is the 1-based grid position, not the bean's first field.
                adPayToErBean.showType = "${position + 1}"
                getPresenter().updateShowTypeP(this, adPayToErBean)
                // Redraws every row because up to two items change check state.
                mAdapter?.notifyDataSetChanged()

            }
        }
        ivMealQr.setOnLongClickListener {
            bitmap?.let { it1 -> saveImage(it1) }
            true
        }

        btCommon.setOnClickListener {
            val params = mutableMapOf<String, String>()
            params["adId"] = mAdId
            getPresenter().hasPayP(
                this, params
            )
        }
        val adPayToErBean = AdPayToErBean()
        adPayToErBean.id = mAdId
        adPayToErBean.showType = "1"
        // Requests tier "1" half a second after setup, using the mAdId value read when initView
        // ran.
        Handler().postDelayed({
            getPresenter().updateShowTypeP(this, adPayToErBean)
        }, 500)
    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("id")) {
            // Calling toString() on a null extra yields the text "null" rather than an empty id.
            mAdId = intent.getStringExtra("id").toString()
        }

    }

    override fun initLayoutView(): Int = R.layout.activity_pay_advertising

    override fun createPresenter(): AdvertisementPresenter = AdvertisementPresenter()

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        super.initViewInstanceState(savedInstanceState)
    }

    override fun updateShowTypeV(str: String) {
        // A later callback replaces both the shown image and the cached bitmap.
        Glide.with(this)
            .asBitmap()
            .load(str)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    ivMealQr?.setImageBitmap(resource)
                    bitmap = resource
                }
            })
    }

    private fun saveImage(image: Bitmap) {
        // The name combines the current time in milliseconds with one random digit from 0 to 9, so
        // two saves in the same millisecond have a one-in-ten chance of sharing a name.
        val imageFileName =
            "JPEG_down" + System.currentTimeMillis() + "" + Random().nextInt(10) + ".jpg"
        val storageDir =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/test")
        // Stays true when the folder already exists and becomes false only if mkdirs fails, in
        // which case nothing is written and no message appears.
        var success = true

        //检测目录
        if (!storageDir.exists()) {
            success = storageDir.mkdirs()
        }

        // 存储图片
        if (success) {
            val imageFile = File(storageDir, imageFileName)
            val savedImagePath = imageFile.absolutePath
            try {
                val fOut: OutputStream = FileOutputStream(imageFile)
                // On any write exception the method returns before the gallery scan and the toast.
                image.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                fOut.close()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return
            }

            //更新图库
            galleryAddPic(savedImagePath)

            Toast.makeText(context, "图片已保存到相册", Toast.LENGTH_LONG).show()
        }
    }

    private fun galleryAddPic(imagePath: String) {
        // Asks the media scanner to index the new file so the gallery can show it.
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(imagePath)
        val contentUri: Uri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        context?.sendBroadcast(mediaScanIntent)
    }

    override fun hasPayV(str: String) {
        // Only the exact string "true" counts as paid, and any other reply shows the failure
        // dialog.
        if (str == "true") {
            DialogManagerUtils.getInstance()
                .showTipButtonResultTwoContentPop(
                    this,
                    "支付成功",
                    "松鼠后台会根据微信要求适当优化广告内容。微信审核通过后即可在朋友圈展示该广告",
                    "好的",
                    {
                        // Closing the activity happens only after the user confirms the success
                        // dialog.
                        finish()
                    }, 3
                )
        } else {
            // The callback is empty, so the activity stays open for another payment attempt.
            DialogManagerUtils.getInstance()
                .showTipButtonResultTwoContentPop(
                    this,
                    "支付失败！",
                    "支付失败，请重新支付",
                    "重新支付",
                    {

                    }, 1
                )
        }
    }

    override fun showToast(msg: String) {
        ToastUtil.Toast_ShortUtil(this, msg)
    }


}
