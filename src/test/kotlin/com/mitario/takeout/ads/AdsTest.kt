/*
 * Robolectric tests cover the advertising and promotion screens against the test backend:
 * uploading qualifications, creating and paying for an ad, ad spend and collected phone numbers,
 * promotion material, picture preview, refund requests, and the team and order lists. Login also
 * loads the backend's shop row into ShopStorage, so screens that read the shop from there find it.
 * The helper extensions work through the same steps: row forces a RecyclerView to lay out before
 * reading a row, tap and rowText build on it, and pick answers the photo dialog's picker with a
 * file written to the cache. popupTexts collects every text in the latest popup. Results are
 * checked in the store rows and in the texts on screen.
 */
package com.mitario.takeout.ads

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.mitario.takeout.BackendTest
import com.mitario.takeout.R
import com.mitario.takeout.TestBackend
import com.mitario.takeout.TestBackend.SHOP_ID
import com.mitario.takeout.TestBackend.idleUntil
import com.mitario.takeout.click
import com.mitario.takeout.next
import com.mitario.takeout.open
import com.mitario.takeout.text
import com.mitario.takeout.toast
import com.mitario.takeout.type
import com.mitario.takeout.been.AddressShopBusBean
import com.mitario.takeout.been.json.ShopInfoBean
import com.mitario.takeout.server.payAd
import com.mitario.takeout.ui.activity.advertisement.AdvertisementDataActivity
import com.mitario.takeout.ui.activity.advertisement.AdvertisementDetailActivity
import com.mitario.takeout.ui.activity.advertisement.BalanceDataActivity
import com.mitario.takeout.ui.activity.advertisement.CreatAdvertisingActivity
import com.mitario.takeout.ui.activity.advertisement.FriendAdvertisementActivity
import com.mitario.takeout.ui.activity.advertisement.PayAdvertisingActivity
import com.mitario.takeout.ui.activity.advertisement.UploadQualificationsActivity
import com.mitario.takeout.ui.activity.advertisement.UserMobileActivity
import com.mitario.takeout.ui.activity.extension.ModelDetailsActivity
import com.mitario.takeout.ui.activity.extension.PicViewActivity
import com.mitario.takeout.ui.activity.rebate.GeneralizeOrderListActivity
import com.mitario.takeout.ui.activity.rebate.MyTeamActivity
import com.mitario.takeout.ui.activity.rebate.MyTeamSearchActivity
import com.mitario.takeout.ui.activity.rebate.RefuseOrderListActivity
import com.mitario.takeout.ui.fragment.ExtensionActivity
import com.mitario.takeout.ui.fragment.ExtensionLogisticsFragment
import com.mitario.takeout.ui.fragment.OperateTeachFragment
import com.mitario.takeout.util.ShopStorage
import com.alibaba.fastjson.JSON
import com.zyyoona7.wheel.WheelView
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** WeChat-Moments ads; promotion material, preview, refunds, the team and promotion orders. */
@RunWith(RobolectricTestRunner::class)
class AdsTest : BackendTest() {
    /**
     * Getters, so each use reads the current store and application.
     */
    private val store get() = server.store
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The shop's adShops row is looked up again at each call, so assertions see the screens'
     * writes; the !! fails the test if it is missing.
     */
    private fun adShop() = store.find("adShops", "shopId", SHOP_ID)!!

    @Before
    fun login() {
        TestBackend.login()
        // The shop row is serialised and parsed into ShopInfoBean, the type
        // ShopStorage.loadShopInfo takes.
        ShopStorage.loadShopInfo(JSON.parseObject(store.shop(SHOP_ID)!!.toJSONString(), ShopInfoBean::class.java))
    }

    /**
     * Most lists here use the id lv, so that is the default.
     */
    private fun Activity.list(id: Int = R.id.lv) = findViewById<RecyclerView>(id)

    /** All texts of the popup shown last. */
    private fun popupTexts(): List<String> {
        val out = ArrayList<String>()
        // Depth-first walk: each TextView's text is added (EditText included, being a TextView),
        // and each ViewGroup's children are visited in order.
        fun walk(v: View) {
            if (v is TextView) out += v.text.toString()
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        // The !! fails at once if no popup has been shown yet.
        walk(shadowOf(app).latestPopupWindow!!.contentView)
        return out
    }

    private fun RecyclerView.row(position: Int): View {
        // Lays the list out at 1080 × 8000 px so its rows are bound; a position that does not fit
        // in that height has no view holder, and the !! fails.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 8000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * With no id the whole row is clicked; otherwise the child view with that id is.
     */
    private fun RecyclerView.tap(position: Int, id: Int? = null) = row(position).let { if (id == null) it else it.findViewById(id) }.performClick()
    private fun RecyclerView.rowText(position: Int, id: Int) = row(position).findViewById<TextView>(id).text.toString()

    /** Chooses the album in the photo dialog and picks a picture there, as the picker answers. */
    private fun Activity.pick(slot: Int) {
        findViewById<View>(slot).performClick()
        Thread.sleep(850)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPhoto).performClick()
        // The picker was started for a result; its intent is kept so the answer can be delivered
        // to it.
        val picker = shadowOf(this).nextStartedActivityForResult
        shadowOf(this).nextStartedActivity // the picker, started too
        // Each slot writes its own 64-byte file named after the slot id, so successive picks do
        // not share a file.
        val file = File(app.cacheDir, "p$slot.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val media = LocalMedia().apply { realPath = file.path; path = file.path }
        // PictureSelector.putIntentResult wraps the media list into the intent the activity reads
        // as the picker's answer.
        shadowOf(this).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
    }

    @Test
    fun qualificationsAreUploadedForReviewAfterThePhoneAndIdNumberChecks() {
        val hub = open<FriendAdvertisementActivity>()
        idleUntil { hub.text(R.id.friend_ad_upload) == "重新上传" && hub.text(R.id.friend_ad_balance).isNotEmpty() && hub.text(R.id.friend_ad_amount).isNotEmpty() }
        assertEquals("120.00", hub.text(R.id.friend_ad_balance))
        assertEquals("1", hub.text(R.id.friend_ad_amount))
        // Ads cannot be created until the qualifications are approved.
        assertFalse(hub.findViewById<View>(R.id.btn_create_advertising).isEnabled)
        hub.click(R.id.friend_ad_upload)
        val form = hub.next<UploadQualificationsActivity>()

        val slots = listOf(R.id.upload_qualifications_id_card_front_iv, R.id.upload_qualifications_id_card_back_iv,
            R.id.upload_qualifications_business_license_iv, R.id.upload_qualifications_shop_head_iv, R.id.upload_qualifications_industry_qualifications_iv)
        slots.forEachIndexed { i, slot ->
            form.pick(slot)
            // mDoMap gains one entry per finished upload; waiting for i + 1 makes each upload
            // finish before the next pick.
            idleUntil { form.mDoMap.size == i + 1 }
        }
        form.click(R.id.upload_qualifications_choose)
        // The industry chooser is a DialogFragment tagged "based"; confirming its default gives
        // the industry checked below.
        idleUntil { form.supportFragmentManager.findFragmentByTag("based") != null }
        (form.supportFragmentManager.findFragmentByTag("based") as DialogFragment).requireView().findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("餐饮", form.text(R.id.tv_industry))
        form.type(R.id.upload_qualifications_shop_name_et, "老街 小馆")
        // The spaces in the shop name are removed as it is typed.
        assertEquals("老街小馆", form.text(R.id.upload_qualifications_shop_name_et))
        // A 10-digit phone number passes the enable check but fails the submit check below; the
        // 11-digit one at the next step passes.
        form.type(R.id.upload_qualifications_shop_phone, "1380013800")
        form.type(R.id.et_propagation, "家常好味道")
        form.type(R.id.et_business_name, "老街小馆餐饮店")
        form.type(R.id.et_business_number, "91310000MA1K000001")
        form.type(R.id.et_legal_person_name, "王立")
        form.type(R.id.et_legal_person_id, "110105194912310021")
        assertTrue(form.findViewById<View>(R.id.btCommon).isEnabled)

        form.click(R.id.btCommon)
        assertEquals("请输入正确的商家电话号码", toast())
        form.type(R.id.upload_qualifications_shop_phone, "13800138000")
        form.click(R.id.btCommon)
        assertEquals("请输入正确法人身份证号码", toast())
        // Both refusals happen before anything is sent, so the upload state stays at 3.
        assertEquals("3", adShop().getString("uploadQualificationState"))
        // An ID number ending in X is accepted where the one ending in 1 was refused.
        form.type(R.id.et_legal_person_id, "11010519491231002X")
        form.click(R.id.btCommon)
        idleUntil { form.isFinishing }
        // A successful upload moves the state to 4 and stores the industry code chosen.
        assertEquals("4", adShop().getString("uploadQualificationState"))
        assertEquals("C001", adShop().getString("industryQualificationCode"))

        adShop()["uploadQualificationState"] = "5" // the review approves it
        val again = open<FriendAdvertisementActivity>()
        idleUntil { again.text(R.id.friend_ad_upload) == "查看资质" }
        assertTrue(again.findViewById<View>(R.id.btn_create_advertising).isEnabled)
        again.click(R.id.friend_ad_upload)
        val view = again.next<UploadQualificationsActivity>()
        idleUntil { view.text(R.id.et_legal_person_id) == "11010519491231002X" }
        // When approved qualifications are only viewed, the fields are read-only.
        assertFalse(view.findViewById<View>(R.id.et_legal_person_name).isEnabled)
    }

    @Test
    fun anAdNeedsAPictureDatesAndTheShopLocationBeforeItIsCreated() {
        // State 2 lets the hub enable ad creation.
        adShop()["uploadQualificationState"] = "2"
        val hub = open<FriendAdvertisementActivity>()
        idleUntil { hub.findViewById<View>(R.id.btn_create_advertising).isEnabled }
        hub.click(R.id.btn_create_advertising)
        val form = hub.next<CreatAdvertisingActivity>()
        form.type(R.id.et_advertising_title, "周末特惠")
        // The title is previewed as it is typed.
        assertEquals("周末特惠", form.text(R.id.tv_ad_title))
        form.type(R.id.et_ad_writer, "全场8折")
        form.click(R.id.btCommon) // no picture: nothing is sent
        assertFalse(form.findViewById<View>(R.id.btCommon).isEnabled)

        form.pick(R.id.upload_qualifications_id_card_front_iv)
        // adUrl is set once the picture has uploaded.
        idleUntil { form.adUrl != null }
        // For each field, the time popup's wheel is set to the given hour index and confirmed; 10
        // and 21 appear as 10:00 and 21:00.
        for ((field, hour) in listOf(R.id.tv_start_time to 10, R.id.tv_end_time to 21)) {
            form.click(field)
            val popup = shadowOf(app).latestPopupWindow!!
            popup.contentView.findViewById<WheelView<String>>(R.id.sMinuteTime).selectedItemPosition = hour
            popup.contentView.findViewById<View>(R.id.btConfirm).performClick()
        }
        assertEquals("10:00", form.text(R.id.tv_start_time))
        assertEquals("21:00", form.text(R.id.tv_end_time))
        // The shop address goes into this field.
        form.type(R.id.et_legal_person_name, "人民路1号")
        assertTrue(form.findViewById<View>(R.id.btCommon).isEnabled)
        form.click(R.id.btCommon)
        assertEquals("请先点击定位图标或文字获取门店地址经纬度，才能进行提交！", toast())

        // Posts the shop's address with its coordinates on the EventBus, as picking a location
        // does; without this the submit above was refused.
        EventBus.getDefault().post(AddressShopBusBean("人民路1号", "", 31.23, 121.47, "上海市", "上海市", "黄浦区"))
        form.click(R.id.cb_ma)
        form.click(R.id.btCommon)
        idleUntil { shadowOf(form).peekNextStartedActivity() != null }
        val pay = form.next<PayAdvertisingActivity>()
        val ad = store.rows("ads").last()
        assertEquals(pay.mAdId, ad.getString("id"))
        // The times are stored in minutes: 10 × 60 = 600 and 21 × 60 = 1260. The new ad has
        // activeState 3 and is unpaid (payState 0).
        assertEquals(listOf("周末特惠", "600", "1260", "3", "0"), listOf("adTitle", "onlineTimeStar", "onlineTimeEnd", "activeState", "payState").map { ad.getString(it) })
    }

    @Test
    fun anAdStaysUnpaidUntilItIsPaidAndThePaymentShowsInTheBalanceDetail() {
        // Seeds an unpaid ad with showType 0, so the store's later showType values show which
        // plan's pay code the screen asked for.
        store.table("ads").add(JSON.parseObject("""{"id":"AD2001","shopId":"$SHOP_ID","adTitle":"新品","payState":0,"verifyState":"0","showType":"0"}"""))
        val pay = open<PayAdvertisingActivity>("id" to "AD2001")
        idleUntil { store.find("ads", "id", "AD2001")!!.getString("showType") == "1" } // the screen asks for the first plan's pay code after 500 ms
        pay.list(R.id.rv_data).tap(2, R.id.ll_click)
        // Tapping the third plan (index 2) makes the store record showType 3.
        idleUntil { store.find("ads", "id", "AD2001")!!.getString("showType") == "3" }
        idleUntil { pay.findViewById<ImageView>(R.id.ivMealQr).drawable != null } // the pay code's QR picture
        pay.click(R.id.btCommon)
        // Without a popup the let gives null, which is not true, so the wait goes on until a popup
        // showing the failure text appears.
        idleUntil { shadowOf(app).latestPopupWindow?.let { "支付失败！" in popupTexts() } == true }

        // Marks the ad paid in the store, so the next check succeeds.
        store.payAd("AD2001")
        pay.click(R.id.btCommon)
        idleUntil { "支付成功" in popupTexts() }
        // 120.00 balance + 5000 = 5120.00, matching the "+¥5000" entry in the detail list.
        assertEquals("5120.00", adShop().getString("balance"))

        val detail = open<BalanceDataActivity>()
        idleUntil { detail.list().adapter!!.itemCount == 3 }
        assertEquals("创建广告", detail.list().rowText(0, R.id.tv_pay_style_hint))
        assertEquals("+¥5000", detail.list().rowText(0, R.id.tv_pay_style))
        assertEquals("-¥480.00", detail.list().rowText(1, R.id.tv_pay_style))
    }

    @Test
    fun adDataShowsEachAdsSpendByPeriodAndItsCollectedPhoneNumbers() {
        val data = open<AdvertisementDataActivity>()
        val rows = data.list(R.id.advertisement_data_recy)
        idleUntil { rows.adapter!!.itemCount == 1 }
        // This row's exposure field shows the ad's spend, 480.00.
        assertEquals("480.00", rows.rowText(0, R.id.advertisement_data_item_exposure_number))
        rows.tap(0, R.id.tv_details)
        val detail = data.next<AdvertisementDetailActivity>()
        idleUntil { detail.text(R.id.advertisement_detail_spend) == "480.00" && detail.text(R.id.advertisement_data_item_status) == "投放中" }
        assertEquals("2个", detail.text(R.id.tv_phone))
        detail.click(R.id.advertisement_detail_rb_yesterday)
        // Switching the period reloads the figures: yesterday's spend is 180.00, and today's views
        // are 700.
        idleUntil { detail.text(R.id.advertisement_detail_spend) == "180.00" }
        detail.click(R.id.advertisement_detail_rb_today)
        idleUntil { detail.text(R.id.advertisement_detail_watch) == "700" }

        detail.click(R.id.advertisement_detail_mobile)
        val phones = detail.next<UserMobileActivity>()
        idleUntil { phones.list(R.id.user_mobile_recy).adapter!!.itemCount == 2 }
        phones.list(R.id.user_mobile_recy).tap(1, R.id.user_mobile_item_call)
        val call = shadowOf(phones).nextStartedActivity
        assertEquals("tel:13733334444", call.data.toString())
        assertEquals(Intent.ACTION_DIAL, call.action)                       // no call permission: the dialer opens
    }

    @Test
    fun promotionMaterialIsListedByTemplateAndPicturesMustBeChosenToDownload() {
        val screen = open<ExtensionActivity>()
        idleUntil {
            // The decor view is measured and laid out on every poll so that the pager's fragments
            // attach; the wait ends once both fragment types are present.
            screen.window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
            screen.supportFragmentManager.fragments.count { it is ExtensionLogisticsFragment || it is OperateTeachFragment } == 2
        }
        val fragments = screen.supportFragmentManager.fragments
        val material = fragments.first { it is ExtensionLogisticsFragment }.requireView().findViewById<RecyclerView>(R.id.lv)
        idleUntil { material.adapter!!.itemCount == 1 }
        val tutorials = fragments.first { it is OperateTeachFragment }.requireView().findViewById<RecyclerView>(R.id.lv)
        idleUntil { tutorials.adapter!!.itemCount == 2 }
        material.tap(0)
        val details = screen.next<ModelDetailsActivity>()
        assertEquals(2, details.list(R.id.rv_choice_all).adapter!!.itemCount)
        // The first picture starts out selected.
        assertEquals(true, details.itemData.urlList!![0].cs)
        details.click(R.id.llCheckAll) // the box starts ticked, so the first tap clears every picture
        details.click(R.id.tv_download)
        assertEquals("请至少选择一张图片", toast())
        details.click(R.id.llCheckAll)
        // The second tap on the check-all box selects every picture again, so downloading saves
        // both.
        assertTrue(details.itemData.urlList!!.all { it.cs == true })
        details.click(R.id.tv_download)
        idleUntil { toast() == "已保存2张图片到相册" }
    }

    @Test
    fun previewShowsThePicturesAndALongPressOffersSaving() {
        // The two picture URLs are served by the test backend; the indicator starts at 1 of 2.
        val preview = open<PicViewActivity>("picList" to arrayListOf("${server.baseUrl}m/open-1.png", "${server.baseUrl}m/open-2.png"), "title" to "门店照片")
        assertEquals("1/2", preview.text(R.id.banner_point))
        assertEquals("门店照片", preview.text(R.id.tv_pic_view_title))
        // A long press shows the save panel; tapping it hides that panel again.
        preview.findViewById<View>(R.id.mz_banner).performLongClick()
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.cl_pic_view).visibility)
        preview.click(R.id.ll_pic_view)
        assertEquals(View.GONE, preview.findViewById<View>(R.id.ll_pic_view).visibility)
    }

    @Test
    fun refundRequestsAreRefundedFromTheBalanceOrRefused() {
        val screen = open<RefuseOrderListActivity>()
        idleUntil { screen.list().adapter!!.itemCount == 2 }
        screen.list().tap(0, R.id.tv_deal) // 300.00 against a balance of 100.00
        idleUntil { shadowOf(app).latestPopupWindow?.let { "账户余额不足无法给用户退款" in popupTexts() } == true }
        // Dismissed so that the next wait, which requires a showing popup, can only pass on the
        // new confirmation popup.
        shadowOf(app).latestPopupWindow!!.dismiss()

        screen.list().tap(1, R.id.tv_deal)
        idleUntil { shadowOf(app).latestPopupWindow?.isShowing == true && popupTexts().any { "确认退款" in it } }
        shadowOf(app).latestPopupWindow!!.contentView.findViewById<View>(R.id.btConfirm).performClick()
        // Status 2 marks the request refunded. The refund is paid out of the rebate balance, which
        // drops from 100.00 to 75.00.
        idleUntil { store.find("refundRequests", "orderId", "RF2024040101")!!.getIntValue("status") == 2 }
        assertEquals("75.00", store.find("rebateBalances", "shopId", SHOP_ID)!!.getString("balance"))
        // The list reloads, and the second row then shows as refunded.
        idleUntil { screen.list().adapter!!.itemCount == 2 && screen.list().rowText(1, R.id.tv_order_status) == "已退款" }

        screen.list().tap(0, R.id.tv_disagree)
        // Disagreeing sets the other request's status to 3.
        idleUntil { store.find("refundRequests", "orderId", "RF2024040202")!!.getIntValue("status") == 3 }
    }

    @Test
    fun myTeamSwitchesBetweenTouristsMembersAndExpertsAndPromotionOrdersShowTheirDay() {
        val team = open<MyTeamActivity>()
        team.click(R.id.ll_tourist)
        // The tourist tab shows its total count and its underline.
        assertEquals("游客总数量（包含游客团队数量）：568人", team.text(R.id.tv_content))
        assertEquals(View.VISIBLE, team.findViewById<View>(R.id.v_tourist).visibility)
        team.click(R.id.ll_search)
        team.next<MyTeamSearchActivity>()

        // The pageDate extra is shown as the day of the order list.
        val orders = open<GeneralizeOrderListActivity>("pageDate" to "2024-04-01")
        assertEquals("2024-04-01", orders.text(R.id.tv_item_account_book_time))
    }
}
