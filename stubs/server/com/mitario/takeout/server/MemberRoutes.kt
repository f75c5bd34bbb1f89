// Part of the backend replacement (see BackendServer.kt): the shop's members (会员), their stored
// balances, labels and fund log (seed-members.json: members, memberLabels, memberFundLogs,
// memberOrders, memberDicts).
package com.mitario.takeout.server

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date

private const val DAY_MS = 24 * 3600_000L
private const val NORMAL = 1   // status: 1 normal, 2 frozen
private const val FROZEN = 2
private const val COMMON = 1   // memberLevel: 1 ordinary, 2 stored-value
private const val STORED = 2

internal fun BackendServer.memberRoutes() {
    // HttpVipInfo: members of the shop by phone or name, level, status and label, paged
    get("/j/member/getMember") { req ->
        val text = req.query["phoneOrName"].orEmpty()
        val labelId = req.query["labelId"].orEmpty()
        val list = members(req).filter { m ->
            (text.isEmpty() || m.getString("phone").contains(text) || m.getString("memberName").contains(text)) &&
                matches(req.query["memberLevel"], m.getString("memberLevel")) &&
                matches(req.query["status"], m.getString("status")) &&
                matches(req.query["memberId"], m.getString("memberId")) &&
                (labelId.isEmpty() || labelId == "null" || labelId in labelIds(m))
        }
        JSONObject(true).apply { put("records", page(req, list).map { listItem(it) }) }
    }

    // VipOneBean, with the member's labels
    get("/j/member/getMemberDetail") { req ->
        val m = member(req, req.need("memberId"))
        JSONObject(true).apply {
            putAll(m.filterKeys { it != "labels" && it != "time" })
            put("createTime", format(time(m)))
            put("label", labelIds(m).mapNotNull { id -> label(req, id) }.map { labelOf(it) })
        }
    }

    // AddVipInfo: a new member (with an opening recharge and gift) or an edit of name, phone, birthday
    post("/j/member/saveMember") { req ->
        val b = req.body
        val name = b.getString("memberName").orEmpty().trim()
        val phone = b.getString("phone").orEmpty().trim()
        if (name.isEmpty()) fail("请输入会员姓名")
        if (!Regex("^1[3-9]\\d{9}$").matches(phone)) fail("请输入正确的手机号码")
        val memberId = b.getString("memberId").orEmpty()
        val other = members(req).firstOrNull { it.getString("phone") == phone }
        if (memberId.isEmpty() || memberId == "null") {
            if (other != null) fail("该手机号已是本店会员")
            val recharge = amount(b.getString("rechargeAmount"))
            val gift = amount(b.getString("credit"))
            val m = JSONObject(true).apply {
                put("mchMemberId", nextNumber(req, "mchMemberId"))
                put("memberId", nextNumber(req, "memberId"))
                put("shopId", req.shopId.toInt())
                put("memberName", name)
                put("phone", phone)
                put("memberBirthday", b.getString("memberBirthday").orEmpty())
                put("memberLevel", COMMON)
                put("status", NORMAL)
                put("state", 1)
                put("openId", "")
                put("time", System.currentTimeMillis())
                for (k in listOf("totalBalance", "totalRechargeMoney", "totalGiveMoney", "totalConsumeMoney",
                    "realTotalHereConsumeMoney", "realTotalTakeawayConsumeMoney")) put(k, BigDecimal.ZERO)
                put("totalConsumeCount", 0)
                put("labels", ArrayList<String>())
            }
            store.table("members").add(m)
            if (recharge.signum() > 0 || gift.signum() > 0) recharge(req, m, recharge, gift)
            // AddVipResultInfo: whether the customer has bound WeChat yet
            JSONObject().apply { put("memberIsBind", false) }
        } else {
            val m = member(req, memberId)
            if (other != null && other !== m) fail("该手机号已是本店会员")
            m["memberName"] = name
            m["phone"] = phone
            m["memberBirthday"] = b.getString("memberBirthday").orEmpty()
            null
        }
    }

    post("/j/member/addMoney") { req ->
        val m = member(req, req.body.getString("memberId"))
        if (m.getIntValue("status") == FROZEN) fail("会员卡已冻结，无法充值")
        val recharge = amount(req.body.getString("rechargeAmount"))
        if (recharge.signum() <= 0) fail("请输入正确的充值金额")
        recharge(req, m, recharge, amount(req.body.getString("credit")))
        null
    }

    post("/j/member/deductMoney") { req ->
        val m = member(req, req.body.getString("memberId"))
        if (m.getIntValue("status") == FROZEN) fail("会员卡已冻结，无法扣款")
        val money = amount(req.body.getString("amountDeducted"))
        if (money.signum() <= 0) fail("请输入正确的扣款金额")
        val balance = m.getBigDecimal("totalBalance")
        if (money > balance) fail("扣款金额不能大于余额")
        m["totalBalance"] = balance - money
        log(req, m, 1, money, money, 2, "")
        null
    }

    post("/j/member/freezeMember") { req ->
        val m = member(req, req.body.getString("memberId"))
        if (m.getIntValue("status") == FROZEN) fail("会员卡已冻结")
        m["status"] = FROZEN
        log(req, m, 7, BigDecimal.ZERO, BigDecimal.ZERO, 2, "")
        null
    }

    post("/j/mchMember/unfreezeMember") { req ->
        val m = member(req, req.body.getString("memberId"))
        if (m.getIntValue("status") != FROZEN) fail("会员卡未冻结")
        m["status"] = NORMAL
        log(req, m, 8, BigDecimal.ZERO, BigDecimal.ZERO, 1, "")
        null
    }

    // 注销: the card's balance is cleared and the member leaves every list
    post("/j/member/logOutMember") { req ->
        val m = member(req, req.body.getString("memberId"))
        val balance = m.getBigDecimal("totalBalance")
        m["totalBalance"] = BigDecimal.ZERO
        log(req, m, 6, balance, balance, 2, "")
        m["state"] = 0
        null
    }

    // VipLableDataBean: the shop's labels whose name holds labelName, with their member counts
    get("/j/memberLabel/getMemberLabelList") { req ->
        val name = req.query["labelName"].orEmpty()
        val list = labels(req).filter { it.getString("labelName").contains(name) }
        JSONObject(true).apply {
            put("records", page(req, list).map { l ->
                JSONObject(true).apply {
                    putAll(l)
                    put("peopleCount", members(req).count { l.getString("labelId") in labelIds(it) })
                }
            })
        }
    }

    // AddLableBean: a new label (no labelId) or a renamed one; names are unique in the shop
    post("/j/memberLabel/addOrUpdateMemberLabel") { req ->
        val b = req.body
        val name = b.getString("labelName").orEmpty().trim()
        if (name.isEmpty()) fail("请输入标签名称")
        val id = b.getString("labelId").orEmpty()
        val edited = if (id.isEmpty() || id == "null") null else label(req, id) ?: fail("标签不存在")
        if (labels(req).any { it.getString("labelName") == name && it !== edited }) fail("标签名称已存在")
        val l = edited ?: JSONObject(true).apply {
            put("labelId", nextNumber(req, "labelId", "memberLabels"))
            put("shopId", req.shopId.toInt())
            put("labelType", 2)
            put("activityCount", 0)
            put("state", 1)
            store.table("memberLabels").add(this)
        }
        l["labelName"] = name
        l["labelDesc"] = b.getString("labelDesc").orEmpty()
        l.getString("labelId")
    }

    // system labels (labelType 1) stay
    get("/j/memberLabel/removeMemberLabel") { req ->
        val l = label(req, req.need("labelId")) ?: fail("标签不存在")
        if (l.getIntValue("labelType") == 1) fail("系统标签不能删除")
        store.table("memberLabels").remove(l)
        members(req).forEach { labelIds(it).remove(l.getString("labelId")) }
        null
    }

    // a JSON array of DeleteLableInfo {mchMemberId, memberLabelId}
    post("/j/memberLabel/addMemberLabel") { req ->
        links(req).forEach { (m, l) -> if (l !in labelIds(m)) labelIds(m).add(l) }
        null
    }

    post("/j/memberLabel/deleteMemberLabel") { req ->
        links(req).forEach { (m, l) -> labelIds(m).remove(l) }
        null
    }

    // ManSaleHttpVipInfo: one member's fund log, newest first, filtered as VipSearchSaleActivity asks
    get("/j/member/getMemberFundLog") { req ->
        val q = req.query
        val list = logs(req).filter { l ->
            l.getString("memberId") == q["memberId"] && matches(q["id"], l.getString("id")) &&
                (q["orderNumber"].isNullOrEmpty() || l.getString("orderNumber").orEmpty().contains(q["orderNumber"]!!)) &&
                matches(q["operateType"], l.getString("operateType")) && inDays(req, l)
        }
        JSONObject(true).apply { put("records", page(req, list).map { logOf(it) }) }
    }

    // VipSaleAllInfo of the member with this phone
    get("/j/member/findMemberFundByPhone") { req ->
        val m = members(req).firstOrNull { it.getString("phone") == req.query["phone"] } ?: fail("会员不存在")
        JSONObject(true).apply {
            put("totalBalance", m.getBigDecimal("totalBalance"))
            put("totalConsumeMoney", m.getBigDecimal("totalConsumeMoney"))
        }
    }

    // OperationBean: every member's fund log (the operations audit), by phone and type ("state")
    get("/j/memberFundLog/getMemberFundLog") { req ->
        val q = req.query
        val all = logs(req).filter { l ->
            (q["phone"].isNullOrEmpty() || l.getString("phone").contains(q["phone"]!!)) &&
                matches(q["state"], l.getString("operateType")) && inDays(req, l)
        }
        val records = page(req, all).map { l ->
            JSONObject(true).apply {
                put("operateName", typeName(req, l.getIntValue("operateType")))
                put("operateType", l.getIntValue("operateType"))
                put("phone", l.getString("phone"))
                put("realTradeMoney", signed(l))
                put("remarks", l.getString("remarks"))
                put("tradeBalance", l.getBigDecimal("tradeBalance"))
                put("updateTime", format(time(l)))
            }
        }
        val shopMembers = members(req)
        JSONObject(true).apply {
            put("list", JSONObject(true).apply {
                put("current", q["pageCurrent"]?.toIntOrNull() ?: 1)
                put("size", records.size)
                put("total", all.size)
                put("records", records)
            })
            put("memberAccountDTO", JSONObject(true).apply {
                put("totalBalance", shopMembers.sumOf { it.getBigDecimal("totalBalance") })
                put("totalRechargeMoney", shopMembers.sumOf { it.getBigDecimal("totalRechargeMoney") })
                put("totalConsumeCount", shopMembers.sumOf { it.getIntValue("totalConsumeCount") })
                put("totalDeductionMoney", all.filter { it.getIntValue("operateType") == 1 }.sumOf { it.getBigDecimal("tradeMoney") })
            })
        }
    }

    // AllVipStyleBean list of one dictionary (member_account_log_type: the fund log's types)
    get("/j/t_sys_dict/queryNewDictByDictCode") { req ->
        store.rows("memberDicts").filter { it.getString("dictCode") == req.need("dictCode") }
    }

    // the order a balance payment paid: dine-in (operateType 3, VipAcountDetailBean) or takeaway (4, VipAcountOutDetailBean)
    get("/j/member/memberOrderDetail") { req ->
        store.rows("memberOrders").firstOrNull {
            it.getString("shopId") == req.shopId && it.getString("orderNumber") == req.query["orderNumber"]
        } ?: fail("订单不存在")
    }

    // MemberStatisticsBean: counts, spending and balances of all / stored-value / ordinary members
    get("/j/member/memberStatistics") { req -> statistics(req, null) }

    // the same, with the spending counts of the last 7 (timeState 1) or 30 days
    get("/j/member/memberStatisticsByTime") { req -> statistics(req, days(req)) }

    // ChartVipBean per day of the last 7 or 30 days: balance payments of stored-value members
    get("/j/member/memberCountByTime") { req ->
        val days = days(req)
        val today = startOfToday()
        val stored = members(req, true).filter { it.getIntValue("memberLevel") == STORED }.map { it.getString("memberId") }
        (days - 1 downTo 0).map { back ->
            val from = today - back * DAY_MS
            JSONObject(true).apply {
                put("dateTime", SimpleDateFormat("yyyy-MM-dd").format(Date(from)))
                put("rechargeMemberConsumeNumber", logs(req).count {
                    it.getIntValue("operateType") in CONSUME && it.getString("memberId") in stored && time(it) in from until from + DAY_MS
                }.toString())
            }
        }
    }
}

/** Balance payments (dine-in, takeaway) count as spending. */
private val CONSUME = setOf(3, 4)

private fun matches(wanted: String?, value: String?) = wanted.isNullOrEmpty() || wanted == value

private fun amount(s: String?): BigDecimal = s?.trim()?.takeIf { it.isNotEmpty() }?.toBigDecimalOrNull() ?: BigDecimal.ZERO

private fun format(time: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(time))

private fun startOfToday(): Long = SimpleDateFormat("yyyy-MM-dd").let { it.parse(it.format(Date())).time }

/** The shop's members; deregistered ones only when [withGone]. */
private fun BackendServer.members(req: Request, withGone: Boolean = false) =
    store.rows("members").filter { it.getString("shopId") == req.shopId && (withGone || it.getIntValue("state") == 1) }

private fun BackendServer.member(req: Request, memberId: String?) =
    members(req).firstOrNull { it.getString("memberId") == memberId } ?: fail("会员不存在")

private fun BackendServer.labels(req: Request) = store.rows("memberLabels").filter { it.getString("shopId") == req.shopId }

private fun BackendServer.label(req: Request, id: String) = labels(req).firstOrNull { it.getString("labelId") == id }

@Suppress("UNCHECKED_CAST")
private fun labelIds(m: JSONObject): MutableList<String> = (m.getJSONArray("labels") ?: com.alibaba.fastjson.JSONArray().also { m["labels"] = it }) as MutableList<String>

private fun labelOf(l: JSONObject) = JSONObject(true).apply {
    put("id", l.getIntValue("labelId"))
    put("labelName", l.getString("labelName"))
    put("labelDesc", l.getString("labelDesc"))
    put("labelType", l.getIntValue("labelType"))
    put("state", l.getIntValue("state"))
}

private fun listItem(m: JSONObject) = JSONObject(true).apply {
    for (k in listOf("memberId", "mchMemberId", "memberName", "phone", "memberLevel", "totalBalance")) put(k, m[k])
}

/** The (member, label id) pairs of a label-link body: each mchMemberId must be the shop's member, each label the shop's label. */
private fun BackendServer.links(req: Request) = JSON.parseArray(req.bodyText).map { it as JSONObject }.map { link ->
    val m = members(req).firstOrNull { it.getString("mchMemberId") == link.getString("mchMemberId") } ?: fail("会员不存在")
    val l = label(req, link.getString("memberLabelId").orEmpty()) ?: fail("标签不存在")
    m to l.getString("labelId")
}

private fun BackendServer.nextNumber(req: Request, key: String, table: String = "members") =
    (store.rows(table).maxOfOrNull { it.getIntValue(key) } ?: 0) + 1

/** A recharge of [money] with [gift] on top: both go to the balance, the card becomes stored-value. */
private fun BackendServer.recharge(req: Request, m: JSONObject, money: BigDecimal, gift: BigDecimal) {
    m["totalBalance"] = m.getBigDecimal("totalBalance") + money + gift
    m["totalRechargeMoney"] = m.getBigDecimal("totalRechargeMoney") + money
    m["totalGiveMoney"] = m.getBigDecimal("totalGiveMoney") + gift
    m["memberLevel"] = STORED
    log(req, m, 5, money, money + gift, 1, if (gift.signum() > 0) "充值${money}元，赠送${gift}元" else "")
}

/** A fund log entry: state 1 money in, 2 money out; tradeBalance is the balance after it. */
private fun BackendServer.log(req: Request, m: JSONObject, type: Int, trade: BigDecimal, real: BigDecimal, state: Int, remarks: String) {
    store.table("memberFundLogs").add(JSONObject(true).apply {
        put("id", nextNumber(req, "id", "memberFundLogs"))
        put("shopId", req.shopId.toInt())
        put("memberId", m.getIntValue("memberId"))
        put("phone", m.getString("phone"))
        put("operateType", type)
        put("orderNumber", "")
        put("tradeMoney", trade)
        put("realTradeMoney", real)
        put("tradeBalance", m.getBigDecimal("totalBalance"))
        put("state", state)
        put("remarks", remarks)
        put("time", System.currentTimeMillis())
    })
}

/** Seeded entries give their age in daysAgo, new ones their time. */
private fun time(l: JSONObject): Long = l.getLong("time") ?: (System.currentTimeMillis() - l.getIntValue("daysAgo") * DAY_MS)

/** The shop's fund log, newest first. */
private fun BackendServer.logs(req: Request) =
    store.rows("memberFundLogs").filter { it.getString("shopId") == req.shopId }.sortedByDescending { time(it) }

private fun logOf(l: JSONObject) = JSONObject(true).apply {
    putAll(l.filterKeys { it != "time" && it != "daysAgo" && it != "phone" })
    put("createTime", format(time(l)))
    put("updateTime", format(time(l)))
}

private fun signed(l: JSONObject): BigDecimal = l.getBigDecimal("realTradeMoney").let { if (l.getIntValue("state") == 2) it.negate() else it }

/** startTime / endTime are days ("yyyy-MM-dd"), both included. */
private fun inDays(req: Request, l: JSONObject): Boolean {
    val day = SimpleDateFormat("yyyy-MM-dd").format(Date(time(l)))
    val start = req.query["startTime"].orEmpty()
    val end = req.query["endTime"].orEmpty()
    return (start.isEmpty() || day >= start) && (end.isEmpty() || day <= end)
}

private fun BackendServer.typeName(req: Request, type: Int) =
    store.rows("memberDicts").firstOrNull { it.getString("dictCode") == "member_account_log_type" && it.getString("itemValue") == type.toString() }
        ?.getString("itemText") ?: ""

private fun days(req: Request) = if (req.query["timeState"] == "2") 30 else 7

private fun page(req: Request, list: List<JSONObject>): List<JSONObject> {
    val size = req.query["pageSize"]?.toIntOrNull() ?: 10
    val current = req.query["pageCurrent"]?.toIntOrNull() ?: 1
    return list.drop((current - 1) * size).take(size)
}

private fun BackendServer.statistics(req: Request, days: Int?): JSONObject {
    val all = members(req)
    val since = days?.let { startOfToday() - (it - 1) * DAY_MS } ?: 0L
    fun group(level: Int?) = all.filter { level == null || it.getIntValue("memberLevel") == level }
    fun consumeCount(level: Int?): Int {
        val ids = group(level).map { it.getString("memberId") }
        return if (days == null) group(level).sumOf { it.getIntValue("totalConsumeCount") }
        else logs(req).count { it.getIntValue("operateType") in CONSUME && it.getString("memberId") in ids && time(it) >= since }
    }
    return JSONObject(true).apply {
        put("shopId", req.shopId)
        put("allMemberNumber", all.size)
        put("rechargeMemberNumber", group(STORED).size)
        put("commonMemberNumber", group(COMMON).size)
        put("allMemberTotalConsume", all.sumOf { it.getBigDecimal("totalConsumeMoney") })
        put("rechargeMemberTotalConsume", group(STORED).sumOf { it.getBigDecimal("totalConsumeMoney") })
        put("commonMemberTotalConsume", group(COMMON).sumOf { it.getBigDecimal("totalConsumeMoney") })
        put("allMemberTotalConsumeNumber", consumeCount(null))
        put("rechargeMemberTotalConsumeNumber", consumeCount(STORED))
        put("commonMemberTotalConsumeNumber", consumeCount(COMMON))
        put("vipAllTotalBalance", all.sumOf { it.getBigDecimal("totalBalance") })
    }
}
