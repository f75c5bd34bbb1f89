package com.mitario.takeout.marketing

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.mitario.takeout.BackendTest
import com.mitario.takeout.R
import com.mitario.takeout.TestBackend
import com.mitario.takeout.TestBackend.idleUntil
import com.mitario.takeout.been.json.ShopInfoBean
import com.mitario.takeout.ui.view.MyPickerView
import com.mitario.takeout.util.ShopStorage
import com.mitario.takeout.util.datepicker.PickerView
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Shared setup of the marketing tests: the seeded shop logged in and its info loaded, as after the start. */
abstract class MarketingTest : BackendTest() {
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun loginShop() {
        TestBackend.login()
        ShopStorage.loadShopInfo(JSON.parseObject(server.store.shop(TestBackend.SHOP_ID)!!.toJSONString(), ShopInfoBean::class.java))
    }

    inline fun <reified A : Activity> open(intent: Intent? = null): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get()

    /** The screen [a] started last, opened as the program opens it. */
    inline fun <reified A : Activity> openNext(a: Activity): A {
        val intent = shadowOf(a).nextStartedActivity
        assert(intent.component?.className == A::class.java.name) { "started ${intent.component?.className}" }
        return open(intent)
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** The marketing activities of [type] in the server's store (1 points ... 6 discounted products). */
    fun activities(type: Int): List<JSONObject> = server.store.rows("activities").filter { it.getIntValue("activityType") == type }

    /** A view of the popup window shown last (the app's confirm popups: R.id.btConfirm). */
    fun popupView(id: Int): View = shadowOf(app).latestPopupWindow!!.contentView.findViewById(id)

    /** Row [i] of a list, laid out as on a phone screen. */
    fun row(list: RecyclerView, i: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    fun rows(a: Activity) = a.findViewById<RecyclerView>(R.id.lv).adapter!!.itemCount

    fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Confirms the date picker shown last: at the time it opened with (now), or, [later], a year on
     * (its year wheel dragged by one row, as a finger would).
     */
    fun pickTime(later: Boolean = false) {
        val dialog = ShadowDialog.getLatestDialog()
        if (later) {
            val year = dialog.findViewById<PickerView>(R.id.dpv_year)
            val step = 0.6f * (if (year.height > 0) year.height / 5f else 1f)
            val t = SystemClock.uptimeMillis()
            year.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 100f, 0))
            year.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10f, 100f - step, 0))
            year.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10f, 100f - step, 0))
        }
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
    }

    /** Picks row [index] of the business sheet (外卖, 堂食, 通用) and confirms with [confirmId]. */
    fun chooseBusiness(index: Int, confirmId: Int = R.id.tv_confirm) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<MyPickerView>(R.id.pickersss).setPosition(index)
        dialog.findViewById<View>(confirmId).performClick()
    }

    /** Sets the start (now) and end (a year on) of an editor whose rows are [start] and [end]. */
    fun pickPeriod(a: Activity, start: Int, end: Int) {
        a.findViewById<View>(start).performClick()
        pickTime()
        a.findViewById<View>(end).performClick()
        pickTime(later = true)
    }

    /** Takeout goods of the shop in a category of their own, as the product screens keep them. */
    fun seedGoods() {
        server.store.table("goodsSorts").clear()
        server.store.table("goods").clear()
        server.store.table("goodsSorts").add(JSONObject(true).fluentPut("shopId", TestBackend.SHOP_ID).fluentPut("goods_sort_id", "MS1").fluentPut("sort_name", "活动套餐"))
        listOf("MG1" to "双人套餐", "MG2" to "单人套餐").forEach { (id, name) ->
            server.store.table("goods").add(JSONObject(true).fluentPut("shop_id", TestBackend.SHOP_ID).fluentPut("goods_id", id).fluentPut("goods_name", name)
                .fluentPut("goods_sort_id", "MS1").fluentPut("price", "40.00").fluentPut("goods_unit", "份").fluentPut("suport_business", "1").fluentPut("goods_path", ""))
        }
    }

    /** A marketing activity added to the store as the server keeps them. */
    fun addActivity(type: Int, vararg values: Pair<String, Any?>): JSONObject {
        val row = JSONObject(true).fluentPut("id", 600 + server.store.rows("activities").size).fluentPut("shopId", TestBackend.SHOP_ID)
            .fluentPut("activityType", type).fluentPut("createTime", now())
        values.forEach { row[it.first] = it.second }
        server.store.table("activities").add(row)
        return row
    }

    fun now() = System.currentTimeMillis() / 1000

    /** Waits out the screens' guard against double taps. */
    fun pause() = Thread.sleep(1200)

    fun waitFor(condition: () -> Boolean) = idleUntil(8_000, condition)
}
