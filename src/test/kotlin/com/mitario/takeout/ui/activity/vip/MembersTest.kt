/*
 * Tests the member screens against the fake backend in server.store, checking the member rows
 * there after each action. Before each test the logged-in shop's record is copied into
 * ShopStorage. Screens are built with string extras, lists are laid out before their view holders
 * are read, and dialogs and popups are found through the fragment manager or the latest popup
 * window. Many steps finish on a backend reply, so assertions wait in idleUntil until a text, a
 * count or a stored value changes.
 */
package com.mitario.takeout.ui.activity.vip

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.mitario.takeout.BackendTest
import com.mitario.takeout.R
import com.mitario.takeout.TestBackend
import com.mitario.takeout.TestBackend.idleUntil
import com.mitario.takeout.been.json.ShopInfoBean
import com.mitario.takeout.ui.activity.vip.fragment.VipManagementAllFragment
import com.mitario.takeout.ui.dialog.ErWerCodeDialog
import com.mitario.takeout.util.ShopStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The member dashboard, list, add, profile, recharge, deduct, edit, freeze, delete, labels, records, audit. */
@RunWith(RobolectricTestRunner::class)
class MembersTest : BackendTest() {

    @Before
    fun login() {
        // The shop record is turned into JSON text and parsed as a ShopInfoBean. ShopStorage then
        // holds the same shop the backend serves.
        TestBackend.login()
        ShopStorage.loadShopInfo(JSON.parseObject(server.store.shop(TestBackend.SHOP_ID)!!.toJSONString(), ShopInfoBean::class.java))
    }

    /**
     * The member row with this memberId. first throws if there is none, failing the test.
     */
    private fun member(id: Int): JSONObject = server.store.rows("members").first { it.getIntValue("memberId") == id }

    /**
     * Every extra is put as a String, so screens that read ids get "101", not an int.
     */
    private fun <A : Activity> open(cls: Class<A>, vararg extras: Pair<String, String>): A =
        Robolectric.buildActivity(cls, Intent().putExtras(android.os.Bundle().apply { extras.forEach { putString(it.first, it.second) } })).setup().get()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.rows(): RecyclerView = findViewById(R.id.lv)

    /** A view of a list row, after laying the list out. */
    private fun RecyclerView.row(position: Int, id: Int): View {
        // The list needs a size before it creates view holders. The !! below fails if the position
        // is not laid out within 1000 by 3000.
        measure(0, 0); layout(0, 0, 1000, 3000)
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
    }

    /**
     * Sorted, so a comparison does not depend on the order in which labels were stored.
     */
    private fun labels(id: Int) = member(id).getJSONArray("labels").map { it.toString() }.sorted()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <D : DialogFragment> AppCompatActivity.dialog(tag: String): D {
        // Runs the pending main-thread work first, so a just-shown dialog fragment is committed
        // and findFragmentByTag can see it.
        idle()
        // The cast is unchecked. A wrong type parameter fails only where the dialog is used.
        @Suppress("UNCHECKED_CAST")
        return supportFragmentManager.findFragmentByTag(tag) as D
    }

    /**
     * Reads a view from the most recently shown popup window. It throws while no popup has been
     * shown.
     */
    private fun popupButton(id: Int = R.id.btConfirm): View = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(id)

    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    @Test
    fun dashboardCountsMembersAndShowsTheBindQr() {
        // the Mine tab opens the hub with position "1" (all members)
        val hub = open(VipManagementActivity::class.java, "position" to "1")
        val view = hub.supportFragmentManager.fragments.first { it is VipManagementAllFragment }.requireView()
        // Three members in all: two with stored value and one ordinary.
        idleUntil { view.findViewById<TextView>(R.id.tv_vip_num).text.toString() == "3" }
        assertEquals("2", view.findViewById<TextView>(R.id.fragment_all_vip_proportion_store_num).text.toString())
        assertEquals("1", view.findViewById<TextView>(R.id.fragment_all_vip_proportion_normal_num).text.toString())
        // in the last 7 days: the stored-value member paid twice, the ordinary one never
        idleUntil { view.findViewById<TextView>(R.id.tv_store_num).text.toString() == "2" }

        view.findViewById<View>(R.id.ll_vip_qr).performClick()
        idle()
        // The QR dialog is looked up under the tag "vipOne" in the fragment's child manager, not
        // the activity's. The idle() above makes sure it is committed.
        val qr = hub.supportFragmentManager.fragments.first { it is VipManagementAllFragment }.childFragmentManager.findFragmentByTag("vipOne") as ErWerCodeDialog
        assertTrue(qr.url.endsWith("/member/bind/T10001"))
        qr.requireView().findViewById<View>(R.id.tv_save).performClick()
        // Saving the QR image reports success with a toast.
        assertEquals("图片已保存到相册", toast())
    }

    @Test
    fun listFiltersByTabAndSearchFindsByName() {
        val list = open(VipListActivity::class.java)
        // The first tab lists all three members. The stored-value tab lists two.
        idleUntil { list.rows().adapter!!.itemCount == 3 }
        list.findViewById<View>(R.id.ll_vip_management_stored).performClick()
        idleUntil { list.rows().adapter!!.itemCount == 2 }

        val search = open(VipSearchActivity::class.java)
        // Searching by part of a name finds one member, whose row opens that member's profile with
        // id "102".
        search.findViewById<EditText>(R.id.searchEdit).setText("李")
        idleUntil { search.rows().adapter!!.itemCount == 1 }
        // Laid out before reading view holders, as in row().
        search.rows().measure(0, 0); search.rows().layout(0, 0, 1000, 1000)
        search.rows().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rl_go).performClick()
        val next = shadowOf(search).nextStartedActivity
        assertEquals(VipManInfoActivity::class.java.name, next.component!!.className)
        assertEquals("102", next.getStringExtra("id"))
    }

    @Test
    fun addingAMemberWithARechargeStoresItAndShowsTheBindQr() {
        val add = open(VipAddActivity::class.java, "add" to "1", "style" to "1")
        add.findViewById<EditText>(R.id.tv_user_name).setText("赵六")
        add.findViewById<EditText>(R.id.tv_user_phone).setText("13900000009")
        add.findViewById<EditText>(R.id.tv_add_money).setText("100")
        add.findViewById<EditText>(R.id.tv_send_money).setText("10")
        add.findViewById<View>(R.id.btCommon).performClick()
        idleUntil { server.store.rows("members").any { it.getString("phone") == "13900000009" } }
        val added = server.store.rows("members").first { it.getString("phone") == "13900000009" }
        // compareTo ignores scale, so 110.00 and 110 are equal. The sum is 100 recharged plus 10
        // given.
        assertEquals(0, added.getBigDecimal("totalBalance").compareTo("110".toBigDecimal()))
        // A member added with a recharge is stored with memberLevel 2.
        assertEquals(2, added.getIntValue("memberLevel"))

        // popupButton throws until a popup exists, so runCatching turns that into false while
        // waiting.
        idleUntil { runCatching { popupButton().isShown }.getOrDefault(false) }
        popupButton().performClick()
        // Confirming the popup shows the bind QR dialog with the tag "vipOne".
        assertTrue(add.dialog<ErWerCodeDialog>("vipOne").url.endsWith("/member/bind/T10001"))
    }

    @Test
    fun addingIsRefusedForABadPhoneAnEmptyNameOrAPhoneAlreadyAMember() {
        val add = open(VipAddActivity::class.java, "add" to "1", "style" to "1")
        // Types a name and phone, submits, waits for the popup message, and dismisses the popup
        // before returning the message. The next attempt therefore starts with no popup open.
        fun tryAdd(name: String, phone: String): String {
            add.findViewById<EditText>(R.id.tv_user_name).setText(name)
            add.findViewById<EditText>(R.id.tv_user_phone).setText(phone)
            add.findViewById<View>(R.id.btCommon).performClick()
            val content = { popupButton(R.id.tvContent) as TextView }
            idleUntil { runCatching { content().isShown && content().text.isNotEmpty() }.getOrDefault(false) }
            return content().text.toString().also { popupButton().performClick() }
        }
        // Short phone, empty name, then a phone that already belongs to a member, each refused
        // with its own message.
        assertEquals("请输入正确的手机号码", tryAdd("赵六", "1390000"))
        assertEquals("请输入会员姓名", tryAdd("", "13900000009"))
        assertEquals("该手机号已是本店会员", tryAdd("赵六", "13900000001"))
        // None of the refused attempts adds a row, so the member count stays at three.
        assertEquals(3, server.store.rows("members").size)
    }

    /**
     * Opens member 101 and waits for the 150.0 balance, so the tests below start from a loaded
     * profile.
     */
    private fun profile() = open(VipManInfoActivity::class.java, "id" to "101", "name" to "张三", "memberIds" to "1").also { p ->
        idleUntil { p.text(R.id.tv_money) == "150.0元" }
    }

    @Test
    fun profileShowsBalancesAndLabels() {
        val p = profile()
        assertEquals("储值会员", p.text(R.id.tv_user_type))
        // The accumulated amount is shown with the gift amount in brackets.
        assertEquals("180.0元(赠送20.00元)", p.text(R.id.tv_accruing_amounts))
        // Two label chips are shown for member 101.
        assertEquals(2, p.findViewById<android.view.ViewGroup>(R.id.fl_list_1).childCount)
        assertEquals("oWx_zhangsan", p.text(R.id.tv_user_phone_permiss))
    }

    @Test
    fun rechargeRaisesTheBalanceWithTheGift() {
        val p = profile()
        p.findViewById<View>(R.id.tv_addmoney).performClick()
        // The recharge dialog is found under the tag "lable".
        val d = p.dialog<DialogFragment>("lable").requireView()
        d.findViewById<EditText>(R.id.et_title).setText("50")
        d.findViewById<EditText>(R.id.tv_content).setText("5")
        d.findViewById<View>(R.id.btConfirm).performClick()
        // 150.0 + 50 recharged + 5 given = 205.0.
        idleUntil { p.text(R.id.tv_money) == "205.0元" }
        assertEquals("充值成功", toast())
        // The recharge is logged as the newest fund log, with operateType 5.
        assertEquals(5, server.store.rows("memberFundLogs").last().getIntValue("operateType"))
    }

    @Test
    fun deductionLowersTheBalanceAndCannotPassIt() {
        val p = profile()
        p.findViewById<View>(R.id.tv_withhold).performClick()
        val d = p.dialog<DialogFragment>("lable1").requireView()
        // 200 is more than the 150 balance, so the deduction is refused with a toast and nothing
        // changes.
        d.findViewById<EditText>(R.id.tv_content).setText("200")
        d.findViewById<View>(R.id.btConfirm).performClick()
        assertEquals("扣款金额不能大于余额", toast())
        d.findViewById<EditText>(R.id.tv_content).setText("30")
        d.findViewById<View>(R.id.btConfirm).performClick()
        // 150.0 - 30 = 120.0.
        idleUntil { p.text(R.id.tv_money) == "120.0元" }
        assertEquals("扣款成功", toast())
    }

    @Test
    fun editSavesNameAndPhone() {
        val e = open(EditVipManInfoActivity::class.java, "id" to "101", "name" to "张三", "memberId" to "1")
        // Waiting for the loaded phone makes sure the save does not send an empty form.
        idleUntil { e.text(R.id.tv_user_Phone) == "13900000001" }
        e.findViewById<EditText>(R.id.tv_user_name).setText("张三丰")
        e.findViewById<View>(R.id.tvRight).performClick()
        idleUntil { member(101).getString("memberName") == "张三丰" }
        idleUntil { toast() == "保存成功" }
    }

    @Test
    fun freezeAndUnfreezeTheCard() {
        val e = open(EditVipManInfoActivity::class.java, "id" to "101", "name" to "张三", "memberId" to "1")
        idleUntil { e.text(R.id.tv_user_Phone) == "13900000001" }
        e.findViewById<View>(R.id.tv_stop_vip).performClick()
        popupButton().performClick()
        idleUntil { e.isFinishing }
        // Confirming the freeze sets member 101's status to 2 and closes the screen.
        assertEquals(2, member(101).getIntValue("status"))

        val frozen = open(EditVipManInfoActivity::class.java, "id" to "103", "name" to "王五", "memberId" to "3")
        // Member 103 is already frozen, which the unfreeze text on the button shows. Confirming
        // sets status back to 1.
        idleUntil { frozen.text(R.id.tv_stop_vip) == "解冻会员卡" }
        frozen.findViewById<View>(R.id.tv_stop_vip).performClick()
        popupButton().performClick()
        idleUntil { frozen.isFinishing }
        assertEquals(1, member(103).getIntValue("status"))
    }

    @Test
    fun aFrozenCardTakesNoRecharge() {
        val p = open(VipManInfoActivity::class.java, "id" to "103", "name" to "王五", "memberIds" to "3")
        idleUntil { p.text(R.id.tv_money) == "88.0元" }
        p.findViewById<View>(R.id.tv_addmoney).performClick()
        val d = p.dialog<DialogFragment>("lable").requireView()
        d.findViewById<EditText>(R.id.et_title).setText("10")
        d.findViewById<View>(R.id.btConfirm).performClick()
        // A frozen card's recharge is refused with a toast. The balance stays 88 by compareTo.
        idleUntil { toast() == "会员卡已冻结，无法充值" }
        assertEquals(0, member(103).getBigDecimal("totalBalance").compareTo("88".toBigDecimal()))
    }

    @Test
    fun deletingTheCardClosesTheProfile() {
        val e = open(EditVipManInfoActivity::class.java, "id" to "101", "name" to "张三", "memberId" to "1")
        idleUntil { e.text(R.id.tv_user_Phone) == "13900000001" }
        e.findViewById<View>(R.id.tv_delete_vip).performClick()
        popupButton().performClick()
        // Confirming deletion sets the member's state to 0. A second popup then reports success.
        idleUntil { member(101).getIntValue("state") == 0 }
        idleUntil { (popupButton(R.id.tvContent) as TextView).text.toString() == "注销成功" }
        popupButton().performClick()
        assertTrue(e.isFinishing)
        // Confirming that popup closes the screen with "isfinished" = "1" in its result.
        assertEquals("1", shadowOf(e).resultIntent.getStringExtra("isfinished"))
    }

    @Test
    fun taggingAMemberAddsAndDropsLabels() {
        val e = open(EditVipManInfoActivity::class.java, "id" to "101", "name" to "张三", "memberId" to "1")
        idleUntil { e.text(R.id.tv_user_Phone) == "13900000001" }
        e.findViewById<View>(R.id.rl_edit_info).performClick()
        // The label editor is built from the intent the edit screen started.
        val edit = Robolectric.buildActivity(VipManLableEditActivity::class.java, shadowOf(e).nextStartedActivity).setup().get()
        val offered = edit.findViewById<android.view.ViewGroup>(R.id.fl_list_2)
        // the system label and the ones held are not offered
        idleUntil { offered.childCount == 1 }
        // Adds the one offered label, then removes the second held label through its close icon.
        offered.getChildAt(0).performClick()
        edit.findViewById<android.view.ViewGroup>(R.id.fl_list_1).getChildAt(1).findViewById<View>(R.id.iv_close).performClick()
        edit.findViewById<View>(R.id.btCommon).performClick()
        // The labels saved for member 101 are "1" and "3".
        idleUntil { labels(101) == listOf("1", "3") }
    }

    @Test
    fun accountRecordsFilterAndOpenTheirOrder() {
        val records = open(VipManSaleInfoActivity::class.java, "id" to "101", "phone" to "13900000001", "name" to "张三")
        // Three records are shown, along with a balance line of 150.00.
        idleUntil { records.rows().adapter!!.itemCount == 3 && records.text(R.id.tv_have_money) == "当前账户余额：150.00元" }

        records.findViewById<View>(R.id.tvRight).performClick()
        val asked = shadowOf(records).nextStartedActivityForResult
        // The filter is started for a result, so its intent is taken from the for-result queue.
        val filter = Robolectric.buildActivity(VipSearchSaleActivity::class.java, asked.intent).setup().get()
        TestBackend.settle() // the trade types it sends with the filter
        filter.findViewById<TextView>(R.id.tv_start_time).text = "2024-01-01"
        filter.findViewById<View>(R.id.tv_sure).performClick()
        // A start time without an end time is refused with a toast.
        assertEquals("请选择结束时间", toast())
        filter.findViewById<TextView>(R.id.tv_start_time).text = ""
        filter.findViewById<EditText>(R.id.et_orderid).setText("W2024")
        filter.findViewById<View>(R.id.tv_sure).performClick()
        // The filter's result code and intent are handed to the records screen by hand, as the
        // framework would on return.
        shadowOf(records).receiveResult(asked.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        // The order-number filter leaves one record.
        idleUntil { records.rows().adapter!!.itemCount == 1 }

        records.rows().row(0, R.id.sale_go).performClick()
        val detail = Robolectric.buildActivity(VipAcountDetailActivity::class.java, shadowOf(records).nextStartedActivity).setup().get()
        // The record's detail shows -¥20.00 and that record's order number.
        idleUntil { detail.text(R.id.tv_vip) == "-¥20.00" }
        assertEquals("W202406010002", detail.text(R.id.tvOrderNumber))
    }

    @Test
    fun operationsAuditFiltersByType() {
        val audit = open(VipDoActivity::class.java)
        // All five operations are shown before filtering.
        idleUntil { audit.rows().adapter!!.itemCount == 5 }
        audit.findViewById<View>(R.id.ll_style_labs).performClick()
        // The type list is in the latest popup window, and row 1 of that list is chosen.
        val types = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rv_data)
        types.row(1, R.id.rl_data1).performClick()   // 充值
        idleUntil { audit.rows().adapter!!.itemCount == 2 }
        // The chosen type also becomes the filter's label.
        assertEquals("充值", audit.text(R.id.tv_all_style))
    }

    @Test
    fun labelsAreCreatedUniquelyListedWithTheirMembersAndDeleted() {
        val labels = open(LableManagementActivity::class.java)
        idleUntil { labels.rows().adapter!!.itemCount == 4 }   // the header row and three labels
        fun create(name: String) {
            labels.rows().row(0, R.id.btn_add).performClick()
            val d = labels.dialog<DialogFragment>("lable").requireView()
            d.findViewById<EditText>(R.id.et_lable_name).setText(name)
            d.findViewById<View>(R.id.btConfirm).performClick()
        }
        create("新客")
        // The new label adds one row.
        idleUntil { labels.rows().adapter!!.itemCount == 5 }
        create("老顾客")
        // The duplicate name is refused with a toast. The store keeps 4 labels: the original 3
        // plus the new one.
        idleUntil { toast() == "标签名称已存在" }
        assertEquals(4, server.store.rows("memberLabels").size)

        // Row 2 because row 0 of this list is the header.
        labels.rows().row(2, R.id.btn_manager).performClick()   // 老顾客
        val info = Robolectric.buildActivity(LableInfomationActivity::class.java, shadowOf(labels).nextStartedActivity).setup().get()
        // The label's page lists its two members.
        idleUntil { info.findViewById<RecyclerView>(R.id.announcement_recy).adapter!!.itemCount == 2 }
        assertEquals("(共2人)", info.text(R.id.tv_vip_num))
        info.findViewById<View>(R.id.tv_add_vip).performClick()
        val add = shadowOf(info).nextStartedActivity
        assertEquals(AddVipInfomationActivity::class.java.name, add.component!!.className)
        // resolveActivity is non-null only if the add screen is declared in the manifest, so the
        // intent can really start it.
        assertNotNull(info.packageManager.resolveActivity(add, 0))

        val delete = open(LableDeleteActivity::class.java)
        // This list has no header row. It shows the four labels, so the same label sits at row 1
        // here.
        idleUntil { delete.rows().adapter!!.itemCount == 4 }
        delete.rows().row(1, R.id.tvLableDelete).performClick()   // 老顾客
        popupButton().performClick()
        idleUntil { server.store.rows("memberLabels").none { it.getString("labelName") == "老顾客" } }
        // Deleting the label also removes it from member 101, leaving only "1".
        assertEquals(listOf("1"), labels(101))
    }

    @Test
    fun membersAreAddedToALabelByPhone() {
        // The label is passed as the "Labledata" extra alongside its id "3" as a string.
        val label = com.mitario.takeout.been.http.LableDataInfo().apply { labelId = 3; labelName = "周末常客"; peopleCount = 0; labelType = 2 }
        val add = Robolectric.buildActivity(AddVipInfomationActivity::class.java, Intent()
            .putExtra("Labledata", label).putExtra("memberLabelId", "3")).setup().get()
        add.findViewById<EditText>(R.id.et_order_search).setText("1390000")
        add.findViewById<View>(R.id.iv_search).performClick()
        // A short phone number is refused with a toast before any search.
        assertEquals("请输入正确的手机号码", toast())
        add.findViewById<EditText>(R.id.et_order_search).setText("13900000002")
        add.findViewById<View>(R.id.iv_search).performClick()
        idleUntil { add.rows().adapter!!.itemCount == 1 }
        add.findViewById<View>(R.id.tv_add).performClick()
        idleUntil { add.isFinishing }
        // Adding member 102 gives it label "3" and closes the screen.
        assertEquals(listOf("3"), labels(102))
    }
}
