/*
 * Holds one nullable is_offer_invoice value, kept as text rather than a Boolean.
 */
package com.torsavan.provider.been.http

class ShopInvoiceSystemHttpBean {
    var is_offer_invoice: String? = null
}
