/*
 * Request body carrying a single notice id, null by default.
 */
package com.torsavan.provider.been.http

class OneKeyReadingHttpBean(
    //通知ID
    var notice_id: String? = null
)
