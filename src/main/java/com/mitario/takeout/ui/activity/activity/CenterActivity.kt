/*
 * Shows a merchant's promotional activities as a paged list, filtered by a status tab (three tabs)
 * and by an activity-type menu, and lets each row be edited, deleted or shared to WeChat. The tab
 * and menu choices are stored in activityState and activityType; each refresh sends them through
 * loadData to the presenter, whose callbacks getCenterActivityH and activityCountV fill the list
 * and the tab counters. Edit and delete pick a screen or presenter call by the row's activityType
 * code, and every delete callback triggers a new refresh. Sharing loads a thumbnail on a
 * background thread into the shared bitmap field, then shows a share popup one second later.
 * isClickNow and isLoading gate taps so repeated clicks or tab switches do not start overlapping
 * navigation or loads.
 */
package com.mitario.takeout.ui.activity.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.xiudian_overseas.base.app.BaseApplication
import client.xiudian_overseas.base.ext.isNotNullOrEmpty
import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity
import client.xiudian_overseas.base.util.UtilTools

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.torsavan.provider.been.http.GiftDeleteHttpBean
import com.torsavan.provider.been.http.NewCustomerHttpBean
import com.torsavan.provider.been.http.SaveRebateGoodsHttpBean
import com.torsavan.provider.been.http.TicketRemoveHttpBean
import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.util.ImageUtil
import com.mitario.takeout.R
import com.mitario.takeout.been.json.active.ActivityCountBean
import com.mitario.takeout.mvp.merchant.CenterActivityBean
import com.mitario.takeout.mvp.merchant.MerchantPresenter
import com.mitario.takeout.mvp.merchant.MerchantView
import com.mitario.takeout.ui.activity.merchant.ActiveUserDetailsActivity
import com.mitario.takeout.ui.activity.merchant.AddCouponActivity
import com.mitario.takeout.ui.activity.merchant.CreateDiscountActiveActivity
import com.mitario.takeout.ui.activity.merchant.EnoughAccountDiscountAddActivity
import com.mitario.takeout.ui.activity.merchant.EnoughGiftAddActivity
import com.mitario.takeout.ui.activity.merchant.ScoreSettingActivity
import com.mitario.takeout.ui.adapter.ALlActivityAdapter
import com.mitario.takeout.ui.adapter.AdapterCenterActivity
import com.mitario.takeout.ui.dialog.ShareShopPop
import com.mitario.takeout.ui.view.ItemCLick
import com.mitario.takeout.util.DensityUtil
import com.mitario.takeout.util.ShopStorage

import java.io.ByteArrayOutputStream

import kotlinx.android.synthetic.main.activity_center.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * Acts as its own MerchantView, so presenter results arrive in the *V and *H overrides below, and
 * as the ItemCLick callback for the type menu, so a menu tap lands in onShortClick.
 */
class CenterActivity :
    BaseListMvpActivity<MerchantView, MerchantPresenter, CenterActivityBean, BaseViewHolder>(),
    MerchantView, ItemCLick {
    /**
     * Time in epoch milliseconds of the last isClickNow call; it starts at 0, so the first call
     * always sees a large gap and is allowed.
     */
    var lastClickTime: Long? = 0
    //活动类型：0全部，1积分，2新客立减，3优惠劵，4 满赠，5 满减 6 折扣
    var activityType: Int = 0
    /**
     * Anchor row for the type menu; showChooseDialog drops its popup below this view.
     */
    var llStyleLabs: LinearLayout? = null
    var me: Context? = null

    /**
     * Menu labels in display order; onShortClick maps each index to an activityType code, so this
     * order must stay in step with that mapping.
     */
    var mALlList =
        mutableListOf("活动类型", "会员积分", "折扣商品", "优惠券", "满赠", "新客立减", "满件减/折")
    /**
     * Index of the highlighted status tab (0, 1 or 2), kept by updateNav.
     */
    var mTitlePosition = 0
    /**
     * The type menu popup currently shown, if any; onShortClick dismisses it.
     */
    var pop: PopupWindow? = null
    /**
     * Menu index last chosen, passed to the menu adapter so the current choice shows as selected
     * when the menu is reopened.
     */
    var positionCheck = 0

    @SuppressLint("InflateParams")
    override fun initView() {
        super.initView()
        me = this
        // The right-hand navigation button opens the screen for creating a new activity.
        nb_product_manager.setINavRightOnClick {
            //去新建
            if (!isClickNow()) {
                startActivity<TakeOutActiveActivity>()
            }
        }

        llStyleLabs = findViewById(R.id.ll_style_labs)
        llStyleLabs?.setOnClickListener {
            if (!isClickNow()) {
                showChooseDialog()
            }
        }


        // Each tab sets a server status code and a tab index that differ: tab 0 sends state 3, tab
        // 1 sends 1, tab 2 sends 2. Taps are ignored while a load or pull-to-refresh is running,
        // so a tab switch cannot overlap a page still in flight.
        ll_activity_doing.setOnClickListener {
            if (!isLoading && !isRefresh()) {
                this.activityState = 3
                updateNav(0)
            }
        }

        ll_activity_confirm.setOnClickListener {
            if (!isLoading && !isRefresh()) {
                this.activityState = 1
                updateNav(1)
            }

        }

        ll_activity_finish.setOnClickListener {
            if (!isLoading && !isRefresh()) {
                this.activityState = 2
                updateNav(2)
            }

        }
        // Child views must be registered here or the child click listener below never receives
        // their clicks.
        mAdapter?.addChildClickViewIds(R.id.rl_data1)
        mAdapter?.addChildClickViewIds(R.id.ll_edit)
        mAdapter?.addChildClickViewIds(R.id.ll_delete)
        mAdapter?.addChildClickViewIds(R.id.tvShare)

        // The clicked row is read from the adapter's data by position, so the position must still
        // match the list at click time.
        mAdapter?.setOnItemChildClickListener { adapter1, view, i ->
            val item = adapter1.data[i] as CenterActivityBean
            when (view.id) {
                R.id.ll_edit -> {
                    //去编辑
                    if (!isClickNow()) {
                        // Each activityType code opens its own editor with the row passed as an
                        // extra under a key that screen expects; code 1 opens the score settings
                        // with no extra.
                        when {
                            item.activityType == 1 -> {
                                //超值积分回馈
                                startActivity<ScoreSettingActivity>()
                            }
                            item.activityType == 2 -> {
                                //新客立减
                                startActivity<ActiveUserDetailsActivity>(
                                    "active" to item
                                )
                            }
                            item.activityType == 3 -> {
                                //创建优惠券
                                startActivity<AddCouponActivity>("activityAllBean" to item)
                            }
                            item.activityType == 4 -> {
                                //满赠
                                startActivity<EnoughGiftAddActivity>("giftBean" to item)
                            }
                            // The full-reduction editor is the only one started for a result,
                            // under request code 10008.
                            item.activityType == 5 -> {
                                //满减
                                startActivityForResult<EnoughAccountDiscountAddActivity>(
                                    10008,
                                    "active" to item
                                )
                            }
                            item.activityType == 6 -> {
                                //折扣
                                startActivity<CreateDiscountActiveActivity>(
                                    "rebateGoodsBean" to item
                                )
                            }
                        }
                    }

                }
                R.id.ll_delete -> {
                    //删除
                    if (!isClickNow()) {
                        // Deletion happens only after the user confirms in the tip popup; the
                        // cancel action is empty.
                        DialogManagerUtils.getInstance()
                            .showTipResultPop(this@CenterActivity, "确定删除活动？",
                                {
                                    // A discount activity is removed by re-sending it through
                                    // saveRebateActivityP with its current fields and "1" as the
                                    // last argument. The goods ids are joined with commas, for
                                    // example goods 11 and 12 give "11,12". A missing field
                                    // becomes the text "null" through the safe-call toString.
                                    if (item.activityType?.toString() == "6") {
                                        //删除折扣活动
                                        var saveRef = ""
                                        item.baseActivityInfo?.goodsList?.forEach {
                                            if (saveRef.isEmpty()) {
                                                saveRef = it.goodsId.toString()
                                            } else {
                                                saveRef = saveRef + "," + it.goodsId.toString()
                                            }

                                        }
                                        val setDiscount =
                                            item.baseActivityInfo?.rebate.toString()
                                        val id = item.id.toString()
                                        val perLimit =
                                            item.baseActivityInfo?.rebatePerLimit.toString()

                                        val startTime =
                                            item.baseActivityInfo?.startTime.toString()
                                        val endTime =
                                            item.baseActivityInfo?.endTime.toString()
                                        val rebateStock =
                                            item.baseActivityInfo?.rebateStock.toString()


                                        //删除
                                        val bean = SaveRebateGoodsHttpBean(
                                            saveRef,
                                            id,
                                            setDiscount,
                                            perLimit,
                                            startTime,
                                            endTime,
                                            rebateStock,
                                            "1"
                                        )
                                        presenter.saveRebateActivityP(this@CenterActivity, bean)
                                    } else if (item.activityType?.toString() == "1") {
                                        //超值积分回馈：不删除
                                    } else if (item.activityType?.toString() == "2") {
                                        //新客立减
                                        val bean =
                                            NewCustomerHttpBean(item.baseActivityInfo?.id.toString())
                                        // New-customer activities are deleted by the id inside
                                        // baseActivityInfo, not by the row id.
                                        presenter.customerDiscountDeleteP(this, bean)
                                    } else if (item.activityType?.toString() == "3") {
                                        //优惠券
                                        val bean = TicketRemoveHttpBean()

                                        // Coupons are removed through a list of ids that holds
                                        // only this row's id.
                                        val deleteId = item.id.toString()
                                        var deleteList: ArrayList<String> = arrayListOf()
                                        deleteList.add(deleteId)
                                        bean.ids = deleteList
                                        presenter.removeByIdsP(this, bean)
                                    } else if (item.activityType?.toString() == "4") {
                                        //满赠
                                        presenter.deleteGiftP(this, GiftDeleteHttpBean((item.id.toString())))
                                    } else if (item.activityType?.toString() == "5") {
                                        //满减
                                        val list = arrayListOf<Int>()
                                        // The row id is asserted non-null here, so a row with no
                                        // id throws instead of sending a request.
                                        list.add(item.id!!)
                                        presenter.enoughDiscountActiveDeleteP(this, list)
                                    }
                                },
                                {})
                    } else {
                        // A confirmation tapped too soon after another click is dropped.
                        return@setOnItemChildClickListener
                    }
                }
                R.id.tvShare -> {
                    //分享
                    if (!isClickNow()) {
                        // The share description depends on activityType: discount and coupon use
                        // fixed text, codes 1, 2 and 4 prefix the shop name, and any other code
                        // (such as 5) falls to the generic text. For example, a shop named "A"
                        // sharing a code 4 activity gets "A" followed by the gift text.
                        var title = ""
                        when {
                            item.activityType == 6 -> {
                                //折扣
                                title = "限时折扣 大家抢购中"
                            }
                            item.activityType == 3 -> {
                                //优惠券
                                title = "限量优惠券"
                            }
                            item.activityType == 1 -> {
                                //积分
                                title = ShopStorage.getShopInfo().shop_name + "，超值积分回馈"
                            }
                            item.activityType == 2 -> {
                                //新客立减
                                title = ShopStorage.getShopInfo().shop_name + "，惊喜新人礼包"
                            }
                            item.activityType == 4 -> {
                                //满赠
                                title = ShopStorage.getShopInfo().shop_name + "，送你礼物"
                            }
                            else -> {
                                title = "全场钜惠，大家疯抢中"
                            }
                        }

                        // With a shop head image, that image becomes the thumbnail; otherwise the
                        // bundled share header drawable is used. Both loads block on Glide's get,
                        // so they run on a new thread and write the result into the shared bitmap
                        // field.
                        if (ShopStorage.getShopInfo().head_img.isNotNullOrEmpty()) {
                            //使用goide加载为bitmap
                            kotlin.concurrent.thread {
                                // The target is 213 dp square. For example, at density 2.0 this is
                                // a 426 x 426 px bitmap. A head image that can't be loaded leaves
                                // the share without a thumbnail.
                                bitmap = try {
                                    // into(width, height).get() waits until Glide has decoded the
                                    // image at that target size.
                                    Glide.with(this)
                                        .asBitmap().load(ShopStorage.getShopInfo().head_img)
                                        .into(
                                            DensityUtil.dp2px(this, 213f),
                                            DensityUtil.dp2px(this, 213f)
                                        ).get()
                                } catch (e: Exception) {
                                    null
                                }
                            }
                        } else {
                            //使用goide加载为bitmap
                            kotlin.concurrent.thread {
                                // The bundled drawable is loaded with the same 213 dp target size.
                                bitmap = Glide.with(this)
                                    .asBitmap().load(R.drawable.iv_share_header)
                                    .into(
                                        DensityUtil.dp2px(this, 213f),
                                        DensityUtil.dp2px(this, 213f)
                                    ).get()
                            }
                        }


                        //等待图片加载后再弹出分享框
                        Handler().postDelayed(Runnable {
                            // a screen left in the meantime shows no share sheet
                            if (isFinishing || isDestroyed) return@Runnable

                            // The popup's click listener reads the bitmap field when the user taps
                            // a target, not when the popup is built, so it passes whatever image
                            // the load thread has stored by then.
                            popShareChoice = ShareShopPop(
                                this@CenterActivity,
                                object : View.OnClickListener {
                                    override fun onClick(view: View) {
                                        when (view.id) {
                                            // Each target id maps to a shareAction type: llWechat
                                            // sends type 1 (chat), llWechatFriend sends type 2
                                            // (timeline).
                                            R.id.llWechat -> shareAction(
                                                1,
                                                item,
                                                bitmap,
                                                title
                                            )
                                            R.id.llWechatFriend -> shareAction(
                                                2,
                                                item,
                                                bitmap,
                                                title
                                            )
                                        }
                                        // The popup closes after any click it receives, including
                                        // ids that start no share.
                                        popShareChoice?.dismiss()
                                    }

                                }, false
                            )
                            // Anchored at the bottom centre of the root layout with no offset.
                            popShareChoice?.showAtLocation(
                                activity_center_ll,
                                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0
                            )
                        }, 1000)
                    }
                }
            }
        }

        // The first page loads as soon as the views are set up.
        autoRefresh()
    }

    /**
     * Coming back to this screen reloads the list and counts one second later, so changes made in
     * an editor show up.
     */
    override fun onRestart() {
        super.onRestart()
        Handler().postDelayed(Runnable {
            autoRefresh()
        }, 1000)
    }

    /**
     * True from the start of a page request until one second after its rows arrive, or until any
     * toast is shown; tab taps are ignored while it is set.
     */
    var isLoading = false
    /**
     * A refresh restarts at page 1 and also asks for the per-status counts; loading more pages
     * does not update the counts.
     */
    override fun getRefreshData() {
        Log.d("CenterActivity", "getRefreshData")
        isLoading = true
        pageIndex = 1
        loadData()
        //请求数量
        presenter.activityCountP(this)
    }

    /**
     * Advances pageIndex before requesting, so the page number already points at the page being
     * fetched.
     */
    override fun getLoadMoreData() {
        isLoading = true
        pageIndex++
        loadData()
    }

    /**
     * Server status code for the selected tab: 3 for the first tab (the default), 1 for the
     * second, 2 for the third.
     */
    var activityState = 3
    /**
     * Builds the query from the current filters. activityType 0 leaves the type out so every type
     * is returned. For example, type 6 on the first tab at page 1 sends activityType=6,
     * activityState=3, pageCurrent=1 and pageSize.
     */
    fun loadData() {
        val paramsParam = HashMap<String, String>()
        if (activityType > 0) {
            paramsParam["activityType"] = activityType.toString()
        }
        //最新活动状态
        paramsParam["activityState"] = activityState.toString()
        paramsParam["pageCurrent"] = pageIndex.toString()
        paramsParam["pageSize"] = pageSize.toString()
        presenter.getCenterActivityP(this, paramsParam)
    }


    /**
     * First greys the two tabs that are not selected and hides their underlines, then highlights
     * the selected one; an index outside 0..2 would leave all three grey. It ends with a refresh,
     * so the caller must set activityState first.
     */
    private fun updateNav(index: Int) {
        Log.d("CenterActivity", "updateNav")
        mTitlePosition = index
        if (mTitlePosition != 0) {
            tv_activity_doing.setTextColor(resources.getColor(R.color.text_color_444444))
            v_activity_doing.visibility = View.GONE
        }
        if (mTitlePosition != 1) {
            tv_activity_confirm.setTextColor(resources.getColor(R.color.text_color_444444))

            v_activity_confirm.visibility = View.GONE
        }
        if (mTitlePosition != 2) {
            tv_activity_finish.setTextColor(resources.getColor(R.color.text_color_444444))
            v_activity_finish.visibility = View.GONE
        }
        when (mTitlePosition) {
            0 -> {
                tv_activity_doing.setTextColor(resources.getColor(R.color.colorPrimary))
                v_activity_doing.visibility = View.VISIBLE
            }
            1 -> {
                tv_activity_confirm.setTextColor(resources.getColor(R.color.colorPrimary))
                v_activity_confirm.visibility = View.VISIBLE
            }
            2 -> {
                tv_activity_finish.setTextColor(resources.getColor(R.color.colorPrimary))
                v_activity_finish.visibility = View.VISIBLE
            }
        }
        autoRefresh()
    }


    //内部lambda只创建不执行；showChooseDialog 随后会换上新的监听
    private var mDismissListener: PopupWindow.OnDismissListener =
        PopupWindow.OnDismissListener {
            {
                iv_all_style.setImageDrawable(resources.getDrawable(R.drawable.icon_discount_expand))
            }
        }

    /**
     * Builds a new popup on every call. It turns the label red while open and sets it back to grey
     * with the black arrow when dismissed. The second setOnDismissListener call replaces
     * mDismissListener, so only the colour reset runs.
     */
    fun showChooseDialog() {
        tv_all_style.setTextColor(Color.parseColor("#F63D29"))
        iv_all_style.setImageResource(R.drawable.red_down_small_icon)
        val layoutInflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView: View = layoutInflater.inflate(R.layout.dialog_choose_allstayle, null)
        pop = PopupWindow(
            contentView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        pop!!.setOnDismissListener(mDismissListener)
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.rv_data)
        recyclerView?.layoutManager =
            LinearLayoutManager(this)
        // The activity itself is passed as the click callback, so a menu tap arrives in
        // onShortClick along with positionCheck, which marks the current choice.
        recyclerView?.adapter =
            ALlActivityAdapter(this, mALlList, this, positionCheck)
        recyclerView?.adapter?.notifyDataSetChanged()
        pop?.setBackgroundDrawable(resources.getDrawable(R.drawable.shape_30aaaaaa))
        // Focusable lets a touch outside the popup dismiss it.
        pop?.isFocusable = true
        pop?.showAsDropDown(llStyleLabs)
        pop?.setOnDismissListener {
            tv_all_style.setTextColor(Color.parseColor("#444444"))
            iv_all_style.setImageResource(R.drawable.black_down_small_icon)
        }
    }

    /**
     * Only rows from the first tab (state 3) are marked shareable; rows on the other tabs are set
     * to "0". An empty page also sets the empty-state text. isLoading is cleared only after one
     * more second, so a tab tap made right after the rows appear is still ignored.
     */
    override fun getCenterActivityH(mutableList: MutableList<CenterActivityBean>, total: Int) {

        for (item in mutableList) {
            if (activityState == 3) {
                //只有进行中的活动可分享
                item.isShare = "1"
            } else {
                item.isShare = "0"
            }
        }
        setListData(mutableList)
        //空提示
        if (mutableList.isEmpty()) {
            frame_loading?.setEmptyText("当前暂无此类活动，前往创建吧~")
        }
        Handler().postDelayed(Runnable {
            isLoading = false
        }, 1000)
    }

    /**
     * Every delete callback shows the same toast and refreshes, which reloads page 1 and the
     * counts.
     */
    override fun customerDiscountDeleteV() {
        showToast("删除成功")
        autoRefresh()
    }

    override fun enoughDiscountActiveDeleteV() {
        showToast("删除成功")
        autoRefresh()
    }

    override fun deleteGiftV() {
        showToast("删除成功")
        autoRefresh()
    }

    override fun removeByIdsV() {
        showToast("删除成功")
        autoRefresh()
    }

    override fun saveRebateActivityV(del:String) {
        showToast("删除成功")
        autoRefresh()
    }

    /**
     * Each tab label is rebuilt from the server's count, with the number in brackets after the
     * label text.
     */
    override fun activityCountV(activityCountBean: ActivityCountBean) {
        tv_activity_doing.text = "进行中(${activityCountBean.inProgressActivityCount})"
        tv_activity_confirm.text = "待生效(${activityCountBean.notInForceActivityCount})"
        tv_activity_finish.text = "已失效(${activityCountBean.invalidActivityCount})"


    }

    /**
     * Clears isLoading on every toast, so delete confirmations and any toast shown by the base
     * class also end the busy state.
     */
    override fun showToast(msg: String) {
        super<BaseListMvpActivity>.showToast(msg)
        isLoading = false

    }


    /**
     * Shared between the thumbnail load thread, which writes it, and the share popup, which reads
     * it; it holds the last loaded image until the next load replaces it.
     */
    var bitmap: Bitmap? = null


    //活动分享：1 微信好友，2 朋友圈
    private fun shareAction(type: Int, item: CenterActivityBean, bitmap: Bitmap?, title: String?) {
        // Both branches build the same webpage message: the row's url, the shop name as title, the
        // chosen text as description, and a thumbnail only when a bitmap is present. The thumbnail
        // is scaled with ImageUtil.reduceNew to 128 by 128 and converted to bytes. The request
        // goes through the application's WeChat API object; the safe call skips sending when
        // getApi returns null.
        when (type) {
            1 -> {
                //微信
                val wxWebpageObject = WXWebpageObject()
                wxWebpageObject.webpageUrl = item.url.toString()
                val msg = WXMediaMessage(wxWebpageObject)
                msg.title = ShopStorage.getShopInfo().shop_name.toString()
                msg.description = title.toString()
                //小图
                if(null !=  bitmap){
                    val thumb = ImageUtil.reduceNew(bitmap, 128, 128, true)
                    msg.thumbData = UtilTools.bmpToByteArray(thumb, true)
                }
                val req = SendMessageToWX.Req()
                // The transaction field is set to the current time in milliseconds.
                req.transaction = System.currentTimeMillis().toString()
                req.message = msg
                req.scene = SendMessageToWX.Req.WXSceneSession //== 0
                BaseApplication.getInstance().getApi()?.sendReq(req)

            }
            2 -> {
                //朋友圈
                val wxWebpageObject = WXWebpageObject()
                wxWebpageObject.webpageUrl = item.url.toString()

                val msg = WXMediaMessage(wxWebpageObject)
                msg.title = ShopStorage.getShopInfo().shop_name.toString()
                msg.description = title.toString()
                //小图
                if(null !=  bitmap){
                    val thumb = ImageUtil.reduceNew(bitmap, 128, 128, true)
                    msg.thumbData = UtilTools.bmpToByteArray(thumb, true)
                }

                val req = SendMessageToWX.Req()
                req.transaction = System.currentTimeMillis().toString()
                req.message = msg
                req.scene = SendMessageToWX.Req.WXSceneSession //== 0
                req.scene = SendMessageToWX.Req.WXSceneTimeline
                req.userOpenId = "YOUR_WECHAT_APP_ID"
                BaseApplication.getInstance().getApi()?.sendReq(req)
            }
        }
    }
    /**
     * The share popup last created; its own click listener dismisses it.
     */
    private var popShareChoice: ShareShopPop? = null

    /**
     * Lays the view out once at the full width and height, then measures it at an exact width and
     * a height of at most the given value, and lays it out again at the measured size. For
     * example, width 720 and height 2000 with content 900 px tall end up 720 x 900.
     */
    fun layoutView(v: View, width: Int, height: Int) {
        //整个View的大小 参数是左上角 和右下角的坐标
        //此处传入一个正常大小的界面,不让会下面无效
        v.layout(0, 0, width, height)
        /**
         * 当然，measure完后，并不会实际改变View的尺寸，需要调用View.layout方法去进行布局。
         * 按示例调用layout函数后，View的大小将会变成你想要设置成的大小。
         */
        v.measure(
            View.MeasureSpec.makeMeasureSpec(
                width,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                height,
                View.MeasureSpec.AT_MOST
            )
        )
        v.layout(
            0, 0, v.measuredWidth,
            v.measuredHeight
        )
    }

    /**
     * Draws the view at its current size onto a white ARGB_8888 bitmap, so transparent areas come
     * out white. The view must already have a non-zero width and height, because
     * Bitmap.createBitmap rejects a zero size.
     */
    private fun loadBitmapFromView(v: View): Bitmap? {
        val w = v.width
        val h = v.height
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        c.drawColor(Color.WHITE)
        /** 如果不设置canvas画布为白色，则生成透明 */
        v.layout(0, 0, w, h)
        v.draw(c)
        return bmp
    }


    /**
     * Forces the view to exactly width x height, draws it onto a white RGB_565 bitmap, then
     * round-trips it through JPEG at quality 50. The returned bitmap has the same size but lossy
     * pixels; for example, 300 x 200 in gives a 300 x 200 decoded copy.
     */
    fun createBitmap3(v: View, width: Int, height: Int): Bitmap {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        // 最后通过上面创建的宽高的测量规则来测量源View的宽高
        v.measure(widthSpec, heightSpec)
        // 将上面测量好的宽高作为该源View的最终宽高
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        val canvasBitmap =
            Bitmap.createBitmap(v.width, v.height, Bitmap.Config.RGB_565)
        val canvas = Canvas(canvasBitmap)
        canvas.drawColor(Color.WHITE)
        v.draw(canvas)
        /**
         * 上面是将源View指定到一个Canvas当中
         * 作用：将Canvas转换成bitmap再转换成byte[]数组，再由byte[]数组转换成bitmap
         */
        val baos = ByteArrayOutputStream()
        //将Bitmap压缩成JPEG编码，质量为50%
        canvasBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos)
        //生成byte[]数组
        val array = baos.toByteArray()
        return BitmapFactory.decodeByteArray(array, 0, array.size)
    }

    /**
     * No intent extras are read; every filter starts from its field default.
     */
    override fun initIntentData(intent: Intent) {
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_center
    }

    override fun createPresenter(): MerchantPresenter {
        return MerchantPresenter()
    }

    override fun initAdapter(): BaseQuickAdapter<CenterActivityBean, BaseViewHolder> {
        return AdapterCenterActivity()
    }

    /**
     * Returns true when the previous call was under 1100 ms ago, and updates lastClickTime on
     * every call, even when the click is blocked. For example, calls at 0, 1000 and 2000 ms give
     * false, true, true: each blocked tap restarts the window, so only a pause of 1100 ms lets the
     * next tap through.
     */
    fun isClickNow(): Boolean {
        val time = System.currentTimeMillis()
        val gap = time - lastClickTime!!
        if (gap < 1100) { //防重复点击造成的视图重叠，过快的点击，造成重复的跳转，还是过渡，造成重影，交互不好
            return true.also { lastClickTime = time }
        }
        return false.also { lastClickTime = time }
    }


    /**
     * Maps menu positions to activityType codes, which do not follow the menu order: 2 becomes 6
     * (discount), 5 becomes 2 (new customer) and 6 becomes 5 (full reduction), while 0, 1, 3 and 4
     * keep their number. Any other position leaves activityType unchanged, yet the label and
     * positionCheck are still updated before the refresh.
     */
    override fun onShortClick(p: Int) {
        pop?.dismiss()
        positionCheck = p
        tv_all_style.text = mALlList[p]
        when (p) {
            0 -> activityType = 0
            1 -> activityType = 1
            2 -> activityType = 6
            3 -> activityType = 3
            4 -> activityType = 4
            5 -> activityType = 2
            6 -> activityType = 5
        }
        autoRefresh()
    }
}
