/*
 * Connects the product view to ProductModel. Each public method ending in P forwards its arguments
 * unchanged to the matching model method ending in M, and the model's results come back through a
 * private ProductHandler that relays them to the view. The handler is attached to the model in the
 * init block, which relies on the properties above it already being initialized. Every relay uses
 * a safe call, so results are dropped while view is null.
 */
package com.mitario.takeout.mvp.product

import android.content.Context

import client.xiudian_overseas.base.mvp.presenter.BasePresenter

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

class ProductPresenter : BasePresenter<ProductView>() {
    /**
     * Each callback is a one-line relay through view?, so no parsing or state lives here.
     * showToast is not overridden, so the implementation inherited through BaseMainHandler handles
     * it.
     */
    private val productHandler = object : ProductHandler {
        override fun getShopAllGoodsH(productList: MutableList<ProductBean>) {
            view?.getShopAllGoodsV(productList)
        }

        override fun getGoodsSortH(productClassList: MutableList<ProductClassFirst>) {
            view?.getGoodsSortV(productClassList)
        }

        override fun shopSwitchGoodsStateH() {
            view?.shopSwitchGoodsStateV()
        }

        override fun valiGoodsH(validateListBean: ValidateListBean) {
            view?.valiGoodsV(validateListBean)
        }

        override fun getUnRebateGoodsListH(unRebateProductBeans: MutableList<UnRebateProductBean>) {
            view?.getUnRebateGoodsListV(unRebateProductBeans)
        }


        override fun getShopSortsV2H(productClassList: MutableList<ProductClassThird>) {
            view?.getShopSortsV2V(productClassList)
        }

        override fun getGoodsListWithActivityH(productList: MutableList<ProductBean>) {
            // This calls the view method named getGoodsListWithActivityH, not a V-suffixed name
            // like the other relays.
            view?.getGoodsListWithActivityH(productList)
        }
    }

    /**
     * The model from createModel is cast back to ProductModel; any other type would throw
     * ClassCastException while the presenter is being constructed.
     */
    private val productModel = createModel(ProductModel()) as ProductModel

    /**
     * This block must stay below both property declarations, because Kotlin runs initializers in
     * textual order. Placed above productHandler it would assign null, and placed above
     * productModel it would touch an uninitialized property.
     */
    init {
        productModel.modelHandler = productHandler
    }

    /**
     * 获取全部商品
     */
    fun getShopAllGoodsP(
        context: Context,
        allProductHttpBean: AllProductHttpBean
    ) {
        // Pure delegation: the model builds the parameters and handles the response.
        productModel.getShopAllGoodsM(context, allProductHttpBean)
    }

    /**
     * 获取商品列表分类
     */
    fun getGoodsSortP(context: Context, goodsSortHttpBean: GoodsSortHttpBean) {
        productModel.getGoodsSortM(context, goodsSortHttpBean)
    }

    /**
     * 商品上下架
     */
    fun shopSwitchGoodsStateP(context: Context, goodsStateHttpBean: GoodsStateHttpBean) {
        productModel.shopSwitchGoodsStateM(context, goodsStateHttpBean)
    }

    /**
     * 获取商品列表分类v2
     */
    fun getGoodsSortV2P(context: Context, goodsSortV2HttpBean: GoodsSortV2HttpBean) {
        productModel.getGoodsSortV2M(context, goodsSortV2HttpBean)
    }

    /**
     * 获取带活动的商品列表
     */
    fun getGoodsListWithActivityP(context: Context) {
        productModel.getGoodsListWithActivityM(context)
    }

    /**
     * 校验商品
     */
    fun valiGoodsP(
        context: Context,
        activityResultHttpBean: ActivityResultHttpBean
    ) {
        productModel.valiGoodsM(context, activityResultHttpBean)
    }

    /**
     * Unlike the other entry points, this takes a plain string instead of a request bean and
     * passes it through unchanged.
     */
    fun getUnRebateGoodsListP(context: Context, activity_business: String) {
        productModel.getUnRebateGoodsListM(context, activity_business)
    }
}
