/*
 * Address model with display text, coordinates, and optional province, city and district names
 * that default to null.
 */
package com.mitario.takeout.been

/**
 * 地址数据模型
 */

class AddressShopBusBean(
    var address: String,//地址
    var addressDetail: String,//地址详情
    var lat: Double,//纬度
    var lng: Double,//经度
    var provinceName: String? = null,//省
    var cityName: String? = null,//市
    var adName: String? = null//区
) {

    /**
     * Prints every property; a nullable name that is unset appears as null.
     */
    override fun toString(): String {
        return "AddressShopBusBean(address='$address', addressDetail='$addressDetail', lat=$lat, lng=$lng, provinceName=$provinceName, cityName=$cityName, adName=$adName)"
    }
}
