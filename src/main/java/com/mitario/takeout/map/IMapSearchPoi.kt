/*
 * Runs a keyword point-of-interest search with the AMap search service around a chosen position
 * and hands the found items to the implementer. The implementer holds all state in the declared
 * properties: doSearchQuery reads the city, page size, page number and position, stores the new
 * query and search, registers itself as listener and starts the asynchronous search. onPoiSearched
 * accepts a result only when rCode is 1000 and the result's query equals the stored query. It then
 * passes the items to getPoiItemList, or only prints the suggestion cities when there are no
 * items.
 */
package com.mitario.takeout.map

import android.content.Context

import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.SuggestionCity
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch

interface IMapSearchPoi:PoiSearch.OnPoiSearchListener {
    var poiResult: PoiResult?
    var poiSearch: PoiSearch?
    var query: PoiSearch.Query?
    var mCityName: String?
    var mTagetSize: Int?
    var mTargetPage:Int?
    var mFinalChoosePosition: LatLng?
    var mAddress: String?
    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        if (rCode == 1000) {
            if (result != null && result.query != null) {
                // Comparing with the stored query drops results of an earlier search that a newer
                // doSearchQuery call has replaced.
                if (result.query == query) {   // 是否是同一条
                    poiResult = result
                    val poiItems = poiResult!!.pois    // 取得搜索到的 poiItems 有分页数据
                    val suggestionCities = poiResult!!.searchSuggestionCitys   // 当搜索不到 poiItems数据时，会返回含有搜索关键字的城
                    // 市信息
                    if (poiItems != null && poiItems.size > 0) {

                        getPoiItemList(poiItems, suggestionCities)

                    } else if (suggestionCities != null && suggestionCities.size > 0) {
                        println("suggestionCities = ${suggestionCities.toList()}")

                    }

                }
            }
        }
    }
    override fun onPoiItemSearched(poiItem: PoiItem, rCode: Int) {

    }
    fun getPoiItemList(poiItems: MutableList<PoiItem>, suggestionCities: MutableList<SuggestionCity>)
    fun convertToLatLonPoint(latlon: LatLng): LatLonPoint {
        return LatLonPoint(latlon.latitude, latlon.longitude)
    }
    fun doSearchQuery(context: Context) {
        doSearchQuery(context, "")
    }
    /**
     * mTagetSize, mTargetPage and mFinalChoosePosition must be set before calling, or the !!
     * operators throw.
     */
    fun doSearchQuery(context: Context, address: String, isAllPoi: Boolean = false) {
        query = PoiSearch.Query(address, "", mCityName)
        query?.pageSize = mTagetSize!!
        query?.pageNum = mTargetPage!!
        val searchBound = convertToLatLonPoint(mFinalChoosePosition!!)
        poiSearch = PoiSearch(context, query)
        poiSearch?.setOnPoiSearchListener(this)

        // With isAllPoi true no bound is set, so no radius limits the search.
        if (!isAllPoi) {

            poiSearch?.setBound(PoiSearch.SearchBound(searchBound, 5000, true))// 设置搜索区域为以 searchBound 点为圆心，其周围5000 米范围
        }
        poiSearch?.searchPOIAsyn()// 异步 poi 查询
    }
}
