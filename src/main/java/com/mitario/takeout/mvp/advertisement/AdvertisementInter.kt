/*
 * Declares view-side counterparts of the advertisement callbacks: each method ending in V matches
 * a handler method ending in H and takes the same argument type. Every method has an empty default
 * body. An implementing screen therefore overrides only the results it shows and silently ignores
 * the rest.
 */
package com.mitario.takeout.mvp.advertisement

import com.selmera.client.mvp.BaseMainView
import com.mitario.takeout.been.AdAptitudebean
import com.mitario.takeout.been.AdDetailedInfoBean
import com.mitario.takeout.been.AdNumberBean
import com.mitario.takeout.been.json.AdvertisementIndustryBean

interface AdvertisementInter : BaseMainView {


    fun checkUploadQualificationStateV(str: String) {}
    fun getShopBalanceV(str: String) {}

    fun countShopAdV(str: String) {}


    fun listIndustryAndCodeV(list: MutableList<AdvertisementIndustryBean>) {}


    fun uploadQualificationStateV(str: String) {}


    fun addAdV(str: String) {
    }

    fun updateShowTypeV(str: String) {}

    fun getAdDataByTypeV(bean: AdNumberBean) {}

    fun getAdAPPDetailV(bean: AdDetailedInfoBean) {}

    fun pageShopAPPAdV(bean: MutableList<AdDetailedInfoBean>?) {}

    fun hasPayV(str: String) {}

    fun findVoByShopIdV(bean: AdAptitudebean) {}


}
