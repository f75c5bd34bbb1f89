package com.mitario.takeout.been.json

class NewCustomerDiscountStatisticBean {
    var timeLimit: String? = null
}
