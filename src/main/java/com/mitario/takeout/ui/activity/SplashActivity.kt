/*
 * Decides where the app goes after launch by checking runtime permissions, optionally checking for
 * a newer app version, then routing by stored login state. When permissions are already held,
 * getVersionStatus runs first and ends in loadUserInfo. Otherwise the permission request result
 * calls loadUserInfo directly. A stored token starts a chain through loadDataStep, where each
 * network success triggers the next step: shop info, then the area list, then a delayed pair of
 * shop queries whose pay state picks MainActivity or TelLoginActivity. Without a token the user
 * goes to phone login, after first accepting the agreement dialog on a first launch.
 */
package com.mitario.takeout.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.been.TermVersionBean
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.paramDao
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.util.CommonUtil
import client.xiudian_overseas.base.util.ToastUtil

import com.alibaba.fastjson.JSON
import com.torsavan.provider.net.ProviderApi
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.MainActivity
import com.mitario.takeout.MyApp
import com.mitario.takeout.R
import com.mitario.takeout.been.ShopServicePayBean
import com.mitario.takeout.been.json.AreaBean
import com.mitario.takeout.been.json.ShopInfoBean
import com.mitario.takeout.ui.activity.login.TelLoginActivity
import com.mitario.takeout.util.ShopStorage

import io.reactivex.disposables.CompositeDisposable

import org.jetbrains.anko.startActivity

/**
 *
 * 启动页，进来先判断有没有缓存用户信息，
 * 有去主页，没有去选择登陆界面
 *
 */
class SplashActivity : BaseActivity() {
    private val disposable = CompositeDisposable()
    /**
     * checkPermission passes only when every permission here is granted, and the whole array is
     * requested at once when any one is missing.
     */
    private val permissionArray = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.CALL_PHONE
    )
    /**
     * Passed to requestPermissions and compared in onRequestPermissionsResult to recognise this
     * activity's own request.
     */
    private val REQUEST_PERMISSION_CODE = 168

    override fun initLayoutView() = R.layout.activity_splash
    override fun initIntentData(intent: Intent) {}

    /**
     * Both calls run. With all permissions held, the version check starts and requestPermissions
     * finds nothing missing. With any missing, only the system dialog appears, and its result
     * continues the flow.
     */
    override fun initView() {
        //动态权限
        if (checkPermission()) {
            getVersionStatus()
        }
        requestPermissions()
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {}


    /**
     * Routes by two stored values: a non-empty Token means a logged-in user whose shop data must
     * be loaded; otherwise the isFist value tells whether the agreement was already accepted.
     */
    fun loadUserInfo() {
        if (!paramDao.getValue("Token").isNullOrEmpty()) {
            paramDao.getValue("Token")
            nextActivity(true)
        } else {
            if (!paramDao.getValue("isFist").isNullOrEmpty()) {
                nextActivity()
            } else {
                // First launch without a token: the first lambda handles agreement, and the second
                // handles refusal, which closes the splash screen.
                DialogManagerUtils.instance.showDealTipContentAHintPop(
                    this,
                    "服务协议和隐私政策",
                    "请您务必审慎阅读，充分理解\"服务协议\"和\"隐私协议\"各款项， " +
                            "包括但不限于为了向您提供即时通讯、内容分享等服务，我们需要收集您的设备信息、操作日志等个人信息。您可以在\"设置\"中查看、变更、删除个人信息并管理您的授权。您可阅读" +
                            "<font color=#ed2860 ><a href=\"https://app.example/user_privacy.html\">《服务协议》</a></font>" +
                            "和" +
                            "<font color=#ed2860 ><a href=\"https://app.example/privacyText.html\">《隐私协议》</a></font></font>" +
                            "了解详细信息。如您同意， " +
                            "请点击\"同意\"开始接收我们的服务",
                    {
                        nextActivity()
                        // Stored so later launches skip this dialog and go straight to the login
                        // page.
                        paramDao.setValue("isFist", "1")
                    }, {
                        finish()
                    }, null, "同意", null, 0
                )
            }
        }
    }

    /**
     * With bool true, shop data is loaded before a screen is chosen; with the default false, the
     * login page opens after a one-second pause so the splash layout stays visible.
     */
    private fun nextActivity(bool: Boolean = false) {
        if (bool) {
            loadDataStep(0)
        } else {
            Handler().postDelayed(Runnable {
                startActivity<TelLoginActivity>()
                // Finishing removes the splash from the back stack, so pressing back on the login
                // page does not return here.
                finish()
            }, 1000)
        }
    }

    /**
     * 加载所需数据步骤
     * @param step
     * */
    fun loadDataStep(step: Int) {
        // Each step is started by the success callback of the one before it (step 0 by
        // nextActivity, step 1 after shop info, step 2 by allArea), so a failed request stops the
        // chain at that step.
        when (step) {
            0 -> {
                RetrofitManager.instance.setCreate(ProviderApi::class.java).getShopInfo().callBackRequest(
                    this, object : LoadingCallBack() {
                        override fun callBackSuccess(responseBeen: ResponseBeen) {
                            val parseObject =
                                JSON.parseObject(responseBeen.data, ShopInfoBean::class.java)
                            // Must be stored before step 2, which reads shop_id from ShopStorage.
                            ShopStorage.loadShopInfo(parseObject)
                            loadDataStep(1)
                        }

                        // Nothing is done on failure, so the activity stays on the splash layout
                        // and no later step runs.
                        override fun callBackFail(e: Throwable, msg: String) {
                        }
                    }
                )
            }
            1 -> {
                allArea()
            }

            //获取商家所有信息，用来判定是否可以进主界面
            2 -> {
                //显示开屏页
                Handler().postDelayed({
                    // The delay keeps the splash visible one more second; with a null shop_id
                    // neither request is sent and no screen is opened.
                    val shopId = ShopStorage.shopInfo.shop_id
                    if (null != shopId) {
                        // Both requests are sent together; only the result of getShopInfoByShopIdM
                        // opens the next screen, while the rebate reply only updates stored shop
                        // data.
                        shopIsRebate(this, shopId)
                        getShopInfoByShopIdM(this,shopId)
                    }

                }, 1000)
            }
        }
    }


    /**
     * 请求商家信息，根据付费状态进入主界面或登录页
     * */
    fun getShopInfoByShopIdM(context: Context,shopId: String) {
        var param = HashMap<String, String>()
        param["shopId"] = shopId
        RetrofitManager.instance.setCreate(ProviderApi::class.java).getShopInfoByShopId(map = param).callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val bean = JSON.parseObject(responseBeen.data, ShopServicePayBean::class.java)
                    // 付费状态为空、0 或 1 时回到登录页
                    if (bean.merchanPayState == null) {
                        startActivity<TelLoginActivity>()
                        finish()
                    } else {
                        if (bean.merchanPayState == 0 || bean.merchanPayState == 1) {
                            startActivity<TelLoginActivity>()
                            finish()
                        } else {
                            startActivity<MainActivity>()
                            finish()
                        }
                    }
                }

                // Only a toast is shown and no screen is opened, so the user stays on the splash
                // layout.
                override fun callBackFail(e: Throwable, msg: String) {
                    ToastUtil.Toast_ShortUtil(context, "系统异常！")
                }

                override fun showToastMsg(msg: String) {
                    ToastUtil.Toast_ShortUtil(context, "$msg！")
                }
            }
        )
    }

    /**
     * 商家的订单是否参与返现
     * @param shopId
     * */
    private fun shopIsRebate(context: Context, shopId: String?) {
        val parms: HashMap<String, String> = HashMap<String, String>()
        parms.put("shopId", shopId ?: "")
        RetrofitManager.instance.setCreate(ProviderApi::class.java).shopIsRebate(
            map = parms
        ).callBackRequest(
            this, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // Only a non-empty reply replaces the stored open_rebate_order value;
                    // otherwise the existing value in ShopStorage is left as it is.
                    if (responseBeen.data.isNotNullOrEmpty()) {
                        ShopStorage.updateShopValue("open_rebate_order", responseBeen.data ?: "2")
                    }
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    ToastUtil.Toast_ShortUtil(context, msg)
                }
            }
        )
    }

    override fun onStop() {
        super.onStop()
        disposable.clear()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both branches call loadUserInfo, so the app continues whether or not the permissions
        // were granted; getVersionStatus is not run on this path.
        if (requestCode == REQUEST_PERMISSION_CODE && hasAllPermissionsGranted(grantResults)) {
            loadUserInfo()
        } else {
            loadUserInfo()
        }
    }

    /**
     * 判断是否已获得全部权限
     * @return
     */
    private fun checkPermission(): Boolean {
        // Returns false at the first permission the package manager reports as denied for this
        // package, and true only when every entry is granted.
        for (permission in permissionArray) {
            if (PackageManager.PERMISSION_DENIED == packageManager.checkPermission(
                    permission,
                    packageName
                )
            ) {
                return false
            }
        }
        return true
    }


    /**
     * 判定是否缺少权限
     */
    private fun lacksPermissions(): Boolean {
        // Stops at the first missing permission; when all are granted it returns false and no
        // request dialog is shown.
        for (permission in permissionArray) {
            if (lacksPermission(permission)) {
                return true
            }
        }
        return false
    }

    // 判断是否缺少权限
    private fun lacksPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            permission
        ) == PackageManager.PERMISSION_DENIED
    }

    private fun requestPermissions(vararg permissions: String?) {
        // Asks for the whole array at once, including permissions already granted, whenever any
        // one is missing.
        if (lacksPermissions()) {
            ActivityCompat.requestPermissions(
                this,
                permissionArray,
                REQUEST_PERMISSION_CODE
            )
        }
    }

    /**
     * 检测所有的权限是否都已授权
     * @param grantResults
     * @return
     */
    private fun hasAllPermissionsGranted(grantResults: IntArray): Boolean {
        // An empty grantResults array, as Android delivers when the request is interrupted,
        // returns true because no element is denied.
        for (grantResult in grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }

    /*
		获取最新下载地址
	 */
    private fun getVersionStatus() {
        val param: HashMap<String, String> = HashMap<String, String>()
        param["termCode"] = "1"
        RetrofitManager.instance.setCreate(ProviderApi::class.java).getTermVersion(map = param).callBackRequest(
            this, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val parseObject =
                        JSON.parseObject(responseBeen.data, TermVersionBean::class.java)
                    // The update prompt is skipped only when the server insideVersion equals the
                    // stored versionCode string and the stored Hulue value is "1"; any other case
                    // resets Hulue to "2" and compares version numbers.
                    if (parseObject.insideVersion == paramDao.getValue("versionCode") && paramDao.getValue(
                            "Hulue"
                        ) == "1"
                    ) {
                        loadUserInfo()
                    } else {
                        paramDao.setValue("Hulue", "2")
                        // insideVersion is parsed as an integer, with null read as 0. Example:
                        // installed code 5 and server "7" gives 5 < 7, so the popup is offered;
                        // server null gives 5 < 0, false, so loading continues.
                        if (CommonUtil.getAppVersionCode(this@SplashActivity) < (parseObject.insideVersion?.toInt()
                                ?: 0)
                        ) {
                            if (parseObject.url.isNullOrEmpty()) {
                                // With no download URL the method returns here without calling
                                // loadUserInfo, so the splash screen routes no further.
                                return
                            }
                            DialogManagerUtils.instance.showVersionPopup(
                                this@SplashActivity, parseObject,
                                {
                                    // Hands the download URL to an app that handles ACTION_VIEW;
                                    // this lambda does not call loadUserInfo.
                                    val intent = Intent()
                                    intent.action = Intent.ACTION_VIEW
                                    val content_url = Uri.parse(parseObject.url)
                                    intent.data = content_url
                                    startActivity(intent)
                                }, {
                                    // Continues the normal start with the installed version.
                                    loadUserInfo()
                                })
                        } else {
                            loadUserInfo()
                        }
                    }
                }

                // A failed version request shows the message and does not call loadUserInfo, so no
                // screen is opened.
                override fun callBackFail(e: Throwable, msg: String) {
                    ToastUtil.Toast_ShortUtil(this@SplashActivity, msg)
                }
            }
        )
    }

    /**
     * 获取城市数据
     * */
    private fun allArea() {
        RetrofitManager.instance.setCreate(ProviderApi::class.java).getAllArea().callBackRequest(
            this, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val parseArray =
                        JSON.parseArray(responseBeen.data, AreaBean::class.java)
                    // The area list is handed to MyApp before step 2 starts.
                    MyApp.instance.areaAll(parseArray)
                    loadDataStep(2)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    ToastUtil.Toast_ShortUtil(this@SplashActivity, msg)
                }
            }
        )
    }

}
