package com.mitario.takeout.mvp.merchant

/**
 * 店铺分享页（字典 shop_share_page 的一项）
 */
class DictCodeToShopShare {
    var shopName: String? = null
    var content: String? = null
    var tag: String? = null
    var doorImg: String? = null
    var jumpPage: String? = null
    var recommend: String? = null
}
