/*
 * Shows the merchant's list of gift activities and lets the user create, edit or delete them, with
 * ActivePresenter doing the requests and calling back through the ActiveView methods. Refresh and
 * load-more both go through loadData, which sends only curStatus, and the presenter answers in
 * getGiftListV, which replaces the rows and resets the bottom button. Create and edit open
 * EnoughGiftAddActivity for a result, and any result reloads the list. A confirmed delete calls
 * deleteGiftP, and deleteGiftV reloads the list after it succeeds.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent
import android.widget.Button
import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity
import client.xiudian_overseas.base.util.CommonUtil
import client.xiudian_overseas.base.widget.NavigationBarView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.been.http.GiftDeleteHttpBean
import com.torsavan.provider.been.http.GiftListHttpBean
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.GiftBean
import com.mitario.takeout.mvp.merchant.active.ActivePresenter
import com.mitario.takeout.mvp.merchant.active.ActiveView
import com.mitario.takeout.ui.adapter.AdapterEnoughGiftItem
import org.jetbrains.anko.startActivityForResult

class EnoughGiftActivity : BaseListMvpActivity<ActiveView, ActivePresenter, GiftBean, BaseViewHolder>(),
    ActiveView {

    /**
     * Its rows carry the edit and delete views whose ids initView registers for child clicks.
     */
    override fun initAdapter(): BaseQuickAdapter<GiftBean, BaseViewHolder> {
        return AdapterEnoughGiftItem()
    }

    /**
     * Page 1 makes getGiftListV clear the old adapter rows before the new list is assigned.
     */
    override fun getRefreshData() {
        pageIndex = 1
        loadData()
    }

    /**
     * The request built in loadData does not carry pageIndex, so the counter only decides whether
     * getGiftListV clears old rows.
     */
    override fun getLoadMoreData() {
        pageIndex += 1
        loadData()
    }

    override fun createPresenter(): ActivePresenter {
        return ActivePresenter()
    }

    override fun initIntentData(intent: Intent) {
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_enough_gift
    }

    override fun initView() {
        super.initView()
        frame_loading?.setEmptyText("暂无满赠活动")
        // The right navigation button opens a web page through ARouter, with a URL built from the
        // "shop" path and the app version as a query parameter.
        findViewById<NavigationBarView>(R.id.nb_enough_gift_title).setINavRightOnClick {
            val map = HashMap<String, String>()
            map["version"] = CommonUtil.getVersion(this)
            val s = CommonUtil.getCurUrl(this, "shop", "/giftGivingActivities", map).toString()
            ARouter.getInstance().build("/home/WebActivity").withString("url", s).withString("title", "说明").navigation()
        }
        mAdapter?.addChildClickViewIds(R.id.tv_edit_active)
        mAdapter?.addChildClickViewIds(R.id.tv_delete_active)

        // The position indexes adapter.data, so the clicked row's GiftBean supplies the edit extra
        // or the delete id.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val gift = adapter.data[position] as GiftBean
            when (view.id) {
                R.id.tv_edit_active -> {
                    startActivityForResult<EnoughGiftAddActivity>(10000, "giftBean" to gift)
                }
                R.id.tv_delete_active -> {
                    // Only the first callback sends the delete; the second one does nothing, so
                    // cancelling leaves the list unchanged.
                    DialogManagerUtils.getInstance().showTipResultPop(this, "确定删除活动？",
                        {
                            presenter.deleteGiftP(
                                this, GiftDeleteHttpBean(gift.gift_id)
                            )
                        }, {
                    }, 0, "确定", "取消")

                }
            }
        }
        // Starts the first load once the adapter listeners are in place.
        autoRefresh()
    }

    private fun loadData() {
        val bean = GiftListHttpBean(curStatus)
        presenter.getGiftListP(this, bean)

    }

    /**
     * This status filter is read each time loadData builds a request, so a change applies from the
     * next refresh.
     */
    var curStatus: String = "2"
    override fun getGiftListV(mutableList: MutableList<GiftBean>) {
        // Example: a response with 2 items makes the button read "返回" and close the screen, while
        // 0 or 1 items make it open the create screen; the listener is replaced on every response.
        if (mutableList.size > 1) {
            findViewById<Button>(R.id.btn_create_active).text = "返回"
            findViewById<Button>(R.id.btn_create_active).setOnClickListener {
                finish()
            }
        } else {
            findViewById<Button>(R.id.btn_create_active).text = "创建活动"
            findViewById<Button>(R.id.btn_create_active).setOnClickListener {
                startActivityForResult<EnoughGiftAddActivity>(10000)
            }
        }
        if (pageIndex == 1) {
            mAdapter?.data?.clear()
        }
        listData = mutableList
        // The whole list comes from one unpaged request, so there is no next page to load.
        mRefresh?.setEnableLoadMore(false)
    }

    /**
     * The reload runs for every request code and result code, including a cancelled return, before
     * the base class handles the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            getRefreshData()
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Reloads from the first page so the deleted activity drops out of the list.
     */
    override fun deleteGiftV() {
        showToast("删除成功")
        autoRefresh()
    }
}
