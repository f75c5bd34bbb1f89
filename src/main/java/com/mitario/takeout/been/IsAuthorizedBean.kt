/*
 * Four nullable string flags covering authorization and whether auth buttons and navigation show.
 */
package com.mitario.takeout.been

class IsAuthorizedBean {
    var show_auth_button: String? = null
    var show_auth_button_in_shop: String? = null
    var is_authorized: String? = null
    var show_nav: String? = null

}
