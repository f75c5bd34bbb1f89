// Part of the backend replacement (see BackendServer.kt): the merchant tab, the finance statistics
// and the customer reviews. Figures are computed from the shop's orders in the table merchantOrders
// (scene "1" takeout, "2" in-shop; state finished / refunding / refunded / cancelled; day_offset = days
// before today), so a refunded order leaves the totals; reviews (merchantComments) keep replies and
// their hidden / restored state.
package com.mitario.takeout.server

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

internal fun BackendServer.merchantRoutes() {
    // MerchantFragment: month and today figures of all the shop's orders (StatisticsBean)
    get("/j/scanOrder/getAppIndex") { req ->
        val valid = req.orders(null).filter { it.valid }
        val today = LocalDate.now()
        val month = valid.filter { it.day.withDayOfMonth(1) == today.withDayOfMonth(1) }
        val lastMonth = valid.filter { it.day.withDayOfMonth(1) == today.withDayOfMonth(1).minusMonths(1) }
        val todays = valid.filter { it.day == today }
        JSONObject(true).apply {
            put("currentMonth", month.sum("total_price").str())
            put("numberOfOrdersThisMonth", month.size.toString())
            put("earningsThisMonth", month.sumOf { it.shopObtain }.str())
            put("streamMonth", growth(month.sum("total_price"), lastMonth.sum("total_price")))
            put("flowToday", todays.sum("total_price").str())
            put("todaySOrders", todays.size.toString())
            put("todaySEarnings", todays.sumOf { it.shopObtain }.str())
            put("streamToday", growth(todays.sum("total_price"), valid.filter { it.day == today.minusDays(1) }.sum("total_price")))
            put("totalRevenueAll", valid.sumOf { it.shopObtain }.str())
        }
    }

    // MerchantFragment chart (ChartHttpBean.status): "1" this week, "2" last week, "3" this month, "4" last month
    post("/j/scanOrder/getAppIndexTrend") { req ->
        val today = LocalDate.now()
        val days = when (req.body.getString("status")) {
            "2" -> week(today.minusWeeks(1))
            "3" -> month(today)
            "4" -> month(today.minusMonths(1))
            else -> week(today)
        }
        val valid = req.orders(null).filter { it.valid }
        days.mapIndexed { i, day ->
            JSONObject(true).apply {
                put("dayTime", day.toString())
                put("income", valid.filter { it.day == day }.sumOf { it.shopObtain }.str())
                put("weekOrdinal", (i % 7 + 1).toString())
            }
        }
    }

    // MerchantFragment bell: how many of the shop's notices are unread (readStatus "0")
    get("/platform/v1/SpreadShopNotice/getNoReadNotice") { req ->
        store.rows("shopNotices").count { it.getString("readStatus") == "0" && (it.getString("shop_id") ?: req.shopId) == req.shopId }.toString()
    }

    // ShopInfoHttpBean: the fields sent are stored on the shop (the business status popup sends status only;
    // the profile screen logo, name, phone, category, notice, door photo), a blank name or phone refused
    post("/mall/v1/Shop/saveShopInfo") { req ->
        val shop = req.shop
        if (req.body.containsKey("shop_name") && req.body.getString("shop_name").isNullOrBlank()) fail("店铺名称不能为空")
        if (req.body.containsKey("contact_tel") && req.body.getString("contact_tel").isNullOrBlank()) fail("联系电话不能为空")
        req.body.forEach { (key, value) -> if (value != null) shop[key] = value }
        null
    }

    // RevenueStatisticsActivity, takeout (ShopStatisticsByTimeBean); dates yyyy-MM-dd
    get("/order/v1/Statistics/getShopStatisticsByTime") { req ->
        val all = req.orders("1", req.dates("start_time", "end_time"))
        val valid = all.filter { it.valid }
        val todays = req.orders("1").filter { it.valid && it.day == LocalDate.now() }
        JSONObject(true).apply {
            put("shop_id", req.shopId)
            put("today_order_count", todays.size.toString())
            put("today_total_price", todays.sum("total_price").str())
            put("order_num_out", all.size.toString())
            put("order_price_out", all.sum("total_price").str())
            put("valid_order_count", valid.size.toString())
            put("valid_price_out", valid.sum("total_price").str())
            put("total_shop_finance", valid.sumOf { it.shopObtain }.str())
            put("revoke_order", all.count { it.refunded }.toString())
            put("refund_money", all.filter { it.refunded }.sum("total_price").str())
            put("wait_refund_money", all.filter { it.state == "refunding" }.sum("total_price").str())
        }
    }

    // RevenueStatisticsActivity, in-shop (RevenueBean); RevenueHttpBean times in seconds
    post("/j/scanOrder/getRevenue") { req ->
        val all = req.orders("2", req.seconds("startTime", "endTime"))
        val todays = req.orders("2").filter { it.valid && it.day == LocalDate.now() }
        JSONObject(true).apply {
            put("orderTotal", all.size.toString())
            put("totalTurnover", all.sum("total_price").str())
            put("shopIncome", all.filter { it.valid }.sumOf { it.shopObtain }.str())
            put("refundedOrderTotal", all.count { it.refunded }.toString())
            put("refundedMoney", all.filter { it.refunded }.sum("total_price").str())
            put("validOrderToday", todays.size.toString())
            put("validTurnoverToday", todays.sum("total_price").str())
        }
    }

    // TakeOutFinacialActivity, takeout: products by sales count (sale_count_sort) or amount (sale_money_sort)
    get("/mall/v1/GoodsSaleSort/listGoodsSaleStatistics") { req ->
        val byMoney = req.query["sale_money_sort"] == "1"
        val goods = goodsSales(req.orders("1", req.dates("start_time", "end_time")).filter { it.valid })
            .sortedByDescending { if (byMoney) it.getBigDecimal("goods_sale_money") else it.getBigDecimal("goods_sale_count") }
        goods.forEach { it["shop_id"] = req.shopId; it["shop_name"] = req.shop.getString("shop_name") }
        JSONObject().apply { put("data", goods.page(req.query["page"], req.query["size"])) }
    }

    // TakeOutFinacialActivity, in-shop (GoodsFinancialListBean); GetGoodsHttpBean times in seconds
    post("/j/scanOrder/getGoods") { req ->
        // each list gets its own rows: fastjson would write a row met twice as a "$ref"
        fun goods() = goodsSales(req.orders("2", req.seconds("startTime", "endTime")).filter { it.valid }).map {
            JSONObject(true).apply {
                put("shopId", req.shopId); put("goodsId", it["goods_id"]); put("goodsName", it["goods_name"])
                put("goodsPrice", it["price"]); put("sales", it["goods_sale_count"]); put("salesMoney", it["goods_sale_money"])
            }
        }
        val (page, size) = req.body.getString("pageCurrent") to req.body.getString("pageSize")
        JSONObject().apply {
            put("salesMax", goods().sortedByDescending { it.getBigDecimal("sales") }.page(page, size))
            put("salesMoneyMax", goods().sortedByDescending { it.getBigDecimal("salesMoney") }.page(page, size))
        }
    }

    // AccountStatisticsActivity, takeout (a page of ShopInSpreadDailyCountBean); dates yyyy-MM-dd
    get("/order/v1/Statistics/getShopInSpreadDailyCount") { req ->
        val all = req.orders("1", req.dates("start_time", "end_time"))
        val valid = all.filter { it.valid }
        val count = JSONObject(true).apply {
            put("shop_id", req.shopId)
            put("total_order_price", all.sum("total_price").str())
            put("order_price_out", valid.sum("total_price").str())
            put("total_refund_money", all.filter { it.refunded }.sum("total_price").str())
            put("total_shop_finance", valid.sumOf { it.shopObtain }.str())
            put("shop_refund_bear_money", valid.sum("refund_bear").str())
            put("order_pay_online", valid.filter { it.online }.sum("total_price").str())
            put("online_pay_fee", valid.sum("online_pay_fee").str())
            put("plat_fee", valid.sum("plat_fee").str())
            put("shop_distribution_discount", valid.sum("distribution_discount").str())
        }
        JSONObject(true).apply { put("count", "1"); put("current", "1"); put("data", listOf(count)) }
    }

    // AccountStatisticsActivity, in-shop (AccountsCountBean); times in seconds
    get("/j/scanOrder/accountsCount") { req ->
        val all = req.orders("2", req.seconds("startTime", "endTime"))
        val valid = all.filter { it.valid }
        JSONObject(true).apply {
            put("totalAmount", all.sum("total_price").str())
            put("validMoney", valid.sum("total_price").str())
            put("refundBearMoney", all.filter { it.refunded }.sum("total_price").str())
            put("shopRefundBearMoney", valid.sum("refund_bear").str())
            put("shopFinance", valid.sumOf { it.shopObtain }.str())
            put("shopBearFee", valid.sum("online_pay_fee").str())
            put("paymentAmount", valid.filter { it.online }.sum("total_price").str())
        }
    }

    // AccountDetailsActivity, takeout: a page of account entries (ShopAccountDetailsBean), newest first
    get("/order/v1/Statistics/shopAccountDetails") { req ->
        if ((req.query["shop_id"] ?: req.shopId) != req.shopId) fail("无权查看该店铺")
        val entries = req.orders("1", req.dates("start_time", "end_time")).filter { it.valid }.sortedByDescending { it.createTime }.map {
            JSONObject(true).apply {
                put("order_id", it["order_id"]); put("order_number", it["order_number"]); put("create_time", it.createTime)
                put("total_price", it["total_price"]); put("shop_obtain", it.shopObtain.str()); put("pay_method", it["pay_method"])
                put("shop_plat_fee", it["plat_fee"]); put("distribution", it["distribution"])
            }
        }
        JSONObject(true).apply { put("current", req.query["page"] ?: "1"); put("data", entries.page(req.query["page"], req.query["size"])) }
    }

    // AccountDetailsActivity, takeout: the range's totals (FinanceCountInTimeBean)
    get("/order/v1/Statistics/getShopFinanceCountInTime") { req ->
        val valid = req.orders("1", req.dates("start_time", "end_time")).filter { it.valid }
        JSONObject(true).apply { put("total_price", valid.sum("total_price").str()); put("shop_finance", valid.sumOf { it.shopObtain }.str()) }
    }

    // AccountDetailsActivity, in-shop (AccountInfoListBean): a page of records and the range's totals; times in seconds
    get("/j/scanOrder/accountInfo") { req ->
        val valid = req.orders("2", req.seconds("startTime", "endTime")).filter { it.valid }.sortedByDescending { it.createTime }
        val records = valid.map {
            JSONObject(true).apply {
                put("orderNumber", it["order_number"]); put("orderReceivableAmount", it.shopObtain.str())
                put("receivableAmount", it["total_price"]); put("payMethod", it["pay_method"])
                put("orderTime", it.day.atTime(java.time.LocalTime.parse(it.getString("time"))).atZone(ZoneId.systemDefault()).toEpochSecond().toString())
            }
        }
        JSONObject(true).apply {
            put("items", JSONObject(true).apply {
                put("records", records.page(req.query["pageCurrent"], req.query["pageSize"]))
                put("total", records.size.toString()); put("current", req.query["pageCurrent"] ?: "1")
            })
            put("totalMoney", valid.sumOf { it.shopObtain }.str())
            put("totalReceivable", valid.sum("total_price").str())
        }
    }

    // DistributionStatisticsActivity: delivery fees by carrier (SumStatisticBean); status "2" finished, "3" cancelled or refunded, else all
    get("/statistics/v1/Deliver/sumStatistic") { req ->
        val orders = req.orders("1", req.dates("start_time", "end_time")).filter {
            when (req.query["status"]) { "2" -> it.valid; "3" -> it.refunded; else -> true }
        }
        fun by(deliver: String) = orders.filter { it.getString("deliver") == deliver }.sum("deliver_fee").str()
        JSONObject(true).apply {
            put("dada", by("dada")); put("mei_tuan", by("mei_tuan")); put("feng_niao", by("feng_niao")); put("own", by("own"))
            put("plat_distribution", orders.filter { it.getString("deliver") in listOf("dada", "mei_tuan", "feng_niao") }.sum("deliver_fee").str())
            put("shop_distribution", by("own"))
            put("cancel_distribution", orders.filter { it.refunded }.sum("deliver_fee").str())
            put("addition_distribution", orders.sum("deliver_tip").str())
        }
    }

    // CustomerMsgActivity: a page of the shop's reviews (CommentListBean), filtered by state ("1" awaiting a reply, "4" hidden)
    get("/shop/v1/Comment/getCommentList") { req ->
        val state = req.query["state"]
        val rows = req.comments().filter { state.isNullOrEmpty() || it.getString("state") == state }.sortedByDescending { it.getString("create_time") }
        JSONObject(true).apply { put("current", req.query["page"] ?: "1"); put("count", rows.size.toString()); put("data", rows.page(req.query["page"], req.query["size"])) }
    }

    // ReplyShopCommentHttpBean: the reply joins the review's reply_list and the review leaves "awaiting a reply"
    post("/shop/v1/Comment/replyShopComment") { req ->
        val comment = req.comment(req.body.getString("id"))
        val reply = req.body.getString("reply")?.trim().orEmpty()
        if (reply.isEmpty()) fail("回复内容不能为空")
        (comment.getJSONArray("reply_list") ?: JSONArray().also { comment["reply_list"] = it }).add(JSONObject().apply { put("reply", reply) })
        comment["reply"] = reply
        if (comment.getString("state") == "1") comment["state"] = "2"
        null
    }

    // ChangeCommentStatusHttpBean: "4" hides a review, "6" shows it again in the state it had
    post("/order/v1/Comment/changeCommentLogState") { req ->
        val comment = req.comment(req.body.getString("id"))
        when (req.body.getString("state")) {
            "4" -> if (comment.getString("state") != "4") { comment["shown_state"] = comment.getString("state"); comment["state"] = "4" }
            "6" -> if (comment.getString("state") == "4") comment["state"] = comment.remove("shown_state") ?: "1"
            else -> fail("状态错误")
        }
        null
    }
}

private val JSONObject.day: LocalDate get() = LocalDate.now().minusDays(getLongValue("day_offset"))
private val JSONObject.createTime: String get() = "$day ${getString("time")}"
private val JSONObject.state: String? get() = getString("state")
private val JSONObject.valid: Boolean get() = state == "finished"
private val JSONObject.refunded: Boolean get() = state == "refunded" || state == "cancelled"
/** Paid online: anything but cash ("1") and no payment ("0"). */
private val JSONObject.online: Boolean get() = getString("pay_method") !in listOf("0", "1")

/** What the shop keeps of an order: paid amount less commission, online payment fee and the rider it paid for. */
private val JSONObject.shopObtain: BigDecimal
    get() = money("total_price") - money("plat_fee") - money("online_pay_fee") - money("deliver_fee")

private fun JSONObject.money(key: String): BigDecimal = getBigDecimal(key) ?: BigDecimal.ZERO

private fun List<JSONObject>.sum(key: String): BigDecimal = fold(BigDecimal.ZERO) { acc, o -> acc + o.money(key) }

private fun BigDecimal.str(): String = setScale(2, RoundingMode.HALF_UP).toPlainString()

/** The change against the period before as a fraction ("0.5" for +50 %, "-0.25" for -25 %); "0" without a base. */
private fun growth(now: BigDecimal, before: BigDecimal): String =
    if (before.signum() == 0) "0" else (now - before).divide(before, 4, RoundingMode.HALF_UP).toPlainString()

private fun week(day: LocalDate): List<LocalDate> = day.with(DayOfWeek.MONDAY).let { monday -> (0L..6L).map { monday.plusDays(it) } }

private fun month(day: LocalDate): List<LocalDate> = (1..day.lengthOfMonth()).map { day.withDayOfMonth(it) }

/** The logged-in shop's orders of [scene] (null: both) whose day lies in [range]. */
private fun Request.orders(scene: String?, range: ClosedRange<LocalDate>? = null): List<JSONObject> =
    store.rows("merchantOrders").filter {
        it.getString("shop_id") == shopId && (scene == null || it.getString("scene") == scene) && (range == null || it.day in range)
    }

/** The day range of two yyyy-MM-dd query values; an open end is unbounded. */
private fun Request.dates(start: String, end: String): ClosedRange<LocalDate> =
    (query[start]?.takeIf { it.isNotEmpty() }?.let(LocalDate::parse) ?: LocalDate.MIN)..(query[end]?.takeIf { it.isNotEmpty() }?.let(LocalDate::parse) ?: LocalDate.MAX)

/** The day range of two epoch-second values, from the query or the body. */
private fun Request.seconds(start: String, end: String): ClosedRange<LocalDate> {
    fun day(name: String) = (query[name] ?: body.getString(name))?.takeIf { it.isNotEmpty() }
        ?.let { Instant.ofEpochSecond(it.toLong()).atZone(ZoneId.systemDefault()).toLocalDate() }
    return (day(start) ?: LocalDate.MIN)..(day(end) ?: LocalDate.MAX)
}

/** Sales per product over [orders]' goods: goods_id, goods_name, price, goods_sale_count, goods_sale_money. */
private fun goodsSales(orders: List<JSONObject>): List<JSONObject> =
    orders.flatMap { o -> o.getJSONArray("goods").map { it as JSONObject } }.groupBy { it.getString("goods_id") }.map { (id, lines) ->
        JSONObject(true).apply {
            put("goods_id", id); put("goods_name", lines[0].getString("goods_name")); put("price", lines[0].getString("price"))
            put("goods_sale_count", lines.sumOf { it.getIntValue("count") }.toString())
            put("goods_sale_money", lines.fold(BigDecimal.ZERO) { acc, l -> acc + l.money("price") * BigDecimal(l.getIntValue("count")) }.str())
        }
    }

/** One page (1-based, default 1 of 10) of the rows. */
private fun <T> List<T>.page(page: String?, size: String?): List<T> {
    val s = size?.toIntOrNull()?.takeIf { it > 0 } ?: 10
    val p = page?.toIntOrNull()?.takeIf { it > 0 } ?: 1
    return drop((p - 1) * s).take(s)
}

private fun Request.comments(): List<JSONObject> = store.rows("merchantComments").filter { it.getString("shop_id") == shopId }

private fun Request.comment(id: String?): JSONObject = comments().firstOrNull { it.getString("id") == id } ?: fail("评论不存在")
