/*
 * Shows the agreement popup over a plain Activity, under the plain Application class instead of
 * the app's own, and checks what it renders and what confirming does.
 */
package com.torsavan.provider.ui

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import com.torsavan.provider.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogManagerUtilsTest {

    @Test
    fun agreementPopupShowsOverTheActivityAndConfirmCallsBack() {
        // Any activity can be the popup's parent; the popup is found afterwards through the
        // application's shadow.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var agreed = false
        var declined = false
        // as SplashActivity asks for the agreement on first start
        DialogManagerUtils.instance.showDealTipContentAHintPop(activity, "服务协议和隐私政策",
            "请阅读<a href=\"https://app.example/user_privacy.html\">《服务协议》</a>", { agreed = true }, { declined = true },
            null, "同意", null, 0)

        val popup = shadowOf(activity.application).latestPopupWindow
        assertTrue(popup.isShowing)
        val view = popup.contentView
        // The title view stays hidden, and the hint shows the HTML with its tags removed, keeping
        // only the link text.
        assertEquals(View.GONE, view.findViewById<View>(R.id.tvTitle).visibility)
        assertEquals("请阅读《服务协议》", view.findViewById<TextView>(R.id.tvHint).text.toString())
        val confirm = view.findViewById<TextView>(R.id.btConfirm)
        assertEquals("同意", confirm.text.toString())
        assertEquals("取消", view.findViewById<TextView>(R.id.btCancel).text.toString())

        // Confirm runs only the first callback and closes the popup.
        confirm.performClick()
        assertTrue(agreed)
        assertFalse(declined)
        assertFalse(popup.isShowing)
    }
}
