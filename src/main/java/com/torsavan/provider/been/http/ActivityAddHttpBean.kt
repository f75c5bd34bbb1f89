/*
 * Mutable holder whose properties are all nullable and default to null, so any subset can be set;
 * the rule is a nested RuleListBean object.
 */
package com.torsavan.provider.been.http

class ActivityAddHttpBean(
    var id: String? = null,
    var spreadId: String? = null,
    var shopId: String? = null,
    var activityType: String? = null,
    var activityName: String? = null,
    var startTime: String? = null,
    var endTime: String? = null,
    var state: String? = null,
    var ruleObject: RuleListBean? = null,
    var goods: String? = null,
    var activityBusiness: String? = null
)
