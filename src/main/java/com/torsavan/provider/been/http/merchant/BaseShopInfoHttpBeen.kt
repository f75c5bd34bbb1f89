/*
 * A mutable holder of ten nullable shop fields: two images, firstStart and firstEnd, a location
 * running from province to address, and mapLon and mapLat, with the coordinates kept as strings
 * rather than numbers.
 */
package com.torsavan.provider.been.http.merchant

class BaseShopInfoHttpBeen {
    var doorImg: String? = null
    var trimPhotograph: String? = null
    var firstStart: String? = null
    var firstEnd: String? = null
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var address: String? = null
    var mapLon: String? = null
    var mapLat: String? = null
}
