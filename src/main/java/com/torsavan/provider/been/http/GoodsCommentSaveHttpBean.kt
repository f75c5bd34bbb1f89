package com.torsavan.provider.been.http

/**
 * Body of saveShopComment, which nothing calls.
 */
class GoodsCommentSaveHttpBean
