/*
 * Holds one nullable differentiate string, null unless it is passed to the constructor.
 */
package com.torsavan.provider.been.http

class StatisticsHttpBean(
    var differentiate: String? = null,
)
