// Part of the backend replacement (see BackendServer.kt): WeChat-Moments ads (qualification, ads, their
// data, leads and the ad balance), promotion material, operation tutorials and refund requests
// (tables of seed-ads.json). Ad payment is WeChat Pay, which is not rebuilt: an ad stays unpaid
// until a test pays it with [payAd].
package com.mitario.takeout.server

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.time.LocalDate
import javax.imageio.ImageIO

/** Placement plans PayAdvertisingActivity offers (showType 1-4): days and price. */
private val PLANS = mapOf("1" to (10 to "600"), "2" to (30 to "2000"), "3" to (90 to "5000"), "4" to (180 to "9000"))

internal fun BackendServer.adsRoutes() {
    // the qualification state: "0" none, "1"/"4" in review, "2"/"5" approved, "3"/"6" refused
    get("/j/WxLocaladAdShop/checkUploadQualificationState") { req -> adShop(req)?.getString("uploadQualificationState") ?: "0" }
    get("/j/WxLocaladAdShop/getShopBalance") { req -> adShop(req)?.getString("balance") ?: "0.00" }
    get("/j/WxLocaladAd/countShopAd") { req -> ads(req).size.toString() }
    get("/j/WxLocaladAdShop/listIndustryAndCode") { store.table("adIndustries") }
    get("/j/WxLocaladAdShop/findVoByShopId") { req -> adShop(req) }

    // AdvertisementQualificationBean: goes to review; a refused one comes back as "4"
    post("/j/WxLocaladAdShop/uploadQualificationState") { req ->
        val fields = listOf("shopName", "businessPhone", "businessName", "businessNumber", "legalPersonName", "legalPersonIdCardNumber",
            "shopFacePicq", "idCardFront", "idCardBack", "businessPath", "industryQualificationPic", "industryQualificationCode", "shopDesc")
        fields.forEach { req.need(it) }
        val row = adShop(req) ?: JSONObject(true).apply { put("shopId", req.shopId); put("balance", "0.00") }.also { store.table("adShops").add(it) }
        val state = row.getString("uploadQualificationState") ?: "0"
        if (state in listOf("1", "4")) fail("资质审核中")
        (fields + "industryQualificationName").forEach { row[it] = req.body.getString(it) }
        row["uploadQualificationState"] = if (state in listOf("3", "6")) "4" else "1"
        null
    }

    // AdBean: a new unpaid ad; only an approved shop may advertise
    post("/j/WxLocaladAd/addAd") { req ->
        if (adShop(req)?.getString("uploadQualificationState") !in listOf("2", "5")) fail("资质审核通过后才能创建广告")
        listOf("adPic", "adTitle", "adDesc", "onlineDateStr", "onlineTimeStar", "onlineTimeEnd", "shopAddress", "shopLat", "shopLng").forEach { req.need(it) }
        val ad = JSONObject(true).apply {
            put("id", store.nextId("AD")); put("shopId", req.shopId)
            listOf("adPic", "adTitle", "adDesc", "shopAddress", "shopLat", "shopLng").forEach { k -> put(k, req.body.getString(k)) }
            put("onlineDate", req.body.getString("onlineDateStr"))
            put("onlineTimeStar", req.body.getIntValue("onlineTimeStar")); put("onlineTimeEnd", req.body.getIntValue("onlineTimeEnd"))
            put("activeState", req.body.getIntValue("activeState")); put("adModel", req.body.getIntValue("adModel"))
            put("payState", 0); put("verifyState", "0"); put("showState", "0"); put("showType", "1")
            put("createTime", LocalDate.now().toString())
        }
        store.table("ads").add(ad)
        ad.getString("id")
    }

    // AdPayToErBean: picks the plan; data is the address of the pay code's QR picture, which the screen shows
    post("/j/WxLocaladAd/updateShowType") { req ->
        val ad = ad(req, req.need("id"))
        if (ad.getIntValue("payState") == 1) fail("广告已支付")
        ad["showType"] = req.need("showType").takeIf { it in PLANS } ?: fail("投放方式错误")
        "http://${req.headers["host"]}/j/WxLocaladAd/payCode/${ad.getString("id")}"
    }
    // the QR picture of the ad's pay code for its chosen plan; no login, as images load
    get("/j/WxLocaladAd/payCode/{id}", auth = false) { req ->
        val ad = store.find("ads", "id", req.param("id")) ?: fail("广告不存在")
        qrPng("weixin://wxpay/bizpayurl?pr=${ad.getString("id")}-${ad.getString("showType")}", 0xFFFFFF)
    }
    get("/j/WxLocaladAd/hasPay") { req -> (ad(req, req.need("adId")).getIntValue("payState") == 1).toString() }

    get("/j/WxLocaladAd/pageShopAPPAd") { req -> page(req, ads(req).reversed().map { adInfo(req, it) }) }
    get("/j/WxLocaladAd/getAdAPPDetail") { req -> adInfo(req, ad(req, req.need("adId"))) }

    // AdNumberBean: type 0 all days, 1 yesterday, 2 today
    get("/j/WxLocaladAdData/getAdDataByType") { req ->
        val id = ad(req, req.need("adId")).getString("id")
        val days = when (req.need("type")) { "1" -> setOf(1L); "2" -> setOf(0L); else -> null }
        val rows = store.rows("adData").filter { it.getString("adId") == id && (days == null || it.getLong("daysAgo") in days) }
        JSONObject(true).apply {
            put("adId", id)
            listOf("costAmount", "viewTimes", "cluesCollectTimes", "cluesCollectCostAmount", "couponReceiveTimes", "couponCostAmount").forEach { k ->
                put(k, rows.fold(BigDecimal.ZERO) { s, r -> s + (r.getBigDecimal(k) ?: BigDecimal.ZERO) }.toPlainString())
            }
        }
    }
    get("/j/WxLocaladAdPhone/pageShopAdPhone") { req ->
        val id = ad(req, req.need("adId")).getString("id")
        page(req, store.rows("adPhones").filter { it.getString("adId") == id })
    }
    get("/j/WxLocaladAdAmountLog/pageShopAmountLog") { req ->
        page(req, store.rows("adAmountLogs").filter { it.getString("shopId") == req.shopId }.reversed())
    }

    // promotion material of one template type, and the operation tutorials
    get("/j/spread_material/queryByType") { req ->
        page(req, store.rows("spreadMaterials").filter { it.getString("type") == req.need("type") })
    }
    // the seeded pictures they name ("pictures"), each plain in its one colour; no login, as images load
    get("/m/{name}", auth = false) { req ->
        val picture = store.find("pictures", "name", req.param("name")) ?: fail("图片不存在")
        val image = BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color(picture.getString("color").removePrefix("#").toInt(16)); fillRect(0, 0, 360, 640) }
        ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
    post("/j/app_operation/query") { req ->
        val p = req.body.getJSONObject("requestPage") ?: JSONObject()
        page(req, store.rows("appOperations"), p.getString("pageCurrent"), p.getString("pageSize"))
    }

    // refund requests of cash-back orders (status 1 open, 2 refunded, 3 refused) against the rebate balance
    get("/j/rebate/homePage/queryRefundOrder") { req -> page(req, refunds(req).reversed()) }
    get("/j/rebate/homePage/getRefundOrderAmount") { req -> refunds(req).count { it.getIntValue("status") == 1 }.toString() }
    get("/j/rebate/homePage/shopBalanceIsFullV1") { req ->
        if (rebateBalance(req) >= refund(req).getBigDecimal("userPayAmount")) "1" else "0"
    }
    get("/j/rebate/homePage/orderRefund") { req ->
        val r = refund(req)
        if (r.getIntValue("status") != 1) fail("该退款申请已处理")
        if (req.need("refund") == "true") {
            val left = rebateBalance(req) - r.getBigDecimal("userPayAmount")
            if (left.signum() < 0) fail("账户余额不足无法给用户退款")
            store.find("rebateBalances", "shopId", req.shopId)!!["balance"] = left.toPlainString()
            r["status"] = 2
        } else r["status"] = 3
        null
    }
}

/** WeChat Pay's stand-in for a test: pays [adId] with its chosen plan; the money goes onto the ad balance. */
fun Store.payAd(adId: String) {
    val ad = find("ads", "id", adId) ?: error("no ad $adId")
    val shop = find("adShops", "shopId", ad.getString("shopId")) ?: error("no ad account")
    val price = PLANS.getValue(ad.getString("showType")).second
    val balance = BigDecimal(shop.getString("balance")) + BigDecimal(price)
    ad["payState"] = 1; ad["verifyState"] = "1"
    shop["balance"] = balance.setScale(2).toPlainString()
    table("adAmountLogs").add(JSONObject(true).apply {
        put("shopId", ad.getString("shopId")); put("changeType", "1"); put("changeAmount", price)
        put("changeEndAmount", shop.getString("balance")); put("createTime", LocalDate.now().toString())
    })
}

private fun adShop(req: Request) = req.store.find("adShops", "shopId", req.shopId)
private fun ads(req: Request) = req.store.rows("ads").filter { it.getString("shopId") == req.shopId }
private fun ad(req: Request, id: String) = ads(req).firstOrNull { it.getString("id") == id } ?: fail("广告不存在")

/** An ad as AdDetailedInfoBean, with its totals from the data and leads tables. */
private fun adInfo(req: Request, ad: JSONObject) = (ad.clone() as JSONObject).apply {
    val store = req.store
    val data = store.rows("adData").filter { it.getString("adId") == ad.getString("id") }
    put("totalCostAmount", data.fold(BigDecimal.ZERO) { s, r -> s + r.getBigDecimal("costAmount") }.toPlainString())
    put("totalViewTimes", data.sumOf { it.getIntValue("viewTimes") }.toString())
    put("totalPhone", store.rows("adPhones").count { it.getString("adId") == ad.getString("id") })
}

private fun refunds(req: Request) = req.store.rows("refundRequests").filter { it.getString("shopId") == req.shopId }
private fun refund(req: Request) = refunds(req).firstOrNull { it.getString("orderId") == req.need("orderId") } ?: fail("退款申请不存在")
private fun rebateBalance(req: Request) = req.store.find("rebateBalances", "shopId", req.shopId)?.getBigDecimal("balance") ?: BigDecimal.ZERO

/** A page as the list screens read it: {records, total}; the page number comes as pageNo or pageCurrent. */
private fun page(req: Request, rows: List<Any>, current: String? = null, size: String? = null): JSONObject {
    val n = (size ?: req.query["pageSize"])?.toIntOrNull() ?: 10
    val p = (current ?: req.query["pageNo"] ?: req.query["pageCurrent"])?.toIntOrNull() ?: 1
    return JSONObject(true).apply { put("records", JSONArray(rows.drop((p - 1) * n).take(n))); put("total", rows.size) }
}
