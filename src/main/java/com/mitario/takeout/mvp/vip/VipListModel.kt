/*
 * Wraps the member-management endpoints of mainService for the member list screens: member list
 * and detail, create and edit, freeze, unfreeze and cancel, labels, recharge and debit, fund logs
 * and QR downloads. Each method builds a call from its arguments and hands it to callBackRequest
 * with a LoadingCallBack. On success that callback parses responseBeen.data with fastjson into a
 * bean and passes it to modelHandler. Failures become toasts, tip dialogs or falseDO. No state is
 * kept between calls, so the methods can be called in any order; results reach the caller only
 * through modelHandler or a toast, never as return values.
 */
package com.mitario.takeout.mvp.vip

import android.content.Context

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.util.ToastUtil

import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.http.AddLableBean
import com.torsavan.provider.been.http.AddMoneyVipBean
import com.torsavan.provider.been.http.AddVipInfo
import com.torsavan.provider.been.http.DeleteLableInfo
import com.torsavan.provider.been.http.DeleteVipInfo
import com.torsavan.provider.been.http.DownLoadQRZipHttpBean
import com.torsavan.provider.been.http.FrostVipInfo
import com.torsavan.provider.been.http.SaleMoneyVipBean
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.been.http.AddVipResultInfo
import com.mitario.takeout.been.http.HttpVipInfo
import com.mitario.takeout.been.http.ManSaleHttpVipInfo
import com.mitario.takeout.been.json.AllVipStyleBean
import com.mitario.takeout.been.json.OperationBean
import com.mitario.takeout.been.json.VipAcountDetailBean
import com.mitario.takeout.been.json.VipAcountOutDetailBean
import com.mitario.takeout.been.json.VipLableDataBean
import com.mitario.takeout.been.json.VipOneBean
import com.mitario.takeout.been.json.VipSaleAllInfo
import com.mitario.takeout.mvp.BaseMainModel

/**
 * mainService and modelHandler are inherited from BaseMainModel. The Context passed to each method
 * goes to callBackRequest and, in several methods, to ToastUtil or DialogManagerUtils, so it must
 * still be able to show UI when the response arrives.
 */
class VipListModel : BaseMainModel<VipListHandler>() {

    /**
     * 获取会员列表
     */
    fun getVipListM(context: Context, map: Map<String, String>) {
        val call = mainService.getViplist(map = map)
        call.callBackRequest(
            context,
            object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {

                    // A null records field is passed to the handler as null rather than dropped,
                    // so the handler receives one call for an empty result as well as for a filled
                    // one.
                    val data = JSON.parseObject(responseBeen.data, HttpVipInfo::class.java)
                    if (data.records == null) {
                        modelHandler.getVipListH(null)
                    } else {
                        modelHandler.getVipListH(data.records ?: return)
                    }
                }

                override fun callBackFail(
                    error: Throwable,
                    errorMsg: String
                ) {
                    // Both the failure and the server message go only to showToast; unlike
                    // addVipInfoM, falseDO is not called here.
                    modelHandler.showToast(errorMsg)
                }

                override fun showToastMsg(msg: String) {
                    modelHandler.showToast(msg)
                }
            }
        )
    }


    /**
     * 创建和编辑会员
     */
    fun addVipInfoM(context: Context, addVipInfo: AddVipInfo) {
        val call =
            mainService.addOrEditVip(body = addVipInfo)
        call.callBackRequest(context,object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
               // With no data in the response, only the toast is shown and modelHandler.addVipInfo
               // is never called, so any handler state waiting on that callback is left as it was.
               if (responseBeen.data==null){
                   ToastUtil.Toast_ShortUtil(context,"保存成功")
               }else{
                   val infoResult=JSON.parseObject(responseBeen.data,AddVipResultInfo::class.java)
                   modelHandler.addVipInfo(infoResult)
               }

            }
            override fun callBackFail(error: Throwable, errorMsg: String) {
                // Failure goes to falseDO, not showToast, so the handler decides how the error is
                // shown.
                modelHandler.falseDO(errorMsg)
            }
            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

        })
    }


    /**
     *获取会员资金明细
     */
    fun getVipManSaleInfoM(context: Context, map: Map<String, String>) {
        val call = mainService.getMemberFundLog(map = map)

        call.callBackRequest(context,object :LoadingCallBack() {


            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // If records is null, the elvis return leaves the callback early and
                // getVipManSaleInfoH is not called at all, so the list keeps whatever it showed
                // before.
                val childList=JSON.parseObject(responseBeen.data,ManSaleHttpVipInfo::class.java).records
                    ?: return
                modelHandler.getVipManSaleInfoH(childList)
            }
            override fun callBackFail(error: Throwable, errorMsg: String) {
                // Both handler methods get the same message, with showToast called before falseDO.
                modelHandler.showToast(errorMsg)
                modelHandler.falseDO(errorMsg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }


    /**
     * 注销会员
     */
    fun deleteVipM(context: Context, deletVipInfo: DeleteVipInfo) {
        val call = mainService.logOutMember(body = deletVipInfo)
        val map: MutableMap<String, String> = HashMap()
        call.callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // This is the only method here that checks the response code. Only "1000" reaches
                // deleteVipH; any other code shows the same fixed tip dialog as a network failure.
                // The empty lambda means closing the dialog triggers nothing further.
                if (responseBeen.code != "1000") {
                    DialogManagerUtils.getInstance()
                        .showTipOneResultPop(context, "注销失败", {

                        }, 1)
                } else {
                    modelHandler.deleteVipH()
                }

            }

            // The fixed text replaces errorMsg, so the server's reason is not shown to the user.
            override fun callBackFail(error: Throwable, errorMsg: String) {
                DialogManagerUtils.getInstance()
                    .showTipOneResultPop(context, "注销失败", {

                    }, 1)
            }

            override fun showToastMsg(msg: String) {
                // The server message msg is also discarded in favour of the same fixed text.
                DialogManagerUtils.getInstance()
                    .showTipOneResultPop(context, "注销失败", {
                    }, 1)
            }

        })
    }


    /**
     * 删除标签
     */

    fun deleteLableM(context: Context, map: Map<String, String>){
        val call = mainService.deleteLable(map = map)
        call.callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The handler receives the response msg, not data. A null msg means deleteLableH
                // is not called.
                responseBeen.msg?.let { modelHandler.deleteLableH(it) }
            }

            override fun callBackFail(error: Throwable, errorMsg: String) {
                modelHandler.showToast(errorMsg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

        })
    }


    //解冻会员。冻结会员
    fun frostVipM(context: Context, info: FrostVipInfo,state:Int) {
        // state 1 selects deleteVipInfo and any other value (0, 2, -1) selects unfreezeMember.
        // Both endpoints take the same FrostVipInfo body and share the callback below.
        val call=if (state==1){
            //冻结
            mainService.deleteVipInfo(body = info)
        }else{
            //解冻
            mainService.unfreezeMember(body = info)
        }
        call.callBackRequest(context,object :LoadingCallBack(){
            override fun callBackSuccess(responseBeen: ResponseBeen) {

                // The response body is not read; the handler is told only that the request
                // succeeded, whichever endpoint was used.
                modelHandler.frostVipH()
            }

            override fun callBackFail(error: Throwable, errorMsg: String) {
                // Errors are toasted directly through the Context rather than through
                // modelHandler.
                ToastUtil.Toast_ShortUtil(context, errorMsg)
            }

            override fun showToastMsg(msg: String) {
                ToastUtil.Toast_ShortUtil(context, msg)
            }


        })
    }

    /**
     * 获取标签数据列表
     */
    fun getLableManagementListM(context: Context, map: Map<String, String>) {
        val call = mainService.getLableManagementInfo(map = map)

        call.callBackRequest(context,object :LoadingCallBack() {


            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // A null records field ends the callback with no handler call, the same as
                // getVipManSaleInfoM.
                val childList=JSON.parseObject(responseBeen.data,VipLableDataBean::class.java).records
                    ?: return
                modelHandler.getLableManagementListH(childList)
            }
            override fun callBackFail(error: Throwable, errorMsg: String) {
                modelHandler.showToast(errorMsg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }


    /**
     * 创建标签
     */

    fun addLableM(context: Context, bean: AddLableBean){
        val call = mainService.addLable(bean = bean)
        call.callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Unlike deleteLableM, this passes responseBeen.data rather than msg to
                // deleteLableH. Nothing is passed when data is null.
                responseBeen.data?.let { modelHandler.deleteLableH(it) }
            }

            override fun callBackFail(error: Throwable, errorMsg: String) {
                modelHandler.showToast(errorMsg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

        })
    }

    /**
     * 根据手机号获取会员资金信息
     */

    fun findMemberFundByPhoneM(context: Context, map: Map<String, String>) {
        val call = mainService.findMemberFundByPhone(map = map)

        call.callBackRequest(context, object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The parsed VipSaleAllInfo goes to the handler with no null check, so the handler
                // must cope with whatever the parse yields.
                modelHandler.findMemberFundByPhoneH(JSON.parseObject(responseBeen.data,VipSaleAllInfo::class.java))
            }

            override fun callBackFail(error: Throwable, errorMsg: String) {
                modelHandler.showToast(errorMsg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }
        })
    }


    /**
     *获取所有会员样式列表
     */
    fun queryNewDictByDictCodeM(context: Context, map: Map<String, String>) {
        val call = mainService.queryNewDictByDictCode(map = map)

        call.callBackRequest(context,(object : LoadingCallBack() {

            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // parseArray is used because this endpoint's data is read as a list of
                // AllVipStyleBean, not as a paged object with records.
                val records = JSON.parseArray(responseBeen.data, AllVipStyleBean::class.java)
                modelHandler.queryNewDictByDictCodeH(records)
            }

            override fun callBackFail(error: Throwable, errorMsg: String) {
                modelHandler.showToast(errorMsg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

        }))
    }


    /**
     * 获取会员详情
     */
    fun getOneVipListM(context: Context, map: Map<String, String>) {
        // getOneVipListM and getOneVipList1M send the same request. They differ only in the
        // handler method that receives the result (getOneVipListH or getOneVipList1H), so the
        // handler can tell the two responses apart.
        val call = mainService.getOneViplist(map = map)

        call.callBackRequest(context,(object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val records = JSON.parseObject(responseBeen.data, VipOneBean::class.java)
                modelHandler.getOneVipListH(records)
            }

            override fun callBackFail(error: Throwable, errorMsg: String) {
                modelHandler.showToast(errorMsg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

        }))
    }

    /**
     * 获取会员详情
     */
    fun getOneVipList1M(context: Context, map: Map<String, String>) {
        val call = mainService.getOneViplist(map = map)

        call.callBackRequest(context,(object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                val records = JSON.parseObject(responseBeen.data, VipOneBean::class.java)
                modelHandler.getOneVipList1H(records)
            }

            override fun callBackFail(error: Throwable, errorMsg: String) {
                modelHandler.showToast(errorMsg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

        }))
    }


    /**
     *充值
     */
    fun addMoneyM(context: Context,bean: AddMoneyVipBean) {
        val call=mainService.addMoney(body = bean)
        call.callBackRequest(context,object :LoadingCallBack(){
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The success toast is shown before the handler call and does not depend on msg.
                // The handler is then reached through deleteLableH with the response msg, and a
                // null msg skips it.
                ToastUtil.Toast_ShortUtil(context,"充值成功")
                responseBeen.msg?.let { modelHandler.deleteLableH(it) }
            }

            override fun callBackFail(error: Throwable, errorMsg: String) {
                ToastUtil.Toast_ShortUtil(context,errorMsg)
            }

            override fun showToastMsg(msg: String) {
                ToastUtil.Toast_ShortUtil(context,msg)
            }
        })
    }


    /**
     *扣款
     */
    fun saleMoneyM(context: Context,bean: SaleMoneyVipBean) {
        val call=mainService.saleMoney(body = bean)
        call.callBackRequest(context,object :LoadingCallBack(){
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Same flow as addMoneyM: a fixed success toast, then deleteLableH with msg if it
                // is non-null.
                ToastUtil.Toast_ShortUtil(context,"扣款成功")
                responseBeen.msg?.let { modelHandler.deleteLableH(it) }
            }

            override fun callBackFail(error: Throwable, errorMsg: String) {
                ToastUtil.Toast_ShortUtil(context,errorMsg.toString())
            }

            override fun showToastMsg(msg: String) {
                ToastUtil.Toast_ShortUtil(context,msg)
            }
        })
    }



    /**
     *获取全部会员资金明细
     */

    fun getAllMemberFundLogM(context: Context, map: Map<String, String>){
        val call = mainService.getAllMemberFundLog(map = map)

        call.callBackRequest(context,(object : LoadingCallBack() {
            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The whole data object is parsed into OperationBean and passed on. Unlike the
                // other log methods, records is not extracted or checked here.
                val records = JSON.parseObject(responseBeen.data, OperationBean::class.java)
                modelHandler.getAllMemberFundLogH(records)
            }

            override fun callBackFail(error: Throwable, errorMsg: String) {
                modelHandler.showToast(errorMsg)
            }

            override fun showToastMsg(msg: String) {
                modelHandler.showToast(msg)
            }

        }))
    }

    /**
     *批量下载会员二维码
     */

    fun downloadQRzipM(context: Context, downLoadQRZipHttpBean: DownLoadQRZipHttpBean){
        val call = mainService.downloadQRzip(body = downLoadQRZipHttpBean)
        call.callBackRequest(context,object :LoadingCallBack(){

            override fun callBackSuccess(responseBeen: ResponseBeen) {

                // The raw ResponseBeen is handed over unparsed, so the handler reads the download
                // data itself. This callback overrides no showToastMsg, so that message follows
                // LoadingCallBack's own implementation. The extra true argument is passed to
                // callBackRequest unchanged.
                modelHandler.downloadQRzipH(responseBeen)
            }

            override fun callBackFail(error: Throwable, errorMsg: String) {
                modelHandler.showToast(errorMsg)
            }

        },true)
    }

    /**
     * 删除会员标签
     */
    fun deleteMemberLabelUserM(context: Context, deleteLableInfo: List<DeleteLableInfo>){
        // The body is a list, so several DeleteLableInfo entries are sent in one request.
        val call = mainService.deleteMemberLabelUser(body = deleteLableInfo)
        call.callBackRequest(context,object :LoadingCallBack(){

            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Success is reported through deleteVipH, the same callback used after cancelling
                // a member, and the response body is not read.
                modelHandler.deleteVipH()
            }

            override fun callBackFail(error: Throwable, errorMsg: String) {
                modelHandler.showToast(errorMsg)
            }

        },true)
    }
    /**
     * 添加会员标签
     */
    fun addMemberLabelM(context: Context, addInfo: List<DeleteLableInfo>){
        // The body is the same DeleteLableInfo list type used for removal; only the endpoint
        // differs.
        val call = mainService.addMemberLabel(body = addInfo)
        call.callBackRequest(context,object :LoadingCallBack(){

            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // Adding labels also reports success through deleteVipH, so the handler cannot
                // tell add from removal by the callback alone.
                modelHandler.deleteVipH()
            }

            override fun callBackFail(error: Throwable, errorMsg: String) {
                modelHandler.showToast(errorMsg)
            }

        },true)
    }

    /**
     * 获取会员账户明细详情，operateType 为 4 时按支出明细解析
     */
    fun memberOrderDetailM(context: Context, map: Map<String, String>){
        val call = mainService.memberOrderDetail(map = map)

        call.callBackRequest(context,object :LoadingCallBack(){

            override fun callBackSuccess(responseBeen: ResponseBeen) {
                // The choice reads the request map, not the response. For example, operateType "4"
                // parses VipAcountOutDetailBean and calls memberOrderOutDetailH, while "1", any
                // other value or a missing key parses VipAcountDetailBean and calls
                // memberOrderDetailH.
                if (map["operateType"]=="4"){
                    val record = JSON.parseObject(responseBeen.data,VipAcountOutDetailBean::class.java)
                    modelHandler.memberOrderOutDetailH(record)
                }else{
                    val record = JSON.parseObject(responseBeen.data,VipAcountDetailBean::class.java)
                    modelHandler.memberOrderDetailH(record)
                }

            }

            // Only failures are toasted here. As in downloadQRzipM, showToastMsg is left to
            // LoadingCallBack.
            override fun callBackFail(error: Throwable, errorMsg: String) {
                modelHandler.showToast(errorMsg)
            }

        },true)
    }


}
