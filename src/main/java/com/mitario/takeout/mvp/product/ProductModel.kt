/*
 * Runs the product requests through mainService, one method per endpoint, and turns each
 * response's data string into beans with fastjson before handing them to modelHandler. Each method
 * builds its parameters, attaches a LoadingCallBack through callBackRequest, and in
 * callBackSuccess either parses data or, when data is empty, passes an empty list or a default
 * bean. modelHandler has to be set before any response arrives; ProductPresenter does this in its
 * init block. Failures reach the handler only in valiGoodsM and getUnRebateGoodsListM, and there
 * only as a toast.
 */
package com.mitario.takeout.mvp.product

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.torsavan.provider.been.http.ActivityResultHttpBean
import com.torsavan.provider.been.http.AllProductHttpBean
import com.torsavan.provider.been.http.GoodsSortHttpBean
import com.torsavan.provider.been.http.GoodsSortV2HttpBean
import com.torsavan.provider.been.http.GoodsStateHttpBean
import com.mitario.takeout.been.json.ProductBean
import com.mitario.takeout.been.json.ProductClassFirst
import com.mitario.takeout.been.json.ProductClassThird
import com.mitario.takeout.been.json.ValidateListBean
import com.mitario.takeout.been.json.active.UnRebateProductBean
import com.mitario.takeout.mvp.BaseMainModel

import java.util.HashMap

/**
 * Every request goes out through mainService, and every result or toast comes back through
 * modelHandler, typed as ProductHandler by the generic argument.
 */
class ProductModel : BaseMainModel<ProductHandler>() {
    /**
     * 获取全部商品
     */
    fun getShopAllGoodsM(context: Context, allProductHttpBean: AllProductHttpBean) {
        // All three keys are always sent, and a null field becomes an empty string instead of
        // leaving the key out, unlike getGoodsSortM. This is the only request here that passes
        // showDialog = true.
        mainService.getShopAllGoods(
            map = HashMap<String, String>().apply {
                put("keyword", allProductHttpBean.keyword ?: "")
                put("shop_token", allProductHttpBean.shop_token ?: "")
                put("suport_business", allProductHttpBean.suport_business ?: "")
            }
        ).callBackRequest(
            requestSource = context, callBack = object : LoadingCallBack() {
                // Server messages reach the user only as a toast through the handler.
                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    if (responseBeen.data.isNotNullOrEmpty()) {
                        val productSicoList = mutableListOf<ProductBean>()
                        // The response is parsed as a generic array first, not straight into
                        // ProductBean, so each raw element is still at hand for the flag reads
                        // below.
                        val jsonArray = JSONObject.parseArray(responseBeen.data)

                        jsonArray.indices.forEach {
                            val jsonObject = jsonArray.getJSONObject(it)
                            val product = jsonObject.toJavaObject(ProductBean::class.java)
                            // The three flags are read by name from the raw JSON and stored as
                            // strings, replacing whatever toJavaObject mapped. If a read or
                            // assignment throws, the flags after it are skipped, and the product
                            // is still added with the values it has.
                            try {
                                product.is_force_scan_stock =
                                    jsonObject.getString("is_force_scan_stock")
                                product.is_forbidden_sale =
                                    jsonObject.getString("is_forbidden_sale")
                                product.is_force_stock = jsonObject.getString("is_force_stock")
                            } catch (e: Exception) {
                            }
                            productSicoList.add(product)
                        }
                        modelHandler.getShopAllGoodsH(productSicoList)
                    } else {
                        // Empty data still calls the handler, with an empty list, so the view gets
                        // a callback either way.
                        modelHandler.getShopAllGoodsH(mutableListOf())
                    }
                }

                // A failed request calls neither the handler nor the view.
                override fun callBackFail(e: Throwable, msg: String) {

                }
            }, showDialog = true
        )

    }

    /**
     * 获取商品列表分类
     */
    fun getGoodsSortM(context: Context, goodsSortHttpBean: GoodsSortHttpBean) {
        mainService.getGoodsSort(
            map = HashMap<String, String>().apply {
                // Each parameter is sent only when it is non-empty, so the ?: "" fallback is never
                // taken. For example, with sort_name null and shop_token "abc", the map holds only
                // shop_token.
                if (goodsSortHttpBean.is_forbidden.isNullOrEmpty().not()) {
                    put("is_forbidden", goodsSortHttpBean.is_forbidden ?: "")
                }
                if (goodsSortHttpBean.sort_name.isNullOrEmpty().not()) {
                    put("sort_name", goodsSortHttpBean.sort_name ?: "")
                }
                if (goodsSortHttpBean.sort_type.isNullOrEmpty().not()) {
                    put("sort_type", goodsSortHttpBean.sort_type ?: "")
                }
                if (goodsSortHttpBean.shop_token.isNullOrEmpty().not()) {
                    put("shop_token", goodsSortHttpBean.shop_token ?: "")
                }
                if (goodsSortHttpBean.suport_business.isNullOrEmpty().not()) {
                    put(
                        "suport_business",
                        goodsSortHttpBean.suport_business ?: ""
                    )
                }
            }
        ).callBackRequest(
            requestSource = context, callBack = object : LoadingCallBack() {
                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    if (responseBeen.data.isNotNullOrEmpty()) {
                        // fastjson maps each element straight to ProductClassFirst, with none of
                        // the per-field handling that getShopAllGoodsM does.
                        val dataSicoList =
                            JSON.parseArray(responseBeen.data, ProductClassFirst::class.java)
                        modelHandler.getGoodsSortH(dataSicoList)
                    } else {
                        modelHandler.getGoodsSortH(mutableListOf())
                    }
                }

                // A failure is dropped here without a toast or a handler call.
                override fun callBackFail(e: Throwable, msg: String) {

                }
            }
        )
    }

    /**
     * 获取商品列表分类V2
     */
    fun getGoodsSortV2M(context: Context, goodsSortV2HttpBean: GoodsSortV2HttpBean) {
        // Same optional-parameter rule as getGoodsSortM, with filter_sort_id in place of sort_name
        // and no suport_business.
        mainService.getShopSortsV2(
            map = HashMap<String, String>().apply {
                if (goodsSortV2HttpBean.is_forbidden.isNullOrEmpty().not()) {
                    put("is_forbidden", goodsSortV2HttpBean.is_forbidden ?: "")
                }
                if (goodsSortV2HttpBean.filter_sort_id.isNullOrEmpty().not()) {
                    put(
                        "filter_sort_id",
                        goodsSortV2HttpBean.filter_sort_id ?: ""
                    )
                }
                if (goodsSortV2HttpBean.sort_type.isNullOrEmpty().not()) {
                    put("sort_type", goodsSortV2HttpBean.sort_type ?: "")
                }
                if (goodsSortV2HttpBean.shop_token.isNullOrEmpty().not()) {
                    put("shop_token", goodsSortV2HttpBean.shop_token ?: "")
                }
            }
        ).callBackRequest(
            requestSource = context, callBack = object : LoadingCallBack() {
                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    if (responseBeen.data.isNotNullOrEmpty()) {
                        // Elements map directly to ProductClassThird and go to getShopSortsV2H,
                        // not getGoodsSortH.
                        val list =
                            JSON.parseArray(responseBeen.data, ProductClassThird::class.java)
                        modelHandler.getShopSortsV2H(list)
                    } else {
                        modelHandler.getShopSortsV2H(mutableListOf())
                    }
                }

                // A failure is dropped here without notifying the handler.
                override fun callBackFail(e: Throwable, msg: String) {

                }
            }
        )
    }

    /**
     * 上架下架
     */
    fun shopSwitchGoodsStateM(context: Context, goodsStateHttpBean: GoodsStateHttpBean) {
        // The request bean is handed to mainService as it is; no parameter map is built here.
        mainService.shopSwitchGoodsState(goodsStateHttpBean = goodsStateHttpBean).callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }

                // The response data is ignored; success only calls the handler without arguments.
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    modelHandler.shopSwitchGoodsStateH()
                }

                // On failure shopSwitchGoodsStateH is not called, so the view gets no signal.
                override fun callBackFail(e: Throwable, msg: String) {

                }
            })
    }

    /**
     * 获取带活动的商品列表
     */
    fun getGoodsListWithActivityM(context: Context) {
        // This request takes no parameters beyond the context.
        mainService.getGoodsListWithActivity().callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    if (responseBeen.data.isNotNullOrEmpty()) {
                        // Elements map directly to ProductBean, so the three flags that
                        // getShopAllGoodsM copies by hand are left to fastjson's normal mapping
                        // here.
                        val dataSicoList =
                            JSON.parseArray(responseBeen.data, ProductBean::class.java)
                        modelHandler.getGoodsListWithActivityH(dataSicoList)
                    } else {
                        modelHandler.getGoodsListWithActivityH(mutableListOf())
                    }

                }

                // A failure is dropped here without notifying the handler.
                override fun callBackFail(e: Throwable, msg: String) {

                }
            })
    }

    /**
     * 校验商品
     */
    fun valiGoodsM(
        context: Context,
        activityResultHttpBean: ActivityResultHttpBean
    ) {
        // The request bean is handed to mainService as it is, like shopSwitchGoodsStateM.
        mainService.valiGoods(activityResultHttpBean = activityResultHttpBean).callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // The data is parsed as a single object, not an array, since the result is one
                    // ValidateListBean.
                    if (responseBeen.data.isNotNullOrEmpty()) {
                        val dataSicoList =
                            JSON.parseObject(responseBeen.data, ValidateListBean::class.java)
                        modelHandler.valiGoodsH(dataSicoList)
                    } else {
                        // Empty data yields a newly constructed ValidateListBean rather than
                        // skipping the handler call.
                        modelHandler.valiGoodsH(ValidateListBean())
                    }

                }

                // Unlike most requests here, a failure message is shown through the handler's
                // toast.
                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            })
    }

    /**
     * activity_business goes straight to the service call as its only parameter.
     */
    fun getUnRebateGoodsListM(context: Context, activity_business: String) {
        mainService.getUnRebateGoodsList(activity_business = activity_business).callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // There is no empty check here. The data goes straight to parseArray, and a
                    // null result is replaced by an empty list on the next line.
                    val dataSicoList =
                        JSON.parseArray(responseBeen.data, UnRebateProductBean::class.java)
                    modelHandler.getUnRebateGoodsListH(dataSicoList ?: mutableListOf())
                }

                // The failure message is toasted, but getUnRebateGoodsListH is not called.
                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            })
    }
}
