/*
 * Drives the hours, order-taking, old setup, delivery and legal-person screens by building each
 * activity with open, typing and clicking as a user would, then waiting with idleUntil for the
 * fake backend's rows to change. Shop status lives both in the server's shop row and in
 * ShopStorage.shopInfo, so a test that needs a given status sets both before opening a screen.
 * Refusals are read from the latest toast. Confirmations go through popupView on the latest popup
 * window or through ShadowDialog. One screen's result is passed to another with answer, which
 * pairs it with the intent the receiving screen last started for a result.
 */
package com.mitario.takeout.profile

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import client.xiudian_overseas.base.widget.NavigationBarView
import com.mitario.takeout.R
import com.mitario.takeout.TestBackend.idleUntil
import com.mitario.takeout.ui.activity.merchant.BusinessTimeActivity
import com.mitario.takeout.ui.activity.merchant.BusinessTimeSettingActivity
import com.mitario.takeout.ui.activity.setting.BusinessSetupActivity
import com.mitario.takeout.ui.activity.setting.DistributionSettingActivity
import com.mitario.takeout.ui.activity.setting.EditBaseInfoActivity
import com.mitario.takeout.ui.activity.setting.ServiceEditActivity
import com.mitario.takeout.ui.activity.setting.ServiceEditChoiceActivity
import com.mitario.takeout.ui.activity.setting.TakeOutAcceptSettingActivity
import com.mitario.takeout.util.ShopStorage
import com.zyyoona7.wheel.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Hours, order taking, the old business setup, delivery and the legal person. */
@RunWith(RobolectricTestRunner::class)
class HoursAndDeliveryTest : ProfileTest() {

    /**
     * Reads the title text inside the given navigation bar, which the hours screen sets to the
     * shop's current status.
     */
    private fun title(a: android.app.Activity, id: Int) = a.findViewById<NavigationBarView>(id).findViewById<TextView>(R.id.tvTitle).text.toString()

    @Test
    fun shopIsOpenedThenClosedForTheDay() {
        shop["status"] = "3"   // closed for the day (the seeded shop is open)
        // The cached copy is set as well as the server row, so the screen starts from the same
        // status the server holds.
        ShopStorage.shopInfo.status = "3"
        val a = open<BusinessTimeActivity>()
        val button = a.findViewById<TextView>(R.id.bt_quick_operation)
        // Waits for the loaded hours, so the button text reflects the loaded shop.
        idleUntil { a.findViewById<TextView>(R.id.tv_end_time).text.toString() == "22:00" }
        assertEquals("立即开始营业", button.text.toString())
        button.performClick()
        // Each quick operation needs the popup's confirmation before the status request is sent.
        popupView(R.id.btConfirm).performClick()
        idleUntil { shop.getString("status") == "1" && title(a, R.id.nvBusinessTime) == "营业中" }
        assertEquals("立即歇业", button.text.toString())
        button.performClick()
        popupView(R.id.btConfirm).performClick()
        idleUntil { shop.getString("status") == "3" && title(a, R.id.nvBusinessTime) == "歇业中" }
    }

    @Test
    fun hoursFromAPresetAreSavedAndEqualStartAndEndAreRefused() {
        val a = open<BusinessTimeSettingActivity>()
        val start = a.findViewById<TextView>(R.id.tv_start_time)
        val end = a.findViewById<TextView>(R.id.tv_end_time)
        val presets = a.findViewById<RecyclerView>(R.id.rvQuickTime)
        // The presets come from the screen's adapter; the test waits until all four are there.
        idleUntil { presets.adapter!!.itemCount == 4 }
        assertEquals("09:00", start.text.toString())

        start.performClick()
        popupView(R.id.btConfirm).performClick()                       // 00:00 to 00:00
        assertEquals("开始时间不能等于结束时间", toast())
        (popupView(R.id.eMinuteTime) as WheelView<*>).dragBy(18)
        // After the drag, confirming the same popup sets the end to 18:00 while the start stays at
        // 00:00.
        popupView(R.id.btConfirm).performClick()
        assertEquals("18:00", end.text.toString())

        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // this step the next lookup would return null.
        presets.measure(0, 0); presets.layout(0, 0, 1080, 1920)
        presets.findViewHolderForAdapterPosition(2)!!.itemView.performClick()   // 午市 10:00-14:00
        assertEquals("10:00", start.text.toString())
        assertEquals("14:00", end.text.toString())
        a.findViewById<View>(R.id.btSure).performClick()
        idleUntil { a.isFinishing }
        // Times are stored as seconds after midnight: 10:00 is 10 × 3600 = 36000, and 14:00 is 14
        // × 3600 = 50400.
        assertEquals("36000", settings().getString("firstStart"))
        assertEquals("50400", settings().getString("firstEnd"))
    }

    @Test
    fun manualAcceptanceIsChosenAndOrderTakingPaused() {
        shop["status"] = "1"
        ShopStorage.shopInfo.status = "1"
        val a = open<TakeOutAcceptSettingActivity>()
        // Waits until automatic acceptance shows as chosen and the hours have loaded, so the click
        // below changes a known setting.
        idleUntil { a.findViewById<View>(R.id.ivAutoAcceptOrder).visibility == View.VISIBLE && a.findViewById<TextView>(R.id.tv_start_time).text.toString() == "09:00" }
        a.findViewById<View>(R.id.llHandelAcceptOrder).performClick()
        idleUntil { a.findViewById<View>(R.id.ivHandleAcceptOrder).visibility == View.VISIBLE }
        // Choosing manual acceptance saves autoOrder as "1" in the shop's printer config row.
        assertEquals("1", server.store.find("printerConfigs", "shopId", "10001")!!.getString("autoOrder"))

        val pause = a.findViewById<TextView>(R.id.bt_quick_operation)
        assertEquals("暂停接单", pause.text.toString())
        pause.performClick()
        // Pausing closes the screen, sets the shop row's status to 4 and shows the closed-shop
        // toast.
        idleUntil { a.isFinishing }
        assertEquals("4", shop.getString("status"))
        assertEquals("店铺已打烊", toast())
    }

    @Test
    fun oldBusinessSetupSavesHoursDeliveryAndEstimate() {
        val a = open<BusinessSetupActivity>()
        val start1 = a.findViewById<TextView>(R.id.tv_business_start_time_1)
        idleUntil { start1.text.toString() == "09:00" }
        // Clears the first period, so the next step is refused for lack of any business hours.
        a.findViewById<View>(R.id.iv_business_start_time_1).performClick()
        a.findViewById<View>(R.id.btn_next).performClick()
        assertEquals("请选择营业时间", toast())

        start1.performClick()
        var dialog = ShadowDialog.getLatestDialog()
        // The hour and minute drags give the 08:30 asserted below.
        dialog.findViewById<WheelView<*>>(R.id.wvHour).dragBy(8)
        dialog.findViewById<WheelView<*>>(R.id.wvMinute).dragBy(30)
        dialog.findViewById<View>(R.id.btConfirm).performClick()
        a.findViewById<TextView>(R.id.tv_business_end_time_1).performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<WheelView<*>>(R.id.wvHour).dragBy(20)
        dialog.findViewById<View>(R.id.btConfirm).performClick()
        assertEquals("08:30", start1.text.toString())
        assertEquals("20:00", a.findViewById<TextView>(R.id.tv_business_end_time_1).text.toString())

        a.findViewById<View>(R.id.tv_own_distribution).performClick()       // third-party and own delivery
        a.findViewById<View>(R.id.btn_next).performClick()
        idleUntil { a.isFinishing }
        val config = server.store.find("mallShopConfigs", "shop_id", "10001")!!
        // Choosing both delivery kinds saves delivery_type 3 on the mall config.
        assertEquals("3", config.getString("delivery_type"))
        // Each period is stored as start and end seconds plus a flag: 8.5 × 3600 = 30600 and 20 ×
        // 3600 = 72000.
        assertEquals(listOf("30600", "72000", "1"), config.getJSONArray("business").getJSONArray(0).toJavaList(String::class.java))

        // delivery time estimate: 15–60 minutes
        val choice = open<ServiceEditChoiceActivity>(Intent().putExtra("service_time_type", "1").putExtra("service_time", "30"))
        val minutes = choice.findViewById<EditText>(R.id.et_service_time)
        // 70 is over the 60-minute cap, so the screen refuses it with a toast and stays open.
        minutes.setText("70")
        choice.findViewById<View>(R.id.btnRight).performClick()
        assertEquals("送达时间不可大于60分钟", toast())
        minutes.setText("45")
        choice.findViewById<View>(R.id.btnRight).performClick()
        // An accepted time ends the screen with result code 10012, the code the edit screen is
        // handed below.
        assertEquals(10012, shadowOf(choice).resultCode)

        val edit = open<ServiceEditActivity>()
        // Waits until the within-3-km row is hidden, which shows the loaded config was applied.
        idleUntil { edit.findViewById<View>(R.id.ll_within_3_km).visibility == View.GONE }
        edit.findViewById<View>(R.id.ck_service_edit).performClick()
        edit.findViewById<View>(R.id.ll_modify_out_time_1).performClick()
        // Passes the choice screen's result to the edit screen as the answer to the screen it
        // started for a result.
        answer(edit, 10012, shadowOf(choice).resultIntent)
        edit.findViewById<View>(R.id.btnRight).performClick()
        idleUntil { edit.isFinishing }
        assertEquals("2", config.getString("predict_type"))
        // The chosen 45 minutes is saved with predict_type 2.
        assertEquals("45", config.getString("regular_period"))
    }

    @Test
    fun ownDeliveryWithFeeAndRadiusIsSavedAndMissingFieldsRefused() {
        val d = open<DistributionSettingActivity>()
        val price = d.findViewById<EditText>(R.id.starting_price)
        // Waits for the stored starting price, which shows the settings have loaded.
        idleUntil { price.text.toString() == "20.0" }
        val platforms = d.findViewById<RecyclerView>(R.id.rv_data)
        // Three delivery platforms are listed.
        assertEquals(3, platforms.adapter!!.itemCount)

        d.findViewById<View>(R.id.tv_go_distribution).performClick()
        d.findViewById<View>(R.id.llMerchantDistribution).performClick()
        // Two taps on the fee and one on the radius give the 1.0 per order and 5.5 km shown below.
        repeat(2) { d.findViewById<View>(R.id.iv_add_distribution_price).performClick() }
        d.findViewById<View>(R.id.iv_add_distribution_range).performClick()
        assertEquals("1.0元/单", d.findViewById<TextView>(R.id.tvDistributionFee).text.toString())
        assertEquals("5.5公里", d.findViewById<TextView>(R.id.tvDistributionRange).text.toString())

        d.findViewById<View>(R.id.btn).performClick()
        // With every field empty, the first one checked is the legal person's name.
        assertEquals("请输入法人姓名", toast())
        d.findViewById<EditText>(R.id.et_legal_person_name).setText("李四")
        d.findViewById<EditText>(R.id.et_legal_person_id).setText("11010519491231002X")
        d.findViewById<EditText>(R.id.et_merchant_id).setText("91440300MA5F000000")
        price.setText("")
        d.findViewById<View>(R.id.btn).performClick()
        // Once the names are filled in, an empty starting price is the next refusal.
        assertEquals("请填写起送价", toast())
        price.setText("25")
        d.findViewById<View>(R.id.btn).performClick()
        idleUntil { d.isFinishing }
        val s = settings()
        // Values are stored as decimal strings, so the 25 typed above is saved as 25.0.
        assertEquals(listOf("2", "1.0", "5.5", "25.0"), listOf("distributionType", "distributionOwnPrice", "distributionOwnRadius", "startPrice").map { s.getString(it) })
    }

    @Test
    fun legalPersonIsChangedAfterConfirmingAndABadIdNumberIsRefused() {
        val intent = Intent().putExtra("idCardName", "李四").putExtra("legalPersonIdCardNumber", "11010519491231002X")
            .putExtra("businessPathNumber", "91440300MA5F000000")
            .putExtra("businessPath", "http://img/licence.jpg").putExtra("legalPersonIdCard", "http://img/id.jpg")
        val a = open<EditBaseInfoActivity>(intent)
        val id = a.findViewById<EditText>(R.id.et_legal_person_id)
        val submit = a.findViewById<TextView>(R.id.btCommon)
        // The extras fill the form in, so the submit button is enabled from the start.
        assertTrue(submit.isEnabled)
        // An ID that differs only in its last character is refused before any popup appears.
        id.setText("110105194912310021")
        submit.performClick()
        assertEquals("请输入正确身份证信息", toast())

        id.setText("11010519491231002X")
        // The name is typed with a space; the saved name and the returned extra come back without
        // it.
        a.findViewById<EditText>(R.id.et_legal_person_name).setText("王 五")
        submit.performClick()
        popupView(R.id.btConfirm).performClick()
        idleUntil { a.isFinishing }
        assertEquals("王五", settings().getString("idCardName"))
        // The screen ends with result code 100 and carries the new name back in its result intent.
        assertEquals(100, shadowOf(a).resultCode)
        assertEquals("王五", shadowOf(a).resultIntent.getStringExtra("idCardName"))
        // Picks the settings' platform entry whose distributionPlat is 4, whose state changes
        // along with the legal person.
        val meituan = settings().getJSONArray("platforms").map { it as com.alibaba.fastjson.JSONObject }.first { it.getString("distributionPlat") == "4" }
        assertEquals(3, meituan.getIntValue("distributionPlatState"))   // back to review
    }
}
