/*
 * All three parameters default to null, so Predict() also works.
 */
package com.mitario.takeout.been.json

class Predict(
    var predict_type: String? = null,
    var regular_period: String? = null,
    var additional_minutes: String? = null
)
