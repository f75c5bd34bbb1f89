package com.mitario.takeout.been.json

class ShopSendConfig {
    /**
     * state : 3
     * delay_minute : 10
     * send_type : 2
     */

    var state /*2-自动接单 3-延迟接单*/: String? = null
    /**
     * The delay only matters when state is "3", the delayed-accept mode.
     */
    var delay_minute /*接单延迟分钟*/: String? = null
    var send_type /*2-代表自主配送 3-代表统一配送*/: String? = null
}
