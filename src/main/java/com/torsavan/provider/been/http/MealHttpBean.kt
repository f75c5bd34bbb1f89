/*
 * Carries a single meal_fee value as a nullable string rather than a number.
 */
package com.torsavan.provider.been.http

class MealHttpBean(
    var meal_fee: String? = null,
)
