/*
 * Drives the dine-in table and meal settings screens under Robolectric against the in-process test
 * backend. Each test checks both what the user sees (toasts, row counts, visibility) and what the
 * backend store ends up holding. Every test logs in through the @Before hook. It then either
 * builds MealSettingActivity through mealSetting(), which waits until tables A1 to A3 are listed,
 * or uses the lazily built MealManagerActivity in screen. Popup actions go through popupClick,
 * which first waits for the popup to show. keyboardHides fakes the soft keyboard closing by
 * reflection, and that is what makes the seat-fee screen check and save its value.
 */
package com.mitario.takeout.dinein

import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.mitario.takeout.BackendTest
import com.mitario.takeout.R
import com.mitario.takeout.TestBackend
import com.mitario.takeout.TestBackend.idleUntil
import com.mitario.takeout.orders.clickInRow
import com.mitario.takeout.orders.lastToast
import com.mitario.takeout.orders.loggedIn
import com.mitario.takeout.orders.shows
import com.mitario.takeout.ui.activity.merchant.MealSettingActivity
import com.mitario.takeout.ui.activity.scan.ScanActivity
import com.mitario.takeout.ui.activity.setting.MealManagerActivity
import com.mitario.takeout.ui.view.SoftKeyBoardListener
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** MealSettingActivity and MealManagerActivity: the screens that wait for MainActivity (MealManagerActivity starts it). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class MealScreensTest : BackendTest() {
    /**
     * Lazy, so the activity is only created on first use, after login() has run; JUnit makes a new
     * test instance per test method, so each test gets its own screen.
     */
    private val screen by lazy { Robolectric.buildActivity(MealManagerActivity::class.java).setup().get() }

    @Before
    fun login() = loggedIn()

    /**
     * Returns null when no row has that tableNumber, so tests can use it to check both creation
     * and deletion.
     */
    private fun table(number: String) = server.store.rows("tables").firstOrNull { it.getString("tableNumber") == number }

    private fun popupClick(id: Int) {
        // The popup appears asynchronously. Clicking before it reports showing would reach a stale
        // or null window.
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(id).performClick()
    }

    /**
     * Builds a fresh MealSettingActivity and returns it with its list, only once the seeded A1, A2
     * and A3 rows are rendered, so callers can click rows at once.
     */
    private fun mealSetting(): Pair<MealSettingActivity, RecyclerView> {
        val screen = Robolectric.buildActivity(MealSettingActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.lv)
        idleUntil { list.shows("A1", "A2", "A3") }
        return screen to list
    }

    @Test
    fun aTableIsAddedUnderTheNextNumber() {
        val (_, list) = mealSetting()
        // Adding from row A3 stores a table numbered "1", not "A4", and the list goes from 3 to 4
        // rows.
        clickInRow(list, "A3", R.id.ll_pop_add)
        idleUntil { table("1") != null && list.adapter!!.itemCount == 4 }
        assertEquals("添加成功", lastToast())
    }

    @Test
    fun aTableGetsAMadeQrCodeOrAScannedSticker() {
        val (screen, list) = mealSetting()
        clickInRow(list, "A3", R.id.ll_qr_operation)
        // Auto-create generates a code on the server, so A3's qrCode goes from null to a value.
        popupClick(R.id.ll_pop_auto_create_qr)
        idleUntil { table("A3")!!.getString("qrCode") != null }

        clickInRow(list, "A1", R.id.ll_qr_operation_rebind)
        popupClick(R.id.ll_pop_scan_bind)
        // The screen asks for a scan with startActivityForResult. Robolectric only records the
        // intent, so the test checks its target and answers it by hand.
        val scan = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ScanActivity::class.java.name, scan.intent.component!!.className)
        // Result code 10015 carries the scanned text in scan_data. The stored qrCode becomes just
        // STICKER9, the value of the code parameter, not the whole text.
        shadowOf(screen).receiveResult(scan.intent, 10015, Intent().putExtra("scan_data", "https://qr.example/t?code=STICKER9"))
        idleUntil { table("A1")!!.getString("qrCode") == "STICKER9" }

        clickInRow(list, "A2", R.id.ll_qr_operation_rebind)
        popupClick(R.id.ll_pop_scan_bind)
        // A2 is given the same code inside a shorter text. It is refused because A1 already holds
        // STICKER9.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, 10015, Intent().putExtra("scan_data", "t?code=STICKER9"))
        idleUntil { lastToast() == "该二维码已绑定其他台位" }
    }

    private fun shop() = server.store.shop("10001")!!

    /** The soft keyboard closing, as the screen's SoftKeyBoardListener sees it: the window grows by 300px. */
    private fun keyboardHides() {
        val observer = screen.window.decorView.viewTreeObserver
        // ViewTreeObserver keeps its global-layout listeners in the private field
        // mOnGlobalLayoutListeners, a wrapper whose private mData list holds them.
        val listeners = ViewTreeObserver::class.java.getDeclaredField("mOnGlobalLayoutListeners").apply { isAccessible = true }.get(observer)
        val array = listeners.javaClass.getDeclaredField("mData").apply { isAccessible = true }.get(listeners) as ArrayList<*>
        // Finds the one listener that has a SoftKeyBoardListener field; single() fails the test if
        // there is none or more than one.
        val owner = array.mapNotNull { l -> l.javaClass.declaredFields.firstOrNull { it.type == SoftKeyBoardListener::class.java }?.let { it.isAccessible = true; it.get(l) as SoftKeyBoardListener } }.single()
        // Sets the recorded height 300px below the current visible frame, so the next layout pass
        // reads as the window growing by 300px.
        owner.rootViewVisibleHeight = screen.window.decorView.let { v -> android.graphics.Rect().also { v.getWindowVisibleDisplayFrame(it) }.height() } - 300
        observer.dispatchOnGlobalLayout()
    }

    @Test
    fun thePaymentModeIsSwitched() {
        val modes = screen.findViewById<RecyclerView>(R.id.rv_pay_type)
        idleUntil { modes.shows("在线支付", "线下支付", "在线+线下") }
        clickInRow(modes, "线下支付", R.id.pay_back_sk)
        idleUntil { lastToast() == "切换成功" }   // the server stores the mode before the app has its answer
        // The second mode, 线下支付, is stored on the shop as offline_pay "2".
        assertEquals("2", shop().getString("offline_pay"))
    }

    @Test
    fun theSeatFeeIsSwitchedOnAndKeptAtMost100() {
        val toggle = screen.findViewById<View>(R.id.cb_sit_controller)
        TestBackend.settle() // the shop's info sets the state the toggle switches from
        // A null meals_number_status is the "off" state the toggle starts from.
        idleUntil { toggle.isEnabled && shop().getString("meals_number_status") == null }
        toggle.performClick()
        idleUntil { shop().getString("meals_number_status") == "1" && screen.findViewById<View>(R.id.ll_sit_fee).visibility == View.VISIBLE }
        // 120 is over the cap. When the keyboard closes, the screen shows the limit toast and
        // saves 100 instead.
        screen.findViewById<EditText>(R.id.et_meal_fee).setText("120")
        keyboardHides()
        assertEquals("餐位费不能超过100元", lastToast())
        idleUntil { shop().getString("meal_fee") == "100" }
    }

    @Test
    fun aNamedTableIsAddedAndADuplicateRefused() {
        screen.findViewById<View>(R.id.ll_table_add).performClick()
        // The add-table popup is read straight away, with no wait; the test depends on it being
        // shown synchronously on click.
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        pop.findViewById<EditText>(R.id.et_seat_num).setText("B1")
        pop.findViewById<View>(R.id.tvConfirm).performClick()
        idleUntil { lastToast() == "添加成功" && server.store.rows("tables").any { it.getString("tableNumber") == "B1" } }
        screen.findViewById<View>(R.id.ll_table_add).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.apply {
            findViewById<EditText>(R.id.et_seat_num).setText("A1")
            findViewById<View>(R.id.tvConfirm).performClick()
        }
        // A1 is already seeded, so the second add is refused with a toast that names the number.
        idleUntil { lastToast() == "台号A1已存在" }
    }
}
