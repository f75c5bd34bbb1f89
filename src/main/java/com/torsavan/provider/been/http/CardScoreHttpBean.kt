package com.torsavan.provider.been.http

/**
 * The same three fields as CardScoreBean, in the order ScoreSettingActivity passes them.
 */
class CardScoreHttpBean(
    var consume_state: String? = null,
    var consume_get_score: String? = null,
    var deduction_money: String? = null,
)
