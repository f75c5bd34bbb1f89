package client.xiudian_overseas.base.been.order

/**
 * Body of changeDistribution: ("2", "0", orderId) turns the order into the shop's own delivery.
 */
class ChangeDistribution(
    var distributionType: String? = null,
    var distributionPlatform: String? = null,
    var orderId: String? = null,
)
