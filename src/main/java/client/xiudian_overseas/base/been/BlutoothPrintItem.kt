package client.xiudian_overseas.base.been

/**
 * One line of a receipt (BlutoothPrintBean.orderContent): what was ordered, how many, at what price.
 */
class BlutoothPrintItem {
    var name: String? = null
    var num: String? = null
    var price: String? = null
}
