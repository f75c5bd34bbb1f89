package com.mitario.takeout.been.json

/**
 * A province, city or district of the area tree.
 */
class AreaBean {
    @set:JvmName("setIdValue")
    var id: String? = null
    var area_id: String? = null
    @get:JvmName("getAreaNameValue")
    var area_name: String? = null
    var parent_id: String? = null

    /** The Java accessor forms CreatAdvertisingActivity and LocationShopActivity call. */
    fun setId(id: String?) {
        this.id = id
    }

    fun getArea_name(): String? = area_name
}
