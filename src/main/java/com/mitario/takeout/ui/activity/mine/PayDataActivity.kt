/*
 * Shows a top-up screen that asks the server for a new order id, builds a payment URL from the
 * base host, amount, shop id, order id and type, and draws it as a QR code. Long-pressing the QR
 * writes that bitmap as a JPEG under the public Pictures directory and asks the media scanner to
 * index it. The button asks the server whether the current order is paid, then shows a dialog that
 * either closes the screen or starts a fresh order and QR. orderId and bitmap are set only when
 * createOrder succeeds.
 */
package com.mitario.takeout.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.UrlUtil
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.util.CommonUtil
import client.xiudian_overseas.base.util.ToastUtil
import client.xiudian_overseas.base.widget.NavigationBarView

import com.alibaba.fastjson.JSON
import com.torsavan.provider.net.ProviderApi
import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.util.QRCodeUtils
import com.mitario.takeout.R
import com.mitario.takeout.util.ShopStorage

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.HashMap
import java.util.Random

class PayDataActivity : BaseActivity() {
    var context: Context = this
    var baserUrl = "" //主域名

    var totalAmt: String? = null
    var orderId: String? = null
    var shopId: String? = null
    var bitmap: Bitmap? = null
    /**
     * Shown as the navigation bar title in initView.
     */
    var title: String = "充值"

    /**
     * Sent as the type query parameter of the payment URL.
     */
    var type: String = "2"
    override fun initLayoutView() = R.layout.activity_pay

    /**
     * Only totalAmt is read. Without the extra it stays null, and both the amount label and the
     * payment URL then contain the text null.
     */
    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("totalAmt")) {
            totalAmt = intent.getStringExtra("totalAmt")
        }
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        if (isNotNullOrEmpty(title)) {
            findViewById<NavigationBarView>(R.id.nbv_meal_setting).modifyTitle(title ?: "支付")
        }
        // Falls back to an empty string, so the URL's shopId parameter is then empty.
        shopId = ShopStorage.getShopInfo().shop_id ?: ""

        // The host must be chosen before getOrderId runs, because its success callback builds the
        // URL from baserUrl.
        baserUrl = if (CommonUtil.isDebugMode(context)) UrlUtil.debugUrl else UrlUtil.releaseUrl

        findViewById<LinearLayout>(R.id.ll_renew).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_renew_money).setText(totalAmt.toString())

        // Returning true consumes the long press. Nothing is saved until a QR bitmap exists.
        findViewById<ImageView>(R.id.ivMealQr).setOnLongClickListener {
            bitmap?.let { saveImage(it) }
            true
        }
        //检查提交订单是否支付完成
        findViewById<TextView>(R.id.btCommon).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    val map = HashMap<String, String>()
                    // Takes the id from the latest createOrder success. Before that call returns,
                    // the value sent is the text null.
                    map["orderId"] = orderId.toString()
                    RetrofitManager.getInstance().setCreate(ProviderApi::class.java).hasPayA(map = map)
                        .callBackRequest(
                            this@PayDataActivity,
                            object : LoadingCallBack() {
                                override fun callBackSuccess(responseBeen: ResponseBeen) {
                                    // The data is parsed by fastjson and cast to Boolean, so a
                                    // payload that is not a JSON boolean throws ClassCastException
                                    // here.
                                    val key = JSON.parse(responseBeen.data) as Boolean
                                    submit(key)
                                }

                                override fun callBackFail(
                                    e: Throwable,
                                    msg: String
                                ) {
                                    ToastUtil.Toast_ShortUtil(mContext, msg)
                                }
                            }
                        )
                }
            }
        )
        // Runs after the listeners are set, and fills orderId and the QR asynchronously.
        getOrderId()
    }

    /**
     * 获取订单号
     */
    fun getOrderId() {
        RetrofitManager.getInstance().setCreate(ProviderApi::class.java).createOrder()
            .callBackRequest(
                this,
                object : LoadingCallBack() {
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        // Parsing and then calling toString turns a numeric or quoted JSON id into
                        // plain text.
                        orderId = JSON.parse(responseBeen.data).toString()
                        // The values are joined without URL encoding. For example, totalAmt 10,
                        // shopId 5, orderId 88 and type 2 give the path plus
                        // ?totalAmt=10&shopId=5&orderId=88&type=2.
                        val url =
                            baserUrl +"/j/store/pay/wxAuthorization" +
                                    "?totalAmt=" + totalAmt +
                                    "&shopId=" + shopId +
                                    "&orderId=" + orderId +
                                    "&type=" + type

                        wxAuthorizationV(url)
                    }

                    override fun callBackFail(
                        e: Throwable,
                        msg: String
                    ) {
                        ToastUtil.Toast_ShortUtil(mContext, msg)
                    }
                }
            )
    }

    /**
     * 微信支付
     */
    fun wxAuthorizationV(str: String) {
        println("地址：$str")
        // The bitmap is kept in a field so the long-press handler can save the same image.
        bitmap = QRCodeUtils.createQRCode(str)
        findViewById<ImageView>(R.id.ivMealQr).setImageBitmap(bitmap)
    }

    private fun saveImage(image: Bitmap) {
        var savedImagePath: String? = null
        // The time stamp in the name keeps a later save from overwriting an earlier one.
        val imageFileName = "JPEG_down" + System.currentTimeMillis() + Random().nextInt(10) + ".jpg"
        // If the folder is missing and mkdirs fails, success stays false and the method returns
        // silently without a file or a toast.
        val storageDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/test")
        var success = true
        if (!storageDir.exists()) {
            success = storageDir.mkdirs()
        }
        if (success) {
            val imageFile = File(storageDir, imageFileName)
            savedImagePath = imageFile.absolutePath
            try {
                val fOut: OutputStream = FileOutputStream(imageFile)
                // Quality 100 is the highest JPEG setting. If opening or writing throws, the early
                // return skips the media scan and the toast.
                image.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                fOut.close()
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            // 添加到相册
            galleryAddPic(savedImagePath!!)
            Toast.makeText(context, "图片已保存到相册", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The scan broadcast takes a file Uri for the saved JPEG so the gallery can list it.
     */
    private fun galleryAddPic(imagePath: String) {
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(imagePath)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        context.sendBroadcast(mediaScanIntent)
    }

    /**
     * When key is true, the dialog button finishes the activity. When it is false, the button
     * calls getOrderId, which creates a new order and replaces orderId and the QR code.
     */
    fun submit(key: Boolean) {
        if (key) {
            DialogManagerUtils.getInstance()
                .showTipButtonResultTwoContentPop(this, "恭喜您已支付成功！", "", "确定", { finish() }, 3)
        } else {
            DialogManagerUtils.getInstance()
                .showTipButtonResultTwoContentPop(this, "抱歉，支付失败！", "", "重新支付", { getOrderId() }, 1)
        }
    }
}
