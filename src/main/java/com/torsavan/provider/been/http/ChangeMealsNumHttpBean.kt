/*
 * Holds a single nullable status string, set after creation because there is no constructor
 * parameter.
 */
package com.torsavan.provider.been.http

class ChangeMealsNumHttpBean {
    var status: String? = null
}
