/*
 * Holds one nullable name string, null unless it is passed to the constructor.
 */
package com.torsavan.provider.been.http

class TableAddHttpBean(
    var name: String? = null,
)
