/*
 * Wraps a single nullable RequestPage, so paging travels as a nested object.
 */
package com.torsavan.provider.been.http

class AppOperationHttpBean(
    var requestPage: RequestPage? = null,
)
