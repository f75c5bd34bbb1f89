package client.xiudian_overseas.base.util

/** Tells a second tap within [MIN_CLICK_DELAY_TIME] ms of the last one, so it can be ignored. */
object NoDoubleClickUtils {
    private const val MIN_CLICK_DELAY_TIME = 800L
    private var lastClickTime = 0L

    fun initLastClickTime() {
        lastClickTime = 0L
    }

    fun isDoubleClick(): Boolean {
        val now = System.currentTimeMillis()
        val double = now - lastClickTime < MIN_CLICK_DELAY_TIME
        if (!double) lastClickTime = now
        return double
    }
}
