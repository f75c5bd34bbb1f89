package com.mitario.takeout.been.json.account_book

class BankBean {
    var bankCode: String? = null
    var bankName: String? = null
}
