package com.mitario.takeout

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import kotlin.system.exitProcess

/**
 * Starts the program as its host does, against the backend replacement: the manifest's LAUNCHER
 * activity under Robolectric, its views printed and target/screenshots/launch.png written. A first
 * start agrees to the service agreement and reaches the SMS-login screen; with -Dlaunch.login=1 it
 * then logs in with the seeded account as a person would (phone, "get code", the code the phone
 * received, "login") and goes on to the screen that follows (the service-fee screen: the shop is unpaid).
 * Not a test (its name matches no surefire pattern):
 *   mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false [-Dlaunch.login=1]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun launch() {
        val server = TestBackend.prepare()
        println("Backend replacement at ${server.baseUrl}")
        // the person allows the permissions the app asks for
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        shadowOf(app).grantPermissions(*(info.requestedPermissions ?: emptyArray()))

        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName) ?: error("no LAUNCHER activity in the manifest")
        var activity = show(intent, "launch")
        TestBackend.idleUntil { findText("同意") != null }
        println("Agreement dialog:")
        windows().filter { it != activity.window.decorView }.forEach { dump(it, "  ") }
        findText("同意")!!.performClick()
        activity = show(nextStarted(), null)

        if (System.getProperty("launch.login").isNullOrEmpty()) return
        type(activity, "et_login_tel", TestBackend.PHONE)
        click(activity, "tv_forget_ver")
        TestBackend.idleUntil { server.store.lastSmsCode(TestBackend.PHONE) != null }
        type(activity, "et_login_password", server.store.lastSmsCode(TestBackend.PHONE)!!)
        click(activity, "btn_login")
        show(nextStarted(), null)
    }

    /** Starts [intent]'s activity, prints its views and writes a screenshot named [name] (or after the activity). */
    private fun show(intent: Intent, name: String?): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("Screen ${cls.name} (${activity.title})")
        dump(activity.window.decorView, "  ")

        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        PixelCopy.request(activity.window, bitmap, {}, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        val out = File(System.getProperty("screenshot.dir", "target/screenshots")).apply { mkdirs() }
        val png = File(out, "${name ?: cls.simpleName}.png")
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${png.absolutePath}")
        return activity
    }

    /** The intent of the next screen the app starts (waits for it). */
    private fun nextStarted(): Intent {
        TestBackend.idleUntil(10_000) { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    private fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews

    private fun findText(text: String): View? = windows().asSequence().mapNotNull { find(it) { v -> v is TextView && v.isShown && v.text.toString() == text } }.firstOrNull()

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun view(activity: Activity, idName: String): View =
        activity.findViewById(activity.resources.getIdentifier(idName, "id", activity.packageName)) ?: error("no view #$idName")

    private fun type(activity: Activity, idName: String, text: String) {
        (view(activity, idName) as EditText).setText(text)
        println("  typed \"$text\" into #$idName")
    }

    private fun click(activity: Activity, idName: String) {
        val view = view(activity, idName)
        check(view.isEnabled) { "#$idName is disabled" }
        view.performClick()
        println("  tapped #$idName")
    }

    private fun dump(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        if (id != null || text.isNotEmpty()) println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text")
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), "$indent  ")
    }
}

/** Entry point for `java ... com.mitario.takeout.LaunchAppKt` (what exec:exec@launch runs). */
fun main() {
    val result = JUnitCore.runClasses(LaunchApp::class.java)
    result.failures.forEach { System.err.println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
