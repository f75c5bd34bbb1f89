package com.mitario.takeout.been.json

class ScanOrderResultBean {
    var trade_state: String? = null
}
