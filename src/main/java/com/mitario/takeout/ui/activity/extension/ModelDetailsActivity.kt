/*
 * Shows the images of one extension entry, passed as JSON in the launching intent, in a two-column
 * grid where images can be selected and then saved. The Extension items in the adapter carry a cs
 * flag that holds the selection state. Item taps and the check-all row change that flag.
 * refreshAllStatus works out the check-all box from it, and downloadPic reads it.
 */
package com.mitario.takeout.ui.activity.extension

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.util.ToastUtil

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torsavan.provider.util.DownloadSaveImg
import com.mitario.takeout.R
import com.mitario.takeout.been.json.Extension
import com.mitario.takeout.been.json.ExtensionLIstBean
import com.mitario.takeout.ui.adapter.AdapterModel

import kotlinx.android.synthetic.main.activity_model_details.*

class ModelDetailsActivity:BaseActivity() {
    private var type:String?=null
    private var adapter:AdapterModel?=null
    // Parsed from the intent in initIntentData; initView reads its urlList, so it must be assigned
    // before then or the lateinit access throws.
    lateinit var itemData:ExtensionLIstBean
    override fun initLayoutView(): Int {
        return R.layout.activity_model_details
    }

    override fun initView() {
        adapter=AdapterModel()
        rv_choice_all.layoutManager= GridLayoutManager(this,2)
        rv_choice_all.adapter=adapter
        adapter?.setList(itemData.urlList)
        adapter?.notifyDataSetChanged()
        adapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val extension=adapter.data[position] as Extension
                // Toggles selection; an unset (null) flag counts as unselected, so null becomes
                // true and true becomes false.
                extension.cs = extension.cs != true
                adapter.notifyDataSetChanged()
                // Re-syncs the check-all box after every single toggle.
                refreshAllStatus()
            }
        })

        llCheckAll.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // Acts on the box's current state: unchecked selects every item, checked clears
                // every item.
                if (!cb_model_all.isChecked){
                    cb_model_all.isChecked=true
                    (adapter?.data as MutableList<Extension>).forEach {
                        it.cs=true
                    }
                    adapter?.notifyDataSetChanged()
                }else{
                    cb_model_all.isChecked=false
                    (adapter?.data as MutableList<Extension>).forEach {
                        it.cs=false
                    }
                    adapter?.notifyDataSetChanged()
                }
            }
        })
        tv_download_psd.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                downloadPic()
            }
        })

        tv_download.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                downloadPic()
            }
        })
    }

    // Collects, in list order, the picture URLs of items whose cs is exactly true and sends them
    // in one call to DownloadSaveImg; with none selected it only shows a toast.
    fun downloadPic(){
        val list=ArrayList<String>()
        (adapter?.data as MutableList<Extension>).forEach {
            if (it.cs==true){
                list.add(it.picktureUrl?:"")
            }
        }
        if (list.size>0){
            DownloadSaveImg.donwloadImg(this,list)
        }else{
            ToastUtil.Toast_ShortUtil(this,"请至少选择一张图片")
        }
    }


    override fun initIntentData(intent: Intent) {
        itemData=JSON.parseObject(intent.getStringExtra("itemData"),
            ExtensionLIstBean::class.java)
        // Only a non-empty list gets its first image preselected and every item tagged with the
        // entry's title and type.
        if ((itemData.urlList?.size?:0)>0){
            itemData.urlList?.get(0)?.cs=true
            itemData.urlList?.forEach {
                it.title=itemData.title
                it.type=itemData.type
            }
        }
        refreshAllStatus()
    }

    // The box ends checked unless some item has cs explicitly false; null flags and an empty list
    // leave it checked, e.g. flags [true, null] give checked, [true, false] unchecked.
    private fun refreshAllStatus() {
        var isOk=true
        adapter?.data?.forEach {
            if (it.cs==false){
                isOk=false
            }
        }
        cb_model_all.isChecked=isOk
    }

    override fun initViewInstanceState(bundle: Bundle?) {

    }

}
