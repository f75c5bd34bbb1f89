/*
 * Turns order-screen requests into calls on mainService and hands the parsed results back to an
 * OrderHandler through the inherited modelHandler. Each method builds its request, either as a
 * string map that leaves out empty fields or as a bean passed straight through, and runs it with
 * callBackRequest and a LoadingCallBack. On success the callback parses responseBeen.data with
 * fastjson into a bean and calls the matching ...H method; some methods first branch on
 * responseBeen.code. Failures are mostly routed to modelHandler.showToast. The methods return
 * nothing, so callers only get results through the handler callbacks.
 */
package com.mitario.takeout.mvp.order

import android.content.Context

import client.xiudian_overseas.base.been.BlutoothPrintBean
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.been.order.ChangeDistribution
import client.xiudian_overseas.base.ext.getParamDao
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.util.ToastUtil

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.torsavan.provider.been.http.CancelOrderHttpBean
import com.torsavan.provider.been.http.FinanceCommissionHttpBean
import com.torsavan.provider.been.http.OrderFinishHttpBean
import com.torsavan.provider.been.http.OrderIdBean
import com.torsavan.provider.been.http.OrderListHttpBean
import com.torsavan.provider.been.http.OrderOtherCancleBean
import com.torsavan.provider.been.http.OrderOtherIdBean
import com.torsavan.provider.been.http.OrderOtherResen
import com.torsavan.provider.been.http.SendToThirdDeliveryBean
import com.torsavan.provider.been.http.ShopOrderCountHttpBean
import com.torsavan.provider.been.http.ShopOrderDetailListHttpBean
import com.torsavan.provider.net.ProviderApi
import com.mitario.takeout.been.json.FinanceCommissioBean
import com.mitario.takeout.been.json.IsFullAccountBean
import com.mitario.takeout.been.json.Order
import com.mitario.takeout.been.json.OrderRefundListBean
import com.mitario.takeout.been.json.ShopOrderCountBean
import com.mitario.takeout.been.json.ShopOrderDetailDayListBean
import com.mitario.takeout.been.json.ShopOrderDetailListBean
import com.mitario.takeout.been.json.advance.CheckStoreFundBalanceBean
import com.mitario.takeout.been.json.advance.OrderTakeOtherCountBean
import com.mitario.takeout.been.json.advance.WarnBean
import com.mitario.takeout.been.json.order.OrderUnreadBean
import com.mitario.takeout.been.json.order.TakeAwayListBean
import com.mitario.takeout.been.json.order.TakeAwayOtherBean
import com.mitario.takeout.mvp.BaseMainModel

/**
 * Holds no fields of its own; every method depends on the inherited mainService and modelHandler,
 * and reports its outcome only through OrderHandler methods.
 */
class OrderModel : BaseMainModel<OrderHandler>() {

    //订单列表
    fun orderListM(context: Context, orderListHttpBean: OrderListHttpBean) {
        // Each filter is added only when it is neither null nor empty, so an unset field is left
        // out of the query instead of being sent as an empty value; the ?: "" fallback never takes
        // effect after that check.
        val map = HashMap<String, String>()
        if (!orderListHttpBean.page.isNullOrEmpty())
            map["page"] = orderListHttpBean.page ?: ""
        if (!orderListHttpBean.size.isNullOrEmpty())
            map["size"] = orderListHttpBean.size ?: ""
        if (!orderListHttpBean.state.isNullOrEmpty())
            map["state"] = orderListHttpBean.state ?: ""
        if (!orderListHttpBean.scene.isNullOrEmpty())
            map["scene"] = orderListHttpBean.scene ?: ""
        if (!orderListHttpBean.search_keyword.isNullOrEmpty())
            map["search_keyword"] = orderListHttpBean.search_keyword ?: ""
        if (!orderListHttpBean.end_date.isNullOrEmpty())
            map["end_date"] = orderListHttpBean.end_date ?: ""
        if (!orderListHttpBean.start_date.isNullOrEmpty())
            map["start_date"] = orderListHttpBean.start_date ?: ""
        if (!orderListHttpBean.complete.isNullOrEmpty())
            map["complete"] = orderListHttpBean.complete ?: ""
        if (!orderListHttpBean.order_state.isNullOrEmpty())
            map["order_state"] = orderListHttpBean.order_state ?: ""
        // The request goes through callBackRequest with no trailing flag here, unlike cancelOrderM
        // and the other action methods, which pass true.
        callBackRequest(
            mainService.orderList(map),
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    //回调有字符串转成集合转不过来，特殊处理
                    val orderList = java.util.ArrayList<Order>()
                    // The response data is parsed by hand rather than bound straight to a list of
                    // Order, so each element can be cleaned before binding; a response whose data
                    // object has no "data" array leaves orderArray null.
                    val json = com.alibaba.fastjson.JSONObject.parseObject(responseBeen.data)
                    val orderArray = json.getJSONArray("data")
                    // Each element is copied key by key into a fresh JSONObject, and that copy,
                    // not the raw element, is bound to Order.
                    for (i in orderArray.indices) {
                        val order = com.alibaba.fastjson.JSONObject()
                        val jsonObject = orderArray.getJSONObject(i)
                        // List values are kept only when they have items; an empty array is stored
                        // as null, so for example "tags": [] reaches toJavaObject as "tags": null
                        // and the bean field stays null.
                        for (key in jsonObject.keys) {
                            val keyName = jsonObject.get(key)
                            if (keyName is Collection<*>) {
                                if (keyName is Map<*, *>) {
                                } else if (keyName is List<*>) {
                                    if (keyName.isNotEmpty()) {
                                        order[key] = jsonObject.get(key)
                                    } else {
                                        order[key] = null
                                    }
                                }
                            } else {
                                // Scalars, strings and nested objects are copied unchanged into
                                // the clean object.
                                order[key] = jsonObject.get(key)
                            }
                        }
                        // The three fields set right after binding are read again from the cleaned
                        // object with getBoolean and getString, so those values replace whatever
                        // toJavaObject put into them.
                        val orderBean = order.toJavaObject(Order::class.java)
                        orderBean.is_partial = order.getBoolean("is_partial")
                        orderBean.is_predict = order.getString("is_predict")
                        orderBean.is_open_deliver = order.getString("is_open_deliver")
                        orderList.add(orderBean)
                    }
                    // The whole page is delivered in one call after every element has been
                    // converted; an empty "data" array yields an empty list, not a skipped
                    // callback.
                    modelHandler.orderListH(orderList)
                }

                // Errors are only shown as a toast; orderListH is not called on failure, so the
                // list the screen already shows stays as it is.
                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    //待退款订单列表
    fun getApplyRefundListM(context: Context, orderListHttpBean: OrderListHttpBean) {
        // Same filtering rule as orderListM: only non-empty fields become query parameters, here
        // using the refund-specific filters from the same request bean.
        val map = HashMap<String, String>()
        if (!orderListHttpBean.page.isNullOrEmpty())
            map["page"] = orderListHttpBean.page ?: ""
        if (!orderListHttpBean.size.isNullOrEmpty())
            map["size"] = orderListHttpBean.size ?: ""
        if (!orderListHttpBean.shop_search.isNullOrEmpty())
            map["shop_search"] = orderListHttpBean.shop_search ?: ""
        if (!orderListHttpBean.order_number.isNullOrEmpty())
            map["order_number"] = orderListHttpBean.order_number ?: ""
        if (!orderListHttpBean.bind_shop_id.isNullOrEmpty())
            map["bind_shop_id"] = orderListHttpBean.bind_shop_id ?: ""
        if (!orderListHttpBean.cancel_type.isNullOrEmpty())
            map["cancel_type"] = orderListHttpBean.cancel_type ?: ""
        if (!orderListHttpBean.is_over.isNullOrEmpty())
            map["is_over"] = orderListHttpBean.is_over ?: ""
        if (!orderListHttpBean.contact_tel.isNullOrEmpty())
            map["contact_tel"] = orderListHttpBean.contact_tel ?: ""
        if (!orderListHttpBean.order_state.isNullOrEmpty())
            map["order_state"] = orderListHttpBean.order_state ?: ""
        // The response goes through the same element-cleaning pass as orderListM before each item
        // is bound to Order.
        callBackRequest(
            mainService.getApplyRefundList(map),
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    //回调有字符串转成集合转不过来，特殊处理
                    val orderList = java.util.ArrayList<Order>()
                    val json = com.alibaba.fastjson.JSONObject.parseObject(responseBeen.data)
                    val orderArray = json.getJSONArray("data")
                    for (i in orderArray.indices) {
                        val order = com.alibaba.fastjson.JSONObject()
                        val jsonObject = orderArray.getJSONObject(i)
                        for (key in jsonObject.keys) {
                            val keyName = jsonObject.get(key)
                            if (keyName is Collection<*>) {
                                if (keyName is Map<*, *>) {
                                } else if (keyName is List<*>) {
                                    if (keyName.isNotEmpty()) {
                                        order[key] = jsonObject.get(key)
                                    } else {
                                        order[key] = null
                                    }
                                }
                            } else {
                                order[key] = jsonObject.get(key)
                            }
                        }
                        // Every refund item gets state "5" whatever the server sent, so code that
                        // reads state can tell these apart from items loaded by orderListM.
                        val orderBean = order.toJavaObject(Order::class.java)
                        //为了区分 统一用“5”
                        orderBean.state = "5"
                        // As in orderListM, these three fields are taken from the cleaned object
                        // after binding.
                        orderBean.is_partial = order.getBoolean("is_partial")
                        orderBean.is_predict = order.getString("is_predict")
                        orderBean.is_open_deliver = order.getString("is_open_deliver")
                        orderList.add(orderBean)
                    }
                    modelHandler.getApplyRefundListH(orderList)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    //取消订单
    fun cancelOrderM(context: Context, cancelOrderHttpBean: CancelOrderHttpBean) {
        // The bean is sent as it is; success carries no data to the handler, only the cancelOrderH
        // signal.
        callBackRequest(mainService.cancelOrder(cancelOrderHttpBean), context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.cancelOrderH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        }, true)
    }

    //部分退款
    fun partialOrderM(context: Context,refund_money:String,type:String,order_id:String,cancel_reason:String) {
        // Unlike the list methods, all four values are put into the map unconditionally, so an
        // empty string is still sent as a parameter.
        val map = HashMap<String, String>()
        map["refund_money"] = refund_money
        map["type"] = type
        map["order_id"] = order_id
        map["cancel_reason"] = cancel_reason
        // On success only partialOrderH is called; the response body is not read.
        callBackRequest(mainService.partialOrder(map), context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.partialOrderH()
            }
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        }, true)
    }

    //接单
    fun acceptOrderM(context: Context, cancelOrderHttpBean: CancelOrderHttpBean) {
        // The request uses the same CancelOrderHttpBean type as cancelling, but
        // mainService.acceptOrder receives it and acceptOrderH is the only success signal.
        callBackRequest(mainService.acceptOrder(cancelOrderHttpBean), context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.acceptOrderH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        }, true)
    }

    //同意退款
    fun shopRefundM(context: Context, cancelOrderHttpBean: CancelOrderHttpBean) {
        // Only the shopRefundH signal reaches the handler; no parsed data is passed on.
        callBackRequest(mainService.shopRefund(cancelOrderHttpBean), context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val orderRefundListBean = JSON.parseObject(responseBeen.data, OrderRefundListBean::class.java)
                modelHandler.shopRefundH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        }, true)
    }

    //打印订单
    fun printOrderM(context: Context, cancelOrderHttpBean: CancelOrderHttpBean) {
        // An order_type of exactly "3" is sent to printOrderMT; every other value, including null,
        // goes to printOrder. Both branches share the same success and failure handling.
        if (cancelOrderHttpBean.order_type == "3") {
            callBackRequest(mainService.printOrderMT(cancelOrderHttpBean), context, object : LoadingCallBack() {  //失败时根据蓝牙连接情况提示打印成功
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val orderRefundListBean = JSON.parseObject(responseBeen.data, OrderRefundListBean::class.java)
                    modelHandler.printOrderH()
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    // The saved "bluetooth_address" parameter decides the toast: when it is null
                    // or empty the server's message is shown, and otherwise the fixed success text
                    // is shown, so with a saved address the user never sees the server's failure
                    // message.
                    if (getParamDao().getValue("bluetooth_address").isNullOrEmpty()) {
                        modelHandler.showToast(msg)
                    } else {
                        modelHandler.showToast("打印成功")
                    }
                }
            }, true)

        } else {
            callBackRequest(mainService.printOrder(cancelOrderHttpBean), context, object : LoadingCallBack() {  //失败时根据蓝牙连接情况提示打印成功
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val orderRefundListBean = JSON.parseObject(responseBeen.data, OrderRefundListBean::class.java)
                    modelHandler.printOrderH()
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    // Same rule as the other branch: a stored Bluetooth address replaces the
                    // failure message with the success text.
                    if (getParamDao().getValue("bluetooth_address").isNullOrEmpty()) {
                        modelHandler.showToast(msg)
                    } else {
                        modelHandler.showToast("打印成功")
                    }
                }
            }, true)
        }
    }

    //商家订单数量
    fun getShopOrderCountM(context: Context, shopOrderCountHttpBean: ShopOrderCountHttpBean) {
        // Both the LoadingCallBack message hook and the failure path forward text to
        // modelHandler.showToast, so every message from this request is shown through the handler.
        callBackRequest(mainService.getShopOrderCount(shopOrderCountHttpBean), context, object : LoadingCallBack() {
            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val shopOrderCountBean =
                    JSON.parseObject(responseBeen.data, ShopOrderCountBean::class.java)
                // The parsed counts bean is passed to the handler as it is, with no checks on its
                // fields.
                modelHandler.getShopOrderCountH(shopOrderCountBean)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    //商家财务列表
    fun getFinanceCommissionM(
        context: Context,
        financeCommissionHttpBean: FinanceCommissionHttpBean
    ) {
        // Only order_id can become a parameter; if it is null or empty the request is sent with an
        // empty map.
        val map = HashMap<String, String>()
        if (!financeCommissionHttpBean.order_id.isNullOrEmpty())
            map["order_id"] = financeCommissionHttpBean.order_id ?: ""
        callBackRequest(
            mainService.getFinanceCommission(map),
            context,
            object : LoadingCallBack() {
                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val financeCommissioBean =
                        JSON.parseObject(responseBeen.data, FinanceCommissioBean::class.java)
                    modelHandler.getFinanceCommissionH(financeCommissioBean)
                }

                // callBackFail has an empty body, so the handler gets neither
                // getFinanceCommissionH nor a toast from this path.
                override fun callBackFail(e: Throwable, msg: String) {
                }
            },
            true
        )
    }

    //商家对账列表
    fun shopOrderDetailListM(
        context: Context, shopOrderDetailListHttpBean:
        ShopOrderDetailListHttpBean
    ) {
        // Paging, search and date filters are added only when non-empty; isHomePage follows the
        // same rule.
        val map = HashMap<String, String>()
        if (!shopOrderDetailListHttpBean.pageCurrent.isNullOrEmpty())
            map["pageCurrent"] = shopOrderDetailListHttpBean.pageCurrent ?: ""
        if (!shopOrderDetailListHttpBean.pageSize.isNullOrEmpty())
            map["pageSize"] = shopOrderDetailListHttpBean.pageSize ?: ""
        if (!shopOrderDetailListHttpBean.orderNumber.isNullOrEmpty())
            map["orderNumber"] = shopOrderDetailListHttpBean.orderNumber ?: ""
        if (!shopOrderDetailListHttpBean.tableNumber.isNullOrEmpty())
            map["tableNumber"] = shopOrderDetailListHttpBean.tableNumber ?: ""
        if (!shopOrderDetailListHttpBean.orderState.isNullOrEmpty())
            map["orderState"] = shopOrderDetailListHttpBean.orderState ?: ""
        if (!shopOrderDetailListHttpBean.startTime.isNullOrEmpty())
            map["startTime"] = shopOrderDetailListHttpBean.startTime ?: ""
        if (!shopOrderDetailListHttpBean.endTime.isNullOrEmpty())
            map["endTime"] = shopOrderDetailListHttpBean.endTime ?: ""
        if (!shopOrderDetailListHttpBean.isHomePage.isNullOrEmpty()) {
            map["isHomePage"] = shopOrderDetailListHttpBean.isHomePage ?: ""
        }
        callBackRequest(mainService.shopOrderDetailList(map), context, object :
            LoadingCallBack() {
            // The response shape is chosen from the request that was sent, not from the response.
            // Only when both startTime and endTime are non-empty is it parsed as a day list; for
            // example startTime "2" with endTime "" falls to the plain list. Exactly one of the
            // two handler arguments is non-null.
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                //日对账明细与对账列表数据结构不同，根据接口参数判断处理
                if (!shopOrderDetailListHttpBean.startTime.isNullOrEmpty() && !shopOrderDetailListHttpBean.endTime.isNullOrEmpty()) {
                    val shopOrderDetailDayListBean =
                        JSON.parseObject(responseBeen.data, ShopOrderDetailDayListBean::class.java)
                    modelHandler.shopOrderDetailListH(null, shopOrderDetailDayListBean)
                } else {
                    val shopOrderDetailListBean =
                        JSON.parseObject(responseBeen.data, ShopOrderDetailListBean::class.java)
                    modelHandler.shopOrderDetailListH(shopOrderDetailListBean, null)
                }
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

        })
    }
   //打印小票
    fun bluetoothPrintM(context: Context,orderId:String,flag:String) {
        // Empty orderId or flag strings are left out of the map; both parameters are non-null
        // Strings, so no null check is needed.
        val map = HashMap<String, String>()
        if (orderId.isNotEmpty())
            map["orderId"] = orderId
        if (flag.isNotEmpty())
            map["flag"] = flag
        // The parsed BlutoothPrintBean is handed to bluetoothPrintH for the caller to use.
        callBackRequest(mainService.bluetoothPrint(map), context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val blutoothPrintBean = JSON.parseObject(responseBeen.data, BlutoothPrintBean::class.java)
                modelHandler.bluetoothPrintH(blutoothPrintBean)
            }
            // callBackFail and showToastMsg both have empty bodies, so a failed request produces
            // no toast and no handler callback.
            override fun callBackFail(e: Throwable, msg: String) {
            }
            override fun showToastMsg(msg: String) {
            }
        })
    }

    //商家完成订单
    fun orderFinishM(context: Context, orderFinishHttpBean: OrderFinishHttpBean) {
        // The finish request bean is sent unchanged; orderFinishH carries no data back.
        callBackRequest(
            mainService.orderFinish(orderFinishHttpBean),
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    modelHandler.orderFinishH()
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    //订单列表新单是否提示
    fun getUnreadM(context: Context) {
        // The unread-state bean is parsed from data and passed on; both the message hook and
        // failures surface as toasts.
        callBackRequest(
            mainService.getUnread(),
            context,
            object : LoadingCallBack() {
                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val orderBean = JSON.parseObject(responseBeen.data, OrderUnreadBean::class.java)
                    modelHandler.getUnreadH(orderBean)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    //堂食订单列表
    fun appTakeAwayListM(context: Context, map: Map<String, String>) {
        // The caller's map is passed straight to the service with no filtering, so the caller
        // decides which keys are sent.
        callBackRequest(
            mainService.appTakeAwayList(map),
            context,
            object : LoadingCallBack() {
                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val takeAwayBean = JSON.parseObject(responseBeen.data, TakeAwayListBean::class.java)
                    modelHandler.appTakeAwayListH(takeAwayBean)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    /**
     * The bean is sent as the request body as it is, not turned into a map the way
     * shopOrderDetailListM does.
     */
    fun appScanOrderListM(context: Context, shopOrderDetailListHttpBean: ShopOrderDetailListHttpBean) {
        callBackRequest(
            mainService.appScanOrderList(shopOrderDetailListHttpBean),
            context,
            object : LoadingCallBack() {
                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }

                // Uses the same startTime/endTime test as shopOrderDetailListM and reports through
                // the same shopOrderDetailListH, so the handler cannot tell which of the two
                // requests produced the result.
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    //日对账明细与对账列表数据结构不同，根据接口参数判断处理
                    if (!shopOrderDetailListHttpBean.startTime.isNullOrEmpty() && !shopOrderDetailListHttpBean.endTime.isNullOrEmpty()) {
                        val shopOrderDetailDayListBean =
                            JSON.parseObject(responseBeen.data, ShopOrderDetailDayListBean::class.java)
                        modelHandler.shopOrderDetailListH(null, shopOrderDetailDayListBean)
                    } else {
                        val shopOrderDetailListBean =
                            JSON.parseObject(responseBeen.data, ShopOrderDetailListBean::class.java)
                        modelHandler.shopOrderDetailListH(shopOrderDetailListBean, null)
                    }
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    //堂食更改配送方式
    fun changeDistributionM(context: Context, changeDistribution: ChangeDistribution) {
        // Success only triggers changeDistributionH; the response body is not read.
        callBackRequest(mainService.changeDistribution(changeDistribution), context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    modelHandler.changeDistributionH()
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            })
    }

    //堂食送达
    fun setOrderArrivedM(context: Context, cancelOrderHttpBean: CancelOrderHttpBean) {
        // Reuses CancelOrderHttpBean as the request; setOrderArrivedH is the only success signal.
        callBackRequest(mainService.setOrderArrived(cancelOrderHttpBean), context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    modelHandler.setOrderArrivedH()
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            })
    }

    //发往第三方
    fun sendToThirdDeliveryM(context: Context, bean: SendToThirdDeliveryBean) {
        // The bean is forwarded unchanged, and sendToThirdDeliveryH carries no data.
        callBackRequest(mainService.sendToThirdDelivery(bean), context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    modelHandler.sendToThirdDeliveryH()
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            })
    }

    //同城配送订单列表
    fun listThirdOrderM(context: Context, map: Map<String, String>) {
        // The caller's map is sent unfiltered; message hook and failure both go to showToast.
        callBackRequest(mainService.listThirdOrder(map), context, object : LoadingCallBack() {
            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // A response code of "1003" is taken as an error even though it arrived on the
                // success path, and listThirdOrderERRORH is called instead of parsing the data.
                if (responseBeen.code == "1003") {
                    modelHandler.listThirdOrderERRORH()
                } else {
                    // The list is read from the "rows" field of the data object: that field is
                    // re-read as a string and then parsed as an array of TakeAwayOtherBean.
                    val listThirdOrderBean =
                        JSON.parseArray(
                            JSONObject.parseObject(responseBeen.data).getString("rows"),
                            TakeAwayOtherBean::class.java
                        )
                    modelHandler.listThirdOrderH(listThirdOrderBean)
                }
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    //第三方订单个数
    fun thirdOrderCountM(context: Context) {
        // The count request takes no parameters.
        callBackRequest(
            mainService.thirdOrderCount(),
            context,
            object : LoadingCallBack() {
                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // Only code "1000" produces a thirdOrderCountH call; any other code on the
                    // success path is dropped without a toast or callback.
                    if (responseBeen.code == "1000") {
                        val orderTakeOtherCountBean =
                            JSON.parseObject(responseBeen.data, OrderTakeOtherCountBean::class.java)
                        modelHandler.thirdOrderCountH(orderTakeOtherCountBean)
                    }
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    //第三方接单
    fun acceptOtherOrderM(context: Context, bean: OrderOtherIdBean) {
        // Calls the acceptOrder overload that takes OrderOtherIdBean, not the CancelOrderHttpBean
        // version used by acceptOrderM.
        callBackRequest(mainService.acceptOrder(bean), context, object : LoadingCallBack() {
            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

            override fun callBackSuccess(responseBeen: ResponseBeen) {
                if (responseBeen.code == "1000") {
                    // The server's msg is preferred, with a fixed text as fallback; codes other
                    // than "1000" produce no callback.
                    modelHandler.acceptOtherOrderH(responseBeen.msg ?: "接单成功")
                }
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    //是否已认证
    fun isAuthorizedM(context: Context) {
        // The message hook and callBackFail both forward to showToast; a successful response
        // produces no handler call.
        callBackRequest(mainService.isAuthorized(), context, object : LoadingCallBack() {
            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

            override fun callBackSuccess(responseBeen: ResponseBeen) {
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    //自己送订单
    fun selfDeliveryM(context: Context, bean: OrderIdBean) {
        // Sends only the order id bean.
        callBackRequest(mainService.selfDelivery(bean), context, object : LoadingCallBack() {
            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The success toast is shown straight through ToastUtil with the passed context
                // instead of through modelHandler, so the handler is not told that the request
                // succeeded.
                ToastUtil.Toast_ShortUtil(context, responseBeen.msg ?: "成功")
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    //同意或拒绝退单
    fun refundActionM(context: Context, bean: OrderOtherResen) {
        // The same bean type carries either the agree or the refuse choice; this method does not
        // branch on it.
        callBackRequest(mainService.refundAction(bean), context, object : LoadingCallBack() {
            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // acceptOtherOrderH is reused here as a general success-message callback, so it
                // receives the server's msg or the fallback text, not only after accepting an
                // order.
                modelHandler.acceptOtherOrderH(responseBeen.msg ?: "成功")
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    //第三方取消订单理由列表
    fun listCancelCodeM(context: Context, id: String) {
        // The id argument is not sent to the server; it is only copied into every bean built from
        // the response.
        callBackRequest(mainService.listCancelCode(), context, object : LoadingCallBack() {
            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The list is built only for code "1000"; other codes on the success path produce
                // no callback.
                if (responseBeen.code == "1000") {
                    val list = ArrayList<OrderOtherCancleBean>()
                    var bean: OrderOtherCancleBean
                    // The data object is read as a map from reason code to reason text, with one
                    // OrderOtherCancleBean built for each key.
                    val orderJson = JSONObject.parseObject(responseBeen.data)
                    // The list follows the order in which the parsed object's key set iterates.
                    // For example, data {"10":"Busy"} with id "7" gives one bean with id "7",
                    // reasonCode "10" and reason "Busy".
                    val it = orderJson.keys.iterator()
                    while (it.hasNext()) {
                        bean = OrderOtherCancleBean()
                        val key = it.next().toString()
                        bean.id = id
                        // Appending "" makes the value a non-null String; a null value becomes the
                        // text "null".
                        bean.reason = orderJson.getString(key) + ""
                        bean.reasonCode = key
                        list.add(bean)
                    }
                    modelHandler.listCancelCodeH(list)
                }
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }


    //取消第三方的订单
    fun cancelOtherOrderM(context: Context, bean: OrderOtherCancleBean) {
        // Calls the cancelOrder overload that takes OrderOtherCancleBean, which is usually one of
        // the beans built by listCancelCodeM with its id and reasonCode already set.
        callBackRequest(mainService.cancelOrder(bean), context, object : LoadingCallBack() {
            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.acceptOtherOrderH(responseBeen.msg ?: "成功")
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    //重新发取货
    fun reissueDeliveryOrderM(context: Context, bean: OrderIdBean) {
        // The order id bean is sent unchanged.
        callBackRequest(
            mainService.reissueDeliveryOrder(bean),
            context,
            object : LoadingCallBack() {
                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // Code "1003" goes to reissueDeliveryOrderH with the server message or a
                    // failure fallback; every other code counts as success and goes to
                    // acceptOtherOrderH.
                    if (responseBeen.code == "1003") {
                        modelHandler.reissueDeliveryOrderH(responseBeen.msg ?: "失败")
                    } else {
                        modelHandler.acceptOtherOrderH(responseBeen.msg ?: "成功")
                    }
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    /**
     * Takes no parameters; only the message hook and failures reach the handler, both as toasts.
     */
    fun findAccountM(context: Context) {
        callBackRequest(
            mainService.findAccount(),
            context,
            object : LoadingCallBack() {
                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun callBackSuccess(responseBeen: ResponseBeen) {
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    /**
     * The balance bean is parsed from data and passed on without checks.
     */
    fun checkStoreFundBalanceM(context: Context) {
        callBackRequest(
            mainService.checkStoreFundBalance(),
            context,
            object : LoadingCallBack() {
                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val bean = JSON.parseObject(responseBeen.data, CheckStoreFundBalanceBean::class.java)
                    modelHandler.checkStoreFundBalanceH(bean)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    /**
     * The warning check takes no parameters.
     */
    fun checkWarnM(context: Context) {
        callBackRequest(
            mainService.checkWarn(),
            context,
            object : LoadingCallBack() {
                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val warnBean = JSON.parseObject(responseBeen.data, WarnBean::class.java)
                    // If data parses to null, the server's msg is shown instead, or an empty toast
                    // when msg is also null; checkWarnH is only called with a non-null bean.
                    if (warnBean!=null){
                        modelHandler.checkWarnH(warnBean)

                    }else{
                        modelHandler.showToast(responseBeen.msg?:"")
                    }
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }

    //外卖批量发配送订单
    fun batchSendDeliverOrderM(context: Context, map: Map<String, String>) {
        // Every outcome goes through batchSendDeliverOrderH as a message string; the server's msg
        // is used when present, and the fallbacks below apply only when it is null.
        callBackRequest(mainService.batchSendDeliverOrder(map), context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // "1027" and "1001" get their own fallback texts; every other code uses the
                // success texts below.
                if (responseBeen.code == "1027") {
                    modelHandler.batchSendDeliverOrderH(responseBeen.msg ?: "部分未发送成功")
                } else if (responseBeen.code == "1001") {
                    modelHandler.batchSendDeliverOrderH(responseBeen.msg ?: "操作失败")
                } else {
                    // The presence of a non-empty "order_id" in the request map picks the
                    // fallback: with an id the text refers to one order, and without it the text
                    // refers to sending everything.
                    if (isNotNullOrEmpty(map["order_id"])) {
                        modelHandler.batchSendDeliverOrderH(responseBeen.msg ?: "此订单已发往配送了")
                    } else {
                        modelHandler.batchSendDeliverOrderH(responseBeen.msg ?: "已全部发往配送了")
                    }
                }
            }
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }
    //确认送达
    fun confirmDeliveryArrivalM(context: Context, bean: OrderIdBean) {
        // The order id bean is sent unchanged.
        callBackRequest(mainService.confirmDeliveryArrival(bean), context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Only code "1000" calls acceptOtherOrderH, with the server msg or a confirmation
                // fallback; other success codes produce nothing.
                if (responseBeen.code == "1000") {
                    modelHandler.acceptOtherOrderH(responseBeen.msg ?: "确认成功")
                }
            }
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    //判断是否有足够的预充值资金
    fun isFullAccountM(context: Context, map: Map<String, String>) {
        // The caller's map is sent unfiltered, and the parsed IsFullAccountBean goes to
        // isFullAccountH without a null check.
        callBackRequest(mainService.isFullAccount(map), context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val bean = JSON.parseObject(responseBeen.data, IsFullAccountBean::class.java)
                modelHandler.isFullAccountH(bean)
            }
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }
}
