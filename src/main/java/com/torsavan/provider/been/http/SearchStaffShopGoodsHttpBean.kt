package com.torsavan.provider.been.http

/**
 * Body of searchStaffShopGoods, which nothing calls.
 */
class SearchStaffShopGoodsHttpBean
