/*
 * Drives the merchant marketing editors through their screens the way a user would, then checks
 * the rows the test server keeps in its "activities" table. Each test opens a list or editor with
 * open, follows the screen it starts with openNext, and types, picks and confirms through the
 * MarketingTest helpers. waitFor idles the looper until the store or a list catches up. Results
 * from chooser screens are handed back with shadowOf(...).receiveResult, because the test runs
 * each screen on its own. Store rows fetched before an edit are asserted again afterwards, so
 * those checks expect the server to update the same JSONObject in place.
 */
package com.mitario.takeout.marketing

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.mitario.takeout.R
import com.mitario.takeout.ui.activity.merchant.ActiveUserDetailsActivity
import com.mitario.takeout.ui.activity.merchant.AddCouponActivity
import com.mitario.takeout.ui.activity.merchant.CouponActivity
import com.mitario.takeout.ui.activity.merchant.CreateDiscountActiveActivity
import com.mitario.takeout.ui.activity.merchant.CustomerDiscountActivity
import com.mitario.takeout.ui.activity.merchant.EnoughAccountDiscountActivity
import com.mitario.takeout.ui.activity.merchant.EnoughAccountDiscountAddActivity
import com.mitario.takeout.ui.activity.merchant.EnoughGiftActivity
import com.mitario.takeout.ui.activity.merchant.EnoughGiftAddActivity
import com.mitario.takeout.ui.activity.merchant.MerchantUserSubstructActivity
import com.mitario.takeout.ui.activity.product.ChoiceProductSimpleActivity
import com.mitario.takeout.ui.activity.product.ProductDiscountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Discounted products, coupons, gifts, the new-customer reduction, multi-item discounts. */
@RunWith(RobolectricTestRunner::class)
class ActivityEditorsTest : MarketingTest() {

    /**
     * The RecyclerView that rows() counts. Paired with row() to reach the buttons inside one list
     * row.
     */
    private fun list(a: android.app.Activity): RecyclerView = a.findViewById(R.id.lv)

    @Test
    fun discountedProductsAreCreatedFromChosenGoodsThenEndedAndDeleted() {
        // Replaces the store's goods with MG1 and MG2 in one category, so the product chooser
        // below lists exactly two items.
        seedGoods()
        val discounts = open<ProductDiscountActivity>()
        // Before anything is created, the store holds one discounted product, which has id 502.
        waitFor { rows(discounts) == 1 }
        discounts.findViewById<View>(R.id.ll_add_product_discount).performClick()
        val a = openNext<CreateDiscountActiveActivity>(discounts)
        type(a, R.id.et_discount_input, "10")
        type(a, R.id.et_limited, "2")
        type(a, R.id.et_all, "30")
        // Opens the business sheet. In this editor it is confirmed through tv_confirmation, not
        // the default tv_confirm.
        a.findViewById<View>(R.id.ll_work).performClick()
        chooseBusiness(0, R.id.tv_confirmation)                                        // 外卖

        a.findViewById<View>(R.id.ll_choice_product).performClick()
        val request = shadowOf(a).nextStartedActivityForResult
        // Row 0 of the business sheet reaches the chooser as activity_business "1".
        assertEquals("1", request.intent.getStringExtra("activity_business"))
        val chooser = open<ChoiceProductSimpleActivity>(request.intent)
        val goods = chooser.findViewById<RecyclerView>(R.id.rv_choice_product_class_2)
        waitFor { goods.adapter!!.itemCount == 2 }
        // The chooser's confirm button stays disabled until at least one product is ticked.
        assertFalse(chooser.findViewById<View>(R.id.btn_choice_sure).isEnabled)
        row(goods, 0).performClick()
        chooser.findViewById<View>(R.id.btn_choice_sure).performClick()
        // Delivers the chooser's result code and intent to the editor's onActivityResult, which
        // sets the selected-count label.
        shadowOf(a).receiveResult(request.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        assertEquals("已选择1件商品", text(a, R.id.tv_product_num))

        pickPeriod(a, R.id.ll_start_time, R.id.ll_end_time)
        val save = a.findViewById<View>(R.id.bt_login)
        assertTrue(save.isEnabled)
        save.performClick()
        // A discount of 10 is refused because it must be above 0 and below 10. The next try, 8, is
        // accepted and closes the editor.
        waitFor { toast() == "折扣需大于0且小于10" }
        type(a, R.id.et_discount_input, "8")
        save.performClick()
        waitFor { a.isFinishing }
        // The new row is whichever type-6 activity is not the seeded 502.
        val created = activities(6).first { it.getString("id") != "502" }
        assertEquals(listOf("MG1"), created.getJSONArray("goods").toList())
        // rebate is stored as the string "8", not a number.
        assertEquals("8", created["rebate"])

        val again = open<ProductDiscountActivity>()
        // After the save the list has two rows, with the new discount in row 0, so the seeded one
        // sits in row 1.
        waitFor { rows(again) == 2 }
        row(list(again), 1).findViewById<View>(R.id.iv_product_discount_editor).performClick()   // the seeded 8.5折
        val edit = openNext<CreateDiscountActiveActivity>(again)
        // The editor loads the existing discount after it opens, so the field is polled rather
        // than read at once.
        waitFor { text(edit, R.id.et_discount_input) == "8.5" }
        edit.findViewById<View>(R.id.btDelete).performClick()
        popupView(R.id.btConfirm).performClick()
        // Deleting from inside the editor needs the popup's confirm, then finishes the screen and
        // removes row 502 from the store.
        waitFor { edit.isFinishing }
        assertNull(activities(6).firstOrNull { it.getString("id") == "502" })

        val last = open<ProductDiscountActivity>()
        waitFor { rows(last) == 1 }
        row(list(last), 0).findViewById<View>(R.id.iv_product_discount_delete).performClick()
        popupView(R.id.btConfirm).performClick()
        // Waits for both the store and the list, since the adapter refreshes after the server
        // answers.
        waitFor { activities(6).isEmpty() && rows(last) == 0 }
    }

    @Test
    fun couponIsIssuedWhenCompleteThenEditedAndDeleted() {
        // The store starts with one coupon, id 501, which is why later checks skip it and end with
        // one left.
        val a = open<AddCouponActivity>()
        val save = a.findViewById<View>(R.id.tv_add_coupon)
        type(a, R.id.et_coupon_price, "20")
        type(a, R.id.et_start_price, "20")
        type(a, R.id.et_coupon_num, "100")
        assertFalse(save.isEnabled)                                                     // no time or business yet
        pickPeriod(a, R.id.ll_start_time, R.id.ll_end_time)
        a.findViewById<View>(R.id.ll_work).performClick()
        chooseBusiness(0, R.id.id_confirm_tv)
        // Save becomes enabled only once the amount, threshold, count, period and business are all
        // set.
        assertTrue(save.isEnabled)
        save.performClick()
        // An amount of 20 against a threshold of 20 is refused: the amount must be strictly below
        // the threshold, and 5 passes.
        waitFor { toast() == "优惠金额需小于使用门槛" }
        type(a, R.id.et_coupon_price, "5")
        save.performClick()
        waitFor { a.isFinishing }
        val coupon = activities(3).first { it.getString("id") != "501" }
        // ticketMoney and fullPrice are stored as strings, maxNum as an integer, and row 0 of the
        // sheet (外卖) as activityBusiness "1".
        assertEquals(listOf("5", "20", 100, "1"), listOf(coupon["ticketMoney"], coupon["fullPrice"], coupon["maxNum"], coupon["activityBusiness"]))

        val coupons = open<CouponActivity>()
        waitFor { rows(coupons) == 2 }
        // The new coupon is listed first, ahead of the seeded 501.
        row(list(coupons), 0).findViewById<View>(R.id.item_coupon_edit).performClick()
        val edit = openNext<AddCouponActivity>(coupons)
        // The stored 5 comes back into the field formatted as "5.0".
        assertEquals("5.0", text(edit, R.id.et_coupon_price))
        assertEquals("外卖", text(edit, R.id.tv_work))
        type(edit, R.id.et_coupon_num, "150")
        edit.findViewById<View>(R.id.tv_add_coupon).performClick()
        waitFor { edit.isFinishing }
        // coupon is the same row read before the edit, so this shows the server changed maxNum in
        // place.
        assertEquals(150, coupon["maxNum"])

        row(list(coupons), 0).findViewById<View>(R.id.item_coupon_remove).performClick()
        popupView(R.id.btConfirm).performClick()
        waitFor { activities(3).size == 1 && rows(coupons) == 1 }
    }

    @Test
    fun giftIsCreatedCheckedEditedAndAtMostTwoRun() {
        val gifts = open<EnoughGiftActivity>()
        val create = gifts.findViewById<View>(R.id.btn_create_active)
        // The create button gets its listener only after the list has loaded, so clicking earlier
        // would do nothing.
        waitFor { create.hasOnClickListeners() }
        create.performClick()
        val a = openNext<EnoughGiftAddActivity>(gifts)
        val save = a.findViewById<View>(R.id.btCommon)
        save.performClick()
        // The form checks name, then daily stock, then period, one at a time. Each refusal is a
        // toast raised at once, without a server round trip.
        assertEquals("请输入赠品名称", toast())
        type(a, R.id.et_gift_name, "可乐")
        type(a, R.id.et_gift_condition, "30")
        save.performClick()
        assertEquals("请输入每日库存", toast())
        a.findViewById<View>(R.id.cb_unlimited_stock).performClick()
        // Ticking unlimited stock hides the stock row and drops the stock requirement.
        assertEquals(View.GONE, a.findViewById<View>(R.id.ll_gift_stock).visibility)
        save.performClick()
        assertEquals("请选择活动时间", toast())
        pickPeriod(a, R.id.ll_start_time, R.id.ll_end_time)
        save.performClick()
        waitFor { a.isFinishing }
        val gift = activities(4).first { it["gift"] == "可乐" }
        // With unlimited stock ticked the row has isLimitStock "1". activityBusiness is "3" even
        // though no business was chosen.
        assertEquals(listOf("30", "1", "3"), listOf(gift["condition"], gift["isLimitStock"], gift["activityBusiness"]))

        val listed = open<EnoughGiftActivity>()
        // Only the new gift is listed; the seeded gift in the store has ended.
        waitFor { rows(listed) == 1 }
        row(list(listed), 0).findViewById<View>(R.id.tv_edit_active).performClick()
        val edit = openNext<EnoughGiftAddActivity>(listed)
        waitFor { text(edit, R.id.et_gift_name) == "可乐" }
        edit.findViewById<View>(R.id.cb_unlimited_stock).performClick()                // a daily stock after all
        type(edit, R.id.et_gift_stock, "10")
        edit.findViewById<View>(R.id.btCommon).performClick()
        waitFor { edit.isFinishing }
        // Unticking unlimited stock and giving 10 flips isLimitStock to "0" and stores stock as
        // the integer 10, on the same row object.
        assertEquals(listOf("0", 10), listOf(gift["isLimitStock"], gift["stock"]))

        // A second gift that starts an hour from now and ends a day from now. now() is in seconds,
        // matching createTime.
        addActivity(4, "gift" to "雪碧", "condition" to "60", "isLimitStock" to "1", "startTime" to now() + 3600, "endTime" to now() + 86400)
        val full = open<EnoughGiftActivity>()
        // With two gifts listed, the create button reads 返回 instead of starting a new editor.
        waitFor { rows(full) == 2 && text(full, R.id.btn_create_active) == "返回" }
        // The editor is opened directly, past that button, so the limit of two has to be enforced
        // on save.
        val third = open<EnoughGiftAddActivity>()
        type(third, R.id.et_gift_name, "果汁")
        type(third, R.id.et_gift_condition, "80")
        third.findViewById<View>(R.id.cb_unlimited_stock).performClick()
        pickPeriod(third, R.id.ll_start_time, R.id.ll_end_time)
        third.findViewById<View>(R.id.btCommon).performClick()
        waitFor { toast() == "满赠活动最多创建两个" }

        // The store keeps the ended seeded gift and 雪碧 afterwards, so the deleted row 0 is 可乐.
        row(list(full), 0).findViewById<View>(R.id.tv_delete_active).performClick()
        popupView(R.id.btConfirm).performClick()
        waitFor { rows(full) == 1 }
        assertEquals(2, activities(4).size)                                              // the ended seeded one and 雪碧
    }

    @Test
    fun newCustomerReductionIsSetEditedDeletedAndOneAtATime() {
        val a = open<ActiveUserDetailsActivity>()
        type(a, R.id.et_enough_value, "3")
        a.findViewById<View>(R.id.tv_start_time).performClick()
        // The start time is set a year from now.
        pickTime(later = true)
        a.findViewById<View>(R.id.tv_end_time).performClick()
        pickTime()                                                                      // before the start
        assertEquals("结束时间不能小于开始时间", toast())
        // An end before the start is refused with a toast and leaves the end field empty.
        assertEquals("", text(a, R.id.tv_end_time))
        pickPeriod(a, R.id.tv_start_time, R.id.tv_end_time)
        a.findViewById<View>(R.id.ll_works).performClick()
        chooseBusiness(1)                                                               // 堂食
        val save = a.findViewById<View>(R.id.btCommon)
        assertTrue(save.isEnabled)
        save.performClick()
        waitFor { a.isFinishing }
        val reduction = activities(2).single()
        // isTimeLimit "1" marks a reduction with a period, and row 1 of the sheet (堂食) is stored
        // as activityBusiness "2".
        assertEquals(listOf("3", "1", "2"), listOf(reduction["discount"], reduction["isTimeLimit"], reduction["activityBusiness"]))

        val second = open<ActiveUserDetailsActivity>()
        type(second, R.id.et_enough_value, "2")
        pickPeriod(second, R.id.tv_start_time, R.id.tv_end_time)
        second.findViewById<View>(R.id.ll_works).performClick()
        chooseBusiness(0)
        second.findViewById<View>(R.id.btCommon).performClick()
        // A second reduction over the same period is refused, and activities(2) still holds only
        // the first.
        waitFor { toast() == "同一时段只可创建一个新客立减活动" }

        val shown = open<CustomerDiscountActivity>()
        // The summary screen builds its title from the stored discount: 3 gives 新客立减3元.
        waitFor { text(shown, R.id.tv_new_name) == "新客立减3元" }
        shown.findViewById<View>(R.id.tv_edit_discount_product).performClick()
        val edit = openNext<ActiveUserDetailsActivity>(shown)
        assertEquals("3.0", text(edit, R.id.et_enough_value))
        assertEquals("堂食", text(edit, R.id.tv_works))
        type(edit, R.id.et_enough_value, "4")
        edit.findViewById<View>(R.id.btCommon).performClick()
        waitFor { edit.isFinishing }
        // The edit changes discount to "4" on the same stored row.
        assertEquals("4", reduction["discount"])

        shown.findViewById<View>(R.id.tv_delete_discount_product).performClick()
        // Deleting on this screen needs no popup. It removes the row, closes the screen and starts
        // a fresh ActiveUserDetailsActivity, as the next assertion shows.
        waitFor { shown.isFinishing }
        assertTrue(activities(2).isEmpty())
        assertEquals(ActiveUserDetailsActivity::class.java.name, shadowOf(shown).nextStartedActivity.component!!.className)
    }

    @Test
    fun oldNewUserPageAddsALongTermReduction() {
        val a = open<MerchantUserSubstructActivity>()
        type(a, R.id.et_discount, "2")
        a.findViewById<View>(R.id.btn_submit).performClick()
        waitFor { a.isFinishing }
        // This page stores isTimeLimit "2" and no endTime, unlike the timed reduction above.
        assertEquals(listOf("2", "2", null), activities(2).single().let { listOf(it["discount"], it["isTimeLimit"], it["endTime"]) })
        val again = open<MerchantUserSubstructActivity>()
        // Reopening loads the stored discount back into the field.
        waitFor { text(again, R.id.et_discount) == "2" }
    }

    @Test
    fun multiItemDiscountIsCreatedWithAtMostThreeTiersThenEditedAndDeleted() {
        seedGoods()
        val discounts = open<EnoughAccountDiscountActivity>()
        // One multi-item discount is seeded before the test creates its own.
        waitFor { rows(discounts) == 1 }
        discounts.findViewById<View>(R.id.btn_create_active).performClick()
        val a = openNext<EnoughAccountDiscountAddActivity>(discounts)
        type(a, R.id.et_active_name, "套餐满减")
        a.findViewById<View>(R.id.ll_work).performClick()
        chooseBusiness(0)
        pickPeriod(a, R.id.tv_start_time, R.id.tv_end_time)

        a.findViewById<View>(R.id.llStepDiscount).performClick()
        // Four taps stop at three tiers. The fourth tap only shows the 最大阶梯为3 toast.
        repeat(4) { a.findViewById<View>(R.id.ll_step_add).performClick() }
        assertEquals("最大阶梯为3", toast())
        assertEquals(3, a.findViewById<RecyclerView>(R.id.rv_enough_step).adapter!!.itemCount)
        // Switches to the other discount mode. Its two fields become the saved rule's num 2 and
        // amount 6.
        a.findViewById<View>(R.id.llRoundDiscount).performClick()
        type(a, R.id.et_enough_value, "2")
        type(a, R.id.et_fav_value, "6")

        a.findViewById<View>(R.id.ll_choice_product).performClick()
        val request = shadowOf(a).nextStartedActivityForResult
        val chosen = JSON.toJSONString(listOf(mapOf("goods_id" to "MG1", "goods_name" to "双人套餐", "price" to "40.00")))
        // Delivers a chooser result built here: result code 10003 with productList as a JSON array
        // of one goods entry.
        shadowOf(a).receiveResult(request.intent, 10003, Intent().putExtra("productList", chosen))
        assertEquals("已选择1件商品", text(a, R.id.tv_product_num))
        val save = a.findViewById<View>(R.id.btCommon)
        assertTrue(save.isEnabled)
        save.performClick()
        waitFor { a.isFinishing }
        val created = activities(5).first { it["activityName"] == "套餐满减" }
        assertEquals("2", created["type"])
        // The first rule entry records type "2", the item count "2" and the amount "6", all as
        // strings.
        assertEquals(listOf("2", "2", "6"), created.getJSONArray("rule").getJSONObject(0).let { listOf(it["type"], it["num"], it["amount"]) })
        assertEquals(listOf("MG1"), created.getJSONArray("goods").toList())

        val listed = open<EnoughAccountDiscountActivity>()
        waitFor { rows(listed) == 2 }
        row(list(listed), 0).findViewById<View>(R.id.tv_discount_edit).performClick()
        val edit = openNext<EnoughAccountDiscountAddActivity>(listed)
        waitFor { text(edit, R.id.et_active_name) == "套餐满减" && text(edit, R.id.et_fav_value) == "6" }
        type(edit, R.id.et_active_name, "套餐满2件减6元")
        edit.findViewById<View>(R.id.btCommon).performClick()
        waitFor { edit.isFinishing }
        // The rename is applied to the same stored row in place.
        assertEquals("套餐满2件减6元", created["activityName"])

        row(list(listed), 0).findViewById<View>(R.id.tv_discount_delete).performClick()
        popupView(R.id.btConfirm).performClick()
        // Only the seeded multi-item discount is left.
        waitFor { activities(5).size == 1 && rows(listed) == 1 }
    }
}
