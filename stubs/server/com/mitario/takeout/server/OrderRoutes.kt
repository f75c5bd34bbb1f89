// Part of the backend replacement (see BackendServer.kt): the shop's orders — its own takeout orders
// (table takeawayOrders, TakeAwayBean fields), platform orders (thirdOrders, TakeAwayOtherBean) and
// dine-in scan orders (scanOrders, ShopOrderDetailBean) — their actions, counts and printing, with
// the shop balance (shopAccounts) they check.
package com.mitario.takeout.server

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date

// takeout states: 1 new, 2 to deliver, 3 delivering, -6 refund asked, 6 abnormal, 4 done, 5 cancelled
private val OPEN_TAKEOUT = setOf("1", "2", "3", "-6", "6")
// platform statuses: 1 new, 2 to deliver, 3 delivering, 4 refund asked, 5 to send; 10 done, 11 cancelled, 12 refunded
private val CANCEL_CODES = linkedMapOf("1001" to "商家已打烊", "1002" to "商品已售完", "1003" to "无法配送", "1004" to "顾客要求取消")

internal fun BackendServer.orderRoutes() {
    // ---- own takeout orders ----
    get("/j/shopOrderDetail/appTakeAwayList") { req ->
        val states = req.opt("state")?.split(",")
        val key = req.opt("searchNumber")
        val from = req.opt("startTime")
        val to = req.opt("endTime")
        val rows = takeaway(req).filter { o ->
            (states == null || o.getString("state") in states) &&
                (key == null || o.getString("orderNumber").orEmpty().contains(key)) &&
                (from == null || o.getString("createTime").orEmpty().take(10) >= from) &&
                (to == null || o.getString("createTime").orEmpty().take(10) <= to)
        }.sortedByDescending { it.getString("createTime") }
        JSONObject(true).apply {
            put("total", rows.size)
            put("records", page(rows, req.opt("pageCurrent"), req.opt("pageSize")))
        }
    }
    post("/order/v1/order/getShopOrderCount") { req ->
        val count = { state: String -> takeaway(req).count { it.getString("state") == state }.toString() }
        JSONObject(true).apply {
            put("wait_receipt", count("1")); put("wait_distribution", count("2")); put("wait_collect", count("3"))
            put("wait_refund", count("-6")); put("wait_abnormal", count("6"))
        }
    }
    post("/order/v1/OrderEvent/acceptOrder") { req ->
        val o = ownOrder(req, req.need("order_id"))
        if (o.getString("state") != "1") fail("订单已处理，无法接单")
        o["state"] = "2"; null
    }
    post("/order/v2/OrderEvent/cancelOrder") { req ->
        val o = ownOrder(req, req.need("order_id"))
        if (o.getString("state") !in OPEN_TAKEOUT) fail("订单已结束，无法撤销")
        o["state"] = "5"
        o["partialRefundMoney"] = o.getString("totalPrice"); null
    }
    get("/account/v1/Refund/partialOrder") { req ->
        val o = ownOrder(req, req.need("order_id"))
        val money = req.need("refund_money").toBigDecimalOrNull()?.takeIf { it.signum() > 0 } ?: fail("请输入正确的退款金额")
        if (req.opt("cancel_reason") == null) fail("请输入退款原因")
        if (o.getString("state") == "5") fail("订单已撤销")
        val refunded = money(o, "partialRefundMoney")
        val left = money(o, "totalPrice") - refunded
        if (money >= left) fail("退款金额不能大于${left}元")
        o["partialRefundMoney"] = (refunded + money).toPlainString()
        (o.getJSONArray("partialRefund") ?: JSONArray().also { o["partialRefund"] = it })
            .add(JSONObject(true).apply { put("refundMoney", money.toPlainString()); put("reason", req.need("cancel_reason")) })
        null
    }
    post("/order/v3/OrderEvent/shopRefund") { req ->
        val o = ownOrder(req, req.need("order_id"))
        if (o.getString("state") != "-6") fail("该订单没有待处理的退款申请")
        req.need("reason")
        o["state"] = o.getString("stateBeforeRefund") ?: "2"
        o["refundStatus"] = "2"; null
    }
    post("/order/v2/OrderEvent/changeDistribution") { req ->
        val o = ownOrder(req, req.need("orderId"))
        if (o.getString("state") !in setOf("2", "3", "6")) fail("订单当前无法切换配送方式")
        o["distributionType"] = req.need("distributionType")
        o["distributionPlatform"] = req.opt("distributionPlatform") ?: "0"
        recover(o); null
    }
    post("/order/v1/OrderEvent/sendShopDeliverOrderToThird") { req ->
        val o = ownOrder(req, req.need("orderId"))
        if (o.getString("state") != "2") fail("订单当前无法转第三方配送")
        o["distributionType"] = "1"; o["distributionPlatform"] = "1"; null
    }
    post("/order/v1/OrderEvent/setOrderArrived") { req ->
        val o = ownOrder(req, req.need("order_id"))
        if (o.getString("state") !in setOf("2", "3")) fail("订单不在配送中")
        o["state"] = "4"; null
    }
    get("/order/v1/OrderEvent/batchSendDeliverOrder") { req ->
        val id = req.opt("order_id")?.takeIf { it != "0" }
        val sent = takeaway(req).filter { it.getString("state") == "6" && it.getString("exceptionType") == "2" && (id == null || it.getString("orderId") == id) }
        if (sent.isEmpty()) fail("没有可发往配送的异常订单")
        sent.forEach { it["distributionType"] = "1"; recover(it) }
        null
    }
    get("/order/v1/OrderEvent/checkStoreFundBalance") { req ->
        JSONObject().apply { put("exception", takeaway(req).any { it.getString("state") == "6" && it.getString("exceptionType") == "2" }) }
    }
    // /j/store/checkWarn (the delivery-fee account) is served with the account book (AccountBookRoutes.kt)
    get("/j/rebate/shopAccount/isFull") { req ->
        val balance = store.find("shopAccounts", "shopId", req.shopId)?.let { money(it, "balance") } ?: BigDecimal.ZERO
        val amount = req.opt("amount")?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        JSONObject().apply {
            put("isFull", if (balance >= amount) 1 else 0)
            put("oweAmount", (amount - balance).max(BigDecimal.ZERO).toPlainString())
        }
    }

    // ---- printing ----
    post("/shop/v1/Order/printOrder") { req -> print(req, req.need("order_id"), req.opt("order_type") ?: "1") }
    post("/w/shopAdmin/printOrder") { req -> print(req, req.need("order_id"), "3") }
    get("/api/agent/biz/order/bluetoothPrint") { req -> receipt(req, req.need("orderId"), req.need("flag")) }

    // ---- platform orders ----
    get("/w/shopAdmin/listThirdOrder") { req ->
        val status = req.opt("status")
        val key = req.opt("keywords")
        val month = req.opt("month")
        val rows = third(req).filter { o ->
            (status == null || (if (status == "-1") o.getIntValue("exception") == 1 else o.getString("status") == status)) &&
                (key == null || o.getString("order_id_view").orEmpty().contains(key) || o.getString("contact_tel").orEmpty().contains(key)) &&
                (month == null || o.getString("create_time").orEmpty().startsWith(month))
        }.sortedByDescending { it.getString("create_time") }
        JSONObject(true).apply {
            put("total", rows.size)
            put("rows", page(rows, req.opt("page"), req.opt("page_size")))
        }
    }
    get("/w/shopAdmin/thirdOrderCount") { req ->
        val rows = third(req)
        val count = { status: Int -> rows.count { it.getIntValue("status") == status && it.getIntValue("exception") != 1 } }
        val abnormal = rows.count { it.getIntValue("exception") == 1 }
        JSONObject(true).apply {
            put("wait_receipt", count(1).toString()); put("wait_distribution", count(2).toString())
            put("wait_collect", count(3).toString()); put("wait_refund", count(4).toString())
            put("wait_abnormal", abnormal.toString()); put("wait_send", count(5).toString())
            put("undone", rows.count { it.getIntValue("status") < 10 }.toString())
            put("done", rows.count { it.getIntValue("status") >= 10 }.toString())
        }
    }
    // /w/shopAdmin/isAuthorized (the platform binding, meituanAuth) is served with the Mine tab (MineRoutes.kt)
    post("/w/shopAdmin/acceptOrder") { req ->
        val o = third(req).firstOrNull { it.getString("third_order_id") == req.need("third_order_id") } ?: fail("订单不存在")
        if (o.getIntValue("status") != 1) fail("订单已处理，无法接单")
        o["status"] = 2; null
    }
    get("/w/shopAdmin/listCancelCode") { _ -> JSONObject(true).apply { putAll(CANCEL_CODES) } }
    post("/w/shopAdmin/cancelOrder") { req ->
        val o = thirdOrder(req)
        val code = req.need("reasonCode")
        if (code !in CANCEL_CODES) fail("取消原因不存在")
        if (o.getIntValue("status") >= 10) fail("订单已结束，无法取消")
        o["status"] = 11; o["cancel_code"] = code; o["cancel_reason"] = req.need("reason"); null
    }
    post("/w/shopAdmin/refundAction") { req ->
        val o = thirdOrder(req)
        if (o.getIntValue("status") != 4) fail("该订单没有待处理的退款申请")
        when (req.need("action")) {
            "1" -> o["status"] = 12
            "2" -> { o["refund_desc"] = req.need("reason"); o["status"] = o.getIntValue("status_before_refund").takeIf { it > 0 } ?: 2 }
            else -> fail("未知操作")
        }
        null
    }
    post("/w/shopAdmin/confirmDeliveryArrival") { req ->
        val o = thirdOrder(req)
        if (o.getIntValue("status") != 3) fail("订单不在配送中")
        o["status"] = 10; null
    }
    post("/w/shopAdmin/reissueDeliveryOrder") { req ->
        val o = thirdOrder(req)
        if (o.getIntValue("status") !in setOf(2, 5) && o.getIntValue("exception") != 1) fail("订单当前无需呼叫配送")
        o["status"] = 2; o["exception"] = 0; o["distribution_type"] = 1; null
    }
    post("/w/shopAdmin/selfDelivery") { req ->
        val o = thirdOrder(req)
        if (o.getIntValue("status") !in setOf(2, 5) && o.getIntValue("exception") != 1) fail("订单当前无法改为商家自送")
        o["status"] = 3; o["exception"] = 0; o["distribution_type"] = 2; null
    }

    // ---- dine-in scan orders ----
    post("/j/shopOrderDetail/appScanOrderList") { req ->
        val from = req.opt("startTime")
        val to = req.opt("endTime")
        val rows = store.rows("scanOrders").filter { o ->
            o.getString("shopId") == req.shopId &&
                (req.opt("orderState") == null || o.getString("orderStatus") == req.opt("orderState")) &&
                (req.opt("orderNumber") == null || o.getString("orderNumber").orEmpty().contains(req.opt("orderNumber")!!)) &&
                (req.opt("tableNumber") == null || o.getString("tableNumber") == req.opt("tableNumber")) &&
                (from == null || o.getString("createTime").orEmpty().take(10) >= from) &&
                (to == null || o.getString("createTime").orEmpty().take(10) <= to)
        }.sortedByDescending { it.getString("createTime") }
        // a paid order (orderStatus 1; 2 waits for payment) is flagged finished, as ShopOrderDetailBean reads it
        val shown = page(rows, req.opt("pageCurrent"), req.opt("pageSize"))
            .map { o -> JSONObject(true).apply { putAll(o); put("isFinishOrder", o.getString("orderStatus") == "1") } }
        JSONObject(true).apply {
            if (from != null && to != null) {
                val days = shown.groupBy { it.getString("createTime").orEmpty().take(10) }
                put("total", days.size)
                put("records", days.map { (day, list) -> JSONObject(true).apply { put("day", day); put("list", list) } })
            } else {
                put("total", rows.size)
                put("records", shown)
            }
        }
    }
    post("/j/shopOrderDetail/finish") { req ->
        val o = store.rows("scanOrders").firstOrNull { it.getString("orderId") == req.need("orderId") && it.getString("shopId") == req.shopId } ?: fail("订单不存在")
        if (o.getString("orderStatus") != "2") fail("订单已结账")
        o["orderStatus"] = "1"; o["unRead"] = "0"; null
    }
    get("/j/shopOrderDetail/getUnread") { req ->
        JSONObject().apply { put("shopScanOrderIngCount", store.rows("scanOrders").count { it.getString("shopId") == req.shopId && it.getString("orderStatus") == "2" }.toString()) }
    }

    // ---- an order row's income and commission ----
    get("/j/accountBook/getTakeawayOrderInfo") { req ->
        val o = ownOrder(req, req.need("orderId"))
        val paid = money(o, "totalPrice")
        val commission = paid.multiply(BigDecimal("0.05")).setScale(2, BigDecimal.ROUND_HALF_UP)
        val fee = paid.multiply(BigDecimal("0.006")).setScale(2, BigDecimal.ROUND_HALF_UP)
        val delivery = if (o.getString("distributionType") == "2") BigDecimal.ZERO else money(o, "distribution")
        JSONObject(true).apply {
            put("discountsCost", paid.toPlainString()); put("spreadCommission", commission.toPlainString())
            put("serviceRate", "0.6"); put("shopBearFee", fee.toPlainString())
            put("distributionType", o.getString("distributionType")); put("distributionDifference", delivery.toPlainString())
            put("partialRefundMoney", o.getString("partialRefundMoney") ?: "0")
            put("orderFinance", (paid - commission - fee - delivery - money(o, "partialRefundMoney")).toPlainString())
        }
    }
    get("/finance/v1/Finance/getFinanceCommission") { req ->
        val o = ownOrder(req, req.need("order_id"))
        val cents = money(o, "totalPrice").multiply(BigDecimal(5)).toInt() // 5% of the paid amount, in cents
        JSONObject().apply { put("spread_commission", JSONObject().apply { put("finance", cents.toString()) }) }
    }
}

/** A value from the query or the body; missing, empty and "null" (a Kotlin null sent as text) read as absent. */
private fun Request.opt(name: String): String? = (query[name] ?: body.getString(name))?.takeIf { it.isNotEmpty() && it != "null" }

private fun BackendServer.takeaway(req: Request) = store.rows("takeawayOrders").filter { it.getString("shopId") == req.shopId }

private fun BackendServer.ownOrder(req: Request, id: String) = takeaway(req).firstOrNull { it.getString("orderId") == id } ?: fail("订单不存在")

private fun BackendServer.third(req: Request) = store.rows("thirdOrders").filter { it.getString("shop_id") == req.shopId }

private fun BackendServer.thirdOrder(req: Request) = third(req).firstOrNull { it.getString("id") == req.need("id") } ?: fail("订单不存在")

private fun money(o: JSONObject, key: String) = o.getString(key)?.toBigDecimalOrNull() ?: BigDecimal.ZERO

/** An abnormal order that is sent on or delivered by the shop goes back to the to-deliver tab. */
private fun recover(o: JSONObject) {
    o["exceptionState"] = "0"
    if (o.getString("state") == "6") o["state"] = "2"
}

private fun <T> page(rows: List<T>, pageNo: String?, size: String?): List<T> {
    val n = size?.toIntOrNull() ?: return rows
    val p = pageNo?.toIntOrNull()?.coerceAtLeast(1) ?: 1
    return rows.drop((p - 1) * n).take(n)
}

/** A cloud print job for the printers of the shop: order_type 1 takeout (or platform by its third id), 2 dine-in, 3 platform. */
private fun BackendServer.print(req: Request, id: String, type: String): Any? {
    val order = when (type) {
        "2" -> store.rows("scanOrders").firstOrNull { it.getString("orderId") == id && it.getString("shopId") == req.shopId }
        "3" -> third(req).firstOrNull { it.getString("third_order_id") == id }
        else -> takeaway(req).firstOrNull { it.getString("orderId") == id } ?: third(req).firstOrNull { it.getString("third_order_id") == id }
    } ?: fail("订单不存在")
    order["printState"] = "1"
    store.table("printJobs").add(JSONObject(true).apply {
        put("shopId", req.shopId); put("orderId", id); put("orderType", type)
        put("time", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
    })
    return null
}

/** The receipt (BlutoothPrintBean) a Bluetooth printer prints: flag 1 a takeout or platform order, 2 a dine-in order. */
private fun BackendServer.receipt(req: Request, id: String, flag: String): JSONObject {
    val r = JSONObject(true)
    r["shopName"] = req.shop.getString("shop_name")
    r["payStyle"] = 2
    fun item(name: String?, num: Any?, price: Any?) = JSONObject(true).apply { put("name", name); put("num", num?.toString()); put("price", price?.toString()) }
    if (flag == "2") {
        val o = store.rows("scanOrders").firstOrNull { it.getString("orderId") == id && it.getString("shopId") == req.shopId } ?: fail("订单不存在")
        r["orderNo"] = o.getString("orderNumber"); r["orderTime"] = o.getString("createTime")
        r["tableName"] = o.getString("tableNumber"); r["numberSeats"] = o.getString("numberSeats")
        r["totalPrice"] = o.getString("paymentAmount"); r["orderNote"] = o.getString("description")
        r["orderContent"] = o.getJSONArray("scanShopOrderItemDTO").orEmpty().map { it as JSONObject; item(it.getString("goodsName"), it["goodsNum"], it["goodsPrice"]) }
        return r
    }
    val own = takeaway(req).firstOrNull { it.getString("orderId") == id }
    if (own != null) {
        val c = own.getJSONObject("orderContent") ?: JSONObject()
        r["orderNo"] = own.getString("dailyNumber"); r["transCode"] = own.getString("orderNumber"); r["orderTime"] = own.getString("createTime")
        r["customerName"] = c.getString("contactName"); r["customerTel"] = c.getString("contactTel"); r["customerAddress"] = c.getString("address")
        r["totalPrice"] = own.getString("totalPrice"); r["orderNote"] = own.getString("addition"); r["mealFee"] = own.getString("pakage")
        r["orderContent"] = own.getJSONArray("orderItemList").orEmpty().map { it as JSONObject; item(it.getString("goodsName"), it["goodsNum"], it["goodsPrice"]) }
        return r
    }
    val o = third(req).firstOrNull { it.getString("third_order_id") == id } ?: fail("订单不存在")
    r["orderNo"] = o.getString("sequence"); r["transCode"] = o.getString("order_id_view"); r["orderTime"] = o.getString("create_time")
    r["customerName"] = o.getString("contact_name"); r["customerTel"] = o.getString("contact_tel"); r["customerAddress"] = o.getString("contact_address")
    r["totalPrice"] = o.getString("total_fee"); r["orderNote"] = o.getString("mark"); r["platName"] = o.getString("platform_name")
    r["orderContent"] = o.getJSONArray("order_detail").orEmpty().map { it as JSONObject; item(it.getString("food_name"), it["quantity"], it["price"]) }
    return r
}
