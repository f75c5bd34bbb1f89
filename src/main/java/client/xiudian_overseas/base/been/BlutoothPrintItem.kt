package client.xiudian_overseas.base.been

/**
 * Element type of BlutoothPrintBean.orderContent; no code reads a field of it yet.
 */
class BlutoothPrintItem
