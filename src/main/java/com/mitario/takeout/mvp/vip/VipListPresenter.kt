/*
 * Connects a VIP-list screen to VipListModel. Each method ending in P forwards its Context and
 * request data unchanged to the model method with the same stem ending in M. Results travel back
 * the other way through mHandler, which the init block installs on the model and which relays each
 * callback to the attached view. Beyond the model and the handler, the presenter holds no state
 * and does no checking or transformation of arguments or results.
 */
package com.mitario.takeout.mvp.vip

import android.content.Context
import client.xiudian_overseas.base.been.ResponseBeen
import com.selmera.client.mvp.BaseMainPresenter
import com.torsavan.provider.been.http.AddLableBean
import com.torsavan.provider.been.http.AddMoneyVipBean
import com.torsavan.provider.been.http.AddVipInfo
import com.torsavan.provider.been.http.DeleteLableInfo
import com.torsavan.provider.been.http.DeleteVipInfo
import com.torsavan.provider.been.http.DownLoadQRZipHttpBean
import com.torsavan.provider.been.http.FrostVipInfo
import com.torsavan.provider.been.http.SaleMoneyVipBean
import com.mitario.takeout.been.http.AddVipResultInfo
import com.mitario.takeout.been.http.LableDataInfo
import com.mitario.takeout.been.json.AllVipStyleBean
import com.mitario.takeout.been.json.ManSaleInfo
import com.mitario.takeout.been.json.OperationBean
import com.mitario.takeout.been.json.VipAcountDetailBean
import com.mitario.takeout.been.json.VipAcountOutDetailBean
import com.mitario.takeout.been.json.VipListDataBean
import com.mitario.takeout.been.json.VipOneBean
import com.mitario.takeout.been.json.VipSaleAllInfo

class VipListPresenter : BaseMainPresenter<VipListView>() {
    /**
     * The instance returned by createModel is the one every P method calls and the one mHandler is
     * installed on, so it must be assigned before init runs.
     */
    private val vipListModel: VipListModel = createModel(VipListModel())
    /**
     * Each override forwards its argument unchanged to the view method with the matching name.
     * Because of the safe call view?., a result that arrives while no view is attached is dropped
     * silently rather than throwing.
     */
    private val mHandler: VipListHandler = object : VipListHandler {
        // This method is overridden although VipListHandler does not declare it, so it comes from
        // BaseMainHandler.
        override fun showToast(str: String) {
            view?.showToast(str)
        }

        override fun getVipListH(mList: MutableList<VipListDataBean>?) {
            view?.getVipListV(mList)
        }

        override fun getOneVipListH(mList: VipOneBean) {
            view?.getOneVipListV(mList)
        }

        override fun getOneVipList1H(mList: VipOneBean) {
            view?.getOneVipList1V(mList)
        }

        override fun addVipInfo(info: AddVipResultInfo) {
            view?.addVipInfotV(info)
        }

        override fun getVipManSaleInfoH(mList: MutableList<ManSaleInfo>) {
            view?.getVipManSaleInfoV(mList)
        }

        override fun deleteVipH() {
            view?.deleteVipV()
        }

        override fun frostVipH() {
            view?.frostVipV()
        }

        override fun getLableManagementListH(mlist: MutableList<LableDataInfo>) {
            view?.getLableManagementListV(mlist)
        }

        override fun deleteLableH(str: String) {
            view?.deleteLableV(str)
        }

        override fun falseDO(str: String) {
            view?.falseDOV(str)
        }

        override fun findMemberFundByPhoneH(mList: VipSaleAllInfo) {
            // Relays to a view method whose name keeps the H suffix, unlike the other targets,
            // which end in V.
            view?.findMemberFundByPhoneH(mList)
        }

        override fun getVipManOneSaleInfoH(mList: MutableList<ManSaleInfo>) {
            view?.getVipManOneSaleInfoV(mList)
        }

        override fun queryNewDictByDictCodeH(mList: MutableList<AllVipStyleBean>?) {
            view?.queryNewDictByDictCodeV(mList)
        }

        // The parameter is named info here, while VipListHandler names it mList. The override
        // still matches by position, but a named-argument call through the interface must use
        // mList.
        override fun getAllMemberFundLogH(info: OperationBean) {
            view?.getAllMemberFundLogV(info)
        }

        override fun downloadQRzipH(responseBeen: ResponseBeen) {
            view?.downloadQRzipV(responseBeen)
        }

        override fun memberOrderDetailH(info: VipAcountDetailBean) {
            view?.memberOrderDetailV(info)
        }

        override fun memberOrderOutDetailH(info: VipAcountOutDetailBean) {
            view?.memberOrderOutDetailV(info)
        }
    }

    /**
     * Property initializers and init blocks run in the order they are written, so vipListModel and
     * mHandler are both already set at this point. Moving this block above them would hand the
     * model a null handler.
     */
    init {
        vipListModel.setModelHandler(mHandler)

    }

    /**
     * The map holds the request parameters and is passed on as it is; the presenter adds nothing
     * and validates nothing.
     */
    fun getVipListP(context: Context, map: MutableMap<String, String>) {
        vipListModel.getVipListM(context, map)
    }

    fun getOneVipListP(context: Context, map: MutableMap<String, String>) {
        vipListModel.getOneVipListM(context, map)
    }

    fun getOneVipList1P(context: Context, map: MutableMap<String, String>) {
        vipListModel.getOneVipList1M(context, map)
    }

    fun addMoneyP(context: Context, bean: AddMoneyVipBean) {
        vipListModel.addMoneyM(context, bean)
    }

    fun saleMoneyP(context: Context, bean: SaleMoneyVipBean) {
        vipListModel.saleMoneyM(context, bean)
    }

    fun addVipInfo(context: Context, addVipInfo: AddVipInfo) {
        vipListModel.addVipInfoM(context, addVipInfo)
    }

    fun getVipManSaleInfoP(context: Context, map: MutableMap<String, String>) {
        vipListModel.getVipManSaleInfoM(context, map)
    }

    fun deleteVipP(context: Context, deletVipInfo: DeleteVipInfo) {
        vipListModel.deleteVipM(context, deletVipInfo)
    }

    fun deleteLableP(context: Context, map: MutableMap<String, String>) {
        vipListModel.deleteLableM(context, map)
    }

    /**
     * The state value is passed to the model without being read here.
     */
    fun frostVipP(context: Context, info: FrostVipInfo, state: Int) {
        vipListModel.frostVipM(context, info, state)
    }

    fun getLableManagementListP(context: Context, map: MutableMap<String, String>) {
        vipListModel.getLableManagementListM(context, map)
    }

    fun addLableP(context: Context, bean: AddLableBean) {
        vipListModel.addLableM(context, bean)
    }

    fun findMemberFundByPhoneP(context: Context, map: MutableMap<String, String>) {
        vipListModel.findMemberFundByPhoneM(context, map)
    }

    fun queryNewDictByDictCodeP(context: Context, map: MutableMap<String, String>){
        vipListModel.queryNewDictByDictCodeM(context,map)
    }
    fun getAllMemberFundLogP(context: Context, map: MutableMap<String, String>){
        vipListModel.getAllMemberFundLogM(context,map)
    }

    /**
     * The handler's downloadQRzipH is the callback that relays a ResponseBeen to the view's
     * downloadQRzipV.
     */
    fun downloadQRzipP(context: Context,  downLoadQRZipHttpBean: DownLoadQRZipHttpBean){
        vipListModel.downloadQRzipM(context,downLoadQRZipHttpBean)
    }

    /**
     * Both this method and addMemberLabelP take a list of DeleteLableInfo items and send the whole
     * list to the model.
     */
    fun deleteMemberLabelUserP(context: Context, deleteLableInfo: MutableList<DeleteLableInfo>){
        vipListModel.deleteMemberLabelUserM(context,deleteLableInfo)
    }

    fun addMemberLabelP(context: Context, deleteInfo: MutableList<DeleteLableInfo>){
        vipListModel.addMemberLabelM(context,deleteInfo)
    }

    /**
     * The handler has separate memberOrderDetailH and memberOrderOutDetailH callbacks, and each
     * relays its own bean type to the view.
     */
    fun memberOrderDetailP(context: Context, map: MutableMap<String, String>) {
        vipListModel.memberOrderDetailM(context,map)
    }
}
