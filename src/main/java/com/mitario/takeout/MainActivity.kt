/*
 * The home screen has six tabs, each showing one fragment in fl_main. initViewInstanceState builds
 * the fragment list, reusing any fragment the manager already holds under tag "tab"+index.
 * initView wires the tab clicks and opens tab 0, and showTab depends on that list already being
 * filled. showTab adds each fragment on its first visit, hides the others and recolours the
 * labels. orderUndealBus, run on the main thread from EventBus, updates the pending-order badges.
 */
package com.mitario.takeout

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.mitario.takeout.been.OrderUndealBus
import com.mitario.takeout.mvp.home.HomePresenter
import com.mitario.takeout.mvp.home.HomeView
import com.mitario.takeout.ui.fragm.MineFragment
import com.mitario.takeout.ui.fragment.AccountBookFragment
import com.mitario.takeout.ui.fragment.MerchantFragment
import com.mitario.takeout.ui.fragment.OrderShopListFragment
import com.mitario.takeout.ui.fragment.OrderTakeListFragment
import com.mitario.takeout.ui.fragment.OrderTakeOtherListFragment
import com.mitario.takeout.util.ShopStorage
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主页：外卖、平台、堂食订单，商家，账本，我的，每个一页，切换时显示一页、隐藏其余；
 * 订单页的未处理数显示在底部标签上。
 */
@Route(path = "/home/MainActivity")
class MainActivity : BaseMvpActivity<HomeView, HomePresenter>(), HomeView {
    /**
     * Index i here matches index i in tabs, and the tag "tab"+i.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Lazy, so the views are looked up on first use, after the layout is in place.
     */
    private val tabs by lazy { listOf(tv_tab_take, tv_tab_other, tv_tab_shop, tv_tab_merchant, tv_tab_account, tv_tab_mine) }
    /**
     * Starts at -1 so the first showTab(0) is not skipped by the equality check.
     */
    private var current = -1

    override fun initLayoutView(): Int = R.layout.activity_main

    override fun initIntentData(intent: Intent) {}

    override fun createPresenter(): HomePresenter = HomePresenter()

    override fun showToast(msg: String) = super<BaseMvpActivity>.showToast(msg)

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
        super.initViewInstanceState(savedInstanceState)
        // The tags match those that showTab adds fragments under. After the activity is recreated,
        // a fragment already held as "tab2" is reused, and because it reads isAdded, it is shown
        // rather than added a second time.
        fragments += listOf(
            OrderTakeListFragment(), OrderTakeOtherListFragment(), OrderShopListFragment(),
            MerchantFragment(), AccountBookFragment(), MineFragment()
        ).mapIndexed { i, fragment -> supportFragmentManager.findFragmentByTag("tab$i") ?: fragment }
    }

    override fun initView() {
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { showTab(index) } }
        showTab(0)
    }

    /** Shows page [index] (added the first time) and hides the others. */
    private fun showTab(index: Int) {
        // Tapping the tab that is already open does nothing.
        if (index == current) return
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (i == index) {
                // Only the chosen fragment may be added. Pages never visited stay unadded, and
                // pages not yet added need no hide.
                if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.fl_main, fragment, "tab$i")
            } else if (fragment.isAdded) {
                transaction.hide(fragment)
            }
        }
        // The transaction runs at once, so isAdded is already true on the next showTab.
        transaction.commitNowAllowingStateLoss()
        tabs.forEachIndexed { i, tab -> tab.setTextColorEX(this, if (i == index) R.color.colorPrimary else R.color.text_color_666666) }
        // Set last, after the transaction and the recolouring have run.
        current = index
    }

    /** The pending counts the order pages post: takeout (own and platform, as they store them) and in-shop. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun orderUndealBus(event: OrderUndealBus) {
        // takeoutNum only triggers the update. Both takeout badges read their counts from
        // ShopStorage.getUnreadInfo(), not from the event.
        if (event.takeoutNum != null) {
            badge(tv_badge_take, ShopStorage.getUnreadInfo().shopTakeawayOrderImgCount)
            badge(tv_badge_other, ShopStorage.getUnreadInfo().shopTakeawayOrderOtherImgCount)
        }
        // The in-shop badge uses the count the event carries.
        if (event.inShopNum != null) badge(tv_badge_shop, event.inShopNum)
    }

    private fun badge(view: TextView, count: String?) {
        // A null or non-numeric count counts as 0. For example, "150" shows "99+", while "0" or
        // "x" hides the badge.
        val n = count?.toIntOrNull() ?: 0
        view.text = if (n > 99) "99+" else n.toString()
        view.visibility = if (n > 0) View.VISIBLE else View.GONE
    }
}
