/*
 * Keeps an order id taken from the launching intent and, in initView, puts it into a request map
 * under the key "orderId". It creates an AccountBookPresenter and implements AccountBookView by
 * forwarding each callback to the interface's default body through super. initView reads orderId,
 * so it relies on initIntentData having run first; otherwise the map receives the text "null".
 */
package com.mitario.takeout.ui.activity.rebate

import android.content.Intent

import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.mitario.takeout.R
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
import com.mitario.takeout.mvp.account_book.AccountBookPresenter
import com.mitario.takeout.mvp.account_book.AccountBookView

class PullDetailActivity : BaseMvpActivity<AccountBookView, AccountBookPresenter>(), AccountBookView {
    /**
     * Stays null when the intent has no "orderId" extra. It also stays null when the extra exists
     * but is not a String, since getStringExtra then returns null.
     */
    var orderId :String? = null
    override fun initLayoutView(): Int {
        return R.layout.activity_pull_detail
    }

    override fun initView() {
        val rqBean = HashMap<String, String>()
        // The string template turns a null orderId into the text "null" rather than failing, so
        // the map never holds a Kotlin null.
        rqBean.put("orderId","$orderId")
    }

    override fun initIntentData(intent: Intent) {
        // When the extra is absent, the hasExtra check keeps any orderId already set instead of
        // overwriting it with null.
        if (intent.hasExtra("orderId")){
            orderId = intent.getStringExtra("orderId")
        }
    }

    override fun createPresenter(): AccountBookPresenter {
        return AccountBookPresenter()
    }

    /**
     * Each override from here to the end of the class calls the AccountBookView default with the
     * same arguments. Results for warnings, account books, settlement logs, shop data and areas
     * therefore get whatever handling the interface defines.
     */
    override fun checkWarnV(bean: WarnBean) {
        super.checkWarnV(bean)
    }

    override fun getAccountBookInfoV(accountBook: AccountBook) {
        super.getAccountBookInfoV(accountBook)
    }

    override fun isFullAccountV(bean: IsFullAccountBean) {
        super.isFullAccountV(bean)
    }

    override fun getSettleAccountItemLogByAppV(settleAccountListBean: SettleAccountListBean) {
        super.getSettleAccountItemLogByAppV(settleAccountListBean)
    }

    override fun getGroupOrderInfoByAppV(bean: GroupOrderInfoByBean) {
        super.getGroupOrderInfoByAppV(bean)
    }

    override fun getSettleAccountLogByAppV(settleAccountLogBean: SettleAccountLogBean) {
        super.getSettleAccountLogByAppV(settleAccountLogBean)
    }

    /**
     * rebateOrderDetailV receives a RebateOrderDetail but, like the others, leaves it to the
     * interface default.
     */
    override fun rebateOrderDetailV(bean: RebateOrderDetail) {
        super.rebateOrderDetailV(bean)
    }

    override fun saveShopExtPicFromAppV() {
        super.saveShopExtPicFromAppV()
    }

    override fun saveShopExtV() {
        super.saveShopExtV()
    }

    override fun saveShopExtAnaUploadV() {
        super.saveShopExtAnaUploadV()
    }

    override fun queryTakeawayByAppV(lobbyDetail: LobbyDetail) {
        super.queryTakeawayByAppV(lobbyDetail)
    }

    override fun queryLobbyListByAppV(lobbyDetail: LobbyDetail) {
        super.queryLobbyListByAppV(lobbyDetail)
    }

    override fun getTakeawayOrderInfoByAppV(takeawayOrderInfoBean: TakeawayOrderInfoBean) {
        super.getTakeawayOrderInfoByAppV(takeawayOrderInfoBean)
    }

    override fun getTakeawayRefundByAppV(takeawayRefundBean: TakeawayRefundBean) {
        super.getTakeawayRefundByAppV(takeawayRefundBean)
    }

    override fun getLobbyOrderInfoByAppV(lobbyOrderInfoBean: LobbyOrderInfoBean) {
        super.getLobbyOrderInfoByAppV(lobbyOrderInfoBean)
    }

    override fun queryShopInfoWriteV(infoWriteBean: InfoWriteBean) {
        super.queryShopInfoWriteV(infoWriteBean)
    }

    override fun queryShopExtInfoV(shopInfoDetailBean: ShopInfoDetailBean) {
        super.queryShopExtInfoV(shopInfoDetailBean)
    }

    /**
     * The bank and province lists are passed on unchanged and in the same order.
     */
    override fun backInfoListV(mutableList: MutableList<BankBean>, provinceList: MutableList<ProvinceBean>) {
        super.backInfoListV(mutableList, provinceList)
    }

    override fun saveShopExtInfoFromAppV() {
        super.saveShopExtInfoFromAppV()
    }

    override fun queryShopPicWriteV(infoWriteBean: InfoWriteBean) {
        super.queryShopPicWriteV(infoWriteBean)
    }

    override fun uploadMaterialFromAppV() {
        super.uploadMaterialFromAppV()
    }

    override fun getAllAreaV(mutableList: MutableList<AreaBean>) {
        super.getAllAreaV(mutableList)
    }

    /**
     * Today's postage entries go to the interface default unmodified.
     */
    override fun getLogByTodayV(bean: MutableList<PostageBean>) {
        super.getLogByTodayV(bean)
    }
}
