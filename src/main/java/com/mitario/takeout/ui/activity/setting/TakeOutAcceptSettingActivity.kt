/*
 * Settings screen where a merchant picks automatic or manual order acceptance, toggles the shop
 * between open and paused, and opens the business-hours editor. On start it asks the presenter for
 * the printer config and the merchant settings. The presenter's callbacks (queryPrinterConfigV,
 * getShopInfoV, getMerchantSettingInfoV) store what arrives and repaint the check marks, the
 * quick-operation label and the time labels. Changes also go through the presenter: updateAccept
 * sends a printer config, and its success callback queries the config again. The quick-operation
 * button sends a new shop status, and its callback shows a toast and closes the screen. Shop
 * status is read from the shared ShopStorage, which getShopInfoV reloads.
 */
package com.mitario.takeout.ui.activity.setting

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.NoDoubleClickUtils
import client.xiudian_overseas.base.util.TimeManagerUtil

import com.torsavan.provider.been.http.CommonStatusHttpBean
import com.torsavan.provider.been.http.UpdatePrinterConfig
import com.mitario.takeout.R
import com.mitario.takeout.been.json.PrintBean
import com.mitario.takeout.been.json.ShopInfoBean
import com.mitario.takeout.been.json.setting.MerchantSettingBean
import com.mitario.takeout.mvp.setting.SettingPresenter
import com.mitario.takeout.mvp.setting.SettingView
import com.mitario.takeout.ui.activity.merchant.BusinessTimeSettingActivity
import com.mitario.takeout.ui.dialog.StartAndEndTimePopup
import com.mitario.takeout.util.ShopStorage

import org.jetbrains.anko.internals.AnkoInternals

class TakeOutAcceptSettingActivity : BaseMvpActivity<SettingView, SettingPresenter>(),
    SettingView {
    /**
     * Holds the last config from queryPrinterConfigV and stays null until then; while null,
     * updateAccept sends a null printerWay and refreshStatus marks automatic acceptance, since
     * autoOrder is not "1".
     */
    private var printBean: PrintBean? = null
    /**
     * Created on the first choiceTime call and reused on later calls.
     */
    private var startAndEndTimePopup: StartAndEndTimePopup? = null
    override fun initIntentData(intent: Intent) {
    }

    override fun initView() {
        findViewById<LinearLayout>(R.id.llAutoAcceptOrder).setOnClickListener {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                // "0" selects automatic and "1" manual acceptance, matching refreshStatus, which
                // marks manual only when autoOrder is "1"; the double-click check stops a quick
                // second tap from sending the update twice.
                updateAccept("0")
            }
        }
        findViewById<LinearLayout>(R.id.llHandelAcceptOrder).setOnClickListener {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                updateAccept("1")
            }
        }

        findViewById<TextView>(R.id.bt_quick_operation).setOnClickListener {
            val updateShopStatus = CommonStatusHttpBean()
            // Status "1" is treated as open and is changed to "4"; every other status, including
            // "4", is changed back to "1".
            if (ShopStorage.shopInfo.status == "1") {
                updateShopStatus.status = "4"
            } else {
                updateShopStatus.status = "1"
            }
            presenter.updateShopStatusP(this, updateShopStatus)
        }
        findViewById<ConstraintLayout>(R.id.clBusinessTime).setOnClickListener {
            // Uses request code 10000, but onActivityResult reloads the merchant settings for any
            // returning result, so the shown times refresh after the editor closes.
            AnkoInternals.internalStartActivityForResult(
                this,
                BusinessTimeSettingActivity::class.java,
                10000,
                emptyArray<Pair<String, Any?>>()
            )
        }
        getPresenter().queryPrinterConfigP(this)
        getPresenter().getMerchantSettingInfoP(this)
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_take_out_accept_setting
    }

    override fun createPresenter(): SettingPresenter {
        return SettingPresenter()
    }

    private fun updateAccept(type: String) {
        val printConfig =
            UpdatePrinterConfig()
        // Copies the current printerWay so that only autoOrder differs from the stored config.
        printConfig.printerWay = printBean?.printerWay
        printConfig.autoOrder = type
        presenter.updatePrinterConfigP(this, printConfig)
    }

    override fun updateShopStatusV() {
        // Picks the toast from the status held in ShopStorage when the callback runs: "1" gives
        // the closed message and any other value gives the resumed one; the screen then finishes.
        if (ShopStorage.shopInfo.status == "1") {
            showToast("店铺已打烊")
        } else {
            showToast("店铺已恢复接单")
        }
        finish()
    }

    override fun updatePrinterConfigV() {
        showToast("设置成功")
        // Queries again so that printBean and the check marks follow the config reported by the
        // server instead of the local choice.
        getPresenter().queryPrinterConfigP(this)
    }

    private fun refreshStatus() {
        if (printBean?.autoOrder == "1") {
            findViewById<ImageView>(R.id.ivAutoAcceptOrder).visibility = View.GONE
            findViewById<ImageView>(R.id.ivHandleAcceptOrder).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivAutoAcceptOrder).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivHandleAcceptOrder).visibility = View.GONE
        }

        // The button label follows the same rule as the click handler: status "1" offers pausing,
        // any other value offers starting.
        if (ShopStorage.shopInfo.status == "1") {
            findViewById<TextView>(R.id.bt_quick_operation).text = "暂停接单"
        } else {
            findViewById<TextView>(R.id.bt_quick_operation).text = "开始接单"
        }
    }

    override fun queryPrinterConfigV(value: PrintBean) {
        printBean = value
        refreshStatus()
    }

    override fun getShopInfoV(shopInfoBean: ShopInfoBean) {
        ShopStorage.loadShopInfo(shopInfoBean)
        refreshStatus()
    }

    /**
     * The popup is shown at the bottom of the window only when it is not already showing, so
     * repeated calls never stack popups.
     */
    private fun choiceTime() {
        if (null == startAndEndTimePopup) {
            startAndEndTimePopup =
                StartAndEndTimePopup(this@TakeOutAcceptSettingActivity, View.OnClickListener {
                    // Every click in the popup dismisses it, but the labels are updated only by
                    // the confirm button and only when exactly two values come back.
                    if (it.id == R.id.btConfirm) {
                        val selectedList = startAndEndTimePopup?.getdata()
                        if (null != selectedList && selectedList.size == 2) {
                            findViewById<TextView>(R.id.tv_start_time).text = selectedList[0]
                            findViewById<TextView>(R.id.tv_end_time).text = selectedList[1]
                        }
                    }
                    startAndEndTimePopup?.dismiss()
                })
            // Shown at the bottom of the window that holds ll_main
            startAndEndTimePopup!!.showAtLocation(
                findViewById<LinearLayout>(R.id.ll_main),
                Gravity.BOTTOM, 0, 0
            )
        } else if (!startAndEndTimePopup!!.isShowing) {
            startAndEndTimePopup!!.showAtLocation(
                findViewById<LinearLayout>(R.id.ll_main),
                Gravity.BOTTOM, 0, 0
            )
        }
    }

    override fun getMerchantSettingInfoV(merchantSettingBean: MerchantSettingBean) {
        if(!merchantSettingBean.firstStart.isNullOrEmpty()){
            // A null or empty field leaves the existing label unchanged; otherwise the value is
            // formatted by TimeManagerUtil.getSecond.
            findViewById<TextView>(R.id.tv_start_time).text= TimeManagerUtil.getSecond(merchantSettingBean.firstStart!!,false)

        }
        if(!merchantSettingBean.firstEnd.isNullOrEmpty()){
            findViewById<TextView>(R.id.tv_end_time).text= TimeManagerUtil.getSecond(merchantSettingBean.firstEnd!!,false)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reloads for every request code and result, including a cancelled one.
        getPresenter().getMerchantSettingInfoP(this)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
