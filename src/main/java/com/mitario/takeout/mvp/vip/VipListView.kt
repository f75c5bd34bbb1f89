/*
 * Declares the callbacks through which a presenter hands member-list results, label data, fund
 * logs and order details to a screen. Every method has an empty default body, so an implementing
 * screen overrides only the callbacks it cares about and the others do nothing when called.
 * Nullable parameters mean a caller may signal "no data" with null.
 */
package com.mitario.takeout.mvp.vip

import client.xiudian_overseas.base.been.ResponseBeen

import com.selmera.client.mvp.BaseMainView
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

interface VipListView: BaseMainView {
   /**
    * The list is nullable, so an override must handle null as well as an empty list.
    */
   fun getVipListV(mutableList: MutableList<VipListDataBean>?){}
   fun queryNewDictByDictCodeV(mList: MutableList<AllVipStyleBean>?){}
   /**
    * This and getOneVipList1V take the same bean type, so the caller's choice between them decides
    * which screen handler runs.
    */
   fun getOneVipListV(mutableList: VipOneBean?){}
   fun getOneVipList1V(mutableList: VipOneBean?){}
   fun addVipInfotV(info: AddVipResultInfo){}
   fun getLableManagementListV(mlist: MutableList<LableDataInfo>){}
   fun deleteLableV(str:String){}
   fun deleteVipV(){}
   fun frostVipV(){}
   fun findMemberFundByPhoneH(mList: VipSaleAllInfo){}
   fun getVipManSaleInfoV(mutableList: MutableList<ManSaleInfo>?){}
   fun getVipManOneSaleInfoV(mutableList: MutableList<ManSaleInfo>?){}
   fun getAllMemberFundLogV(mList: OperationBean?){}
   fun downloadQRzipV(responseBeen: ResponseBeen){}
   fun falseDOV(str: String){}
   fun memberOrderDetailV(info: VipAcountDetailBean) {}
   fun memberOrderOutDetailV(info: VipAcountOutDetailBean) {}
}
