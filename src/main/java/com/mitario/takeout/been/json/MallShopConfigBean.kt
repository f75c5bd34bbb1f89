/*
 * Holds a shop's settings as nullable references to other configuration types, plus a token and
 * two printer values kept as strings.
 */
package com.mitario.takeout.been.json

class MallShopConfigBean {

    var business: Business? = null
    var keloop_token: String? = null
    var open_distribution_config: OpenDistributionConfig? = null
    var predict: Predict? = null
    var printer_num: String? = null
    var shop_config: ShopConfig? = null
    var shop_info: ShopInfo? = null
    var shop_printer: String? = null
    var shop_send_config: ShopSendConfig? = null
}
