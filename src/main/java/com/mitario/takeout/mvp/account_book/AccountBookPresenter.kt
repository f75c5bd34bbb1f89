/*
 * Relays account-book, order, settlement, area, bank and shop-profile requests from a screen to
 * AccountBookModel, and carries each result back to the attached AccountBookView. Each ...P method
 * passes its arguments unchanged to the matching ...M method on the model. Results come back
 * through the anonymous AccountBookHandler registered on the model, whose ...H methods hand the
 * payload to the same-named ...V view callback. The presenter keeps no request state of its own
 * beyond the model and the handler. The view reference comes from BaseMainPresenter and may be
 * null, in which case results are dropped.
 */
package com.mitario.takeout.mvp.account_book

import android.content.Context

import client.xiudian_overseas.base.been.merchant.ShopInfoDetailHttpBean

import com.selmera.client.mvp.BaseMainPresenter
import com.torsavan.provider.been.http.PageHttpBean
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

class AccountBookPresenter : BaseMainPresenter<AccountBookView>() {
    /**
     * Callback sink handed to the model. Each override passes the model's payload to the view
     * through a safe call, so a result that arrives while no view is attached is discarded instead
     * of throwing. It must be declared above accountBookModel and the init block, because Kotlin
     * runs property initializers and init blocks in source order; otherwise it would not be
     * initialized when it is registered.
     */
    private val accountBookHandler = object : AccountBookHandler {

        // Defers entirely to AccountBookHandler's default implementation, so msg and tag are
        // handled there and not by this presenter.
        override fun singleHandler(msg: String, tag: Boolean) {
            super.singleHandler(msg, tag)
        }
        override fun getAccountBookInfoH(accountBook: AccountBook) {
            view?.getAccountBookInfoV(accountBook)
        }
        override fun queryLobbyListByAppH(lobbyDetail: LobbyDetail) {
            view?.queryLobbyListByAppV(lobbyDetail)
        }
        override fun saveShopExtH() {
            view?.saveShopExtV()
        }

        override fun queryShopExtInfoH(shopInfoDetailBean: ShopInfoDetailBean) {
            view?.queryShopExtInfoV(shopInfoDetailBean)
        }

        override fun getAllAreaH(mutableList: MutableList<AreaBean>) {
            view?.getAllAreaV(mutableList)
        }

        override fun getLobbyOrderInfoByAppH(lobbyOrderInfoBean: LobbyOrderInfoBean) {
            view?.getLobbyOrderInfoByAppV(lobbyOrderInfoBean)
        }

        // Takeaway lists arrive as the same LobbyDetail type as lobby lists but through a separate
        // callback, so the view can tell which request answered.
        override fun queryTakeawayByAppH(lobbyDetail: LobbyDetail) {
            view?.queryTakeawayByAppV(lobbyDetail)
        }
        override fun getTakeawayOrderInfoByAppH(takeawayOrderInfoBean: TakeawayOrderInfoBean) {
            view?.getTakeawayOrderInfoByAppV(takeawayOrderInfoBean)
        }

        override fun getTakeawayRefundByAppH(takeawayRefundBean: TakeawayRefundBean) {
            view?.getTakeawayRefundByAppV(takeawayRefundBean)
        }
        override fun getSettleAccountItemLogByAppH(settleAccountListBean: SettleAccountListBean) {
            view?.getSettleAccountItemLogByAppV(settleAccountListBean)
        }

        override fun getSettleAccountLogByAppH(settleAccountLogBean: SettleAccountLogBean) {
            view?.getSettleAccountLogByAppV(settleAccountLogBean)
        }

        override fun uploadMaterialFromAppH() {
            view?.uploadMaterialFromAppV()
        }

        override fun saveShopExtPicFromAppH() {
            view?.saveShopExtPicFromAppV()
        }

        override fun saveShopExtInfoFromAppH() {
            view?.saveShopExtInfoFromAppV()
        }

        // Shop info and shop picture queries both return an InfoWriteBean; queryShopPicWriteH
        // below keeps them on separate view callbacks.
        override fun queryShopInfoWriteH(infoWriteBean: InfoWriteBean) {
            view?.queryShopInfoWriteV(infoWriteBean)
        }

        override fun queryShopPicWriteH(infoWriteBean: InfoWriteBean) {
            view?.queryShopPicWriteV(infoWriteBean)
        }

        // Bank and province lists arrive together from the single backInfoListM request.
        override fun backInfoListH(mutableList: MutableList<BankBean>, provinceList: MutableList<ProvinceBean>) {
            view?.backInfoListV(mutableList, provinceList)
        }

        override fun checkWarnH(bean: WarnBean) {
            view?.checkWarnV(bean)
        }

        override fun getLogByTodayH(bean: MutableList<PostageBean>) {
            view?.getLogByTodayV(bean)
        }

        override fun getGroupOrderInfoByAppH(bean: GroupOrderInfoByBean) {
            view?.getGroupOrderInfoByAppV(bean)
        }

        // Prints the bean's toString to standard output before forwarding it to the view.
        override fun isFullAccountH(bean: IsFullAccountBean) {
            println("发货的哦费和121==${bean.toString()}")
            view?.isFullAccountV(bean)
        }

        override fun rebateOrderDetailH(bean: RebateOrderDetail) {
            view?.rebateOrderDetailV(bean)
        }

        override fun saveShopExtAnaUploadH() {
            view?.saveShopExtAnaUploadV()
        }

        // Lets the model show a toast on the view; the toast is skipped when no view is attached.
        override fun showToast(msg: String) {
            view?.showToast(msg)
        }

    }

    /**
     * Built through BaseMainPresenter's createModel and then downcast. The cast holds only if
     * createModel returns an AccountBookModel; otherwise construction throws ClassCastException.
     */
    private val accountBookModel: AccountBookModel = createModel(AccountBookModel()) as AccountBookModel

    /**
     * Within this class, this registration is the only path from model results back to the view.
     */
    init {
        accountBookModel.setModelHandler(accountBookHandler)
    }

    /**
     * The context is passed straight through and not kept by the presenter. The result returns
     * through getAccountBookInfoH.
     */
    fun getAccountBookInfoP(context:Context,pageHttpBean:PageHttpBean){
        accountBookModel.getAccountBookInfoM(context, pageHttpBean)
    }
    fun queryLobbyListByAppP(context: Context, pageHttpBean: PageHttpBean){
        accountBookModel.queryLobbyListByAppM(context,pageHttpBean)
    }
    fun getLobbyOrderInfoByAppP(context: Context,orderId:String){
        accountBookModel.getLobbyOrderInfoByAppM(context,orderId)
    }
    fun saveShopExtP(context: Context,shopInfoDetailHttpBean: ShopInfoDetailHttpBean){
        accountBookModel.saveShopExtM(context,shopInfoDetailHttpBean)
    }

    fun saveShopExtAnaUploadP(context: Context,shopInfoDetailHttpBean: ShopInfoDetailHttpBean){
        accountBookModel.saveShopExtAnaUploadM(context,shopInfoDetailHttpBean)
    }

    fun queryShopExtInfoP(context: Context){
        accountBookModel.queryShopExtInfoM(context)
    }
    fun getAllAreaP(context: Context){
        accountBookModel.getAllAreaM(context)
    }
    fun queryTakeawayByAppP(context: Context,pageHttpBean: PageHttpBean){
        accountBookModel.queryTakeawayByAppM(context,pageHttpBean)
    }

    /**
     * Overload that sends a key/value map instead of a PageHttpBean. Both overloads report back
     * through queryTakeawayByAppH.
     */
    fun queryTakeawayByAppP(context: Context,map: MutableMap<String,String>) {
        accountBookModel.queryTakeawayByAppM(context,map)
    }

    fun getTakeawayOrderInfoByAppP(context: Context,orderId : String,id : String){
        accountBookModel.getTakeawayOrderInfoByAppM(context,orderId,id)
    }
    /**
     * Variant without the id argument. Both variants report back through
     * getTakeawayOrderInfoByAppH.
     */
    fun getTakeawayOrderInfoByAppP(context: Context,orderId : String){
        accountBookModel.getTakeawayOrderInfoByAppM(context,orderId)
    }
    fun getTakeawayRefundByAppP(context: Context,orderId:String){
        accountBookModel.getTakeawayRefundByAppM(context,orderId)
    }
    fun getSettleAccountItemLogByAppP(context: Context,pageHttpBean: PageHttpBean){
        accountBookModel.getSettleAccountItemLogByAppM(context,pageHttpBean)
    }
    fun getSettleAccountLogByAppP(context: Context){
        accountBookModel.getSettleAccountLogByAppM(context)
    }
    fun uploadMaterialFromAppP(context: Context){
        accountBookModel.uploadMaterialFromAppM(context)
    }
    fun saveShopExtPicFromAppP(context: Context,shopInfoDetailHttpBean: ShopInfoDetailHttpBean){
        accountBookModel.saveShopExtPicFromAppM(context,shopInfoDetailHttpBean)
    }
    fun saveShopExtInfoFromAppP(context: Context,shopInfoDetailHttpBean: ShopInfoDetailHttpBean){
        accountBookModel.saveShopExtInfoFromAppM(context,shopInfoDetailHttpBean)
    }
    fun queryShopPicWriteP( context: Context){
        accountBookModel.queryShopPicWriteM(context)
    }
    fun queryShopInfoWriteP(context: Context){
        accountBookModel.queryShopInfoWriteM(context)
    }
    fun backInfoListP(context: Context){
        accountBookModel.backInfoListM(context)
    }

    fun checkWarnP(context: Context){
        accountBookModel.checkWarnM(context)
    }
    /**
     * Accepts a read-only Map, while the other map-taking methods here require a MutableMap.
     */
    fun getLogByTodayP(context: Context,map: Map<String, String>){
        accountBookModel.getLogByTodayM(context,map)
    }

    fun getGroupOrderInfoByAppP(context: Context, map: MutableMap<String, String>){
        accountBookModel.getGroupOrderInfoByAppM(context,map)
    }

    fun rebateOrderDetailP(context: Context, map: MutableMap<String, String>){
        accountBookModel.rebateOrderDetailM(context,map)
    }

    fun isFullAccountP(context: Context){
        accountBookModel.isFullAccountM(context)
    }
}
