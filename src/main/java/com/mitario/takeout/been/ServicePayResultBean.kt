package com.mitario.takeout.been

/**
 * payState "2" is paid.
 */
class ServicePayResultBean {
    var payState: String? = null
}
