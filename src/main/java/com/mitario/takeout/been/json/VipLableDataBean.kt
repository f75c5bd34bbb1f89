package com.mitario.takeout.been.json

import com.mitario.takeout.been.http.LableDataInfo

class VipLableDataBean {
    var records: MutableList<LableDataInfo>? = null
}
