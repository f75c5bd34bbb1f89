/*
 * A mutable holder for a single nullable id string, null until it is set.
 */
package com.torsavan.provider.been.http

class OrderIdBean {
    var id: String? = null
}
