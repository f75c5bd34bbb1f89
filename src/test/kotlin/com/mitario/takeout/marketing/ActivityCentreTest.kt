/*
 * Tests the marketing activity centre and its related screens against the backend's seeded
 * activities. Covered: filtering by state and type, deleting, the type chooser's limits, points
 * settings, a type's introduction, one activity's results and end-date extension, gift details and
 * share pages. The tests use helpers inherited from MarketingTest to open screens, wait for
 * conditions, read rows and text, and add or read activities by numeric type. They then assert on
 * both the views and the rows in the backend store.
 */
package com.mitario.takeout.marketing

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mitario.takeout.R
import com.mitario.takeout.ui.activity.activity.ActiveIntroduceActivity
import com.mitario.takeout.ui.activity.activity.CenterActivity
import com.mitario.takeout.ui.activity.activity.TakeOutActiveActivity
import com.mitario.takeout.ui.activity.merchant.ActiveDetailsActivity
import com.mitario.takeout.ui.activity.merchant.ActiveUserDetailsActivity
import com.mitario.takeout.ui.activity.merchant.AddCouponActivity
import com.mitario.takeout.ui.activity.merchant.CreateShareActivity
import com.mitario.takeout.ui.activity.merchant.EnoughGiftAddActivity
import com.mitario.takeout.ui.activity.merchant.ScoreSettingActivity
import com.alibaba.fastjson.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The activity centre, the type chooser, points, how a type works, one activity's results, share pages. */
@RunWith(RobolectricTestRunner::class)
class ActivityCentreTest : MarketingTest() {

    @Test
    fun centreListsActivitiesByStateAndTypeAndDeletesOne() {
        val a = open<CenterActivity>()
        val list = a.findViewById<RecyclerView>(R.id.lv)
        waitFor { rows(a) == 3 && text(a, R.id.tv_activity_doing) == "进行中(3)" }   // seeded coupon, discount, multi-item
        assertEquals("已失效(1)", text(a, R.id.tv_activity_finish))                      // the ended gift
        // Amounts render with one decimal, as in "满30.0减5.0", in the third running row.
        assertEquals("满30.0减5.0", row(list, 2).findViewById<TextView>(R.id.tv_activity_name).text.toString())

        a.findViewById<View>(R.id.ll_style_labs).performClick()                          // type: 优惠券
        // Row 3 of the type popup is the coupon type, which leaves one running row.
        row(shadowOf(app).latestPopupWindow!!.contentView.findViewById(R.id.rv_data), 3).findViewById<View>(R.id.rl_data1).performClick()
        waitFor { rows(a) == 1 && text(a, R.id.tv_all_style) == "优惠券" }

        pause()
        row(list, 0).findViewById<View>(R.id.ll_delete).performClick()
        popupView(R.id.btConfirm).performClick()
        // Confirming the delete empties the type-3 activities in the store as well as the list.
        waitFor { activities(3).isEmpty() && rows(a) == 0 }

        pause()
        a.findViewById<View>(R.id.ll_style_labs).performClick()                          // all types, ended ones
        // Row 0 of the type popup clears the type filter. The running list returns to 2 rows, one
        // fewer after the deletion.
        row(shadowOf(app).latestPopupWindow!!.contentView.findViewById(R.id.rv_data), 0).findViewById<View>(R.id.rl_data1).performClick()
        waitFor { rows(a) == 2 && !a.isLoading }
        a.findViewById<View>(R.id.ll_activity_finish).performClick()
        waitFor { rows(a) == 1 }
        // The ended filter shows only the gift, 酸梅汤一杯.
        assertEquals("酸梅汤一杯", row(list, 0).findViewById<TextView>(R.id.tv_activity_name).text.toString())
    }

    @Test
    fun notStartedActivityOpensItsEditorAndRunningOneIsSharedToWeChat() {
        // A type-3 activity that starts after now(). It counts as not yet started, with dine-in
        // business "2".
        addActivity(3, "ticketMoney" to "8", "fullPrice" to "40", "maxNum" to 50, "tokenNum" to 0, "startTime" to now() + 86400, "endTime" to now() + 86400 * 30, "activityBusiness" to "2")
        val a = open<CenterActivity>()
        val list = a.findViewById<RecyclerView>(R.id.lv)
        waitFor { rows(a) == 3 }
        row(list, 0).findViewById<View>(R.id.tvShare).performClick()                     // running activities share
        waitFor { shadowOf(app).latestPopupWindow?.isShowing == true }
        val share = shadowOf(app).latestPopupWindow!!
        share.contentView.findViewById<View>(R.id.llWechat).performClick()              // no WeChat here: the SDK sends nothing
        // Choosing WeChat closes the sheet, and the centre stays open even though nothing is sent.
        assertFalse(share.isShowing)
        assertFalse(a.isFinishing)

        waitFor { !a.isLoading }
        a.findViewById<View>(R.id.ll_activity_confirm).performClick()                    // 待生效
        waitFor { rows(a) == 1 }
        // Not-yet-started rows hide their share button.
        assertEquals(View.GONE, row(list, 0).findViewById<View>(R.id.tv_share).visibility)
        pause()
        row(list, 0).findViewById<View>(R.id.ll_edit).performClick()
        val editor = openNext<AddCouponActivity>(a)
        // The editor is prefilled from the row. The 8 reduction shows as "8.0", and business "2"
        // shows as 堂食.
        assertEquals("8.0", text(editor, R.id.et_coupon_price))
        assertEquals("堂食", text(editor, R.id.tv_work))
    }

    @Test
    fun aShareSheetDueAfterTheCentreIsLeftStaysAway() {
        val a = open<CenterActivity>()
        waitFor { rows(a) == 3 }
        row(a.findViewById(R.id.lv), 0).findViewById<View>(R.id.tvShare).performClick()
        a.finish()                                                                       // back within the second the sheet waits
        // Advances the main looper 1.5 seconds, past the sheet's delay. The delayed sheet must not
        // appear for a finished activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertFalse(shadowOf(app).latestPopupWindow?.isShowing == true)
    }

    @Test
    fun typeChooserRefusesWhatAShopMayNotAddAgain() {
        val a = open<TakeOutActiveActivity>()
        // Two running gift activities of type 4 reach the limit, so a third is refused.
        repeat(2) { addActivity(4, "gift" to "可乐", "condition" to "30", "isLimitStock" to "1", "startTime" to now() - 60, "endTime" to now() + 86400) }
        pause()
        a.findViewById<View>(R.id.ll_active_3).performClick()
        waitFor { toast() == "满赠活动最多创建两个，如需改动，请返回列表进行修改。" }
        // The refusal starts no screen.
        assertNull(shadowOf(a).nextStartedActivity)

        pause()
        a.findViewById<View>(R.id.ll_active_4).performClick()                            // no new-customer reduction yet
        waitFor { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals(ActiveUserDetailsActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)

        // A score card with consume_state "2" means points are already on, so adding points is
        // refused.
        server.store.table("scoreCards").add(JSONObject().fluentPut("shop_id", "10001").fluentPut("consume_state", "2"))
        pause()
        a.findViewById<View>(R.id.ll_active_5).performClick()
        waitFor { toast() == "会员积分活动已经开启，如需改动，请返回列表进行修改。" }

        // With every type-4 activity removed, the gift option opens its add screen again.
        server.store.table("activities").removeIf { (it as JSONObject).getIntValue("activityType") == 4 }
        pause()
        a.findViewById<View>(R.id.ll_active_3).performClick()
        waitFor { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals(EnoughGiftAddActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun pointsAreTurnedOnAndShowInTheCentre() {
        val a = open<ScoreSettingActivity>()
        // Points start switched off.
        waitFor { text(a, R.id.tv_scare_tips) == "已经关闭活动，用户消费不可获得积分" }
        a.findViewById<View>(R.id.iv_score_controller).performClick()
        // Turning the switch on reveals the amount fields.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ll_present_score).visibility)
        val save = a.findViewById<View>(R.id.btn)
        type(a, R.id.et_score_money, "10")
        assertFalse(save.isEnabled)                                                      // both amounts first
        type(a, R.id.et_score_point, "0.5")
        assertTrue(save.isEnabled)
        save.performClick()
        waitFor { a.isFinishing }
        val card = server.store.find("scoreCards", "shop_id", "10001")!!
        // The card stores state "2" for on, with 10 and 0.5 kept as the typed strings.
        assertEquals(listOf("2", "10", "0.5"), listOf(card["consume_state"], card["consume_get_score"], card["deduction_money"]))

        val again = open<ScoreSettingActivity>()
        // Reopening prefills both amounts from the saved card.
        waitFor { text(again, R.id.et_score_money) == "10" }
        assertEquals("0.5", text(again, R.id.et_score_point))
        val centre = open<CenterActivity>()
        // Turning points on adds a fourth running row, listed first.
        waitFor { rows(centre) == 4 }
        assertEquals("积分活动", row(centre.findViewById(R.id.lv), 0).findViewById<TextView>(R.id.tv_activity_name).text.toString())
    }

    @Test
    fun introductionShowsTheSectionsOfItsType() {
        val a = open<ActiveIntroduceActivity>(Intent(app, ActiveIntroduceActivity::class.java).putExtra("activeType", 1))
        // activeType 1 shows its own section and hides type 4's section.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ll_active_1_2).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.ll_active_4_1).visibility)
    }

    @Test
    fun activityDetailsShowResultsAndRulesAndExtendTheEnd() {
        // Two orders for activity 503 give a count of 2 and a total of 30.50 + 20.00 = 50.50. The
        // average per order is 50.50 / 2 = 25.25.
        server.store.table("activityOrders").add(JSONObject().fluentPut("activityId", "503").fluentPut("payMoney", "30.50").fluentPut("createTime", now()))
        server.store.table("activityOrders").add(JSONObject().fluentPut("activityId", "503").fluentPut("payMoney", "20.00").fluentPut("createTime", now()))
        val a = open<ActiveDetailsActivity>(Intent(app, ActiveDetailsActivity::class.java).putExtra("activityId", "503"))
        waitFor { text(a, R.id.tv_result_order_num) == "2" && text(a, R.id.tv_activity_content_detail) == "满2件减5" }
        assertEquals("50.50", text(a, R.id.tv_result_order_amount))
        assertEquals("25.25", text(a, R.id.tv_result_order_price))
        assertEquals("面食满2件减5元", text(a, R.id.tv_active_name))

        a.findViewById<View>(R.id.tv_time_3).performClick()                              // 近30天: the seeded 2024 orders stay out
        waitFor { text(a, R.id.tv_result_order_num) == "2" }
        a.findViewById<View>(R.id.tv_one_key_delay).performClick()
        // Picks a later end time, then the screen finishes.
        pickTime(later = true)
        waitFor { a.isFinishing }
        // The stored endTime is saved below 2000000000.
        assertTrue(activities(5).first { it.getString("id") == "503" }.getLongValue("endTime") < 2000000000L)
    }

    @Test
    fun giftDetailsShowTheGiftAndDeleteIt() {
        // isGift switches the details screen to gift mode for activity 504.
        val a = open<ActiveDetailsActivity>(Intent(app, ActiveDetailsActivity::class.java).putExtra("activityId", "504").putExtra("isGift", true))
        waitFor { text(a, R.id.tv_activity_content_detail) == "订单满50赠【酸梅汤一杯】" && text(a, R.id.tv_result_order_num) == "0" }
        // The gift's daily stock is shown as 20.
        assertEquals("当日库存：20", text(a, R.id.tv_kc))
        a.findViewById<View>(R.id.btCommon).performClick()
        popupView(R.id.btConfirm).performClick()
        waitFor { a.isFinishing }
        // Deleting after confirmation leaves no type-4 activities in the store.
        assertTrue(activities(4).isEmpty())
    }

    @Test
    fun sharePagesAreListedAndSentToWeChatMoments() {
        val a = open<CreateShareActivity>()
        val list = a.findViewById<RecyclerView>(R.id.lv)
        // Two share pages are listed; the first has a title and a visible introduction icon.
        waitFor { rows(a) == 2 }
        val first = row(list, 0)
        assertEquals("米多外卖小厨", first.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.ivIntroduce).visibility)
        first.findViewById<View>(R.id.tvShare).performClick()
        val share = shadowOf(app).latestPopupWindow!!
        assertTrue(share.isShowing)
        share.contentView.findViewById<View>(R.id.llWechatFriend).performClick()
        // Sending to Moments closes the sheet and leaves the page open.
        assertFalse(share.isShowing)
        assertFalse(a.isFinishing)
    }
}
