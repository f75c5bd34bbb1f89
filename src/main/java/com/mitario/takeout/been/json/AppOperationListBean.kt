/*
 * Wraps a nullable list of AppOperationBean records, with no paging fields.
 */
package com.mitario.takeout.been.json

class AppOperationListBean {
    var records: List<AppOperationBean>? = null
}
