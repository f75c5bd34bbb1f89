package com.mitario.takeout.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.UrlUtil
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.ActivityDateManager
import client.xiudian_overseas.base.util.CommonUtil
import client.xiudian_overseas.base.util.TimeManagerUtil
import client.xiudian_overseas.base.util.ToastUtil

import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.util.QRCodeUtils
import com.mitario.takeout.MainActivity
import com.mitario.takeout.R
import com.mitario.takeout.been.ServicePayBean
import com.mitario.takeout.been.ServicePayResultBean
import com.mitario.takeout.been.ShopServicePayBean
import com.mitario.takeout.mvp.mine.MinePresenter
import com.mitario.takeout.mvp.mine.MineView
import com.mitario.takeout.ui.adapter.PayServiceAdapter
import com.mitario.takeout.util.ShopStorage

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.Random

import kotlinx.android.synthetic.main.activity_service_pay.*

import org.jetbrains.anko.startActivity

/**
 * MVP view; the presenter answers through the overridden *V callbacks, which fill the fields below
 * and redraw the views.
 */
class ServicePayActivity : BaseMvpActivity<MineView, MinePresenter>(), MineView {
    /**
     * Plans from merchantMealListV; isEnd doubles as the selected flag, with 1 meaning chosen.
     */
    var mList: MutableList<ServicePayBean> = ArrayList()

    var mAdapter: PayServiceAdapter? = null
    var bitmap: Bitmap? = null
    var mData:ServicePayBean? = null
    var yearfeal: String? = null
    var context: Context = this
    var baserUrl = ""
    var mealId = ""
    var shopId = ""
    var orderId = ""
    /**
     * Only "1" selects the expired-fee message; any other value gives the not-yet-paid message.
     */
    var merchanPayState = "0"

    override fun initView() {
        // Host prefix for the QR payment URL built in getOrderIdV.
        baserUrl = if (CommonUtil.isDebugMode(context)) {
            UrlUtil.getDebugUrl()
        } else {
            UrlUtil.getReleaseUrl()
        }
        // mData is filled from the intent in initIntentData, so this branch sees a passed plan
        // only if that ran first.
        if (mData == null) {
            nbv_meal_setting.setGoneBack(true)
            rv_data.visibility = View.VISIBLE
            ll_rl.visibility = View.VISIBLE
            tv_renew_title.visibility = View.GONE
            ll_renew.visibility = View.GONE
            ll_wx_pay.visibility = View.VISIBLE
            ivMealQr.visibility = View.GONE
            tv_meal_hint.visibility = View.GONE
            mAdapter = PayServiceAdapter()
            tv_pay_way.text = "支付方式"
            btCommon.text = "确认"
            if ("1" == merchanPayState) {
                tv_erro.text = "抱歉，您的年服务费已经到期，暂时无法使用APP功能，请通过以下方式进行缴纳"
            } else {
                tv_erro.text = "抱歉，您尚未缴纳年服务费，暂时无法使用APP功能，请通过以下方式进行缴纳"
            }
            rv_data.apply {
                layoutManager = GridLayoutManager(this@ServicePayActivity, 2)
                adapter = mAdapter
            }
            // Item taps are only delivered for child ids registered here, so btChoose must be
            // added before the listener can fire.
            mAdapter?.addChildClickViewIds(R.id.btChoose)
            mAdapter?.setOnItemChildClickListener { adapter, view, position ->
                val entity = adapter.data[position] as ServicePayBean
                when (view.id) {
                    R.id.btChoose -> {
                        // Marks only the tapped row as chosen; tapping position 2 of 4 leaves
                        // isEnd as 0, 0, 1, 0.
                        var index = 0
                        while (index < mList.size) {
                            if (index == position) {
                                mList[index].isEnd = 1
                            } else {
                                mList[index].isEnd = 0
                            }
                            index++
                        }
                        mData = entity
                        mAdapter?.notifyDataSetChanged()
                        // A null plan id falls back to "0", and a null shop id to an empty string.
                        mealId = mData?.id ?: "0"
                        shopId = ShopStorage.getShopInfo().shop_id ?: ""
                    }
                    else -> {
                    }
                }
            }
        } else {
            // Renewal mode hides the grid and the back button and shows the single passed-in plan.
            nbv_meal_setting.setGoneBack(false)
            rv_data.visibility = View.GONE
            ll_rl.visibility = View.GONE//第一个页面的布局
            tv_renew_title.visibility = View.VISIBLE
            ll_renew.visibility = View.VISIBLE
            ll_wx_pay.visibility = View.GONE
            tv_pay_way.text = "微信扫码支付"
            btCommon.text = "我已支付"
            tv_renew_money.text = mData?.itemValue.toString()
            // For merchant_meal_two, an isEnd of 0 or 3 counts as unpaid; any other value shows
            // the days left and the expiry date.
            if (mData?.itemKey.equals("merchant_meal_two")){
                if (mData == null||mData?.isEnd != 0){
                    if (mData == null||mData?.isEnd != 3){
                        // expireTime is in seconds and is scaled to milliseconds for formatting,
                        // so 1700000000 becomes 1700000000000.
                        val expireDate = mData?.expireTime?.let { TimeManagerUtil.longToString(it.toLong() * 1000, TimeManagerUtil.CYCMCD_YMD) }
                        tv_erro.text = "您的小程序认证费有效期剩余"+mData?.oddTime+"天（有效期至"+expireDate+"）。到期后将无法使用小程序功能，请通过以下方式进行续费。"
                    }else{
                        tv_erro.text = "您暂未缴纳小程序认证费用，缴纳后即可认证并开通小程序服务，请及时缴纳！"

                    }
                }else{
                    tv_erro.text = "您暂未缴纳小程序认证费用，缴纳后即可认证并开通小程序服务，请及时缴纳！"

                }
            }else{
                val expireDate = mData?.expireTime?.let { TimeManagerUtil.longToString(it.toLong() * 1000, TimeManagerUtil.CYCMCD_YMD) }
                tv_erro.text = "您的年服务费有效期剩余"+mData?.oddTime+"天（有效期至"+expireDate+"）。到期后将无法使用APP功能，请通过以下方式进行续费。"
            }
            mealId = mData?.id ?: "0"
            shopId = ShopStorage.getShopInfo().shop_id ?: ""

        }

        // Long-press saves the QR image, but only after wxAuthorizationV has made it.
        ivMealQr.setOnLongClickListener {
            if (bitmap != null)
                saveImage(bitmap!!)
            true
        }

        btCommon.setOnClickListener {
            // The label set in initView picks the action: "确认" (confirm) moves to the details
            // screen, and anything else checks the payment status.
            if (btCommon.text.equals("确认")) {
                startActivity<ServicePayDataActivity>("data" to mData,"orderId" to orderId)
            } else {
                presenter.getOrderStatusP(context, orderId)
            }
        }
        // Only selection mode needs the plan list; renewal mode already has its plan.
        if (mData == null) {
            presenter.merchantMealListP(context, "3")
        }

        // Requested in both modes; getOrderIdV stores the id for the confirm button and the status
        // check.
        presenter.getOrderIdP(context)
    }


    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("data")) {
            mData = intent.getParcelableExtra("data")
        }
        if (intent.hasExtra("merchanPayState")) {
            merchanPayState = intent.getStringExtra("merchanPayState").toString()
        }
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_service_pay
    }

    override fun createPresenter(): MinePresenter {
        return MinePresenter()
    }

    /**
     * Auto-selects the first plan so that mData, mealId and shopId are ready before any tap.
     */
    override fun merchantMealListV(mutableList: List<ServicePayBean>) {
        this.mList = mutableList.toMutableList()
        if (!this.mList.isNullOrEmpty() && this.mList.size > 0) {
            this.mList[0].isEnd = 1
            yearfeal = this.mList[0].itemValue
            // The first plan's itemValue is handed to the adapter as the yearly fee.
            mAdapter?.setMYearFeal(yearfeal)
            mData = this.mList[0]
            mealId = mData?.id ?: "0"
            shopId = ShopStorage.getShopInfo().shop_id ?: ""
            if (orderId.isNotNullOrEmpty()){
            }
        }
        mAdapter?.setNewInstance(this.mList)
    }

    /**
     * Turns the payment URL into a QR bitmap and keeps it in bitmap so the long-press can save it.
     */
    override fun wxAuthorizationV(str: String) {
        println("服务费地址：$str")
        bitmap = QRCodeUtils.createQRCode(str)
        ivMealQr.setImageBitmap(bitmap)
    }


    /**
     * Writes the bitmap as a full-quality JPEG named like JPEG_down<millis><0-9>.jpg in
     * Pictures/test.
     */
    private fun saveImage(image: Bitmap) {
        val random = Random()
        // The time stamp keeps each save's file name unique, so earlier images are not overwritten.
        val name = "JPEG_down" + System.currentTimeMillis() + random.nextInt(10) + ".jpg"
        var fos: OutputStream?
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/test")
        println("稍等哈否$file")
        // If the folder neither exists nor can be made, nothing is saved and no message appears.
        if (file.exists() || file.mkdirs()) {
            val file1 = File(file, name)
            val absolutePath = file1.absolutePath
            try {
                fos = FileOutputStream(file1)
                image.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.close()
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            galleryAddPic(absolutePath)
            Toast.makeText(context, "图片已保存到相册", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * 通知系统相册刷新
     * @param imagePath
     */
    private fun galleryAddPic(imagePath: String) {
        // The media-scanner broadcast makes the new file show up in the system gallery.
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val f1 = File(imagePath)
        val contentUri = Uri.fromFile(f1)
        mediaScanIntent.data = contentUri
        context?.sendBroadcast(mediaScanIntent)
    }

    /**
     * Reports failure when expireTime is missing, already past, or before
     * TimeManagerUtil.getTimeAtDayLong(15); otherwise it reports success.
     */
    override fun getShopInfoByShopIdV(bean: ShopServicePayBean) {
        if (bean.expireTime == null) {
            DialogManagerUtils.getInstance().showTipContentOnePop(this@ServicePayActivity, "支付结果可能会有延迟，请稍后再进行查询", {}, "支付失败", "好的")
            return
        }
        // expireTime is seconds; it is multiplied by 1000 to compare with the millisecond clock.
        if (bean.expireTime!! * 1000 < TimeManagerUtil.getCurrentDateLong()) {
            DialogManagerUtils.getInstance().showTipContentOnePop(this@ServicePayActivity, "支付结果可能会有延迟，请稍后再进行查询", {}, "支付失败", "好的")
            return
        }

        if (bean.expireTime!! * 1000 < TimeManagerUtil.getTimeAtDayLong(15)!!) {
            DialogManagerUtils.getInstance().showTipContentOnePop(this@ServicePayActivity, "支付结果可能会有延迟，请稍后再进行查询", {}, "支付失败", "好的")
            return
        }

        // On confirmation, selection mode goes to MainActivity before closing, and renewal mode
        // just closes.
        DialogManagerUtils.getInstance().showTipContentOnePop(this@ServicePayActivity, "", {
            if (ll_rl.visibility == View.VISIBLE) {
                startActivity<MainActivity>()
            }
            finish()
        }, "支付成功", "好的")
    }

    /**
     * An empty id stops here, so no QR code is built and orderId stays empty.
     */
    override fun getOrderIdV(str: String) {
        if (str.isEmpty()){
            showToast(str)
            return
        }
        this.orderId = str
        // In selection mode mData is set only by merchantMealListV or a tap, so whichever callback
        // arrives first decides whether the QR is built here.
        if(mData != null){
            wxAuthorizationV(baserUrl+"/j/shop_settlein_order/wxAuthorization?mealId="+mealId+"&shopId="+shopId+"&orderId="+this.orderId)
        }
    }

    override fun getOrderStatusV(bean: ServicePayResultBean?) {
        if (bean != null){
            val payState = bean.payState
            // Only payState "2" counts as paid and closes the screen; any other state or a null
            // bean shows a retry dialog with an empty callback.
            if (payState == "2"){
                DialogManagerUtils.getInstance().showTipButtonResultTwoContentPop(this@ServicePayActivity,"恭喜您已支付成功！","",
                        "确定",{
                    finish()
                },3)
            }else{
                DialogManagerUtils.getInstance().showTipButtonResultTwoContentPop(this@ServicePayActivity,"抱歉，支付失败！","",
                    "重新支付",{
                },1)
            }
        }else{
            DialogManagerUtils.getInstance().showTipButtonResultTwoContentPop(this@ServicePayActivity,"抱歉，支付失败！","",
                    "重新支付",{
            },1)
        }
    }


    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                // In selection mode, back clears the stored user data via ActivityDateManager and
                // closes; in renewal mode, back is handled as usual.
                if (ll_rl.visibility == View.VISIBLE) {
                    ActivityDateManager.cleanUserDate()
                    finish()
                    return true
                }else{
                    return super.dispatchKeyEvent(event)
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun showToast(msg: String) {
        ToastUtil.Toast_ShortUtil(this, msg)
    }
}
