/*
 * Holds a name, a picUrl and a linkUrl, all mutable nullable strings.
 */
package com.torsavan.provider.been.json

class BannerBeen {
    var name: String? = null
    var picUrl: String? = null
    var linkUrl: String? = null
}
