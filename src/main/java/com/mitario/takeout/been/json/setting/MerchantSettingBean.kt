/*
 * Holds a merchant's shop settings as a mutable bean: identity and document fields, delivery
 * settings, a start price, photos and a location, plus a list of per-platform delivery entries.
 * Every field is nullable and starts as null, so readers must handle missing values.
 * Numeric-looking values such as the radius, prices and coordinates are kept as strings.
 */
package com.mitario.takeout.been.json.setting

class MerchantSettingBean {

    var shopId: String? = null
    var businessPath: String? = null
    var businessPathNumber: String? = null
    var legalPersonIdCard: String? = null
    var legalPersonIdCardNumber: String? = null
    var idCardName: String? = null
    var id: String? = null
    var doorImg: String? = null
    var distributionPlat: String? = null//配送平台 , 0无平台 1普通配送 2同城配送
    var distributionType: String? = null//配送方式 , 0自取 1配送 2自取+配送
    var distributionPlatState: String? = null
    var distributionOwnRadius: String? = null
    var distributionOwnPrice: String? = null
    var distributionThirdUserRate: String? = null
    var startPrice: String? = null
    var distributionThirdDelayMinutes: String? = null
    var firstStart: String? = null
    var firstEnd: String? = null
    var firstType: String? = null
    var ltrimPhotograph: List<String>? = null
    var city: String? = null
    var address: String? = null
    var province: String? = null
    var mapLon: String? = null // 经度
    var mapLat: String? = null // 纬度
    var country: String? = null
    var district: String? = null
    var distributionDetailInfoDTOS: List<DistributionDetailInfoDTOS>? = null

    /**
     * Declared inner, so each entry is tied to an enclosing MerchantSettingBean instance. Here
     * distributionPlatState is an Int rather than a String, and isHave defaults to false instead
     * of null.
     */
    inner class DistributionDetailInfoDTOS {
        var distributionPlat: String? = null
        var distributionPlatState: Int? = null
        var isHave: Boolean = false
    }
}
