/*
 * Holds descriptive and linking values for one merchant, each stored as a nullable string that
 * starts as null.
 */
package com.mitario.takeout.been.json

class MerchantExtBean {
    var big_picture: String? = null
    var description: String? = null
    var notice: String? = null
    var other_qualifications: String? = null
    var permit_path: String? = null
    var shobusiness_pathp_id: String? = null
    var shop_id: String? = null
    var spread_id: String? = null
    var update_time: String? = null
}
