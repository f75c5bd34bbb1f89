package client.xiudian_overseas.base.been

/**
 * Type of BlutoothPrintBean.orderAddition; no code reads a field of it yet.
 */
class BlutoothPrintAddition
