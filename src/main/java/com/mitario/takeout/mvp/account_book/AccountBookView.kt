/*
 * Declares the callbacks through which AccountBookPresenter delivers account-book, order,
 * settlement, area, bank and shop-profile results to a screen. Every method has an empty default
 * body, so an implementing screen overrides only the results it requests, and any other result is
 * ignored. Each method is called by the presenter handler's same-named ...H method, with the
 * model's payload.
 */
package com.mitario.takeout.mvp.account_book

import com.selmera.client.mvp.BaseMainView
import com.mitario.takeout.been.GroupOrderInfoByBean
import com.mitario.takeout.been.RebateOrderDetail
import com.mitario.takeout.been.json.AreaBean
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
import com.mitario.takeout.been.json.merchant.InfoWriteBean
import com.mitario.takeout.been.json.merchant.ShopInfoDetailBean

interface AccountBookView : BaseMainView{
    fun getAccountBookInfoV(accountBook: AccountBook){}
    fun queryLobbyListByAppV(lobbyDetail: LobbyDetail){}
    fun saveShopExtV(){}
    fun queryShopExtInfoV(shopInfoDetailBean: ShopInfoDetailBean){}
    fun getAllAreaV(mutableList: MutableList<AreaBean>){}
    fun getLobbyOrderInfoByAppV(lobbyOrderInfoBean: LobbyOrderInfoBean){}
    /**
     * Receives the same LobbyDetail type as queryLobbyListByAppV, for takeaway lists requested
     * through either queryTakeawayByAppP overload.
     */
    fun queryTakeawayByAppV(lobbyDetail: LobbyDetail){}
    fun getTakeawayOrderInfoByAppV(takeawayOrderInfoBean: TakeawayOrderInfoBean){}
    fun getTakeawayRefundByAppV(takeawayRefundBean: TakeawayRefundBean){}
    fun getSettleAccountItemLogByAppV(settleAccountListBean: SettleAccountListBean){}
    fun getSettleAccountLogByAppV(settleAccountLogBean: SettleAccountLogBean){}
    fun uploadMaterialFromAppV(){}
    fun saveShopExtPicFromAppV(){}
    fun saveShopExtInfoFromAppV(){}
    fun queryShopPicWriteV( infoWriteBean: InfoWriteBean){}
    fun queryShopInfoWriteV(infoWriteBean: InfoWriteBean){}
    /**
     * Both lists come from one backInfoListP request and arrive together in a single call.
     */
    fun backInfoListV(mutableList: MutableList<BankBean>,provinceList: MutableList<ProvinceBean>){}
    fun checkWarnV(bean: WarnBean){}
    fun getLogByTodayV(bean: MutableList<PostageBean>){}

    fun getGroupOrderInfoByAppV(bean: GroupOrderInfoByBean){}

    fun isFullAccountV(bean: IsFullAccountBean){}

    fun rebateOrderDetailV(bean: RebateOrderDetail){}

    fun saveShopExtAnaUploadV(){}
}
