package com.mitario.takeout.been.json

class FinanceBean {
    var finance: String? = null
}
