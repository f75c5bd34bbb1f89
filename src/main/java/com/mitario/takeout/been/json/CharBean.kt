/*
 * Pairs a dayTime label with its income, both nullable strings.
 */
package com.mitario.takeout.been.json

class CharBean {
    var dayTime: String? = null
    var income: String? = null
}
