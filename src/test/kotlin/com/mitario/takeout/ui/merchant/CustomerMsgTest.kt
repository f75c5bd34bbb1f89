/*
 * Drives the merchant review screen against the test backend and checks each action both in the
 * list and in the stored comments. Each test logs in as the seeded shop, opens the screen, waits
 * for the awaiting-reply tab to list C1 and C2, then acts on row 0 and waits for the list to
 * reload. Results are read from the store's merchantComments table, so a change must reach the
 * backend and not only the screen.
 */
package com.mitario.takeout.ui.merchant

import android.view.View
import android.widget.EditText
import com.google.android.material.tabs.TabLayout
import com.mitario.takeout.BackendTest
import com.mitario.takeout.R
import com.mitario.takeout.TestBackend
import com.mitario.takeout.ui.activity.merchant.CustomerMsgActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Customer reviews: C1 and C2 await a reply, C3 has one, C4 is hidden. */
@RunWith(RobolectricTestRunner::class)
class CustomerMsgTest : BackendTest() {
    private lateinit var screen: CustomerMsgActivity

    @Before
    fun open() {
        loginShop()
        screen = Robolectric.buildActivity(CustomerMsgActivity::class.java).setup().get()
    }

    private fun shown(): List<String?> = screen.mAdapter!!.data.map { it.id }

    /**
     * The wait's own failure is dropped, so when the list never matches, the assertion below
     * reports the expected and actual id lists instead.
     */
    private fun awaitShown(vararg ids: String) {
        runCatching { TestBackend.idleUntil { shown() == ids.toList() } }
        assertEquals(ids.toList(), shown())
    }

    /**
     * Hiding and restoring both ask for confirmation in a popup; this presses the confirm button
     * of the most recently shown popup window.
     */
    private fun confirmPopup() =
        shadowOf(screen.application).latestPopupWindow.contentView.findViewById<View>(R.id.btConfirm).performClick()

    @Test
    fun replyLeavesTheAwaitingTab() {
        awaitShown("C1", "C2")
        screen.row(0).findViewById<View>(R.id.tv_add_reply).performClick()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_replay).visibility)
        screen.findViewById<EditText>(R.id.et_replay).setText("谢谢您的好评")
        screen.findViewById<View>(R.id.tvRight).performClick()

        awaitShown("C2")
        assertEquals("谢谢您的好评", comment("C1").getJSONArray("reply_list").getJSONObject(0).getString("reply"))
    }

    @Test
    fun anEmptyReplyIsNotSent() {
        awaitShown("C1", "C2")
        screen.row(0).findViewById<View>(R.id.tv_add_reply).performClick()
        screen.findViewById<View>(R.id.tvRight).performClick()
        assertEquals("回复不能为空", ShadowToast.getTextOfLatestToast())
        assertEquals(0, comment("C1").getJSONArray("reply_list").size)
    }

    @Test
    fun hideThenRestore() {
        awaitShown("C1", "C2")
        screen.row(0).findViewById<View>(R.id.tv_shield).performClick()
        confirmPopup()
        awaitShown("C2")
        // The store marks a hidden comment with state "4" and a restored one with state "1", as
        // the asserts here check.
        assertEquals("4", comment("C1").getString("state"))

        // Tab 1 lists hidden comments, with the newly hidden C1 before the seeded C4, so row 0
        // below is C1.
        screen.findViewById<TabLayout>(R.id.tb_customer_msg).getTabAt(1)!!.select()
        awaitShown("C1", "C4")
        screen.row(0).findViewById<View>(R.id.tv_recover).performClick()
        confirmPopup()
        awaitShown("C4")
        assertEquals("1", comment("C1").getString("state"))
    }
}
