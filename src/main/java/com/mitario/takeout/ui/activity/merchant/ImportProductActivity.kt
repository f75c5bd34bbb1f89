/*
 * A screen for importing products from one of two third-party platforms, picked with two tabs
 * whose choice lives in importType. On start and on every restart, getBaseInfo asks ProviderApi
 * for the bind status and the saved third-party shops. It stores them in isBind, isPullDish and
 * thirdShops, and each successful reply calls refreshBtnStatus so the import button follows that
 * state. Tab 1 authorises or unbinds through a web page and then pulls dishes; tab 2 saves the
 * typed shop id. Once a flag shows an import already ran, the button opens a confirmation dialog
 * before it sends the request again.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.butCanOnClic
import client.xiudian_overseas.base.ext.paramDao
import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.CommonUtil
import client.xiudian_overseas.base.util.TextWatcherUtils
import client.xiudian_overseas.base.util.ToastUtil
import client.xiudian_overseas.base.widget.NavigationBarView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.http.ThirdShopInfoHttpBean
import com.torsavan.provider.net.ProviderApi
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.AccountInfoListBean
import com.mitario.takeout.been.json.AccountsCountBean
import com.mitario.takeout.been.json.AgreementInfoBean
import com.mitario.takeout.been.json.AllPrinterBrandBean
import com.mitario.takeout.been.json.AreaBean
import com.mitario.takeout.been.json.CardScoreBean
import com.mitario.takeout.been.json.ChartBean
import com.mitario.takeout.been.json.CommentListBean
import com.mitario.takeout.been.json.FinanceCountInTimeBean
import com.mitario.takeout.been.json.GiftBean
import com.mitario.takeout.been.json.GoodsFinancialListBean
import com.mitario.takeout.been.json.ListGoodsSaleStatisticsListBean
import com.mitario.takeout.been.json.MerchantExtBean
import com.mitario.takeout.been.json.RevenueBean
import com.mitario.takeout.been.json.ShopAccountDetailsBean
import com.mitario.takeout.been.json.ShopCateBean
import com.mitario.takeout.been.json.ShopInSpreadDailyCountBean
import com.mitario.takeout.been.json.ShopInfoBean
import com.mitario.takeout.been.json.ShopNoticeBean
import com.mitario.takeout.been.json.ShopStatisticsByTimeBean
import com.mitario.takeout.been.json.StatisticsBean
import com.mitario.takeout.been.json.SumStatisticBean
import com.mitario.takeout.been.json.TicketListBean
import com.mitario.takeout.been.json.active.ActivityAllBean
import com.mitario.takeout.been.json.active.ActivityCountBean
import com.mitario.takeout.been.json.active.RebateGoodsBean
import com.mitario.takeout.been.json.setting.MerchantSettingBean
import com.mitario.takeout.mvp.merchant.CenterActivityBean
import com.mitario.takeout.mvp.merchant.DictCodeToShopShare
import com.mitario.takeout.mvp.merchant.MerchantPresenter
import com.mitario.takeout.mvp.merchant.MerchantView

/**
 * The activity serves as its own MerchantView, with MerchantPresenter supplied by createPresenter;
 * every request shown here goes straight through RetrofitManager and ProviderApi.
 */
class ImportProductActivity : BaseMvpActivity<MerchantView, MerchantPresenter>(), MerchantView {

    //1 美团 2 饿了么
    var importType : Int?=1
    /**
     * Taken from the state reply. When true, tapping the tab-1 row unbinds instead of authorising,
     * and refreshBtnStatus enables the button on tab 1.
     */
    var isBind: Boolean?=false
    /**
     * Becomes true from the server or after a successful dishList call; from then on, a tab-1
     * press goes through the confirmation dialog first.
     */
    var isPullDish:Boolean?=false
    /**
     * Only ever set to true here, either by a type "2" entry in thirdShops or by a successful
     * save, so from then on every tab-2 press asks for confirmation.
     */
    var isElementBind:Boolean?=false
    /**
     * Replaced whole by the parsed shop list on each reply; refreshBtnStatus checks it for null
     * before walking it.
     */
    var thirdShops:MutableList<ThirdShop>? = mutableListOf()

    /**
     * Target type for fastjson when parsing the shop list. Fields are matched by their JSON names,
     * so the snake_case names must stay as they are.
     */
    class ThirdShop(){
        //饿了么第三方ID
        var third_shop_id:String?=null
        var third_type:String?=null
        var state:String?=null
    }

    override fun initView() {
        val tv_import_product = findViewById<TextView>(R.id.tv_import_product)
        // Starts disabled; refreshBtnStatus sets the real state once the tab is chosen and the
        // state replies arrive.
        tv_import_product.isEnabled=false

        //输入饿了么商户
        val etElementId = findViewById<EditText>(R.id.etElementId)
        butCanOnClic(
            etElementId,tv_import_product
        )

        //介绍页面跳转
        val nav_import_title = findViewById<NavigationBarView>(R.id.nav_import_title)
        nav_import_title.setINavRightOnClick {
            val path ="shop"
            val params: MutableMap<String, String> = HashMap()
            params["version"] = CommonUtil.getVersion(this)
            // The stored Token value is split on spaces, and its second piece goes into the query;
            // the description page receives version and token as URL parameters.
            val split: List<String> = paramDao.getValue("Token").split(" ")
            //token数组切割
            params["token"]=split[1]
            val url = CommonUtil.getCurUrl(this, path,"/auth/native/importProductDesc", params).toString()
            ARouter.getInstance()
                .build("/home/WebActivity")
                .withString("url", url)
                .navigation()
        }

        findViewById<ConstraintLayout>(R.id.ll_choice_text_1).setOnClickListener {
            refreshCurViewByType(1)
        }

        findViewById<ConstraintLayout>(R.id.ll_choice_text_2).setOnClickListener {
            refreshCurViewByType(2)
        }

        // Runs on every text change and enables the button only on tab 2 with non-empty text, the
        // same test as the first line of refreshBtnStatus.
        findViewById<EditText>(R.id.etElementId).addTextChangedListener(object : TextWatcherUtils() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<TextView>(R.id.tv_import_product).isEnabled = !TextUtils.isEmpty(s) && importType == 2
            }
        })

        //美团授权或解绑
        findViewById<LinearLayout>(R.id.ll_import_product_1).setOnClickListener {
            // The same row toggles between the two actions, so the label set in getBaseInfo must
            // match isBind for the tap to make sense.
            if(isBind==true){
                meituanOperation(false)
            }else{
                meituanOperation(true)
            }
        }

        // The flags route each press. For example, tab 1 with isPullDish true opens the dialog,
        // while with it false the dishes are pulled at once; tab 2 works the same way with
        // isElementBind.
        findViewById<TextView>(R.id.tv_import_product).setOnClickListener {
            if (importType == 1) {
                if(isPullDish==true){//展示提示
                    displayDialog(importType!!)
                }else{
                    getMertuanProduct()
                }
            } else if (importType == 2) {
                if(isElementBind==true){
                    displayDialog(importType!!)
                }else{
                    elementOperation()
                }
            }
        }
        // Tab 1 is shown before the state requests return, so this first refresh uses the default
        // flags and leaves the button disabled.
        importType=1
        refreshCurViewByType(importType!!)
        getBaseInfo()
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads the state when the user comes back, for example from the authorise or unbind web
        // page, so the bind label and flags are current.
        getBaseInfo()
    }

    private fun refreshCurViewByType(type:Int){
        // Written first because refreshBtnStatus, called at the end, reads it. Any type other than
        // 1 or 2 changes only this field and the button.
        importType=type
        when (type) {
            1 -> {
                findViewById<TextView>(R.id.tv_choice_text_1).setTextColorEX(this, R.color.colorPrimary)
                findViewById<TextView>(R.id.tv_choice_text_2).setTextColorEX(this, R.color.text_color_444444)
                findViewById<View>(R.id.v_choice_line_1).visibility = View.VISIBLE
                findViewById<View>(R.id.v_choice_line_2).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tv_import_tips).text = "授权美团平台后您可以一键从您的美团店铺中导入已有的商品"
                findViewById<LinearLayout>(R.id.ll_import_product_1).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_import_product_2).visibility = View.GONE
            }

            2 -> {
                findViewById<TextView>(R.id.tv_choice_text_1).setTextColorEX(this, R.color.text_color_444444)
                findViewById<TextView>(R.id.tv_choice_text_2).setTextColorEX(this, R.color.colorPrimary)
                findViewById<View>(R.id.v_choice_line_1).visibility = View.INVISIBLE
                findViewById<View>(R.id.v_choice_line_2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_import_tips).text = "输入饿了么商户ID可以一键导入饿了么平台商品"
                findViewById<LinearLayout>(R.id.ll_import_product_1).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_import_product_2).visibility = View.VISIBLE
            }
        }
        refreshBtnStatus()
    }

    /**
     * Both branches pass the same labels and a last argument of "5"; confirming reruns the
     * matching import request, while cancelling does nothing. Any other type shows no dialog.
     */
    fun displayDialog(type: Int){
        when(type){
            1 ->{
                // 美团提示弹框
                DialogManagerUtils.getInstance().showTipContentPopAutoFinish(this,
                    "您已导入过美团商品，如果重复导入可能导致商品重复，请您慎重选择！",
                    { getMertuanProduct() },
                    {  },
                    null,
                    "确认导入{replace}s",
                    "取消",
                   "5"
                )
            }
            2 ->{
                // 饿了么弹框
                DialogManagerUtils.getInstance().showTipContentPopAutoFinish(this,
                    "您已导入过饿了么商品，如果重复导入可能导致商品重复，请您慎重选择！",
                    { elementOperation() },
                    {  },
                    null,
                    "确认导入{replace}s",
                    "取消",
                    "5"
                )
            }
        }
    }

    override fun initIntentData(intent: Intent) {

    }

    override fun initLayoutView(): Int {
       return R.layout.activity_import_product
    }

    override fun createPresenter(): MerchantPresenter = MerchantPresenter()

    /**
     * The two requests are independent and may finish in either order. Because each success calls
     * refreshBtnStatus, the button ends up right whichever reply comes last, and a failure only
     * shows a toast and keeps the old values.
     */
    private fun getBaseInfo(){
        // 查询美团饿了么授权状态
        val hashMap = HashMap<String,String>()
        hashMap["isOrder"] = "1"

        RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
            .getShopState(hashMap)
            .callBackRequest(this,object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val json = JSON.parseObject(responseBeen.data)
                    // fastjson's getBoolean gives null for a missing key, and the == true checks
                    // here and elsewhere treat null as false.
                    isBind = json.getBoolean("isBind")
                    if(isBind==true){
                        findViewById<TextView>(R.id.tvBindStatus).setText("已授权")
                    }else{
                        findViewById<TextView>(R.id.tvBindStatus).setText("未授权")
                    }
                    isPullDish = json.getBoolean("isPullDish")
                    refreshBtnStatus()
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    showToast(msg)
                }
            })

        RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
            .getThirdShopInfo()
            .callBackRequest(this,object : LoadingCallBack(){
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                   // thirdShops is replaced, not merged, so entries from an earlier reply are
                   // dropped.
                   thirdShops = JSON.parseArray(responseBeen.data,ThirdShop::class.java)
                    refreshBtnStatus()
                }
                override fun callBackFail(e: Throwable, msg: String) {
                    showToast(msg)
                }
            })
    }


    fun getMertuanProduct(){
        // 获取美团商品信息
        RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
            .dishList()
            .callBackRequest(this,object : LoadingCallBack(){
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // Set locally on success, so the next tab-1 press asks for confirmation
                    // without waiting for getBaseInfo.
                    isPullDish = true
                    showToast(responseBeen.msg.toString())
                }
                override fun callBackFail(e: Throwable, msg: String) {
                    showToast(msg)
                }
            })
    }

    /**
     * When bind is true, it requests authorisation. If the reply code equals "2001", it shows a
     * toast and reloads the state; any other successful reply is taken as a URL and opened in the
     * web activity with a charset parameter added. When bind is false, it opens the unbind page
     * instead.
     */
    fun meituanOperation(bind:Boolean){
        // 获取授权URL美团
        val hashMap = HashMap<String,String>()
        hashMap["isOrder"] = "1"

        if(bind){
            RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
                .appAuthToken(hashMap)
                .callBackRequest(this,object : LoadingCallBack(){
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        if(responseBeen.code == "2001"){
                            ToastUtil.Toast_ShortUtil(mContext, "授权成功")
                            getBaseInfo()
                        }else{
                            ARouter.getInstance().build("/home/WebActivity")
                                .withString("url",responseBeen.data+ "&charset=utf-8")
                                .withString("title","授权第三方")
                                .navigation()
                        }
                    }

                    override fun callBackFail(e: Throwable, msg: String) {
                        showToast(msg)
                    }
                })
        }else{
            // 获取解绑URL美团
            RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
                .shopUnBind()
                .callBackRequest(this,object : LoadingCallBack(){
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        // The reply data is opened as the unbind page, and onRestart refreshes the
                        // bind status once the user returns.
                        ARouter.getInstance().build("/home/WebActivity")
                            .withString("url",responseBeen.data.toString())
                            .withString("title","解绑美团")
                            .navigation()
                    }

                    override fun callBackFail(e: Throwable, msg: String) {
                        showToast(msg)
                    }
                })
        }
    }

    //饿了么操作
    private fun elementOperation(){
        val httpBean = ThirdShopInfoHttpBean()
        val etElementId = findViewById<EditText>(R.id.etElementId)
        // The id is trimmed before saving, and type "2" is the same value that refreshBtnStatus
        // looks for in thirdShops.
        httpBean.third_shop_id = etElementId.text.toString().trim()
        httpBean.third_type = "2"

        RetrofitManager.getInstance()
            .setCreate(ProviderApi::class.java)
            .saveThirdShopInfo(httpBean)
            .callBackRequest(this,object : LoadingCallBack(){
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // Marked locally so a repeat press shows the dialog at once, before the saved
                    // shop shows up in a later getBaseInfo reply.
                    isElementBind = true
                    showToast("正在导入中")
                }
                override fun callBackFail(e: Throwable, msg: String) {
                    showToast(msg)
                }
            })
    }

    fun refreshBtnStatus(){
        // The button is reset first so each call recomputes its state from scratch. On tab 2 a
        // typed id keeps it enabled, as in the TextWatcher; otherwise only the enabling branches
        // turn it back on.
        findViewById<TextView>(R.id.tv_import_product).isEnabled = importType==2 && !TextUtils.isEmpty(findViewById<EditText>(R.id.etElementId).text)
        // On tab 1 the button is restyled and enabled only while bound; when unbound it stays
        // disabled from the reset above.
        if(importType==1){
            if(isBind==true){
                findViewById<TextView>(R.id.tv_import_product).background =
                    resources.getDrawable(R.drawable.shape_btn_state)
                findViewById<TextView>(R.id.tv_import_product).isEnabled=true
            }
        }else if(importType==2){
            // On tab 2 nothing here turns the button off, so with no type "2" entry, only the
            // typed text decides its state.
            if(thirdShops!=null){
                thirdShops?.forEach {
                    // An entry matches if its type is "2". The loop does not stop, so the last
                    // match wins. Example: with [type "1" id A, type "2" id B], only B is
                    // written. The field ends as B and isElementBind is true.
                    if(it.third_type=="2"){
                       isElementBind = true
                       // Writing the saved id fires the TextWatcher, which enables the button
                       // again while tab 2 is selected.
                       findViewById<EditText>(R.id.etElementId).setText(it.third_shop_id)
                       findViewById<TextView>(R.id.tv_import_product).isEnabled=true
                    }
                }
            }
        }
    }
}
