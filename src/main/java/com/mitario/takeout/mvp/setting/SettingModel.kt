/*
 * Wraps each shop-settings call on mainService so that the result reaches modelHandler. Each
 * method builds its request from its arguments, ShopStorage or the stored token, then sends it
 * with callBackRequest and a LoadingCallBack. On success the response data is parsed with
 * fastjson, read field by field with org.json, or passed through raw, and then handed to the
 * handler method whose name ends in H. Almost every failure message goes to modelHandler.showToast
 * instead. Calls are independent of one another: the only shared state is the inherited
 * mainService and modelHandler, and no method depends on another having run first.
 */
package com.mitario.takeout.mvp.setting

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.getParamDao
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack

import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.http.ChangeMealsNumHttpBean
import com.torsavan.provider.been.http.CommonStatusHttpBean
import com.torsavan.provider.been.http.DistributionConfigHttpBean
import com.torsavan.provider.been.http.DownLoadQRZipHttpBean
import com.torsavan.provider.been.http.LegalPersonInfo
import com.torsavan.provider.been.http.MallShopConfigHttpBean
import com.torsavan.provider.been.http.MealHttpBean
import com.torsavan.provider.been.http.ShopInvoiceSystemHttpBean
import com.torsavan.provider.been.http.TableAddHttpBean
import com.torsavan.provider.been.http.UpdateOfflinePayHttpBean
import com.torsavan.provider.been.http.UpdatePrinterConfig
import com.torsavan.provider.been.http.merchant.BaseShopInfoHttpBeen
import com.torsavan.provider.been.http.merchant.TableBindQrHttpBean
import com.torsavan.provider.been.http.merchant.TableDeleteMealHttpBean
import com.torsavan.provider.been.http.merchant.TakeawayDistributionHttpBean
import com.mitario.takeout.been.json.DistributionConfigBean
import com.mitario.takeout.been.json.MallShopConfigBean
import com.mitario.takeout.been.json.PrintBean
import com.mitario.takeout.been.json.ShopInfoBean
import com.mitario.takeout.been.json.ShopInvoiceSystemBean
import com.mitario.takeout.been.json.TableBean
import com.mitario.takeout.been.json.TemplatesBean
import com.mitario.takeout.been.json.setting.MerchantSettingBean
import com.mitario.takeout.been.json.setting.QuickBusinessTimeBean
import com.mitario.takeout.mvp.BaseMainModel
import com.mitario.takeout.util.ShopStorage

import org.json.JSONObject

class SettingModel : BaseMainModel<SettingHandler>() {
    //获取配送配置信息
    fun getDistributionConfigM(context: Context) {
        // The config comes back as a JSON object in responseBeen.data and is turned into a
        // DistributionConfigBean before it reaches the handler.
        mainService.getDistributionConfig().callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.getDistributionConfigH(
                    JSON.parseObject(
                        responseBeen.data,
                        DistributionConfigBean::class.java
                    )
                )

            }

            // A failed request reaches the handler only as toast text; getDistributionConfigH is
            // not called, so the screen keeps whatever it showed before.
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    //设置配送配置信息
    fun setDistributionConfigM(context: Context, distributionConfigHttpBean: DistributionConfigHttpBean) {
        // The caller fills in the bean. On success the handler is only told that the save worked,
        // and the saved values are not read back.
        mainService.setDistributionConfig(distributionConfigHttpBean).callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.setDistributionConfigH()

            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    //获取商城信息
    fun getMallShopConfigM(context: Context) {
        // The map starts empty, so if the stored shop has no id the request goes out with no
        // parameters at all rather than with a blank shop_id.
        val map = HashMap<String, String>()
        // The id is sent only when it is neither null nor empty. For example, shop_id "12" gives
        // {shop_id=12}, while null or "" leaves the map empty. ShopStorage.getShopInfo() is read
        // twice, once for the test and once for the value.
        if (ShopStorage.getShopInfo().shop_id.isNullOrEmpty().not()) {
            map["shop_id"] = ShopStorage.getShopInfo().shop_id.toString()
        }
        // Unlike the distribution calls, this one passes true as the trailing argument of
        // callBackRequest.
        mainService.getMallShopConfig(map).callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.getMallShopConfigH(
                    JSON.parseObject(
                        responseBeen.data,
                        MallShopConfigBean::class.java
                    )
                )

            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        }, true)
    }

    //设置商城信息
    fun setMallShopConfigM(context: Context, mallShopConfigHttpBean: MallShopConfigHttpBean) {
        // This is the only method here that passes the stored "Token" value from getParamDao as an
        // explicit second argument to its service call.
        mainService.setMallShopConfig(
            mallShopConfigHttpBean,
            getParamDao().getValue("Token")
        ).callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.setMallShopConfigH()

            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    //获取发票系统配置
    fun getShopInvoiceSystemM(context: Context) {
        mainService.getShopInvoiceSystem().callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The response is parsed with org.json rather than fastjson, and the two fields
                // are copied by hand. JSONObject.getString throws a JSONException if either key is
                // missing, so both keys must be present for the handler to be reached.
                val jsonObject= JSONObject(responseBeen.data)

                // The fields of the new bean are filled in directly, so any other field of
                // ShopInvoiceSystemBean keeps its default value.
                val bean=ShopInvoiceSystemBean()
                bean.invoice_min_price = jsonObject.getString("invoice_min_price")
                bean.is_offer_invoice = jsonObject.getString("is_offer_invoice")

                modelHandler.getShopInvoiceSystemH( bean)
            }
            // The failure override is empty, so a failed request neither shows a toast nor calls
            // the handler.
            override fun callBackFail(e: Throwable, msg: String) {
            }
        })
    }

    //设置发票系统配置
    fun setShopInvoiceSystemM(context: Context, invoiceSystemHttpBean: ShopInvoiceSystemHttpBean) {
        // Saving the invoice settings only signals completion through setShopInvoiceSystemH, and
        // no response data is passed on.
        mainService.setShopInvoiceSystem(invoiceSystemHttpBean).callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.setShopInvoiceSystemH()

            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    //获取线下支付信息
    fun getOfflinePayM(context: Context) {
        mainService.getOfflinePay().callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The whole ResponseBeen is handed over unparsed, so the handler is the one that
                // reads the offline-payment fields out of it.
                modelHandler.getOfflinePayH(responseBeen)

            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    fun updateOfflinePayM(context: Context, updateOfflinePayHttpBean: UpdateOfflinePayHttpBean) {
        // The request body is the caller's UpdateOfflinePayHttpBean. On success only the notice
        // updateOfflinePayH is sent.
        mainService.updateOfflinePay(updateOfflinePayHttpBean).callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.updateOfflinePayH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 获取桌位列表
     */
    fun tableListM(context: Context, scen: String) {
        // scen is always put into the map, even when it is empty, so the server always receives
        // the key.
        val map = HashMap<String, String>()
        map.put("scen", scen)
        mainService.tableList(map).callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {

                // The data is parsed as a JSON array, giving a List of TableBean. For example,
                // data "[{...},{...}]" gives a list of two tables.
                modelHandler.tableListH(
                    JSON.parseArray(
                        responseBeen.data,
                        TableBean::class.java
                    )
                )
            }
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        }, true)
    }

    /**
     *添加桌位
     */
    fun tableAddM(context: Context) {
        // This overload takes no body and calls getTableAdd. The overload further down sends a
        // TableAddHttpBean through tableAdd, and both report success through the same tableAddH.
        mainService.getTableAdd().callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {

                modelHandler.tableAddH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        }, true)
    }

    /**
     * 获取二维码模版
     */
    fun getTemplatesM(context: Context, ) {
        // An empty map is passed, so the templates are requested with no filters.
        val map = HashMap<String, String>()
        mainService.getTemplates(map).callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {

                // Each element of the returned array becomes a TemplatesBean, and the parsed list
                // goes to getTemplatesH.
                modelHandler.getTemplatesH(
                    JSON.parseArray(
                        responseBeen.data,
                        TemplatesBean::class.java
                    )
                )
            }
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }



    /**
     * 获取二维码 压缩包
     */
    fun downloadQRzipM(context: Context, downLoadQRZipHttpBean: DownLoadQRZipHttpBean) {
        // As with offline pay, the raw ResponseBeen is forwarded, so reading the download data is
        // left to downloadQRzipH.
        mainService.downloadQRzip(downLoadQRZipHttpBean).callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.downloadQRzipH(responseBeen)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        }, true)
    }


    /**
     *设置餐盒费
     */
    fun setMealFeeM(context: Context, mealHttpBean: MealHttpBean) {
        // On success the handler is only told that the fee was saved; the response body is
        // ignored.
        mainService.setMealFee(mealHttpBean).callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {

                modelHandler.setMealFeeH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }
    /**
     * 添加桌位
     */
    fun tableAddM(context: Context, tableAddHttpBean: TableAddHttpBean) {
        // This overload carries the table details in tableAddHttpBean. Because it shares tableAddH
        // with the no-argument version, the handler cannot tell which one succeeded.
        mainService.tableAdd(tableAddHttpBean).callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {

                modelHandler.tableAddH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }




//获取店铺信息
    fun getShopInfoM(context: Context) {
        // The shop info is parsed into a ShopInfoBean, and the handler receives that bean.
        mainService.getShopInfo().callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {

                modelHandler.getShopInfoH(
                    JSON.parseObject(
                        responseBeen.data,
                        ShopInfoBean::class.java
                    )
                )
            }
            // Overriding showToastMsg sends any message LoadingCallBack raises through this hook
            // to modelHandler.showToast as well as the failure text.
            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)

            }
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }


    /**
     * 桌位绑定二维码
     */
    fun tableBindQrM(context: Context, tableBindQrHttpBean: TableBindQrHttpBean) {
        // Binding a QR code to a table needs the ids inside tableBindQrHttpBean. Success is
        // signalled without any data.
        mainService.tableBindQr(tableBindQrHttpBean).callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {

                modelHandler.tableBindQrH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 获取商家配置
     */
    fun getMerchantSettingInfoM(context: Context) {
        // The response is parsed into a MerchantSettingBean and passed to getMerchantSettingInfoH.
        mainService.getMerchantSettingInfo().callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {

                modelHandler.getMerchantSettingInfoH(
                    JSON.parseObject(
                        responseBeen.data,
                        MerchantSettingBean::class.java
                    )
                )
            }
            // As in getShopInfoM, messages from this hook are routed to modelHandler.showToast.
            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)

            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }
    /***
     * 获取商户配置信息 新
     */
    fun getMerchantSettingInfoNewM(context: Context) {
        // This method hits getMerchantSettingInfoNew but parses into the same MerchantSettingBean
        // and calls the same getMerchantSettingInfoH as getMerchantSettingInfoM. Either one can
        // feed the screen, and the handler cannot tell them apart.
        mainService.getMerchantSettingInfoNew().callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {

                modelHandler.getMerchantSettingInfoH(
                    JSON.parseObject(
                        responseBeen.data,
                        MerchantSettingBean::class.java
                    )
                )
            }
            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)

            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }
    /**
     * 设置打印机配置信息
     */
    fun updatePrinterConfigM(context: Context, updatePrinterConfig: UpdatePrinterConfig) {
        // Only the fields that are set are sent. For example, printerWay "a" with autoOrder null
        // gives {printerWay=a}, and if both are null or empty the map is sent empty.
        val map = HashMap<String, String>()
        if (updatePrinterConfig.printerWay.isNullOrEmpty().not()) {
            map["printerWay"] = updatePrinterConfig.printerWay.toString()
        }
        if (updatePrinterConfig.autoOrder.isNullOrEmpty().not()) {
            map["autoOrder"] = updatePrinterConfig.autoOrder.toString()
        }
        mainService.updateyPrinterConfig(map).callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                JSON.parseObject(responseBeen.data, PrintBean::class.java)
                // The handler gets only a completion signal; printer settings reach it through
                // queryPrinterConfigM.
                modelHandler.updatePrinterConfigH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * 查询打印机配置信息
     */
    fun queryPrinterConfigM(context: Context) {
        // The stored printer settings come back as a JSON object, parsed into a PrintBean for
        // queryPrinterConfigH.
        mainService.queryPrinterConfig().callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.queryPrinterConfigH(
                    JSON.parseObject(
                        responseBeen.data,
                        PrintBean::class.java
                    )
                )
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        }, true)
    }
    //绑定桌位二维码，tableId 为空时不传
    fun bandingQrCodeByShopIdM(context: Context,tableId:String) {
        // The map starts empty, so an empty tableId sends a request with no parameters.
        val map = HashMap<String, String>()
        // A non-empty id, say "7", gives {tableId=7}; an empty string leaves the map empty, as the
        // comment above says.
        if (tableId.isNotEmpty()){
            map["tableId"] = tableId

        }
        mainService.bandingQrCodeByShopId(map).callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {

                modelHandler.bandingQrCodeByShopIdH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        }, true)
    }


    /**
     * 删除桌位数据
     */
    fun tableDeleteM(context: Context, tableDeleteMealHttpBean: TableDeleteMealHttpBean) {
        // The tables to remove are named in tableDeleteMealHttpBean. On success only tableDeleteH
        // is called, so the caller has to reload the list itself, for example through tableListM.
        mainService.tableDelete(tableDeleteMealHttpBean).callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {

                modelHandler.tableDeleteH()
            }
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }
    /**
     *商家数据录入
     */
    fun shopBasicInfoAddM(context: Context,  baseShopInfoHttpBeen: BaseShopInfoHttpBeen) {
        // The basic shop data in baseShopInfoHttpBeen is sent as given, and success carries no
        // data back to the handler.
        mainService.shopBasicInfoAdd( baseShopInfoHttpBeen).callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.shopBasicInfoAddH()
            }
            // Messages from this hook are shown through modelHandler.showToast, the same as
            // failures.
            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)

            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }
    /**
     * 开启关闭店铺
     */
    fun updateShopStatusM(context: Context, commonStatusHttpBean: CommonStatusHttpBean) {
        // The open or closed state travels in commonStatusHttpBean. updateShopStatusH receives no
        // data, so it does not get the new state back from the server.
        mainService.updateShopStatus(commonStatusHttpBean).callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.updateShopStatusH()
            }
            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)

            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    //获取快捷打烊时间
    fun queryQuickBusinessTimeM(context: Context) {
        // The closing-time options come back as a JSON array and are parsed into a list of
        // QuickBusinessTimeBean.
        mainService.queryQuickBusinessTime().callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.queryQuickBusinessTimeH(JSON.parseArray(responseBeen.data,QuickBusinessTimeBean::class.java))
            }
            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)

            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }
    //设置外卖配送
    fun setTakeawayDistributionM(context: Context,takeawayDistributionHttpBean: TakeawayDistributionHttpBean) {
        // The takeaway distribution settings are sent as one bean; success only triggers
        // setTakeawayDistributionH.
        mainService.setTakeawayDistribution(takeawayDistributionHttpBean).callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.setTakeawayDistributionH()
            }
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    //餐数修改
    fun changeMealsNumberM(context: Context,changeMealsNumHttpBean: ChangeMealsNumHttpBean) {
        // The new meal count travels in changeMealsNumHttpBean. Success is reported without any
        // data.
        mainService.changeMealsNumber(changeMealsNumHttpBean).callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.changeMealsNumberH()
            }
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        },true)
    }
    //设置店铺预估延时
    fun shopEstimateM(context: Context,flag :Int) {
        val map = HashMap<String, String>()

        // flag is always sent, converted to a decimal string; for example, 2 becomes {flag=2}.
        map["flag"] = flag.toString()

        mainService.shopEstimate(map).callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                modelHandler.shopEstimateH()
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        },true)
    }

    /**
     * 根据城市和配送平台校验该城市是否开通配送服务
     *
     */
    fun verifyDistributionPlatAndCityM(context: Context,cityCode:String) {
        val map = HashMap<String, String>()

        // cityCode is always put into the map, so an empty code is still sent under the key
        // cityCode.
        map["cityCode"] = cityCode.toString()

        mainService.verifyDistributionPlatAndCity(map).callBackRequest(context, object :
            LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // A null, empty or "[]" response is treated as "no platforms" without being
                // parsed. Anything else is parsed as an array of Int, so "[1,3]" becomes [1, 3].
                if (responseBeen.data.isNullOrEmpty().not() &&responseBeen.data !="[]" ){
                    modelHandler.verifyDistributionPlatAndCityH( JSON.parseArray(responseBeen.data,Int::class.java))
                }else{
                    // A fresh empty ArrayList is passed instead of null, so the handler always
                    // receives a list it can iterate.
                    modelHandler.verifyDistributionPlatAndCityH( ArrayList<Int>())
                }



            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        },true)
    }

    /***
     * 修改法人信息
     */
    fun chengelegalPersonInfoM(context: Context, legalPerson: LegalPersonInfo) {
        mainService.chengelegalPersonInfo(legalPerson).callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The handler is called only when msg is not null, and it receives that message
                // text. If msg is null the request succeeds silently and chengelegalPersonInfoH is
                // never called.
                responseBeen.msg?.let { modelHandler.chengelegalPersonInfoH(it) }
            }

            // Failures go only to the toast; chengelegalPersonInfoH is not called in that case.
            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        },true)
    }
}
