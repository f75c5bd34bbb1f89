/*
 * Tests the platform notice list and the product screens against a fake backend reached through
 * server.store. Each test logs in first and builds the real activities with Robolectric.
 * Navigation works by taking the intent a screen started (next) and building the target activity
 * from that intent. Rows are found by their visible text through the row and shows helpers, which
 * lay the list out before searching. Results are checked on the backend's goods and thirdShops
 * rows as well as on the screens' adapters.
 */
package com.mitario.takeout.scan

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitario.takeout.BackendTest
import com.mitario.takeout.R
import com.mitario.takeout.TestBackend.idleUntil
import com.mitario.takeout.ui.activity.merchant.ImportProductActivity
import com.mitario.takeout.ui.activity.msg.MsgActivity
import com.mitario.takeout.ui.activity.msg.MsgDetailActivity
import com.mitario.takeout.ui.activity.product.ProductManagerActivity
import com.mitario.takeout.ui.activity.product.ProductManagerChoiceActivity
import com.mitario.takeout.ui.activity.product.ProductShopManagerActivity
import com.mitario.takeout.ui.activity.product.SearchProductActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Platform notices, and product states, search and import. */
@RunWith(RobolectricTestRunner::class)
class NoticeAndProductTest : BackendTest() {
    /**
     * Runs before every test. loggedIn also copies the test shop id into ShopStorage, which the
     * screens read.
     */
    @Before
    fun login() = loggedIn()

    /**
     * Reads the backend's current goods row for the id. The !! fails the test if no such row
     * exists.
     */
    private fun goods(id: String) = server.store.find("goods", "goods_id", id)!!

    /**
     * The row is matched by a text that contains rowText, so part of a name is enough. The row is
     * laid out first, and a missing row fails on !!.
     */
    private fun click(list: RecyclerView, rowText: String, id: Int) = list.row(rowText)!!.findViewById<View>(id).performClick()

    @Test
    fun aNoticeIsReadInFullAndShowsReadOnReturn() {
        val screen = Robolectric.buildActivity(MsgActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.lv)
        idleUntil { list.shows("五一假期配送安排", "平台服务费调整通知", "欢迎入驻") }
        // A lambda, so every call re-reads the adapter's current data and sees a refreshed list.
        // first throws if notice N3 is missing.
        val unread = { screen.getMAdapter()!!.data.first { it.code == "N3" }.readStatus }
        assertEquals("0", unread())
        click(list, "五一假期配送安排", R.id.ll_msg_view_more)
        // next waits until the list has started a screen and checks that it is MsgDetailActivity.
        // The same intent then builds the detail screen.
        val toDetail = next(screen, "MsgDetailActivity")
        val detail = Robolectric.buildActivity(MsgDetailActivity::class.java, toDetail).setup().get()
        idleUntil { detail.findViewById<TextView>(R.id.tvMsgContent).text.toString().trim() == "五一期间配送时间调整，详见公告。" }
        assertEquals("五一假期配送安排", detail.findViewById<TextView>(R.id.tvMsgTitle).text.toString())
        detail.findViewById<View>(R.id.tvMsgKnow).performClick()
        assertTrue(detail.isFinishing)
        // The detail's return is delivered by hand with RESULT_CANCELED and no data. The notice
        // still turns read, so the refresh does not need RESULT_OK.
        shadowOf(screen).receiveResult(toDetail, Activity.RESULT_CANCELED, null)
        idleUntil { unread() == "1" }
    }

    @Test
    fun takeoutProductsAreBrowsedByStateAndSetSoldOut() {
        val choice = Robolectric.buildActivity(ProductManagerChoiceActivity::class.java).setup().get()
        // Choosing takeout on the choice screen starts ProductManagerActivity.
        choice.findViewById<View>(R.id.ll_take_out).performClick()
        val screen = Robolectric.buildActivity(ProductManagerActivity::class.java, next(choice, "ProductManagerActivity")).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_product_main)
        idleUntil { list.shows("招牌牛肉面", "红油拌面") }
        assertEquals(2, screen.mAdapter.data.size) // category 招牌面食, takeout goods only
        // The on-sale tab filters the loaded list without a wait, leaving only G1.
        screen.findViewById<View>(R.id.ll_choice_text_2).performClick() // on sale
        assertEquals(listOf("G1"), screen.mAdapter.data.map { it.goods_id })
        click(list, "招牌牛肉面", R.id.tv_product_item_3) // sold out
        // Marking G1 sold out sets its state to "3". It also leaves the on-sale list empty,
        // because G1 no longer matches that tab.
        idleUntil { goods("G1").getString("state") == "3" && screen.mAdapter.data.isEmpty() }
        screen.findViewById<View>(R.id.ll_choice_text_3).performClick()
        // The third tab shows both takeout goods again.
        assertEquals(listOf("G1", "G2"), screen.mAdapter.data.map { it.goods_id })
        // The takeout sold-out action leaves G1's in-shop scan_state at "1".
        assertEquals("1", goods("G1").getString("scan_state"))
    }

    @Test
    fun inShopProductsChangeTheirInShopState() {
        val choice = Robolectric.buildActivity(ProductManagerChoiceActivity::class.java).setup().get()
        choice.findViewById<View>(R.id.ll_in_shop).performClick()
        val screen = Robolectric.buildActivity(ProductShopManagerActivity::class.java, next(choice, "ProductShopManagerActivity")).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_product_main)
        idleUntil { list.shows("堂食牛肉面") }
        // Only the in-shop goods are listed on this screen.
        assertEquals(1, screen.mAdapter.data.size)
        click(list, "堂食牛肉面", R.id.tv_publishing)
        // The publishing button changes the in-shop scan_state to "2". The takeout state is left
        // at "1".
        idleUntil { goods("G4").getString("scan_state") == "2" }
        assertEquals("1", goods("G4").getString("state"))
    }

    @Test
    fun aSearchedProductIsTakenOffTheShelfAndAnEmptySearchListsNothing() {
        // The suport_business extra "1" limits the search to takeout goods.
        val screen = Robolectric.buildActivity(SearchProductActivity::class.java, Intent().putExtra("suport_business", "1")).setup().get()
        val field = screen.findViewById<EditText>(R.id.et_product_search)
        val list = screen.findViewById<RecyclerView>(R.id.rv_product_search)
        field.setText("牛肉")
        idleUntil { list.shows("招牌牛肉面") }
        assertEquals(listOf("G1"), screen.mAdapter.data.map { it.goods_id }) // not the in-shop 堂食牛肉面
        // The pause button takes G1 off the shelf, setting its state to "2".
        click(list, "招牌牛肉面", R.id.iv_pause)
        idleUntil { goods("G1").getString("state") == "2" }
        field.setText("")
        // Clearing the field empties the results at once, with no backend wait.
        assertTrue(screen.mAdapter.data.isEmpty())
    }

    @Test
    fun anElemeShopIdIsSavedForImportAndShownAgain() {
        val screen = Robolectric.buildActivity(ImportProductActivity::class.java).setup().get()
        val button = screen.findViewById<View>(R.id.tv_import_product)
        // The second choice selects the shop type stored under third_type "2". The import button
        // stays disabled until an id is typed.
        screen.findViewById<View>(R.id.ll_choice_text_2).performClick()
        assertFalse(button.isEnabled)
        // The id is typed with spaces around it. It is saved trimmed.
        screen.findViewById<EditText>(R.id.etElementId).setText(" E2024888 ")
        assertTrue(button.isEnabled)
        button.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "正在导入中" }
        assertEquals("E2024888", server.store.find("thirdShops", "third_type", "2")!!.getString("third_shop_id"))

        val again = Robolectric.buildActivity(ImportProductActivity::class.java).setup().get()
        // A fresh screen loads the saved third-party shops. It needs exactly one before the field
        // can be filled.
        idleUntil { again.thirdShops?.size == 1 }
        again.findViewById<View>(R.id.ll_choice_text_2).performClick()
        // Choosing the same type again fills in the saved id, and isElementBind turns true.
        assertEquals("E2024888", again.findViewById<EditText>(R.id.etElementId).text.toString())
        assertTrue(again.isElementBind == true)
    }
}
