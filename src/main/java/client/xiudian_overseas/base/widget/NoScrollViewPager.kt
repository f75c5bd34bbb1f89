/*
 * Lets a ViewPager's swiping be switched off. While noScroll is true, both touch methods return
 * false without calling the ViewPager code, so the pager neither takes touches from its children
 * nor moves under a swipe. Changing pages from code is unaffected.
 */
package client.xiudian_overseas.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/** A ViewPager whose pages can be kept from being swiped (setNoScroll(true)); tabs still switch them. */
class NoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {
    private var noScroll = false

    fun setNoScroll(noScroll: Boolean) {
        this.noScroll = noScroll
    }

    /**
     * The && short-circuits, so super is not called at all while noScroll is true.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !noScroll && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = !noScroll && super.onTouchEvent(ev)
}
