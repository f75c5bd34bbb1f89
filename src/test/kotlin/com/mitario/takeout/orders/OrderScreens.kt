package com.mitario.takeout.orders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.mitario.takeout.R
import com.mitario.takeout.TestBackend
import com.mitario.takeout.util.ShopStorage
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The seeded shop logged in, as the order screens find it after the start (token and shop info stored). */
fun loggedIn() {
    TestBackend.login()
    ShopStorage.shopInfo.shop_id = TestBackend.SHOP_ID
}

/** Hosts [fragment] as MainActivity does with a tab: added to a plain activity. */
fun <F : Fragment> hosted(fragment: F): F {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    return fragment
}

fun View.texts(): List<TextView> = when (this) {
    is TextView -> listOf(this)
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The visible rows of the list whose texts contain [text]. */
fun RecyclerView.rowWith(text: String): View? =
    (0 until childCount).map { getChildAt(it) }.firstOrNull { row -> row.texts().any { it.text.contains(text) } }

/** Waits for the row showing [text] in [list] and clicks its child [id]. */
fun clickInRow(list: RecyclerView, text: String, id: Int) {
    TestBackend.idleUntil { list.rowWith(text)?.findViewById<View>(id)?.visibility == View.VISIBLE }
    list.rowWith(text)!!.findViewById<View>(id).performClick()
}

fun RecyclerView.shows(vararg texts: String) = texts.all { rowWith(it) != null }

/** Clicks the confirm button of the last popup shown. */
fun confirmPopup() {
    TestBackend.idleUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
    shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.btConfirm).performClick()
}

fun popupText(): String = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.texts().joinToString("|") { it.text }

fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

fun order(table: String, key: String, id: Any) = TestBackend.server.store.rows(table).first { it.getString(key) == id.toString() }
