/*
 * Holds four nullable Boolean status flags; each starts null, which is distinct from false.
 */
package com.mitario.takeout.been.json

class LogoutAccountBean {
    var shop_order_status:Boolean?=null
    var shop_money_status:Boolean?=null
    var shop_status:Boolean?=null
    var shop_report_status:Boolean?=null
}
