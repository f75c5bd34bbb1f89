/*
 * Shows the merchant's own-shop screen: the shop header (logo, name, tags, business status),
 * income and member figures, a notice badge, a refund count and service-fee reminders, plus many
 * entries that each open another screen. Cached values in ShopStorage are drawn at once.
 * MinePresenter requests then return through the MineView callbacks ending in V, which write
 * straight into views found by id. Loading is split across initView, onStart, onHiddenChanged and
 * onResume, and isFirst decides whether initView or onStart sends the main batch of requests.
 * Shop-info results are saved to ShopStorage before refreshUI redraws from it. Renewal flows pass
 * a ShopServicePayBean through the bean field to merchantMealListV.
 */
package com.mitario.takeout.ui.fragm

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ext.paramDao
import client.xiudian_overseas.base.net.callBackRequest
import client.xiudian_overseas.base.net.RetrofitManager
import client.xiudian_overseas.base.net.call_back.LoadingCallBack
import client.xiudian_overseas.base.ui.fragment.BaseMvpFragment
import client.xiudian_overseas.base.util.CommonUtil
import client.xiudian_overseas.base.util.TimeManagerUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.http.PageHttpBean
import com.torsavan.provider.net.ProviderApi
import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.util.PictureUtil
import com.mitario.takeout.R
import com.mitario.takeout.been.IsAuthorizedBean
import com.mitario.takeout.been.MemberStatisticsBean
import com.mitario.takeout.been.ServicePayBean
import com.mitario.takeout.been.ShopServicePayBean
import com.mitario.takeout.been.json.MinActBean
import com.mitario.takeout.been.json.ShopBalanceIndex
import com.mitario.takeout.been.json.ShopInfoBean
import com.mitario.takeout.been.json.ShopNoticeBean
import com.mitario.takeout.been.json.TagBean
import com.mitario.takeout.mvp.mine.MinePresenter
import com.mitario.takeout.mvp.mine.MineView
import com.mitario.takeout.ui.activity.activity.CenterActivity
import com.mitario.takeout.ui.activity.activity.TakeOutActiveActivity
import com.mitario.takeout.ui.activity.advance.TerracePowerActivity
import com.mitario.takeout.ui.activity.advertisement.FriendAdvertisementActivity
import com.mitario.takeout.ui.activity.merchant.BusinessTimeActivity
import com.mitario.takeout.ui.activity.merchant.CreateShareActivity
import com.mitario.takeout.ui.activity.merchant.CustomerMsgActivity
import com.mitario.takeout.ui.activity.merchant.ImportProductActivity
import com.mitario.takeout.ui.activity.merchant.MealSettingActivity
import com.mitario.takeout.ui.activity.merchant.TagChoiceActivity
import com.mitario.takeout.ui.activity.merchant.open_status.OpenStatusActivity
import com.mitario.takeout.ui.activity.mine.AcceptProtectSettingActivity
import com.mitario.takeout.ui.activity.mine.AccountAndSafeActivity
import com.mitario.takeout.ui.activity.mine.EmployeeAuthorityActivity
import com.mitario.takeout.ui.activity.mine.ServicePayActivity
import com.mitario.takeout.ui.activity.mine.ServicePayListActivity
import com.mitario.takeout.ui.activity.mine.ShopIconActivity
import com.mitario.takeout.ui.activity.msg.MsgActivity
import com.mitario.takeout.ui.activity.msg.MsgDetailActivity
import com.mitario.takeout.ui.activity.printing.PrinterSettingActivity
import com.mitario.takeout.ui.activity.product.ProductManagerChoiceActivity
import com.mitario.takeout.ui.activity.rebate.MyTeamActivity
import com.mitario.takeout.ui.activity.rebate.RefuseOrderListActivity
import com.mitario.takeout.ui.activity.scan.ScanCodeActivity
import com.mitario.takeout.ui.activity.setting.DistributionSettingActivity
import com.mitario.takeout.ui.activity.setting.InShopSitSettingActivity
import com.mitario.takeout.ui.activity.setting.MealManagerActivity
import com.mitario.takeout.ui.activity.setting.PushSettingActivity
import com.mitario.takeout.ui.activity.setting.TakeOutAcceptSettingActivity
import com.mitario.takeout.ui.activity.vip.VipManagementActivity
import com.mitario.takeout.ui.fragment.ExtensionActivity
import com.mitario.takeout.util.ShopStorage
import com.mitario.takeout.util.singleClick
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.startActivity

/**
 * Acts both as the MVP view for MinePresenter and as the one click listener for every entry
 * registered in initView; onClick tells them apart by view id.
 */
class MineFragment : BaseMvpFragment<MineView, MinePresenter>(), MineView,
    View.OnClickListener {


    /**
     * Forces the refund-order row, the refuse row and both dividers visible, which onStart
     * repeats. It then routes every tappable entry through singleClick to onClick. The request
     * batch under isFirst runs only on the first pass, because the first onStart just clears
     * isFirst and every later onStart sends the batch itself.
     */
    override fun initView(view: View) {
        requireView().findViewById<LinearLayout>(R.id.llCancelOrder).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_refuse).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.v_view2).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.v_view1).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_mine_friend_ad).singleClick(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_user_photo).singleClick(this)
        requireView().findViewById<LinearLayout>(R.id.ll_status).singleClick(this)
        requireView().findViewById<LinearLayout>(R.id.llOpen).singleClick(this)
        requireView().findViewById<ImageView>(R.id.iv_mine_tag_edit).singleClick(this)
        requireView().findViewById<LinearLayout>(R.id.ll_mine_product_manager).singleClick(this)
        requireView().findViewById<LinearLayout>(R.id.ll_mine_import_product).singleClick(this)
        requireView().findViewById<LinearLayout>(R.id.ll_mine_extension).singleClick(this)
        requireView().findViewById<LinearLayout>(R.id.ll_mine_customer_msg).singleClick(this)
        requireView().findViewById<LinearLayout>(R.id.ll_mine_setting_pay).singleClick(this)
        requireView().findViewById<LinearLayout>(R.id.ll_mine_meal_manager).singleClick(this)
        requireView().findViewById<LinearLayout>(R.id.ll_mine_download_qr).singleClick(this)
        requireView().findViewById<LinearLayout>(R.id.ll_mine_voice_setting).singleClick(this)
        requireView().findViewById<LinearLayout>(R.id.ll_mine_printer_setting).singleClick(this)
        requireView().findViewById<LinearLayout>(R.id.ll_mine_distribution).singleClick(this)
        requireView().findViewById<LinearLayout>(R.id.ll_mine_accept_order).singleClick(this)
        requireView().findViewById<LinearLayout>(R.id.ll_mine_take_printer_setting)
            .singleClick(this)
        requireView().findViewById<LinearLayout>(R.id.ll_mine_take_voice_setting).singleClick(
            this
        )
        requireView().findViewById<LinearLayout>(R.id.ll_mine_take_out_active).singleClick(this)
        requireView().findViewById<LinearLayout>(R.id.ll_mine_customer_service).singleClick(this)
        requireView().findViewById<LinearLayout>(R.id.ll_mine_about_us).singleClick(this)
        requireView().findViewById<LinearLayout>(R.id.ll_mine_account_setting).singleClick(this)
        requireView().findViewById<LinearLayout>(R.id.ll_mine_take_notice).singleClick(this)
        requireView().findViewById<LinearLayout>(R.id.llGoToShare).singleClick(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_all_vip).singleClick(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_store_vip).singleClick(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_activity).singleClick(this)
        requireView().findViewById<RelativeLayout>(R.id.ll_other_power).singleClick(this)
        requireView().findViewById<LinearLayout>(R.id.ll_service_pay).singleClick(this)
        requireView().findViewById<LinearLayout>(R.id.llCancelAfterVerification).singleClick(this)
        requireView().findViewById<LinearLayout>(R.id.llTeam).singleClick(this)
        requireView().findViewById<LinearLayout>(R.id.llCancelOrder).singleClick(this)
        requireView().findViewById<TextView>(R.id.tv_share).singleClick(this)
        requireView().findViewById<LinearLayout>(R.id.ll_accept_protect).singleClick(this)
        requireView().findViewById<LinearLayout>(R.id.ll_people_manager).singleClick(this)
        requireView().findViewById<LinearLayout>(R.id.ll_merchant_service_center).singleClick(this)
        // refreshBalance also calls isAuthorizedP and getRefundOrderAmountP, so on the first pass
        // those two requests go out twice; each response just overwrites the same views.
        refreshBalance()
        if (isFirst) {
            presenter.getShopInfoP(requireContext())
            // Notices are asked for as page "1" with "20" per page; getShopNoticeListV looks only
            // at the first five of them when choosing a popup.
            presenter.getShopNoticeListP(requireContext(), PageHttpBean("1", "20"))
            presenter.getActivityCountAndOrderCountP(requireContext())
            presenter.memberStatisticsP(requireContext())
            presenter.isAuthorizedP(requireContext())
            presenter.getRefundOrderAmountP(requireContext())
        }


    }

    /**
     * Switching tabs by hide/show does not restart the fragment. So when it becomes visible again,
     * refreshBalance redraws the cached shop data and asks again for balance, authorization,
     * refund count and service-fee state.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden)
            refreshBalance()

        super.onHiddenChanged(hidden)
    }

    override fun onStart() {
        super.onStart()
        // isFirst stays true only until the first onStart, and that call only clears it because
        // initView has already sent the batch. Every later start reloads everything, for example
        // on return from a screen opened in onClick, and adds the service-fee check by shop id.
        if (!isFirst) {
            presenter.getShopInfoP(requireContext())
            presenter.getShopNoticeListP(requireContext(), PageHttpBean("1", "20"))
            presenter.getActivityCountAndOrderCountP(requireContext())
            presenter.memberStatisticsP(requireContext())
            presenter.isAuthorizedP(requireContext())
            presenter.getRefundOrderAmountP(requireContext())
            // No service-fee request is made while the cached shop has no shop_id.
            ShopStorage.getShopInfo().shop_id?.let {
                presenter.getShopInfoByShopIdP(requireContext(), it)
            }
        } else isFirst = false
        requireView().findViewById<LinearLayout>(R.id.llCancelOrder).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_refuse).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.v_view2).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.v_view1).visibility = View.VISIBLE
    }

    override fun onResume() {
        // Uses the bundled photo only when logo_path is null or empty. Otherwise it loads the
        // cached logo with rounding, drawing over whatever refreshBalance or refreshUI set.
        if (ShopStorage.getShopInfo().logo_path.isNotNullOrEmpty()) {
            PictureUtil.loadRoundImg(
                requireView().findViewById(R.id.iv_shop_icon),
                ShopStorage.getShopInfo().logo_path,
                requireContext()
            )
        } else {
            requireView().findViewById<ImageView>(R.id.iv_shop_icon).setImageResource(R.mipmap.icon_mine_photo)
        }
        super.onResume()
    }

    override fun onClick(v: View?) {
        // A null view or an id not listed falls through to the empty else branch.
        when (v?.id) {
            R.id.ll_mine_friend_ad -> {
                requireActivity().startActivity<FriendAdvertisementActivity>()
            }
            R.id.cl_user_photo -> {
                requireActivity().startActivity<ShopIconActivity>()
            }
            R.id.ll_status -> {
                requireActivity().startActivity<BusinessTimeActivity>()
            }
            R.id.llOpen -> {
                requireActivity().startActivity<OpenStatusActivity>()
            }
            R.id.iv_mine_tag_edit -> {
                // Started for a result with request code 10000. onActivityResult only forwards to
                // super, so any new tags are drawn only when the shop info reloaded on the next
                // onStart arrives.
                startActivityForResult(
                    AnkoInternals.createIntent(requireActivity(), TagChoiceActivity::class.java, emptyArray()),
                    10000
                )
            }
            R.id.ll_mine_product_manager -> {
                requireActivity().startActivity<ProductManagerChoiceActivity>()
            }
            R.id.ll_mine_extension -> {
                requireActivity().startActivity<ExtensionActivity>()
            }
            R.id.ll_mine_customer_msg -> {
                requireActivity().startActivity<CustomerMsgActivity>()
            }
            R.id.ll_mine_setting_pay -> {
                requireActivity().startActivity<MealManagerActivity>()
            }
            R.id.ll_mine_download_qr -> {
                requireActivity().startActivity<InShopSitSettingActivity>()
            }
            R.id.ll_mine_printer_setting -> {
                // printerWay 1 here and 2 under ll_mine_take_printer_setting let one printer
                // screen serve two entries; pushWay does the same for the two voice settings.
                requireActivity().startActivity<PrinterSettingActivity>("printerWay" to 1)
            }
            R.id.ll_mine_voice_setting -> {
                requireActivity().startActivity<PushSettingActivity>("pushWay" to 1)
            }
            R.id.ll_mine_meal_manager -> {
                requireActivity().startActivity<MealSettingActivity>()
            }
            R.id.ll_mine_import_product -> {
                requireActivity().startActivity<ImportProductActivity>()
            }
            R.id.ll_mine_distribution -> {
                requireActivity().startActivity<DistributionSettingActivity>()
            }
            R.id.ll_mine_accept_order -> {
                requireActivity().startActivity<TakeOutAcceptSettingActivity>()
            }
            R.id.ll_mine_take_printer_setting -> {
                requireActivity().startActivity<PrinterSettingActivity>("printerWay" to 2)
            }
            R.id.ll_mine_take_voice_setting -> {
                requireActivity().startActivity<PushSettingActivity>("pushWay" to 2)
            }
            R.id.ll_mine_take_out_active -> {
                requireActivity().startActivity<TakeOutActiveActivity>()
            }
            R.id.ll_mine_customer_service -> {
                // The dialog shows the number, or an empty string when it is null. Only the
                // confirm callback opens the dialer. ACTION_DIAL fills in the number without
                // placing the call, so no call permission is needed.
                DialogManagerUtils.getInstance().showTelPhonePop(
                    requireContext(),
                    "拨打客服电话：" + (ShopStorage.getShopInfo().spread_contact_tel ?: ""),
                    {
                        val intent =
                            Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ShopStorage.getShopInfo().spread_contact_tel))
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                )
            }
            R.id.ll_mine_account_setting -> {
                requireActivity().startActivity<AccountAndSafeActivity>()
            }
            R.id.ll_mine_about_us -> {
                // The about-us page URL carries the app version and the bare token as query data.
                val data = HashMap<String, Any>()
                data["version"] = CommonUtil.getVersion(requireContext())
                // Requires the stored Token to contain a space, and sends only the second part: a
                // stored "X abc" yields "abc".
                data["token"] = paramDao.getValue("Token").split(" ")[1]
                ARouter.getInstance().build("/home/WebActivity").withString(
                    "url", CommonUtil.getCurUrl(requireContext(), "shop", "/native/user/aboutUs", data).toString()

                ).withString("title", "关于我们").navigation()
            }
            R.id.ll_mine_take_notice -> {
                requireActivity().startActivity<MsgActivity>()
            }
            R.id.llTeam -> {
                requireActivity().startActivity<MyTeamActivity>()
            }
            R.id.llGoToShare -> {
                // Elvis binds tighter than <=, so a null support_business counts as 0. At 0 or
                // below, the user is asked to complete the merchant data. The first callback opens
                // OpenStatusActivity and the second still opens CreateShareActivity, so sharing
                // stays reachable.
                if (ShopStorage.getShopInfo().support_business?.toInt() ?: 0 <= 0) {
                    DialogManagerUtils.getInstance().showTipResultPop(
                        requireContext(),
                        "您还没绑定商户资料，分享资料用户依然无法下单，是否立即完善资料?",
                        {
                            requireActivity().startActivity<OpenStatusActivity>()
                        }, {
                            requireActivity().startActivity<CreateShareActivity>()
                        }, null, "立即完善", "稍后完善"
                    )
                } else {
                    requireActivity().startActivity<CreateShareActivity>()
                }
            }
            R.id.rl_all_vip -> {
                val intent = Intent(context, VipManagementActivity::class.java)
                // position is passed as a String: "1" for all members here and "2" for the store
                // entry below. The receiving screen therefore has to read it as a String extra.
                intent.putExtra("position", "1")
                startActivity(intent)
            }
            R.id.rl_store_vip -> {
                val intent = Intent(context, VipManagementActivity::class.java)
                intent.putExtra("position", "2")
                startActivity(intent)
            }
            R.id.rl_activity -> {
                requireActivity().startActivity<CenterActivity>()
            }
            R.id.ll_other_power -> {//代操作
                requireActivity().startActivity<TerracePowerActivity>()
            }
            R.id.ll_service_pay -> {//服务费记录
                requireActivity().startActivity<ServicePayListActivity>()
            }
            R.id.llCancelAfterVerification -> {//扫码
                requireActivity().startActivity<ScanCodeActivity>()
            }
            R.id.llCancelOrder -> {//退款订单
                requireActivity().startActivity<RefuseOrderListActivity>()
            }
            R.id.ll_accept_protect -> {//接单保护设置
                requireActivity().startActivity<AcceptProtectSettingActivity>()
            }
            R.id.ll_people_manager -> {//员工权限
                requireActivity().startActivity<EmployeeAuthorityActivity>()
            }
            R.id.ll_merchant_service_center -> {//商家服务中心
                // Opens the service-center page through the same ARouter web route as about-us,
                // but with a fixed URL and no version or token.
                ARouter.getInstance().build("/home/WebActivity")
                    .withString("url", "http://shop.example/native/serviceCenter")
                    .withString("title", "商家服务中心")
                    .navigation()
            }
            else -> {

            }
        }
    }

    override fun createPresenter(): MinePresenter {
        return MinePresenter()
    }

    override fun argumentsParam(arguments: Bundle) {

    }

    override fun initLayoutRes(): Int {
        return R.layout.fragment_mine
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }

    /**
     * Draws the header from ShopStorage without waiting for the network, then asks for fresh data.
     * A null shop_name shows as "0". The shop-id check is skipped when there is no shop_id, but
     * the balance request still goes out with "" as the id.
     */
    private fun refreshBalance() {
        println("图片地址东方红搜的=" + ShopStorage.getShopInfo().logo_path)
        PictureUtil.loadRoundImg(
            requireView().findViewById(R.id.iv_shop_icon),
            ShopStorage.getShopInfo().logo_path,
            requireContext()
        )
        requireView().findViewById<TextView>(R.id.tv_mine_user_name).text =
            ShopStorage.getShopInfo().shop_name ?: "0"
        // Each cached tag string is wrapped in a TagBean to feed the flow-layout adapter. A null
        // shop_tags gives an empty list, which clears the tag row.
        val mutableListOf = mutableListOf<TagBean>()
        ShopStorage.getShopInfo().shop_tags?.forEach {
            val tagBean = TagBean()
            tagBean.name = it
            mutableListOf.add(tagBean)
        }
        shopTagList(mutableListOf)
        ShopStorage.getShopInfo().shop_id?.let {
            presenter.getShopInfoByShopIdP(requireContext(), it)
        }
        presenter.getShopBalanceIndexP(requireContext(), ShopStorage.getShopInfo().shop_id ?: "")
        presenter.isAuthorizedP(requireContext())
        presenter.getRefundOrderAmountP(requireContext())
    }

    /**
     * Data loading is driven by initView, onStart and onHiddenChanged, so this hook stays empty.
     */
    override fun lazyLoad() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    /**
     * @param shopInfoBean 获取商户信息
     */
    override fun getShopInfoV(shopInfoBean: ShopInfoBean) {
        // Cached first, because refreshUI and every later refreshBalance read only from
        // ShopStorage.
        ShopStorage.loadShopInfo(shopInfoBean)
        refreshUI()
    }

    //刷新UI
    fun refreshUI() {
        // Redraws from the ShopStorage copy just saved by getShopInfoV. The tag row, status text,
        // setup prompt and import status are all recomputed on each shop-info response.
        PictureUtil.loadRoundImg(
            requireView().findViewById(R.id.iv_shop_icon),
            ShopStorage.getShopInfo().logo_path,
            requireContext()
        )
        requireView().findViewById<TextView>(R.id.tv_mine_user_name).text =
            ShopStorage.getShopInfo().shop_name.toString()

        val mutableListOf = mutableListOf<TagBean>()
        ShopStorage.getShopInfo().shop_tags?.forEach {
            val tagBean = TagBean()
            tagBean.name = it
            mutableListOf.add(tagBean)
        }
        shopTagList(mutableListOf)
        // Status "1" shows 营业中 and "2" shows 预订中; "3" and "4" both show 歇业中. Any other value
        // leaves the previous text.
        when (ShopStorage.getShopInfo().status) {
            "1" -> {
                requireView().findViewById<TextView>(R.id.tvBusinessStatus).text = "营业中"
            }
            "2" -> {
                requireView().findViewById<TextView>(R.id.tvBusinessStatus).text = "预订中"
            }
            "3" -> {
                requireView().findViewById<TextView>(R.id.tvBusinessStatus).text = "歇业中"
            }
            "4" -> {
                requireView().findViewById<TextView>(R.id.tvBusinessStatus).text = "歇业中"
            }
            else -> {
            }
        }
        //如果未开通
        if (ShopStorage.getShopInfo().support_business?.toInt() ?: 0 <= 0) {
            // With support_business null or at most 0, the open-shop banner shows and the setup
            // dialog appears on every refresh. homePageP, whose answer drives homePageV, is called
            // only for shops above 0.
            requireView().findViewById<LinearLayout>(R.id.llOpenShop).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_open_shop)?.text = "立即开通"
            DialogManagerUtils.getInstance().showTipResultPop(requireContext(), "您还未完成商户设置\n是否立即设置", {
                requireActivity().startActivity<OpenStatusActivity>()
            }, {
            }, 0, "立即开通", "暂不开通")
        } else {
            presenter.homePageP(requireContext())
        }
        // The dish-import status is queried whichever branch ran.
        getInshopStatus()
    }

    //配置标签数据信息
    private fun shopTagList(mutableListOf: MutableList<TagBean>) {
        // Builds a new adapter over the given list on each call. The ?. calls make this do nothing
        // if the layout has no rvTagStatus.
        requireView().findViewById<TagFlowLayout>(R.id.rvTagStatus)?.adapter = object : TagAdapter<TagBean>(mutableListOf) {
            override fun getView(parent: FlowLayout?, position: Int, t: TagBean?): View {
                // Inflated with a null parent, so the label's root layout params are not applied
                // against the flow layout.
                return (LayoutInflater.from(requireContext())
                    .inflate(R.layout.label_mine_tag, null) as TextView).apply {
                        text = t?.name
                    }
            }
        }
        requireView().findViewById<TagFlowLayout>(R.id.rvTagStatus)?.adapter?.notifyDataChanged()

    }

    /**
     * Reached only after homePageP, so only for shops whose support_business is above 0. An
     * incomplete profile reuses the open-shop banner with the 立即完善 label and prompts every time. A
     * complete one hides the banner that refreshUI may have shown.
     */
    override fun homePageV(isComplete: Boolean) {
        if (!isComplete) {
            requireView().findViewById<LinearLayout>(R.id.llOpenShop).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_open_shop)?.text = "立即完善"
            DialogManagerUtils.getInstance().showTipResultPop(requireContext(), "您的基础资料暂未完善\n是否立即完善", {
                requireActivity().startActivity<OpenStatusActivity>()
            }, {
            }, 0, "立即完善", "暂不完善")
        } else {
            requireView().findViewById<LinearLayout>(R.id.llOpenShop).visibility = View.GONE
        }
    }

    /**
     * 获取商户公告
     */
    var isFirst = true
    /**
     * Gates the annual service-fee reminder in getShopInfoByShopIdV. Only the dialog's second
     * callback clears it, so until then the reminder can come back on each shop-id response.
     */
    var isFirstLogin = true
    /**
     * Same gate as isFirstLogin, but for the mini-program fee reminder.
     */
    var isFirstLogins = true
    /**
     * Lets at most one notice popup appear per fragment instance, across all later notice reloads.
     */
    var needDisplay = true
    /**
     * Walks the notices in order with a 1-based index. Any unread item (readStatus "0") turns on
     * the badge. An unread item with showType "0" among the first five also pops up if no popup
     * has shown yet. Example: items 2 and 4 unread with showType "0" means only item 2 pops up,
     * while an unread item 7 alone only sets the badge.
     */
    override fun getShopNoticeListV(list: List<ShopNoticeBean>) {
        var index = 0
        var needDisplayUnread = false
        list.forEach { shopNoticeBean ->
            index++
            if (shopNoticeBean.readStatus == "0") {
                needDisplayUnread = true
                // 只弹出前5条中的第一条未读弹窗公告
                if (shopNoticeBean.showType == "0" && needDisplay && index <= 5) {
                    needDisplay = false
                    DialogManagerUtils.getInstance().showNoticePopup(
                        requireContext(),
                        shopNoticeBean.title ?: "",
                        shopNoticeBean.content ?: "",
                        {
                            // The popup callbacks open either this notice's detail or the full
                            // message list.
                            requireActivity().startActivity<MsgDetailActivity>("msg" to shopNoticeBean)
                        },
                        {
                            requireActivity().startActivity<MsgActivity>()
                        },
                        {
                            if (index == list.size && shopNoticeBean.readStatus == "0"
                            ) {
                                needDisplayUnread = false
                            }
                        })
                }
            }
        }

        // INVISIBLE rather than GONE keeps the badge's space in the layout when nothing is unread.
        if (needDisplayUnread) {
            requireView().findViewById<TextView>(R.id.tv_mine_take_notice)?.visibility = View.VISIBLE
        } else
            requireView().findViewById<TextView>(R.id.tv_mine_take_notice)?.visibility = View.INVISIBLE
    }

    //查询菜品是否已导入
    fun getInshopStatus() {
        // Calls ProviderApi directly rather than through the presenter, sending isOrder "2". The
        // response data is parsed as JSON. If either import flag is true the label shows 已导入, and
        // a missing flag (null) counts as not imported.
        val map = HashMap<String, Any?>()
        map["isOrder"] = "2"
        val observable =
            RetrofitManager.getInstance().setCreate(ProviderApi::class.java).getShopState(map)
        observable.callBackRequest(requireContext(), object : LoadingCallBack() {
            override fun callBackSuccess(bean: ResponseBeen) {
                val jsonObject = JSON.parseObject(bean.data)
                val ele = jsonObject.getBoolean("isPullDish")
                val mt = jsonObject.getBoolean("pullEleMeDish")
                if (ele == true || mt == true) {
                    requireView().findViewById<TextView>(R.id.tv_open_status)?.text = "(已导入)"
                } else
                    requireView().findViewById<TextView>(R.id.tv_open_status)?.text = "(未导入)"
            }

            // Failures show only a toast, and the label keeps its previous text.
            override fun callBackFail(e: Throwable, msg: String) {
                showToast(msg)
            }
        })
    }

    /**
     * Counts get unit suffixes, so 3 activities show as "3个" and 12 orders as "12单".
     */
    override fun getActivityCountAndOrderCountV(minActBean: MinActBean) {
        requireView().findViewById<TextView>(R.id.mine_fragment_activity_tv).text =
            minActBean.activityCount.toString() + "个"
        requireView().findViewById<TextView>(R.id.mine_fragment_activity_oreder_tv).text =
            minActBean.orderCount.toString() + "单"
    }

    /**
     * Pending income and withdrawable balance are shown as their plain string forms, with no
     * number formatting.
     */
    override fun getShopBalanceIndexV(shopBalanceIndex: ShopBalanceIndex) {
        requireView().findViewById<TextView>(R.id.tv_ready_income).text = "${shopBalanceIndex.wait_get}"
        requireView().findViewById<TextView>(R.id.tv_already_income).text = "${shopBalanceIndex.use_withdraw_money}"
    }

    override fun memberStatisticsV(memberStatisticsBean: MemberStatisticsBean) {

        requireView().findViewById<TextView>(R.id.mine_fragment_all_vip_num).text =
            memberStatisticsBean.allMemberNumber

        requireView().findViewById<TextView>(R.id.mine_fragment_recharge_vip_num).text =
            memberStatisticsBean.rechargeMemberNumber

    }

    /**
     * Holds the service-fee state captured when a renewal is tapped, so merchantMealListV can
     * merge its dates and remaining days into the chosen plan. The method parameter of the same
     * name hides it, hence this.bean.
     */
    var bean: ShopServicePayBean? = null
    /**
     * merchanPayState picks the annual-fee flow. Null opens ServicePayActivity with no extra, 0 or
     * 1 opens it with the state as a String, 3 shows the tv_server_pay hint and maybe a renewal
     * dialog, and anything else only hides the hint. This runs on every shop-id response, so
     * states null, 0 and 1 open the payment screen again each time.
     */
    override fun getShopInfoByShopIdV(bean: ShopServicePayBean) {
        when {
            bean.merchanPayState == null -> {
                requireActivity().startActivity<ServicePayActivity>()
                requireView().findViewById<TextView>(R.id.tv_server_pay).visibility = View.GONE
            }
            bean.merchanPayState == 1 || bean.merchanPayState == 0 -> {
                requireActivity().startActivity<ServicePayActivity>("merchanPayState" to bean.merchanPayState.toString())
                requireView().findViewById<TextView>(R.id.tv_server_pay).visibility = View.GONE
            }
            bean.merchanPayState == 3 -> {
                requireView().findViewById<TextView>(R.id.tv_server_pay).visibility = View.VISIBLE
                if (isFirstLogin) {
                    // expireTime is treated as seconds and scaled to milliseconds before it is
                    // formatted as year-month-day; for example 86400 becomes 86400000. A null
                    // expireTime leaves the date as null in the text.
                    val merchantPayTime = if (bean.expireTime != null) {
                        TimeManagerUtil.longToString(bean.expireTime!! * 1000, TimeManagerUtil.CYCMCD_YMD)
                    } else {
                        null
                    }
                    DialogManagerUtils.getInstance().showTipContentHightBottonPop(
                        requireContext(),
                        "您的年服务费有效期剩余${bean.merchantRemainingDays}天（有效期至$merchantPayTime）。到期后将无法使用APP功能，请及时续费。",
                        {
                            this.bean = bean
                            // Request type "2" is sent for the annual fee and "1" for the
                            // mini-program fee; the answer comes back in merchantMealListV.
                            presenter.merchantMealListP(requireContext(), "2")
                        }, { isFirstLogin = false }, null, "续费", null
                    )
                }
            }
            else -> {
                requireView().findViewById<TextView>(R.id.tv_server_pay).visibility = View.GONE
            }
        }
        // The mini-program fee is checked on its own, so both reminders can pop up from the same
        // response; states 0 and 1 do nothing here.
        if (bean.miniPayState != null) {
            when {
                bean.miniPayState == 1 || bean.miniPayState == 0 -> {
                }
                bean.miniPayState == 3 && isFirstLogins -> {
                    val miniPayTime = bean.miniExpireTime?.let {
                        TimeManagerUtil.longToString(it * 1000, TimeManagerUtil.CYCMCD_YMD)
                    }
                    DialogManagerUtils.getInstance().showTipContentHightBottonPop(
                        requireContext(),
                        "您的小程序认证费有效期剩余${bean.miniRemainingDays}天（有效期至$miniPayTime）。到期后将无法使用小程序功能，请及时续费。",
                        {
                            this.bean = bean
                            presenter.merchantMealListP(requireContext(), "1")
                        }, { isFirstLogins = false }, null, "续费", null
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * Uses only the first plan. For key merchant_meal_two, the mini-program fields of the stored
     * bean fill it in; otherwise the annual-fee fields do. end becomes 0 for state 0 or 1, 2 for
     * state 3, and 1 for anything else, including when no bean is stored. For example,
     * merchanPayState 3 with 30 remaining days gives end 2 and oddTime 30.
     */
    override fun merchantMealListV(list: List<ServicePayBean>) {
        if (list.isNotEmpty()) {
            var bean = list[0]
            if (bean.itemKey.equals("merchant_meal_two")){
                when{
                    this.bean?.miniPayState == 0 || this.bean?.miniPayState == 1->{
                        bean.end = 0
                    }
                    this.bean?.miniPayState == 3 ->{
                        bean.end = 2
                    }
                    else -> {
                        bean.end =1
                    }
                }
                bean.expireTime = this.bean?.miniExpireTime
                bean.merchantPayTime = this.bean?.miniPayTime.toString()
                bean.oddTime = this.bean?.miniRemainingDays
            }else{
                when{
                    this.bean?.merchanPayState == 0 || this.bean?.merchanPayState == 1->{
                        bean.end = 0
                    }
                    this.bean?.merchanPayState == 3 ->{
                        bean.end = 2
                    }
                    else -> {
                        bean.end =1
                    }
                }
                bean.expireTime = this.bean?.expireTime
                // Unlike the mini-program branch, a missing pay time becomes "0" here.
                bean.merchantPayTime = this.bean?.merchantPayTime?:"0"
                bean.oddTime = this.bean?.merchantRemainingDays
            }
            requireActivity().startActivity<ServicePayActivity>("data" to bean)
        } else {
            // An empty plan list opens nothing and only shows a toast.
            showToast("获取数据失败！")
        }
    }

    /**
     * Hiding the auth entry stores other_send_power as "1" and showing it stores "0", so the
     * stored flag is the reverse of visibility. ll_other1 and ll_other_power switch together.
     */
    override fun isAuthorizedV(bean: IsAuthorizedBean) {
        if (bean.show_auth_button_in_shop != "1") {
            ShopStorage.updateShopValue("other_send_power", "1")
            requireView().findViewById<LinearLayout>(R.id.ll_other1).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.ll_other_power).visibility = View.GONE
        } else {
            ShopStorage.updateShopValue("other_send_power", "0")
            requireView().findViewById<LinearLayout>(R.id.ll_other1).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.ll_other_power).visibility = View.VISIBLE
        }
    }

    /**
     * A null or empty string leaves the badge as it is. Otherwise the string must parse as an Int:
     * 0 or below hides the badge, 1 to 99 shows the number, and above 99 shows "99+". For example,
     * "7" shows "7" and "150" shows "99+".
     */
    override fun getRefundOrderAmountV(str: String) {
        if (str.isNotNullOrEmpty()) {
            when {
                str.toInt() == 0 -> {
                    requireView().findViewById<TextView>(R.id.tv_refuse_num).visibility = View.GONE
                }
                str.toInt() > 99 -> {
                    requireView().findViewById<TextView>(R.id.tv_refuse_num).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_refuse_num).text = "99+"
                }
                str.toInt() <= 99 && str.toInt() > 0 -> {
                    requireView().findViewById<TextView>(R.id.tv_refuse_num).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_refuse_num).text = str
                }
                else -> {
                    requireView().findViewById<TextView>(R.id.tv_refuse_num).visibility = View.GONE
                }
            }
        }

    }

}
