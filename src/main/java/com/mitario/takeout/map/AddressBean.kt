package com.mitario.takeout.map

import com.amap.api.maps.model.LatLng

/**
 * 地图选点列表的一条地址：名称、详细地址、所在省市区、经纬度，以及是否为当前选中项
 */
class AddressBean {
    var name: String? = null
    var address: String? = null
    var searcValue: String = ""
    var isChoice: Boolean = false
    var provinceName: String? = null
    var cityName: String? = null
    var adName: String? = null
    var latLng: LatLng? = null
}
