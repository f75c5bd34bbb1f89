package com.torsavan.provider.been.http

/**
 * Body of addGoodsSort, which nothing calls.
 */
class AddGoodsSortHttpBean
