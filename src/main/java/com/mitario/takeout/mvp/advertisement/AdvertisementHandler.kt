/*
 * Declares the success callbacks that AdvertisementModel calls, one per request, on top of the
 * showToast inherited from BaseMainHandler, which receives failure messages. The String callbacks
 * get raw response text with a fallback put in place of null. The others get beans parsed from
 * JSON, and pageShopAPPAdH may receive null.
 */
package com.mitario.takeout.mvp.advertisement

import com.mitario.takeout.been.AdAptitudebean
import com.mitario.takeout.been.AdDetailedInfoBean
import com.mitario.takeout.been.AdNumberBean
import com.mitario.takeout.been.json.AdvertisementIndustryBean
import com.mitario.takeout.mvp.BaseMainHandler

interface AdvertisementHandler : BaseMainHandler {


    fun checkUploadQualificationStateH(data: String)

    fun getShopBalanceH(data: String)

    fun countShopAdH(data: String)

    fun listIndustryAndCodeH(list: MutableList<AdvertisementIndustryBean>)

    fun uploadQualificationStateH(data: String)

    fun addAdH(data: String)

    fun updateShowTypeH(data: String)

    fun getAdDataByTypeH(bean: AdNumberBean)

    fun getAdAPPDetailH(bean: AdDetailedInfoBean)

    fun pageShopAPPAdH(bean: MutableList<AdDetailedInfoBean>?)

    fun hasPayH(data: String)

    fun findVoByShopIdH(bean: AdAptitudebean)

}
