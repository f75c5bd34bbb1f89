package com.mitario.takeout.been.json

import com.torsavan.provider.been.http.RuleListBean

/**
 * Times are Unix seconds.
 */
class ActivityRuleBean {
    var activityId: String? = null
    var activityName: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var createTime: String? = null
    var ruleObject: RuleListBean? = null
    var activityGoods: List<ActivityGoods>? = null
}
