/*
 * Groups a type string with a nullable list of RuleBean steps.
 */
package com.torsavan.provider.been.http

class RuleListBean {
    var type: String? = null
    var rule: List<RuleBean>? = null
}
