/*
 * Tests the Mine tab and the account, staff, photo and Meituan screens it opens, each starting
 * from a shop logged in against the test server's store. Each test drives real views, then checks
 * the store's rows (store.shop, store.find, store.rows) and the app's local state (the Token in
 * paramDao, ShopStorage). Small extensions read popups, scan window views for text and tap list
 * rows after forcing a layout. Screens started for a result are opened with start or next, and
 * their results are delivered back by hand with receiveResult. Several tests change store rows
 * directly and then reopen or resume a screen to see how it reacts.
 */
package com.mitario.takeout.mine

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import client.xiudian_overseas.base.ext.paramDao
import client.xiudian_overseas.base.net.RetrofitManager
import com.alibaba.fastjson.JSON
import com.mitario.takeout.BackendTest
import com.mitario.takeout.R
import com.mitario.takeout.TestBackend
import com.mitario.takeout.TestBackend.SHOP_ID
import com.mitario.takeout.TestBackend.idleUntil
import com.mitario.takeout.click
import com.mitario.takeout.next
import com.mitario.takeout.open
import com.mitario.takeout.start
import com.mitario.takeout.text
import com.mitario.takeout.toast
import com.mitario.takeout.type
import com.mitario.takeout.been.json.ShopInfoBean
import com.mitario.takeout.server.setServicePaid
import com.mitario.takeout.ui.activity.activity.CenterActivity
import com.mitario.takeout.ui.activity.advance.TerracePowerActivity
import com.mitario.takeout.ui.activity.mine.AcceptProtectSettingActivity
import com.mitario.takeout.ui.activity.mine.AccountAndSafeActivity
import com.mitario.takeout.ui.activity.mine.EmployeeAccountAddActivity
import com.mitario.takeout.ui.activity.mine.EmployeeAuthorityActivity
import com.mitario.takeout.ui.activity.mine.ModifyUserInfoActivity
import com.mitario.takeout.ui.activity.mine.RemoveAccountActivity
import com.mitario.takeout.ui.activity.mine.ShopIconActivity
import com.mitario.takeout.ui.activity.mine.ShopRoleEditActivity
import com.mitario.takeout.ui.activity.setting.PushSettingActivity
import com.mitario.takeout.ui.fragm.MineFragment
import com.mitario.takeout.ui.fragment.EmployeeAuthorityFragment
import com.mitario.takeout.ui.fragment.ShopRoleFragment
import com.mitario.takeout.util.ShopStorage
import com.torsavan.provider.net.ProviderApi
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The Mine tab and the screens it opens, logged in against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class MineTest : BackendTest() {
    /**
     * The store is live: fields written to its rows are what the screens read on their next
     * request.
     */
    private val store get() = server.store
    /**
     * The seeded shop's row; !! fails the test at once if the seed lacks it.
     */
    private fun shopRow() = store.shop(SHOP_ID)!!

    @Before
    fun login() {
        TestBackend.login()
        // Round-trips the row through JSON into ShopInfoBean so ShopStorage holds what a login
        // would have stored.
        ShopStorage.loadShopInfo(JSON.parseObject(shopRow().toJSONString(), ShopInfoBean::class.java))
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
    /**
     * Fails with the latest toast in the message, since a missing popup usually means a toast was
     * shown instead.
     */
    private fun popup(): PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow ?: error("no popup; last toast: ${toast()}")
    /**
     * The app's popups put their message in tvContent and their confirm button in btConfirm.
     */
    private fun PopupWindow.text() = contentView.findViewById<TextView>(R.id.tvContent).text.toString()
    private fun PopupWindow.confirm() = contentView.findViewById<View>(R.id.btConfirm).performClick()

    /** Whether a window now shown (a screen or a popup, whichever came last) holds [text]. */
    private fun shown(text: String): Boolean {
        // Matches a TextView whose trimmed text equals the argument exactly, and searches
        // ViewGroups depth-first.
        fun has(v: View): Boolean = v is TextView && v.text.toString().trim() == text || v is ViewGroup && (0 until v.childCount).any { has(v.getChildAt(it)) }
        // windowViews holds the root view of every attached window, so both activities and popups
        // are searched.
        return WindowManagerGlobal.getInstance().windowViews.any { has(it) }
    }

    /** Taps [id] (or the row itself) in row [position] of [list]. */
    private fun RecyclerView.tap(position: Int, id: Int? = null) {
        // Rows get view holders only after a measure and layout. 4000 px of height lets more rows
        // bind than a phone-sized screen would.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        val row = findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == null) row else row.findViewById(id)).performClick()
    }

    @Test
    fun mineTabShowsTheShopAndOpensTheScreensOfBothFormerMineTabs() {
        // Without a paid service fee, the tab would leave for the pay screen, as the next test
        // shows.
        store.setServicePaid(SHOP_ID)
        // opened for takeout by the onboarding's last request, but without the door and in-store photos of its basic info
        RetrofitManager.instance.setCreate(ProviderApi::class.java).shopEstimate(mutableMapOf("flag" to "1")).blockingFirst().close()
        // A bare AppCompatActivity hosts the fragment, so every screen the tab starts is recorded
        // on this host.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = MineFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // The income figures come from the seeded shop balance.
        idleUntil { tab.text(R.id.tv_already_income) == "356.00" }
        assertEquals("128.50", tab.text(R.id.tv_ready_income))
        assertEquals("米多外卖小厨", tab.text(R.id.tv_mine_user_name))
        idleUntil { tab.text(R.id.mine_fragment_activity_tv) == "3个" } // coupon, discounted products, multi-item; the gift has ended
        assertEquals("2单", tab.text(R.id.mine_fragment_activity_oreder_tv))
        // The prompt reads 立即完善 because the basic info lacks the door and in-store photos, per the
        // request above.
        idleUntil { tab.text(R.id.tv_open_shop) == "立即完善" }
        idleUntil { tab.requireView().findViewById<View>(R.id.ll_other_power).visibility == View.VISIBLE }
        idleUntil { shown("欢迎使用商家版。") } // the first unread notice, rendered, beside the basic-info prompt
        assertFalse(shown("暂不开通")) // no prompt to open the shop
        // Nothing has been started yet, so the pay-screen redirect did not fire.
        assertTrue(shadowOf(host).nextStartedActivity == null)

        val rows = listOf(
            R.id.cl_user_photo to ShopIconActivity::class, R.id.ll_mine_account_setting to AccountAndSafeActivity::class,
            R.id.ll_accept_protect to AcceptProtectSettingActivity::class, R.id.ll_people_manager to EmployeeAuthorityActivity::class,
            R.id.ll_other_power to TerracePowerActivity::class, R.id.ll_mine_take_voice_setting to PushSettingActivity::class,
            R.id.rl_activity to CenterActivity::class
        )
        // Each tap must start the mapped screen. resolveActivity also checks the manifest declares
        // that screen.
        for ((id, screen) in rows) {
            tab.requireView().findViewById<View>(id).performClick()
            val started = shadowOf(host).nextStartedActivity
            assertEquals(screen.java.name, started.component!!.className)
            assertNotNull(host.packageManager.resolveActivity(started, 0))
        }
    }

    @Test
    fun anUnpaidServiceFeeSendsTheTabToThePayScreen() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        idleUntil { shadowOf(host).peekNextStartedActivity() != null }
        // The expected class is matched by its name as a string.
        assertEquals("com.mitario.takeout.ui.activity.mine.ServicePayActivity", shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun aNewPhoneNumberConfirmedByTheSmsCodeIsTheNextLogins() {
        open<AccountAndSafeActivity>().run { click(R.id.ll_modify_tel); next<ModifyUserInfoActivity>() }.run {
            assertEquals("原手机号：13800138000", text(R.id.tv_old_tel))
            click(R.id.tv_get_ver)
            // Waits until the server has recorded a code sent to the account's number, then types
            // that code.
            idleUntil { store.lastSmsCode(TestBackend.PHONE) != null }
            type(R.id.et_ver, store.lastSmsCode(TestBackend.PHONE)!!)
            type(R.id.et_tel_1, "13900139000")
            type(R.id.et_tel_2, "13900139000")
            // Submit is enabled once the code and both number fields are filled.
            assertTrue(findViewById<View>(R.id.btCommon).isEnabled)
            click(R.id.btCommon)
            idleUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow != null }
            assertEquals("电话修改成功， 请重新登录！", popup().text())
            popup().confirm()
        }
        // Confirming the popup logs out, leaving the Token as an empty string.
        assertEquals("", paramDao.getValue("Token"))
        store.passwordLogin("13900139000", TestBackend.PASSWORD)
        assertEquals("13900139000", shopRow().getString("tel"))
        // After logging in with the new number and the old password, no account remains under the
        // old number.
        assertNull(store.account(TestBackend.PHONE))
    }

    @Test
    fun phoneChangeChecksBothNumbersAndTheServerRefusesABadOne() {
        // modifyType 1 opens the phone form directly, without going through
        // AccountAndSafeActivity.
        open<ModifyUserInfoActivity>("modifyType" to 1).run {
            type(R.id.et_ver, "123456")
            type(R.id.et_tel_1, "13900139000")
            type(R.id.et_tel_2, "13900139001")
            click(R.id.btCommon)
            // A mismatch between the two numbers is caught locally, so the toast is there without
            // idling.
            assertEquals("手机号输入不一致请重新输入", toast())
            type(R.id.et_tel_1, "1390013")
            type(R.id.et_tel_2, "1390013")
            click(R.id.btCommon)
            // Matching but seven-digit numbers get past the local check. The format refusal is
            // awaited, and the stored tel stays unchanged.
            idleUntil { toast() == "手机号格式不正确" }
        }
        assertEquals(TestBackend.PHONE, shopRow().getString("tel"))
    }

    @Test
    fun aNewPasswordIsTheNextLoginsAfterTheChecks() {
        open<AccountAndSafeActivity>().run { click(R.id.ll_modify_password); next<ModifyUserInfoActivity>() }.run {
            type(R.id.et_password_old, TestBackend.PASSWORD)
            type(R.id.et_password_1, "NewPass2025")
            type(R.id.et_password_2, "NewPass2026")
            click(R.id.btCommon)
            // Checks run in order: the two new passwords must match (toast), then be 8 to 20
            // characters (popup), then the old password is checked on the server (toast after
            // idling).
            assertEquals("密码输入不一致请重新输入", toast())
            type(R.id.et_password_1, "short")
            type(R.id.et_password_2, "short")
            click(R.id.btCommon)
            assertEquals("密码只能设置8～20个字符，请重新设置！", popup().text())
            type(R.id.et_password_old, "wrong-password")
            type(R.id.et_password_1, "NewPass2025")
            type(R.id.et_password_2, "NewPass2025")
            click(R.id.btCommon)
            idleUntil { toast() == "原密码错误" }
            type(R.id.et_password_old, TestBackend.PASSWORD)
            click(R.id.btCommon)
            // Both conditions are polled, since popup() throws until a popup exists.
            idleUntil { popup().isShowing && popup().text() == "密码修改成功， 请重新登录！" }
            popup().confirm()
        }
        assertEquals("", paramDao.getValue("Token"))
        store.passwordLogin(TestBackend.PHONE, "NewPass2025")
    }

    @Test
    fun logOutForgetsTheTokenAndTheShop() {
        open<AccountAndSafeActivity>().run {
            assertEquals("退出登录", text(R.id.btCommon))
            click(R.id.btCommon)
            assertEquals("确定要退出登录吗？", popup().text())
            popup().confirm()
        }
        assertEquals("", paramDao.getValue("Token"))
        // Logging out also clears the stored shop, so shop_id reads null.
        assertNull(ShopStorage.getShopInfo().shop_id)
    }

    @Test
    fun closingTheAccountWaitsForEveryConditionAndTheAgreement() {
        open<AccountAndSafeActivity>().run { click(R.id.ll_remove_account); next<RemoveAccountActivity>() }.run {
            // With the seeded data only ck_2 gets checked, and ticking the agreement alone leaves
            // the button disabled.
            idleUntil { findViewById<CheckBox>(R.id.ck_2).isChecked }
            assertEquals("将138****8000所绑定的账户注销", text(R.id.tv_remove_account))
            assertFalse(findViewById<CheckBox>(R.id.ck_1).isChecked)
            assertFalse(findViewById<CheckBox>(R.id.ck_4).isChecked)
            click(R.id.ck_refund_status)
            assertFalse(findViewById<View>(R.id.btn_empty).isEnabled)
        }
        // Clears the pending and withdrawable balances and sets the shop status to "3" before a
        // fresh screen reads them.
        store.find("shopBalances", "shop_id", SHOP_ID)!!.apply { put("wait_get", "0.00"); put("use_withdraw_money", "0") }
        shopRow()["status"] = "3"
        val screen = open<RemoveAccountActivity>()
        screen.run {
            idleUntil { findViewById<CheckBox>(R.id.ck_4).isChecked }
            assertFalse(findViewById<View>(R.id.btn_empty).isEnabled)
            click(R.id.ck_refund_status)
            // The button enables only after the conditions are reloaded and the agreement is
            // ticked again on the new screen.
            assertTrue(findViewById<View>(R.id.btn_empty).isEnabled)
            click(R.id.btn_empty)
        }
        idleUntil { screen.isFinishing }
        assertEquals("注销申请提交成功待平台审核", toast())
        // The application is stored as a shopLogout row with applyState "1".
        assertEquals("1", store.find("shopLogout", "shop_id", SHOP_ID)!!.getString("applyState"))
    }

    @Test
    fun acceptOrderProtectionShowsWhetherAWechatIsBound() {
        val screen = open<AcceptProtectSettingActivity>()
        idleUntil { screen.text(R.id.tv_bind_vChat) == "未绑定" }
        screen.click(R.id.ll_bind_vChat)
        // the bind page (WebActivity, request 10000) binds the manager's WeChat and comes back
        shopRow()["manager_open_id"] = "wx-open-id-1"
        val page = Intent("bind-page")
        // Starting the intent with request 10000 registers it with Robolectric, so receiveResult
        // can route RESULT_OK to the screen's onActivityResult, which reloads 已绑定.
        screen.startActivityForResult(page, 10000)
        shadowOf(screen).receiveResult(page, Activity.RESULT_OK, null)
        idleUntil { screen.text(R.id.tv_bind_vChat) == "已绑定" }
    }

    private fun staffScreen(): Pair<ShopRoleFragment, EmployeeAuthorityFragment> {
        val screen = open<EmployeeAuthorityActivity>()
        val fragments = screen.supportFragmentManager.fragments
        // single() fails unless the screen holds exactly one role fragment and one staff fragment.
        return fragments.filterIsInstance<ShopRoleFragment>().single() to fragments.filterIsInstance<EmployeeAuthorityFragment>().single()
    }

    private fun Fragment.list(id: Int) = requireView().findViewById<RecyclerView>(id)

    @Test
    fun aRoleIsCreatedWithItsPermissionsEditedAndDeletedOnceNoStaffHoldsIt() {
        val (roles, _) = staffScreen()
        val list = roles.list(R.id.rv_role)
        // Two roles are seeded, R1 and R2.
        idleUntil { list.adapter!!.itemCount == 2 }

        roles.requireView().findViewById<View>(R.id.ll_shop_role_bottom).performClick()
        val started = shadowOf(roles.requireActivity()).nextStartedActivityForResult
        start<ShopRoleEditActivity>(started.intent).run {
            // On the create form, btn_cancel is the submit control. With no name it shows a popup
            // instead of the confirm.
            click(R.id.btn_cancel)
            assertEquals("请填写角色名称!", popup().text())
            type(R.id.et_input_role_name, " 配送员 ")
            click(R.id.tv_3)
            click(R.id.tv_6)
            click(R.id.tv_1)
            // tv_1 is tapped twice, so it ends unselected. Only tv_3 and tv_6 are saved, and the
            // name is stored trimmed.
            click(R.id.tv_1)
            click(R.id.btn_cancel)
            assertEquals("确认生成角色？", popup().text())
            popup().confirm()
            idleUntil { isFinishing }
        }
        val added = store.rows("shopRoles").single { it.getString("role_name") == "配送员" }
        assertEquals("12,21", added.getString("role_auth"))
        // Delivers the editor's result so the fragment reloads and shows three roles.
        shadowOf(roles.requireActivity()).receiveResult(started.intent, Activity.RESULT_OK, null)
        idleUntil { list.adapter!!.itemCount == 3 }

        list.tap(2, R.id.iv_shop_role_edit)
        start<ShopRoleEditActivity>(shadowOf(roles.requireActivity()).nextStartedActivityForResult.intent).run {
            assertEquals("配送员", text(R.id.et_input_role_name))
            click(R.id.tv_3)
            // In edit mode, tvRight submits. Deselecting tv_3 drops "12" and leaves "21".
            click(R.id.tvRight)
            assertEquals("确认修改角色权限？", popup().text())
            popup().confirm()
            idleUntil { isFinishing }
        }
        assertEquals("21", added.getString("role_auth"))

        list.tap(0, R.id.iv_shop_role_delete)
        popup().confirm()
        // Role 0 still has staff, so the confirm is answered with a refusal popup and nothing is
        // deleted.
        idleUntil { popup().text().startsWith("此角色下有员工账号") }
        list.tap(2, R.id.iv_shop_role_delete)
        popup().confirm()
        idleUntil { list.adapter!!.itemCount == 2 }
        // Deleting the new role at position 2 succeeds, leaving only the seeded roles.
        assertEquals(listOf("R1", "R2"), store.rows("shopRoles").map { it.getString("role_id") })
    }

    @Test
    fun staffAccountsAreAddedDisabledAndDeleted() {
        val (_, staff) = staffScreen()
        val list = staff.list(R.id.rv_staff)
        idleUntil { list.adapter!!.itemCount == 1 }
        list.tap(0, R.id.ll_employee_status)
        // Tapping the status area of the only staff row sets staff_state to "3" in the store.
        idleUntil { store.find("shopStaff", "staff_id", "E1")!!.getString("staff_state") == "3" }
        val (_, again) = staffScreen()
        idleUntil { again.list(R.id.rv_staff).adapter!!.itemCount == 1 }
        // Tapping the row also lays the list out, so the holder at position 0 exists for the read
        // below.
        again.list(R.id.rv_staff).tap(0)
        assertEquals("已禁用", again.list(R.id.rv_staff).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.tv_employee_authority_status).text.toString())

        staff.requireView().findViewById<View>(R.id.ll_employee_authority_bottom).performClick()
        val started = shadowOf(staff.requireActivity()).nextStartedActivityForResult
        start<EmployeeAccountAddActivity>(started.intent).run {
            // The role dialog needs the role list to be loaded, so the test waits on the
            // activity's private field.
            idleUntil { roleList().isNotEmpty() }
            click(R.id.ll_role_choice)
            // Row 1 of the role dialog is 收银员, stored as role R2.
            ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_role).tap(1)
            assertEquals("收银员", text(R.id.tv_create_employee))
            type(R.id.et_input_employee_name, "李娜")
            type(R.id.et_input_employee_num, "12")
            type(R.id.et_input_employee_password, "ln123456")
            // Submit is enabled with a two-digit number. The 3 to 5 digit rule is only checked on
            // submit.
            assertTrue(findViewById<View>(R.id.titlebar_right).isEnabled)
            click(R.id.titlebar_right)
            assertEquals("员工工号只可输入3-5位数字！", toast())
            type(R.id.et_input_employee_num, "002")
            click(R.id.titlebar_right)
            assertEquals("确认创建此员工号？", popup().text())
            popup().confirm()
            idleUntil { isFinishing }
        }
        val added = store.rows("shopStaff").single { it.getString("staff_number") == "002" }
        // The new staff gets role R2, staff_state "1" and the account M10001002, as the server
        // stores them.
        assertEquals(listOf("R2", "1", "M10001002"), listOf("role_id", "staff_state", "staff_account").map { added.getString(it) })
        shadowOf(staff.requireActivity()).receiveResult(started.intent, Activity.RESULT_OK, null)
        idleUntil { list.adapter!!.itemCount == 2 }

        list.tap(1, R.id.iv_employee_authority_delete)
        assertEquals("确定删除此账号吗？", popup().text())
        popup().confirm()
        idleUntil { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("E1"), store.rows("shopStaff").map { it.getString("staff_id") })
    }

    /**
     * Reads the private roleList by reflection and treats null as empty.
     */
    private fun EmployeeAccountAddActivity.roleList(): List<*> =
        EmployeeAccountAddActivity::class.java.getDeclaredField("roleList").apply { isAccessible = true }.get(this) as List<*>? ?: emptyList<Any>()

    /** Chooses the album in the open photo dialog and picks [file] there, as the picker answers. */
    private fun Activity.pick(file: File) {
        Thread.sleep(850) // the picker ignores a second open within 800 ms
        // tvPhoto is the album choice in the photo dialog, which then starts the picker for a
        // result.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvPhoto).performClick()
        val picker = shadowOf(this).nextStartedActivityForResult
        val media = LocalMedia().apply { realPath = file.path; path = file.path }
        // putIntentResult packs the media list the way the picker library returns it, and both
        // paths point at the written file.
        shadowOf(this).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
    }

    /**
     * Writes 64 bytes, 0 through 63, to the cache dir as the file to upload.
     */
    private fun image(name: String) = File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(ByteArray(64) { it.toByte() }) }

    @Test
    fun theShopLogoAndAtLeastThreeShopPhotosAreUploadedAndSaved() {
        shopRow()["trim_photograph"] = "http://img/1.jpg,http://img/2.jpg"
        ShopStorage.loadShopInfo(JSON.parseObject(shopRow().toJSONString(), ShopInfoBean::class.java))
        ShopStorage.updateShopValue("open_rebate_order", "1") // as the login stores shopIsRebate's answer
        val screen = open<ShopIconActivity>()
        val grid = screen.findViewById<RecyclerView>(R.id.rv_data)
        // Two stored photos give three cells, and one more photo gives four.
        assertEquals(3, grid.adapter!!.itemCount)
        screen.click(R.id.shop_icon_image)
        screen.pick(image("logo.png"))
        idleUntil { screen.curImageUrl != null }
        // curImageUrl is set when the upload answers, and it points at the test server.
        assertTrue(screen.curImageUrl!!.startsWith(server.baseUrl))
        assertEquals("上传成功", toast())
        idleUntil { screen.findViewById<ImageView>(R.id.shop_icon_image).drawable is BitmapDrawable } // fetched from that address
        // A new logo with only two photos still leaves save disabled.
        assertFalse(screen.findViewById<View>(R.id.signal_dialog_save).isEnabled)

        // Storage permissions are granted before the add cell is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        grid.tap(2, R.id.iv_img)
        screen.pick(image("front.png"))
        idleUntil { grid.adapter!!.itemCount == 4 }
        assertTrue(screen.findViewById<View>(R.id.signal_dialog_save).isEnabled)
        // Removing 1.jpg at position 0 drops back to two photos and disables save again.
        grid.tap(0, R.id.iv_clear)
        assertFalse(screen.findViewById<View>(R.id.signal_dialog_save).isEnabled)
        grid.tap(2, R.id.iv_img)
        screen.pick(image("hall.png"))
        idleUntil { grid.adapter!!.itemCount == 4 }

        screen.click(R.id.signal_dialog_save)
        idleUntil { toast() == "保存成功" }
        val photos = shopRow().getString("trim_photograph").split(",")
        // 1.jpg was removed, so the saved list starts with 2.jpg and holds three entries.
        assertEquals(listOf("http://img/2.jpg"), photos.take(1))
        assertEquals(3, photos.size)
        assertTrue(shopRow().getString("logo_path").endsWith(".jpg"))
        // Saving also updates ShopStorage to the logo path the server stored.
        assertEquals(shopRow().getString("logo_path"), ShopStorage.getShopInfo().logo_path)
    }

    /** Opens the Meituan page the server handed out last, as WebActivity shows it to the merchant. */
    private fun visitMeituanPage(action: String) {
        // The ticket is the one the server issued for the shop's latest authorize or unbind
        // request.
        val ticket = store.find("meituanAuth", "shop_id", SHOP_ID)!!.getString("ticket")
        // Requests the page over HTTP from the test server with that ticket. readText sends the
        // GET and discards the body.
        java.net.URL("${server.baseUrl}meituan/$action?ticket=$ticket&charset=utf-8").readText()
    }

    @Test
    fun meituanIsAuthorizedAndUnboundThroughItsPages() {
        // The controller is kept so the test can drive the screen's lifecycle later.
        val controller = Robolectric.buildActivity(TerracePowerActivity::class.java).setup()
        val screen = controller.get()
        idleUntil { screen.text(R.id.btCommon) == "去授权" }
        screen.click(R.id.btCommon)
        idleUntil { store.find("meituanAuth", "shop_id", SHOP_ID)!!.containsKey("ticket") }
        visitMeituanPage("authorize")
        // Cycling through pause, stop, restart and resume runs the screen's return path, which
        // re-reads the authorization.
        controller.pause().stop().restart().start().resume()
        idleUntil { screen.text(R.id.tv_hint) == "已授权美团平台" }
        assertEquals("去解绑", screen.text(R.id.btCommon))

        screen.click(R.id.btCommon)
        assertEquals("确认解绑美团外卖平台？解绑后不再接\n收该平台的订单信息", popup().text())
        popup().confirm()
        idleUntil { store.find("meituanAuth", "shop_id", SHOP_ID)!!.containsKey("ticket") }
        visitMeituanPage("unbind")
        // The same lifecycle cycle makes the screen show 去授权 again after the unbind.
        controller.pause().stop().restart().start().resume()
        idleUntil { screen.text(R.id.btCommon) == "去授权" }
    }
}
