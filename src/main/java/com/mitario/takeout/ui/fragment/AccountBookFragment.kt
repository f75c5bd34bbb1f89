/*
 * Shows a shop's account book: the withdrawable, settled and pending amounts, the withdrawal
 * sign-up status, a delivery-fee balance, and a paged list of daily income rows that each link to
 * per-category order lists. AccountBookPresenter fetches the data and calls back into
 * getAccountBookInfoV, checkWarnV and isFullAccountV, while findAccount calls the API directly.
 * Whenever the fragment starts or is unhidden, it reloads the balance, page one of the list and
 * the warning check. For shops whose shop_pattern is "1", it also asks whether the account is in
 * arrears. accountBookBean holds the latest response and is passed to the withdraw screen.
 */
package com.mitario.takeout.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.fragment.BaseListMvpFragment
import client.xiudian_overseas.base.util.ToastUtil

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.been.http.PageHttpBean
import com.torsavan.provider.net.ProviderApi
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.IsFullAccountBean
import com.mitario.takeout.been.json.account_book.AccountBook
import com.mitario.takeout.been.json.account_book.AccountBookIncomeBean
import com.mitario.takeout.been.json.advance.AccountBean
import com.mitario.takeout.been.json.advance.WarnBean
import com.mitario.takeout.mvp.account_book.AccountBookPresenter
import com.mitario.takeout.mvp.account_book.AccountBookView
import com.mitario.takeout.ui.activity.account_detail.AccountBookTimeChoiceActivity
import com.mitario.takeout.ui.activity.account_detail.AutoWithdrawActivity
import com.mitario.takeout.ui.activity.account_detail.FinancialRecordListActivity
import com.mitario.takeout.ui.activity.account_detail.FinancialRuleActivity
import com.mitario.takeout.ui.activity.account_detail.ShopAccountDetailListActivity
import com.mitario.takeout.ui.activity.account_detail.TackOutAccountDetailListActivity
import com.mitario.takeout.ui.activity.advance.AdvanceActivity
import com.mitario.takeout.ui.activity.advance.RechargeActivity
import com.mitario.takeout.ui.activity.mine.WithdrawActivity
import com.mitario.takeout.ui.activity.presell.PresellOrderListActivity
import com.mitario.takeout.ui.activity.rebate.RebateOrderListActivity
import com.mitario.takeout.ui.adapter.AdapterAccountBookDaily
import com.mitario.takeout.util.ShopStorage

import kotlinx.android.synthetic.main.fragment_account_book.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.support.v4.startActivity
import org.jetbrains.anko.support.v4.startActivityForResult

class AccountBookFragment : BaseListMvpFragment<AccountBookView, AccountBookPresenter, AccountBookIncomeBean, BaseViewHolder>(),
    AccountBookView, View.OnClickListener {
    /**
     * Stays null until the first getAccountBookInfoV call. Until then, the withdraw screen
     * receives null under the "accountBookBean" extra.
     */
    private var accountBookBean: AccountBook? = null

    override fun initAdapter(): BaseQuickAdapter<AccountBookIncomeBean, BaseViewHolder> {
        return AdapterAccountBookDaily()
    }

    /**
     * Resets to page 1 before loading, so getAccountBookInfoV knows to clear the old rows instead
     * of appending to them.
     */
    override fun getRefreshData() {
        pageIndex = 1
        loadData()
    }

    /**
     * Advances the page counter before requesting. With pageIndex 1, the next request asks for
     * page 2.
     */
    override fun getLoadMoreData() {
        pageIndex++
        loadData()
    }

    override fun initView(view: View) {
        super.initView(view)
        ll_withdraw.setOnClickListener(this)
        llSettledRecord.setOnClickListener {
            startActivity<FinancialRecordListActivity>()
        }
        llAutoWithdraw.setOnClickListener {
            // Compares the label on screen with the text swithchWithdrawStatus writes for state 1.
            // The gate therefore depends on getAccountBookInfoV having run; before that, the check
            // fails and the screen opens.
            if (withdrawStatus.text == "(审核中)") {
                DialogManagerUtils.instance.showTipOneResultPop(
                    requireContext(), "当前账号正在审核中,不能进行修改操作!",
                    { }, 0
                )
                return@setOnClickListener
            }
            // Opens the screen with request code 10000. onActivityResult refreshes the list for
            // any request code, not only this one.
            startActivityForResult<AutoWithdrawActivity>(10000)
        }
        ll_withdraw.setOnClickListener {
            requireActivity().startActivity<WithdrawActivity>("accountBookBean" to accountBookBean)
        }
        llTimeChoice.setOnClickListener {
            requireActivity().startActivity<AccountBookTimeChoiceActivity>()
        }
        ivWithdrawHelp.setOnClickListener {
            requireActivity().startActivity<FinancialRuleActivity>()
        }
        adapter.addChildClickViewIds(R.id.ll_take_order)
        adapter.addChildClickViewIds(R.id.ll_shop_order)
        adapter.addChildClickViewIds(R.id.ll_item_presell_detail)
        adapter.addChildClickViewIds(R.id.ll_rebate_order)
        // Each row shares one listener, so the clicked child's id picks the list screen. Every
        // branch passes that row's accountDate as "pageDate". Ids not registered above never reach
        // this listener.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            (adapter.data[position] as AccountBookIncomeBean).run {
                when (view.id) {
                    R.id.ll_shop_order -> {//商家
                        requireActivity().startActivity<ShopAccountDetailListActivity>("pageDate" to accountDate)
                    }
                    R.id.ll_take_order -> {//外卖
                        requireActivity().startActivity<TackOutAccountDetailListActivity>("pageDate" to accountDate)
                    }
                    R.id.ll_item_presell_detail -> {//预售
                        requireActivity().startActivity<PresellOrderListActivity>("pageDate" to accountDate)
                    }
                    R.id.ll_rebate_order -> {//返利
                        requireActivity().startActivity<RebateOrderListActivity>("pageDate" to accountDate)
                    }
                }
            }
        }
        ll_send_money.setOnClickListener {
            requireActivity().startActivity<AdvanceActivity>()
        }
        // Starts a refresh once the views and listeners are wired. onStart then issues its own
        // getRefreshData.
        autoRefresh()
    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_account_book
    }

    override fun onStart() {
        super.onStart()
        findAccount()
        // The arrears check runs here only while the fragment is visible. The unhide path in
        // onHiddenChanged checks only shop_pattern.
        if (isVisible && ShopStorage.getShopInfo().shop_pattern == "1") {
            println("还房贷11")
            presenter.isFullAccountP(requireContext())
        }
        getRefreshData()
        presenter.checkWarnP(requireContext())
    }

    /**
     * Runs only when the fragment becomes shown again, repeating the reloads that onStart does.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            findAccount()
            getRefreshData()
            if (ShopStorage.getShopInfo().shop_pattern == "1") {
                println("还房贷12")
                presenter.isFullAccountP(requireContext())
            }
            presenter.checkWarnP(requireContext())
        }
        super.onHiddenChanged(hidden)
    }



    override fun onResume() {
        super.onResume()
    }

    override fun createPresenter(): AccountBookPresenter {
        return AccountBookPresenter()
    }

    /**
     * Sends the current pageIndex and pageSize as strings. Which page the caller means is set by
     * getRefreshData or getLoadMoreData before this call.
     */
    fun loadData() {
        presenter.getAccountBookInfoP(
            requireContext(),
            PageHttpBean(pageIndex.toString(), pageSize.toString())
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    /**
     * Maps the review state to a status label: 1 under review, 2 failed, 4 opened, and any other
     * value, such as 3 or 0, to not opened. All branches use the same colour.
     */
    private fun swithchWithdrawStatus(type: Int) {
        when (type) {
            1 -> {
                withdrawStatus.text = "(审核中)"
                withdrawStatus.setTextColorEX(requireContext(), R.color.colorPrimary)
            }
            2 -> {
                withdrawStatus.text = "(审核失败)"
                withdrawStatus.setTextColorEX(requireContext(), R.color.colorPrimary)
            }
            4 -> {
                withdrawStatus.text = "(已开通)"
                withdrawStatus.setTextColorEX(requireContext(), R.color.colorPrimary)
            }
            else -> {
                withdrawStatus.text = "(未开通)"
                withdrawStatus.setTextColorEX(requireContext(), R.color.colorPrimary)
            }
        }
    }

    override fun getAccountBookInfoV(accountBook: AccountBook) {
        // Only a page-1 response drops the existing rows, so later pages add to what is shown.
        if (pageIndex == 1) adapter.data.clear()
        tvAllowWithdraw.text = accountBook.practicableMoney.toString()
        tvSettledMoney.text = "已结算(元)：" + accountBook.settledMoney
        tvWaitMoney.text = "待结算(元)：" + accountBook.waitMoney
        // A null checkState defaults to 1 and shows the under-review label. A value such as "4"
        // parses to 4 and shows the opened label. A non-numeric string makes Integer.parseInt
        // throw NumberFormatException.
        var state = 1
        if (accountBook.checkState != null) {
            state = Integer.parseInt(accountBook.checkState)
        }
        swithchWithdrawStatus(state)
        //加入签约状态
        accountBookBean = accountBook
        // Copies the account-level shopState onto every record, so each row bean carries it for
        // the adapter.
        accountBook.items?.records?.forEach { one ->
            one.shopState = accountBook.shopState
        }
        setListData(accountBook.items?.records)
    }

    /**
     * Refreshes page one before the base handling, so changes made on the auto-withdraw screen
     * show on return.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        getRefreshData()
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Calls the API directly rather than through the presenter. On success, it parses data as
     * AccountBean and shows its amount in the delivery-fee field.
     */
    fun findAccount() {
        RetrofitManager.instance.setCreate(ProviderApi::class.java)
            .findAccount().callBackRequest(requireContext(), object : LoadingCallBack() {
                override fun callBackSuccess(responseBeen: ResponseBeen) {
                    val accountBean = JSON.parseObject(
                        responseBeen.data,
                        AccountBean::class.java
                    )
                    tv_send_money.text = "${accountBean.amount}"
                }

                // On failure, shows the message as a toast and leaves the previous amount on
                // screen.
                override fun callBackFail(e: Throwable, msg: String) {
                    ToastUtil.Toast_ShortUtil(mContext, msg)
                }
            })
    }

    /**
     * Warn levels 1, 2 and 3 each open the recharge prompt with the reported amount. Level 1 is a
     * low balance, 2 is a debt nearing the cutoff, and 3 is a debt past it. Any other value shows
     * nothing.
     */
    override fun checkWarnV(beanW: WarnBean) {
        when (beanW.warn) {
            1 -> {
                showAdvanceDialog("您的配送费账户余额已不足${beanW.amount}元，请及时充值，避免无法发往配送！")
            }
            2 -> {
                showAdvanceDialog("您的配送费账户已欠款${beanW.amount}元，欠款100元时将无法使用第三方配送服务，请及时充值，避免无法发往配送！！")
            }
            3 -> {
                showAdvanceDialog("您的配送费账户已欠款${beanW.amount}元，已无法使用第三方配送服务，请及时充值！")
            }
            else -> {
            }
        }
    }

    /**
     * The confirm action opens RechargeActivity, and the cancel action does nothing.
     */
    fun showAdvanceDialog(str: String) {
        DialogManagerUtils.instance.showDealTipContentAHintPop(requireContext(),
            "$str", "", {
                requireActivity().startActivity<RechargeActivity>()
            }, {
            }, "账户预警", "立即充值"
        )
    }

    override fun showToast(msg: String) {
        ToastUtil.Toast_ShortUtil(requireContext(), msg)
    }

    /**
     * Shows the arrears notice only when aIsFull is exactly 0. A null or any other value shows
     * nothing.
     */
    override fun isFullAccountV(bean: IsFullAccountBean) {
        if (bean.aIsFull != null && bean.aIsFull == 0) {
            DialogManagerUtils.instance.showTipContentOnePop(requireContext(),
                    "账户余额已欠费${bean.oweAmount}元，无法发往配送，请及时处理以免影响订单！",
                    {}, "提示", "确认")
        }

    }

    override fun argumentsParam(arguments: Bundle) {
    }

    override fun lazyLoad() {
    }
}
