/*
 * Each loader returns without starting a request when imageView or context is null, while a null
 * url is still handed to Glide. The rounded-corner variants share loadCorner, which converts dp to
 * pixels and applies CenterCrop before RoundedCorners.
 */
package com.torsavan.provider.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * 用 Glide 把网络地址或本地路径的图片加载到 ImageView（原图、圆形、圆角）
 * 没有 ImageView 或 context 时不加载
 */
object PictureUtil {

    /** 原样加载 */
    fun loadImg(imageView: ImageView?, url: String?, context: Context?) {
        if (imageView == null || context == null) return
        Glide.with(context).load(url).into(imageView)
    }

    /** 圆形（头像、店铺 logo） */
    fun loadRoundImg(imageView: ImageView?, url: String?, context: Context?) {
        if (imageView == null || context == null) return
        // CenterCrop first makes the image fill the view's shape, and then CircleCrop cuts the
        // circle from that result.
        Glide.with(context).load(url).transform(CenterCrop(), CircleCrop()).into(imageView)
    }

    /** 10dp 圆角 */
    fun load10Round(imageView: ImageView?, url: String?, context: Context?) = loadCorner(imageView, url, context, 10f)

    /** 10dp 圆角（上传的证件、门头等照片） */
    fun load10RoundPhoto(imageView: ImageView?, url: String?, context: Context?) = loadCorner(imageView, url, context, 10f)

    /** 4dp 圆角 */
    fun load4RoundPhoto(imageView: ImageView?, url: String?, context: Context?) = loadCorner(imageView, url, context, 4f)

    /** 运营教程封面：铺满裁剪 */
    fun loadCommissionImg(imageView: ImageView?, url: String?, context: Context?) {
        if (imageView == null || context == null) return
        Glide.with(context).load(url).centerCrop().into(imageView)
    }

    private fun loadCorner(imageView: ImageView?, url: String?, context: Context?, dp: Float) {
        if (imageView == null || context == null) return
        // dp to px, rounded to the nearest pixel: 10dp at density 3.0 gives 30.5, so 30; at
        // density 1.5 it gives 15.5, so 15.
        val radius = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
        Glide.with(context).load(url).transform(CenterCrop(), RoundedCorners(radius)).into(imageView)
    }
}
