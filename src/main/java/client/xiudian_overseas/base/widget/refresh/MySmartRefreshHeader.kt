package client.xiudian_overseas.base.widget.refresh

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.scwang.smartrefresh.layout.api.RefreshHeader

/** The app's pull-to-refresh header: a line of text while a list reloads. */
class MySmartRefreshHeader(context: Context) : TextView(context), RefreshHeader {
    init {
        gravity = Gravity.CENTER
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(0, padding, 0, padding)
        text = "正在刷新..."
    }

    override fun getView(): View = this
}
