// Part of the backend replacement (see BackendServer.kt): the shop's profile and onboarding, business
// hours and order taking, delivery settings, the app's own place search and image uploads.
// The shop's own fields live on its row in "shops" (what getShopInfo answers); the takeout settings
// (hours, delivery, legal person) in "shopSettings", the old mall config in "mallShopConfigs".
package com.mitario.takeout.server

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

internal fun BackendServer.profileRoutes() {
    // MerchantSettingBean: hours, door and in-store photos, address, delivery and legal person
    post("/j/select_shop_and_order_and_take_away_info") { req -> merchantSetting(req, false) }
    post("/j/select_shop_and_order_and_take_away_info/query/detail") { req -> merchantSetting(req, true) }

    // BaseShopInfoHttpBeen: onboarding step 1 and the business hours; only the fields sent change
    post("/j/shop_basic_info_add") { req ->
        val b = req.body
        val start = b.getString("firstStart")
        val end = b.getString("firstEnd")
        if (start != null || end != null) {
            if (start?.toIntOrNull() == null || end?.toIntOrNull() == null) fail("请选择营业时间")
            if (start == end) fail("开始时间不能等于结束时间")
            settings(req).apply { put("firstStart", start); put("firstEnd", end) }
        }
        val shop = req.shop
        mapOf("doorImg" to "door_img", "trimPhotograph" to "trim_photograph", "province" to "province", "city" to "city",
            "district" to "district", "address" to "address", "mapLon" to "map_lon", "mapLat" to "map_lat")
            .forEach { (from, to) -> b.getString(from)?.let { shop[to] = it } }
        null
    }

    // QuickBusinessTimeBean list: preset opening hours
    get("/j/shopOrderDetail/queryQuickBusinessTime") { store.table("quickBusinessTimes") }

    // the Mine tab's check of an opened shop: flag, whether onboarding step 1's basic info (address,
    // door and in-store photos, business hours) is complete
    get("/j/shopOrderDetail/homePage") { req ->
        val s = settings(req)
        val complete = listOf("address", "door_img", "trim_photograph").all { !req.shop.getString(it).isNullOrEmpty() } &&
            listOf("firstStart", "firstEnd").all { !s.getString(it).isNullOrEmpty() }
        JSONObject(true).apply { put("flag", complete) }
    }

    // status 1 open, 2 taking reservations, 3 closed for the day, 4 not taking orders
    post("/j/shop_info/updateShopStatus") { req ->
        val status = req.need("status")
        if (status !in listOf("1", "2", "3", "4")) fail("状态不正确")
        req.shop["status"] = status
        null
    }

    // ShopInfoHttpBean (/mall/v1/Shop/saveShopInfo) is served with the merchant tab (MerchantRoutes.kt)

    // MerchantExtBean: the shop's notice and pictures
    get("/mall/v1/ShopManager/getShopExt") { req ->
        val shop = req.shop
        JSONObject(true).apply {
            put("shop_id", shop.getString("shop_id"))
            put("notice", shop.getString("notice") ?: "")
            put("big_picture", shop.getString("big_picture") ?: "")
        }
    }

    // ShopCateBean list: main categories with their sub-categories
    get("/mall/v1/Shop/getShopCate") { store.table("shopCates") }

    // AgreementInfoBean of the shop's agreements
    get("/platform/v1/Agreement/getAgreementByStore/{status}") { req ->
        JSONObject(true).apply {
            put("is_open", if (req.param("status") == "true") "1" else "0")
            put("agreementInfo", store.table("agreements"))
        }
    }

    // CreateShopLabelHttpBean: shop_label is the chosen tags, comma separated (three at most)
    post("/j/shop_info/createShopLabel") { req ->
        val tags = req.need("shop_label").split(",").map { it.trim() }.filter { it.isNotEmpty() }
        if (tags.size > 3) fail("最多选择3个标签")
        req.shop["shop_label"] = tags.joinToString(",")
        req.shop["shop_tags"] = JSONArray(tags)
        null
    }

    // invoices: is_offer_invoice "1" offered, "2" not
    get("/mall/v2/shopInfo/getShopInvoiceSystem") { req ->
        JSONObject(true).apply {
            put("invoice_min_price", req.shop.getString("invoice_min_price") ?: "0")
            put("is_offer_invoice", req.shop.getString("is_offer_invoice") ?: "2")
        }
    }
    post("/mall/v2/shopInfo/setShopInvoiceSystem") { req ->
        val offer = req.need("is_offer_invoice")
        if (offer != "1" && offer != "2") fail("参数错误")
        req.shop["is_offer_invoice"] = offer
        null
    }

    // MallShopConfigBean (old business setup): hours, delivery type, minimum price, notice, delivery time estimate
    get("/mall/v2/MallShop/getMallShopConfig") { req ->
        val c = mallConfig(req)
        JSONObject(true).apply {
            put("business", JSONObject().apply { put("business", c.getJSONArray("business")) })
            put("shop_info", JSONObject().apply { put("min_price", c.getString("min_price")); put("delivery_type", c.getString("delivery_type")) })
            put("shop_config", JSONObject().apply { put("shop_notice", c.getString("shop_notice")) })
            put("predict", JSONObject().apply {
                listOf("predict_type", "regular_period", "additional_minutes").forEach { put(it, c.getString(it)) }
            })
        }
    }
    post("/mall/v2/MallShop/setMallShopConfig") { req ->
        val b = req.body
        val c = mallConfig(req)
        b.getString("business_time")?.let { text ->
            val slots = JSON.parseArray(text).map { slot -> (slot as JSONArray).map { it?.toString() ?: "" } }
            if (slots.size != 3 || slots.any { it.size < 2 || (it[0].isEmpty() != it[1].isEmpty()) }) fail("营业时间不完整")
            c["business"] = JSONArray(slots.map { JSONArray(it) })
        }
        b.getString("delivery_type")?.let { if (it !in listOf("1", "2", "3")) fail("配送方式不能为空"); c["delivery_type"] = it }
        listOf("min_price", "shop_notice", "predict_type", "regular_period", "additional_minutes")
            .forEach { key -> b.getString(key)?.let { c[key] = it } }
        null
    }

    // PrintBean of the shop: autoOrder "0" automatic acceptance, "1" by hand
    post("/j/mch_printer_config/query") { req -> printerConfig(req) }
    get("/j/mch_printer_config/update") { req ->
        val config = printerConfig(req)
        req.query["autoOrder"]?.let { if (it != "0" && it != "1") fail("参数错误"); config["autoOrder"] = it }
        req.query["printerWay"]?.let { config["printerWay"] = it }
        config
    }

    // AllPrinterBrandBean list, and a new cloud printer of the shop (PrinterAddHttpBean)
    get("/j/mch_printer/queryAllPrinterBrand") { store.table("printerBrands") }
    post("/j/mch_printer/add") { req ->
        val b = req.body
        val brand = store.find("printerBrands", "brandCode", req.need("brand")) ?: fail("不支持该打印机品牌")
        val code = req.need("terminalCode")
        if (brand.getString("brandCode") != "4" && b.getString("terminalPassword").isNullOrEmpty()) fail("请输入打印机密钥")
        if (store.rows("printers").any { it.getString("terminalCode") == code }) fail("该打印机已被绑定")
        copies(b)
        store.table("printers").add(JSONObject(true).apply {
            put("id", store.nextId("P")); put("shopId", req.shopId); put("name", b.getString("name") ?: brand.getString("name"))
            put("brand", brand.getString("brandCode")); put("terminalCode", code); put("terminalPassword", b.getString("terminalPassword"))
            listOf("coupletNumber", "arrivalCoupletNumber", "printerUser").forEach { key -> b.getString(key)?.let { put(key, it) } }
        })
        null
    }

    // the delivery platforms (1 Dada, 2 Fengniao, 4 Meituan) that serve the city
    get("/j/distribution_plat_area/verifyDistributionPlatAndCity") { req -> platsIn(req.query["cityCode"].orEmpty()) }

    // TakeawayDistributionHttpBean: the takeout delivery settings; only the fields sent change
    post("/j/order_and_takeaway_info_add") { req ->
        val b = req.body
        val type = req.need("distributionType")
        if (type != "1" && type != "2") fail("请选择配送方式")
        if (b.getString("startPrice")?.toDoubleOrNull() == null) fail("请填写起送价")
        b.getString("distributionOwnRadius")?.toDoubleOrNull()?.let { if (it < 0.5 || it > 10.0) fail("配送范围为0.5-10公里") }
        val s = settings(req)
        listOf("distributionType", "distributionThirdUserRate", "distributionOwnPrice", "distributionOwnRadius", "distributionPlat",
            "idCardName", "legalPersonIdCard", "legalPersonIdCardNumber", "businessPath", "businessPathNumber", "startPrice")
            .forEach { key -> b.getString(key)?.let { s[key] = it } }
        null
    }

    // LegalPersonInfo: new legal person and licence data; Meituan delivery goes back to review
    post("/j/order_and_takeaway_info_add/update/legalPersonInfo") { req ->
        val s = settings(req)
        listOf("idCardName", "legalPersonIdCardNumber", "businessPathNumber", "legalPersonIdCard", "businessPath")
            .forEach { s[it] = req.need(it) }
        s.getJSONArray("platforms")?.map { it as JSONObject }?.filter { it.getString("distributionPlat") == "4" && it.getIntValue("distributionPlatState") == 1 }
            ?.forEach { it["distributionPlatState"] = 3 }
        null
    }

    // onboarding finished: the business mode it opens (flag 1 takeout, 4 dine-in, 5 both) is the
    // shop's support_business, which getShopInfo answers
    get("/j/table/shopEstimate") { req -> req.shop["support_business"] = req.need("flag"); null }

    // the app's place search (AmapLocationBean list: location is "lng,lat")
    get("/j/map_search/text") { req ->
        val parts = req.need("keywords").split("/").map { it.trim() }.filter { it.isNotEmpty() }
        store.rows("places").filter { p -> parts.all { part -> placeText(p).contains(part) } }
            .ifEmpty { fail("未找到相关地点") }
    }
    get("/j/map_search/around") { req ->
        val keyword = req.query["keywords"].orEmpty()
        val center = req.query["location"]?.let { lngLat(it) }
        val radius = req.query["radius"]?.toDoubleOrNull() ?: 3000.0
        val size = req.query["offset"]?.toIntOrNull() ?: 20
        val page = req.query["page"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        store.rows("places")
            .filter { keyword.isEmpty() || placeText(it).contains(keyword) }
            .map { it to (center?.let { c -> metres(c, lngLat(it.getString("location"))!!) } ?: 0.0) }
            .filter { it.second <= radius }
            .sortedBy { it.second }
            .map { it.first }.drop((page - 1) * size).take(size)
    }

    // an image as Base64 (/alone/v1/Upload/uploadImageBase64) is served with the Mine tab (MineRoutes.kt)
    // the image server's multipart upload (ApiService.singleUpLoadImage): the file part's bytes are kept,
    // and the answer is the image server's own {"code":"0000","msg":...,"url":...} its callers read
    post("/upload/image", auth = false) { req ->
        val raw = String(req.bodyBytes, Charsets.ISO_8859_1)
        val file = raw.indexOf("filename=").takeIf { it >= 0 } ?: fail("没有图片")
        val start = raw.indexOf("\r\n\r\n", file) + 4
        val boundary = req.headers["content-type"].orEmpty().substringAfter("boundary=")
        val bytes = raw.substring(start, raw.indexOf("\r\n--$boundary", start)).toByteArray(Charsets.ISO_8859_1)
        if (bytes.isEmpty()) fail("没有图片")
        val id = store.nextId("IMG")
        store.table("uploads").add(JSONObject(true).apply { put("id", id); put("bytes", bytes) })
        OwnShape(JSONObject(true).apply { put("code", "0000"); put("msg", "上传成功"); put("url", "http://${req.headers["host"]}/upload/$id.jpg") })
    }
    get("/upload/{name}", auth = false) { req -> uploaded(req.param("name")) }
}

/** The bytes of an upload, by the file name its address ends in. */
internal fun BackendServer.uploaded(name: String): ByteArray =
    store.find("uploads", "id", name.substringBefore('.'))?.getBytes("bytes") ?: fail("图片不存在")

private fun BackendServer.settings(req: Request): JSONObject =
    store.find("shopSettings", "shopId", req.shopId)
        ?: JSONObject(true).apply { put("shopId", req.shopId); put("platforms", JSONArray()) }.also { store.table("shopSettings").add(it) }

private fun BackendServer.mallConfig(req: Request): JSONObject =
    store.find("mallShopConfigs", "shop_id", req.query["shop_id"] ?: req.body.getString("shop_id") ?: req.shopId)
        ?: fail("店铺不存在")

private fun BackendServer.printerConfig(req: Request): JSONObject =
    store.find("printerConfigs", "shopId", req.shopId)
        ?: JSONObject(true).apply { put("shopId", req.shopId); put("id", store.nextId()); put("state", "1"); put("printerWay", "1"); put("autoOrder", "0") }
            .also { store.table("printerConfigs").add(it) }

private fun BackendServer.platsIn(cityCode: String): List<Int> =
    store.rows("distributionPlatAreas").filter { cityCode in it.getJSONArray("cities").map { c -> c.toString() } }
        .map { it.getIntValue("distributionPlat") }

private fun BackendServer.merchantSetting(req: Request, detail: Boolean): JSONObject {
    val shop = req.shop
    val s = settings(req)
    return JSONObject(true).apply {
        s.forEach { (k, v) -> if (k != "platforms") put(k, v) }
        put("doorImg", shop.getString("door_img"))
        put("ltrimPhotograph", shop.getString("trim_photograph")?.split(",")?.filter { it.isNotEmpty() } ?: emptyList<String>())
        listOf("country" to "country", "province" to "province", "city" to "city", "district" to "district",
            "address" to "address", "mapLon" to "map_lon", "mapLat" to "map_lat").forEach { (to, from) -> put(to, shop.getString(from)) }
        if (detail) put("distributionDetailInfoDTOS", s.getJSONArray("platforms") ?: JSONArray())
    }
}

private fun placeText(p: JSONObject) = listOf("name", "address", "pname", "cityname", "adname").joinToString(" ") { p.getString(it).orEmpty() }

/** "lng,lat" as (lat, lng), or null when it is not two numbers. */
private fun lngLat(text: String?): Pair<Double, Double>? {
    val parts = text?.split(",") ?: return null
    val lng = parts.getOrNull(0)?.toDoubleOrNull() ?: return null
    val lat = parts.getOrNull(1)?.toDoubleOrNull() ?: return null
    return lat to lng
}

/** Great-circle distance in metres between two (lat, lng) points. */
private fun metres(a: Pair<Double, Double>, b: Pair<Double, Double>): Double {
    val lat1 = Math.toRadians(a.first); val lat2 = Math.toRadians(b.first)
    val dLat = lat2 - lat1; val dLng = Math.toRadians(b.second - a.second)
    val h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2)
    return 2 * 6371008.8 * Math.asin(Math.sqrt(h))
}
