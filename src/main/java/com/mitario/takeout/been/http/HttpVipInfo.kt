package com.mitario.takeout.been.http

import com.mitario.takeout.been.json.VipListDataBean

class HttpVipInfo {
    var records: MutableList<VipListDataBean>? = null
}
