/*
 * Shows one account entry for a takeout order's delivery fee difference. initIntentData reads a
 * LobbyDetailBean from the "data" extra and copies its ids. initView relies on that, because it
 * fills the fee lines and the help dialog from mData and then asks AccountBookPresenter for the
 * order info. getTakeawayOrderInfoByAppV receives that order info and fills the order, payment and
 * delivery-method fields from both the bean and mData. Every other AccountBookView callback here
 * only forwards to super.
 */
package com.mitario.takeout.ui.activity.account_detail

import android.content.Intent

import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.ext.strCheckAdd
import client.xiudian_overseas.base.ext.strNoDataShortTerm
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.GroupOrderInfoByBean
import com.mitario.takeout.been.RebateOrderDetail
import com.mitario.takeout.been.json.AreaBean
import com.mitario.takeout.been.json.IsFullAccountBean
import com.mitario.takeout.been.json.ProvinceBean
import com.mitario.takeout.been.json.account_book.AccountBook
import com.mitario.takeout.been.json.account_book.BankBean
import com.mitario.takeout.been.json.account_book.LobbyDetail
import com.mitario.takeout.been.json.account_book.LobbyDetailBean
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
import kotlinx.android.synthetic.main.activity_take_out_account_other_detail.*

class TackOutAccountDetailOtherActivity : BaseMvpActivity<AccountBookView, AccountBookPresenter>(),
    AccountBookView {
    // Entry id taken from mData; it is the third argument of the order-info request, and an empty
    // string is sent when it is null.
    var id: String? = null
    // Order id taken from mData; it is sent to the presenter before the entry id, falling back to
    // an empty string.
    var orderId: String? = null
    // Assigned only in getTakeawayOrderInfoByAppV, and nothing else in this class reads it.
    var orderAccountInfo: TakeawayOrderInfoBean? = null
    // Entry passed in through the intent. It stays null when the "data" extra is absent, and then
    // every field below shows its fallback text.
    var mData: LobbyDetailBean? = null
    override fun initIntentData(intent: Intent) {
        // Without the extra, mData, id and orderId all stay null.
        if (intent.hasExtra("data")) {
            mData = intent.getParcelableExtra("data")
            id = mData?.id
            orderId = mData?.orderId
        }
    }

    override fun initView() {
        // A null fee leaves only the currency sign, so the text reads "￥".
        tvDistributionFeel.text = "￥" + (mData?.reserveThreeDistribution ?: "")
        tvDistributionName.text = "￥" + (mData?.practicalDistribution ?: "")
        // Builds the left side of the difference formula. For example, a reserved fee of "8" and a
        // practical fee of "6" give "8-6=", and the spread follows in tvDistribution_s.
        tvDistribution.text =
            "${mData?.reserveThreeDistribution ?: ""}-${mData?.practicalDistribution ?: ""}="
        // The shown spread is whatever strCheckAdd returns for the raw spread string.
        tvDistribution_s.text = "${strCheckAdd(mData?.distributionPriceSpread)}"
        // The colour depends on whether a "-" appears anywhere in the raw string. So "-2.5" is
        // drawn in color_nomey_r, while "2.5" or a null spread uses colorPrimary.
        if (mData?.distributionPriceSpread?.contains("-") == true) {
            tvDistribution_s.setTextColor(resources.getColor(R.color.color_nomey_r))
        } else {
            tvDistribution_s.setTextColor(resources.getColor(R.color.colorPrimary))
        }
        // The help icon picks its explanation from orderState. State 3 explains the refund after a
        // switch from third-party delivery to merchant self-delivery. State 4 explains the
        // deduction after the reverse switch. Any other state, or null, shows the general text on
        // why the fees differ. Each dialog's confirm action is empty.
        iv_help.setOnClickListener {
            val orderState: Int? =
                 mData?.orderState
            if (orderState != null) {
                // State 3 means third-party delivery became merchant self-delivery, and the
                // prepaid third-party fee is refunded.
                if (orderState==3){
                    DialogManagerUtils.getInstance().showTipContentOnePopNew(
                        this@TackOutAccountDetailOtherActivity,
                        "此订单的配送方式由第三方配送转为商户自配送，因此将退回预付的第三方配送费用。资金将退回至您的账户。请知悉！",
                        {},
                        "第三方配送转商家自配送",
                        "已知晓"
                    )
                }else
                if (orderState==4){
                    // State 4 means merchant self-delivery became third-party delivery, and the
                    // third-party fee is deducted.
                    DialogManagerUtils.getInstance().showTipContentOnePopNew(
                        this@TackOutAccountDetailOtherActivity,
                        "此订单的配送方式由商家自配送转为第三方配送，因此将扣除第三方配送费用。请知悉！",
                        {},
                        "商家自配送转第三方配送",
                        "已知晓"
                    )
                }else{
                    // This text is the same as the null-state branch below, so states 5 and above
                    // share it.
                    DialogManagerUtils.getInstance().showTipContentOnePopNew(
                        this@TackOutAccountDetailOtherActivity,
                        "为提高用户体验及第三方配送的时效性，平台将会把配送订单发往所有第三方平台，因此有可能产生预收的配送费与实际配送费不一致的情况，所以导致退回部分资金或额外扣除部分资金。请知悉！",
                        {},
                        "配送差价是怎么产生的？",
                        "已知晓"
                    )
                }
            }else{
                DialogManagerUtils.getInstance().showTipContentOnePopNew(
                    this@TackOutAccountDetailOtherActivity,
                    "为提高用户体验及第三方配送的时效性，平台将会把配送订单发往所有第三方平台，因此有可能产生预收的配送费与实际配送费不一致的情况，所以导致退回部分资金或额外扣除部分资金。请知悉！",
                    {},
                    "配送差价是怎么产生的？",
                    "已知晓"
                )
            }


        }
        // Sent at the end of initView, after the listeners and fee texts are in place; null ids
        // become empty strings.
        presenter.getTakeawayOrderInfoByAppP(
            this@TackOutAccountDetailOtherActivity,
            orderId ?: "",
            id ?: ""
        )

    }

    // Fills the remaining fields. The price, finishing delivery method and state come from mData,
    // while the numbers, payment and times come from the returned bean.
    override fun getTakeawayOrderInfoByAppV(takeawayOrderInfoBean: TakeawayOrderInfoBean) {
        // The price line is written only when orderPrice is non-empty. A value such as "-3" is
        // additionally drawn in color13BB79, and other values keep the layout's colour.
        if (isNotNullOrEmpty(mData?.orderPrice)) {
            tvOrderFinance.text = "${strCheckAdd(mData?.orderPrice)}元"
            if (mData?.orderPrice?.contains("-") == true) {
                tvOrderFinance.setTextColorEX(this, R.color.color13BB79)
            }
        }
        // Codes "1" to "5" map to the named delivery services. Any other value, including null, is
        // shown as merchant self-delivery.
        when (mData?.finishDistributionMethod) {
            "1" -> {
                tvDistributionNameTitle.text = "实际配送方式（达达配送）"
                tvDistributionType.text = "达达配送"
            }
            "2" -> {
                tvDistributionNameTitle.text = "实际配送方式（美团配送）"
                tvDistributionType.text = "美团配送"
            }
            "3" -> {
                tvDistributionNameTitle.text = "实际配送方式（蜂鸟配送）"
                tvDistributionType.text = "蜂鸟配送"
            }
            "4" -> {
                tvDistributionNameTitle.text = "实际配送方式（松鼠配送）"
                tvDistributionType.text = "松鼠配送"
            }
            "5" -> {
                tvDistributionNameTitle.text = "实际配送方式（ 顺丰同城）"
                tvDistributionType.text = " 顺丰同城"
            }
            else -> {
                tvDistributionNameTitle.text = "实际配送方式（商家自配送）"
                tvDistributionType.text = "商家自配送"
            }
        }
        orderAccountInfo = takeawayOrderInfoBean
        tvDailyNumber.text = takeawayOrderInfoBean.orderNumber
        tvOrderNumber.text = "#" + takeawayOrderInfoBean.dailyNumber
        // Payment type picks the amount shown: "1" offline uses orderPrice, "2" WeChat uses
        // wxPayPrice and "3" wallet uses memberPayPrice. "4" combined shows only the type name.
        // Any other value leaves both payment views as the layout set them.
        when (takeawayOrderInfoBean.payType) {
            "1" -> {
                tvPayMethod.text = "线下付款"
                tvPayMethod_way.text =
                    takeawayOrderInfoBean.payTypeName + "￥${takeawayOrderInfoBean.orderPrice}"
            }
            "2" -> {
                tvPayMethod.text = "微信支付"
                tvPayMethod_way.text =
                    takeawayOrderInfoBean.payTypeName + "￥${takeawayOrderInfoBean.wxPayPrice}"
            }
            "3" -> {
                tvPayMethod.text = "钱包支付"
                tvPayMethod_way.text =
                    takeawayOrderInfoBean.payTypeName + "￥${takeawayOrderInfoBean.memberPayPrice}"
            }
            "4" -> {
                tvPayMethod.text = "组合支付"
                tvPayMethod_way.text = takeawayOrderInfoBean.payTypeName
            }
        }
        tvPayTime.text = takeawayOrderInfoBean.payTime
        // The finish time goes through strNoDataShortTerm before display.
        tvFinishTime.text = strNoDataShortTerm(takeawayOrderInfoBean.finishTime)
        // State 4 is the deduction case and 5 the fee difference. Every other state, including 3
        // and null, falls to the refund wording, matching the dialog texts for states 3 and 4
        // above.
        if (mData?.orderState == 4) {
            tvOrderFinanceTips.text = "商家自配送转第三方配送费用"
        } else if (mData?.orderState == 5) {
            tvOrderFinanceTips.text = "预收配送费与实际配送费差价"
        } else
            tvOrderFinanceTips.text = "第三方配送转商家自配送费用退还"
    }

    // From here on, each AccountBookView callback except createPresenter and initLayoutView only
    // calls super, because this screen uses no result but the takeaway order info.
    override fun getGroupOrderInfoByAppV(bean: GroupOrderInfoByBean) {
        super.getGroupOrderInfoByAppV(bean)
    }

    override fun getLobbyOrderInfoByAppV(lobbyOrderInfoBean: LobbyOrderInfoBean) {
        super.getLobbyOrderInfoByAppV(lobbyOrderInfoBean)
    }

    override fun getTakeawayRefundByAppV(takeawayRefundBean: TakeawayRefundBean) {
        super.getTakeawayRefundByAppV(takeawayRefundBean)
    }

    override fun queryTakeawayByAppV(lobbyDetail: LobbyDetail) {
        super.queryTakeawayByAppV(lobbyDetail)
    }

    override fun queryLobbyListByAppV(lobbyDetail: LobbyDetail) {
        super.queryLobbyListByAppV(lobbyDetail)
    }

    override fun getAllAreaV(mutableList: MutableList<AreaBean>) {
        super.getAllAreaV(mutableList)
    }

    override fun getAccountBookInfoV(accountBook: AccountBook) {
        super.getAccountBookInfoV(accountBook)
    }

    override fun backInfoListV(
        mutableList: MutableList<BankBean>,
        provinceList: MutableList<ProvinceBean>
    ) {
        super.backInfoListV(mutableList, provinceList)
    }

    override fun saveShopExtV() {
        super.saveShopExtV()
    }

    override fun queryShopInfoWriteV(infoWriteBean: InfoWriteBean) {
        super.queryShopInfoWriteV(infoWriteBean)
    }

    override fun queryShopPicWriteV(infoWriteBean: InfoWriteBean) {
        super.queryShopPicWriteV(infoWriteBean)
    }

    override fun queryShopExtInfoV(shopInfoDetailBean: ShopInfoDetailBean) {
        super.queryShopExtInfoV(shopInfoDetailBean)
    }

    override fun uploadMaterialFromAppV() {
        super.uploadMaterialFromAppV()
    }

    override fun saveShopExtInfoFromAppV() {
        super.saveShopExtInfoFromAppV()
    }

    override fun saveShopExtPicFromAppV() {
        super.saveShopExtPicFromAppV()
    }

    override fun rebateOrderDetailV(bean: RebateOrderDetail) {
        super.rebateOrderDetailV(bean)
    }

    override fun isFullAccountV(bean: IsFullAccountBean) {
        super.isFullAccountV(bean)
    }

    override fun saveShopExtAnaUploadV() {
        super.saveShopExtAnaUploadV()
    }

    // Presenter that serves getTakeawayOrderInfoByAppP in initView.
    override fun createPresenter(): AccountBookPresenter {
        return AccountBookPresenter()
    }

    override fun getLogByTodayV(bean: MutableList<PostageBean>) {
        super.getLogByTodayV(bean)
    }

    override fun checkWarnV(bean: WarnBean) {
        super.checkWarnV(bean)
    }

    override fun getSettleAccountItemLogByAppV(settleAccountListBean: SettleAccountListBean) {
        super.getSettleAccountItemLogByAppV(settleAccountListBean)
    }

    override fun getSettleAccountLogByAppV(settleAccountLogBean: SettleAccountLogBean) {
        super.getSettleAccountLogByAppV(settleAccountLogBean)
    }

    // Layout whose synthetic view ids are imported at the top and used in initView and
    // getTakeawayOrderInfoByAppV.
    override fun initLayoutView(): Int {
        return R.layout.activity_take_out_account_other_detail
    }
}
