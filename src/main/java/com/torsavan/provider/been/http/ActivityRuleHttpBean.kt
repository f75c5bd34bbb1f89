/*
 * Holds a single nullable, mutable activityId string, set through the constructor or later.
 */
package com.torsavan.provider.been.http

class ActivityRuleHttpBean(
    var activityId: String? = null,
)
