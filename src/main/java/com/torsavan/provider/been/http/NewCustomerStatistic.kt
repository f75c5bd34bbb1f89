package com.torsavan.provider.been.http

/**
 * The query body of the new-customer discount calls: NewCustomerStatisticHttpBean under the name
 * ProviderApi and ActiveModel use.
 */
typealias NewCustomerStatistic = NewCustomerStatisticHttpBean
