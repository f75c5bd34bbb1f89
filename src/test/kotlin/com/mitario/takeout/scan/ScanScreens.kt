package com.mitario.takeout.scan

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.mitario.takeout.TestBackend
import com.mitario.takeout.TestBackend.idleUntil
import com.mitario.takeout.util.ShopStorage
import org.robolectric.Shadows.shadowOf

/** What the screens of these tests share: a logged-in shop, started screens, list rows, a camera frame. */
fun loggedIn() {
    TestBackend.login()
    ShopStorage.shopInfo.shop_id = TestBackend.SHOP_ID
}

/** The next screen [from] starts (waiting for it), checked to be [screen]. */
fun next(from: Activity, screen: String): Intent {
    var intent: Intent? = null
    idleUntil { intent = shadowOf(from).nextStartedActivity; intent != null }
    check(intent!!.component!!.className.endsWith(screen)) { "started ${intent!!.component} instead of $screen" }
    return intent!!
}

/** A camera frame showing a QR code of [text]. */
fun qrFrame(text: String): Bitmap {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
    val frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
    for (x in 0 until 200) for (y in 0 until 200) frame.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
    return frame
}

fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The shown row holding a text containing [text]. */
fun RecyclerView.row(text: String): View? {
    measure(0, 0); layout(0, 0, 1080, 4000)
    return (0 until childCount).map { getChildAt(it) }.firstOrNull { row -> row.texts().any { text in it } }
}

fun RecyclerView.shows(vararg text: String) = text.all { row(it) != null }
