// Part of the backend replacement (see BackendServer.kt): what the start and the logins call.
package com.mitario.takeout.server

import com.alibaba.fastjson.JSONObject

internal fun BackendServer.accountRoutes() {
    // SplashActivity: TermVersionBean of the terminal (termCode "1": this app)
    get("/j/version/getTermVersion", auth = false) { req ->
        store.find("termVersions", "termCode", req.query["termCode"] ?: "1") ?: fail("暂无版本信息")
    }

    // Telephone, forgotten password, withdrawal ...: a new code for the number (CaptchaSmsHttpBean)
    post("/j/sms/sendCaptchaSms", auth = false) { req ->
        store.sendSmsCode(req.need("mobile"))
        null
    }

    // LoginActivity: LoginHttpBean(mobile, password, ...) -> LoginBean
    post("/general/v1/Auth/login", auth = false) { req ->
        loginBean(store.passwordLogin(req.need("mobile"), req.body.getString("password")))
    }

    // TelLoginActivity: LoginHttpBean(mobile, code = the SMS code, ...) -> LoginBean
    post("/general/v1/auth/shopLogin", auth = false) { req ->
        val mobile = req.need("mobile")
        val account = store.account(mobile) ?: fail("该手机号尚未开店")
        store.useSmsCode(mobile, req.body.getString("code"))
        loginBean(store.issueToken(account))
    }

    // ForgetActivity: ForgetHttpBean(mobile, code, password, userType); the next login needs the new password
    post("/general/v2/Auth/getBackPassword", auth = false) { req ->
        val mobile = req.need("mobile")
        val account = store.account(mobile) ?: fail("该手机号尚未开店")
        store.useSmsCode(mobile, req.body.getString("code"))
        account["password"] = req.need("password")
        null
    }

    // ShopInfoBean of the logged-in shop
    get("/mall/v1/ShopInfo/getShopInfo") { req -> req.shop }

    // AreaBean list: provinces (parent_id "0"), cities and districts, each pointing at its parent's area_id
    get("/api/common/getAllArea", auth = false) { store.table("areas") }

    // "1": the shop's orders take part in cash back, "2": they don't
    get("/j/rebate/homePage/shopIsRebate") { req ->
        (store.shop(req.need("shopId")) ?: fail("店铺不存在")).getString("open_rebate_order")
    }
}

private fun loginBean(token: String) = JSONObject().apply { put("token", token) }
