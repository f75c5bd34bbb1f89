package com.mitario.takeout.been.http

import com.mitario.takeout.been.json.ManSaleInfo

class ManSaleHttpVipInfo {
    var records: MutableList<ManSaleInfo>? = null
}
