// Part of the backend replacement (see BackendServer.kt): the Mine tab's calls — shop images,
// phone and password, closing the account, balance, staff roles and accounts, and the Meituan
// authorization (Meituan's own sign-in pages are a plain stand-in: opening them authorizes or unbinds).
package com.mitario.takeout.server

import com.alibaba.fastjson.JSONObject
import java.util.Base64

private const val MAX_IMAGE = 2 * 1024 * 1024

internal fun BackendServer.mineRoutes() {
    // StreamHttpBean(stream = Base64 picture; the app sends no token with it) -> the picture's URL
    post("/alone/v1/Upload/uploadImageBase64", auth = false) { req ->
        val bytes = try {
            Base64.getMimeDecoder().decode(req.need("stream"))
        } catch (e: IllegalArgumentException) {
            fail("图片格式错误")
        }
        if (bytes.size > MAX_IMAGE) fail("Request Entity Too Large")
        val id = store.nextId("IMG")
        store.table("uploads").add(JSONObject().apply { put("id", id); put("bytes", bytes) })
        "http://${req.headers["host"]}/alone/v1/Upload/images/$id.jpg"
    }
    // the uploaded picture at the address its upload answered; no login, as images load
    get("/alone/v1/Upload/images/{name}", auth = false) { req -> uploaded(req.param("name")) }

    // UpdateManagerHttpBean: the logo (head_img) and the shop photos (trim_photograph, comma-separated)
    post("/mall/v3/shop/updateManager") { req ->
        val shop = req.shop
        req.body.getString("head_img")?.let { shop["head_img"] = it; shop["logo_path"] = it }
        req.body.getString("trim_photograph")?.let { shop["trim_photograph"] = it }
        null
    }

    // UpdateShopTelHttpBean: the code sent to the current number; the new number is the next login's
    post("/mall/v1/ShopManager/updateShopTel") { req ->
        val account = req.account!!
        val newTel = req.need("new_tel")
        if (!newTel.matches(Regex("1\\d{10}"))) fail("手机号格式不正确")
        if (store.account(newTel) != null) fail("该手机号已被使用")
        store.useSmsCode(account.getString("mobile"), req.body.getString("message_code"))
        account["mobile"] = newTel
        req.shop["tel"] = newTel
        null
    }

    // UpdateShopPasswordHttpBean: the new password is the next login's
    post("/mall/v1/ShopManager/updateShopPassword") { req ->
        val account = req.account!!
        if (account.getString("password") != req.body.getString("old_password")) fail("原密码错误")
        val password = req.need("password")
        if (password.length !in 8..20) fail("密码只能设置8～20个字符")
        account["password"] = password
        null
    }

    // LogoutAccountBean: money settled, no unfinished order, no open report, shop closed
    get("/account/v1/ShopLogout/getApplyLogoutAccountStatus") { req -> logoutStatus(req) }

    // ApplyLogoutHttpBean: a closing request for the platform to review, once every condition holds
    post("/account/v1/ShopLogout/applyLogout") { req ->
        if (logoutStatus(req).values.any { it != true }) fail("当前账号不满足注销条件")
        val row = logoutRow(req)
        if (row.getString("applyState") == "1") fail("注销申请已提交，请等待平台审核")
        row["applyState"] = "1"
        row["applyType"] = req.body.getString("type")
        null
    }

    // ShopBalanceIndex of the shop
    get("/mall/v1/shopBalance/getShopBalanceIndex") { req ->
        store.find("shopBalances", "shop_id", req.shopId) ?: fail("暂无余额信息")
    }

    // ShopRoleBean list of the shop
    get("/mall/v1/shopStaff/getShopRoleList") { req -> store.rows("shopRoles").filter { it.getString("shop_id") == req.shopId } }

    // SaveShopRoleHttpBean: a new role, or (role_id) a changed one
    post("/mall/v1/shopStaff/saveShopRole") { req ->
        val name = req.body.getString("role_name")?.trim().orEmpty()
        if (name.isEmpty()) fail("请填写角色名称")
        val role = req.body.getString("role_id")?.let { role(req, it) }
            ?: JSONObject(true).also {
                it["role_id"] = store.nextId("R")
                it["shop_id"] = req.shopId
                store.table("shopRoles").add(it)
            }
        role["role_name"] = name
        role["role_auth"] = req.body.getString("role_auth").orEmpty()
        null
    }

    // SaveShopRoleHttpBean(role_id): refused while staff accounts hold the role
    post("/mall/v1/shopStaff/delShopRole") { req ->
        val role = role(req, req.need("role_id"))
        if (staff(req).any { it.getString("role_id") == role.getString("role_id") }) fail("此角色下有员工账号，无法删除")
        store.table("shopRoles").remove(role)
        null
    }

    // EmployeeAccountBean list of the shop, each with its role's name
    get("/mall/v1/shopStaff/getShopStaffList") { req ->
        staff(req).map { s ->
            JSONObject(true).apply {
                putAll(s)
                put("role_name", store.find("shopRoles", "role_id", s.getString("role_id"))?.getString("role_name"))
            }
        }
    }

    // SaveStaffHttpBean: a new staff account (enabled), or (staff_id) a changed one
    post("/mall/v1/shopStaff/saveShopStaff") { req ->
        val roleId = req.body.getString("role_id") ?: fail("请选择员工角色")
        role(req, roleId)
        val number = req.need("staff_number")
        if (!number.matches(Regex("\\d{3,5}"))) fail("员工工号只可输入3-5位数字！")
        val staffId = req.body.getString("staff_id")
        if (staff(req).any { it.getString("staff_number") == number && it.getString("staff_id") != staffId }) fail("员工工号已存在")
        val staff = staffId?.let { staffRow(req, it) }
            ?: JSONObject(true).also {
                it["staff_id"] = store.nextId("E")
                it["shop_id"] = req.shopId
                it["staff_state"] = "1"
                store.table("shopStaff").add(it)
            }
        staff["role_id"] = roleId
        staff["staff_name"] = req.need("staff_name")
        staff["staff_number"] = number
        staff["staff_account"] = req.shop.getString("shop_code") + number
        staff["staff_password"] = req.need("staff_password")
        null
    }

    // SwitchStaffHttpBean: staff_state "1" enabled, "3" disabled, "2" deleted
    post("/mall/v1/shopStaff/switchShopStaffState") { req ->
        val staff = staffRow(req, req.need("staff_id"))
        when (val state = req.need("staff_state")) {
            "2" -> store.table("shopStaff").remove(staff)
            "1", "3" -> staff["staff_state"] = state
            else -> fail("员工状态错误")
        }
        null
    }

    // IsAuthorizedBean: whether the shop may authorize Meituan, and whether it has (the platform-order
    // tab shows its authorize button, and no orders, until the shop is bound)
    get("/w/shopAdmin/isAuthorized") { req ->
        val row = meituan(req)
        JSONObject(true).apply {
            put("show_auth_button", if (row.getBooleanValue("isBind")) "0" else row.getString("show_auth_button"))
            put("show_auth_button_in_shop", row.getString("show_auth_button_in_shop"))
            put("is_authorized", if (row.getBooleanValue("isBind")) "1" else "0")
            put("show_nav", row.getString("show_nav"))
        }
    }

    // the Meituan binding (isBind) and whether the Meituan (isPullDish) or Eleme (pullEleMeDish) dishes were imported
    get("/j/meituan/shopSate") { req ->
        val row = meituan(req)
        JSONObject(true).apply {
            put("isBind", row.getBooleanValue("isBind"))
            put("isPullDish", row.getBooleanValue("isPullDish"))
            put("pullEleMeDish", row.getBooleanValue("pullEleMeDish"))
        }
    }

    // data: the Meituan authorization page for the shop (the app appends "&charset=utf-8")
    get("/j/meituan/appAuthToken") { req -> meituanPage(req, "authorize") }

    // data: the Meituan unbinding page for the shop
    get("/j/meituan/shopUnBind") { req -> meituanPage(req, "unbind") }

    // Stand-in for Meituan's own pages: opening the page's ticket authorizes (or unbinds) its shop
    get("/meituan/{action}", auth = false) { req ->
        val row = store.rows("meituanAuth").firstOrNull { it.getString("ticket") == req.query["ticket"] } ?: fail("授权链接已失效")
        row["isBind"] = req.param("action") == "authorize"
        row.remove("ticket")
        null
    }
}

private fun BackendServer.role(req: Request, roleId: String): JSONObject =
    store.rows("shopRoles").firstOrNull { it.getString("role_id") == roleId && it.getString("shop_id") == req.shopId } ?: fail("角色不存在")

private fun BackendServer.staff(req: Request) = store.rows("shopStaff").filter { it.getString("shop_id") == req.shopId }

private fun BackendServer.staffRow(req: Request, staffId: String): JSONObject =
    staff(req).firstOrNull { it.getString("staff_id") == staffId } ?: fail("员工不存在")

private fun BackendServer.logoutRow(req: Request): JSONObject =
    store.find("shopLogout", "shop_id", req.shopId) ?: JSONObject(true).also {
        it["shop_id"] = req.shopId
        store.table("shopLogout").add(it)
    }

private fun BackendServer.logoutStatus(req: Request): Map<String, Any?> {
    val row = logoutRow(req)
    val balance = store.find("shopBalances", "shop_id", req.shopId)
    val settled = balance == null || listOf("wait_get", "use_withdraw_money", "withdraw").all { (balance.getBigDecimal(it)?.signum() ?: 0) == 0 }
    return JSONObject(true).apply {
        put("shop_money_status", settled)
        put("shop_order_status", row.getIntValue("unfinishedOrders") == 0)
        put("shop_report_status", row.getIntValue("openReports") == 0)
        put("shop_status", req.shop.getString("status") in listOf("3", "4"))
    }
}

private fun BackendServer.meituan(req: Request): JSONObject = store.find("meituanAuth", "shop_id", req.shopId) ?: fail("店铺不存在")

private fun BackendServer.meituanPage(req: Request, action: String): String {
    val row = meituan(req)
    if (action == "authorize" && row.getString("show_auth_button_in_shop") != "1") fail("当前店铺不支持授权")
    val ticket = store.nextId("T")
    row["ticket"] = ticket
    return "http://${req.headers["host"]}/meituan/$action?ticket=$ticket"
}
