package com.mitario.takeout.been.json

/**
 * Each count is a string such as "0". It is null when the key is missing, so parse it with a
 * default.
 */
class ShopOrderCountBean {
    /**
     * wait_abnormal : 0
     * wait_collect : 0
     * wait_distribution : 0
     * wait_receipt : 0
     * wait_refund : 0
     */

    var wait_abnormal /*异常单数*/: String? = null
    var wait_collect /*待评价单数*/: String? = null
    var wait_distribution /*待配送单数*/: String? = null
    var wait_receipt /*待接单单数*/: String? = null
    var wait_refund /*待退款单数*/: String? = null
}
