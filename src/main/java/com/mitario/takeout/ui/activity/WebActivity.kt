/*
 * Hosts a web page in a WebView and exposes native services to its script through a bridge object
 * registered as "FlowerBridge", whose calls arrive in callAPI as JSON naming a method and its
 * params. Some bridge methods start other screens (scanner, camera, gallery) and their results
 * come back through onActivityResult. From there the code either passes scan text to page script,
 * or compresses, encodes and uploads a photo and then hands the returned URL to page script.
 * Remaining methods manage WebView settings and lifecycle, back-key history, a
 * screenshot-to-gallery save, and runtime permission checks for camera and storage.
 */
package com.mitario.takeout.ui.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import client.xiudian_overseas.base.app.ActivityManager
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.been.StreamHttpBean
import client.xiudian_overseas.base.ext.resStr
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.UrlUtil
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.util.ActivityDateManager
import client.xiudian_overseas.base.util.ToastUtil
import client.xiudian_overseas.base.widget.NavigationBarView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.xd.liemoneylife.view.IWebClient
import com.torsavan.provider.been.http.DownLoadQRZipHttpBean
import com.torsavan.provider.been.json.LatAndLngBeen
import com.torsavan.provider.jsbridg.IJSBridge
import com.torsavan.provider.jsbridg.WebAppInterface
import com.torsavan.provider.net.ProviderApi
import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.util.DownloadSaveImg
import com.torsavan.provider.util.ImageUtil
import com.torsavan.provider.util.ScreenShotUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.TableCodeBean
import com.mitario.takeout.ui.activity.scan.ScanActivity
import com.mitario.takeout.ui.activity.setting.PushSettingActivity
import com.mitario.takeout.ui.dialog.ChoicePhotoDialog
import com.mitario.takeout.ui.view.AppWebViewClient
import com.mitario.takeout.util.datepicker.GlideEngine

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.UUID

import me.iwf.photopicker.utils.ImageCaptureManager

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import org.json.JSONException
import org.json.JSONObject

/**
 * The Activity doubles as the IJSBridge implementation, so the WebAppInterface built in initWeb
 * routes page calls back into this instance.
 */
class WebActivity : BaseActivity(), IJSBridge {

    /**
     * Set by a successful upload in uoLoadImage and read right after by loadImage; null until the
     * first upload succeeds.
     */
    private var curImageUrl: String? = null
    private var title: String? = null
    private var topTips: String? = null
    private lateinit var progressBar: ProgressBar
    private lateinit var webView: WebView
    /**
     * Created lazily on first camera use and reused, so the photo path it records survives until
     * the camera result arrives.
     */
    private var captureManager: ImageCaptureManager? = null
    private var url: String = ""

    /**
     * Both are assigned only by saveImageToGallery; currentFile must not be read before that runs,
     * since lateinit would throw.
     */
    private var absolutePath: String? = null
    private lateinit var currentFile: File

    override fun initIntentData(intent: Intent) {
    }

    override fun initLayoutView(): Int {
        return R.layout.app_activity_web
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    /**
     * Reads intent extras before building the WebView, because initWeb loads url at its end and
     * needs it set by then.
     */
    override fun initView() {
        ActivityManager.getInstance().addChildActivity(this)
        val intent = intent

        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url").toString() + ""
        }
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title")
            // top_tips is only looked at when a title extra exists, so a tip without a title is
            // never shown.
            if (intent.hasExtra("top_tips")) {
                topTips = intent.getStringExtra("top_tips")
            }
        }
        // The navigation bar and tip view stay in their layout default state unless a title was
        // passed.
        if (title != null) {
            val navigationBarView: NavigationBarView = findViewById(R.id.nb_web_title)
            navigationBarView.visibility = View.VISIBLE
            navigationBarView.modifyTitle(title ?: "")
            if (!TextUtils.isEmpty(topTips)) {
                val textView: TextView = findViewById(R.id.top_tips)
                textView.visibility = View.VISIBLE
                textView.text = topTips
            }
        }
        webView = findViewById(R.id.web)
        progressBar = findViewById(R.id.progressBar)
        webView.requestFocus(View.FOCUS_DOWN)
        val settings = webView.settings
        webViewSetting(settings)
        initWeb()
    }

    /**
     * 初始化WebView
     */
    private fun initWeb() {
        // Both the client and the Chrome client must be attached before loadUrl, or the first page
        // load would run without them.
        webView.webViewClient = AppWebViewClient(this,object :IWebClient{
            override fun login(isLogin: Boolean) {

            }

            override fun interceptUrl() {

            }

            // Either outcome shows a toast and then closes the screen, so a single auth attempt
            // ends this page.
            override fun authResult(result: Boolean) {
                if (result) {
                    val toast = Toast.makeText(this@WebActivity, "验证成功", Toast.LENGTH_SHORT)
                    toast.show()

                } else {
                    val toast = Toast.makeText(this@WebActivity, "验证失败", Toast.LENGTH_SHORT)
                    toast.show()
                }
                finish()
            }
        })

        // Page script reaches this Activity as window.FlowerBridge; WebAppInterface receives both
        // the context and the bridge as this.
        webView.addJavascriptInterface(WebAppInterface(this, this), "FlowerBridge")
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // At 100 the bar hides; any lower value, e.g. 40, shows it and sets its progress
                // to 40.
                if (newProgress == 100) {
                    progressBar.visibility = View.GONE
                } else {
                    progressBar.visibility = View.VISIBLE
                    progressBar.progress = newProgress
                }
                super.onProgressChanged(view, newProgress)
            }

            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                // Alerts become a long toast instead of a blocking dialog; confirming at once lets
                // the page script continue, and returning true tells the WebView the alert was
                // handled.
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show()
                result?.confirm()
                return true
            }

            override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissions.Callback?
            ) {
                // Each choice reports once with retain set to false, so the grant is not
                // remembered and the page is asked again next time; cancelling counts as a denial.
                AlertDialog.Builder(this@WebActivity)
                    .setMessage("$origin 请求获取您的位置信息")
                    .setPositiveButton("允许") { _, _ -> callback?.invoke(origin, true, false) }
                    .setNegativeButton("拒绝") { _, _ -> callback?.invoke(origin, false, false) }
                    .setOnCancelListener { callback?.invoke(origin, false, false) }
                    .show()
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        }
        webView.loadUrl(url)
    }

    override fun retryAuth() {
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onDestroy() {
        // Blanking the page and clearing history before detaching and destroying stops page work;
        // the view must leave its parent before destroy.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webView.clearHistory()
        (webView.parent as ViewGroup).removeView(webView)
        webView.destroy()
        super.onDestroy()
    }


    /**
     * 点击返回上一页面而不是退出浏览器
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back walks the page history only when there is history and the WebView is visible;
        // otherwise the default handling, normally closing the Activity, runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            if (webView.visibility == View.VISIBLE) {
                val settings = webView.settings
                // Each back step switches the cache mode to no-cache, so the previous page is
                // reloaded from the network and later loads keep that mode too.
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
                webGoBack()
                return true
            }
        }

        return super.onKeyDown(keyCode, event)

    }

    private fun webGoBack() {
        webView.goBack()
    }

    override fun goHome() {
        finish()
    }

    /**
     * Returns the same fixed coordinate pair as JSON on every call, whatever the device location
     * is.
     */
    override fun getCurrentLatAndLng(): String {
        var cc = LatAndLngBeen("30.67085", "104.095725")
        return com.alibaba.fastjson.JSON.toJSONString(cc)
    }


    /**
     * Expects a JSON object with a string "method" and, for most cases, a string "params"; a
     * missing key throws JSONException to the caller, and unknown methods do nothing.
     */
    @Throws(JSONException::class)
    override fun callAPI(json: String) {
        val mothod = JSONObject(json).getString("method")
        when (mothod) {
            "switchTabbar" -> {
                val params = JSONObject(json).getString("params")
            }
            "getImage" -> {
                showSelectPictrueDialog()
            }
            "callPhone" -> {
                val params = JSONObject(json).getString("params")
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$params"))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            "openNewWindow" -> {
                val params = JSONObject(json).getString("params")
                // the token goes only to the shop's own pages, not to any page the web page names
                val host = Uri.parse(params).host.orEmpty()
                val ownPage = host == "shop.example" || host.endsWith(".shop.example")
                // In both cases "&charset=utf-8" is appended, which assumes params already carries
                // a query string.
                ARouter.getInstance().build("/home/WebActivity")
                    .withString("url", if (ownPage) UrlUtil.getUrlByToken(params+"&charset=utf-8") else params+"&charset=utf-8")
                    .withString("title", "授权第三方").navigation()
            }
            "scan" -> {
                gotoScan()
            }
            "downloadImage" -> {
                val params = JSONObject(json).getString("params")
                val urls = ArrayList<String>()
                urls.add(params)
                DownloadSaveImg.donwloadImg(this, urls)
            }
            "close" -> {
                finish()
            }
            "logout" -> {
                ActivityDateManager.cleanUserDate()
                ARouter.getInstance().build("/home/loginActivity").navigation()
            }
            "navigateToSubscribePage" -> {
                startActivity<PushSettingActivity>()

            }
            "tableCodeDownload" -> {
                // params must be a JSON object that fastjson maps to TableCodeBean; its id and
                // numbers form the download request body.
                val tableBean: TableCodeBean = JSON.parseObject(JSONObject(json).getString("params"),
                    TableCodeBean::class.java
                )
                RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
                    .downloadQRzip(body = DownLoadQRZipHttpBean(tableBean.id, tableBean.numbers))
                    .callBackRequest(this,object :
                    LoadingCallBack() {
                    override fun callBackSuccess(responseBeen: ResponseBeen) {
                        // The response data is taken as a JSON array of image URLs; empty data
                        // skips the download, and the items are copied into a new list passed to
                        // the image downloader.
                        if(!(responseBeen.data).isNullOrEmpty()){
                            val list: MutableList<String>? = JSON.parseArray(
                                responseBeen.data,
                                String::class.java
                            )
                            var list2 = ArrayList<String>()
                            if (list != null) {
                                for (value in list) {
                                    list2.add(value)
                                }
                            }
                            DownloadSaveImg.donwloadImg(this@WebActivity, list2)
                        }
                    }

                    override fun callBackFail(e: Throwable, msg: String) {
                        ToastUtil.Toast_ShortUtil(this@WebActivity, msg)
                    }
                })
            }
        }
    }

    /**
     * webview配置
     *
     * @param settings
     */
    protected fun webViewSetting(settings: WebSettings) {
        // JavaScript must stay enabled for the FlowerBridge interface and the evaluateJavascript
        // callbacks to work.
        settings.javaScriptEnabled = true
        settings.builtInZoomControls = false
        settings.setSupportZoom(true)
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.loadsImagesAutomatically = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        settings.setSupportMultipleWindows(true)
        settings.domStorageEnabled = true
        settings.blockNetworkImage = false
        settings.allowFileAccess = true
        settings.defaultZoom = WebSettings.ZoomDensity.FAR
        settings.setAppCacheEnabled(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
        // Appends "songshu" straight onto the existing agent with no separator, so pages can check
        // the agent string for that suffix.
        settings.userAgentString = settings.userAgentString + "songshu"
        settings.databaseEnabled = true
        settings.setGeolocationEnabled(true)
        // Geolocation permission data is stored in an app-private "database" directory.
        val dir = applicationContext.getDir("database", Context.MODE_PRIVATE).path
        settings.setGeolocationDatabasePath(dir)
        settings.domStorageEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP resources; the branch only runs
            // on Lollipop and later, where the setting exists.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

    /**
     * 截屏
     * 截图完生成图片
     */
    private fun captureScreenshot() {
        // checkPermission returns true only when every entry of permissionArray is granted; the
        // screenshot is taken and saved only in that case.
        checkPermission().apply {
            if (this) {
                val shot = ScreenShotUtils.captureScreenShot(this@WebActivity)

                saveImageToGallery(this@WebActivity, shot)
            }
            requestPermissions()
        }

    }

    /**
     * 截图完生成图片
     * 保存到相册
     */
    fun saveImageToGallery(context: Context, bmp: Bitmap) {
        // // 首先保存图片
        var appDir: File = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            ).absoluteFile, resStr(R.string.app_name)
        )
        //新建目录
        if (!appDir.exists())
            appDir.mkdirs()

        // The name comes from the current time in milliseconds, so a save at time 1234 becomes
        // "1234.jpg" inside a Pictures subfolder named after the app.
        var fileName: String = ""
        if (!TextUtils.isEmpty(""))
            fileName = "${""}.jpg"
        else
            fileName = "${System.currentTimeMillis()}.jpg"

        currentFile = File(appDir, fileName)

        var fos: FileOutputStream? = null

        try {
            fos = FileOutputStream(currentFile)
            // JPEG at quality 90; on open or write failure the method returns early and skips both
            // the media scan and the dialog.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos)
            fos!!.flush()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return
        } catch (e: IOException) {
            e.printStackTrace()
            return
        } finally {
            try {
                if (fos != null) {
                    fos!!.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // Only a fully written file gets its path recorded and announced to the media scanner, so
        // it shows up in the gallery.
        absolutePath = currentFile.absolutePath
        val path = currentFile.path
        val uri = Uri.fromFile(File(path))
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))

        showDialog()
    }

    /**
     *
     *  弹框
     */
    private fun showDialog() {
        DialogManagerUtils.getInstance().showSuccessOneResultPop(this, "复制成功", {

        })
    }

    private val permissionArray = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )


    //相机权限
    private val REQUEST_PERMISSION_CODE = 168
    /**
     * Checks each permission in order through the package manager, where -1 means denied; the
     * first missing one triggers a request and an immediate false.
     */
    fun checkPermission(): Boolean {
        val packageManager = packageManager
        val packName = packageName
        permissionArray.forEach { permission ->
            val lacksPermission = -1 == packageManager.checkPermission(permission, packName)
            if (lacksPermission) {
                Log.w("TAG", "required permission not granted . permission =  $permission")
                requestPermissions(permission)
                return false
            }

        }
        return true
    }

    /**
     * Whatever names are passed in, the request always covers the whole permissionArray and is
     * sent only if at least one is still denied.
     */
    private fun requestPermissions(vararg permissions: String) {
        if (lacksPermissions()) {
            ActivityCompat.requestPermissions(
                this,
                permissionArray,
                REQUEST_PERMISSION_CODE
            )
        }
    }

    /**
     * True as soon as any entry of permissionArray is denied, false only when all are granted.
     */
    fun lacksPermissions(): Boolean {
        permissionArray.forEach {
            if (lacksPermission(it)) {
                return true
            }
        }
        return false
    }

    private fun lacksPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            permission
        ) == PackageManager.PERMISSION_DENIED
    }

    private fun gotoScan() {
        // Bridge calls from page script arrive off the main thread, so the start is posted to the
        // WebView handler; 10015 is the code onActivityResult waits for.
        webView.handler.post {
            startActivityForResult<ScanActivity>(10015)
        }
    }

    /**
     * These codes tell a gallery pick apart from a camera capture in onActivityResult.
     */
    private val REQUEST_FILE_CHOOSER_CODE = 101
    private val REQUEST_FILE_CAMERA_CODE = 102//相机
    /**
     * 选择照片
     */
    private fun showSelectPictrueDialog() {
        val pictrueDialog = ChoicePhotoDialog(this)
        pictrueDialog.cameraOnClick {
            openCamera(REQUEST_FILE_CAMERA_CODE)
        }
        pictrueDialog.photoOnClick {
            // Single-image gallery selection; the result comes back under
            // REQUEST_FILE_CHOOSER_CODE.
            PictureSelector.create(this@WebActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(PictureConfig.SINGLE)
                    .forResult(REQUEST_FILE_CHOOSER_CODE)
        }
        pictrueDialog.show()
    }

    /**
     * 调起相机
     */
    private fun openCamera(code: Int) {
        // dispatchTakePictureIntent can throw IOException while creating the target file; that is
        // reported as a storage-space toast and no camera starts.
        try {
            if (captureManager == null)
                captureManager = ImageCaptureManager(this)
            startActivityForResult(captureManager?.dispatchTakePictureIntent(), code)
        } catch (e: IOException) {
            e.printStackTrace()
            ToastUtil.Toast_ShortUtil(this, "无法创建图片文件，请检查存储空间")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            10015 -> {
                // Runs on the WebView thread; a missing or empty scan_data extra means nothing is
                // sent to the page.
                webView.handler.post {
                    var scanStr: String? = data?.getStringExtra("scan_data")
                    if (!scanStr.isNullOrEmpty()) {
                        // 扫码内容作为转义后的 JS 字符串传入
                        webView.evaluateJavascript("scanQrCodeCallback(" + JSONObject.quote(scanStr) + ")") {
                            Log.e("scan to ", "")
                        }
                    }
                }
            }
            REQUEST_FILE_CAMERA_CODE -> {
                if (captureManager == null)
                    captureManager = ImageCaptureManager(this)
                // Only a successful capture with a recorded path is added to the gallery and
                // uploaded.
                if (resultCode == Activity.RESULT_OK && captureManager?.currentPhotoPath != null) {
                    captureManager?.galleryAddPic()
                    var photoUrl: String? = captureManager?.currentPhotoPath
                    if(!photoUrl.isNullOrEmpty())
                        uoLoadImage(photoUrl?:"")
                }
            }
            REQUEST_FILE_CHOOSER_CODE -> {
                // Only the first selected item is used; the selection mode is single, so at most
                // one is expected.
                var mSelectList = PictureSelector.obtainMultipleResult(data)
                if (mSelectList.size > 0) {
                    var imageUrl: String = mSelectList.get(0).realPath

                    uoLoadImage(imageUrl)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Compresses the image, saves it under a random UUID file name, Base64-encodes that file and
     * uploads it; the success callback's data becomes curImageUrl and is pushed to the page.
     */
    private fun uoLoadImage(imageUrl: String) {
        val bitmap =ImageUtil.compress(this,imageUrl)
        val saveFile =ImageUtil.saveMyBitmap(UUID.randomUUID().toString()+".jpg", bitmap, this)
        val currentBase64 =ImageUtil.imageToBase64(File(saveFile).path)

        val api = RetrofitManager.getInstance().setCreate(ProviderApi::class.java)
        api.upLoadImage(StreamHttpBean(currentBase64)).callBackRequest(this,object : LoadingCallBack(){
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                curImageUrl = responseBeen.data
                loadImage()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                ToastUtil.Toast_ShortUtil(this@WebActivity, msg)
            }

        }, true)
    }

    fun loadImage(){
        // Calls the page function loadImage with the URL inside double quotes; the success toast
        // appears when the script returns, whatever value it yields.
        webView.evaluateJavascript("loadImage(\"$curImageUrl\")",object : ValueCallback<String>{
            override fun onReceiveValue(value: String?) {
                ToastUtil.Toast_ShortUtil(this@WebActivity, "上传成功")
            }
        })
    }

    private fun reStartIntent(){
    }
}
