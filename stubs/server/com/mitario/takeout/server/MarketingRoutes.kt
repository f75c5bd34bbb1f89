// Part of the backend replacement (see BackendServer.kt): marketing activities (the activity centre,
// discounted products, coupons, gifts, new-customer and multi-item discounts), member points and
// the shop's share pages. All activities of a shop live in one table, "activities", each with the
// activityType the activity centre uses: 1 points, 2 new customer, 3 coupon, 4 gift, 5 multi-item
// (满件减/折), 6 discounted products; points are the shop's "scoreCards" row, shown as an
// activity while they are on. Times are Unix seconds; an activity's orders are "activityOrders".
package com.mitario.takeout.server

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date

private const val POINTS = 1
private const val NEW_CUSTOMER = 2
private const val COUPON = 3
private const val GIFT = 4
private const val MULTI_ITEM = 5
private const val DISCOUNT = 6

internal fun BackendServer.marketingRoutes() {
    // CenterActivity: one page of CenterActivityBean of a state (3 in progress, 1 not started,
    // 2 ended), of one activityType or all
    get("/j/activity/page") { req ->
        val type = req.query["activityType"]?.toIntOrNull()
        val all = centre(req).filter { (type == null || it.getIntValue("activityType") == type) && "${state(it)}" == req.query["activityState"] }
        JSONObject(true).apply {
            put("total", all.size)
            put("records", page(all, req.query["pageCurrent"], req.query["pageSize"]).map { centreBean(req, it) })
        }
    }

    // CenterActivity's tab counts (ActivityCountBean)
    get("/j/activity/count") { req ->
        val states = centre(req).map { state(it) }
        JSONObject(true).apply {
            put("inProgressActivityCount", states.count { it == 3 })
            put("notInForceActivityCount", states.count { it == 1 })
            put("invalidActivityCount", states.count { it == 2 })
            put("goodsCount", activities(req, DISCOUNT).filter { state(it) == 3 }.flatMap { goodsIds(it) }.distinct().size)
        }
    }

    // The Mine tab's activity row (MinActBean): the activities in progress and their orders
    get("/j/member/getActivityCountAndOrderCount") { req ->
        val running = centre(req).filter { state(it) == 3 }.map { it.getString("id") }
        JSONObject(true).apply {
            put("activityCount", running.size)
            put("orderCount", store.rows("activityOrders").count { it.getString("activityId") in running })
        }
    }

    // Coupon, new-customer and multi-item lists (ActivityAllBean) of a type, optionally of a state
    get("/j/activity/all") { req ->
        val type = req.query["activityType"]?.toIntOrNull()
        activities(req, type).filter { req.query["activityState"].isNullOrEmpty() || "${state(it)}" == req.query["activityState"] }
            .sortedByDescending { it.getLongValue("createTime") }.map { allBean(req, it) }
    }

    // Multi-item discount: ActivityAddHttpBean (its activityType is the rule type: 1 tiers, 2 repeating)
    post("/j/activity/add") { req ->
        multiItem(req, add(req, MULTI_ITEM))
        null
    }

    // Multi-item discount edited, or (ActiveDetailsActivity) only its end time moved
    post("/j/activity/new/update") { req ->
        val extend = req.body.size <= 2 && req.body.containsKey("endTime")
        val activity = activity(req, req.need("id"), if (extend) null else MULTI_ITEM)
        if (extend) activity["endTime"] = period(activity.getString("startTime"), req.body.getString("endTime")).second
        else multiItem(req, activity)
        null
    }

    // Deletes activities: a list of ids (the multi-item screens) or {"activityId"} (ActiveDetailsActivity)
    post("/j/activity/delete") { req ->
        val text = req.bodyText.trim()
        val ids = if (text.startsWith("[")) JSONArray.parseArray(text).map { "$it" } else listOf(req.need("activityId"))
        ids.forEach { remove(activity(req, it, null)) }
        null
    }

    // Multi-item discount as its editor reads it (AllEnoughDiscountBean)
    get("/j/activity/fullReduction/info") { req ->
        val activity = activity(req, req.need("activityId"), MULTI_ITEM)
        JSONObject(true).apply {
            putAll(pick(activity, "activityName", "activityBusiness", "type", "startTime", "endTime", "rule"))
            put("goodsList", goods(req, activity).map { goodsBean(it, null) })
        }
    }

    // ActiveDetailsActivity: an activity's rules (ActivityRuleBean; goods prices in fen)
    post("/j/activity/rule") { req ->
        val activity = activity(req, req.need("activityId"), null)
        JSONObject(true).apply {
            put("activityId", activity.getString("id"))
            putAll(pick(activity, "activityName", "startTime", "endTime", "createTime"))
            put("ruleObject", JSONObject(true).apply { put("type", activity["type"]); put("rule", activity["rule"]) })
            put("activityGoods", goods(req, activity).map {
                JSONObject(true).apply {
                    put("goodsId", it["goods_id"]); put("goodsName", it["goods_name"]); put("goodsPath", it["goods_path"])
                    put("price", money(it.getString("price")).movePointRight(2).setScale(0).toPlainString())
                }
            })
        }
    }

    // ActiveDetailsActivity: the activity's orders between startTime and endTime (ActivityResultBean)
    post("/j/activity/result") { req ->
        val activity = activity(req, req.need("activityId"), null)
        val (num, amount, average) = results(activity, req.need("startTime").toLong(), req.need("endTime").toLong())
        JSONObject(true).apply { put("orderNum", num); put("orderAmount", amount); put("orderAverageAmount", average) }
    }

    // New-customer reduction (NewCustomerHttpBean): one at a time in any period
    post("/j/newCustomerDiscount/add") { req ->
        newCustomer(req, add(req, NEW_CUSTOMER))
        null
    }
    listOf("/j/newCustomerDiscount/new/update", "/j/newCustomerDiscount/update").forEach { path ->
        post(path) { req ->
            newCustomer(req, activity(req, req.need("id"), NEW_CUSTOMER))
            null
        }
    }
    post("/j/newCustomerDiscount/delete") { req ->
        remove(activity(req, req.need("id"), NEW_CUSTOMER))
        null
    }
    // MerchantUserSubstructActivity: the shop's latest new-customer reduction (NewCustomerDiscount), {} when none
    post("/j/newCustomerDiscount/query") { req ->
        val activity = activities(req, NEW_CUSTOMER).maxByOrNull { it.getLongValue("createTime") }
        JSONObject(true).apply { if (activity != null) putAll(pick(activity, "id", "discount", "isTimeLimit", "startTime", "endTime")) }
    }

    // Coupons (TickedAddHttpBean; the edit names its ticketId)
    post("/j/marketing_ticket/add") { req ->
        coupon(req, add(req, COUPON))
        null
    }
    post("/j/marketing_ticket/new/update") { req ->
        coupon(req, activity(req, req.need("ticketId"), COUPON))
        null
    }
    post("/j/marketing_ticket/removeByIds") { req ->
        val ids = req.body.getJSONArray("ids")?.map { "$it" }.orEmpty().ifEmpty { fail("请选择优惠券") }
        ids.forEach { remove(activity(req, it, COUPON)) }
        null
    }

    // Discounted products (RebateGoodsBean); rebate_state 1 in progress, 2 not started, 3 ended
    get("/goods/v1/RebateActivity/getRebateActivityList") { req ->
        val list = activities(req, DISCOUNT).filter { req.query["rebate_state"] == null || rebateState(it) == req.query["rebate_state"] }
            .sortedByDescending { it.getLongValue("createTime") }
        page(list, req.query["page"], req.query["size"]).map { rebateBean(req, it) }
    }
    get("/goods/v1/RebateActivity/getRebateActivity") { req -> rebateBean(req, activity(req, req.need("id"), DISCOUNT)) }
    post("/goods/v1/RebateActivity/createRebateGoods") { req ->
        discount(req, add(req, DISCOUNT))
        null
    }
    // an edit, or with del "1" the activity ended and deleted
    post("/goods/v1/RebateActivity/saveRebateActivity") { req ->
        val activity = activity(req, req.need("id"), DISCOUNT)
        if (req.body.getString("del") == "1") remove(activity) else discount(req, activity)
        null
    }
    // The shop's goods of a business (3: all) not in a discount that has not ended, by category
    get("/goods/v1/RebateActivity/getUnRebateGoodsList") { req ->
        val business = req.query["activity_business"].orEmpty()
        val taken = activities(req, DISCOUNT).filter { state(it) != 2 }.flatMap { goodsIds(it) }.toSet()
        val goods = store.rows("goods").filter {
            it.getString("shop_id") == req.shopId && it.getString("goods_id") !in taken &&
                (business == "3" || business.isEmpty() || it.getString("suport_business") in setOf(business, "3"))
        }
        store.rows("goodsSorts").filter { it.getString("shopId") == req.shopId }.mapNotNull { sort ->
            val own = goods.filter { it.getString("goods_sort_id") == sort.getString("goods_sort_id") }
            if (own.isEmpty()) null else JSONObject(true).apply {
                putAll(pick(sort, "goods_sort_id", "sort_name"))
                put("goods", own)
            }
        }
    }

    // Gifts (满赠). The list's status "2" asks for the gifts that have not ended (on and coming),
    // the ones that count towards the two a shop may run; rows carry status 1 coming, 2 on, 3 ended.
    get("/shop/v2/gift/getGiftList") { req ->
        val status = req.query["status"]
        activities(req, GIFT).filter { status.isNullOrEmpty() || giftStatus(it) == status || (status == "2" && giftStatus(it) == "1") }
            .sortedBy { it.getLongValue("startTime") }.map { giftBean(it, formatted = true) }
    }
    post("/shop/v2/gift/createGift") { req ->
        if (activities(req, GIFT).count { state(it) != 2 } >= 2) fail("满赠活动最多创建两个")
        gift(req, add(req, GIFT))
        null
    }
    post("/shop/v2/gift/updateGiftInfo") { req ->
        gift(req, activity(req, req.need("gift_id"), GIFT))
        null
    }
    post("/shop/v2/gift/deleteGift") { req ->
        remove(activity(req, req.need("gift_id"), GIFT))
        null
    }
    // the gift as its editor reads it (GiftInfoInfoBean: numbers) and as its details show it (GiftInfoBean)
    get("/shop/v2/gift/getGiftInfo") { req ->
        giftBean(activity(req, req.need("gift_id"), GIFT), formatted = false).apply {
            listOf("gift_id", "condition", "stock", "is_limit_stock", "activity_business").forEach { put(it, getBigDecimal(it)) }
        }
    }
    get("/mch/v1/gift/getGiftInfo") { req -> giftBean(activity(req, req.need("gift_id"), GIFT), formatted = false) }
    // the gift's orders between two days (yyyy-MM-dd, both whole)
    get("/mch/v1/gift/getGiftStatistics") { req ->
        val day = SimpleDateFormat("yyyy-MM-dd")
        val start = day.parse(req.need("start_time")).time / 1000
        val end = day.parse(req.need("end_time")).time / 1000 + 24 * 3600 - 1
        val (num, amount, average) = results(activity(req, req.need("gift_id"), GIFT), start, end)
        JSONObject(true).apply { put("total_count", num); put("total_money", amount); put("total_avg", average); put("info", JSONArray()) }
    }

    // Member points (CardScoreBean / CardScoreHttpBean): consume_state "2" on, "1" off
    get("/mch/v1/ScoreCard/getCardScoreRule") { req -> scoreCard(req) }
    post("/mch/v1/ScoreCard/saveCardScoreRule") { req ->
        val state = req.need("consume_state")
        if (state !in setOf("1", "2")) fail("参数错误")
        val earn = positive(req.body.getString("consume_get_score"), "请填写消费多少元得1积分")
        val worth = positive(req.body.getString("deduction_money"), "请填写1积分抵扣金额")
        scoreCard(req).apply { put("consume_state", state); put("consume_get_score", earn); put("deduction_money", worth) }
        null
    }

    // CreateShareActivity: the share pages of a dictionary code, each with the shop's name and image
    get("/j/t_sys_dict/queryDictByDictCodeToShopShare") { req ->
        val shop = req.shop
        store.rows("sharePages").filter { it.getString("dictCode") == req.need("dictCode") }.map {
            JSONObject(true).apply {
                put("shopName", shop.getString("shop_name"))
                putAll(pick(it, "content", "tag", "recommend"))
                put("doorImg", shop.getString("door_img") ?: shop.getString("logo_path"))
                put("jumpPage", "http://${req.headers["host"]}${it.getString("page")}?shopId=${req.shopId}")
            }
        }
    }
}

private fun now() = System.currentTimeMillis() / 1000

/** 1 not started, 2 ended, 3 in progress (an activity without an end runs on). */
private fun state(a: JSONObject): Int = when {
    now() < a.getLongValue("startTime") -> 1
    a["endTime"] != null && now() > a.getLongValue("endTime") -> 2
    else -> 3
}

private fun rebateState(a: JSONObject) = when (state(a)) { 3 -> "1"; 1 -> "2"; else -> "3" }

private fun giftStatus(a: JSONObject) = when (state(a)) { 1 -> "1"; 3 -> "2"; else -> "3" }

private fun BackendServer.activities(req: Request, type: Int?) = store.rows("activities")
    .filter { it.getString("shopId") == req.shopId && (type == null || it.getIntValue("activityType") == type) }

private fun BackendServer.activity(req: Request, id: String?, type: Int?) =
    activities(req, type).firstOrNull { it.getString("id") == id } ?: fail("活动不存在")

private fun BackendServer.remove(activity: JSONObject) = store.table("activities").remove(activity)

/** A new activity of the shop (numeric ids: the screens read them as Int). */
private fun BackendServer.add(req: Request, type: Int) = JSONObject(true).apply {
    put("id", (store.rows("activities").maxOfOrNull { it.getIntValue("id") } ?: 500) + 1)
    put("shopId", req.shopId)
    put("activityType", type)
    put("createTime", now())
}

/** Validates and stores, into a new or an existing activity, what its screen sent. */
private fun BackendServer.save(activity: JSONObject, values: Map<String, Any?>) {
    activity.putAll(values)
    if (activity !in store.table("activities")) store.table("activities").add(activity)
}

private fun BackendServer.multiItem(req: Request, activity: JSONObject) {
    val b = req.body
    val name = b.getString("activityName")?.trim().orEmpty().ifEmpty { fail("请输入活动名称") }
    val rules = b.getJSONObject("ruleObject")?.getJSONArray("rule")?.map { it as JSONObject }.orEmpty()
    if (rules.isEmpty()) fail("请设置优惠规则")
    if (rules.size > 3) fail("最大阶梯为3")
    rules.forEach { positive(it.getString("num"), "请填写件数"); positive(it.getString("amount"), "请填写优惠") }
    val goods = b.getString("goods").orEmpty().split(',').filter { it.isNotBlank() }.ifEmpty { fail("请选择活动商品") }
    val (start, end) = period(b.getString("startTime"), b.getString("endTime"))
    save(activity, mapOf("activityName" to name, "type" to b.getString("activityType"), "rule" to rules, "goods" to goods,
        "startTime" to start, "endTime" to end, "activityBusiness" to business(b.getString("activityBusiness"))))
}

private fun BackendServer.newCustomer(req: Request, activity: JSONObject) {
    val b = req.body
    val discount = positive(b.getString("discount"), "请输入立减金额")
    // isTimeLimit "1" limits it to startTime..endTime; otherwise it runs from now on
    val limited = b.getString("isTimeLimit") == "1"
    val (start, end) = if (limited) period(b.getString("startTime"), b.getString("endTime")) else now() to null
    val overlapping = activities(req, NEW_CUSTOMER).any {
        it !== activity && state(it) != 2 && (it["endTime"] == null || it.getLongValue("endTime") >= start) && (end == null || it.getLongValue("startTime") <= end)
    }
    if (overlapping) fail("同一时段只可创建一个新客立减活动")
    save(activity, mapOf("discount" to discount, "isTimeLimit" to if (limited) "1" else "2", "startTime" to start, "endTime" to end,
        "activityBusiness" to business(b.getString("activityBusiness"))))
}

private fun BackendServer.coupon(req: Request, activity: JSONObject) {
    val b = req.body
    val money = positive(b.getString("ticketMoney"), "请输入优惠金额")
    val threshold = b.getString("full_price")?.toBigDecimalOrNull()?.takeIf { it.signum() >= 0 } ?: fail("请输入使用门槛")
    if (threshold.signum() > 0 && BigDecimal(money) >= threshold) fail("优惠金额需小于使用门槛")
    val count = b.getString("maxNum")?.toIntOrNull()?.takeIf { it > 0 } ?: fail("请输入发放数量")
    if (count < activity.getIntValue("tokenNum")) fail("发放数量不能少于已领取数量")
    val (start, end) = period(b.getString("startTime"), b.getString("deadTime"))
    save(activity, mapOf("ticketMoney" to money, "fullPrice" to threshold.toPlainString(), "maxNum" to count, "tokenNum" to activity.getIntValue("tokenNum"),
        "startTime" to start, "endTime" to end, "activityBusiness" to business(b.getString("activityBusiness"))))
}

private fun BackendServer.discount(req: Request, activity: JSONObject) {
    val b = req.body
    val goods = b.getString("goods_id").orEmpty().split(',').filter { it.isNotBlank() }.ifEmpty { fail("请选择活动商品") }
    val rebate = b.getString("rebate")?.toBigDecimalOrNull()?.takeIf { it > BigDecimal.ZERO && it < BigDecimal.TEN } ?: fail("折扣需大于0且小于10")
    val limit = b.getString("rebate_per_limit")?.toIntOrNull()?.takeIf { it > 0 } ?: fail("请输入每单限购份数")
    val stock = b.getString("rebate_stock")?.toIntOrNull()?.takeIf { it > 0 } ?: fail("请输入活动库存")
    val (start, end) = period(b.getString("rebate_start_time"), b.getString("rebate_end_time"))
    val taken = activities(req, DISCOUNT).filter { it !== activity && state(it) != 2 }.flatMap { goodsIds(it) }
    if (goods.any { it in taken }) fail("所选商品已参加其他折扣活动")
    save(activity, mapOf("goods" to goods, "rebate" to rebate.toPlainString(), "rebatePerLimit" to limit, "rebateStock" to stock,
        "startTime" to start, "endTime" to end, "activityBusiness" to business(b.getString("activity_business"))))
}

private fun BackendServer.gift(req: Request, activity: JSONObject) {
    val b = req.body
    val name = b.getString("gift")?.trim().orEmpty().ifEmpty { fail("请输入赠品名称") }
    val condition = positive(b.getString("condition"), "请输入订单满赠金额")
    val unlimited = b.getString("is_limit_stock") == "1"
    val stock = if (unlimited) null else b.getString("stock")?.toIntOrNull()?.takeIf { it > 0 } ?: fail("请输入每日库存")
    val (start, end) = period(b.getString("start_time"), b.getString("end_time"))
    save(activity, mapOf("gift" to name, "condition" to condition, "isLimitStock" to if (unlimited) "1" else "0", "stock" to stock,
        "todaySurplusStock" to stock, "startTime" to start, "endTime" to end, "activityBusiness" to business(b.getString("activity_business"))))
}

private fun period(start: String?, end: String?): Pair<Long, Long> {
    val s = start?.toLongOrNull() ?: fail("请选择开始时间")
    val e = end?.toLongOrNull() ?: fail("请选择结束时间")
    if (e <= s) fail("结束时间需晚于开始时间")
    return s to e
}

private fun positive(value: String?, msg: String): String =
    value?.toBigDecimalOrNull()?.takeIf { it.signum() > 0 }?.stripTrailingZeros()?.toPlainString() ?: fail(msg)

private fun business(value: String?) = value?.takeIf { it in setOf("1", "2", "3") } ?: "3"

private fun money(value: String?) = (value?.toBigDecimalOrNull() ?: BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP)

private fun goodsIds(a: JSONObject) = a.getJSONArray("goods")?.map { "$it" }.orEmpty()

private fun BackendServer.goods(req: Request, a: JSONObject): List<JSONObject> {
    val ids = goodsIds(a)
    return store.rows("goods").filter { it.getString("shop_id") == req.shopId && it.getString("goods_id") in ids }
}

private fun pick(row: JSONObject, vararg keys: String) = JSONObject(true).apply { keys.forEach { if (row[it] != null) put(it, row[it]) } }

private fun <T> page(list: List<T>, page: String?, size: String?): List<T> {
    val n = size?.toIntOrNull() ?: return list
    return list.drop(((page?.toIntOrNull() ?: 1) - 1).coerceAtLeast(0) * n).take(n)
}

/** The activity's orders between [start] and [end]: count, amount and average (2 decimals). */
private fun BackendServer.results(a: JSONObject, start: Long, end: Long): Triple<String, String, String> {
    val orders = store.rows("activityOrders").filter { it.getString("activityId") == a.getString("id") && it.getLongValue("createTime") in start..end }
    val amount = orders.fold(BigDecimal.ZERO) { sum, it -> sum + money(it.getString("payMoney")) }.setScale(2)
    val average = if (orders.isEmpty()) BigDecimal.ZERO.setScale(2) else amount.divide(BigDecimal(orders.size), 2, RoundingMode.HALF_UP)
    return Triple("${orders.size}", amount.toPlainString(), average.toPlainString())
}

/** The goods in the form the marketing beans read (CenterActivityBean.Goods); rebatePrice at [rebate] 折. */
private fun goodsBean(g: JSONObject, rebate: String?) = JSONObject(true).apply {
    put("goodsId", g["goods_id"]); put("goodsName", g["goods_name"]); put("goodsPath", g["goods_path"]); put("price", g["price"])
    if (rebate != null) put("rebatePrice", money(g.getString("price")).multiply(BigDecimal(rebate)).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP).toPlainString())
}

private fun BackendServer.scoreCard(req: Request): JSONObject = store.find("scoreCards", "shop_id", req.shopId)
    ?: JSONObject(true).apply { put("shop_id", req.shopId); put("consume_state", "1") }.also { store.table("scoreCards").add(it) }

/** The shop's activities as the centre lists them: its points (while on) and every other activity. */
private fun BackendServer.centre(req: Request): List<JSONObject> {
    val card = scoreCard(req)
    val points = if (card.getString("consume_state") == "2") listOf(JSONObject(true).apply {
        put("id", 0); put("activityType", POINTS); put("startTime", 0L)
        put("consumeGetScore", card["consume_get_score"]); put("deductionMoney", card["deduction_money"])
    }) else emptyList()
    return points + activities(req, null).sortedByDescending { it.getLongValue("createTime") }
}

private fun BackendServer.centreBean(req: Request, a: JSONObject) = JSONObject(true).apply {
    val goods = goods(req, a)
    put("id", a["id"])
    put("activityType", a["activityType"])
    put("url", "http://${req.headers["host"]}/share/activity?shopId=${req.shopId}&id=${a["id"]}")
    put("baseActivityInfo", JSONObject(true).apply {
        putAll(a)
        remove("shopId"); remove("goods"); remove("stock")
        // the rules' numbers as numbers (CenterActivityBean.Rule reads them as Int)
        put("rule", a.getJSONArray("rule")?.map { r -> JSONObject(true).apply { (r as JSONObject).forEach { (k, v) -> put(k, "$v".toBigDecimalOrNull() ?: v) } } })
        put("activityState", state(a))
        put("goodsCount", goods.size)
        put("goodsList", goods.map { goodsBean(it, a.getString("rebate")) })
        put("limit", a["rebatePerLimit"])
    })
}

private fun BackendServer.allBean(req: Request, a: JSONObject) = JSONObject(true).apply {
    put("activityId", a.getString("id"))
    put("activityType", a.getString("activityType"))
    put("activityState", "${state(a)}")
    putAll(pick(a, "createTime", "startTime", "endTime", "activityBusiness"))
    put("goodsIdList", goodsIds(a).joinToString(","))
    when (a.getIntValue("activityType")) {
        COUPON -> put("marketingTicketInfo", pick(a, "id", "fullPrice", "ticketMoney", "maxNum", "tokenNum", "startTime", "endTime"))
        NEW_CUSTOMER -> put("newCustomerDiscountInfo", pick(a, "discount", "startTime", "endTime"))
        MULTI_ITEM -> {
            put("activityContent", (a.getJSONArray("rule") ?: JSONArray()).map { it as JSONObject }.joinToString(";") {
                if (it.getString("type") == "1") "满${it["num"]}件打${it["amount"]}折" else "满${it["num"]}件减${it["amount"]}元"
            })
            put("activityInfo", pick(a, "activityName", "activityBusiness", "type", "startTime", "endTime", "rule").apply {
                put("goodsList", goods(req, a).map { goodsBean(it, null) })
            })
        }
    }
}

private fun BackendServer.rebateBean(req: Request, a: JSONObject) = JSONObject(true).apply {
    put("id", a.getString("id"))
    put("goods_ids", goodsIds(a).joinToString(","))
    put("rebate_start_time", a.getString("startTime"))
    put("rebate_end_time", a.getString("endTime"))
    put("create_time", a.getString("createTime"))
    put("rebate", a.getString("rebate"))
    put("rebate_per_limit", a.getString("rebatePerLimit"))
    put("rebate_stock", a.getString("rebateStock"))
    put("rebate_state", rebateState(a))
    put("activity_business", a.getString("activityBusiness"))
    put("goods", goods(req, a).map { JSONObject(true).apply { putAll(it); put("rebate", goodsBean(it, a.getString("rebate"))["rebatePrice"]) } })
}

/** A gift as its list reads it ([formatted]: times as yyyy-MM-dd HH:mm) or as its details read it (seconds). */
private fun giftBean(a: JSONObject, formatted: Boolean) = JSONObject(true).apply {
    val time = { key: String -> if (formatted) SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(a.getLongValue(key) * 1000)) else a.getString(key) }
    put("gift_id", a.getString("id"))
    put("gift", a["gift"])
    put("condition", a.getString("condition"))
    put("stock", a.getString("stock"))
    put("today_surplus_stock", a.getString("todaySurplusStock"))
    put("is_limit_stock", a.getString("isLimitStock"))
    put("start_time", time("startTime"))
    put("end_time", time("endTime"))
    put("create_time", a.getString("createTime"))
    put("status", giftStatus(a))
    put("activityBusiness", a.getString("activityBusiness"))
    put("activity_business", a.getString("activityBusiness"))
}
