package com.mitario.takeout.mvp.vip

import android.graphics.Bitmap

import com.torsavan.provider.been.http.AddDialogBean

/**
 * 会员弹窗回调：充值弹窗回 updateInfo，扣款弹窗回 saleInfo，二维码弹窗保存图片回 saveImg
 */
interface AddDialogInter {
    fun saleInfo(bean: AddDialogBean?)
    fun updateInfo(bean: AddDialogBean?)
    fun saveImg(bitmap: Bitmap)
}
