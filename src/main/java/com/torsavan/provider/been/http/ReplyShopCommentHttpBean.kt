/*
 * Holds id and reply plus shop_id, reply_type and user_type, all nullable strings that default to
 * null.
 */
package com.torsavan.provider.been.http

class ReplyShopCommentHttpBean(
    var id: String? = null,
    var reply: String? = null,
    var shop_id: String? = null,
    var reply_type: String? = null,
    var user_type: String? = null,
)
