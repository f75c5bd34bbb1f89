/*
 * Declares the callbacks an implementing class must provide for the account book, shop
 * information, order and settlement data, on top of BaseMainHandler. Each callback name ends in H.
 * Most callbacks receive one parsed bean or list. The callbacks without parameters carry no data.
 * Two callbacks receive the same LobbyDetail type.
 */
package com.mitario.takeout.mvp.account_book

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
import com.mitario.takeout.mvp.BaseMainHandler

interface AccountBookHandler : BaseMainHandler {
    fun getAllAreaH(list: MutableList<AreaBean>)
    /**
     * Bank and province lists arrive together in one call, not in separate callbacks.
     */
    fun backInfoListH(bankList: MutableList<BankBean>, provinceList: MutableList<ProvinceBean>)
    fun queryShopInfoWriteH(bean: InfoWriteBean)
    fun saveShopExtH()
    fun uploadMaterialFromAppH()
    fun queryShopExtInfoH(bean: ShopInfoDetailBean)
    fun saveShopExtAnaUploadH()
    fun saveShopExtPicFromAppH()
    fun queryShopPicWriteH(bean: InfoWriteBean)
    fun saveShopExtInfoFromAppH()
    fun checkWarnH(bean: WarnBean)
    fun isFullAccountH(bean: IsFullAccountBean)
    /**
     * Receives a list of PostageBean items, not a single bean as most callbacks here do.
     */
    fun getLogByTodayH(postageBean: MutableList<PostageBean>)
    fun getAccountBookInfoH(bean: AccountBook)
    fun getTakeawayOrderInfoByAppH(bean: TakeawayOrderInfoBean)
    fun getSettleAccountItemLogByAppH(bean: SettleAccountListBean)
    fun getLobbyOrderInfoByAppH(bean: LobbyOrderInfoBean)
    fun getTakeawayRefundByAppH(bean: TakeawayRefundBean)
    fun getGroupOrderInfoByAppH(bean: GroupOrderInfoByBean)
    fun rebateOrderDetailH(bean: RebateOrderDetail)

    /**
     * queryTakeawayByAppH below takes the same LobbyDetail type, so an implementer tells the two
     * cases apart only by which method is called.
     */
    fun queryLobbyListByAppH(bean: LobbyDetail)

    fun queryTakeawayByAppH(bean: LobbyDetail)

    fun getSettleAccountLogByAppH(bean: SettleAccountLogBean)
    /**
     * Like BaseMainHandler, these overrides only forward to the inherited implementations and add
     * no behaviour.
     */
    override fun singleHandler(str: String, isDelete: Boolean) {
        super.singleHandler(str, isDelete)
    }
    override fun showToast(str: String) {
        super.showToast(str)
    }
}
