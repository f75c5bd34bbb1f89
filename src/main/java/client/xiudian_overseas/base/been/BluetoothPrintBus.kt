package client.xiudian_overseas.base.been

/**
 * Asks the visible order list to print: flag "1" for the takeout lists, "2" for the in-shop list.
 */
class BluetoothPrintBus(
    var flag: String? = null,
)
