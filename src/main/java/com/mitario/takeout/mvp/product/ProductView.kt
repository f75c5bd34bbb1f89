/*
 * Declares the callbacks a product screen can receive: shop sorts and goods sort classes, the
 * shop's goods list, goods with activity, the result of switching goods state, goods without
 * rebate, and goods validation.
 */
package com.mitario.takeout.mvp.product

import client.xiudian_overseas.base.mvp.view.IBaseView
import com.mitario.takeout.been.json.ProductBean
import com.mitario.takeout.been.json.ProductClassFirst
import com.mitario.takeout.been.json.ProductClassThird
import com.mitario.takeout.been.json.ValidateListBean
import com.mitario.takeout.been.json.active.UnRebateProductBean

/**
 * Every method has an empty default body, so a screen overrides only the results it uses and
 * ignores the rest.
 */
interface ProductView : IBaseView{

    fun getShopSortsV2V(productClassList: MutableList<ProductClassThird>){}
    fun getShopAllGoodsV(productList: List<ProductBean>){}
    fun getGoodsListWithActivityH(productList: List<ProductBean>){}
    fun shopSwitchGoodsStateV(){}
    fun getUnRebateGoodsListV(unRebateProductBeans: MutableList<UnRebateProductBean>){}
    fun valiGoodsV(validateListBean: ValidateListBean) {}
    fun getGoodsSortV(productClassList: MutableList<ProductClassFirst>){}
}
