/*
 * Wraps the account-book, order, shop-extension, warning and bank-info requests of mainService
 * behind one model. Each method builds its request from its arguments and sends it through
 * callBackRequest with a LoadingCallBack. Where a result is expected, the success branch parses
 * the response's data string with fastjson and passes the object to the matching ...H method on
 * modelHandler. Failures go to modelHandler.showToast, except in getLogByTodayM,
 * getGroupOrderInfoByAppM and rebateOrderDetailM, which toast through ToastUtil with mContext. The
 * class keeps no state of its own: mainService, modelHandler and mContext come from BaseMainModel,
 * each call stands alone, and no call order is required.
 */
package com.mitario.takeout.mvp.account_book

import android.content.Context

import client.xiudian_overseas.base.been.CommonHttpBeen
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.been.merchant.ShopInfoDetailHttpBean
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.util.ToastUtil

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.torsavan.provider.been.http.PageHttpBean
import com.mitario.takeout.been.GroupOrderInfoByBean
import com.mitario.takeout.been.RebateOrderDetail
import com.mitario.takeout.been.json.AreaBean
import com.mitario.takeout.been.json.CityBean
import com.mitario.takeout.been.json.IsFullAccountBean
import com.mitario.takeout.been.json.ProvinceBean
import com.mitario.takeout.been.json.account_book.AccountBook
import com.mitario.takeout.been.json.account_book.BankBean
import com.mitario.takeout.been.json.account_book.LobbyDetail
import com.mitario.takeout.been.json.account_book.LobbyOrderInfoBean
import com.mitario.takeout.been.json.account_book.SettleAccountListBean
import com.mitario.takeout.been.json.account_book.SettleAccountLogBean
import com.mitario.takeout.been.json.account_book.TakeawayOrderInfoBean
import com.mitario.takeout.been.json.account_book.TakeawayRefundBean
import com.mitario.takeout.been.json.advance.PostageBean
import com.mitario.takeout.been.json.advance.WarnBean
import com.mitario.takeout.been.json.merchant.BankInfoBean
import com.mitario.takeout.been.json.merchant.InfoWriteBean
import com.mitario.takeout.been.json.merchant.ShopInfoDetailBean
import com.mitario.takeout.mvp.BaseMainModel

/**
 * Typed on AccountBookHandler, so modelHandler exposes the ...H callbacks and showToast used
 * below; every request method here returns Unit and reports only through those callbacks.
 */
class AccountBookModel : BaseMainModel<AccountBookHandler>() {
    //获取账本页面信息
    fun getAccountBookInfoM(context: Context, pageHttpBean: PageHttpBean) {
        // Only non-empty fields become query entries. For example, page "1", size "20", curDate
        // "2" and null start/end times produce {pageCurrent=1, pageSize=20, curDate=2}, so the
        // server never sees blank keys.
        val map = HashMap<String, String>()
        if (!pageHttpBean.page.isNullOrEmpty()) {
            // The !! cannot throw here unless the property changes between the isNullOrEmpty check
            // and this read.
            map["pageCurrent"] = pageHttpBean.page!!
        }
        if (!pageHttpBean.size.isNullOrEmpty()) {
            map["pageSize"] = pageHttpBean.size!!
        }
        if (!pageHttpBean.startTime.isNullOrEmpty()) {
            map["startTime"] = pageHttpBean.startTime!!
        }
        if (!pageHttpBean.endTime.isNullOrEmpty()) {
            map["endTime"] = pageHttpBean.endTime!!
        }
        if (!pageHttpBean.curDate.isNullOrEmpty()) {
            // This request sends the date under "curDate", while the lobby, takeaway and
            // settle-item requests send the same PageHttpBean.curDate under "currentDate"; keep
            // each key as it is when editing.
            map["curDate"] = pageHttpBean.curDate!!
        }
        val call = mainService.getAccountBookInfo(map)
        // The callback is an anonymous LoadingCallBack, so each request gets its own handler
        // object; nothing is shared between concurrent requests.
        call.callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    //处理数据
                    val bean = JSON.parseObject(responseBeen.data, AccountBook::class.java)
                    // The parsed AccountBook goes to the handler as is, with no null check in this
                    // method.
                    modelHandler.getAccountBookInfoH(bean)
                }

                // callBackFail and showToastMsg both route to the same showToast, so the view
                // cannot tell a transport failure from a server message.
                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    /**
     * 手续费以及到店订单
     * @param context Context
     * @param pageHttpBean PageHttpBean
     */
    fun queryLobbyListByAppM(context: Context, pageHttpBean: PageHttpBean) {
        // Same paging rules as getAccountBookInfoM, but startTime and endTime are not read, and
        // the date key differs.
        val map = HashMap<String, String>()
        if (!pageHttpBean.page.isNullOrEmpty()) {
            map["pageCurrent"] = pageHttpBean.page!!
        }
        if (!pageHttpBean.size.isNullOrEmpty()) {
            map["pageSize"] = pageHttpBean.size!!
        }
        if (!pageHttpBean.curDate.isNullOrEmpty()) {
            // "currentDate" here, not "curDate".
            map["currentDate"] = pageHttpBean.curDate!!
        }
        val call = mainService.queryLobbyListByApp(map)
        call.callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    //处理数据
                    val bean = JSON.parseObject(responseBeen.data, LobbyDetail::class.java)
                    // The lobby list is parsed into LobbyDetail; queryTakeawayByAppM parses into
                    // the same type, so a change to LobbyDetail affects both screens.
                    modelHandler.queryLobbyListByAppH(bean)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    /**
     * 手续费以及到店订单详情
     * @param context Context
     * @param orderId String
     */
    fun getLobbyOrderInfoByAppM(context: Context, orderId: String) {
        val map = HashMap<String, String>()
        // With an empty orderId the request is still sent, just with an empty map.
        if (orderId.isNotEmpty()) {
            map["orderId"] = orderId
        }
        val call = mainService.getLobbyOrderInfoByApp(map)
        call.callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    //处理数据
                    val bean = JSON.parseObject(responseBeen.data, LobbyOrderInfoBean::class.java)
                    modelHandler.getLobbyOrderInfoByAppH(bean)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    /**
     * 商圈店铺信息保存
     * @param context Context
     */
    fun saveShopExtM(context: Context, shopInfoDetailHttpBean: ShopInfoDetailHttpBean) {
        // The bean is passed whole to the service call; this model adds or checks nothing.
        val call = mainService.saveShopExt(shopInfoDetailHttpBean)
        call.callBackRequest(
            context,
            object : LoadingCallBack() {
                // Success carries no payload for the handler; only the fact of success is
                // reported.
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    //处理数据
                    modelHandler.saveShopExtH()
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    //商圈信息
    fun saveShopExtAnaUploadM(
        context: Context,
        shopInfoDetailHttpBean: ShopInfoDetailHttpBean
    ) {
        // Success calls saveShopExtH, the same callback as saveShopExtM, so the handler cannot
        // tell which of the two saves finished.
        val call = mainService.saveShopExtAnaUpload(shopInfoDetailHttpBean)
        call.callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    //处理数据
                    modelHandler.saveShopExtH()
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    //查询先点专区信息
    fun queryShopExtInfoM(context: Context) {
        // Takes no arguments; the request is built entirely by the service call.
        val call = mainService.queryShopExtInfo()
        call.callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    //处理数据
                    val bean = JSON.parseObject(responseBeen.data, ShopInfoDetailBean::class.java)
                    // The detail is parsed into ShopInfoDetailBean and handed straight to
                    // queryShopExtInfoH.
                    modelHandler.queryShopExtInfoH(bean)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    fun getAllAreaM(context: Context) {
        // Loads the area list for pickers; unlike backInfoListM, no tree is walked here.
        val call = mainService.getAllArea()
        call.callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    //处理数据
                    val list = JSON.parseArray(responseBeen.data, AreaBean::class.java)
                    // data is parsed as a JSON array, so the handler gets a list of AreaBean.
                    modelHandler.getAllAreaH(list)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    //获取外卖订单列表
    fun queryTakeawayByAppM(context: Context, pageHttpBean: PageHttpBean) {
        // Builds the same three optional entries as queryLobbyListByAppM, including the
        // "currentDate" key.
        val map = HashMap<String, String>()
        if (!pageHttpBean.page.isNullOrEmpty()) {
            map["pageCurrent"] = pageHttpBean.page!!
        }
        if (!pageHttpBean.size.isNullOrEmpty()) {
            map["pageSize"] = pageHttpBean.size!!
        }
        if (!pageHttpBean.curDate.isNullOrEmpty()) {
            map["currentDate"] = pageHttpBean.curDate!!
        }
        val call = mainService.queryTakeawayByApp(map)
        call.callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    //处理数据
                    val bean = JSON.parseObject(responseBeen.data, LobbyDetail::class.java)
                    // The takeaway list reuses LobbyDetail as its result type.
                    modelHandler.queryTakeawayByAppH(bean)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    //获取外卖订单列表
    fun queryTakeawayByAppM(context: Context, map: Map<String, String>) {
        // This overload sends the caller's map unchanged, so blank values are not filtered out as
        // in the PageHttpBean version; both overloads end in queryTakeawayByAppH.
        val call = mainService.queryTakeawayByApp(map)
        call.callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    //处理数据
                    val bean = JSON.parseObject(responseBeen.data, LobbyDetail::class.java)
                    modelHandler.queryTakeawayByAppH(bean)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    //外卖订单详情
    fun getTakeawayOrderInfoByAppM(context: Context, orderId: String, id: String) {
        // With an empty orderId the map stays empty and id is dropped too; with a non-empty
        // orderId, id is sent even when it is empty. For example, ("A1", "") gives {orderId=A1,
        // id=}.
        val map = HashMap<String, String>()
        if (orderId.isNotEmpty()) {
            map["orderId"] = orderId
            map["id"] = id
        }
        val call = mainService.getTakeawayOrderInfoByApp(map)
        call.callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    //处理数据
                    val bean = JSON.parseObject(responseBeen.data, TakeawayOrderInfoBean::class.java)
                    modelHandler.getTakeawayOrderInfoByAppH(bean)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    /**
     * Same endpoint and handler as the three-argument overload, but id is never sent.
     */
    fun getTakeawayOrderInfoByAppM(context: Context, orderId: String) {
        val map = HashMap<String, String>()
        if (orderId.isNotEmpty()) {
            map["orderId"] = orderId
        }
        val call = mainService.getTakeawayOrderInfoByApp(map)
        call.callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    //处理数据
                    val bean = JSON.parseObject(responseBeen.data, TakeawayOrderInfoBean::class.java)
                    modelHandler.getTakeawayOrderInfoByAppH(bean)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    //退菜单详情
    fun getTakeawayRefundByAppM(context: Context, orderId: String) {
        // The refund detail is parsed into TakeawayRefundBean; an empty orderId still sends an
        // empty map.
        val map = HashMap<String, String>()
        if (orderId.isNotEmpty()) {
            map["orderId"] = orderId
        }
        val call = mainService.getTakeawayRefundByApp(map)
        call.callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    //处理数据
                    val bean = JSON.parseObject(responseBeen.data, TakeawayRefundBean::class.java)
                    modelHandler.getTakeawayRefundByAppH(bean)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    /**
     * Takes no query parameters. Only callBackSuccess and callBackFail are overridden, so
     * showToastMsg keeps LoadingCallBack's own behaviour.
     */
    fun getSettleAccountLogByAppM(context: Context) {
        val call = mainService.getSettleAccountLogByApp()
        call.callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    //处理数据
                    val bean = JSON.parseObject(responseBeen.data, SettleAccountLogBean::class.java)
                    modelHandler.getSettleAccountLogByAppH(bean)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    /**
     * Paging map built as in queryTakeawayByAppM, with "currentDate" for the date.
     */
    fun getSettleAccountItemLogByAppM(context: Context, pageHttpBean: PageHttpBean) {
        val map = HashMap<String, String>()
        if (!pageHttpBean.page.isNullOrEmpty()) {
            map["pageCurrent"] = pageHttpBean.page!!
        }
        if (!pageHttpBean.size.isNullOrEmpty()) {
            map["pageSize"] = pageHttpBean.size!!
        }
        if (!pageHttpBean.curDate.isNullOrEmpty()) {
            map["currentDate"] = pageHttpBean.curDate!!
        }
        val call = mainService.getSettleAccountItemLogByApp(map)
        call.callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    //处理数据
                    val bean =
                        JSON.parseObject(responseBeen.data, SettleAccountListBean::class.java)
                    // The page of settlement items is parsed into SettleAccountListBean and passed
                    // on whole.
                    modelHandler.getSettleAccountItemLogByAppH(bean)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    fun uploadMaterialFromAppM(context: Context) {
        // Sends a newly constructed CommonHttpBeen as the body; nothing from the caller goes into
        // the request.
        val call = mainService.uploadMaterialFromApp(CommonHttpBeen())
        // Unlike the other requests here, callBackRequest gets a third argument, true, after the
        // callback.
        call.callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    //处理数据
                    modelHandler.uploadMaterialFromAppH()
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            },
            true
        )
    }

    //图文信息保存
    fun saveShopExtPicFromAppM(context: Context, shopInfoDetailHttpBean: ShopInfoDetailHttpBean) {
        // Image and text save; success reports through saveShopExtPicFromAppH with no payload, and
        // showToastMsg is not overridden.
        val call = mainService.saveShopExtPicFromApp(shopInfoDetailHttpBean)
        call.callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    modelHandler.saveShopExtPicFromAppH()
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    //基础信息保存
    fun saveShopExtInfoFromAppM(context: Context, shopInfoDetailHttpBean: ShopInfoDetailHttpBean) {
        // Basic-info save; it works like saveShopExtPicFromAppM but reports through
        // saveShopExtInfoFromAppH.
        val call = mainService.saveShopExtInfoFromApp(shopInfoDetailHttpBean)
        call.callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    modelHandler.saveShopExtInfoFromAppH()
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    //基础信息
    fun queryShopInfoWriteM(context: Context) {
        // Basic info and picture info (queryShopPicWriteM) are both parsed into InfoWriteBean but
        // reach different handler methods.
        val call = mainService.queryShopInfoWrite()
        call.callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val bean = JSON.parseObject(responseBeen.data, InfoWriteBean::class.java)
                    modelHandler.queryShopInfoWriteH(bean)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    //图文信息
    fun queryShopPicWriteM(context: Context) {
        val call = mainService.queryShopPicWrite()
        call.callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val bean = JSON.parseObject(responseBeen.data, InfoWriteBean::class.java)
                    modelHandler.queryShopPicWriteH(bean)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    //银行基础信息查询
    fun backInfoListM(context: Context) {
        // Loads the bank list and a nested region tree in one response and reshapes the tree into
        // ProvinceBean, CityBean and AreaBean before calling the handler.
        val call = mainService.backInfoList()
        call.callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // bean.bank and bean.area are read as JSON text and parsed a second time
                    // below, so the outer parse only unwraps them.
                    val bean = JSON.parseObject(responseBeen.data, BankInfoBean::class.java)
                    val bankO = JSON.parseObject(bean.bank)
                    // The bank list is the "bank" array inside the bank object; the ?. yields a
                    // null key lookup when the bank object is null.
                    val bankList = JSON.parseArray(bankO?.getString("bank"), BankBean::class.java)
                    val areaO = JSON.parseObject(bean.area)
                    // The tree root is the "country" array of the area object; each level below
                    // keeps its children in a "child" array.
                    val area = JSON.parseArray(areaO?.getString("country"))
                    val areaList = arrayListOf<ProvinceBean>()
                    // The walk skips the first two levels (each country node and its children) and
                    // builds beans from the third, fourth and fifth levels only.
                    for (obj in area) {
                        val countryO = obj as com.alibaba.fastjson.JSONObject
                        // A node whose "child" array is missing or empty is skipped, along with
                        // everything under it.
                        if (!countryO.getJSONArray("child").isNullOrEmpty()) {
                            for (obj2 in countryO.getJSONArray("child")) {
                                val provinO = obj2 as com.alibaba.fastjson.JSONObject
                                if (!provinO.getJSONArray("child").isNullOrEmpty()) {
                                    for (obj3 in provinO.getJSONArray("child")) {
                                        // A ProvinceBean is made for each third-level node,
                                        // whatever its local name, but it is kept only if that
                                        // node has children.
                                        val provinceBean = ProvinceBean()
                                        val cityO = obj3 as com.alibaba.fastjson.JSONObject
                                        if (!cityO.getJSONArray("child").isNullOrEmpty()) {
                                            for (obj4 in cityO.getJSONArray("child")) {
                                                val cityBean = CityBean()
                                                // This local areaO shadows the outer areaO, so
                                                // inside this loop the name means the fourth-level
                                                // node.
                                                val areaO = obj4 as com.alibaba.fastjson.JSONObject
                                                if (!areaO.getJSONArray("child").isNullOrEmpty()) {
                                                    for (obj5 in areaO.getJSONArray("child")) {
                                                        val areaBean = AreaBean()
                                                        val childO =
                                                            obj5 as com.alibaba.fastjson.JSONObject
                                                        // Each node maps its "id", "areaNum" and "areaName"
                                                        // fields onto id, area_id and area_name; the same
                                                        // mapping is used at all three levels.
                                                        areaBean.id = childO.getString("id")
                                                        areaBean.area_id = childO.getString("areaNum")
                                                        areaBean.area_name =
                                                            childO.getString("areaName")
                                                        // The ?. means that if districtList is null, the
                                                        // AreaBean is not stored anywhere.
                                                        cityBean.districtList?.add(areaBean)
                                                    }
                                                    // The city's own fields are set after its districts
                                                    // are collected, and the city is added only when it
                                                    // had at least one child.
                                                    cityBean.id = areaO.getString("id")
                                                    cityBean.area_id = areaO.getString("areaNum")
                                                    cityBean.area_name = areaO.getString("areaName")
                                                    // The ?. means that if cityList is null, the
                                                    // CityBean is not stored anywhere.
                                                    provinceBean.cityList?.add(cityBean)
                                                }
                                            }
                                            // The province is added once its node has children,
                                            // even if none of those cities had children of their
                                            // own and were all skipped.
                                            provinceBean.id = cityO.getString("id")
                                            provinceBean.area_id =
                                                cityO.getString("areaNum")
                                            provinceBean.area_name =
                                                cityO.getString("areaName")
                                            areaList.add(provinceBean)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Worked case: country → X → P{child:[C1{child:[D1]}, C2{child:[]}]} yields
                    // one ProvinceBean from P holding one CityBean from C1 holding one AreaBean
                    // from D1; C2 is dropped.
                    modelHandler.backInfoListH(bankList, areaList)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    //判断是否弹出通知
    fun checkWarnM(context: Context) {
        // Asks the server whether a notice should be shown; the decision itself is left to
        // checkWarnH.
        val call = mainService.checkWarn()
        call.callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val bean = JSON.parseObject(responseBeen.data, WarnBean::class.java)
                    // If the parse yields null, the handler is not called and the response's msg
                    // is toasted instead, or an empty string when msg is null.
                    if (bean != null) {
                        modelHandler.checkWarnH(bean)
                    } else {
                        modelHandler.showToast(responseBeen.msg ?: "")
                    }
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)

                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }
    /**
     * Query parameters come from the caller unchanged; the result list sits under "records" in the
     * data object.
     */
    fun getLogByTodayM(context: Context, map: Map<String, String>) {
        val call = mainService.getLogByToday(map)
        call.callBackRequest(
            context, object : LoadingCallBack() {

                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // When data is null nothing happens: no handler call and no toast.
                    responseBeen.data?.let {
                        // data is parsed as an object first, then its "records" text is parsed as
                        // an array of PostageBean.
                        val bean = JSON.parseArray(JSONObject.parseObject(it).getString("records"),PostageBean::class.java)

                        modelHandler.getLogByTodayH(bean)
                    }
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    // Failure toasts through ToastUtil with mContext, not through modelHandler and
                    // not with the context passed in.
                    ToastUtil.Toast_ShortUtil(mContext, msg)
                }
            }
        )
    }
    /**
     * Same pattern as getLogByTodayM: caller-built map, handler call skipped when data is null,
     * and failures toasted with mContext.
     */
    fun getGroupOrderInfoByAppM(context: Context, map: Map<String, String>) {
        val call = mainService.getGroupOrderInfoByApp(map)
        call.callBackRequest(
            context, object : LoadingCallBack() {

                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    responseBeen.data?.let {
                        // The whole data object is parsed as GroupOrderInfoByBean.
                        val bean = JSON.parseObject(it, GroupOrderInfoByBean::class.java)

                        modelHandler.getGroupOrderInfoByAppH(bean)
                    }
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    ToastUtil.Toast_ShortUtil(mContext, msg)
                }
            }
        )
    }

    /**
     * Same pattern again; data is parsed whole into RebateOrderDetail and passed to
     * rebateOrderDetailH.
     */
    fun rebateOrderDetailM(context: Context, map: Map<String, String>) {
        val call = mainService.rebateOrderDetail(map)
        call.callBackRequest(
            context, object : LoadingCallBack() {

                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    responseBeen.data?.let {
                        val bean = JSON.parseObject(it, RebateOrderDetail::class.java)

                        modelHandler.rebateOrderDetailH(bean)
                    }
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    ToastUtil.Toast_ShortUtil(mContext, msg)
                }
            }
        )
    }

    fun isFullAccountM(context: Context){
        // The request is chained directly onto the service call, with no map or body.
        mainService.isFullAccount().callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The result goes to isFullAccountH without a null check, unlike checkWarnM.
                val result = JSON.parseObject(responseBeen.data, IsFullAccountBean::class.java)
                modelHandler.isFullAccountH(result)

            }

            // Both failure paths share showToast, as in the paged requests above.
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })

    }
}
