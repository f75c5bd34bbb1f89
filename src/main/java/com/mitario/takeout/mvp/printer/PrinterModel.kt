/*
 * Runs the printer and print-configuration requests against mainService and turns each response
 * into a handler call. Every method builds its request, attaches a LoadingCallBack through
 * callBackRequest, and on success parses responseBeen.data with fastjson into the bean type the
 * matching PrinterHandler method expects; every failure path only toasts the message it is given.
 * Results flow back solely through modelHandler, so it must be assigned before a response arrives,
 * which PrinterPresenter does in its init block. Apart from addPrintingM, no method inspects
 * responseBeen.code, so any success callback is reported as success.
 */
package com.mitario.takeout.mvp.printer

import android.content.Context
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.net.callBackRequest
import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.http.AddPrinterConfig
import com.torsavan.provider.been.http.PrinterAddHttpBean
import com.torsavan.provider.been.http.PrinterDeleteHttpBean
import com.torsavan.provider.been.http.PrinterUpdateHttpBean
import com.torsavan.provider.been.http.UpdatePrinterConfig
import com.mitario.takeout.been.json.AllPrinterBrandBean
import com.mitario.takeout.been.json.MerchantPrinterBean
import com.mitario.takeout.been.json.PrintBean
import com.mitario.takeout.been.json.PrinterBean
import com.mitario.takeout.mvp.BaseMainModel

class PrinterModel : BaseMainModel<PrinterHandler>() {
    /**
     * Fetches the merchant's printer record and hands it to queryPrintingH as a
     * MerchantPrinterBean.
     */
    fun queryPrintingM(context: Context) {
        mainService.queryPrinting()
            .callBackRequest(context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val bean =
                        JSON.parseObject(responseBeen.data, MerchantPrinterBean::class.java)
                    modelHandler.queryPrintingH(bean)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            })
    }

    /**
     * A success callback reports the outcome either way, as true or false, so the screen can react
     * to a rejected add; a transport failure goes to callBackFail, which only toasts and never
     * calls addPrintingH.
     */
    fun addPrintingM(context: Context, printerAddHttpBean: PrinterAddHttpBean) {
        mainService.addPrinting(printerAddHttpBean)
            .callBackRequest(context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    // "1000" is the server's success code
                    if (responseBeen.code == "1000") {
                        modelHandler.addPrintingH(true)
                    } else {
                        // Null or empty server messages are not toasted, yet addPrintingH(false)
                        // still fires below.
                        if (!responseBeen.msg.isNullOrEmpty()) {
                            modelHandler.showToast(responseBeen.msg ?: "")
                        }
                        modelHandler.addPrintingH(false)
                    }
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            }, true)
    }

    /**
     * Sends the same PrinterAddHttpBean type as addPrintingM to a separate endpoint; the response
     * body is not read and updateNumberH carries no data.
     */
    fun updateNumberM(context: Context, printerAddHttpBean: PrinterAddHttpBean) {
        mainService.updateNumber(printerAddHttpBean)
            .callBackRequest(context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    modelHandler.updateNumberH()
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            }, true)
    }

    fun deletePrintingM(context: Context, printerDeleteHttpBean: PrinterDeleteHttpBean) {
        // The form map holds only keys that have values: with a null or empty id the request goes
        // out with an empty map.
        val map: MutableMap<String, String> = HashMap()
        if (!printerDeleteHttpBean.id.isNullOrEmpty()) {
            map["id"] = "${printerDeleteHttpBean.id}"
        }
        mainService.deletePrinting(map)
            .callBackRequest(context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    modelHandler.deletePrintingH()
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            })
    }

    /**
     * Updates a printer; the handler call that follows carries nothing from the response, so the
     * new state is only visible through another query.
     */
    fun updatePrintingM(context: Context, printerUpdateHttpBean: PrinterUpdateHttpBean) {
        mainService.updatePrinting(printerUpdateHttpBean)
            .callBackRequest(context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val bean = JSON.parseObject(
                        responseBeen.data,
                        MerchantPrinterBean::class.java
                    )
                    modelHandler.updatePrintingH()
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            })
    }

    fun queryAllPrinterBrandM(context: Context) {
        mainService.queryAllPrinterBrand().callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // fastjson builds the list of AllPrinterBrandBean from the JSON array in data, and
                // that list is handed on as the MutableList the handler expects.
                val list = JSON.parseArray(
                    responseBeen.data,
                    AllPrinterBrandBean::class.java
                )
                modelHandler.queryAllPrinterBrandH(list)
            }

            override fun callBackFail(e: Throwable, msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }

    /**
     * Reads the current print configuration and delivers it as a PrintBean.
     */
    fun queryPrinterConfigM(context: Context) {
        mainService.queryPrinterConfig()
            .callBackRequest(context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val bean =
                        JSON.parseObject(responseBeen.data, PrintBean::class.java)
                    modelHandler.queryPrinterConfigH(bean)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            }, true)
    }

    fun updatePrinterConfigM(context: Context, updatePrinterConfig: UpdatePrinterConfig) {

        // Only non-empty fields become form entries; for example printerWay "a" with autoOrder
        // null yields the single entry printerWay=a, so an unset setting is left out of the
        // request rather than sent as an empty string.
        val map: MutableMap<String, String> = HashMap()
        if (!updatePrinterConfig.printerWay.isNullOrEmpty()) {
            map["printerWay"] = "${updatePrinterConfig.printerWay}"
        }
        if (!updatePrinterConfig.autoOrder.isNullOrEmpty()) {
            map["autoOrder"] = "${updatePrinterConfig.autoOrder}"
        }
        mainService.updateyPrinterConfig(map)
            .callBackRequest(context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val bean = JSON.parseObject(responseBeen.data, PrintBean::class.java)
                    modelHandler.updatePrinterConfigH()
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            })
    }

    fun addPrinterConfigM(context: Context, addPrinterConfig: AddPrinterConfig) {

        // Sends the AddPrinterConfig body as given, without the empty-field filtering that
        // updatePrinterConfigM applies.
        mainService.addPrinterConfig(addPrinterConfig)
            .callBackRequest(context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    modelHandler.addPrinterConfigH()
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            })
    }

    /**
     * Fetches a single PrinterBean and passes it straight to queryBlutionPrinterH.
     */
    fun queryBlutionPrinterM(context: Context) {
        mainService.queryBlutionPrinter()
            .callBackRequest(context, object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val bean =
                        JSON.parseObject(responseBeen.data, PrinterBean::class.java)
                    modelHandler.queryBlutionPrinterH(bean)
                }

                override fun callBackFail(e: Throwable, msg: String) {
                    modelHandler.showToast(msg)
                }
            }, true)
    }
}
