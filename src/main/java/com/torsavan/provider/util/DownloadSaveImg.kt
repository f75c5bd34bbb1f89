/*
 * Runs all downloads on one background thread, copying each file that Glide fetches into a public
 * Pictures folder named after the app. When the loop ends, it posts one toast with the count to
 * the main thread. Each URL is handled on its own: an empty string is skipped, and any exception
 * skips only that image, so one bad URL does not stop the rest.
 */
package com.torsavan.provider.util

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import android.os.Handler
import android.os.Looper
import client.xiudian_overseas.base.util.ToastUtil
import com.bumptech.glide.Glide
import com.torsavan.provider.R
import java.io.File
import kotlin.concurrent.thread

/**
 * 把图片（网络地址或本地路径）下载保存到系统相册 Pictures/<应用名>，完成后提示保存了几张
 */
object DownloadSaveImg {

    fun donwloadImg(context: Context, urls: List<String>) {
        // The worker thread uses the application context, so the downloads hold no reference to an
        // Activity; the toast still uses the caller's context.
        val appContext = context.applicationContext
        thread {
            var saved = 0
            for (url in urls) {
                if (url.isEmpty()) continue
                try {
                    // submit().get() blocks until Glide returns a file, which is why the loop runs
                    // off the main thread.
                    val source = Glide.with(appContext).asFile().load(url).submit().get()
                    val dir = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        appContext.getString(R.string.app_name)
                    )
                    if (!dir.exists()) dir.mkdirs()
                    // The count suffix keeps names apart when two saves fall in the same
                    // millisecond, giving names like <millis>_0.jpg and then <millis>_1.jpg.
                    val target = File(dir, "${System.currentTimeMillis()}_$saved.jpg")
                    source.copyTo(target, true)
                    // Asks the media scanner to index the new file so that gallery apps can list
                    // it.
                    MediaScannerConnection.scanFile(appContext, arrayOf(target.path), null, null)
                    saved++
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            Handler(Looper.getMainLooper()).post {
                ToastUtil.Toast_ShortUtil(
                    context, if (saved > 0) "已保存${saved}张图片到相册" else "图片保存失败"
                )
            }
        }
    }
}
