/*
 * Holds one area record whose city list starts empty and is never null.
 */
package com.mitario.takeout.been.json

class ProvinceBean {
    var parent_id: String? = null
    var area_name: String? = null
    var area_id: String? = null
    var id: String? = null

    var cityList: MutableList<CityBean> = ArrayList()
}
