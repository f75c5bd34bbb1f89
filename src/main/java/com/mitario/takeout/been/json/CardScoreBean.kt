/*
 * Holds a shop's consume scoring settings and two timestamps, each a nullable string defaulting to
 * null.
 */
package com.mitario.takeout.been.json

class CardScoreBean {

    var shop_id: String? = null
    var consume_state: String? = null
    var consume_get_score: String? = null
    var deduction_money: String? = null
    var create_time: String? = null
    var update_time: String? = null
}
