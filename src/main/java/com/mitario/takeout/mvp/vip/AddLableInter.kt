package com.mitario.takeout.mvp.vip

import com.torsavan.provider.been.http.AddLableBean

/**
 * 新建/修改标签弹窗回调
 */
interface AddLableInter {
    fun updateInfo(bean: AddLableBean?)
}
