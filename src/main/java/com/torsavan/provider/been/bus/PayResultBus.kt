package com.torsavan.provider.been.bus

/**
 * Posted by WXEntryActivity with the result of a WeChat payment.
 */
class PayResultBus(
    var isSuccess: Boolean = false,
)
