// Part of the backend replacement (see BackendServer.kt): the annual service fee, a purchase check.
// No endpoint pays: a shop is unpaid until a test's own code calls Store.setServicePaid.
package com.mitario.takeout.server

import com.alibaba.fastjson.JSONObject

private const val DAY = 24 * 3600L
private const val MINI_MEAL = "merchant_meal_two"

internal fun BackendServer.serviceFeeRoutes() {
    // ShopServicePayBean: merchanPayState 0 unpaid, 1 expired, 3 expires within 15 days, 2 paid
    get("/j/shop_info/getShopInfoByShopId") { req ->
        val pay = store.find("servicePay", "shopId", req.need("shopId")) ?: fail("店铺不存在")
        val now = System.currentTimeMillis() / 1000
        val merchantExpire = pay.getLongValue("merchantExpireTime")
        val miniExpire = pay.getLongValue("miniExpireTime")
        JSONObject(true).apply {
            put("merchanPayState", payState(merchantExpire, now))
            put("expireTime", merchantExpire)
            put("merchantPayTime", pay.getLongValue("merchantPayTime").toString())
            put("merchantRemainingDays", remainingDays(merchantExpire, now))
            put("miniPayState", payState(miniExpire, now))
            put("miniExpireTime", miniExpire)
            put("miniPayTime", pay.getLongValue("miniPayTime"))
            put("miniRemainingDays", remainingDays(miniExpire, now))
        }
    }

    // ServicePayBean list: isMini "1" the mini-program fee, "3" the annual fee's packages, "2" both (annual first)
    get("/j/t_sys_dict_item/merchantMealList") { req ->
        val meals = store.rows("merchantMeals")
        when (req.need("isMini")) {
            "1" -> meals.filter { it.getString("itemKey") == MINI_MEAL }
            "3" -> meals.filter { it.getString("itemKey") != MINI_MEAL }
            else -> meals.sortedBy { it.getString("itemKey") == MINI_MEAL }
        }
    }

    // a new fee order of the shop, unpaid; data is its id
    get("/j/shop_settlein_order/getOrderId") { req ->
        val order = JSONObject(true).apply {
            put("orderId", store.nextId("S"))
            put("shopId", req.shopId)
            put("payState", "1")
        }
        store.table("serviceOrders").add(order)
        order.getString("orderId")
    }

    // ServicePayResultBean of one of the shop's orders: payState "2" paid, "1" not
    get("/j/order/getOrderStatus") { req ->
        store.rows("serviceOrders").firstOrNull { it.getString("orderId") == req.need("orderId") && it.getString("shopId") == req.shopId }
            ?: fail("订单不存在")
    }
}

private fun payState(expire: Long, now: Long) = when {
    expire == 0L -> 0
    expire < now -> 1
    expire < now + 15 * DAY -> 3
    else -> 2
}

private fun remainingDays(expire: Long, now: Long) = if (expire > now) (expire - now + DAY - 1) / DAY else 0L

/**
 * Test-only hook, standing in for the WeChat payment: marks the shop's annual service fee paid for a
 * year from now (and its open fee orders paid), or unpaid again. Only a test's own code calls it.
 */
fun Store.setServicePaid(shopId: String, paid: Boolean = true) = synchronized(this) {
    val pay = find("servicePay", "shopId", shopId) ?: error("no shop $shopId")
    val now = System.currentTimeMillis() / 1000
    pay["merchantPayTime"] = if (paid) now else 0L
    pay["merchantExpireTime"] = if (paid) now + 365 * DAY else 0L
    if (paid) rows("serviceOrders").filter { it.getString("shopId") == shopId }.forEach { it["payState"] = "2" }
}
