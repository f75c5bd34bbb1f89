/*
 * Holds a nullable list of id strings, so several ids travel in one object.
 */
package com.torsavan.provider.been.http

class TicketRemoveHttpBean {
    var ids: List<String>? = null
}
