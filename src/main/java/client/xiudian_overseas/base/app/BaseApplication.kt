/*
 * Application subclass that, when the process starts, stores itself as the shared instance, opens
 * the parameter DAO, initialises the double-click timestamp and registers the app with the WeChat
 * Open SDK. Callers reach the WeChat API object through getApi() or the api property, and it is
 * null until onCreate has run.
 */
package client.xiudian_overseas.base.app

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.appcompat.app.AlertDialog

import client.xiudian_overseas.base.common.ConstantUtil
import client.xiudian_overseas.base.db.ParamDao
import client.xiudian_overseas.base.db.ParamDaoInit
import client.xiudian_overseas.base.util.NoDoubleClickUtils

import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

open class BaseApplication : Application() {
    var api: IWXAPI? = null
        /**
         * The JvmName keeps the generated getter from clashing on the JVM with the explicit
         * getApi() function below.
         */
        @JvmName("apiProperty") get

    fun getApi(): IWXAPI? = api
    /**
     * Volatile, so a write made on one thread is seen by reads on every other thread.
     */
    @Volatile
    var isAgainLoginDialog = false
    var loadingDialog: AlertDialog? = null
    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var paramsDB: ParamDao
    override fun onCreate() {
        super.onCreate()
        sInstance = this
        paramsDB = ParamDaoInit().initParamDao(this)
        NoDoubleClickUtils.initLastClickTime()
        registerToWX()
    }

    private fun registerToWX() { //注册微信
        api = WXAPIFactory.createWXAPI(this, ConstantUtil.APP_ID, true)
        api?.registerApp(ConstantUtil.APP_ID)
        // Each refresh broadcast registers the app again with the same app id.
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { // 将该app注册到微信
                api?.registerApp(ConstantUtil.APP_ID)
            }
        }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
    }

    companion object {
        /**
         * Until onCreate replaces it, this holds a separately constructed object whose paramsDB is
         * not initialised.
         */
        private var sInstance: BaseApplication = BaseApplication()
        val instance: BaseApplication
            @JvmName("instanceProperty") get() = sInstance

        fun getInstance(): BaseApplication = sInstance
    }
}
