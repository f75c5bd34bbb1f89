/*
 * Covers the scanner's result, saving table QR images with a chosen template, and deleting
 * selected tables, each run after login against the seeded tables. Tests read the backend store
 * directly through table() to check deletions.
 */
package com.mitario.takeout.dinein

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import client.xiudian_overseas.base.ext.paramDao
import com.mitario.takeout.BackendTest
import com.mitario.takeout.R
import com.mitario.takeout.TestBackend.idleUntil
import com.mitario.takeout.orders.clickInRow
import com.mitario.takeout.orders.confirmPopup
import com.mitario.takeout.orders.lastToast
import com.mitario.takeout.orders.loggedIn
import com.mitario.takeout.orders.shows
import com.mitario.takeout.scan.qrFrame
import com.mitario.takeout.ui.activity.merchant.DownLoadMealQRActivity
import com.mitario.takeout.ui.activity.scan.ScanActivity
import com.mitario.takeout.ui.activity.setting.ChoiceQRModelActivity
import com.mitario.takeout.ui.activity.setting.InShopSitSettingActivity
import com.uuzuche.lib_zxing.activity.CaptureFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The QR scanner, table QR images downloaded, tables deleted (MealScreensTest: the screens that wait for MainActivity). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class TablesTest : BackendTest() {
    @Before
    fun login() = loggedIn()

    private fun table(number: String) = server.store.rows("tables").firstOrNull { it.getString("tableNumber") == number }

    @Test
    fun theScannerHandsBackTheDecodedText() { // route /home/scanActivity
        val scanner = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
        (scanner.supportFragmentManager.findFragmentById(R.id.fl_my_container) as CaptureFragment).handleDecode(qrFrame("https://qr.example/t?code=STICKER9"))
        // 10015 is the same result code MealScreensTest feeds back to the table screen.
        assertEquals(10015, shadowOf(scanner).resultCode)
        assertEquals("https://qr.example/t?code=STICKER9", shadowOf(scanner).resultIntent.getStringExtra("scan_data"))
        assertEquals(true, scanner.isFinishing)
    }

    @Test
    fun qrImagesOfTheChosenTablesAreSavedWithATemplate() {
        val screen = Robolectric.buildActivity(InShopSitSettingActivity::class.java).setup().get()
        val grid = screen.findViewById<RecyclerView>(R.id.rv_grid_seat)
        idleUntil { grid.shows("A1", "A2") }
        assertEquals(2, grid.adapter!!.itemCount) // A3 has no QR code yet
        screen.findViewById<View>(R.id.ll_download).performClick()
        // Downloading without a template is refused first.
        assertEquals("请选择模版", lastToast())

        screen.findViewById<View>(R.id.tv_choice_model).performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult
        val chooser = Robolectric.buildActivity(ChoiceQRModelActivity::class.java, pick.intent).setup().get()
        clickInRow(chooser.findViewById(R.id.lv), "", R.id.tv_choice_temple)
        // The template choice is kept in paramDao under "template".
        assertEquals("1", paramDao.getValue("template"))
        // The result is delivered as cancelled with no data. The next download still gets past the
        // template check, so the screen uses the choice stored in paramDao.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_CANCELED, null)

        screen.findViewById<View>(R.id.ll_download).performClick()
        // With a template set, the next refusal is for having no table selected.
        assertEquals("请选择目标台号", lastToast())
        // Selects the first grid table, A1, so one image is saved.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        screen.findViewById<View>(R.id.ll_download).performClick()
        // The longer 20-second wait gives time for rendering and saving the image.
        idleUntil(20_000) { lastToast() == "已保存1张图片到相册" }
    }

    @Test
    fun chosenTablesAreDeleted() {
        // "type" 2 opens the list in its delete mode.
        val screen = Robolectric.buildActivity(DownLoadMealQRActivity::class.java, Intent().putExtra("type", 2)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.lv)
        idleUntil { list.shows("A1", "A3") }
        // Selecting A3 and confirming deletes only that table.
        clickInRow(list, "A3", R.id.ll_item_main)
        screen.findViewById<View>(R.id.ll_meal_back).performClick()
        confirmPopup()
        idleUntil { table("A3") == null }
        // Store order is kept, so exactly A1 and A2 remain.
        assertEquals(listOf("A1", "A2"), server.store.rows("tables").map { it.getString("tableNumber") })
    }
}
