/*
 * Holds lat and lng as nullable strings rather than numbers, both null by default.
 */
package com.torsavan.provider.been.json

class LatAndLngBeen(
    var lat: String? = null,
    var lng: String? = null,
)
