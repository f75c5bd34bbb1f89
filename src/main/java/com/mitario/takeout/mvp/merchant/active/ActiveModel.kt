/*
 * Sends the merchant screen's requests for marketing activities, gifts and new-customer discounts,
 * and hands each result to a handler instead of returning it. Each public method builds a call on
 * mainService, sometimes from a query map that skips empty filters. It passes that call, the
 * context and an anonymous LoadingCallBack to callBackRequest. On success most callbacks parse
 * responseBeen.data with fastjson into a bean and pass it to the matching H-suffixed method on
 * modelHandler. Failures and toast messages both go to modelHandler.showToast. The model keeps no
 * state of its own, so the methods can be called in any order.
 */
package com.mitario.takeout.mvp.merchant.active

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.paramDao
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.http.ActivityAddHttpBean
import com.torsavan.provider.been.http.ActivityDeleteHttpBean
import com.torsavan.provider.been.http.ActivityQueryHttpBean
import com.torsavan.provider.been.http.ActivityResultHttpBean
import com.torsavan.provider.been.http.ActivityRuleHttpBean
import com.torsavan.provider.been.http.CreateGiftHttpBean
import com.torsavan.provider.been.http.GiftDeleteHttpBean
import com.torsavan.provider.been.http.GiftListHttpBean
import com.torsavan.provider.been.http.NewCustomerHttpBean
import com.torsavan.provider.been.http.NewCustomerStatistic
import com.mitario.takeout.been.json.ActivityQueryBean
import com.mitario.takeout.been.json.ActivityResultBean
import com.mitario.takeout.been.json.ActivityRuleBean
import com.mitario.takeout.been.json.GiftBean
import com.mitario.takeout.been.json.GiftInfoBean
import com.mitario.takeout.been.json.GiftStatisticBean
import com.mitario.takeout.been.json.NewCustomerDiscount
import com.mitario.takeout.been.json.NewCustomerDiscountStatisticBean
import com.mitario.takeout.been.json.active.ActivityAllBean
import com.mitario.takeout.been.json.active.AllEnoughDiscountBean
import com.mitario.takeout.been.json.active.GiftInfoInfoBean
import com.mitario.takeout.mvp.BaseMainModel

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

/**
 * The type argument ActiveHandler is what BaseMainModel is parameterized with. Every result method
 * called through modelHandler below is named after its request method, with the M or P suffix
 * replaced by H.
 */
class ActiveModel : BaseMainModel<ActiveHandler>() {


    /**
     * 新增营销活动
     */
    fun activityAddM(context: Context, activityAddHttpBean: ActivityAddHttpBean) {
        // This is the only request in the class that passes a token, read from paramDao under the
        // key "Token", next to its bean. Every other call here sends only its bean or map.
        callBackRequest(
            mainService.activityAdd(
                activityAddHttpBean,
                paramDao.getValue("Token")
            ), context, object : LoadingCallBack() {
                // The response body is ignored on success. The handler is only told that the add
                // finished, so a caller needing the new activity must query again.
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    modelHandler.activityAddH()
                }

                // Only msg reaches the user; the Throwable is dropped. Every request in this class
                // reports failure this same way.
                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }

                // Messages that the callback raises on its own also end up as a plain toast
                // through the same handler method as failures.
                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }


    /**
     * 查询新建活动
     */
    fun activityQueryM(context: Context, activityQueryHttpBean: ActivityQueryHttpBean) {
        callBackRequest(
            mainService.activityQuery(
                activityQueryHttpBean = activityQueryHttpBean
            ), context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // The data string is mapped straight into ActivityQueryBean. The result goes
                    // to the handler without a null check, so activityQueryH must cope with
                    // whatever fastjson returns for absent data.
                    val bean = JSON.parseObject(
                        responseBeen.data,
                        ActivityQueryBean::class.java
                    )
                    modelHandler.activityQueryH(bean)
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
     * 更新活动
     */
    fun activityUpdateM(context: Context, activityAddHttpBean: ActivityAddHttpBean) {
        // The update reuses ActivityAddHttpBean, so add and update share one request shape. Unlike
        // activityAddM, no token is added here.
        callBackRequest(
            mainService.activityUpdate(
                activityAddHttpBean = activityAddHttpBean
            ), context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // As with add, nothing from the response body is kept; only the completion
                    // signal is passed on.
                    modelHandler.activityUpdateH()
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
     * 查询活动规则
     */
    fun activityRuleM(context: Context, activityRuleHttpBean: ActivityRuleHttpBean) {
        callBackRequest(
            mainService.activityRule(
                activityRuleHttpBean = activityRuleHttpBean
            ), context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // The rule response is parsed whole into ActivityRuleBean and forwarded
                    // unchanged.
                    val bean = JSON.parseObject(
                        responseBeen.data,
                        ActivityRuleBean::class.java
                    )
                    modelHandler.activityRuleH(bean)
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
     * 查询活动结果
     */
    fun activityResultM(context: Context, activityResultHttpBean: ActivityResultHttpBean) {
        callBackRequest(
            mainService.activityResult(
                activityResultHttpBean = activityResultHttpBean
            ), context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // The result data is parsed into ActivityResultBean and forwarded unchanged,
                    // with no fallback bean if parsing yields nothing.
                    val bean = JSON.parseObject(
                        responseBeen.data,
                        ActivityResultBean::class.java
                    )
                    modelHandler.activityResultH(bean)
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
     * 删除活动
     */
    fun activityDeleteM(context: Context, activityDeleteHttpBean: ActivityDeleteHttpBean) {
        callBackRequest(
            mainService.activityDelete(
                activityDeleteHttpBean = activityDeleteHttpBean
            ), context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // A delete only signals completion; refreshing any list that showed the
                    // activity is left to the handler.
                    modelHandler.activityDeleteH()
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
     * 删除礼物
     */
    fun deleteGiftM(context: Context, giftDeleteHttpBean: GiftDeleteHttpBean) {
        callBackRequest(
            mainService.deleteGift(
                giftDeleteHttpBean = giftDeleteHttpBean
            ), context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // Gift deletion likewise forwards no data from the response.
                    modelHandler.deleteGiftH()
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
     * 查询礼物详情
     */
    fun getGiftInfoM(context: Context, gift_id: String) {
        // gift_id is put into the map even when it is empty, so the request always carries the
        // key. getGiftInfoInfoM further down omits the key in that case.
        val map = HashMap<String, String>()
        map["gift_id"] = gift_id
        callBackRequest(
            mainService.getGiftInfo(
                map = map
            ), context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val bean = JSON.parseObject(
                        responseBeen.data,
                        GiftInfoBean::class.java
                    )
                    // The handler gets a GiftInfoBean built from the whole data string.
                    modelHandler.getGiftInfoH(bean)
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
     * 查询礼物统计数据
     */
    fun getGiftStatisticsM(
        context: Context,
        gift_id: String,
        start_time: String,
        end_time: String
    ) {
        // All three keys are always sent, even as empty strings. The time strings go out exactly
        // as the caller formatted them; no parsing or checking happens here.
        val map = HashMap<String, String>()
        map["gift_id"] = gift_id
        map["start_time"] = start_time
        map["end_time"] = end_time
        callBackRequest(
            mainService.getGiftStatistics(
                map = map
            ), context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // Statistics are parsed into GiftStatisticBean and forwarded as they are.
                    val bean = JSON.parseObject(
                        responseBeen.data,
                        GiftStatisticBean::class.java
                    )
                    modelHandler.getGiftStatisticsH(bean)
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
     * 获取礼物列表
     */
    fun getGiftListM(context: Context, giftListHttpBean: GiftListHttpBean) {
        val map = HashMap<String, String>()
        // The status filter is added only when it is non-null and non-empty. A bean with no status
        // therefore sends an empty map and requests the list without a status filter.
        if (!giftListHttpBean.status.isNullOrEmpty()) {
            map["status"] = giftListHttpBean.status ?: ""
        }
        callBackRequest(
            mainService.getGiftList(
                map = map
            ), context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // A null or empty data string skips parsing and sends an empty list. The
                    // handler therefore always receives a list from this method, never null.
                    if (responseBeen.data != null && responseBeen.data!!.isNotEmpty()) {
                        val bean = JSON.parseArray(
                            responseBeen.data,
                            GiftBean::class.java
                        )
                        // An empty JSON array also becomes a fresh ArrayList. For example, data
                        // "[]" parses to a list of size 0 and takes the else branch, while data ""
                        // never reaches parseArray at all.
                        if (bean.size > 0) {
                            modelHandler.getGiftListH(bean)
                        } else {
                            modelHandler.getGiftListH(ArrayList<GiftBean>())
                        }
                    } else {
                        modelHandler.getGiftListH(ArrayList<GiftBean>())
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
     * 创建礼物
     */
    fun createGiftP(context: Context, createGiftHttpBean: CreateGiftHttpBean) {
        // Despite the P suffix, this sends the create request the same way as the other M methods
        // and reports back through createGiftH.
        callBackRequest(
            mainService.createGift(
                createGiftHttpBean = createGiftHttpBean
            ), context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    modelHandler.createGiftH()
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
     * The gift update reuses CreateGiftHttpBean, so create and update share one request body.
     * Success only triggers updateGiftInfoH, with no data passed on.
     */
    fun updateGiftInfoM(context: Context, createGiftHttpBean: CreateGiftHttpBean) {
        callBackRequest(
            mainService.updateGiftInfo(
                createGiftHttpBean = createGiftHttpBean
            ), context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    modelHandler.updateGiftInfoH()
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
     * 查询新用户优惠
     */
    fun queryNewCustomerDiscountM(context: Context) {
        // A freshly constructed NewCustomerStatistic with default field values is sent. Callers
        // cannot narrow this query; that needs queryNewCustomerDiscountStaticsM.
        callBackRequest(
            mainService.queryNewCustomerDiscount(
                newCustomerStatistic = NewCustomerStatistic()
            ), context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // fastjson fills the bean first. The time-limit flag is then read again from
                    // the raw JSON, because timeLimit does not come from fastjson's mapping of
                    // this field.
                    val discount = JSON.parseObject(
                        responseBeen.data, NewCustomerDiscount::class.java
                    )
                    // The isTimeLimit key is read with org.json as a string. If the key is missing
                    // or the data is not a JSON object, the exception is swallowed and timeLimit
                    // keeps whatever fastjson left in it. For example, data {"isTimeLimit":"1"}
                    // sets timeLimit to "1".
                    try {
                        discount.timeLimit = JSONObject(responseBeen.data).getString("isTimeLimit") //是否限制领取时间
                    } catch (e: java.lang.Exception) {
                    }

                    // The bean is passed on whether or not the isTimeLimit read succeeded.
                    modelHandler.queryNewCustomerDiscountH(discount)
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
     * 添加新用户优惠
     */
    fun addNewCustomerDiscountM(context: Context, newCustomerHttpBean: NewCustomerHttpBean) {
        // Adding a new-customer discount sends the caller's bean as it is and reports only
        // completion.
        callBackRequest(
            mainService.addNewCustomerDiscount(newCustomerHttpBean = newCustomerHttpBean),
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    modelHandler.addNewCustomerDiscountH()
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
     * 修改新用户优惠
     */
    fun updateNewCustomerDiscountM(context: Context, newCustomerHttpBean: NewCustomerHttpBean) {
        // This is the only request in the class that gives callBackRequest a fourth argument,
        // true; every other call passes three. Its effect is whatever callBackRequest does with
        // that flag.
        callBackRequest(mainService.updateNewCustomerDiscount(newCustomerHttpBean = newCustomerHttpBean),
            context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // Only completion is reported; the updated discount is not read back from the
                    // response.
                    modelHandler.updateNewCustomerDiscountH()
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            },
            true
        )
    }


    /**
     * 查询新用户优惠统计数据
     */
    fun queryNewCustomerDiscountStaticsM(context: Context, newCustomerStatistic: NewCustomerStatistic) {
        // Unlike queryNewCustomerDiscountM, this sends the caller's NewCustomerStatistic, so the
        // caller chooses the query parameters.
        callBackRequest(
            mainService.queryNewCustomerDiscountStatics(newCustomerStatistic = newCustomerStatistic),
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val bean = JSON.parseObject(
                        responseBeen.data,
                        NewCustomerDiscountStatisticBean::class.java
                    )
                    // As in queryNewCustomerDiscountM, timeLimit is copied from the raw
                    // isTimeLimit string. Any exception, such as a missing key or unparsable data,
                    // is ignored and the bean is still delivered.
                    try {
                        val jsonObject = JSONObject(responseBeen.data)
                        val isTimeLimit = jsonObject.getString("isTimeLimit")
                        bean.timeLimit = JSONObject(responseBeen.data).getString("isTimeLimit") //是否限制领取时间
                    } catch (e: Exception) {
                    }
                    // The handler receives the statistics bean even when the isTimeLimit read
                    // above failed.
                    modelHandler.queryNewCustomerDiscountStaticsH(bean)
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
     * 查询所有满减活动列表
     */
    fun activityAllM(context: Context, activityType: String, activityState: String) {
        // Each filter is added only when non-empty. For example, activityType "" with
        // activityState "x" sends only {activityState=x}, and two empty strings send an empty map.
        val map = HashMap<String, String>()
        if (activityType.isNotEmpty()) {
            map["activityType"] = activityType
        }
        if (activityState.isNotEmpty()) {
            map["activityState"] = activityState
        }
        callBackRequest(
            mainService.activityAll(
                map = map
            ), context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // The data is parsed as an array of ActivityAllBean and forwarded directly.
                    // Unlike getGiftListM, there is no empty-list fallback here.
                    val bean = JSON.parseArray(
                        responseBeen.data,
                        ActivityAllBean::class.java
                    )
                    modelHandler.activityAllH(bean)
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
     * 删除满减活动
     */
    fun enoughDiscountActiveDeleteM(context: Context, ids: ArrayList<Int>) {
        // The list of ids is handed straight to the service call as it is, with no empty check. So
        // an empty list is still sent as a request.
        callBackRequest(
            mainService.enoughDiscountActiveDelete(
                ids = ids
            ), context, object : LoadingCallBack() {
                // Completion of the bulk delete is signalled once, however many ids were sent.
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    modelHandler.enoughDiscountActiveDeleteH()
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
     * 查询满减活动详情
     */
    fun fullReductionInfoM(context: Context, activityId: String) {
        val map = HashMap<String, String>()
        if (activityId.isNotEmpty()) {
            // activityId is sent only when non-empty; an empty id produces a request with no
            // parameters.
            map["activityId"] = activityId
        }
        callBackRequest(
            mainService.fullReductionInfo(
                map = map
            ), context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // The detail response is parsed into AllEnoughDiscountBean, the same type of
                    // detail used for full-reduction activities here.
                    val bean = JSON.parseObject(
                        responseBeen.data,
                        AllEnoughDiscountBean::class.java
                    )
                    modelHandler.fullReductionInfoH(bean)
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
     * 获取免费礼详情-入参：汇总-查看每个免费礼的汇总数据。
     */
    fun getGiftInfoInfoM(context: Context, gift_id: String) {
        val map = HashMap<String, String>()
        // Unlike getGiftInfoM, an empty gift_id is left out of the map entirely instead of being
        // sent as an empty value.
        if (gift_id.isNotEmpty()) {
            map["gift_id"] = gift_id
        }
        callBackRequest(
            mainService.getGiftInfoInfo(
                map = map
            ), context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val bean = JSON.parseObject(
                        responseBeen.data,
                        GiftInfoInfoBean::class.java
                    )
                    // The summary data is parsed into GiftInfoInfoBean and forwarded without a
                    // null check, like the other single-object queries.
                    modelHandler.getGiftInfoInfoH(bean)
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
}
