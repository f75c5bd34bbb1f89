/*
 * Walks the shop-opening flow: the first form's photos, hours and place, then the step-2 printer,
 * then the business choice and the delivery settings that lead on to MainActivity. Gallery and map
 * screens are not run. The gallery's answer is handed back with answer and galleryResult, and the
 * map screen is built directly after fixAt sets the device's location. Started activities are
 * checked through the shadow's queue, so peek leaves an intent in place and next removes it.
 * clickChild lays a list out before reaching a row, because rows exist only after layout.
 */
package com.mitario.takeout.profile

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitario.takeout.R
import com.mitario.takeout.TestBackend.idleUntil
import com.mitario.takeout.ui.activity.merchant.open_status.LocationShopActivity
import com.mitario.takeout.ui.activity.merchant.open_status.OpenBusinessActivity
import com.mitario.takeout.ui.activity.merchant.open_status.OpenStatusActivity
import com.mitario.takeout.ui.activity.setting.DistributionSettingActivity
import com.mitario.takeout.util.ShopStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Opening the shop (开通), from the Mine tab's OpenStatusActivity to MainActivity. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest : ProfileTest() {

    /**
     * Measures and lays out the list first, because findViewHolderForAdapterPosition finds no row
     * before layout; a position outside the laid-out area still fails with a null error.
     */
    private fun RecyclerView.clickChild(position: Int, id: Int) {
        measure(0, 0); layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(id).performClick()
    }

    @Test
    fun basicInfoWithPhotosHoursAndMapPlaceThenAPrinterLeadsToChoosingTheBusiness() {
        // Marks the cached shop as a rebate shop, which sets the in-store photo count that enables
        // the button.
        ShopStorage.shopInfo.open_rebate_order = "1"
        val a = open<OpenStatusActivity>()
        val button = a.findViewById<TextView>(R.id.btOperation)
        // Waits for the loaded hours and region text, which show the shop's data has filled the
        // form.
        idleUntil { a.findViewById<TextView>(R.id.tvFirstStart).text.toString() == "09:00" && a.findViewById<TextView>(R.id.tvAddressPCD).text.toString() == "广东省深圳市南山区" }
        assertTrue(a.findViewById<android.view.View>(R.id.ll_open_status_step_1).width > 0) // the form has its parent's width

        // the shop has no door photo yet: the box shows its placeholder, then the chosen photo
        val door = a.findViewById<ImageView>(R.id.ivDoorImage)
        // Drawables are compared by constant state, since two loads of one resource give different
        // objects.
        val placeholder = a.getDrawable(R.drawable.img_defalt_add)!!.constantState
        assertEquals(placeholder, door.drawable?.constantState)
        door.performClick()
        // peek leaves the gallery intent queued, so answer can still take it as the activity
        // started for a result.
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", shadowOf(a).peekNextStartedActivity().component!!.className)
        answer(a, Activity.RESULT_OK, galleryResult(photo("door")))
        idleUntil { a.findViewById<TextView>(R.id.tvImageValue).text.isNotEmpty() }
        // The door box turns into a bitmap only after the upload's address has been fetched.
        idleUntil { door.drawable is BitmapDrawable && door.drawable.constantState != placeholder } // fetched from the upload's address

        // in-store photos: a rebate shop needs three
        Thread.sleep(850)   // the gallery ignores an opening within 0.8 s of the last
        a.findViewById<RecyclerView>(R.id.rv_data).clickChild(0, R.id.iv_img)
        answer(a, Activity.RESULT_OK, galleryResult(photo("in1"), photo("in2")))
        idleUntil { a.mStrList.size == 2 }
        // Two photos are short of the three a rebate shop needs, so the button stays off.
        assertFalse(button.isEnabled)
        // Removes the higher position first, so position 0 still points at the remaining photo.
        a.findViewById<RecyclerView>(R.id.rv_data).clickChild(1, R.id.iv_clear)
        a.findViewById<RecyclerView>(R.id.rv_data).clickChild(0, R.id.iv_clear)
        Thread.sleep(850)   // the gallery ignores an opening within 0.8 s of the last
        a.findViewById<RecyclerView>(R.id.rv_data).clickChild(0, R.id.iv_img)
        answer(a, Activity.RESULT_OK, galleryResult(photo("in1"), photo("in2"), photo("in3")))
        idleUntil { a.mStrList.size == 3 }

        // the place: picked on the map screen, handed back over EventBus
        a.findViewById<android.view.View>(R.id.llPosition).performClick()
        // next takes the map intent off the queue; the test then builds the map screen itself.
        assertEquals(LocationShopActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // The fix is set before the screen opens, so the screen's location client has a position
        // to start from.
        fixAt(22.5405, 113.9430)
        val map = open<LocationShopActivity>()
        val list = map.findViewById<RecyclerView>(R.id.lv)
        // Waits for the nearby places; position 1 is then chosen.
        idleUntil { list.adapter!!.itemCount >= 3 }
        list.clickChild(1, R.id.rlAddress)
        // Picking a place closes the map screen at once, and the address reaches the form without
        // a wait.
        assertTrue(map.isFinishing)
        assertEquals("海岸城购物中心", a.findViewById<EditText>(R.id.etAddress).text.toString())
        assertTrue(button.isEnabled)

        button.performClick()
        idleUntil { a.findViewById<android.view.View>(R.id.ll_open_status_step_2).visibility == android.view.View.VISIBLE }
        assertEquals("海岸城购物中心", shop.getString("address"))
        // The saved longitude is the chosen place's, not the 113.9430 fix.
        assertEquals("113.9365", shop.getString("map_lon"))
        assertEquals("440305", shop.getString("district"))
        assertEquals(3, shop.getString("trim_photograph").split(",").size)
        // Door and in-store photos are all saved as addresses on the fake server.
        assertTrue((shop.getString("trim_photograph").split(",") + shop.getString("door_img")).all { it.startsWith(server.baseUrl) })
        // 09:00 is saved as 9 × 3600 = 32400 seconds.
        assertEquals("32400", settings().getString("firstStart"))

        // step 2: a cloud printer of brand 1 (number and key)
        val brands = a.findViewById<RecyclerView>(R.id.rv_wifi_printers)
        // Waits until the four printer brands are listed; the first one is clicked below.
        idleUntil { brands.adapter!!.itemCount == 4 }
        brands.measure(0, 0); brands.layout(0, 0, 1080, 1920)
        brands.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        a.findViewById<EditText>(R.id.et_printer_sn).setText("FE-0001")
        a.findViewById<EditText>(R.id.et_choice_printer_sn_2).setText("key123")
        button.performClick()
        // Waits until the printer reaches the server's printers table.
        idleUntil { server.store.rows("printers").isNotEmpty() }
        // the server stores the printer before the app has its answer; the gallery's intents stay queued before it
        idleUntil { shadowOf(a).peekNextStartedActivity()?.component?.className == OpenBusinessActivity::class.java.name }
        assertEquals(OpenBusinessActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertEquals("FE-0001", server.store.rows("printers")[0].getString("terminalCode"))
    }

    @Test
    fun takeoutOnlyGoesThroughTheDeliverySettingsAndEndsInMainActivity() {
        val business = open<OpenBusinessActivity>()
        business.findViewById<android.view.View>(R.id.llOpenTakeOut).performClick()
        val next = shadowOf(business).nextStartedActivity
        assertEquals(DistributionSettingActivity::class.java.name, next.component!!.className)
        // The takeout choice opens the delivery settings with Estimate 1.
        assertEquals(1, next.getIntExtra("Estimate", 0))

        val d = open<DistributionSettingActivity>(next)
        idleUntil { d.findViewById<EditText>(R.id.starting_price).text.toString() == "20.0" }
        // Opened from the flow, the settings button reads next instead of save.
        assertEquals("下一步", d.findViewById<TextView>(R.id.btn).text.toString())
        d.findViewById<EditText>(R.id.et_legal_person_name).setText("张 三")
        d.findViewById<EditText>(R.id.et_legal_person_id).setText("11010519491231002X")
        d.findViewById<EditText>(R.id.et_merchant_id).setText("91440300MA5F000000")
        d.findViewById<TextView>(R.id.btn).performClick()
        // Submitting opens the shop for takeout and then starts MainActivity.
        idleUntil { shop.getString("support_business") == "1" } // the shop is open for takeout
        idleUntil { shadowOf(d).peekNextStartedActivity() != null }
        assertEquals("com.mitario.takeout.MainActivity", shadowOf(d).nextStartedActivity.component!!.className)
        // The space typed in the name is dropped when it is saved.
        assertEquals("张三", settings().getString("idCardName"))
        assertTrue(d.isFinishing)
    }

    @Test
    fun dineInAndBothGoToTheTableSetup() {
        val business = open<OpenBusinessActivity>()
        business.findViewById<android.view.View>(R.id.llOpenInShop).performClick()
        val dineIn = shadowOf(business).nextStartedActivity
        assertEquals("com.mitario.takeout.ui.activity.merchant.MealSettingActivity", dineIn.component!!.className)
        // Dine-in passes Estimate 4, and the both option passes 5; both options start the meal
        // setup screen.
        assertEquals(4, dineIn.getIntExtra("Estimate", 0))
        business.findViewById<android.view.View>(R.id.llOpenBoth).performClick()
        assertEquals(5, shadowOf(business).nextStartedActivity.getIntExtra("Estimate", 0))
    }
}
