/*
 * Pairs a template string with a nullable list of id strings.
 */
package com.torsavan.provider.been.http

class DownLoadQRZipHttpBean(
    var template: String? = null,
    var ids: List<String>? = null,
)
