/*
 * Lists tables so the user can tick some of them. It then either requests a QR download for them
 * (type 1) or deletes them after a confirmation (any other type). The intent's type sets the
 * title, the filter that loadData passes to tableListP and the action of the bottom button. Each
 * TableBean's cs flag holds its selection: item clicks and the select-all row change it, and
 * refreshUI then syncs the select-all look, redraws the list and, through refreshChoiceNum,
 * recounts the selection and enables or disables the button. The presenter answers through
 * tableListV, downloadQRzipV and tableDeleteV.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ui.activity.BaseListMvpActivity
import client.xiudian_overseas.base.widget.NavigationBarView

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torsavan.provider.been.http.DownLoadQRZipHttpBean
import com.torsavan.provider.been.http.merchant.TableDeleteMealHttpBean
import com.torsavan.provider.ui.DialogManagerUtils
import com.torsavan.provider.util.DownloadSaveImg
import com.mitario.takeout.R
import com.mitario.takeout.been.json.TableBean
import com.mitario.takeout.mvp.setting.SettingPresenter
import com.mitario.takeout.mvp.setting.SettingView
import com.mitario.takeout.ui.adapter.merchant.AdapterMealQR

class DownLoadMealQRActivity : BaseListMvpActivity<SettingView, SettingPresenter, TableBean, BaseViewHolder>(), SettingView {

    /**
     * Defaults to 1 when the intent has no extra; 1 selects download mode and every other value
     * selects delete mode.
     */
    var type: Int = 1
    var template: String? = null

    override fun initAdapter(): BaseQuickAdapter<TableBean, BaseViewHolder> {
        return AdapterMealQR()
    }

    /**
     * initView and loadData both branch on type, so it must be set before they run.
     */
    override fun initIntentData(intent: Intent) {
        type = intent.getIntExtra("type", 1)
    }

    override fun initView() {
        super.initView()
        findViewById<NavigationBarView>(R.id.meal_operation_title).setINavRightOnClick { onBackPressed() }

        if (type == 1) {
            findViewById<NavigationBarView>(R.id.meal_operation_title).modifyTitle("下载二维码")
            findViewById<ImageView>(R.id.iv_meal_operation).visibility = View.GONE
            findViewById<TextView>(R.id.tv_meal_operation).text = "下载二维码"
        } else {
            findViewById<NavigationBarView>(R.id.meal_operation_title).modifyTitle("删除台位")
            findViewById<ImageView>(R.id.iv_meal_operation).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_meal_operation).text = "删除台位"
            findViewById<TextView>(R.id.tv_choice_all_meal).text = "全选"
            findViewById<ImageView>(R.id.iv_meal_tips).visibility = View.GONE
        }

        findViewById<LinearLayout>(R.id.ll_meal_operation_tips).setOnClickListener {
            DialogManagerUtils.getInstance().showMealOperationIntroducePopup(this@DownLoadMealQRActivity) {

            }
        }

        // Stays disabled until refreshChoiceNum finds at least one selected row.
        findViewById<LinearLayout>(R.id.ll_meal_back).isEnabled = false
        findViewById<LinearLayout>(R.id.ll_meal_back).setOnClickListener {
            if (type == 1) {
                template = "1"
                if (template.isNullOrEmpty()) {
                    showToast("请选择模版")
                    return@setOnClickListener
                }
                // Collects the ids of rows whose cs is true; a null cs counts as unselected.
                var ids = java.util.ArrayList<String>()
                mAdapter?.data?.forEach {
                    if (it.cs == true) {
                        ids.add(it.id.toString())
                    }
                }
                // With nothing ticked, only a toast is shown and no request is sent.
                if (ids.size < 1) {
                    showToast("请选择目标台号")
                    return@setOnClickListener
                }
                presenter.downloadQRzipP(this@DownLoadMealQRActivity, DownLoadQRZipHttpBean(template, ids))
            } else {
                var ids = java.util.ArrayList<String>()
                mAdapter?.data?.forEach {
                    if (it.cs == true) {
                        ids.add(it.id.toString())
                    }
                }
                // The delete request is sent only from the dialog's confirm callback; the second
                // text shows the selection count, e.g. three ticked rows put 3 into it.
                DialogManagerUtils.getInstance().showTipContentAHintPop(this@DownLoadMealQRActivity, "删除台位二维码将失效，可能导致用户无法扫码点餐，并无法通过台位查找到历史产生的订单，请谨慎操作", "*已选中${ids.size}个台位", {
                    presenter.tableDeleteP(this@DownLoadMealQRActivity, TableDeleteMealHttpBean(ids))
                }, {}, "确认删除？", null, null, 2)
            }
        }

        findViewById<LinearLayout>(R.id.ll_choice_all_meal).setOnClickListener {
            ckAllMove()
        }

        mAdapter?.setOnItemClickListener { adapter, view, position ->
            var tempInfo = adapter.data[position] as TableBean
            // Flips the selection; a null cs becomes true because null != true.
            tempInfo.cs = tempInfo.cs != true
            // isAll stays true unless some row has cs == false; rows with a null cs do not clear
            // it.
            var isAll = true
            (mAdapter?.data as MutableList<TableBean>).forEach {

                if (it.cs == false) {
                    isAll = false
                }
            }
            refreshUI(isAll)
        }

        findViewById<TextView>(R.id.tvChoiceNum).text = "已选：0个"

        loadData()
    }

    /**
     * Uses the select-all checkbox as the current state: if it is checked, every row is cleared,
     * otherwise every row is selected.
     */
    private fun ckAllMove() {
        val itmList = mAdapter?.data as MutableList<TableBean>
        if (findViewById<CheckBox>(R.id.cb_meal_all).isChecked) {
            itmList.forEach {
                it.cs = false
            }
            refreshUI(false)
        } else {
            findViewById<CheckBox>(R.id.cb_meal_all).isChecked = true
            itmList.forEach {
                it.cs = true
            }
            refreshUI(true)
        }
    }

    /**
     * isAll chooses the highlighted or the plain background and text colour and sets the checkbox
     * to match, then redraws the rows and recounts the selection.
     */
    private fun refreshUI(isAll: Boolean) {
        if (isAll) {
            findViewById<LinearLayout>(R.id.ll_choice_all_meal).background = resources.getDrawable(R.drawable.shape_10_ffffff_colorprimary)
            findViewById<TextView>(R.id.tv_choice_all_meal).setTextColor(resources.getColor(R.color.colorPrimary))
            findViewById<CheckBox>(R.id.cb_meal_all).isChecked = isAll
        } else {
            findViewById<LinearLayout>(R.id.ll_choice_all_meal).background = resources.getDrawable(R.drawable.shape_10_ffffff)
            findViewById<TextView>(R.id.tv_choice_all_meal).setTextColor(resources.getColor(R.color.text_color_666666))
            findViewById<CheckBox>(R.id.cb_meal_all).isChecked = isAll
        }
        mAdapter?.notifyDataSetChanged()
        refreshChoiceNum()
    }

    /**
     * With 2 of 5 rows ticked, the label ends in 2, and the button and its text are enabled with
     * the red delete icon; with 0 they are disabled and show the plain icon.
     */
    private fun refreshChoiceNum() {
        val itmList = mAdapter?.data as MutableList<TableBean>
        var choiceNum = 0
        itmList.forEach {
            if (it.cs == true) {
                choiceNum += 1
            }
        }
        if (choiceNum == 0) {
            findViewById<TextView>(R.id.tv_meal_operation).setEnabled(false)
            findViewById<LinearLayout>(R.id.ll_meal_back).setEnabled(false)
            findViewById<ImageView>(R.id.iv_meal_operation).setImageDrawable(resources.getDrawable(R.drawable.icon_delete))
        } else {
            findViewById<TextView>(R.id.tv_meal_operation).setEnabled(true)
            findViewById<LinearLayout>(R.id.ll_meal_back).setEnabled(true)
            findViewById<ImageView>(R.id.iv_meal_operation).setImageDrawable(resources.getDrawable(R.drawable.icon_delete_red))
        }
        findViewById<TextView>(R.id.tvChoiceNum).text = "已选：" + choiceNum + "个"
    }

    override fun createPresenter(): SettingPresenter {
        return SettingPresenter()
    }

    /**
     * Expects data to be a JSON array of strings and hands them, as a list of image addresses, to
     * DownloadSaveImg; null or empty data does nothing.
     */
    override fun downloadQRzipV(responseBeen: ResponseBeen) {
        if (!responseBeen.data.isNullOrEmpty()) {
            val imagesUrl = JSON.parseArray(responseBeen.data, String::class.java)
            val images = ArrayList<String>()
            imagesUrl?.forEach {
                images.add(it)
            }
            DownloadSaveImg.donwloadImg(this@DownLoadMealQRActivity, images)
        }
    }

    /**
     * Download mode asks for the list with filter "2" and delete mode with "1".
     */
    fun loadData() {
        if (type == 1) {
            presenter.tableListP(this, "2")
        } else {
            presenter.tableListP(this, "1")
        }
    }

    /**
     * Drops the old rows and resets the counter label, and sets cs false on every new row so the
     * selection starts empty and no null flags remain. Refresh and load-more are turned off
     * because the whole list arrives in one response.
     */
    override fun tableListV(tableList: MutableList<TableBean>) {
        mAdapter?.data?.clear()
        findViewById<TextView>(R.id.tvChoiceNum).text = "已选：0个"
        tableList.forEach {
            it.cs = false
        }
        setListData(tableList)
        mRefresh?.setEnableLoadMore(false)
        mRefresh?.setEnableRefresh(false)
    }

    /**
     * After the user dismisses the success dialog, the list is requested again, and the rows
     * currently held are cleared so that the select-all row, the counter and the button return to
     * their empty state.
     */
    override fun tableDeleteV() {
        DialogManagerUtils.getInstance().showTipOneResultPop(this@DownLoadMealQRActivity, "删除成功", {
            loadData()
            mAdapter?.data?.forEach { it.cs = false }
            refreshUI(false)
        }, 3)
    }

    /**
     * Left empty because tableListV turns pull-to-refresh off.
     */
    override fun getRefreshData() {

    }

    /**
     * Left empty because tableListV turns load-more off.
     */
    override fun getLoadMoreData() {

    }

    override fun initLayoutView(): Int {
        return R.layout.activity_download_meal_qr
    }
}
