/*
 * Holds shop_id, id and state together, each as a nullable string defaulting to null.
 */
package com.torsavan.provider.been.http

class ChangeCommentStatusHttpBean(
    var shop_id: String? = null,
    var id: String? = null,
    var state: String? = null,
)
