package com.mitario.takeout.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.mitario.takeout.BackendTest
import com.mitario.takeout.TestBackend
import com.mitario.takeout.been.json.ShopInfoBean
import com.mitario.takeout.util.ShopStorage
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Shared setup of the profile tests: the seeded shop logged in and its info loaded, as after the start. */
abstract class ProfileTest : BackendTest() {
    val shop: JSONObject get() = server.store.shop(TestBackend.SHOP_ID)!!

    fun settings(): JSONObject = server.store.find("shopSettings", "shopId", TestBackend.SHOP_ID)!!

    @Before
    fun loginShop() {
        TestBackend.login()
        ShopStorage.loadShopInfo(JSON.parseObject(shop.toJSONString(), ShopInfoBean::class.java))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    inline fun <reified A : Activity> open(intent: Intent? = null): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get()

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** The view [id] of the popup window shown last (confirm / cancel of the app's popups). */
    fun popupView(id: Int): View =
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!.contentView.findViewById(id)

    /** A real picture on disk, as the gallery would hand it back. */
    fun photo(name: String): String {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "$name.jpg")
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.path
    }

    /** The gallery's (PictureSelector's) answer with the given pictures. */
    fun galleryResult(vararg paths: String): Intent =
        Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, ArrayList(paths.map { LocalMedia().apply { realPath = it; path = it } }))

    /** The device's last fix, which the map screens' location client hands on. */
    fun fixAt(lat: Double, lng: Double) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager::class.java)
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() })
    }

    /** Hands [data] back to [a] for the activity it started for a result last, as that activity's finish does. */
    fun answer(a: Activity, resultCode: Int, data: Intent?) {
        val started = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(started.intent, resultCode, data)
    }

    fun uploads(): Int = server.store.rows("uploads").size
}

/** Drags the wheel by [items] rows (positive: towards later items), as a finger would. */
fun com.zyyoona7.wheel.WheelView<*>.dragBy(items: Int) {
    val rowPx = 40 * resources.displayMetrics.density
    val down = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10f, 500f, 0)
    val up = android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 10f, 500f - items * rowPx, 0)
    dispatchTouchEvent(down)
    dispatchTouchEvent(up)
}
