/*
 * Holds an ad id and a show type as strings, both starting empty.
 */
package com.torsavan.provider.been.http

class AdPayToErBean {
//    id： 广告Id(付款成功后返回的广告id)
//    showType：<0 h5二维码 1小程序二维码 >

    var id: String = ""
    var showType: String = ""

    override fun toString(): String {
        return "AdPayToErBean(id='$id', showType='$showType')"
    }
}
