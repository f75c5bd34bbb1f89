/*
 * Pairs an industryName with its code, both nullable strings.
 */
package com.mitario.takeout.been.json

class AdvertisementIndustryBean {
    var industryName: String? = null
    var code: String? = null
}
