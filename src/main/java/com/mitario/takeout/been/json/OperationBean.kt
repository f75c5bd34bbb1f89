/*
 * Groups a list of operation records, the counters kept with it, and a set of account totals;
 * every field starts as null.
 */
package com.mitario.takeout.been.json

class OperationBean {
    var list: mList? = null
    var memberAccountDTO: MemberAccountDTO? = null

    /**
     * Because mList is inner, it can only be created through an OperationBean and keeps a
     * reference to it; Record in turn needs an mList.
     */
    inner class mList {
        var current: Int? = null
        var orders: List<String>? = null
        var pages: Int? = null
        var records: List<Record>? = null
        var searchCount: Boolean? = null
        var size: Int? = null
        var total: Int? = null

        inner class Record {
            var operateName: String? = null
            var operateType: Int? = null
            var phone: String? = null
            var realTradeMoney: Double? = null
            var remarks: String? = null
            var tradeBalance: Double? = null
            var updateTime: String? = null
        }
    }

    /**
     * It is also inner, so creating one requires an enclosing OperationBean.
     */
    inner class MemberAccountDTO {
        var totalBalance: Double? = null
        var totalConsumeCount: Int? = null
        var totalDeductionMoney: Double? = null
        var totalRechargeMoney: Double? = null
    }
}
