/*
 * Holds one nullable token string, which stays null until it is set.
 */
package com.torsavan.provider.been.json

class LoginBean {
    var token: String? = null
}
