/*
 * Holds one withdrawal record's fields as nullable strings, including money amounts and
 * timestamps. Any value that is never set stays null, and callers must parse the text before doing
 * arithmetic.
 */
package com.mitario.takeout.been.json

class WithdrawBean {

    var mch_withdraw_id: String? = null
    var true_name: String? = null
    var accounts: String? = null
    var withdraw_money: String? = null
    var actual_amount: String? = null
    var create_time: String? = null
    var update_time: String? = null
    var status: String? = null
    var draw_no: String? = null
    var withdraw_desc: String? = null
    var tran_flow_id: String? = null
    var withdraw_type: String? = null
    var shop_id: String? = null
    var shop_name: String? = null
    var spread_id: String? = null
    var service_fee: String? = null
    var shop_tel: String? = null
    var accounts_qr: String? = null
}
