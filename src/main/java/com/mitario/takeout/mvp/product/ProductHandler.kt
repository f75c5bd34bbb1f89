/*
 * Declares the callbacks through which ProductModel hands request results back; ProductPresenter
 * implements them and relays each one to the view.
 */
package com.mitario.takeout.mvp.product

import com.mitario.takeout.been.json.ProductBean
import com.mitario.takeout.been.json.ProductClassFirst
import com.mitario.takeout.been.json.ProductClassThird
import com.mitario.takeout.been.json.ValidateListBean
import com.mitario.takeout.been.json.active.UnRebateProductBean
import com.mitario.takeout.mvp.BaseMainHandler

interface ProductHandler : BaseMainHandler {
    /**
     * 获取全部商品
     */
    fun getShopAllGoodsH(productList: MutableList<ProductBean>)

    /**
     * 获取商品分类
     */
    fun getGoodsSortH(productClassList: MutableList<ProductClassFirst>)

    /**
     * 商品上下架
     */
    fun shopSwitchGoodsStateH()
    /**
     * 获取商品分类
     */
    fun getShopSortsV2H(productClassList: MutableList<ProductClassThird>)

    /**
     * Gets the activity goods list; empty response data arrives here as an empty list.
     */
    fun getGoodsListWithActivityH(productList: MutableList<ProductBean>)

    /**
     * Gets the validation result; empty response data arrives as a default ValidateListBean.
     */
    fun valiGoodsH(validateListBean: ValidateListBean)


    fun getUnRebateGoodsListH(unRebateProductBeans: MutableList<UnRebateProductBean>)
}
