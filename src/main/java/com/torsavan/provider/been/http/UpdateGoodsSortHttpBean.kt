package com.torsavan.provider.been.http

/**
 * Body of updateGoodsSort, which nothing calls.
 */
class UpdateGoodsSortHttpBean
