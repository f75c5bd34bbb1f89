/*
 * Carries a head image link and a licence photo path, both nullable.
 */
package com.torsavan.provider.been.http

class UpdateManagerHttpBean(
    /**头像连接*/
    var head_img: String? = null,
    /**营业执照照片路径*/
    var trim_photograph: String? = null,
)
