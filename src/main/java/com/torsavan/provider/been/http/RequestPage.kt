/*
 * Holds pageCurrent and pageSize as nullable strings, both null by default.
 */
package com.torsavan.provider.been.http

class RequestPage(
    var pageCurrent: String? = null,
    var pageSize: String? = null,
)
