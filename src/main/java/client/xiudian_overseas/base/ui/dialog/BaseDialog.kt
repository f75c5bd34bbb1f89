package client.xiudian_overseas.base.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup

import androidx.annotation.StyleRes

/** A dialog that shows the layout of [initDialogLayout] and builds its views in [initView]. */
abstract class BaseDialog(context: Context, @StyleRes theme: Int) : Dialog(context, theme) {

    protected abstract fun initDialogLayout(): Int

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(initDialogLayout())
        initView()
    }

    /**
     * Places the dialog at [gravity], [yOffset] pixels from it; [widthMode] 1 makes it as wide as
     * the screen, any other value wraps its content.
     */
    fun initLocation(gravity: Int, widthMode: Int, yOffset: Int) {
        window?.let {
            it.setGravity(gravity)
            val params = it.attributes
            params.width = if (widthMode == 1) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            params.y = yOffset
            it.attributes = params
        }
    }
}
