/*
 * Holds a shop's invoice settings, the same two keys ShopInfoBean also carries.
 */
package com.mitario.takeout.been.json

import com.google.gson.annotations.SerializedName

class ShopInvoiceSystemBean {
    //开具发票最低金额
    var invoice_min_price: String? = null

    //是否开启发票
    @SerializedName("is_offer_invoice")
    var is_offer_invoice: String? = null
}
