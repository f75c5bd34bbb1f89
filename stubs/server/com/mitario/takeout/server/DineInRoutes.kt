// Part of the backend replacement (see BackendServer.kt): dine-in setup (tables, their QR codes and
// templates, the payment mode, the seat fee) and the shop's printers (tables of seed-dinein.json).
// A table (TableBean) is {id, shopId, tableNumber, qrCode, urlPath}: urlPath is what its QR code
// encodes, "...?qrCode=<qrCode>" (the app binds the part after "=" of a scanned sticker).
// The payment mode and the seat fee live on the shop's row (offline_pay, meals_number_status, meal_fee).
package com.mitario.takeout.server

import com.alibaba.fastjson.JSONObject
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

internal fun BackendServer.dineInRoutes() {
    // scen 1: every table of the shop; 2: those with a QR code (what can be downloaded)
    get("/j/table/list") { req -> tables(req).filter { req.query["scen"] != "2" || !it.getString("qrCode").isNullOrEmpty() } }
    // without a name the next free number is taken
    get("/j/table/add") { req ->
        val used = tables(req).mapNotNull { it.getString("tableNumber").toIntOrNull() }.toSet()
        addTable(req, generateSequence(1) { it + 1 }.first { it !in used }.toString())
    }
    post("/j/table/add") { req -> addTable(req, req.need("name").trim()) }
    // a new QR code made by the server for the table
    get("/j/table/bandingQrCodeByShopId") { req -> bind(req, table(req, req.need("tableId")), store.nextId("Q")) }
    // a printed QR sticker's code, scanned by the shop
    post("/j/table/tableBindQr") { req -> bind(req, table(req, req.need("id")), req.need("qrCode")) }
    post("/j/table/delete") { req ->
        val ids = req.body.getJSONArray("ids")?.map { it.toString() }.orEmpty().ifEmpty { fail("请选择目标台号") }
        store.table("tables").removeIf { (it as JSONObject).getString("shopId") == req.shopId && it.getString("id") in ids }
        null
    }
    get("/j/table/getTemplates") { req ->
        store.rows("qrTemplates").map { t -> JSONObject(true).apply { put("id", t["id"]); put("path", imageUrl(req, "sample", t.getString("id"))) } }
    }
    // the chosen tables' QR images on the template: one image address per table
    post("/j/table/downloadFromApp") { req ->
        val template = store.find("qrTemplates", "id", req.need("template")) ?: fail("模版不存在")
        val ids = req.body.getJSONArray("ids")?.map { it.toString() }.orEmpty().ifEmpty { fail("请选择目标台号") }
        ids.map { id -> table(req, id).also { if (it.getString("qrCode").isNullOrEmpty()) fail("台位${it["tableNumber"]}未绑定二维码") } }
            .map { imageUrl(req, it.getString("id"), template.getString("id")) }
    }
    // a table's QR code (or a template's sample) as a PNG framed in the template's colour; no login, as images load
    get("/j/table/qrImage/{id}", auth = false) { req ->
        val template = store.find("qrTemplates", "id", req.query["template"]) ?: fail("模版不存在")
        val text = if (req.param("id") == "sample") "sample" else store.find("tables", "id", req.param("id"))?.getString("urlPath") ?: fail("台位不存在")
        qrPng(text, template.getString("color").removePrefix("#").toInt(16))
    }

    // dine-in payment: 1 online, 2 offline, 3 both
    get("/j/shop_info/getOfflinePay") { req -> req.shop.getString("offline_pay") ?: "1" }
    post("/j/shop_info/updateOfflinePay") { req ->
        req.shop["offline_pay"] = req.need("id").takeIf { it in listOf("1", "2", "3") } ?: fail("支付方式错误"); null
    }
    // the seat fee: on (1) or off (0), and its amount (0-100 yuan)
    post("/j/shop_info/changeMealsNumber") { req ->
        req.shop["meals_number_status"] = req.need("status").takeIf { it == "0" || it == "1" } ?: fail("参数错误"); null
    }
    post("/j/table/setMealFee") { req ->
        val fee = req.need("meal_fee").toBigDecimalOrNull()?.takeIf { it.signum() >= 0 } ?: fail("请输入餐位费")
        if (fee > 100.toBigDecimal()) fail("餐位费不能超过100元")
        req.shop["meal_fee"] = req.need("meal_fee"); null
    }

    // the shop's cloud printers (MerchantPrinterBean, one page), its Bluetooth printer (PrinterBean)
    get("/j/mch_printer/query") { req ->
        val records = store.rows("printers").filter { it.getString("shopId") == req.shopId }
        JSONObject(true).apply { put("records", records); put("total", records.size.toString()); put("current", "1"); put("pages", "1"); put("size", records.size.toString()) }
    }
    get("/j/mch_printer/queryBlutionPrinter") { req -> bluetoothPrinter(req) }
    post("/j/mch_printer/update") { req ->
        val b = req.body
        val printer = req.need("id").let { id -> (store.rows("printers") + bluetoothPrinter(req)).firstOrNull { it.getString("id") == id && it.getString("shopId") == req.shopId } }
            ?: fail("打印机不存在")
        copies(b)
        b.getString("terminalCode")?.let { code ->
            if (store.rows("printers").any { it !== printer && it.getString("terminalCode") == code }) fail("该打印机已被绑定")
        }
        listOf("name", "brand", "terminalCode", "terminalPassword", "printerUser", "coupletNumber", "arrivalCoupletNumber")
            .forEach { key -> b.getString(key)?.let { printer[key] = it } }
        printer
    }
    get("/j/mch_printer/delete") { req ->
        if (!store.table("printers").removeIf { (it as JSONObject).getString("id") == req.need("id") && it.getString("shopId") == req.shopId }) fail("打印机不存在")
        null
    }
    // the old printer configuration page: a shop without one adds it (printing on)
    post("/j/mch_printer_config/add") { req ->
        val config = store.find("printerConfigs", "shopId", req.shopId)
            ?: JSONObject(true).apply { put("shopId", req.shopId); put("id", store.nextId()) }.also { store.table("printerConfigs").add(it) }
        config["state"] = "1"
        listOf("printerWay", "autoOrder").forEach { key -> req.body.getString(key)?.let { config[key] = it } }
        config
    }
}

/** Refuses more than 5 copies (the screens' own limit). */
internal fun copies(b: JSONObject) = listOf("coupletNumber", "arrivalCoupletNumber").forEach { key ->
    b.getString(key)?.takeIf { it.isNotEmpty() }?.let { if ((it.toIntOrNull() ?: fail("打印联数错误")) > 5) fail("打印张数最多设置5张") }
}

private fun BackendServer.tables(req: Request): List<JSONObject> = store.rows("tables").filter { it.getString("shopId") == req.shopId }

private fun BackendServer.table(req: Request, id: String): JSONObject = tables(req).firstOrNull { it.getString("id") == id } ?: fail("台位不存在")

private fun BackendServer.addTable(req: Request, number: String): Any? {
    if (number.isEmpty()) fail("请输入台号")
    if (tables(req).any { it.getString("tableNumber") == number }) fail("台号${number}已存在")
    store.table("tables").add(JSONObject(true).apply { put("id", store.nextId("T")); put("shopId", req.shopId); put("tableNumber", number) })
    return null
}

private fun BackendServer.bind(req: Request, table: JSONObject, code: String): Any? {
    if (store.rows("tables").any { it !== table && it.getString("qrCode") == code }) fail("该二维码已绑定其他台位")
    table["qrCode"] = code
    table["urlPath"] = "http://${req.headers["host"]}/scan/table?qrCode=$code"
    return null
}

private fun BackendServer.bluetoothPrinter(req: Request): JSONObject =
    store.find("bluetoothPrinters", "shopId", req.shopId)
        ?: JSONObject(true).apply { put("id", store.nextId("B")); put("shopId", req.shopId); put("name", "蓝牙打印机") }
            .also { store.table("bluetoothPrinters").add(it) }

private fun imageUrl(req: Request, id: String, template: String) = "http://${req.headers["host"]}/j/table/qrImage/$id?template=$template"

/** A PNG of [text]'s QR code with a frame in [frame] (RGB). */
internal fun qrPng(text: String, frame: Int): ByteArray {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
    val image = BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB)
    for (x in 0 until 240) for (y in 0 until 240) {
        val inside = x in 20 until 220 && y in 20 until 220
        image.setRGB(x, y, if (!inside) frame else if (matrix[x - 20, y - 20]) 0 else 0xFFFFFF)
    }
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}
