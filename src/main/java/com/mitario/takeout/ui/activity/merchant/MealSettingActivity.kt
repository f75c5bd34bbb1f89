/*
 * Shows a merchant's tables and lets the user add tables and create, scan-bind, rebind or download
 * a QR code for each one. Each action goes to a SettingPresenter call, and the answer comes back
 * through a SettingView callback. The add and auto-create callbacks then call loadData again to
 * reload the list. Any tap on a row control first stores that row in curItem, and the popup
 * buttons and the scan result in onActivityResult later read it. The intent extras decide which
 * header section is shown and where the back row leads.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent
import android.view.Gravity
import android.view.View

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.been.http.DownLoadQRZipHttpBean
import com.torsavan.provider.been.http.merchant.TableBindQrHttpBean
import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.util.DownloadSaveImg
import com.mitario.takeout.R
import com.mitario.takeout.been.json.TableBean
import com.mitario.takeout.mvp.setting.SettingPresenter
import com.mitario.takeout.mvp.setting.SettingView
import com.mitario.takeout.ui.activity.scan.ScanActivity
import com.mitario.takeout.ui.activity.setting.InShopSitSettingActivity
import com.mitario.takeout.ui.activity.setting.MealManagerActivity
import com.mitario.takeout.ui.adapter.merchant.AdapterMeal
import com.mitario.takeout.ui.dialog.MealOperationPopup

import kotlinx.android.synthetic.main.activity_meal_setting.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * 桌位设置
 */
class MealSettingActivity : BaseListMvpActivity<SettingView, SettingPresenter, TableBean, BaseViewHolder>(), SettingView {

    /**
     * Only the value 1 switches initView to the QR setup layout; 0 or any other value gives the
     * normal layout.
     */
    private var mealType: Int? = 0
    var next: Boolean = false
    /**
     * Stays null unless the intent carries "Estimate"; when it is set, the back row opens
     * MealManagerActivity with this value instead of just going back.
     */
    var estimate: Int? = null

    /**
     * Paging hooks do nothing; the list loads only through loadData, and tableListV turns refresh
     * and load-more off.
     */
    override fun getLoadMoreData() {
    }

    override fun getRefreshData() {
    }

    override fun createPresenter(): SettingPresenter = SettingPresenter()

    override fun initLayoutView(): Int = R.layout.activity_meal_setting

    override fun initAdapter(): BaseQuickAdapter<TableBean, BaseViewHolder> =
        AdapterMeal()

    /**
     * Each key is read only if present, so when it is missing the field keeps its initial value (0
     * or null).
     */
    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("mealType")) {
            mealType = intent.getIntExtra("mealType", 0)
        }
        if (intent.hasExtra("Estimate")) {
            estimate = intent.getIntExtra("Estimate", 1)
        }
    }

    override fun initView() {
        super.initView()
        // For mealType 1 the right nav button is hidden, the back row becomes a primary-coloured
        // next step, and llTypeTwo is shown. Otherwise the right button opens
        // DownLoadMealQRActivity with request code 10000, and its result falls into the else
        // branch of onActivityResult, which reloads the list.
        if(mealType == 1){
            nbv_meal_setting.visibleRight(false)
            nbv_meal_setting.modifyTitle("设置二维码")
            tvMealBack.text = "下一步"
            tvMealBack.setTextColorEX(this, R.color.white_ff)
            tvMealBack.setBackgroundColor(resources.getColor(R.color.colorPrimary))
            llTypeOne.visibility = View.GONE
            llTypeTwo.visibility = View.VISIBLE
        }else{
            nbv_meal_setting.visibleRight(true)
            nbv_meal_setting.iNavRightOnClick = {
                startActivityForResult<DownLoadMealQRActivity>(
                    10000,
                    "type" to 2
                )
            }
            llTypeOne.visibility = View.VISIBLE
            llTypeTwo.visibility = View.GONE
        }

        llOneTips.setOnClickListener {
            DialogManagerUtils.getInstance().showMealOperationIntroducePopup(this@MealSettingActivity) {}
        }

        ll_meal_back.setOnClickListener {
            if (estimate != null) {
                startActivity<MealManagerActivity>("Estimate" to estimate)
                finish()
            } else {
                onBackPressed()
            }
        }


        // The child click listener below fires only for view ids registered here.
        mAdapter?.addChildClickViewIds(R.id.ll_qr_operation)
        mAdapter?.addChildClickViewIds(R.id.ll_pop_add)

        mAdapter?.addChildClickViewIds(R.id.ll_pop_cancel)
        mAdapter?.addChildClickViewIds(R.id.ll_qr_operation_download)
        mAdapter?.addChildClickViewIds(R.id.ll_qr_operation_rebind)
        // curItem is set before the when, so the popup buttons, the download and the scan result
        // all act on this tapped row.
        mAdapter?.setOnItemChildClickListener { adapter, view, pos ->
            curItem = adapter.data[pos] as TableBean
            when (view.id) {
                R.id.ll_qr_operation -> {
                    // The popup is built once, on the first tap, and then reused. Its listener
                    // reads curItem only when a button is clicked, so the same popup serves
                    // whichever row was tapped last.
                    if (mealOperationPop == null) {
                        mealOperationPop = MealOperationPopup(this, object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                when (v!!.id) {
                                    R.id.ll_pop_cancel -> {
                                        mealOperationPop?.dismiss()
                                    }
                                    // Asks the presenter to create and bind a QR code for the
                                    // current row; bandingQrCodeByShopIdV then shows a toast and
                                    // reloads.
                                    R.id.ll_pop_auto_create_qr -> {
                                        presenter.bandingQrCodeByShopIdP(
                                            this@MealSettingActivity,
                                            curItem!!.id!!
                                        )
                                        mealOperationPop?.dismiss()
                                    }
                                    R.id.ll_pop_scan_bind -> {
                                        // Request code 10015 sends the scanner result to
                                        // onActivityResult, which binds it to curItem.
                                        startActivityForResult<ScanActivity>(10015)


                                        mealOperationPop?.dismiss()
                                    }
                                }
                            }

                        })
                        mealOperationPop?.displayType(0)
                        mealOperationPop?.showAtLocation(
                            ll_main,
                            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                            0,
                            0
                        )
                    } else {
                        // Does nothing if the popup is already visible, so a second tap does not
                        // show it again.
                        if (mealOperationPop?.isShowing != true) {
                            mealOperationPop?.displayType(0)
                            mealOperationPop?.showAtLocation(
                                ll_main,
                                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                                0,
                                0
                            )
                        }
                    }
                }
                R.id.ll_pop_add -> {
                    // tableAddV shows a toast and reloads the list.
                    presenter.tableAddP(this)
                }
                R.id.ll_qr_operation_download -> {
                    // Sends a list holding only the tapped row's id; the response arrives in
                    // downloadQRzipV.
                    val qrIdList = ArrayList<String>()
                    qrIdList.add(curItem!!.id!!)
                    presenter.downloadQRzipP(
                        this,
                        DownLoadQRZipHttpBean("1", qrIdList)
                    )
                }
                R.id.ll_qr_operation_rebind -> {
                    // Same lazy popup as above, but displayType 1 is used here instead of 0. If
                    // the popup already exists, only the display type is changed before it is
                    // shown.
                    if (mealOperationPop == null) {
                        mealOperationPop = MealOperationPopup(this, object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                when (v!!.id) {
                                    R.id.ll_pop_cancel -> {
                                        mealOperationPop?.dismiss()
                                    }
                                    R.id.ll_pop_auto_create_qr -> {
                                        presenter.bandingQrCodeByShopIdP(
                                            this@MealSettingActivity,
                                            curItem!!.id!!
                                        )
                                        mealOperationPop?.dismiss()
                                    }
                                    R.id.ll_pop_scan_bind -> {
                                        startActivityForResult<ScanActivity>(10015)


                                        mealOperationPop?.dismiss()
                                    }
                                }
                            }

                        })
                        mealOperationPop?.displayType(1)
                        mealOperationPop?.showAtLocation(
                            ll_main,
                            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                            0,
                            0
                        )
                    } else {
                        if (mealOperationPop?.isShowing != true) {
                            mealOperationPop?.displayType(1)
                            mealOperationPop?.showAtLocation(
                                ll_main,
                                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                                0,
                                0
                            )
                        }
                    }
                }

            }
        }

        // Both controls open InShopSitSettingActivity.
        llDownloadQr.setOnClickListener{
            startActivity<InShopSitSettingActivity>()
        }

        llChoiceTwo.setOnClickListener {
            startActivity<InShopSitSettingActivity>()
        }

        // Runs the first load only after all click listeners are set up.
        loadData()
    }

    fun loadData() {
        presenter.tableListP(this, "1")
    }

    /**
     * Clears the adapter, then marks the last item with isEnd. For example, 3 tables show a count
     * of 3 and set isEnd on tableList[2]. An empty result shows a count of 0 and one blank
     * TableBean with isEnd, so the adapter still has one row.
     */
    override fun tableListV(tableList: MutableList<TableBean>) {
        mAdapter?.data?.clear()
        if (tableList.size > 0) {
            tv_meal_num.text = "台位总计：" + tableList.size
            tableList[tableList.size - 1].isEnd = true
            setListData(tableList)
        } else {
            tv_meal_num.text = "台位总计：" + 0
            val list: MutableList<TableBean> = ArrayList<TableBean>()
            val tableBean = TableBean()
            tableBean.isEnd = true
            list.add(tableBean)
            setListData(list)
        }
        mRefresh?.setEnableLoadMore(false)
        mRefresh?.setEnableRefresh(false)
    }

    /**
     * Shared between the row listener, the popup listener and onActivityResult, so they last for
     * the life of the activity.
     */
    var mealOperationPop: MealOperationPopup? = null
    var curItem: TableBean? = null
    override fun tableAddV() {
        showToast("添加成功")
        loadData()
    }

    override fun bandingQrCodeByShopIdV() {
        showToast("生成成功")
        loadData()
    }

    /**
     * For 10015 the scanned text is split on "=" and the second piece is bound to curItem's id.
     * For example, "k=123" binds "123", and "a=b=c" binds "b". Text with no "=", or a missing
     * intent, sends nothing. Any other request code reloads the list, and resultCode is not
     * checked in either case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            10015 -> {
                val scanData: String? = data?.getStringExtra("scan_data")
                val split: List<String>? = scanData?.split("=")
                if ((split?.size ?: 0) > 1) {
                    presenter.tableBindQrP(
                        this, TableBindQrHttpBean(
                            curItem?.id, split?.get(1) ?: ""
                        )
                    )
                }
            }
            else ->{
                loadData()
            }

        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun downloadQRzipV(responseBeen: ResponseBeen) {
        // Null or empty data ends the method, so no download starts.
        if (responseBeen.data == null || responseBeen.data!!.isEmpty()) {
            return
        }
        // The data is parsed as a JSON array of strings. For example, ["u1","u2"] gives two URLs,
        // which are copied into a list and passed to DownloadSaveImg.donwloadImg.
        val qrList = JSON.parseArray(responseBeen.data, String::class.java)
        val urlList = ArrayList<String>()
        qrList?.forEach {
            urlList.add(it)
        }
        DownloadSaveImg.donwloadImg(this, urlList)
    }
}
