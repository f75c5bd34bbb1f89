/*
 * Holds one nullable noticeId string, null unless it is passed to the constructor.
 */
package com.torsavan.provider.been.http.merchant

class ShopNoticeDetailHttpBeen(
    var noticeId: String? = null,
)
