/*
 * Holds a shop's account binding fields as nullable strings and implements Serializable, so
 * instances can go through Java serialization.
 */
package com.mitario.takeout.been.json

import java.io.Serializable

class BindInfoBean : Serializable {
    var accounts: String? = null
    var accounts_qr: String? = null
    var bank: String? = null
    var shop_id: String? = null
    var true_name: String? = null
    var type: String? = null
}
