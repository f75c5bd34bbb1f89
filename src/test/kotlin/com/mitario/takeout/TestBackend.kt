package com.mitario.takeout

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import client.xiudian_overseas.base.ext.paramDao
import client.xiudian_overseas.base.net.UrlUtil
import com.bumptech.glide.Glide
import com.mitario.takeout.server.BackendServer
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.intentFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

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

    /** The app's requests (CallBackRequest sends each on RxJava's io scheduler) not yet answered and handed on. */
    private val pending = AtomicInteger()
    private val requests = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
    private val io = Schedulers.from { task -> pending.incrementAndGet(); requests.execute { try { task.run() } finally { pending.decrementAndGet() } } }

    /** The screens of this test that are not destroyed yet, each with whether it is resumed and started. */
    private val screens = LinkedHashMap<Activity, BooleanArray>()
    private val lifecycle = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(a: Activity, state: Bundle?) { screens[a] = BooleanArray(2) }
        override fun onActivityStarted(a: Activity) { screens[a]?.set(1, true) }
        override fun onActivityResumed(a: Activity) { screens[a]?.set(0, true) }
        override fun onActivityPaused(a: Activity) { screens[a]?.set(0, false) }
        override fun onActivityStopped(a: Activity) { screens[a]?.set(1, false) }
        override fun onActivitySaveInstanceState(a: Activity, state: Bundle) {}
        override fun onActivityDestroyed(a: Activity) { screens.remove(a) }
    }

    /** Back to the seed data, with the app pointed at the server; call before the app's first request. */
    fun prepare(): BackendServer {
        server.store.reset()
        UrlUtil.customIP = server.address
        RxJavaPlugins.setIoSchedulerHandler { io }
        screens.clear()
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(lifecycle)
        // ARouter initialises once per JVM and keeps the first test's application, whose starts
        // this test would not see: point it at this test's application.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
        return server
    }

    /** Logs [phone] in on the server and stores "Bearer <token>" under "Token", as the login screens do. */
    fun login(phone: String = PHONE, password: String = PASSWORD): String =
        server.store.passwordLogin(phone, password).also { paramDao.setValue("Token", "Bearer $it") }

    /**
     * Ends a test's work so that none of it reaches the next test: waits until every request of the app is
     * answered and its answer handled on the main looper, then destroys the screens still open, as the system
     * would, ends Glide's picture loads and waits for what they send on their way out.
     */
    fun finishWork() {
        settle()
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        for ((a, state) in screens.entries.reversed()) {
            if (state[0]) instrumentation.callActivityOnPause(a)
            if (state[1]) instrumentation.callActivityOnStop(a)
            instrumentation.callActivityOnDestroy(a)
            if (a.window.decorView.isAttachedToWindow) a.windowManager.removeViewImmediate(a.window.decorView)
        }
        Glide.tearDown() // its loads from the server end (their answers posted) before the next test
        settle()
    }

    /** Waits until every request the app has sent is answered and the answers, and what they start, are handled. */
    fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        idleUntil { pending.get() == 0 && looper.isIdle }
    }

    /**
     * Runs the main looper (its clock following real time) until [condition] holds; fails after [timeoutMs].
     * The condition is read under the store's lock, so a server call it reads is seen whole, not halfway.
     */
    fun idleUntil(timeoutMs: Long = 5_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!synchronized(server.store) { condition() }) {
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

    @After
    fun finishBackendWork() {
        TestBackend.finishWork()
    }
}

/** The screen [T] with [extras], started as the program starts it. */
inline fun <reified T : Activity> open(vararg extras: Pair<String, Any?>): T =
    start(RuntimeEnvironment.getApplication().intentFor<T>(*extras))

/** Starts the screen [intent] names, as the system does for the program's startActivity. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> start(intent: Intent): T =
    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

/** The screen the program started last, checked and started. */
inline fun <reified T : Activity> Activity.next(): T {
    val intent = shadowOf(this).nextStartedActivity
    assertEquals(T::class.java.name, intent.component!!.className)
    return start(intent)
}

fun Activity.click(id: Int) = findViewById<View>(id).performClick()
fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()
fun toast(): String? = ShadowToast.getTextOfLatestToast()
