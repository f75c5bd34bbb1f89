package com.mitario.takeout.been.json.location

/**
 * An AMap place; location is "lng,lat".
 */
class AmapLocationBean {
    var name: String? = null
    var address: String? = null
    var location: String? = null
    var pname: String? = null
    var cityname: String? = null
    var adname: String? = null
}
