package com.mitario.takeout

import android.os.Looper
import client.xiudian_overseas.base.ext.paramDao
import client.xiudian_overseas.base.net.UrlUtil
import com.mitario.takeout.server.BackendServer
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The backend replacement (stubs/server) as the tests and the start command use it: one server per
 * test JVM (per Robolectric sandbox), the app pointed at it through its setting UrlUtil.customIP.
 */
object TestBackend {
    /** The seeded shop's account (stubs/server/seed.json). */
    const val PHONE = "13800138000"
    const val PASSWORD = "Shop2024pass"
    const val SHOP_ID = "10001"

    val server: BackendServer by lazy {
        BackendServer().start().also { Runtime.getRuntime().addShutdownHook(Thread { it.stop() }) }
    }

    /** Back to the seed data, with the app pointed at the server; call before the app's first request. */
    fun prepare(): BackendServer {
        server.store.reset()
        UrlUtil.customIP = server.address
        // ARouter initialises once per JVM and keeps the first test's application, whose starts
        // this test would not see: point it at this test's application.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
        return server
    }

    /** Logs [phone] in on the server and stores "Bearer <token>" under "Token", as the login screens do. */
    fun login(phone: String = PHONE, password: String = PASSWORD): String =
        server.store.passwordLogin(phone, password).also { paramDao.setValue("Token", "Bearer $it") }

    /** Runs the main looper (its clock following real time) until [condition] holds; fails after [timeoutMs]. */
    fun idleUntil(timeoutMs: Long = 5_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out after $timeoutMs ms" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
            Thread.sleep(5)
        }
    }
}

/** Base class of tests that talk to the backend replacement: fresh seed data for every test. */
abstract class BackendTest {
    val server: BackendServer get() = TestBackend.server

    @Before
    fun prepareBackend() {
        TestBackend.prepare()
    }
}
