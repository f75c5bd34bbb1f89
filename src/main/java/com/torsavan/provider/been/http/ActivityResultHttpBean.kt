/*
 * Carries an activity id with a start and end time, all nullable strings defaulting to null.
 */
package com.torsavan.provider.been.http

class ActivityResultHttpBean(
    var activityId: String? = null,
    var startTime: String? = null,
    var endTime: String? = null,
)
