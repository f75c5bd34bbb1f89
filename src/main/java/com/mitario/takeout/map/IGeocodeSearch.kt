/*
 * Adds geocoding to an implementing class: initGeCodeSearch creates a GeocodeSearch, stores it in
 * the implementer's property and registers the implementer as its listener, while both result
 * callbacks default to doing nothing.
 */
package com.mitario.takeout.map

import android.content.Context
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult

interface IGeocodeSearch : GeocodeSearch.OnGeocodeSearchListener {

    var geocoderSearch: GeocodeSearch?

    /**
     * 初始化地址转换
     */
    fun initGeCodeSearch(context: Context) {
        geocoderSearch = GeocodeSearch(context)
        geocoderSearch?.setOnGeocodeSearchListener(this)
    }

    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {

    }

    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {

    }
}
