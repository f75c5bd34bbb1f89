/*
 * Drives the start and account screens against the backend replacement. Each test opens a screen,
 * types into and taps views found by their id names, then waits with idleUntil for a toast, a
 * popup or the next started screen. BackendTest resets the seed data and points the app at the
 * server before each test, and ends its screens and requests afterwards. As a result, neither a
 * switched server address nor a paid shop carries over into the next test.
 */
package com.mitario.takeout

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import client.xiudian_overseas.base.ext.paramDao
import client.xiudian_overseas.base.net.UrlUtil
import com.mitario.takeout.TestBackend.idleUntil
import com.mitario.takeout.server.setServicePaid
import com.mitario.takeout.ui.activity.SplashActivity
import com.mitario.takeout.ui.activity.WebActivity
import com.mitario.takeout.ui.activity.login.ForgetActivity
import com.mitario.takeout.ui.activity.login.LoginActivity
import com.mitario.takeout.ui.activity.login.TelLoginActivity
import com.mitario.takeout.ui.activity.mine.ServicePayActivity
import com.mitario.takeout.ui.activity.mine.ServicePayDataActivity
import com.torsavan.provider.ui.url_select.UrlSelectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The start, the logins, the server switch, the web pages' sign-up and logout, the service fee. */
@RunWith(RobolectricTestRunner::class)
class StartTest : BackendTest() {
    /**
     * Cast to MyApp so that the province list it keeps can be read.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MyApp

    /**
     * setup() runs create, start and resume; a screen the app started is passed its own intent so
     * that it keeps the extras.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /** The next screen the app starts (waits for it). */
    private fun next(): Intent {
        // Waits up to five seconds, the idleUntil default.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        // Taking the intent removes it from the queue, so a later call waits for a newer start.
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Looks an id up by its resource name, so the tests name views as the layouts do.
     */
    private fun Activity.view(name: String): View = findViewById(resources.getIdentifier(name, "id", packageName))
    private fun Activity.type(name: String, text: String) = (view(name) as EditText).setText(text)
    /**
     * performClick returns true only when a click listener ran, so a view with no listener fails
     * the test with its name.
     */
    private fun Activity.tap(name: String) = assertTrue("#$name", view(name).performClick())
    /**
     * Reads a TextView of the latest popup window whether or not it is showing; callers wait for
     * it to be showing first.
     */
    private fun popupText(id: Int): String = shadowOf(app).latestPopupWindow.contentView.findViewById<TextView>(id).text.toString()
    private fun grantAll() {
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        // Grants every permission the manifest asks for, as a person allowing every prompt would.
        shadowOf(app).grantPermissions(*info.requestedPermissions)
    }

    @Test
    fun firstStartAsksForTheAgreementThenOpensTheSmsLogin() {
        grantAll()
        open(SplashActivity::class.java)
        // On first start the agreement is a popup window; confirming it stores isFist as "1".
        idleUntil { shadowOf(app).latestPopupWindow?.isShowing == true }
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.btConfirm).performClick()
        assertEquals(TelLoginActivity::class.java.name, next().component!!.className)
        assertEquals("1", paramDao.getValue("isFist"))
    }

    @Test
    fun storedTokenOpensTheMainScreenOnlyForAPaidShop() {
        grantAll()
        TestBackend.login()
        open(SplashActivity::class.java)
        // A stored token is not enough: the seeded shop has not paid the service fee, so the
        // splash opens the SMS login.
        assertEquals(TelLoginActivity::class.java.name, next().component!!.className)

        server.store.setServicePaid(TestBackend.SHOP_ID, paid = true)
        open(SplashActivity::class.java)
        assertEquals(MainActivity::class.java.name, next().component!!.className)
        // For a paid shop the splash also stores the shop info and loads the province, city and
        // district list.
        assertEquals("10001", com.mitario.takeout.util.ShopStorage.getShopInfo().shop_id)
        assertTrue(app.provinceList.any { p -> p.cityList.any { it.districtList!!.isNotEmpty() } })
    }

    @Test
    fun smsLoginSendsACodeAndAnUnpaidShopGoesToTheServiceFee() {
        val login = open(TelLoginActivity::class.java)
        login.tap("tv_forget_ver")
        // Asking for a code with no phone number typed stops at a toast.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())

        login.type("et_login_tel", TestBackend.PHONE)
        login.tap("tv_forget_ver")
        idleUntil { ShadowToast.getTextOfLatestToast() == "验证码已发送" }
        // This is a wrong code: "000000", or "111111" if the server happened to send "000000".
        login.type("et_login_password", "000000".takeIf { it != server.store.lastSmsCode(TestBackend.PHONE) } ?: "111111")
        login.tap("btn_login")
        idleUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // A failed login leaves no token stored.
        assertEquals("", paramDao.getValue("Token"))

        login.type("et_login_password", server.store.lastSmsCode(TestBackend.PHONE)!!)
        login.tap("btn_login")
        val fee = next()
        // The right code logs in and stores "Bearer <token>". Because the seeded shop is unpaid,
        // it then opens the service-fee screen.
        assertEquals(ServicePayActivity::class.java.name, fee.component!!.className)
        assertTrue(paramDao.getValue("Token").startsWith("Bearer "))
    }

    @Test
    fun passwordLoginChecksThePasswordAndOpensTheMainScreenForAPaidShop() {
        // The shop is marked paid first, so a successful login goes to the main screen rather than
        // to the service fee.
        server.store.setServicePaid(TestBackend.SHOP_ID, paid = true)
        val login = open(LoginActivity::class.java)
        login.type("et_login_tel", TestBackend.PHONE)
        login.type("et_login_password", "wrong-password")
        login.tap("bt_login")
        idleUntil { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }

        login.type("et_login_password", TestBackend.PASSWORD)
        login.tap("bt_login")
        assertEquals(MainActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun forgottenPasswordIsResetWithTheSmsCode() {
        val forget = open(ForgetActivity::class.java)
        forget.type("et_forget_account", TestBackend.PHONE)
        forget.tap("tv_forget_ver")
        idleUntil { ShadowToast.getTextOfLatestToast() == "发送成功" }
        forget.type("et_forget_ver", server.store.lastSmsCode(TestBackend.PHONE)!!)
        forget.type("et_forget_password", "NewPass2025")
        // Mismatched passwords stop at a toast.
        forget.type("et_forget_password_sure", "NewPass2026")
        forget.tap("bt_forget_forget")
        idleUntil { ShadowToast.getTextOfLatestToast() == "请确认密码输入正确" }
        // Seven characters, below the 8 to 20 that the popup asks for.
        forget.type("et_forget_password", "Pass123")
        forget.type("et_forget_password_sure", "Pass123")
        forget.tap("bt_forget_forget")
        idleUntil { shadowOf(app).latestPopupWindow?.isShowing == true }
        assertEquals("密码只能设置8～20个字符，请重新设置！", popupText(R.id.tvContent))

        forget.type("et_forget_password", "NewPass2025")
        forget.type("et_forget_password_sure", "NewPass2025")
        forget.tap("bt_forget_forget")
        idleUntil { popupText(R.id.tvContent) == "密码已重置,请重新登录" }
        // Logs in on the store with the new password directly, so the test checks that the reset
        // reached the server and not only the screen.
        server.store.passwordLogin(TestBackend.PHONE, "NewPass2025")
    }

    @Test
    fun signUpOpensTheShopOpeningPage() {
        open(TelLoginActivity::class.java).tap("tv_login_re")
        val web = next()
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // The sign-up link opens the web screen with its title and a page address containing
        // /openShop.
        assertEquals("我要开店", web.getStringExtra("title"))
        assertTrue(web.getStringExtra("url")!!.contains("/openShop"))
    }

    @Test
    fun debugBuildSwitchesTheServer() {
        // The debuggable flag is set before the login screen is created, so the screen sees it
        // from the start.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        val login = open(TelLoginActivity::class.java)
        // Six taps on the app name start the address-choice screen, which is then built from that
        // started intent.
        repeat(6) { login.tap("tv_login_app_name") }
        val select = open(UrlSelectActivity::class.java, next())
        select.type("et_url_ip", "127.0.0.1:1")
        select.tap("bt_url_confirm")
        // The typed address becomes UrlUtil.customIP; the next test's prepare points it back at
        // the server.
        assertEquals("127.0.0.1:1", UrlUtil.customIP)
    }

    @Test
    fun webPageLogsOut() {
        TestBackend.login()
        // about:blank loads no server page; callAPI is called directly with the JSON a page would
        // send.
        val web = open(WebActivity::class.java, Intent(app, WebActivity::class.java).putExtra("url", "about:blank"))
        web.callAPI("{\"method\":\"logout\"}")
        assertEquals("", paramDao.getValue("Token"))
        // Logging out clears the stored token and returns to the password login.
        assertEquals(LoginActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun webPageOpensANewWindowHandingTheTokenOnlyToTheShopsOwnPages() {
        TestBackend.login()
        val web = open(WebActivity::class.java, Intent(app, WebActivity::class.java).putExtra("url", "about:blank"))
        web.callAPI("{\"method\":\"openNewWindow\",\"params\":\"https://h5.shop.example/auth?id=1\"}")
        // A page on the shop's own host is opened with the token added to its address.
        assertTrue(next().getStringExtra("url")!!.contains("token="))
        // A page on another host gets no token, and charset=utf-8 is appended after its existing
        // query.
        web.callAPI("{\"method\":\"openNewWindow\",\"params\":\"https://open.partner.example/auth?id=1\"}")
        assertEquals("https://open.partner.example/auth?id=1&charset=utf-8", next().getStringExtra("url"))
    }

    @Test
    fun serviceFeeIsOrderedAndStaysUnpaidUntilPaid() {
        TestBackend.login()
        val fee = open(ServicePayActivity::class.java, Intent(app, ServicePayActivity::class.java).putExtra("merchanPayState", "0"))
        // Waits for the fee options to load before ordering.
        idleUntil { fee.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_data).adapter!!.itemCount > 0 }
        fee.tap("btCommon")
        // The intent is checked against the manifest before the screen is built from it.
        val data = open(ServicePayDataActivity::class.java, next().also { assertNotNull(app.packageManager.resolveActivity(it, 0)) })
        // orderId is filled in once the server has created the order.
        idleUntil { data.orderId.isNotEmpty() }
        data.tap("btCommon")
        idleUntil { shadowOf(app).latestPopupWindow?.isShowing == true }
        // Paying while the store still marks the shop unpaid shows the failure popup.
        assertEquals("抱歉，支付失败！", popupText(R.id.tvContent))

        server.store.setServicePaid(TestBackend.SHOP_ID, paid = true)
        data.tap("btCommon")
        idleUntil { popupText(R.id.tvContent) == "恭喜您已支付成功！" }
        // The flow wrote at least one service order row to the store.
        assertNotEquals(0, server.store.rows("serviceOrders").size)
    }
}
