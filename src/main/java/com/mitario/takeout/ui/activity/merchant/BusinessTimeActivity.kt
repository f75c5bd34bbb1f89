/*
 * Shows a shop's business hours and open/closed state and lets the merchant switch that state from
 * one button. On start, loadData asks SettingPresenter for the merchant settings and draws the
 * title and button from the status cached in ShopStorage. The settings callback fills in the start
 * and end times and then requests shop info, so the two requests run one after the other. A status
 * change goes through a confirmation dialog to updateShopStatusP, and only the success callback
 * writes the new status back to ShopStorage and redraws.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent
import android.view.View
import android.widget.TextView

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TimeManagerUtil
import client.xiudian_overseas.base.widget.NavigationBarView

import com.torsavan.provider.been.http.CommonStatusHttpBean
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.DistributionConfigBean
import com.mitario.takeout.been.json.MallShopConfigBean
import com.mitario.takeout.been.json.PrintBean
import com.mitario.takeout.been.json.ShopInfoBean
import com.mitario.takeout.been.json.ShopInvoiceSystemBean
import com.mitario.takeout.been.json.TableBean
import com.mitario.takeout.been.json.TemplatesBean
import com.mitario.takeout.been.json.setting.MerchantSettingBean
import com.mitario.takeout.been.json.setting.QuickBusinessTimeBean
import com.mitario.takeout.mvp.setting.SettingPresenter
import com.mitario.takeout.mvp.setting.SettingView
import com.mitario.takeout.ui.dialog.StartAndEndTimePopup
import com.mitario.takeout.util.ShopStorage

import org.jetbrains.anko.startActivityForResult

class BusinessTimeActivity:BaseMvpActivity<SettingView,SettingPresenter>(),SettingView{
    private var startAndEndTimePopup: StartAndEndTimePopup? = null
    override fun initIntentData(intent: Intent) {
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_business_time
    }

    /**
     * Status the screen draws from: the cached value after loadData, or the requested value once a
     * button tap sets it. updateShopStatusV copies it into ShopStorage.
     */
    var status : String?= null
    override fun initView() {
        findViewById<TextView>(R.id.bt_quick_operation).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Statuses "1" and "2" count as trading, so a tap from either asks to go to "3".
                // Any other value, including null, asks for "1".
                if (ShopStorage.getShopInfo()?.status == "1" || ShopStorage.getShopInfo()?.status == "2"  ) {
                    status="3"
                    DialogManagerUtils.getInstance().showTipResultPop(this@BusinessTimeActivity,  "立即歇业，用户将无法下单外卖明日到营业时间，将开始自动营业",{
                        presenter.updateShopStatusP(this@BusinessTimeActivity,CommonStatusHttpBean("3"))
                    },{
                    },confirmStr = "确定歇业" ,cancelStr = "取消歇业")
                }else{
                    status="1"
                    DialogManagerUtils.getInstance().showTipResultPop(this@BusinessTimeActivity, "立即营业？",{
                        presenter.updateShopStatusP(this@BusinessTimeActivity,CommonStatusHttpBean("1"))
                    },{
                    },confirmStr = "确定营业" ,cancelStr = "取消营业")
                }
            }
        })

        findViewById<TextView>(R.id.tv_modify_time).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
               // Request code 10000 is not checked on return; onActivityResult reloads the
               // settings for any result.
               startActivityForResult<BusinessTimeSettingActivity>(10000)
            }
        })
        findViewById<TextView>(R.id.tv_modify_time).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
               startActivityForResult<BusinessTimeSettingActivity>(10000)
            }
        })

        loadData()
    }

    override fun createPresenter(): SettingPresenter {
        return SettingPresenter()
    }

    /**
     * The UI is drawn at once from the cached status, before the settings request returns.
     */
    fun loadData(){
        presenter.getMerchantSettingInfoP(this)
        status = ShopStorage.getShopInfo().status
        refreshUI()
    }


    override fun updateShopStatusV() {
        showToast("操作成功")
        // The stored status changes only after the server call succeeds, so a failed request
        // leaves ShopStorage as it was.
        ShopStorage.getShopInfo().status = status
        refreshUI()
    }

    override fun getMerchantSettingInfoV(merchantSettingBean: MerchantSettingBean) {
        // An empty or null time leaves that TextView's current text in place instead of blanking
        // it.
        if (merchantSettingBean.firstStart.isNullOrEmpty()==false){
            findViewById<TextView>(R.id.tv_start_time).text=  TimeManagerUtil.getSecond(merchantSettingBean.firstStart!!,false)
        }
        if (merchantSettingBean.firstEnd.isNullOrEmpty()==false){
            findViewById<TextView>(R.id.tv_end_time).text=  TimeManagerUtil.getSecond(merchantSettingBean.firstEnd!!,false)
        }
        // Shop info is requested only after settings arrive, which orders the two calls.
        presenter.getShopInfoP(this)

    }

    fun refreshUI(){
        // "3" and "4" get the same title. Any other value, such as null, leaves the title
        // unchanged.
        when (status) {
         "1"-> {
            findViewById<NavigationBarView>(R.id.nvBusinessTime).modifyTitle("营业中")

        }
       "2" -> {
            findViewById<NavigationBarView>(R.id.nvBusinessTime).modifyTitle("预订中")
        }
        "3" -> {
            findViewById<NavigationBarView>(R.id.nvBusinessTime).modifyTitle("歇业中")
        }
       "4"-> {
            findViewById<NavigationBarView>(R.id.nvBusinessTime).modifyTitle("歇业中")
        }
        }

        // The button text follows the same rule as the click handler: "1" or "2" offers closing,
        // everything else offers opening.
        if (status == "1" || status == "2"  ){
            findViewById<TextView>(R.id.bt_quick_operation).setText("立即歇业")
        }else{
            findViewById<TextView>(R.id.bt_quick_operation).setText("立即开始营业")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The settings are fetched again on every return, whatever the request or result code, so
        // edited hours show up without a manual refresh.
        presenter.getMerchantSettingInfoP(this)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
