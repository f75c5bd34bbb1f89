// Part of the backend replacement (see BackendServer.kt): group-buy vouchers, the in-store cashier,
// platform notices, products and their import (tables of seed-scan.json).
package com.mitario.takeout.server

import com.alibaba.fastjson.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode

/** Codes the voucher screens read: a code nobody holds, and one past its validity. */
private const val WRONG_CODE = "10028"
private const val EXPIRED = "10029"

/** Voucher states: 5 waiting to be redeemed, 6 redeemed (CheckOrderActivity offers the write-off only at 5). */
private const val UNUSED = 5
private const val REDEEMED = 6

internal fun BackendServer.scanRoutes() {
    // PickCode/ScanCode: the voucher (NewScanPickingUpBean) behind a typed or scanned code
    get("/j/shopActiveGroupOrder/newCheckPredictCode") { req ->
        voucher(req) { it.getString("predictCode") == req.need("predictCode") }
    }

    // CheckOrderActivity: redeems the voucher; a redeemed one can't be redeemed again
    get("/j/shopActiveGroupOrder/writeOff/{predictId}") { req ->
        val v = voucher(req) { it.getJSONObject("orderInfo").getString("predictId") == req.param("predictId") }
        if (v.getIntValue("state") != UNUSED) fail("该券已核销")
        v["state"] = REDEEMED
        null
    }

    // OrderPayActivity: the customer discount, in percent of the price
    get("/j/rebate/homePage/getCustomerDiscount") { req ->
        store.find("rebateDiscounts", "shopId", req.shopId)?.getString("discount") ?: "100"
    }

    // ScanCodeOrderPayActivity: charges the customer behind a payment code (DtoBean); data is the
    // order's outTradeNo, or "-102" for a code that is no payment code, "-101" for an unknown customer
    post("/j/rebate/order/generate/qr") { req ->
        if (req.body.getString("shopId").let { it != null && it != req.shopId }) fail("店铺不匹配")
        val price = req.need("originalAmount").toBigDecimalOrNull()?.takeIf { it.signum() > 0 } ?: fail("金额错误")
        val authCode = req.need("authCode")
        if (!authCode.matches(Regex("1[0-5]\\d{16}"))) return@post "-102"
        val customer = store.find("payCustomers", "payCode", authCode) ?: return@post "-101"
        val discount = BigDecimal(store.find("rebateDiscounts", "shopId", req.shopId)?.getString("discount") ?: "100")
        val pay = price.multiply(discount).divide(BigDecimal(100), 2, RoundingMode.HALF_UP)
        val balance = BigDecimal(customer.getString("balance"))
        val paid = balance >= pay
        if (paid) customer["balance"] = balance.subtract(pay).toPlainString()
        val order = JSONObject(true).apply {
            put("outTradeNo", store.nextId("R"))
            put("shopId", req.shopId)
            put("originalAmount", price.toPlainString())
            put("payAmount", pay.toPlainString())
            put("trade_state", if (paid) "SUCCESS" else "NOTENOUGH")
        }
        store.table("rebateOrders").add(order)
        order.getString("outTradeNo")
    }

    // ScanResultActivity: {"message": "<ScanOrderResultBean as JSON>"} of one of the shop's orders
    get("/j/rebate/order/status") { req ->
        val order = store.rows("rebateOrders").firstOrNull { it.getString("outTradeNo") == req.need("outTradeNo") && it.getString("shopId") == req.shopId }
            ?: fail("订单不存在")
        mapOf("message" to JSONObject(mapOf("trade_state" to order.getString("trade_state"))).toJSONString())
    }

    // PresellOrderListActivity: one day's presale orders (/j/accountBook/queryGroupByApp) are the account book's group orders (AccountBookRoutes.kt)

    // MsgActivity: the shop's notices (readStatus "0" unread, "1" read), newest first, paged
    get("/j/shopNotice/getShopNoticeList") { req ->
        val notices = notices(req).sortedByDescending { it.getString("createTime") }
        page(notices, req).apply {
            put("allTotal", notices.size.toString())
            put("unReadTotal", notices.count { it.getString("readStatus") == "0" }.toString())
        }
    }

    // MsgDetailActivity: one notice; reading it marks it read
    get("/j/shopNotice/getShopNotice") { req ->
        (notices(req).firstOrNull { it.getString("code") == req.need("noticeId") } ?: fail("通知不存在")).apply { put("readStatus", "1") }
    }

    // Product screens: the shop's categories (ProductClassFirst), goods_count counting the
    // suport_business asked for ("1" takeout, "2" in shop)
    get("/mall/v1/GoodsManage/getGoodsSort") { req ->
        val goods = goods(req)
        store.rows("goodsSorts").filter { it.getString("shopId") == req.shopId }.sortedBy { it.getIntValue("sort_weight") }.map { sort ->
            JSONObject(true).apply {
                putAll(sort)
                put("goods_count", goods.count { it.getString("goods_sort_id") == sort.getString("goods_sort_id") }.toString())
            }
        }
    }

    // Product screens: the shop's goods of one business (takeout when none is asked), by keyword
    get("/mall/v1/GoodsManage/getShopAllGoods") { req ->
        val keyword = req.query["keyword"].orEmpty()
        goods(req).filter { it.getString("goods_name").contains(keyword) }
    }

    // GoodsStateHttpBean: status "1" on sale, "2" off the shelf, "3" sold out; set_scan "1" sets the
    // in-shop state (scan_state), otherwise the takeout state
    post("/mall/v1/GoodsManage/shopSwitchGoodsState") { req ->
        val status = req.need("status").takeIf { it in listOf("1", "2", "3") } ?: fail("商品状态错误")
        val item = store.rows("goods").firstOrNull { it.getString("goods_id") == req.need("goods_id") && it.getString("shop_id") == req.shopId }
            ?: fail("商品不存在")
        item[if (req.body.getString("set_scan") == "1") "scan_state" else "state"] = status
        null
    }

    // ImportProductActivity: imports the shop's Meituan dishes into its takeout goods (needs the
    // binding of the meituanAuth table)
    get("/j/meituan/dishList") { req ->
        val auth = store.find("meituanAuth", "shop_id", req.shopId)
        if (auth?.getBooleanValue("isBind") != true) fail("请先授权美团店铺")
        store.rows("meituanDishes").filter { it.getString("shopId") == req.shopId }.forEach { dish ->
            store.table("goods").add(JSONObject(true).apply {
                putAll(dish)
                remove("shopId")
                put("shop_id", req.shopId)
                put("goods_id", store.nextId("G"))
                put("state", "2")
                put("scan_state", "2")
                put("suport_business", "1")
            })
        }
        auth["isPullDish"] = true
        null
    }

    // ImportProductActivity: the shop's other-platform shops (ThirdShop: third_type "2" Eleme)
    get("/mch/v1/thirdShop/getThirdShopInfo") { req ->
        store.rows("thirdShops").filter { it.getString("shop_id") == req.shopId }
    }

    // ThirdShopInfoHttpBean: binds the Eleme shop whose dishes are to be imported (one per type)
    post("/mch/v1/thirdShop/saveThirdShopInfo") { req ->
        val type = req.need("third_type")
        val shops = store.table("thirdShops")
        shops.removeIf { (it as JSONObject).getString("shop_id") == req.shopId && it.getString("third_type") == type }
        shops.add(JSONObject(true).apply {
            put("shop_id", req.shopId)
            put("third_shop_id", req.need("third_shop_id"))
            put("third_type", type)
            put("state", "1")
        })
        null
    }
}

/** The shop's voucher matching [test] (not the shop's: the wrong code); an expired one is refused. */
private fun BackendServer.voucher(req: Request, test: (JSONObject) -> Boolean): JSONObject {
    val v = store.rows("groupVouchers").firstOrNull { it.getString("shopId") == req.shopId && test(it) } ?: fail("提货码错误", WRONG_CODE)
    if (v.getLongValue("expireAt") < System.currentTimeMillis() / 1000) fail("团购已过期", EXPIRED)
    return v
}

private fun BackendServer.goods(req: Request) = store.rows("goods").filter {
    it.getString("shop_id") == req.shopId && it.getString("suport_business") == (req.query["suport_business"].takeUnless { b -> b.isNullOrEmpty() } ?: "1")
}

/** The shop's notices (a notice without shop_id goes to every shop). */
private fun BackendServer.notices(req: Request) = store.rows("shopNotices").filter { (it.getString("shop_id") ?: req.shopId) == req.shopId }

/** A page of [rows] (pageCurrent from 1, pageSize) as {"records": [...], "total": n}. */
private fun page(rows: List<JSONObject>, req: Request): JSONObject {
    val size = req.query["pageSize"]?.toIntOrNull() ?: 10
    val current = req.query["pageCurrent"]?.toIntOrNull() ?: 1
    return JSONObject(true).apply {
        put("records", rows.drop((current - 1) * size).take(size))
        put("total", rows.size)
    }
}
