/*
 * Mutable data holder with nullable string ids; districtList starts as an empty list, not null.
 */
package com.mitario.takeout.been.json

class CityBean{
    var id:String?=null
    var area_name:String?=null
    var parent_id:String?=null
    var area_id:String?=null
    var districtList: MutableList<AreaBean>?= mutableListOf()
}
