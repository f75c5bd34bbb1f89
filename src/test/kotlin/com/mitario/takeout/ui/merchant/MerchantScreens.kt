package com.mitario.takeout.ui.merchant

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.mitario.takeout.R
import com.mitario.takeout.TestBackend
import com.mitario.takeout.been.json.ShopInfoBean
import com.mitario.takeout.util.ShopStorage
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Logged in as the seeded shop, its info loaded as the start does after a login. */
fun loginShop() {
    TestBackend.login()
    ShopStorage.loadShopInfo(JSON.parseObject(TestBackend.server.store.shop(TestBackend.SHOP_ID)!!.toJSONString(), ShopInfoBean::class.java))
}

fun order(id: String): JSONObject = TestBackend.server.store.find("merchantOrders", "order_id", id)!!

fun comment(id: String): JSONObject = TestBackend.server.store.find("merchantComments", "id", id)!!

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun Activity.text(id: Int): String = window.decorView.text(id)

/** Waits for the view [id] of [root] to show [expected] (the answer arrives on the main looper). */
fun awaitText(root: View, id: Int, expected: String) {
    runCatching { TestBackend.idleUntil { root.text(id) == expected } }
    assertEquals(expected, root.text(id))
}

fun Activity.awaitText(id: Int, expected: String) = awaitText(window.decorView, id, expected)

/** Clicks [id] and starts the screen it asks for, with its extras. */
fun Activity.follow(id: Int): Activity {
    findViewById<View>(id).performClick()
    return started()
}

/** Starts the screen this one asked for last, with its extras. */
fun Activity.started(): Activity {
    val intent = shadowOf(this).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
}

/** The laid-out row [position] of the screen's list (R.id.lv). */
fun Activity.row(position: Int): View {
    val list = findViewById<RecyclerView>(R.id.lv)
    TestBackend.idleUntil { list.findViewHolderForAdapterPosition(position) != null }
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}
