/*
 * Sends this module's merchant back-office requests. Each public method turns its arguments into a
 * MainService call, passes the result to callBackRequest with an anonymous LoadingCallBack, and
 * reports only through modelHandler. So every method returns Unit, and its outcome arrives later
 * through a MerchantHandler method. Query parameters go into a HashMap that holds a key only when
 * its value is non-empty, while several calls send their HttpBean unchanged. On success,
 * responseBeen.data is parsed with fastjson into the matching bean or list. The class keeps no
 * field of its own, so requests are independent and can be issued in any order.
 */
package com.mitario.takeout.mvp.merchant

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.http.AccountInfoHttpBean
import com.torsavan.provider.been.http.CardScoreHttpBean
import com.torsavan.provider.been.http.ChangeCommentStatusHttpBean
import com.torsavan.provider.been.http.ChartHttpBean
import com.torsavan.provider.been.http.CreateShopLabelHttpBean
import com.torsavan.provider.been.http.FinanceCommissionHttpBean
import com.torsavan.provider.been.http.GetCommentHttpBean
import com.torsavan.provider.been.http.GetGoodsHttpBean
import com.torsavan.provider.been.http.GiftDeleteHttpBean
import com.torsavan.provider.been.http.GiftListHttpBean
import com.torsavan.provider.been.http.ListGoodsSaleStatisticsHttpBean
import com.torsavan.provider.been.http.NewCustomerHttpBean
import com.torsavan.provider.been.http.PageHttpBean
import com.torsavan.provider.been.http.PrinterAddHttpBean
import com.torsavan.provider.been.http.RebateGoodsListHttpBean
import com.torsavan.provider.been.http.ReplyGoodsCommentHttpBean
import com.torsavan.provider.been.http.ReplyShopCommentHttpBean
import com.torsavan.provider.been.http.RevenueHttpBean
import com.torsavan.provider.been.http.SaveRebateGoodsHttpBean
import com.torsavan.provider.been.http.ShopAccountDetailsHttpBean
import com.torsavan.provider.been.http.ShopFinanceCountInTimeHttpBean
import com.torsavan.provider.been.http.ShopInfoHttpBean
import com.torsavan.provider.been.http.ShopStatisticsByTimeHttpBean
import com.torsavan.provider.been.http.StatisticsHttpBean
import com.torsavan.provider.been.http.SumStatisticHttpBean
import com.torsavan.provider.been.http.TickedAddHttpBean
import com.torsavan.provider.been.http.TicketRemoveHttpBean
import com.torsavan.provider.been.http.merchant.BaseShopInfoHttpBeen
import com.torsavan.provider.been.http.merchant.ShopNoticeDetailHttpBeen
import com.mitario.takeout.been.json.AccountInfoListBean
import com.mitario.takeout.been.json.AccountsCountBean
import com.mitario.takeout.been.json.AgreementInfoBean
import com.mitario.takeout.been.json.AllPrinterBrandBean
import com.mitario.takeout.been.json.AreaBean
import com.mitario.takeout.been.json.CardScoreBean
import com.mitario.takeout.been.json.ChartBean
import com.mitario.takeout.been.json.CommentListBean
import com.mitario.takeout.been.json.FinanceCountInTimeBean
import com.mitario.takeout.been.json.GiftBean
import com.mitario.takeout.been.json.GoodsFinancialListBean
import com.mitario.takeout.been.json.ListGoodsSaleStatisticsListBean
import com.mitario.takeout.been.json.MerchantExtBean
import com.mitario.takeout.been.json.RevenueBean
import com.mitario.takeout.been.json.ShopAccountDetailsListBean
import com.mitario.takeout.been.json.ShopCateBean
import com.mitario.takeout.been.json.ShopInSpreadDailyCountListBean
import com.mitario.takeout.been.json.ShopInfoBean
import com.mitario.takeout.been.json.ShopNoticeBean
import com.mitario.takeout.been.json.ShopNoticeListBean
import com.mitario.takeout.been.json.ShopStatisticsByTimeBean
import com.mitario.takeout.been.json.StatisticsBean
import com.mitario.takeout.been.json.SumStatisticBean
import com.mitario.takeout.been.json.TicketListBean
import com.mitario.takeout.been.json.active.ActivityAllBean
import com.mitario.takeout.been.json.active.ActivityCountBean
import com.mitario.takeout.been.json.active.RebateGoodsBean
import com.mitario.takeout.been.json.setting.MerchantSettingBean
import com.mitario.takeout.mvp.BaseMainModel

/**
 * 商家模块
 * */
class MerchantModel : BaseMainModel<MerchantHandler>() {


    /**
     * 获取所有的分类
     * */
    fun getShopCateM(context: Context) {
        // No arguments are needed: the request carries no parameters, and the categories come back
        // as a JSON array in responseBeen.data.
        val observable = MainService.getShopCate()
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // A null or empty body skips parsing and sends a fresh empty ArrayList, so the
                // screen can clear its category list instead of waiting for a result.
                if (responseBeen.data.isNotNullOrEmpty()) {
                    val data =
                        JSON.parseArray(responseBeen.data, ShopCateBean::class.java)
                    modelHandler.getShopCateH(data)
                } else {
                    modelHandler.getShopCateH(arrayListOf())
                }
            }

            // Transport or parse failures arrive here with a message already prepared by the
            // callback layer. Only the text is shown; the Throwable is not passed on, so the
            // handler cannot tell failure kinds apart.
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            // A second route for server text. Both overrides end in the same toast, so a message
            // is shown whichever way LoadingCallBack chooses to report it.
            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

        })
    }

    /**
     * 获取商家扩展信息
     * */
    fun getShopExtM(context: Context) {
        // Same shape as getShopCateM, but the body is a single JSON object read as MerchantExtBean
        // rather than an array.
        val observable = MainService.getShopExt()
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // An empty body produces a default-constructed MerchantExtBean, so getShopExtH
                // receives an object in both branches of this check.
                if (responseBeen.data.isNotNullOrEmpty()) {
                    val data =
                        JSON.parseObject(responseBeen.data, MerchantExtBean::class.java)
                    modelHandler.getShopExtH(data)
                } else {
                    modelHandler.getShopExtH(MerchantExtBean())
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

    /**
     * 获取商家协议详情
     * */
    fun getAgreementByStoreM(context: Context) {
        // The literal true is an argument of MainService.getAgreementByStore itself, not of
        // callBackRequest. It is fixed here, so callers cannot change it.
        callBackRequest(MainService.getAgreementByStore(true), context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // With no data, getAgreementByStoreH gets a default AgreementInfoBean rather than
                // being skipped, so the UI is always told the request finished when this success
                // path runs.
                if (responseBeen.data.isNotNullOrEmpty()) {
                    val bean = JSON.parseObject(
                        responseBeen.data,
                        AgreementInfoBean::class.java
                    )
                    modelHandler.getAgreementByStoreH(bean)
                } else {
                    modelHandler.getAgreementByStoreH(AgreementInfoBean())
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

    /**
     * 获取商家详情
     * */
    fun getShopInfoM(context: Context) {
        val observable = MainService.getShopInfo()
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Unlike getShopExtM, no emptiness check guards this parse. Whatever
                // JSON.parseObject yields for the body is handed to getShopInfoH as it is.
                val data =
                    JSON.parseObject(responseBeen.data, ShopInfoBean::class.java)
                modelHandler.getShopInfoH(data)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

        })
    }

    /**
     * 保存商家信息
     * */
    fun saveShopInfoM(context: Context, shopInfoHttpBean: ShopInfoHttpBean) {
        // The whole ShopInfoHttpBean goes to MainService as one object; no fields are filtered
        // here, so blank fields reach the request unchanged.
        val observable = MainService.saveShopInfo(shopInfoHttpBean)
        // This is one of the five calls in this class that pass true as the extra argument to
        // callBackRequest. The others are getShopStatisticsByTimeM, getShopInSpreadDailyCountM,
        // getStatisticsM and addPrintingM.
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The response body is not read: success only signals completion, and the handler
                // must reload with getShopInfoM if it needs the stored values.
                modelHandler.saveShopInfoH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

        }, true)
    }

    /**
     * 保存会员积分规则
     * */
    fun saveCardScoreRuleM(context: Context, cardScoreHttpBean: CardScoreHttpBean) {
        // The CardScoreHttpBean is sent whole. saveCardScoreRuleH gets no data back, so a
        // follow-up getCardScoreRuleM is how to see the saved rule.
        val observable = MainService.saveCardScoreRule(cardScoreHttpBean)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.saveCardScoreRuleH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 获取会员积分规则
     * */
    fun getCardScoreRuleM(context: Context) {
        val observable = MainService.getCardScoreRule()
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The body is parsed straight into CardScoreBean with no empty check, matching
                // getShopInfoM rather than getShopExtM.
                val data =
                    JSON.parseObject(responseBeen.data, CardScoreBean::class.java)
                modelHandler.getCardScoreRuleH(data)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 店铺收益统计
     * */
    fun getShopStatisticsByTimeM(
        context: Context,
        shopStatisticsByTimeHttpBean: ShopStatisticsByTimeHttpBean
    ) {
        // A key is added only when its value is neither null nor empty, so an unset bound is
        // omitted rather than sent blank. Example: start_time "a" and end_time "" give the map
        // {start_time=a}.
        val map = HashMap<String, String>()
        val start_time = shopStatisticsByTimeHttpBean.start_time
        if (!start_time.isNullOrEmpty()) {
            map["start_time"] = start_time
        }

        val end_time = shopStatisticsByTimeHttpBean.end_time
        if (!end_time.isNullOrEmpty()) {
            map["end_time"] = end_time
        }

        val observable = MainService.getShopStatisticsByTime(map)
        // The server's answer is one ShopStatisticsByTimeBean object. The trailing true on this
        // call matches the flag given in saveShopInfoM.
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val data =
                    JSON.parseObject(responseBeen.data, ShopStatisticsByTimeBean::class.java)
                modelHandler.getShopStatisticsByTimeH(data)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

        }, true)
    }

    /**
     * 获取商品销售收益统计
     * */
    fun listGoodsSaleStatisticsM(
        context: Context,
        listGoodsSaleStatisticsHttpBean: ListGoodsSaleStatisticsHttpBean
    ) {
        // Seven optional fields are copied with the same non-empty filter. Example: page "1", size
        // "20" and everything else null produce {page=1, size=20}, and the sort keys are then left
        // out entirely.
        val map = HashMap<String, String>()

        val page = listGoodsSaleStatisticsHttpBean.page
        if (!page.isNullOrEmpty()) {
            map["page"] = page
        }

        val size = listGoodsSaleStatisticsHttpBean.size
        if (!size.isNullOrEmpty()) {
            map["size"] = size
        }

        val goods_type = listGoodsSaleStatisticsHttpBean.goods_type
        if (!goods_type.isNullOrEmpty()) {
            map["goods_type"] = goods_type
        }

        val start_time = listGoodsSaleStatisticsHttpBean.start_time
        if (!start_time.isNullOrEmpty()) {
            map["start_time"] = start_time
        }
        val end_time = listGoodsSaleStatisticsHttpBean.end_time
        if (!end_time.isNullOrEmpty()) {
            map["end_time"] = end_time
        }

        // sale_count_sort and sale_money_sort are independent keys. Both can be sent at once, and
        // this code passes them through as given without checking which should win.
        val sale_count_sort = listGoodsSaleStatisticsHttpBean.sale_count_sort
        if (!sale_count_sort.isNullOrEmpty()) {
            map["sale_count_sort"] = sale_count_sort
        }

        val sale_money_sort = listGoodsSaleStatisticsHttpBean.sale_money_sort
        if (!sale_money_sort.isNullOrEmpty()) {
            map["sale_money_sort"] = sale_money_sort
        }
        val observable = MainService.listGoodsSaleStatistics(map)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val data =
                    JSON.parseObject(responseBeen.data, ListGoodsSaleStatisticsListBean::class.java)
                modelHandler.listGoodsSaleStatisticsH(data)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

        })
    }

    /**
     * 获取单条分销收益
     * */
    fun getFinanceCommissionM(
        context: Context,
        financeCommissionHttpBean: FinanceCommissionHttpBean
    ) {
        // Only order_id is read from the bean. If it is null or empty, the request is sent with an
        // empty map.
        val map = HashMap<String, String>()
        val order_id = financeCommissionHttpBean.order_id
        if (!order_id.isNullOrEmpty()) {
            map["order_id"] = order_id
        }
        val observable = MainService.getFinanceCommission(map)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The body is ignored, so getFinanceCommissionH takes no argument and only learns
                // that the call succeeded.
                modelHandler.getFinanceCommissionH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 订单总体统计
     * */
    fun sumStatisticM(context: Context, sumStatisticHttpBean: SumStatisticHttpBean) {
        // Status is filtered like the time bounds. Example: status "2" with both times empty gives
        // {status=2}.
        val map = HashMap<String, String>()
        val start_time = sumStatisticHttpBean.start_time
        if (!start_time.isNullOrEmpty()) {
            map["start_time"] = start_time
        }
        val end_time = sumStatisticHttpBean.end_time
        if (!end_time.isNullOrEmpty()) {
            map["end_time"] = end_time
        }
        val status = sumStatisticHttpBean.status
        if (!status.isNullOrEmpty()) {
            map["status"] = status
        }
        val observable = MainService.sumStatistic(map)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val data = JSON.parseObject(
                    responseBeen.data,
                    SumStatisticBean::class.java
                )
                modelHandler.sumStatisticH(data)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 获取店铺首页统计信息
     * */
    fun getShopInSpreadDailyCountM(
        context: Context,
        getCommentHttpBean: GetCommentHttpBean
    ) {
        // Reuses GetCommentHttpBean as its parameter source and reads only start_time, size, page
        // and end_time from it; goods_id and state are not sent on this call.
        val map = HashMap<String, String>()

        val start_time = getCommentHttpBean.start_time
        if (!start_time.isNullOrEmpty()) {
            map["start_time"] = start_time
        }

        val size = getCommentHttpBean.size
        if (!size.isNullOrEmpty()) {
            map["size"] = size
        }

        val page = getCommentHttpBean.page
        if (!page.isNullOrEmpty()) {
            map["page"] = page
        }

        val end_time = getCommentHttpBean.end_time
        if (!end_time.isNullOrEmpty()) {
            map["end_time"] = end_time
        }

        val observable = MainService.getShopInSpreadDailyCount(map)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val listBean =
                    JSON.parseObject(responseBeen.data, ShopInSpreadDailyCountListBean::class.java)
                // Only the first element of listBean.data is forwarded. If the parse gives null,
                // or data is null or empty, getShopInSpreadDailyCountH is not called at all.
                if (listBean != null && (listBean.data?.size ?: 0) > 0) {
                    modelHandler.getShopInSpreadDailyCountH(listBean.data!![0])
                }
            }

            // This callback overrides callBackFail but not showToastMsg, so that second message
            // route does not reach modelHandler from this object.
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

        }, true)
    }

    /**
     * 商品评论列表
     * */
    fun getCommentListM(
        context: Context,
        getCommentHttpBean: GetCommentHttpBean
    ) {
        val map = HashMap<String, String>()

        // goods_id is checked with the project's isNotNullOrEmpty extension rather than the
        // standard library's. The ?: "" gives the map a non-null String even if the extension
        // allowed a null through.
        val goodsId = getCommentHttpBean.goods_id
        if (goodsId.isNotNullOrEmpty()) {
            map["goods_id"] = goodsId ?: ""
        }

        val start_time = getCommentHttpBean.start_time
        if (!start_time.isNullOrEmpty()) {
            map["start_time"] = start_time
        }

        val size = getCommentHttpBean.size
        if (!size.isNullOrEmpty()) {
            map["size"] = size
        }

        val page = getCommentHttpBean.page
        if (!page.isNullOrEmpty()) {
            map["page"] = page
        }

        val end_time = getCommentHttpBean.end_time
        if (!end_time.isNullOrEmpty()) {
            map["end_time"] = end_time
        }

        // state is the last optional key. Example: goods_id "7", page "1" and state "0" give
        // {goods_id=7, page=1, state=0}.
        val state = getCommentHttpBean.state
        if (!state.isNullOrEmpty()) {
            map["state"] = state
        }
        val observable = MainService.getCommentList(map)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // A body of exactly [] takes the same branch as a null or empty body. The handler
                // then gets a default CommentListBean rather than an array text parsed as an
                // object.
                if (responseBeen.data.isNullOrEmpty() || responseBeen.data == "[]") {
                    modelHandler.getCommentListH(CommentListBean())
                } else {
                    val data =
                        JSON.parseObject(responseBeen.data, CommentListBean::class.java)
                    modelHandler.getCommentListH(data)
                }
            }

            // Like getShopInSpreadDailyCountM, only callBackFail is overridden here, so
            // showToastMsg messages are not routed to showToast by this callback.
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

        })
    }

    /**
     * 回复商品评论
     * */
    fun replyGoodsCommentM(
        context: Context,
        replayGoodsCommentHttpBean: ReplyGoodsCommentHttpBean
    ) {
        // Despite the parameter name replayGoodsCommentHttpBean, the bean is unpacked into a map
        // of id and reply, and an empty reply is left out.
        val map = HashMap<String, String>()

        val id = replayGoodsCommentHttpBean.id
        // id uses the project's extension check plus an elvis fallback, in the same way as
        // goods_id in getCommentListM.
        if (id.isNotNullOrEmpty()) {
            map["id"] = id ?: ""
        }

        val reply = replayGoodsCommentHttpBean.reply
        if (!reply.isNullOrEmpty()) {
            map["reply"] = reply
        }

        // No showToastMsg override follows, so only failures reach showToast; replyGoodsCommentH
        // fires on success with no data.
        val observable = MainService.replyGoodsComment(map)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.replyGoodsCommentH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

        })
    }

    /**
     * 店铺回复评论
     * */
    fun replyShopCommenM(
        context: Context,
        replyShopCommentHttpBean: ReplyShopCommentHttpBean
    ) {
        // In contrast to replyGoodsCommentM, the ReplyShopCommentHttpBean is sent whole rather
        // than unpacked into a map.
        val observable = MainService.replyShopCommen(replyShopCommentHttpBean)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.replyShopCommenH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 是否有未读的消息
     * */
    fun getNoReadNoticeM(context: Context) {
        val observable = MainService.getNoReadNotice()
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The raw data string is passed through unparsed, with null replaced by "". Note
                // that the handler method called here is getNoReadNoticeM.
                modelHandler.getNoReadNoticeM(responseBeen.data ?: "")
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

        })
    }

    /**
     * 获取通知列表
     * */
    fun getShopNoticeListM(context: Context, pageHttpBean: PageHttpBean) {
        // The bean's page and size are sent under different key names. Example: page "2", size
        // "15" become {pageCurrent=2, pageSize=15}.
        val map = HashMap<String, String>()
        val page = pageHttpBean.page
        if (!page.isNullOrEmpty()) {
            map["pageCurrent"] = page
        }
        val pageSize = pageHttpBean.size
        if (!pageSize.isNullOrEmpty()) {
            map["pageSize"] = pageSize
        }

        val observable = MainService.getShopNoticeList(map)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Only the records list of ShopNoticeListBean reaches the handler. A null records
                // field becomes an empty ArrayList, and paging totals are not passed on.
                val records =
                    JSON.parseObject(responseBeen.data, ShopNoticeListBean::class.java).records
                        ?: arrayListOf()
                modelHandler.getShopNoticeListH(records)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 店铺金额流水账
     * */
    fun shopAccountDetailsM(
        context: Context,
        shopAccountDetailsHttpBean: ShopAccountDetailsHttpBean
    ) {
        // shop_id is sent only when non-empty, so an omitted shop_id leaves the choice of shop to
        // the server side.
        val map = HashMap<String, String>()

        val page = shopAccountDetailsHttpBean.page
        if (!page.isNullOrEmpty()) {
            map["page"] = page
        }

        val size = shopAccountDetailsHttpBean.size
        if (!size.isNullOrEmpty()) {
            map["size"] = size
        }

        val shopId = shopAccountDetailsHttpBean.shop_id
        if (!shopId.isNullOrEmpty()) {
            map["shop_id"] = shopId
        }

        val start_time = shopAccountDetailsHttpBean.start_time
        if (!start_time.isNullOrEmpty()) {
            map["start_time"] = start_time
        }

        val end_time = shopAccountDetailsHttpBean.end_time
        if (!end_time.isNullOrEmpty()) {
            map["end_time"] = end_time
        }
        val observable = MainService.shopAccountDetails(map)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // listBean is typed nullable so that the ?. below copes with a null parse. Either
                // a missing wrapper or a null data list gives an empty ArrayList.
                val listBean: ShopAccountDetailsListBean? =
                    JSON.parseObject(responseBeen.data, ShopAccountDetailsListBean::class.java)
                modelHandler.shopAccountDetailsH(listBean?.data ?: arrayListOf())
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 店铺时间段收益统计
     * */
    fun getShopFinanceCountInTimeM(
        context: Context,
        shopFinanceCountInTimeHttpBean: ShopFinanceCountInTimeHttpBean
    ) {
        val map = HashMap<String, String>()

        // shop_token is filtered like the time bounds. If all three are empty, the request goes
        // out with no parameters.
        val shopToken = shopFinanceCountInTimeHttpBean.shop_token
        if (!shopToken.isNullOrEmpty()) {
            map["shop_token"] = shopToken
        }

        val start_time = shopFinanceCountInTimeHttpBean.start_time
        if (!start_time.isNullOrEmpty()) {
            map["start_time"] = start_time
        }

        val end_time = shopFinanceCountInTimeHttpBean.end_time
        if (!end_time.isNullOrEmpty()) {
            map["end_time"] = end_time
        }
        val observable = MainService.getShopFinanceCountInTime(map)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val bean =
                    JSON.parseObject(responseBeen.data, FinanceCountInTimeBean::class.java)
                modelHandler.getShopFinanceCountInTimeH(bean)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 修改评论查看状态
     * */
    fun changeCommentLogStateM(
        context: Context,
        changeCommentStatusHttpBean: ChangeCommentStatusHttpBean
    ) {
        // The ChangeCommentStatusHttpBean goes out whole. changeCommentLogStateH has no argument,
        // so a caller wanting fresh comment states must refetch the list.
        val observable = MainService.changeCommentLogState(changeCommentStatusHttpBean)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.changeCommentLogStateH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 获取商品满减活动列表
     * */
    fun getRebateActivityListM(
        context: Context,
        rebateGoodsListHttpBean: RebateGoodsListHttpBean
    ) {
        // rebate_state is read from the bean and sent under the same key name. Example: size "10",
        // page "1", rebate_state "" give {size=10, page=1}.
        val map = HashMap<String, String>()

        val size = rebateGoodsListHttpBean.size
        if (!size.isNullOrEmpty()) {
            map["size"] = size
        }

        val page = rebateGoodsListHttpBean.page
        if (!page.isNullOrEmpty()) {
            map["page"] = page
        }

        val state = rebateGoodsListHttpBean.rebate_state
        if (!state.isNullOrEmpty()) {
            map["rebate_state"] = state
        }
        val observable = MainService.getRebateActivityList(map)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Parsing happens before the emptiness check. A null or empty body then sends a
                // fresh empty list, and any other body sends the parsed data.
                val data = JSON.parseArray(responseBeen.data, RebateGoodsBean::class.java)
                if (responseBeen.data.isNullOrEmpty()) {
                    modelHandler.getRebateActivityListH(arrayListOf())
                } else {
                    modelHandler.getRebateActivityListH(data)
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

    /**
     * 获取商品满减活动详情
     * */
    fun getRebateActivityInfoM(context: Context, id: String) {
        val map = HashMap<String, String>()
        // The id is put in unconditionally, so an empty string is sent as id= instead of being
        // left out.
        map["id"] = id
        val observable = MainService.getRebateActivityInfo(map)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val data =
                    JSON.parseObject(responseBeen.data, RebateGoodsBean::class.java)
                // When the body is null or empty, getRebateActivityInfoH is not called, so the
                // screen gets no callback for that case.
                if (!responseBeen.data.isNullOrEmpty()) {
                    modelHandler.getRebateActivityInfoH(data)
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

    /**
     * 创建商品满减活动
     * */
    fun saveRebateActivityM(
        context: Context,
        saveRebateGoodsHttpBean: SaveRebateGoodsHttpBean
    ) {
        println("符合东方红==" + saveRebateGoodsHttpBean.toString())
        val observable = MainService.saveRebateActivity(saveRebateGoodsHttpBean)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // del is read from the request bean, not from the response. The value "1" makes
                // the handler get "1"; any other value, null included, uses the handler's
                // no-argument form.
                val del = saveRebateGoodsHttpBean.del
                if (del == "1") {
                    modelHandler.saveRebateActivityH("1")
                } else {
                    modelHandler.saveRebateActivityH()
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

    /**
     * 查询可领取优惠券状态
     * */
    fun queryMarketByStateM(
        context: Context,
        state: String,
        pageSize: String,
        pageCurrent: String
    ) {
        // All three keys are put in without filtering, unlike most map builders here. Example:
        // state "1", pageSize "10", pageCurrent "1" are sent as given.
        val map = HashMap<String, String>()
        map["state"] = state
        map["pageSize"] = pageSize
        map["pageCurrent"] = pageCurrent
        val observable = MainService.queryMarketByState(map)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val ticketListBean =
                    JSON.parseObject(responseBeen.data, TicketListBean::class.java)
                modelHandler.queryMarketByStateH(ticketListBean)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 添加优惠券
     * */
    fun ticketAddM(context: Context, tickedAddHttpBean: TickedAddHttpBean) {
        // ticketAddM and ticketUpdateM send the same TickedAddHttpBean type to different
        // MainService calls. They differ only in endpoint and handler callback.
        val observable = MainService.ticketAdd(tickedAddHttpBean)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.ticketAddH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 编辑优惠券
     * */
    fun ticketUpdateM(context: Context, tickedAddHttpBean: TickedAddHttpBean) {
        // The success path reads no body; ticketUpdateH just signals that the edit was accepted.
        val observable = MainService.ticketUpdate(tickedAddHttpBean)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.ticketUpdateH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 批量删除优惠券
     * */
    fun removeByIdsM(context: Context, ticketRemoveHttpBean: TicketRemoveHttpBean) {
        // The ids travel inside TicketRemoveHttpBean, so one request covers every ticket it lists.
        val observable = MainService.removeByIds(ticketRemoveHttpBean)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.removeByIdsH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 获取统计信息
     * */
    fun getStatisticsM(context: Context, statisticsHttpBean: StatisticsHttpBean) {
        val map = HashMap<String, String>()
        // differentiate is the only parameter. When it is empty, the request has no query values.
        val differentiate = statisticsHttpBean.differentiate
        if (!differentiate.isNullOrEmpty()) {
            map["differentiate"] = differentiate
        }
        val observable = MainService.getStatistics(map)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // A single StatisticsBean is parsed and forwarded unchecked. This call also passes
                // true to callBackRequest.
                val data = JSON.parseObject(responseBeen.data, StatisticsBean::class.java)
                modelHandler.getStatisticsH(data)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        }, true)
    }

    /**
     * 获取所有地区
     * */
    fun getAllAreaM(context: Context) {
        val observable = MainService.getAllArea()
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The areas come back as a JSON array parsed into AreaBean items and passed on
                // with no empty-body branch.
                val data = JSON.parseArray(responseBeen.data, AreaBean::class.java)
                modelHandler.getAllAreaH(data)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

        })
    }

    /**
     * 侧边栏活动统计
     * */
    fun activityCountM(context: Context) {
        val observable = MainService.activityCount()
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The counts are one ActivityCountBean object. Its pair, activityAllM, fetches the
                // matching lists.
                val data = JSON.parseObject(responseBeen.data, ActivityCountBean::class.java)
                modelHandler.activityCountH(data)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

        })
    }

    /**
     * 侧边栏活动列表
     * */
    fun activityAllM(context: Context, activityType: String, activityState: String) {
        val map = HashMap<String, String>()

        // These parameters are non-null Strings, so only emptiness is tested. Example:
        // activityType "3" with activityState "" gives {activityType=3}.
        if (activityType.isNotEmpty()) {
            map["activityType"] = activityType
        }

        if (activityState.isNotEmpty()) {
            map["activityState"] = activityState
        }

        val observable = MainService.activityAll(map)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The result is a plain JSON array of ActivityAllBean, forwarded with no emptiness
                // branch.
                val data = JSON.parseArray(responseBeen.data, ActivityAllBean::class.java)
                modelHandler.activityAllH(data)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

        })
    }

    /**
     * 获取收入统计图表数据
     * */
    fun incomeStaticsChartsM(context: Context, chartHttpBean: ChartHttpBean) {
        // ChartHttpBean is sent whole, and the chart points come back as an array of ChartBean.
        val observable = MainService.incomeStaticsCharts(chartHttpBean)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val data = JSON.parseArray(responseBeen.data, ChartBean::class.java)
                modelHandler.incomeStaticsChartsH(data)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

        })
    }

    /**
     * 获取收入统计
     * */
    fun getRevenueM(context: Context, startTime: String, endTime: String) {
        // RevenueHttpBean is built positionally from startTime then endTime, so swapping the
        // arguments would swap the range sent.
        val revenueHttpBean = RevenueHttpBean(startTime, endTime)
        val observable = MainService.getRevenue(revenueHttpBean)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val data = JSON.parseObject(responseBeen.data, RevenueBean::class.java)
                modelHandler.getRevenueH(data)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

        })
    }

    /**
     * 获取商品流水
     * */
    fun getGoodsM(
        context: Context,
        startTime: String,
        endTime: String,
        localPage: String,
        pageSize: String,
    ) {
        // The four strings go into GetGoodsHttpBean positionally in this order: start, end, page,
        // size. The parameter is named localPage, but the bean receives it as its third argument.
        val getGoodsHttpBean = GetGoodsHttpBean(startTime, endTime, localPage, pageSize)
        val observable = MainService.getGoods(getGoodsHttpBean)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val data =
                    JSON.parseObject(responseBeen.data, GoodsFinancialListBean::class.java)
                modelHandler.getGoodsH(data)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

        })

    }

    /**
     * 获取账单明细
     * */
    fun accountInfoM(context: Context, accountInfoHttpBean: AccountInfoHttpBean) {
        // The bean uses camelCase keys (startTime, pageCurrent, etc.), unlike the snake_case maps
        // above. Example: pageCurrent "1" and pageSize "20" alone give {pageCurrent=1,
        // pageSize=20}.
        val map = HashMap<String, String>()
        val startTime = accountInfoHttpBean.startTime
        if (!startTime.isNullOrEmpty()) {
            map["startTime"] = startTime
        }
        val endTime = accountInfoHttpBean.endTime
        if (!endTime.isNullOrEmpty()) {
            map["endTime"] = endTime
        }

        val pageCurrent = accountInfoHttpBean.pageCurrent
        if (!pageCurrent.isNullOrEmpty()) {
            map["pageCurrent"] = pageCurrent
        }

        val pageSize = accountInfoHttpBean.pageSize
        if (!pageSize.isNullOrEmpty()) {
            map["pageSize"] = pageSize
        }
        val observable = MainService.accountInfo(map)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val data = JSON.parseObject(responseBeen.data, AccountInfoListBean::class.java)
                modelHandler.accountInfoH(data)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            // Here, and only here among these callbacks, showToastMsg first hands the handler an
            // empty AccountInfoListBean. A list screen then gets a result to stop loading with
            // before the toast; callBackFail does not do this.
            override fun showToastMsg(msg: String) {
                modelHandler.accountInfoH(AccountInfoListBean())
                modelHandler.showToast(msg)
            }

        })

    }

    /**
     * 获取账单统计
     * */
    fun accountsCountM(context: Context, accountInfoHttpBean: AccountInfoHttpBean) {
        // The same four keys as accountInfoM are built from the same bean type. The two calls can
        // share one AccountInfoHttpBean so the list and its totals cover the same range.
        val map = HashMap<String, String>()

        val startTime = accountInfoHttpBean.startTime
        if (!startTime.isNullOrEmpty()) {
            map["startTime"] = startTime
        }


        val endTime = accountInfoHttpBean.endTime
        if (!endTime.isNullOrEmpty()) {
            map["endTime"] = endTime
        }

        val pageCurrent = accountInfoHttpBean.pageCurrent
        if (!pageCurrent.isNullOrEmpty()) {
            map["pageCurrent"] = pageCurrent
        }

        val pageSize = accountInfoHttpBean.pageSize
        if (!pageSize.isNullOrEmpty()) {
            map["pageSize"] = pageSize
        }

        val observable = MainService.accountsCount(map)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The totals are one AccountsCountBean, forwarded as parsed.
                val data = JSON.parseObject(responseBeen.data, AccountsCountBean::class.java)
                modelHandler.accountsCountH(data)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

        })

    }

    /**
     * 新建店铺标签
     **/
    fun createShopLabelM(
        context: Context,
        createShopLabelHttpBean: CreateShopLabelHttpBean
    ) {
        // CreateShopLabelHttpBean is sent whole; createShopLabelH has no argument, so the label
        // list must be reloaded to show the new entry.
        val observable = MainService.createShopLabel(createShopLabelHttpBean)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.createShopLabelH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 新建满减活动
     **/
    fun createRebateGoodsM(
        context: Context,
        saveRebateGoodsHttpBean: SaveRebateGoodsHttpBean
    ) {
        // This takes the same SaveRebateGoodsHttpBean as saveRebateActivityM but calls a different
        // MainService method. It also ignores del and always calls createRebateGoodsH without
        // arguments.
        val observable = MainService.createRebateGoods(saveRebateGoodsHttpBean)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.createRebateGoodsH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 获取公告详情
     **/
    fun getShopNoticeM(
        context: Context,
        shopNoticeDetailHttpBeen: ShopNoticeDetailHttpBeen
    ) {
        val map = HashMap<String, String>()

        // noticeId is the only key. An empty noticeId sends an empty map.
        val noticeId = shopNoticeDetailHttpBeen.noticeId
        if (!noticeId.isNullOrEmpty()) {
            map["noticeId"] = noticeId
        }

        val observable = MainService.getShopNotice(map)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // One ShopNoticeBean is parsed from the body and handed over with no null check.
                val data = JSON.parseObject(responseBeen.data, ShopNoticeBean::class.java)
                modelHandler.getShopNoticeH(data)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 添加商户基本信息
     * */
    fun shopBasicInfoAddM(
        context: Context,
        baseShopInfoHttpBeen: BaseShopInfoHttpBeen
    ) {
        // BaseShopInfoHttpBeen is sent whole. Success only triggers shopBasicInfoAddH, with no
        // data.
        val observable = MainService.shopBasicInfoAdd(baseShopInfoHttpBeen)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.shopBasicInfoAddH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 获取所有打印机品牌
     * */
    fun queryAllPrinterBrandM(context: Context) {
        val observable = MainService.queryAllPrinterBrand()
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The brands are parsed as an array of AllPrinterBrandBean. No showToastMsg
                // override follows, so only callBackFail reaches showToast.
                val data =
                    JSON.parseArray(responseBeen.data, AllPrinterBrandBean::class.java)
                modelHandler.queryAllPrinterBrandH(data)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 添加打印机
     * */
    fun addPrintingM(context: Context, printerAddHttpBean: PrinterAddHttpBean) {
        val observable = MainService.addPrinting(printerAddHttpBean)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The result depends on responseBeen.code. Only the string "1000" yields
                // addPrintingH(true); every other code yields false, so the handler always gets a
                // boolean on this path.
                if (responseBeen.code == "1000") {
                    modelHandler.addPrintingH(true)
                } else {
                    // On a non-matching code, the server's msg is shown first if there is one, and
                    // then addPrintingH(false) follows regardless.
                    val msg = responseBeen.msg
                    if (!msg.isNullOrEmpty()) {
                        modelHandler.showToast(msg)
                    }
                    modelHandler.addPrintingH(false)
                }
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        }, true)
    }

    /*************************新客专享满减******************************** */
    fun customerDiscountAddM(context: Context, newCustomerHttpBean: NewCustomerHttpBean) {
        // The three customerDiscount methods share one bean type and differ only in the
        // MainService call and the handler callback. None overrides showToastMsg.
        val observable = MainService.customerDiscountAdd(newCustomerHttpBean)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.customerDiscountAddH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })

    }

    /**
     * Sends the edited NewCustomerHttpBean and ignores the body; customerDiscountUpdateH only
     * marks completion.
     */
    fun customerDiscountUpdateM(context: Context, newCustomerHttpBean: NewCustomerHttpBean) {
        val observable = MainService.customerDiscountUpdate(newCustomerHttpBean)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.customerDiscountUpdateH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * Deletion also takes a full NewCustomerHttpBean, so whatever fields the server needs for
     * deletion must be set on that bean by the caller.
     */
    fun customerDiscountDeleteM(context: Context, newCustomerHttpBean: NewCustomerHttpBean) {
        val observable = MainService.customerDiscountDelete(newCustomerHttpBean)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.customerDiscountDeleteH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 获取名店扣点比例数据
     * */
    fun getMerchantSettingInfoM(context: Context) {
        val observable = MainService.getMerchantSettingInfo()
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val data =
                    JSON.parseObject(responseBeen.data, MerchantSettingBean::class.java)
                modelHandler.getMerchantSettingInfoH(data)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })

    }

    /**
     * 获取商铺常用语
     * */
    fun queryDictByDictCodeToShopShareM(context: Context, dictCode: String) {
        val map = HashMap<String, String>()
        // An empty dictCode is left out of the map, so the request then carries no dictCode key.
        if (dictCode.isNotEmpty()) {
            map["dictCode"] = dictCode
        }

        val observable = MainService.queryDictByDictCodeToShopShare(map)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val data = responseBeen.data
                // A null or empty body returns early with an empty list, so the parse below only
                // runs on non-empty text.
                if (data.isNullOrEmpty()) {
                    modelHandler.queryDictByDictCodeToShopShareH(arrayListOf())
                    return
                }
                val data2 =
                    JSON.parseArray(responseBeen.data, DictCodeToShopShare::class.java)
                modelHandler.queryDictByDictCodeToShopShareH(data2)
            }

            // Both error routes still call the handler with an empty list after the toast. That
            // way the caller gets exactly one list callback from every path of this callback.
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
                modelHandler.queryDictByDictCodeToShopShareH(arrayListOf())
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
                modelHandler.queryDictByDictCodeToShopShareH(arrayListOf())
            }
        })

    }

    /**
     * 获取会员专享列表
     * */
    fun getCenterActivityM(context: Context, map: Map<String, String>) {
        val observable = MainService.getCenterActivityPage(map)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The body is parsed twice: first as a generic JSON object to read total, then its
                // records text is parsed into CenterActivityBean items.
                val data = JSON.parseObject(responseBeen.data)
                // getIntValue gives 0 when total is missing. Example: {"total":25,"records":[...]}
                // sends 25 with the parsed records.
                val total = data.getIntValue("total")
                val centerActivityBeans = JSON.parseArray(
                    data.getString("records"),
                    CenterActivityBean::class.java
                )
                modelHandler.getCenterActivityH(centerActivityBeans, total)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 获取赠品列表
     * */
    fun getGiftListM(context: Context, giftListHttpBean: GiftListHttpBean) {
        val map = HashMap<String, String>()

        // status is the only filter. An empty status requests the list with no parameters.
        val status = giftListHttpBean.status
        if (!status.isNullOrEmpty()) {
            map["status"] = status
        }

        val observable = MainService.getGiftList(map)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The handler gets the parsed list only when the body is non-empty and the list
                // has at least one item. An empty body and a parsed empty list both produce a
                // fresh empty ArrayList.
                if (!responseBeen.data.isNullOrEmpty()) {
                    val data = JSON.parseArray(responseBeen.data, GiftBean::class.java)
                    if (data.size > 0) {
                        modelHandler.getGiftListH(data)
                    } else {
                        modelHandler.getGiftListH(arrayListOf())
                    }
                } else {
                    modelHandler.getGiftListH(arrayListOf())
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

    /**
     * GiftDeleteHttpBean is sent whole, and deleteGiftH only confirms completion, so the gift list
     * must be reloaded to drop the item.
     */
    fun deleteGiftM(context: Context, giftDeleteHttpBean: GiftDeleteHttpBean) {
        val observable = MainService.deleteGift(giftDeleteHttpBean)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.deleteGiftH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * The ids ArrayList is handed to MainService directly, with no map or bean around it, so every
     * id it holds goes out in one request.
     */
    fun enoughDiscountActiveDeleteM(context: Context, ids: ArrayList<Int>) {
        val observable = MainService.enoughDiscountActiveDelete(ids)
        callBackRequest(observable, context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // No body is read; enoughDiscountActiveDeleteH just signals that the batch delete
                // succeeded.
                modelHandler.enoughDiscountActiveDeleteH()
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
