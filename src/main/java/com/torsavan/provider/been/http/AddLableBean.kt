/*
 * Holds a label's id, name and description as nullable strings.
 */
package com.torsavan.provider.been.http

class AddLableBean {

    var labelId: String? = null
    var labelDesc: String? = null
    var labelName: String? = null
}
