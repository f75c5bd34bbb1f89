/*
 * Holds two nullable strings, test1 and test2, both initially null.
 */
package com.torsavan.provider.been.http

class AddDialogBean {

    var test1: String? = null
    var test2: String? = null
}
