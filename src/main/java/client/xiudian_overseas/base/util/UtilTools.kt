package client.xiudian_overseas.base.util

import android.graphics.Bitmap

import java.io.ByteArrayOutputStream

object UtilTools {
    /** The bitmap as PNG bytes (WeChat share thumbnails); [needRecycle] frees the bitmap after. */
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) bmp.recycle()
        return output.toByteArray()
    }
}
