/*
 * Drives the shop-profile screens under Robolectric. Each test opens one activity with the
 * inherited open helper, edits its fields, presses its save control, and then checks the toast,
 * the returned result, or the shop record that the test backend keeps in shop. Sub-screens are
 * never launched by the framework. The test takes the intent the screen would start, opens it
 * itself, and feeds the result back to the caller with answer. Backend replies arrive later than
 * the click, so assertions on loaded or saved data wait behind idleUntil until their condition
 * holds.
 */
package com.mitario.takeout.profile

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import client.xiudian_overseas.base.widget.NavigationBarView
import com.mitario.takeout.R
import com.mitario.takeout.TestBackend.idleUntil
import com.mitario.takeout.been.json.ShopCateBean
import com.mitario.takeout.ui.activity.merchant.BusinessCategoryActivity
import com.mitario.takeout.ui.activity.merchant.MerchantAddressActivity
import com.mitario.takeout.ui.activity.merchant.MerchantAgreementActivity
import com.mitario.takeout.ui.activity.merchant.MerchantInfoActivity
import com.mitario.takeout.ui.activity.merchant.MerchantNoticeActivity
import com.mitario.takeout.ui.activity.merchant.MerchantPicActivity
import com.mitario.takeout.ui.activity.merchant.SubmitRepresentationsActivity
import com.mitario.takeout.ui.activity.merchant.TagChoiceActivity
import com.mitario.takeout.ui.activity.setting.InvoiceSettingActivity
import com.mitario.takeout.util.ShopStorage
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiSearch
import com.alibaba.fastjson.JSON
import com.zhy.view.flowlayout.TagFlowLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shop's profile, photos, notice, tags, address, agreements, appeal photo, invoices. */
@RunWith(RobolectricTestRunner::class)
class ShopProfileTest : ProfileTest() {

    /**
     * Clicks the right-hand text view of a navigation bar. The profile, category, photo and notice
     * screens all save through that control, so their tests call save() on the bar.
     */
    private fun NavigationBarView.save() = findViewById<TextView>(R.id.tvRight).performClick()

    @Test
    fun profileNameAndCategoryAreSavedAndAnEmptyNameIsRefused() {
        // The screen loads the shop profile by itself, so fields start empty and are only read
        // after a wait.
        val a = open<MerchantInfoActivity>()
        val name = a.findViewById<EditText>(R.id.tv_merchant_name)
        // Waiting for the city text tells the test that the loaded profile has reached the screen.
        // Only then is the name field compared with the stored shop name.
        idleUntil { a.findViewById<TextView>(R.id.tv_merchant_city).text.toString() == "广东省深圳市南山区" }
        assertEquals("米多外卖小厨", name.text.toString())

        // A name made only of a space is refused with the empty-name toast, so whitespace-only
        // names count as empty.
        name.setText(" ")
        a.findViewById<NavigationBarView>(R.id.nb_merchant_title).save()
        assertEquals("店铺名称不能为空", toast())

        // category: chosen on BusinessCategoryActivity, handed back with result 10005
        idleUntil { a.findViewById<TextView>(R.id.tv_merchant_main_class).text.toString() == "美食" }
        // The click starts BusinessCategoryActivity. peekNextStartedActivity reads that intent
        // without removing it from the started-activity queue.
        a.findViewById<android.view.View>(R.id.ll_merchant_main_class).performClick()
        val category = open<BusinessCategoryActivity>(shadowOf(a).peekNextStartedActivity())
        val mains = category.findViewById<RecyclerView>(R.id.rv_business_category_1)
        // A RecyclerView creates no view holders until it is measured and laid out. Without this
        // step, findViewHolderForAdapterPosition returns null and the !! throws.
        mains.measure(0, 0); mains.layout(0, 0, 1080, 1920)
        // Picks the main category at adapter position 1. The text checked after the result comes
        // back is the main and child pair for that choice.
        mains.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        category.findViewById<NavigationBarView>(R.id.nb_business_category_title).save()
        // The category screen's result code and intent are read from its shadow and handed to the
        // profile screen through answer, as the framework would on return.
        val result = shadowOf(category)
        assertEquals(10005, result.resultCode)
        answer(a, result.resultCode, result.resultIntent)
        assertEquals("甜品饮品/奶茶果汁", a.findViewById<TextView>(R.id.tv_merchant_main_class).text.toString())

        // A valid name this time, so the save goes through and the screen closes once the backend
        // has answered.
        name.setText("米多甜品")
        a.findViewById<NavigationBarView>(R.id.nb_merchant_title).save()
        idleUntil { a.isFinishing }
        // The saved record holds the new name and the category codes "2" and "21" that come from
        // choosing position 1 above.
        assertEquals("米多甜品", shop.getString("shop_name"))
        assertEquals("2", shop.getString("shop_type"))
        assertEquals("21", shop.getString("shop_type_child"))
    }

    @Test
    fun doorPhotoIsUploadedThenSaved() {
        val a = open<MerchantPicActivity>()
        // The add button opens a dialog first. Its photo entry (tvPhoto) is what starts the
        // picture selector.
        a.findViewById<android.view.View>(R.id.iv_merchant_pic_add).performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<android.view.View>(R.id.tvPhoto).performClick()
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", shadowOf(a).peekNextStartedActivity().component!!.className)
        // The selector is not run. A gallery result carrying the photo from photo("door") is
        // delivered straight to the screen.
        answer(a, Activity.RESULT_OK, galleryResult(photo("door")))
        // Waits for exactly one upload and for ShopStorage.shopInfo.door_img to be filled. Saving
        // earlier would send no image.
        idleUntil { uploads() == 1 && ShopStorage.shopInfo.door_img != null }
        a.findViewById<NavigationBarView>(R.id.nb_merchant_pic_title).save()
        idleUntil { a.isFinishing }
        // The stored door image is the same value ShopStorage holds after the upload, and it ends
        // in ".jpg".
        assertEquals(ShopStorage.shopInfo.door_img, shop.getString("door_img"))
        assertTrue(shop.getString("door_img").endsWith(".jpg"))
    }

    @Test
    fun noticeIsSavedAndHandedBackAndAnEmptyOneIsRefused() {
        // The notice is seeded before the screen opens, so the field is prefilled from the backend
        // with that text.
        shop["notice"] = "旧公告"
        val a = open<MerchantNoticeActivity>()
        val text = a.findViewById<EditText>(R.id.et_merchant_notice)
        idleUntil { text.text.toString() == "旧公告" }
        // An empty notice is refused with a toast, and the screen stays open.
        text.setText("")
        a.findViewById<NavigationBarView>(R.id.nb_merchant_notice_title).save()
        assertEquals("请输入公告内容", toast())
        text.setText("本店周一休息")
        a.findViewById<NavigationBarView>(R.id.nb_merchant_notice_title).save()
        idleUntil { a.isFinishing }
        assertEquals("本店周一休息", shop.getString("notice"))
        // Besides saving, the screen returns result code 10006 with the new text in the "notice"
        // extra for its caller.
        assertEquals(10006, shadowOf(a).resultCode)
        assertEquals("本店周一休息", shadowOf(a).resultIntent.getStringExtra("notice"))
    }

    @Test
    fun atMostThreeTagsAreKeptTheEarliestDropped() {
        val a = open<TagChoiceActivity>()
        val intro = a.findViewById<TagFlowLayout>(R.id.fl_list_1)
        val submit = a.findViewById<TextView>(R.id.btCommon)
        // The submit button starts disabled because no tag is chosen yet.
        assertFalse(submit.isEnabled)
        // Four tags are chosen while at most three are kept. The earliest, child 0, is dropped,
        // which leaves children 3, 4 and 6.
        listOf(0, 3, 4, 6).forEach { intro.getChildAt(it).performClick() }   // WIFI, 分量足, 服务态度好, 价格便宜
        // Clicking child 4 again deselects it, which leaves 3 and 6.
        intro.getChildAt(4).performClick()                                    // 服务态度好 off again
        submit.performClick()
        idleUntil { a.isFinishing }
        // shop_label holds the kept tags joined with a comma. shop_tags holds the same tags as a
        // JSON array, in the same order.
        assertEquals("分量足,价格便宜", shop.getString("shop_label"))
        assertEquals(listOf("分量足", "价格便宜"), shop.getJSONArray("shop_tags").toJavaList(String::class.java))
    }

    @Test
    fun addressIsPickedFromTheMapSearchAndHandedBack() {
        // Fakes the map search with two places. With the position fixed below, the first place is
        // the nearer one.
        PoiSearch.setPois(listOf(
            PoiItem("1", LatLonPoint(22.5170, 113.9365), "海岸城购物中心", "文心五路33号").apply { provinceName = "广东省"; cityName = "深圳市"; adName = "南山区" },
            PoiItem("2", LatLonPoint(22.5195, 113.9256), "南山书城", "南海大道2748号").apply { provinceName = "广东省"; cityName = "深圳市"; adName = "南山区" }))
        // Fixes the device location before the screen opens, so the map search has a centre.
        fixAt(22.5405, 113.9430)
        // The mainAddress extra prefills the main address. The detail address is still empty.
        val a = open<MerchantAddressActivity>(Intent().putExtra("mainAddress", "科技园南路8号"))
        // Confirming without a detail address is refused with a toast.
        a.findViewById<android.view.View>(R.id.btn_sure).performClick()
        assertEquals("请输入详细地址", toast())
        // The search only runs once a position has been chosen, so the test waits for
        // mFinalChoosePosition.
        idleUntil { a.mFinalChoosePosition != null }
        a.findViewById<EditText>(R.id.et_address_main).setText("书城")
        val list = a.findViewById<RecyclerView>(R.id.lv)
        idleUntil { list.adapter!!.itemCount == 2 }                          // the places around, nearest first
        // The typed search text is replaced by the address of the first, nearest result.
        assertEquals("文心五路33号", a.findViewById<EditText>(R.id.et_address_main).text.toString())
        a.findViewById<EditText>(R.id.et_detail_address).setText("南海大道2748号一楼")
        // Confirming is handled without waiting for the backend. Result 10007 with the detail text
        // in the "address" extra is set, and the screen finishes at once.
        a.findViewById<android.view.View>(R.id.btn_sure).performClick()
        assertEquals(10007, shadowOf(a).resultCode)
        assertEquals("南海大道2748号一楼", shadowOf(a).resultIntent.getStringExtra("address"))
        assertTrue(a.isFinishing)
    }

    @Test
    fun aNewAddressAfterMorePagesSearchesFromTheFirstPageAgain() {
        // Twelve places, each 0.001 degrees further north than the one before. Place 1 is
        // therefore the nearest and heads the list.
        PoiSearch.setPois((1..12).map { PoiItem("$it", LatLonPoint(22.5405 + it * 0.001, 113.9430), "店$it", "科技路${it}号") })
        fixAt(22.5405, 113.9430)
        val a = open<MerchantAddressActivity>(Intent().putExtra("mainAddress", "科技园南路8号"))
        idleUntil { a.mFinalChoosePosition != null }
        val list = a.findViewById<RecyclerView>(R.id.lv)
        a.findViewById<EditText>(R.id.et_address_main).setText("科技")
        // The first page holds 10 of the 12 places.
        idleUntil { list.adapter!!.itemCount == 10 }
        // Calling the load-more method directly fetches the second page, adding the remaining 2
        // (10 + 2 = 12).
        a.getLoadMoreData()                                                 // the second page
        idleUntil { list.adapter!!.itemCount == 12 }
        a.findViewById<EditText>(R.id.et_address_main).setText("科技路")
        // A new search text starts again at page one. The list drops back to 10, and the main
        // address field shows place 1's address.
        idleUntil { list.adapter!!.itemCount == 10 && a.findViewById<EditText>(R.id.et_address_main).text.toString() == "科技路1号" }
    }

    @Test
    fun agreementsScreenDialsCustomerService() {
        // The customer service number is put in the parameter store before the screen opens, so
        // the screen reads it on start.
        client.xiudian_overseas.base.ext.paramDao.setValue("serviceTel", "0755-86000000")
        val a = open<MerchantAgreementActivity>()
        a.findViewById<android.view.View>(R.id.tv_tel_service).performClick()
        // Tapping the service text opens a popup, and the dial action lives in that popup's ll_tel
        // view.
        popupView(R.id.ll_tel).performClick()
        // nextStartedActivity removes the intent from the queue it reads. Only the dial intent is
        // checked, with its ACTION_DIAL action and tel: URI.
        val dial = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0755-86000000", dial.dataString)
    }

    @Test
    fun appealPhotoIsUploadedToTheImageServer() {
        val a = open<SubmitRepresentationsActivity>()
        a.findViewById<android.view.View>(R.id.iv_submit_representations).performClick()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tvPhoto).performClick()
        // The appeal screen takes its picked photo from the SELECTED_PHOTOS string-list extra
        // rather than from galleryResult.
        answer(a, Activity.RESULT_OK, Intent().putStringArrayListExtra("SELECTED_PHOTOS", arrayListOf(photo("appeal"))))
        // Only the upload count is checked. Nothing is saved to the shop record here.
        idleUntil { uploads() == 1 }
    }

    @Test
    fun invoiceOfferIsLoadedAndSaved() {
        // is_offer_invoice "2" makes the screen open with the refusal tip.
        shop["is_offer_invoice"] = "2"
        val a = open<InvoiceSettingActivity>()
        val tip = a.findViewById<TextView>(R.id.tv_invoice_tip)
        idleUntil { tip.text.toString() == "已拒绝提供发票，用户不可获取发票。" }
        // Ticking the checkbox changes the tip at once, without a backend call.
        a.findViewById<android.widget.CheckBox>(R.id.cb_invoice).performClick()
        assertEquals("已同意提供发票， 用户如需要发票将直接联系您。", tip.text.toString())
        a.findViewById<android.view.View>(R.id.btn_save).performClick()
        idleUntil { a.isFinishing }
        // Saving writes "1", the value for an offered invoice, to the shop record.
        assertEquals("1", shop.getString("is_offer_invoice"))
    }
}
