/*
 * Decodes, saves and resizes bitmaps. decode first reads only the image bounds, then doubles
 * inSampleSize until the longest side divided by it fits maxSide, and then decodes with that power
 * of two; compress and compress25 differ only in the limit. saveMyBitmap writes into the folder
 * that getPath creates. reduce fits an image inside a box, while reduceNew fills the box exactly.
 */
package com.torsavan.provider.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.min

/**
 * 图片工具：按尺寸解码压缩、保存为 jpg、转 Base64（上传用）、缩放缩略图
 */
object ImageUtil {

    /** 压缩后最长边不超过的像素数 */
    private const val MAX_SIDE = 1280

    /**
     * 按采样率解码本地图片，最长边不超过 1280 像素；不是图片时抛出 IllegalArgumentException
     */
    fun compress(context: Context, path: String): Bitmap = decode(path, MAX_SIDE)

    /**
     * 更高压缩比：最长边不超过 320 像素
     */
    fun compress25(context: Context, path: String): Bitmap = decode(path, MAX_SIDE / 4)

    private fun decode(path: String, maxSide: Int): Bitmap {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        // Example: a 4000x3000 image with maxSide 1280 gives 4000 at sample 1, 2000 at sample 2
        // and 1000 at sample 4, so sample is 4 and the result is about 1000x750. When the bounds
        // cannot be read, the sizes are not positive and the loop stops at 1.
        while (max(bounds.outWidth, bounds.outHeight) / sample > maxSide) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        return BitmapFactory.decodeFile(path, options) ?: throw IllegalArgumentException("无法读取图片：$path")
    }

    /**
     * 压缩图片的存放目录
     */
    fun getPath(context: Context): String {
        // Falls back to the internal filesDir when getExternalFilesDir returns null because
        // external storage is unavailable.
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, "image")
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }

    /**
     * 以 jpg（质量 80）保存到 [getPath] 下，返回文件路径；bitmap 为空时不写文件
     */
    fun saveMyBitmap(name: String, bitmap: Bitmap?, context: Context): String {
        // A file with the same name is overwritten. With a null bitmap the path is still returned,
        // so it may name a file that does not exist.
        val file = File(getPath(context), name)
        if (bitmap != null) {
            // use closes the stream even if compress throws.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        }
        return file.path
    }

    /**
     * 文件内容的 Base64（不换行）；路径为空或文件不存在时返回 ""
     */
    fun imageToBase64(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        val file = File(path)
        if (!file.isFile) return ""
        return Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
    }

    /**
     * 缩放到 width x height 之内；isAdjust 为 true 时保持宽高比
     */
    fun reduce(bitmap: Bitmap, width: Int, height: Int, isAdjust: Boolean): Bitmap {
        if (!isAdjust) return Bitmap.createScaledBitmap(bitmap, width, height, true)
        // The smaller ratio keeps both sides inside the box: 800x400 into 200x200 gives min(0.25,
        // 0.5) = 0.25, so the result is 200x100.
        val scale = min(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        return Bitmap.createScaledBitmap(
            bitmap, max(1, (bitmap.width * scale).toInt()), max(1, (bitmap.height * scale).toInt()), true
        )
    }

    /**
     * 缩放成正好 width x height；isAdjust 为 true 时先从中间裁出同样宽高比的部分，不变形
     */
    fun reduceNew(bitmap: Bitmap, width: Int, height: Int, isAdjust: Boolean): Bitmap {
        if (!isAdjust) return Bitmap.createScaledBitmap(bitmap, width, height, true)
        // The larger ratio makes the scaled image cover the box, and the crop is the box size in
        // source pixels. For 800x400 into 200x200 the scale is 0.5, so a 400x400 area is cut from
        // x = 200, y = 0 and then scaled to 200x200.
        val scale = max(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val cropW = min(bitmap.width, max(1, (width / scale).toInt()))
        val cropH = min(bitmap.height, max(1, (height / scale).toInt()))
        val cropped = Bitmap.createBitmap(bitmap, (bitmap.width - cropW) / 2, (bitmap.height - cropH) / 2, cropW, cropH)
        return Bitmap.createScaledBitmap(cropped, width, height, true)
    }
}
