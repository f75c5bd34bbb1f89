/*
 * One phone record linked to an ad by adId, with its creation time.
 */
package com.mitario.takeout.been

class AdPhoneListBean {

    var adId: String? = null
    var phone: String? = null
    var createTime: String? = null
}
