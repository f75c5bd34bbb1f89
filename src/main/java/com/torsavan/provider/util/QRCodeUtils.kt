/*
 * Encodes text with ZXing's QRCodeWriter and copies the resulting bit matrix into an ARGB bitmap
 * one pixel at a time.
 */
package com.torsavan.provider.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

/**
 * 由文字（付款链接、桌码地址）生成黑白二维码图片
 */
object QRCodeUtils {

    /**
     * 生成 size x size 的二维码；内容为空或无法编码时返回 null
     */
    fun createQRCode(content: String?, size: Int = 500): Bitmap? {
        if (content.isNullOrEmpty()) return null
        return try {
            // UTF-8 lets non-ASCII text be encoded, and MARGIN 1 keeps a quiet zone one module
            // wide.
            val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
            // Row-major index: i % size is x and i / size is y, so with size 500 index 501 is x 1,
            // y 1.
            val pixels = IntArray(size * size) { i ->
                if (matrix.get(i % size, i / size)) Color.BLACK else Color.WHITE
            }
            Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
        } catch (e: WriterException) {
            null
        }
    }
}
