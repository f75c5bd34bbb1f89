/*
 * Carries a single nullable activityId string, null unless passed to the constructor.
 */
package com.torsavan.provider.been.http

class ActivityDeleteHttpBean(
    var activityId: String? = null,
)
