/*
 * Carries only a member id kept as a string, such as "1668".
 */
package com.mitario.takeout.been

class SearchSaleBean {
    /**
     * memberId : 1668
     */
    var memberId: String? = null
}
