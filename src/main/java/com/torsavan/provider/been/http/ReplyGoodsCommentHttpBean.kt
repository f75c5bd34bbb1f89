/*
 * Holds an id and the reply text, both nullable strings that default to null.
 */
package com.torsavan.provider.been.http

class ReplyGoodsCommentHttpBean(
    var id: String? = null,
    var reply: String? = null,
)
