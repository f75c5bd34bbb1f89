/*
 * Shows a paged list of product discount activities, filterable by status, and lets the merchant
 * create, edit or delete them. The base list activity drives paging through getRefreshData and
 * getLoadMoreData, which both lead into loadData. The presenter answers through
 * getRebateActivityListV, which passes the rows to setListData. rebateStatus is shared state: the
 * status popup writes it and loadData reads it, so it must be set before the list is refreshed.
 * Deletes come back through saveRebateActivityV, while create and edit return through
 * onActivityResult, and both paths end in autoRefresh.
 */
package com.mitario.takeout.ui.activity.product

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity
import client.xiudian_overseas.base.widget.NavigationBarView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.been.http.RebateGoodsListHttpBean
import com.torsavan.provider.been.http.SaveRebateGoodsHttpBean
import com.torsavan.provider.ui.DialogManagerUtils
import com.mitario.takeout.R
import com.mitario.takeout.been.json.active.RebateGoodsBean
import com.mitario.takeout.mvp.merchant.MerchantPresenter
import com.mitario.takeout.mvp.merchant.MerchantView
import com.mitario.takeout.ui.activity.activity.ActiveIntroduceActivity
import com.mitario.takeout.ui.activity.merchant.CreateDiscountActiveActivity
import com.mitario.takeout.ui.adapter.AdapterProductDiscount
import com.mitario.takeout.ui.dialog.ProductDiscountStatusPopup

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * 商品折扣 活动
 */
class ProductDiscountActivity : BaseListMvpActivity<MerchantView, MerchantPresenter, RebateGoodsBean, BaseViewHolder>(), MerchantView {

    /**
     * Built on the first tap of the status bar and then reused, so its click listener is attached
     * only once.
     */
    private var rebateGoodsStatusPop: ProductDiscountStatusPopup? = null
    /**
     * Current status filter as sent to the server; "0" means no filter and matches the label
     * "全部状态".
     */
    private var rebateStatus = "0"


    override fun initAdapter(): BaseQuickAdapter<RebateGoodsBean, BaseViewHolder> {
        return AdapterProductDiscount()
    }


    override fun getRefreshData() {
        pageIndex = 1
        loadData()
    }

    override fun getLoadMoreData() {
        // Advances the shared page counter before loading, because loadData reads it to build the
        // request.
        pageIndex++
        loadData()
    }

    override fun createPresenter(): MerchantPresenter {
        return MerchantPresenter()
    }

    override fun initIntentData(intent: Intent) {

    }

    override fun initLayoutView(): Int {
        return R.layout.activity_product_discount
    }


    override fun initView() {
        super.initView()
        frame_loading?.setEmptyText("暂无折扣商品活动")

        findViewById<NavigationBarView>(R.id.nb_product_discount_title).setINavRightOnClick {
            startActivity<ActiveIntroduceActivity>("activeType" to 1)
        }

        findViewById<LinearLayout>(R.id.ll_add_product_discount).setOnClickListener {
            // Request code 10000 is shared with the edit action, and onActivityResult does not
            // check it.
            startActivityForResult<CreateDiscountActiveActivity>(10000)
        }



        //筛选status ：0全部状态  1进行中, 2未开始, 3已结束
        findViewById<LinearLayout>(R.id.ll_state_lab).setOnClickListener {
            if (rebateGoodsStatusPop == null) {
                //第一次
                rebateGoodsStatusPop = ProductDiscountStatusPopup(this, View.OnClickListener {
                    // Each branch updates the label, stores the matching status code and reloads;
                    // any other view id only dismisses the popup.
                    when (it.id) {
                        R.id.tv_status_0 -> {
                            //全部状态
                            val tvStatus = findViewById<TextView>(R.id.tv_status)
                            tvStatus.text = "全部状态"
                            rebateStatus = "0"
                            autoRefresh()
                        }
                        R.id.tv_status_1 -> {
                            //进行中
                            val tvStatus = findViewById<TextView>(R.id.tv_status)
                            tvStatus.text = "进行中"
                            rebateStatus = "1"
                            autoRefresh()
                        }
                        R.id.tv_status_2 -> {
                            //未开始
                            val tvStatus = findViewById<TextView>(R.id.tv_status)
                            tvStatus.text = "未开始"
                            rebateStatus = "2"
                            autoRefresh()
                        }
                        R.id.tv_status_3 -> {
                            //已结束
                            val tvStatus = findViewById<TextView>(R.id.tv_status)
                            tvStatus.text = "已结束"
                            rebateStatus = "3"
                            autoRefresh()
                        }
                    }
                    rebateGoodsStatusPop?.dismiss()
                })
                // The current filter is passed to the popup each time before it is shown.
                rebateGoodsStatusPop?.choiceDiscountstatus(rebateStatus ?: "")
                rebateGoodsStatusPop?.showAsDropDown(findViewById<LinearLayout>(R.id.ll_state_lab))
            } else {
                // A tap while the popup is already open is ignored rather than showing it a second
                // time.
                if (rebateGoodsStatusPop?.isShowing == false) {
                    rebateGoodsStatusPop?.choiceDiscountstatus(rebateStatus ?: "")
                    rebateGoodsStatusPop?.showAsDropDown(findViewById<LinearLayout>(R.id.ll_state_lab))
                }
            }

        }

        //注册点击事件
        mAdapter?.run {
            addChildClickViewIds(R.id.iv_product_discount_delete)
            addChildClickViewIds(R.id.iv_product_discount_editor)

            // The position indexes adapter.data, so the bean is the row whose icon was tapped.
            setOnItemChildClickListener { adapter, view, position ->
                val bean = adapter.data[position] as RebateGoodsBean
                when (view.id) {
                    R.id.iv_product_discount_delete -> {
                        //出提示
                        DialogManagerUtils.getInstance().showTipResultPop(this@ProductDiscountActivity, "确定删除活动？", {
                            //删除
                            val rebate = bean.rebate
                            val goodsIds = bean.goods_ids
                            val rebateId = bean.id
                            // The delete is sent as a save of the same id, goods ids and rebate
                            // with del set to "1"; cancelling the dialog does nothing.
                            val saveBean = SaveRebateGoodsHttpBean(goods_id = goodsIds, id = rebateId, rebate = rebate, del = "1")
                            // The answer arrives in saveRebateActivityV, which refreshes the list.
                            presenter.saveRebateActivityP(this@ProductDiscountActivity, saveBean)
                        }, {})
                    }
                    // Editing reuses the create screen with request 10000, passing the row
                    // converted by toCenterActivityBean under "rebateGoodsBean".
                    R.id.iv_product_discount_editor -> {
                        //编辑
                        startActivityForResult<CreateDiscountActiveActivity>(10000, "rebateGoodsBean" to bean.toCenterActivityBean())
                    }
                }
            }
        }



        // Loads the list once all listeners are wired.
        autoRefresh()
    }

    fun loadData() {
        val pageIndex = pageIndex.toString()
        val pageSize = pageSize.toString()
        // The page size comes first in the constructor. For example, page 3 with filter "2" yields
        // RebateGoodsListHttpBean(pageSize, "3") with rebate_state "2".
        val httpBean = RebateGoodsListHttpBean(pageSize, pageIndex)

        // For "0", rebate_state is left unset, so the request carries no status filter.
        if (rebateStatus != "0") {
            httpBean.rebate_state = rebateStatus
        }
        presenter.getRebateActivityListP(this, httpBean)
    }

    override fun saveRebateActivityV() {
        autoRefresh()
    }

    /** The delete's answer (its del "1" comes back through this overload). */
    override fun saveRebateActivityV(del: String) = saveRebateActivityV()

    override fun getRebateActivityListV(rebateGoodsBeans: MutableList<RebateGoodsBean>) {
        setListData(rebateGoodsBeans)
    }


    /**
     * The list is refreshed whatever the requestCode or resultCode, so returning from create or
     * edit reloads it even if nothing was saved.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //关闭时刷新

        GlobalScope.launch {
            // The coroutine only posts the refresh back onto the UI thread, where views may be
            // touched.
            runOnUiThread {
                autoRefresh()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
