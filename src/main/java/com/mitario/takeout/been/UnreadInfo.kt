package com.mitario.takeout.been

/**
 * Unhandled order counts of the three order lists.
 */
class UnreadInfo {
    var shopTakeawayOrderImgCount: String? = null
    var shopTakeawayOrderOtherImgCount: String? = null
    var shopScanOrderIngCount: String? = null
}
