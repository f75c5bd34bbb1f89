/*
 * Holds a nullable list of id strings, so several ids go in one object.
 */
package com.torsavan.provider.been.http.merchant

class TableDeleteMealHttpBean(
    var ids: List<String>? = null,
)
