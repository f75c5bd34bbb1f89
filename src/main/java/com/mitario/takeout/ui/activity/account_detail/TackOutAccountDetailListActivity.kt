/*
 * Shows one day's takeaway account summary and switches between two detail fragments, order
 * earnings and delivery-fee funds, in a pager. The date from the intent labels the screen, goes to
 * both fragments in their arguments, and is sent in a page request to the presenter. The presenter
 * answers through queryTakeawayByAppV, which fills the totals and colours signed amounts. Tapping
 * a header row calls updateNav, which keeps the tab colours, underlines and pager page in step.
 * pageDate is read in initView, so it holds the intent value only if initIntentData has run by
 * then.
 */
package com.mitario.takeout.ui.activity.account_detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import client.xiudian_overseas.base.ext.strCheckAdd
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.ui.adapter.BasePagerAdapter

import com.torsavan.provider.been.http.PageHttpBean
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.account_book.LobbyDetail
import com.mitario.takeout.mvp.account_book.AccountBookPresenter
import com.mitario.takeout.mvp.account_book.AccountBookView
import com.mitario.takeout.ui.activity.account_detail.fragment.OrderEarningFragment
import com.mitario.takeout.ui.activity.account_detail.fragment.PostageFragment
import com.mitario.takeout.util.ShopStorage
import kotlinx.android.synthetic.main.activity_take_out_account_detail_list.*

class TackOutAccountDetailListActivity :
    BaseMvpActivity<AccountBookView, AccountBookPresenter>(), AccountBookView, ViewPager.OnPageChangeListener {

    // Stays null when the intent has no "pageDate" extra. The date label is then empty, and null
    // goes to both fragments and to the request.
    private var pageDate: String? = null

    override fun initView() {
        findViewById<TextView>(R.id.tvCurDate).text = pageDate
        val bundle = Bundle()
        bundle.putString("pageDate", pageDate)
        // Both fragments get the same Bundle instance, so they always read the same date.
        orderEarningFragment.arguments = bundle
        postageFragment.arguments = bundle
        fragments.add(orderEarningFragment)
        fragments.add(postageFragment)
        val adapter = BasePagerAdapter(supportFragmentManager, fragments, titles)
        vp_viewpager.setNoScroll(true)
        vp_viewpager.setAdapter(adapter)
        vp_viewpager.setCurrentItem(0)
        // The standard ViewPager raises any limit below 1 to 1, so the neighbouring page is still
        // kept alive.
        vp_viewpager.setOffscreenPageLimit(0)

        ll_order_earning.setOnClickListener { updateNav(0) }
        ll_advance_detailed.setOnClickListener { updateNav(1) }

        // Each help row opens a one-button tip dialog. The explanation is passed before the title,
        // and the empty lambda means confirming does nothing more than close it.
        ll_help1.setOnClickListener {
            DialogManagerUtils.getInstance().showTipContentOnePopNew(
                this@TackOutAccountDetailListActivity,
                "用户下单时的实付金额总和，订单流水是您最大的收益来源，请通过营销等手段尽量提升您的订单流水总金额。",
                {},
                "什么是订单流水？",
                "确定"
            )
        }

        ll_help2.setOnClickListener {
            DialogManagerUtils.getInstance().showTipContentOnePopNew(
                this@TackOutAccountDetailListActivity,
                "用户或者商家发起的订单退款、订单撤销操作，退款资金将会原路返回支付账户。",
                {},
                "什么是订单退款？",
                "确定"
            )
        }

        ll_help3.setOnClickListener {
            DialogManagerUtils.getInstance().showTipContentOnePopNew(
                this@TackOutAccountDetailListActivity,
                "当订单涉及撤销时，您支付的配送费将会原路返回至您的配送费账户，请在配送费账户中查看。",
                {},
                "什么是配送费退款？",
                "确定"
            )
        }
        // A shop_pattern of "1" shows the ll_title1 header. Any other value, including null, shows
        // ll_vip_management_tb instead.
        if (ShopStorage.getShopInfo().shop_pattern == "1") {
            ll_vip_management_tb.visibility = View.GONE
            ll_title1.visibility = View.VISIBLE
        } else {
            ll_title1.visibility = View.GONE
            ll_vip_management_tb.visibility = View.VISIBLE
        }
        loadData()
    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("pageDate")) {
            pageDate = intent.getStringExtra("pageDate")
        }
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_take_out_account_detail_list
    }


    override fun createPresenter(): AccountBookPresenter {
        return AccountBookPresenter()
    }

    // This runs every time the screen becomes visible, so coming back from another screen always
    // resets to the order-earnings tab.
    override fun onStart() {
        super.onStart()
        updateNav(0)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        updateNav(position)
    }

    private val fragments = ArrayList<Fragment>()
    private val orderEarningFragment: OrderEarningFragment = OrderEarningFragment()
    private val postageFragment: PostageFragment = PostageFragment()

    var titles = mutableListOf("订单收益明细", "配送费资金明细")

    // First greys out and un-underlines every tab that is not the index, then highlights the index
    // and moves the pager. For example, index 1 greys tab 0, colours tab 1 with the primary
    // colour, and shows page 1. An index outside 0..1 greys both tabs and leaves the page
    // unchanged.
    private fun updateNav(index: Int) {
        if (index != 0) {
            tv_order_earning.setTextColor(resources.getColor(R.color.text_color_444444))
            v_order_earning_line.visibility = View.GONE
        }
        if (index != 1) {
            tv_advance_detailed.setTextColor(resources.getColor(R.color.text_color_444444))
            v_advance_detailed.visibility = View.GONE
        }
        when (index) {
            0 -> {
                tv_order_earning.setTextColor(resources.getColor(R.color.colorPrimary))
                v_order_earning_line.visibility = View.VISIBLE
                vp_viewpager.setCurrentItem(0)
            }
            1 -> {
                tv_advance_detailed.setTextColor(resources.getColor(R.color.colorPrimary))
                v_advance_detailed.visibility = View.VISIBLE
                vp_viewpager.setCurrentItem(1)
            }
        }
    }


    // Asks for the first page of 10 records for pageDate. The result arrives through
    // queryTakeawayByAppV.
    fun loadData() {
        presenter.queryTakeawayByAppP(
            this, PageHttpBean(
                "1",
                "10",
                pageDate
            )
        )
    }

    override fun queryTakeawayByAppV(lobbyDetail: LobbyDetail) {

        // Null fields are shown as "0" rather than left blank.
        tvOrderPrice.text = lobbyDetail.orderPrice ?: "0"
        tvOrderCount.text = lobbyDetail.mchShopBackMoney ?: "0"
        tvRefundMoney.text = lobbyDetail.refundMoney ?: "0"
        // A value containing "-" is treated as negative and shown unchanged in color13BB79, so
        // "-12.5" becomes "-12.5元". Any other value goes through strCheckAdd and is shown in
        // colorFF485A.
        if (lobbyDetail.mchShopMoney?.contains("-") == true) {
            tv_send_money.setTextColor(resources.getColor(R.color.color13BB79))
            tv_send_money.text = (lobbyDetail.mchShopMoney ?: "0") + "元"
        } else {
            tv_send_money.setTextColor(resources.getColor(R.color.colorFF485A))
            tv_send_money.text = lobbyDetail.mchShopMoney.strCheckAdd() + "元"
        }
        // Uses the same sign test and colours as the delivery-fee amount above.
        if (lobbyDetail.practicalMoney?.contains("-") == true) {
            tvPracticalMoney.setTextColor(resources.getColor(R.color.color13BB79))
            tvPracticalMoney.text = (lobbyDetail.practicalMoney ?: "0") + "元"
        } else {
            tvPracticalMoney.setTextColor(resources.getColor(R.color.colorFF485A))
            tvPracticalMoney.text = lobbyDetail.practicalMoney.strCheckAdd() + "元"
        }

    }
}
