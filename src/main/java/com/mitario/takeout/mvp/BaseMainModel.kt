/*
 * Base model that gives subclasses ProviderApi services built through RetrofitManager; getHttp
 * does nothing here.
 */
package com.mitario.takeout.mvp

import client.xiudian_overseas.base.mvp.model.BaseModel
import client.xiudian_overseas.base.net.RetrofitManager

import com.torsavan.provider.net.ProviderApi

abstract class BaseMainModel<H : BaseMainHandler> : BaseModel<H>() {
    override fun getHttp() {
    }

    val mainService: ProviderApi
        get() = RetrofitManager.getInstance().setCreate(ProviderApi::class.java)

    /** The same service under the name MerchantModel calls it by. */
    val MainService: ProviderApi
        /**
         * The JvmName keeps this getter apart from mainService's getter, since the two property
         * names differ only in case.
         */
        @JvmName("mainServiceProperty") get() = mainService

    /**
     * Unlike mainService, this builds from a fresh RetrofitManager instance with a fixed base URL.
     */
    val newMainService: ProviderApi
        get() {
        val PROVIDER_TEST_URL = "http://203.0.113.1:9223/"
            return RetrofitManager.getNewInstance(PROVIDER_TEST_URL).setCreate(ProviderApi::class.java)
        }
}
