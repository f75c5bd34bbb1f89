/*
 * Declares the result callbacks that VipListPresenter installs on its model through
 * setModelHandler. Unlike SettingView, no method here has a default body, so every implementer
 * must supply all of them. The presenter's implementation relays each callback to the view.
 */
package com.mitario.takeout.mvp.vip

import client.xiudian_overseas.base.been.ResponseBeen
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
import com.mitario.takeout.mvp.BaseMainHandler

interface VipListHandler : BaseMainHandler {
    /**
     * The list is nullable, and VipListPresenter forwards null to the view unchanged, so the view
     * must handle a missing list.
     */
    fun getVipListH(mList: MutableList<VipListDataBean>?)
    fun getOneVipListH(mList: VipOneBean)
    fun getOneVipList1H(mList: VipOneBean)
    fun addVipInfo(info: AddVipResultInfo)
    fun getVipManSaleInfoH(mList: MutableList<ManSaleInfo>)
    fun deleteVipH()
    fun frostVipH()
    fun getLableManagementListH(mlist: MutableList<LableDataInfo>)
    fun deleteLableH(str: String)
    /**
     * Takes a message string, which the presenter relays to the view's falseDOV.
     */
    fun falseDO(str:String)
    fun findMemberFundByPhoneH(mList: VipSaleAllInfo)
    fun getVipManOneSaleInfoH(mList: MutableList<ManSaleInfo>)
    /**
     * Nullable like the list in getVipListH, and null is passed straight through to
     * queryNewDictByDictCodeV.
     */
    fun queryNewDictByDictCodeH(mList: MutableList<AllVipStyleBean>?)
    fun getAllMemberFundLogH(mList: OperationBean)
    fun downloadQRzipH(responseBeen: ResponseBeen)
    fun memberOrderDetailH(info: VipAcountDetailBean)
    fun memberOrderOutDetailH(info: VipAcountOutDetailBean)
}
