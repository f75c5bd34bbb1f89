/*
 * Shows the shop's profile screen with its header and balance figures, and handles its menu rows.
 * initView makes this fragment the click listener for each row, fills the header from
 * ShopStorage.shopInfo and asks the presenter for the balance. Results come back through
 * getShopBalanceIndexV and getShopInfoV, which write into the view. The balance is asked for again
 * each time the fragment is shown after being hidden. After any activity result, the shop info is
 * fetched again and stored in ShopStorage before the header is redrawn. Menu clicks open
 * activities, routed web pages or a dial prompt.
 */
package com.mitario.takeout.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import client.xiudian_overseas.base.net.UrlUtil
import client.xiudian_overseas.base.ui.fragment.BaseMvpFragment
import client.xiudian_overseas.base.util.CommonUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.util.PictureUtil
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ShopBalanceIndex
import com.mitario.takeout.been.json.ShopInfoBean
import com.mitario.takeout.mvp.mine.MinePresenter
import com.mitario.takeout.mvp.mine.MineView
import com.mitario.takeout.ui.activity.mine.AcceptProtectSettingActivity
import com.mitario.takeout.ui.activity.mine.AccountAndSafeActivity
import com.mitario.takeout.ui.activity.mine.EmployeeAuthorityActivity
import com.mitario.takeout.ui.activity.mine.MinePhotoActivity
import com.mitario.takeout.ui.activity.setting.PushSettingActivity
import com.mitario.takeout.util.ShopStorage

import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity

class MineFragment : BaseMvpFragment<MineView, MinePresenter>(), MineView,
    View.OnClickListener {

    /**
     *  某些参数传递
     */
    override fun argumentsParam(arguments: Bundle) {
    }

    override fun initLayoutRes() = R.layout.fragment_mine

    override fun initView(view: View) {
        // All these views share onClick, which chooses its action by view id.
        requireView().findViewById<ConstraintLayout>(R.id.cl_user_photo).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_withdraw).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_people_manager).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_msg_push).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_accept_protect).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_account_setting).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_connect_manager).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_merchant_service_center).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_online_customer).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_about_us).setOnClickListener(this)
        // getShopInfoV writes the same four header fields again, so a change here must be made
        // there too.
        PictureUtil.loadRoundImg(
            requireView().findViewById(R.id.iv_shop_icon),
            ShopStorage.shopInfo.head_img,
            requireContext()
        )
        requireView().findViewById<TextView>(R.id.tv_user_num).text =
            "粉丝数：${ShopStorage.shopInfo.user_number}"
        requireView().findViewById<TextView>(R.id.tv_mine_user_account).text =
            "账号：${ShopStorage.shopInfo.tel}"
        requireView().findViewById<TextView>(R.id.tv_mine_user_name).text =
            "${ShopStorage.shopInfo.shop_name}"
        // This is the first balance request; later ones come from onHiddenChanged.
        refreshBalance()
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    override fun lazyLoad() {
    }

    /**
     * onHiddenChanged runs only when a transaction hides or shows this fragment, not on first
     * display, so initView covers the first load.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            refreshBalance()
        }
        super.onHiddenChanged(hidden)
    }

    override fun onClick(v: View?) {
        // A null view, or an id with no branch below, matches nothing and does nothing.
        when (v?.id) {
            R.id.cl_user_photo -> {
                // The result of any request reaches onActivityResult, which does not check this
                // request code.
                startActivityForResult(requireActivity().intentFor<MinePhotoActivity>(), 10000)
            }
            R.id.ll_people_manager -> {//员工权限
                requireActivity().startActivity<EmployeeAuthorityActivity>()
            }
            R.id.ll_msg_push -> {//消息推送设置
                requireActivity().startActivity<PushSettingActivity>()
            }
            R.id.ll_accept_protect -> {//接单保护设置
                requireActivity().startActivity<AcceptProtectSettingActivity>()
            }
            R.id.ll_merchant_service_center -> {//商家服务中心
                // ARouter passes the url and title extras to the route at this path, and
                // navigation() opens it.
                ARouter.getInstance().build("/home/WebActivity")
                    .withString("url", "http://shop.example/native/serviceCenter")
                    .withString("title", "商家服务中心")
                    .navigation()
            }
            R.id.ll_account_setting -> {//账号安全
                requireActivity().startActivity<AccountAndSafeActivity>()
            }
            R.id.ll_about_us -> {//关于我们
                ARouter.getInstance().build("/home/WebActivity")
                    .withString(
                        "url",
                        UrlUtil.getUrlByToken("http://shop.example/native/user/aboutUs") + "&version=" + CommonUtil.getVersion(
                            requireContext()
                        )
                    )
                    .withString("title", "关于我们")
                    .navigation()
            }
            R.id.ll_online_customer -> {//联系经理
                // A null contact number becomes an empty string, both in the dialog and in the
                // dial URI below.
                DialogManagerUtils.getInstance().showTelPhonePop(requireContext(), ShopStorage.shopInfo.spread_contact_tel?:"", {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${ShopStorage.shopInfo.spread_contact_tel ?: ""}"))
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                })
            }
        }
    }

    override fun createPresenter(): MinePresenter = MinePresenter()

    private fun refreshBalance() {
        // A missing shop_id is sent as an empty string instead of skipping the request.
        presenter.getShopBalanceIndexP(requireContext(), ShopStorage.shopInfo.shop_id ?: "")
    }

    /**
     * This presenter callback writes the pending and withdrawable amounts as their string form.
     */
    override fun getShopBalanceIndexV(shopBalanceIndex: ShopBalanceIndex) {
        requireView().findViewById<TextView>(R.id.tv_ready_income).text =
            "${shopBalanceIndex.wait_get}"
        requireView().findViewById<TextView>(R.id.tv_already_income).text =
            "${shopBalanceIndex.use_withdraw_money}"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any request code and any result code, including a cancel, fetch the shop info again.
        presenter.getShopInfoP(requireContext())
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun getShopInfoV(shopInfoBean: ShopInfoBean) {
        // The bean is stored first because the header lines below read ShopStorage.shopInfo, not
        // shopInfoBean.
        ShopStorage.loadShopInfo(shopInfoBean)
        PictureUtil.loadRoundImg(
            requireView().findViewById(R.id.iv_shop_icon),
            ShopStorage.shopInfo.head_img,
            requireContext()
        )
        requireView().findViewById<TextView>(R.id.tv_user_num).text =
            "粉丝数：${ShopStorage.shopInfo.user_number}"
        requireView().findViewById<TextView>(R.id.tv_mine_user_account).text =
            "账号：${ShopStorage.shopInfo.tel}"
        requireView().findViewById<TextView>(R.id.tv_mine_user_name).text =
            "${ShopStorage.shopInfo.shop_name}"
    }
}
