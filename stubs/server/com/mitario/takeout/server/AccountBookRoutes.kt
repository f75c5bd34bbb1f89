// Part of the backend replacement (see BackendServer.kt): the account book (a ledger computed from
// the shop's settled orders in seed-account.json), withdrawals to the bound bank account, the
// withdrawal KYC material and the prepaid delivery-fee account.
// Top-ups are billing: no endpoint pays one; only a test's own call to Store.payStoreRecharge does.
package com.mitario.takeout.server

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

private const val WITHDRAW_FEE = "0.20"
private val PIC_FIELDS = listOf("idCardFront", "idCardBack", "legalPersonHandlerPic", "businessPath", "shopInPic", "shopFacePic", "bankCardPic")
private val INFO_FIELDS = listOf("idCardName", "legalPersonIdCardNumber", "idCardExpireTime", "businessPathNumber", "businessMerchantName",
    "bankCardHolderName", "bankCardNo", "bankCode", "bankProvincesJson")

internal fun BackendServer.accountBookRoutes() {
    // AccountBook: balances, the month's takeaway/dine-in totals and one row per day with income, newest first
    get("/j/accountBook/getAccountBookInfo") { req ->
        val orders = bookOrders(req)
        val from = req.query["startTime"]?.takeIf { it.isNotEmpty() }
        val to = req.query["endTime"]?.takeIf { it.isNotEmpty() }
        val month = (from ?: today()).substring(0, 7)
        val days = orders.filter { (from == null || it.date >= from) && (to == null || it.date <= to) }
            .groupBy { it.date }.toSortedMap(reverseOrder()).map { (date, rows) -> dayRecord(date, rows) }
        val balance = balance(req, orders)
        JSONObject(true).apply {
            put("practicableMoney", money(balance.practicable))
            put("settledMoney", money(balance.settled))
            put("waitMoney", money(balance.waiting))
            put("freezeMoney", money(balance.frozen))
            put("takeawayTotal", money(orders.filter { it.date.startsWith(month) && it.kind == "takeaway" }.sumOf { it.num("originalTotal") }))
            put("lobbyTotal", money(orders.filter { it.date.startsWith(month) && it.kind == "lobby" }.sumOf { it.num("orderPrice") }))
            put("checkState", shopExt(req).getString("checkState"))
            put("shopState", "1")
            put("items", page(req, days))
        }
    }

    // one day's takeaway orders (with refunds and delivery-fee differences) and their totals
    get("/j/accountBook/queryTakeawayByApp") { req ->
        val rows = bookOrders(req).filter { it.date == req.query["currentDate"] && it.kind.startsWith("takeaway") }
        JSONObject(true).apply {
            put("orderPrice", money(rows.filter { it.kind == "takeaway" && it.row.getIntValue("orderState") == 3 }.sumOf { it.num("originalTotal") }))
            put("practicalMoney", money(rows.sumOf { it.income }))
            put("orderCount", rows.size.toString())
            put("refundMoney", money(rows.filter { it.kind == "takeawayRefund" }.sumOf { it.income.negate() }))
            put("mchShopMoney", money(rows.filter { it.kind == "takeaway" }.sumOf { it.num("distribution").negate() }))
            put("mchShopBackMoney", money(rows.filter { it.kind == "takeawayDiff" }.sumOf { it.income }))
            put("items", page(req, rows.map { it.listItem() }))
        }
    }

    get("/j/accountBook/getTakeawayOrderInfoByApp") { req -> detail(req, "takeaway") }
    get("/j/accountBook/getTakeawayRefundByApp") { req -> detail(req, "takeawayRefund") }

    // one day's dine-in orders and their totals
    get("/j/accountBook/queryLobbyListByApp") { req ->
        val rows = bookOrders(req).filter { it.date == req.query["currentDate"] && it.kind == "lobby" }
        JSONObject(true).apply {
            put("orderPrice", money(rows.sumOf { it.num("orderPrice") }))
            put("practicalMoney", money(rows.sumOf { it.income }))
            put("orderCount", rows.size.toString())
            put("items", page(req, rows.map { it.listItem() }))
        }
    }

    get("/j/accountBook/getLobbyOrderInfoByApp") { req -> detail(req, "lobby") }

    // one day's group-buy (presale) orders: currentDate is the day's start in seconds; the book's group
    // orders, which the day's total and the detail read too, newest first
    get("/j/accountBook/queryGroupByApp") { req ->
        val day = LocalDateTime.ofEpochSecond(req.need("currentDate").toLong(), 0, zone.rules.getOffset(java.time.Instant.now())).toLocalDate().toString()
        val rows = bookOrders(req).filter { it.date == day && it.kind == "group" }.map { o ->
            JSONObject(true).apply {
                put("orderId", o.row.getString("orderId"))
                put("goodsNum", o.row.getString("goodsNum"))
                put("shopFinance", o.row.getString("shopFinance"))
                put("predictTime", o.millis)
            }
        }
        page(req, rows.sortedByDescending { it.getLongValue("predictTime") })
    }

    get("/j/accountBook/getGroupOrderInfoByApp") { req -> detail(req, "group") }

    // one day's cash-back (rebate) orders: the array itself
    get("/j/rebate/accountBook/pageRebateOrder") { req ->
        val rows = bookOrders(req).filter { it.date == req.query["shareProfitTime"] && it.kind == "rebate" }.map { o ->
            JSONObject(true).apply {
                put("orderId", o.row.getString("orderId"))
                put("shareProfit", o.row.getString("shareProfit"))
                put("shareProfitType", o.row.getString("shareProfitType"))
                put("shareProfitTime", o.time)
            }
        }
        page(req, rows).getJSONArray("records")
    }

    get("/j/rebate/accountBook/rebateOrderDetail") { req -> detail(req, "rebate") }

    // settlement records: the shop's withdrawals, newest first
    get("/j/accountBook/getSettleAccountItemLogByApp") { req ->
        val rows = withdrawals(req).reversed().map { w ->
            JSONObject(true).apply {
                put("withdrawMoney", w.getString("withdraw_money"))
                put("withdrawState", "1")
                put("checkStatus", w.getString("status"))
                put("withdrawTime", w.getString("create_time"))
                put("accountTime", w.getString("create_time"))
            }
        }
        page(req, rows)
    }

    get("/j/accountBook/getSettleAccountLogByApp") { req ->
        val orders = bookOrders(req)
        val balance = balance(req, orders)
        JSONObject(true).apply {
            put("settledMoney", money(balance.settled))
            put("sumFinance", money(orders.sumOf { it.income }))
            put("practicableMoney", money(balance.practicable))
        }
    }

    // withdrawal limits and other dictionaries: [{itemKey, itemValue}]
    get("/j/t_sys_dict/queryDictByDictCode") { req ->
        store.rows("dicts").filter { it.getString("dictCode") == req.need("dictCode") }
    }

    // the bank account withdrawals go to (ShopSettleAccountBean)
    get("/mall/v2/shopBalance/getShopSettleAccount") { req ->
        val bound = store.rows("settleAccounts").firstOrNull { it.getString("shop_id") == req.shopId && it.getString("type") == req.need("type") }
        JSONObject(true).apply {
            put("fundding_type", req.need("type"))
            put("bind_status", bound != null)
            if (bound != null) put("bind_info", bound)
        }
    }

    // binds (or replaces) the bank account; the SMS code went to the shop's phone
    post("/mall/v1/ShopManager/setShopSettleAccount") { req ->
        val accounts = req.need("accounts")
        if (!accounts.all { it.isDigit() }) fail("请输入正确的银行卡号")
        val name = req.need("true_name")
        val bank = req.need("bank")
        store.useSmsCode(req.shop.getString("tel"), req.body.getString("code"))
        val type = req.body.getString("type") ?: "4"
        store.table("settleAccounts").removeIf { (it as JSONObject).getString("shop_id") == req.shopId && it.getString("type") == type }
        store.table("settleAccounts").add(JSONObject(true).apply {
            put("shop_id", req.shopId); put("type", type); put("true_name", name); put("accounts", accounts); put("bank", bank)
            put("accounts_qr", req.body.getString("accounts_qr"))
        })
        null
    }

    // a withdrawal: within the limits and the withdrawable balance, confirmed with the SMS code
    post("/mch/v2/Fund/applyWithdraw") { req ->
        val amount = req.need("money").toBigDecimalOrNull() ?: fail("请输入正确的提现金额")
        val limits = store.rows("dicts").filter { it.getString("dictCode") == "shop_withdraw_money" }.associate { it.getString("itemKey") to it.getBigDecimal("itemValue") }
        if (amount < (limits["min"] ?: BigDecimal.ZERO) || amount > (limits["max"] ?: amount)) fail("提现金额不能小于${limits["min"]}且不能大于${limits["max"]}")
        if (amount > balance(req, bookOrders(req)).practicable) fail("提现金额不能大于可提现余额")
        val account = store.rows("settleAccounts").firstOrNull { it.getString("shop_id") == req.shopId } ?: fail("请先绑定提现账户")
        store.useSmsCode(req.shop.getString("tel"), req.body.getString("code"))
        val id = store.nextId()
        store.table("withdraws").add(JSONObject(true).apply {
            put("mch_withdraw_id", id); put("draw_no", "W$id"); put("shop_id", req.shopId); put("shop_name", req.shop.getString("shop_name"))
            put("true_name", account.getString("true_name")); put("accounts", account.getString("accounts"))
            put("withdraw_money", money(amount)); put("service_fee", WITHDRAW_FEE); put("actual_amount", money(amount - BigDecimal(WITHDRAW_FEE)))
            put("create_time", (System.currentTimeMillis() / 1000).toString()); put("status", "1"); put("withdraw_type", req.body.getString("type"))
        })
        null
    }

    // withdrawal history, newest first, with the total withdrawn (failed ones aside)
    get("/mch/v2/Fund/listWithdraws") { req ->
        val all = withdrawals(req).filter { req.query["status"].isNullOrEmpty() || it.getString("status") == req.query["status"] }.reversed()
        val size = req.query["size"]?.toIntOrNull() ?: 10
        val current = req.query["page"]?.toIntOrNull() ?: 1
        JSONObject(true).apply {
            put("total", all.size.toString())
            put("current_page", current.toString())
            put("per_page", size.toString())
            put("last_page", ((all.size + size - 1) / size).coerceAtLeast(1).toString())
            put("total_draw", money(withdrawals(req).filter { !it.failed }.sumOf { it.getBigDecimal("withdraw_money") }))
            put("data", all.drop((current - 1) * size).take(size))
        }
    }

    // KYC material for automatic withdrawal
    get("/j/t_shop_ext/queryShopExtInfo") { req -> shopExt(req) }
    post("/j/t_shop_ext/saveShopExt") { req ->
        val ext = shopExt(req)
        req.body.forEach { (key, value) -> if (key in PIC_FIELDS || key in INFO_FIELDS || key in OTHER_INFO) ext[key] = value }
        null
    }
    get("/j/t_shop_ext/queryShopInfoWrite") { req -> written(shopExt(req), INFO_FIELDS) }
    get("/j/t_shop_ext/queryShopPicWrite") { req -> written(shopExt(req), PIC_FIELDS) }
    post("/j/t_shop_ext/uploadMaterialFromApp") { req ->
        val ext = shopExt(req)
        if (written(ext, PIC_FIELDS)["write"] != "1" || written(ext, INFO_FIELDS)["write"] != "1") fail("请先完善证件照片和商家详细信息")
        ext["checkState"] = "1"
        null
    }
    // banks and the area tree (country > region > province > city > district), each as JSON text
    get("/j/into/params") {
        val areas = store.rows("areas")
        fun node(a: JSONObject, children: List<JSONObject>) = JSONObject(true).apply {
            put("id", a.getString("id")); put("areaNum", a.getString("area_id")); put("areaName", a.getString("area_name")); put("child", children)
        }
        fun tree(parent: String): List<JSONObject> = areas.filter { it.getString("parent_id") == parent }.map { node(it, tree(it.getString("area_id"))) }
        val country = JSONObject(true).apply {
            put("id", "CN"); put("areaNum", "CN"); put("areaName", "中国")
            put("child", listOf(JSONObject(true).apply { put("id", "0"); put("child", tree("0")) }))
        }
        JSONObject(true).apply {
            put("bank", JSONObject(true).apply { put("bank", store.table("banks")) }.toJSONString())
            put("area", JSONObject(true).apply { put("country", listOf(country)) }.toJSONString())
        }
    }

    // uploaded images (/alone/v1/Upload/uploadImageBase64) are served with the Mine tab (MineRoutes.kt)
    deliveryFeeRoutes()
}

private fun BackendServer.deliveryFeeRoutes() {
    // AccountBean: balance and low-balance warning amount
    get("/j/store/findAccount") { req -> storeAccount(req) }

    // WarnBean: warn 1 below the warning amount (amount: that amount), 2 in arrears, 3 in arrears of 100 or more
    // (amount: the debt); 0 otherwise (amount: the available balance, which the orders tab's popup shows)
    get("/j/store/checkWarn") { req ->
        val account = storeAccount(req)
        val amount = account.getBigDecimal("amount")
        val warnAmount = account.getBigDecimal("warnAmount")
        JSONObject(true).apply {
            when {
                amount <= BigDecimal(-100) -> { put("warn", 3); put("amount", money(amount.negate())) }
                amount < BigDecimal.ZERO -> { put("warn", 2); put("amount", money(amount.negate())) }
                amount < warnAmount -> { put("warn", 1); put("amount", money(warnAmount)) }
                else -> { put("warn", 0); put("amount", money(amount)) }
            }
        }
    }

    // /j/rebate/shopAccount/isFull (the shop balance against a refund) is served with the orders (OrderRoutes.kt)

    post("/j/store/saveWarnAccount") { req ->
        val text = req.body.getString("warnAccount")
        if (text.isNullOrEmpty()) fail("预警余额不能为空")
        val warn = text.toBigDecimalOrNull()?.takeIf { it >= BigDecimal.ZERO } ?: fail("预警余额不能小于0")
        storeAccount(req)["warnAmount"] = warn.toDouble()
        "保存成功"
    }

    // the month's money in and out (searchTime "yyyy年MM月"; symbol "1" in, "2" out, else all), newest first
    get("/j/store/log/findList") { req ->
        val month = Regex("(\\d{4})年(\\d{1,2})月").find(req.need("searchTime"))?.destructured?.let { (y, m) -> "$y-${m.padStart(2, '0')}" } ?: fail("时间格式错误")
        val symbol = req.query["symbol"]?.toIntOrNull()?.takeIf { it in 1..2 }
        val rows = storeLogs(req).filter { day(it).startsWith(month) && (symbol == null || it.getIntValue("symbol") == symbol) }
        page(req, rows)
    }

    // one day's entries (currentDate "yyyy-MM-dd")
    get("/j/store/log/getLogByDate") { req -> page(req, storeLogs(req).filter { day(it) == req.need("currentDate") }) }

    // AdvanceItemInfo: one entry, with the order it concerns
    get("/j/store/log/findLog") { req ->
        val log = storeLogs(req).firstOrNull { it.getString("id") == req.need("logId") } ?: fail("记录不存在")
        (log.clone() as JSONObject).apply {
            bookOrders(req).firstOrNull { it.kind == "takeaway" && it.row.getString("orderId") == log.getString("objectId") }?.let { o ->
                put("order", JSONObject(true).apply {
                    put("orderId", o.row.getString("orderId")); put("payMethod", o.row.getString("payType"))
                    put("payTime", (o.millis / 1000).toString()); put("distributionPlatform", o.row.getString("distributionPlatformCode"))
                })
                put("orderFinance", JSONObject(true).apply {
                    put("distributionPlatform", o.row.getString("distributionPlatformCode")); put("profit", o.row.getString("subtotalRate"))
                    put("createTime", o.millis.toString()); put("completeTime", o.millis.toString())
                })
            }
        }
    }

    // a new top-up order, unpaid; data is its (numeric) id
    get("/j/store/pay/createOrder") { req ->
        val id = store.nextId().toLong()
        store.table("storeRecharges").add(JSONObject(true).apply { put("orderId", id.toString()); put("shopId", req.shopId); put("paid", false) })
        id
    }

    // whether a top-up order of the shop has been paid
    get("/j/store/pay/hasPay") { req ->
        store.rows("storeRecharges").firstOrNull { it.getString("orderId") == req.need("orderId") && it.getString("shopId") == req.shopId }
            ?.getBooleanValue("paid") ?: fail("订单不存在")
    }
}

/**
 * Test-only hook, standing in for the WeChat payment of a top-up QR code (its totalAmt and orderId):
 * marks the order paid and credits the shop's delivery-fee account with a top-up entry (4001).
 * Only a test's own code calls it.
 */
fun Store.payStoreRecharge(orderId: String, totalAmt: String) = synchronized(this) {
    val order = rows("storeRecharges").first { it.getString("orderId") == orderId }
    check(!order.getBooleanValue("paid")) { "already paid" }
    order["paid"] = true
    addStoreLog(order.getString("shopId"), "4001", "预储值充值", 1, BigDecimal(totalAmt), orderId)
}

private fun Store.addStoreLog(shopId: String, type: String, desc: String, symbol: Int, money: BigDecimal, objectId: String) {
    val account = find("storeAccounts", "shopId", shopId) ?: error("no account of $shopId")
    val before = account.getBigDecimal("amount")
    val after = if (symbol == 1) before + money else before - money
    account["amount"] = after.toDouble()
    val id = nextId()
    table("storeLogs").add(JSONObject(true).apply {
        put("id", id); put("shopId", shopId); put("type", type); put("typeDesc", desc); put("symbol", symbol); put("money", money(money))
        put("beforeAmount", before.toDouble()); put("afterAmount", after.toDouble()); put("createTime", System.currentTimeMillis() / 1000)
        put("objectId", objectId); put("objectType", 4); put("transId", "T$id")
    })
}

private val zone: ZoneId get() = ZoneId.systemDefault()
private fun today() = LocalDate.now(zone).toString()
private fun money(v: BigDecimal): String = v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString()
private val JSONObject.failed get() = getString("status") == "3" || getString("status") == "5"
private val OTHER_INFO = listOf("businessScope", "businessAddress", "registerAmount", "businessTimeStart", "businessTimeEnd", "contactEmail", "bankName")

/** One settled order of the book: a seed row placed [daysAgo] days before today at its time of day. */
private class BookOrder(val row: JSONObject) {
    val kind: String = row.getString("kind")
    private val at: LocalDateTime = LocalDate.now(zone).minusDays(row.getLongValue("daysAgo")).atTime(java.time.LocalTime.parse(row.getString("time")))
    val date: String = at.toLocalDate().toString()
    val time: String = at.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
    val millis: Long = at.atZone(zone).toInstant().toEpochMilli()
    fun num(key: String): BigDecimal = row.getBigDecimal(key) ?: BigDecimal.ZERO

    /** What the order brings the shop (negative for refunds and deductions). */
    val income: BigDecimal = when (kind) {
        "takeaway", "takeawayRefund", "takeawayDiff" -> num("orderFinance")
        "lobby" -> num("actualEarnings")
        "group" -> num("shopFinance")
        "rebate" -> if (row.getString("shareProfitType") == "7") num("shareProfit") else num("shareProfit").negate()
        else -> BigDecimal.ZERO
    }

    /** A row of a day's list (LobbyDetailBean). */
    fun listItem() = JSONObject(true).apply {
        put("id", row.getString("id")); put("orderId", row.getString("orderId")); put("orderNumber", row.getString("orderNumber"))
        put("payMethod", when (kind) { "takeawayRefund" -> "订单退款"; "takeawayDiff" -> "配送费差价"; else -> row.getString("payTypeName") })
        put("orderTime", time); put("orderPrice", money(income)); put("orderState", row.getInteger("orderState"))
        put("numberSeats", row.getJSONArray("goods")?.sumOf { (it as JSONObject).getIntValue("goodsNumber") }?.toString() ?: row.getString("numberSeats"))
        put("tableNumber", row.getString("tableNumber"))
        for (key in listOf("reserveThreeDistribution", "practicalDistribution", "distributionPriceSpread", "finishDistributionMethod")) put(key, row.getString(key))
    }
}

private fun bookOrders(req: Request) = req.store.rows("bookOrders").filter { it.getString("shopId") == req.shopId }.map { BookOrder(it) }

/** One order's detail: its seed row with its times (group-buy orders in milliseconds, the others as text). */
private fun detail(req: Request, kind: String): JSONObject {
    val o = bookOrders(req).firstOrNull { it.kind == kind && it.row.getString("orderId") == req.need("orderId") } ?: fail("订单不存在")
    return (o.row.clone() as JSONObject).apply {
        if (kind == "group") listOf("payTime", "completeTime").forEach { put(it, o.millis.toString()) }
        else listOf("payTime", "finishTime", "refundTime", "orderRentTime").forEach { put(it, o.time) }
    }
}

private fun dayRecord(date: String, rows: List<BookOrder>) = JSONObject(true).apply {
    fun sum(kind: String, f: (BookOrder) -> BigDecimal) = money(rows.filter { it.kind.startsWith(kind) }.sumOf(f))
    put("accountDate", date)
    put("takeawayMoney", sum("takeaway") { it.income })
    put("takeawayCount", rows.count { it.kind == "takeaway" }.toString())
    put("takeawayRunningWater", sum("takeaway") { it.num("originalTotal") })
    put("lobbyMoney", sum("lobby") { it.income })
    put("lobbyCount", rows.count { it.kind == "lobby" }.toString())
    put("lobbyRunningWater", sum("lobby") { it.num("orderPrice") })
    put("groupProfit", sum("group") { it.income })
    put("groupCount", rows.count { it.kind == "group" }.toString())
    put("groupTotal", sum("group") { it.num("realPrice") })
    put("rebateShopProfitPrice", sum("rebate") { it.income })
    put("refundMoney", money(rows.filter { it.income < BigDecimal.ZERO }.sumOf { it.income.negate() }))
    put("totalMoney", money(rows.sumOf { it.income }))
}

private class Balance(val settled: BigDecimal, val waiting: BigDecimal, val practicable: BigDecimal, val frozen: BigDecimal)

/** Income of days before today is settled; withdrawals (failed ones aside) come off the withdrawable part. */
private fun balance(req: Request, orders: List<BookOrder>): Balance {
    val today = today()
    val settled = orders.filter { it.date < today }.sumOf { it.income }
    val waiting = orders.filter { it.date == today }.sumOf { it.income }
    val withdrawals = withdrawals(req).filter { !it.failed }
    val pending = withdrawals.filter { it.getString("status") != "4" }.sumOf { it.getBigDecimal("withdraw_money") }
    return Balance(settled, waiting, settled - withdrawals.sumOf { it.getBigDecimal("withdraw_money") }, pending)
}

private fun withdrawals(req: Request) = req.store.rows("withdraws").filter { it.getString("shop_id") == req.shopId }

/** The shop's KYC row, created empty ("3": automatic withdrawal not opened) on first use. */
private fun shopExt(req: Request): JSONObject =
    req.store.find("shopExt", "shopId", req.shopId) ?: JSONObject(true).apply { put("shopId", req.shopId); put("checkState", "3") }.also { req.store.table("shopExt").add(it) }

private fun written(ext: JSONObject, fields: List<String>) = JSONObject(true).apply { put("write", if (fields.all { !ext.getString(it).isNullOrEmpty() }) "1" else "0") }

private fun storeAccount(req: Request): JSONObject = req.store.find("storeAccounts", "shopId", req.shopId) ?: fail("配送费账户不存在")

/** The shop's entries, newest first; a seed entry placed daysAgo/time gets its createTime (seconds) from today. */
private fun storeLogs(req: Request) = req.store.rows("storeLogs").filter { it.getString("shopId") == req.shopId }.map { log ->
    if (!log.containsKey("daysAgo")) log else (log.clone() as JSONObject).apply {
        put("createTime", LocalDate.now(zone).minusDays(log.getLongValue("daysAgo")).atTime(java.time.LocalTime.parse(log.getString("time"))).atZone(zone).toEpochSecond())
    }
}.sortedByDescending { it.getLongValue("createTime") }

private fun day(log: JSONObject) = java.time.Instant.ofEpochSecond(log.getLongValue("createTime")).atZone(zone).toLocalDate().toString()

/** A page of [rows] as the app's list beans read it: {records, total, size, current, pages}. */
private fun page(req: Request, rows: List<Any>): JSONObject {
    val size = req.query["pageSize"]?.toIntOrNull() ?: 10
    val current = req.query["pageCurrent"]?.toIntOrNull() ?: 1
    return JSONObject(true).apply {
        put("records", JSONArray(rows.drop((current - 1) * size).take(size)))
        put("total", rows.size.toString()); put("size", size.toString()); put("current", current.toString())
        put("pages", ((rows.size + size - 1) / size).toString())
    }
}
