/*
 * Shows the shop's dine-in tables in a three-column grid, lets the user flag tables one by one or
 * all at once, and requests a QR code zip for the flagged tables using a chosen template. The
 * presenter loads the tables, and tableListV fills the adapter with every flag cleared. The
 * template comes back through onActivityResult from the shared parameter store, and downloading is
 * only sent once a template and at least one flagged table exist. The presenter hands back a JSON
 * list of URLs in downloadQRzipV, and those URLs are passed to DownloadSaveImg.
 */
package com.mitario.takeout.ui.activity.setting

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import client.xiudian_overseas.base.been.ResponseBeen
import client.xiudian_overseas.base.ext.getParamDao
import client.xiudian_overseas.base.ext.setTextColorEX
import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.http.DownLoadQRZipHttpBean
import com.torsavan.provider.util.DownloadSaveImg
import com.torsavan.provider.util.PictureUtil
import com.mitario.takeout.R
import com.mitario.takeout.been.json.TableBean
import com.mitario.takeout.mvp.setting.SettingPresenter
import com.mitario.takeout.mvp.setting.SettingView
import com.mitario.takeout.ui.adapter.AdapterInShopSeat
import com.mitario.takeout.ui.view.SpaceItemDecoration
import kotlinx.android.synthetic.main.activity_in_shop_sit_setting.*
import org.jetbrains.anko.startActivityForResult

/**
 * 堂食座位号配置二维码
 */
class InShopSitSettingActivity : BaseMvpActivity<SettingView, SettingPresenter>(), SettingView {
    var tableAdapter: AdapterInShopSeat? = null
    /**
     * Set only in onActivityResult; the download click refuses to run while it is null or empty.
     */
    var template: String? = null
    /**
     * Used only to load the template preview image.
     */
    var template_path: String? = null

    override fun initLayoutView(): Int {
        return R.layout.activity_in_shop_sit_setting
    }

    override fun initIntentData(intent: Intent) {
    }

    override fun initView() {
        val layoutManagerGrid = GridLayoutManager(this, 3)
        rv_grid_seat.layoutManager = layoutManagerGrid
        tableAdapter = AdapterInShopSeat()
        rv_grid_seat.adapter = tableAdapter
        // Adds a 24 spacing value between grid cells through the project's SpaceItemDecoration.
        rv_grid_seat.addItemDecoration(SpaceItemDecoration(24))
        tableAdapter?.setOnItemClickListener { adapter, view, position ->
            (adapter.data as MutableList<TableBean>)[position].apply {
                // A null flag becomes true, true becomes false and false becomes true, so the
                // first tap on a freshly loaded table flags it.
                cs = cs?.let { !(it) } ?: true
            }
            tableAdapter?.notifyDataSetChanged()
        }

        ll_choice_all.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The checkbox is flipped by hand here, and every table's flag is then set to the
                // new checkbox state. A table toggled on its own keeps the checkbox unchanged.
                cb_all.isChecked = !cb_all.isChecked

                if (cb_all.isChecked) {
                    tv_choice_all.setTextColorEX(this@InShopSitSettingActivity, R.color.colorPrimary)
                    tableAdapter?.let {
                        it.data?.let { tables ->
                            for (item in tables) {
                                item.cs = true
                            }
                        }
                    }
                } else {
                    tv_choice_all.setTextColorEX(this@InShopSitSettingActivity, R.color.text_color_999999)
                    tableAdapter?.let {
                        it.data?.let { tables ->
                            for (item in tables) {
                                item.cs = false
                            }
                        }
                    }
                }

                // The flags are changed on the adapter's own items in place, so a full refresh is
                // needed to redraw them.
                tableAdapter?.notifyDataSetChanged()
            }
        })
        tv_choice_model.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Request code 10014 opens the template chooser, whose choice is read back in
                // onActivityResult.
                startActivityForResult<ChoiceQRModelActivity>(10014)
            }
        })
        ll_download.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (template.isNullOrEmpty()) {
                    showToast("请选择模版")
                    return
                }

                // Gathers the ids of tables whose flag is exactly true. For example, flags true,
                // null and false give one id.
                val ids = mutableListOf<String>()
                tableAdapter?.data?.let { tables ->
                    for (item in tables) {
                        item.let {
                            if (it.cs == true) {
                                ids.add(it.id.toString())
                            }
                        }
                    }
                }
                if (ids.size < 1) {
                    showToast("请选择目标台号")
                    return
                }
                // The answer arrives asynchronously in downloadQRzipV.
                presenter.downloadQRzipP(this@InShopSitSettingActivity, DownLoadQRZipHttpBean(template, ids))
            }
        })
        loadData()
    }

    override fun createPresenter(): SettingPresenter = SettingPresenter()

    fun loadData() {
        presenter.tableListP(this, "2")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The template is read from the stored parameters, not from the returned Intent, so any
        // stored non-empty template is applied whatever the request or result code. On an empty
        // value, the label and preview stay unchanged.
        if (!getParamDao().getValue("template").isNullOrEmpty()) {
            tv_choice_model.text = "已选择"
            template = getParamDao().getValue("template")
            template_path = getParamDao().getValue("template_path")
            iv_model.visibility = View.VISIBLE
            PictureUtil.load10Round(iv_model, template_path, this)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun downloadQRzipV(responseBeen: ResponseBeen) {
        if (responseBeen?.data?.isNullOrEmpty() == false) {
            // The response data is cast to String and parsed as a JSON array of strings. Null or
            // empty data skips the download entirely.
            val json = JSON.parseArray(responseBeen?.data as String, String::class.java);
            val urls = mutableListOf<String>()
            json.let {
                it?.let { list ->
                    for (item in list) {
                        urls.add(item)
                    }
                }
            }
            DownloadSaveImg.donwloadImg(this, urls)
        }
    }

    override fun tableListV(tableList: MutableList<TableBean>) {
        // Clears the old rows before setting the new list, and resets each flag to false so a
        // reload drops any earlier selection.
        tableAdapter?.data?.clear()
        tableList?.let {
            for (item in it) {
                item.cs = false
            }
            tableAdapter?.setList(it)
        }
        tableAdapter?.notifyDataSetChanged()
        // An empty list hides the grid and shows the empty view. Otherwise the grid is shown and
        // the empty view is hidden.
        if (tableList?.isEmpty() == true) {
            ll_content.visibility = View.GONE
            ll_emty.visibility = View.VISIBLE
        } else {
            ll_content.visibility = View.VISIBLE
            ll_emty.visibility = View.GONE
        }
    }
}
