/*
 * Drives a payment screen for a service fee: it reads a ServicePayBean and an optional orderId
 * from the launching intent, shows the item amount and asks MinePresenter for an order id. When
 * that id arrives, getOrderIdV builds an authorization link from baserUrl, mealId, shopId and
 * orderId, and wxAuthorizationV draws it as a QR code, which a long press saves to the public
 * Pictures folder. The button asks for the order status, and getOrderStatusV picks a dialog from
 * the reply.
 */
package com.mitario.takeout.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import client.xiudian_overseas.base.net.UrlUtil
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.CommonUtil

import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.util.QRCodeUtils
import com.mitario.takeout.MainActivity
import com.mitario.takeout.R
import com.mitario.takeout.been.ServicePayBean
import com.mitario.takeout.been.ServicePayResultBean
import com.mitario.takeout.mvp.mine.MinePresenter
import com.mitario.takeout.mvp.mine.MineView
import com.mitario.takeout.util.ShopStorage

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Random

import org.jetbrains.anko.startActivity

class ServicePayDataActivity :
    BaseMvpActivity<MineView, MinePresenter>(), MineView {
    var context: Context = this
    /**
     * Filled only when the intent carries "data"; while null, initView shows "null" as the amount,
     * mealId falls back to "0", and getOrderIdV draws no QR code.
     */
    var mData: ServicePayBean? = null

    override fun initView() {
        baserUrl = if (CommonUtil.isDebugMode(context)) {
            UrlUtil.debugUrl
        } else {
            UrlUtil.releaseUrl
        }
        val llRenew = findViewById<LinearLayout>(R.id.ll_renew)
        llRenew.visibility = View.VISIBLE
        val tvRenewMoney = findViewById<TextView>(R.id.tv_renew_money)
        tvRenewMoney.setText(mData?.itemValue.toString())

        mealId = mData?.id ?: "0"
        // An empty string when the stored shop has no shop_id, which leaves "shopId=" with no
        // value in the link.
        shopId = ShopStorage.getShopInfo().shop_id ?: ""
        //长按保存二维码
        findViewById<ImageView>(R.id.ivMealQr).setOnLongClickListener(object :
            View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                // Skipped until wxAuthorizationV has drawn a code; returning true consumes the
                // long press either way.
                if (bitmap != null) {
                    saveImage(bitmap!!)
                }
                return true
            }
        })

        findViewById<TextView>(R.id.btCommon).setOnClickListener {
            // Sends whatever orderId holds at tap time: the intent value, or the server value once
            // getOrderIdV has run.
            presenter.getOrderStatusP(context, orderId)
        }
        //获取orderId
        presenter.getOrderIdP(context)

    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("data")) {
            mData = intent.getParcelableExtra("data")
        }
        if (intent.hasExtra("orderId")) {
            orderId = intent.getStringExtra("orderId").toString()
        }
    }

    var baserUrl: String = ""

    var bitmap: Bitmap? = null

    var mealId: String = ""
    var shopId: String = ""
    var orderId: String = ""


    override fun createPresenter(): MinePresenter {
        return MinePresenter()
    }

    override fun getOrderIdV(bean: String) {
        // An empty reply ends here, so orderId keeps its intent value and no QR code is drawn.
        if (bean.length == 0) {
            showToast(bean)
            return
        }
        // A non-empty server orderId always replaces any orderId taken from the intent.
        orderId = bean
        if (null != mData) {
            // Example: baserUrl "B", mealId "5", shopId "9" and orderId "7" give
            // B/j/shop_settlein_order/wxAuthorization?mealId=5&shopId=9&orderId=7, with the values
            // joined as they are, without encoding.
            val payurl =
                baserUrl + "/j/shop_settlein_order/wxAuthorization?mealId=" + mealId + "&shopId=" + shopId + "&orderId=" + orderId
            wxAuthorizationV(payurl)
        }
    }

    override fun wxAuthorizationV(bean: String) {
        println("服务费地址：" + bean)
        // Kept in a field so the long-press handler saves the same image that is shown.
        bitmap = QRCodeUtils.createQRCode(bean)
        findViewById<ImageView>(R.id.ivMealQr).setImageBitmap(bitmap)
    }

    private fun saveImage(image: Bitmap) {
        // The file name joins the millisecond clock with one random digit from 0 to 9, for example
        // JPEG_down17000000000003.jpg.
        val savedImagePath: String?
        val imageFileName = "JPEG_down" + System.currentTimeMillis() + Random().nextInt(10) + ".jpg"
        // Images go into a "test" folder under the public Pictures directory; mkdirs runs only
        // when the folder is missing, and if it fails the save ends without a message.
        val storageDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .toString() + "/test"
        )
        var success = true
        if (!storageDir.exists()) {
            success = storageDir.mkdirs()
        }
        if (success) {
            val imageFile = File(storageDir, imageFileName)
            savedImagePath = imageFile.absolutePath
            try {
                val fOut: OutputStream = FileOutputStream(imageFile)
                // Any exception while writing returns before the gallery scan and the toast.
                image.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                fOut.close()
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }

            // Add the image to the system gallery
            galleryAddPic(savedImagePath)
            Toast.makeText(
                context,
                "图片已保存到相册",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun galleryAddPic(imagePath: String) {
        // The broadcast asks the media scanner to index the new file so it shows in gallery apps.
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f = File(imagePath)
        val contentUri = Uri.fromFile(f)
        mediaScanIntent.data = contentUri
        context.sendBroadcast(mediaScanIntent)
    }

    override fun getOrderStatusV(bean: ServicePayResultBean?) {
        if (null != bean) {
            // Only a payState of exactly "2" takes the branch that opens MainActivity; any other
            // value, or a null bean, shows the dialog whose button does nothing.
            if (bean!!.payState == "2") {
                DialogManagerUtils.getInstance().showTipButtonResultTwoContentPop(this,
                    "恭喜您已支付成功！", "", "确定",
                    {
                        startActivity<MainActivity>()
                        // Finishing removes this screen, so Back from MainActivity does not return
                        // to the QR code.
                        finish()
                    }, 3
                )
            } else {
                DialogManagerUtils.getInstance().showTipButtonResultTwoContentPop(this,
                    "抱歉，支付失败！", "", "重新支付",
                    {

                    }, 1
                )
            }
        } else {
            DialogManagerUtils.getInstance().showTipButtonResultTwoContentPop(this,
                "抱歉，支付失败！", "", "重新支付",
                {

                }, 1
            )
        }
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_service_pay_data
    }


}
