/*
 * Lets a merchant pick up to three shop tags from two fixed lists and submit them. initView builds
 * a TagBean per preset name, pre-selects names found in the stored shop info, and binds both lists
 * to TagFlowLayout adapters. Tag taps edit curChoiceList, and refreshUI then rebuilds every bean's
 * cs flag from that list, redraws both layouts and sets whether submitting is allowed. Submitting
 * sends the chosen names as one comma-joined string through the presenter, and createShopLabelV
 * closes the screen on success.
 */
package com.mitario.takeout.ui.activity.merchant

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.torsavan.provider.been.http.CreateShopLabelHttpBean
import com.mitario.takeout.R
import com.mitario.takeout.been.json.TagBean
import com.mitario.takeout.mvp.merchant.MerchantPresenter
import com.mitario.takeout.mvp.merchant.MerchantView
import com.mitario.takeout.util.ShopStorage
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.activity_tag_choice.*

class TagChoiceActivity : BaseMvpActivity<MerchantView, MerchantPresenter>(), MerchantView {
    override fun initIntentData(intent: Intent) {

    }

    override fun createPresenter(): MerchantPresenter {
        return MerchantPresenter()
    }
    // The submit button starts disabled; refreshUI at the end enables it once any stored tag
    // matched. Stored tags are added to curChoiceList without the three-tag cap, which is only
    // applied on taps.
    override fun initView() {
        btCommon.isEnabled=false
        for (intro in introduceList) {
            val tagBean = TagBean()
            tagBean.name = intro
            // A stored tag matching this name marks the bean selected and adds the same bean
            // instance to curChoiceList. If there is no shop info or no shop_tags, nothing is
            // preselected.
            ShopStorage.getShopInfo()?.shop_tags?.forEach {
                if (intro ==it) {
                    tagBean.cs = true
                    curChoiceList.add(tagBean)
                }
            }
            iTagList.add(tagBean)
        }
        introduceTagList(iTagList)

        for (common in commonList) {
            val tagBean = TagBean()
            tagBean.name = common
            ShopStorage.getShopInfo()?.shop_tags?.forEach {
                if (common ==it) {
                    tagBean.cs = true
                    curChoiceList.add(tagBean)
                }
            }
            cTagList.add(tagBean)
        }
        commonTagList(cTagList)

        //提交
        btCommon.setOnClickListener {
            // Joins names in selection order, e.g. beans "WIFI" then "茶具" give "WIFI,茶具"; an empty
            // list gives an empty string.
            var subStr = ""
            curChoiceList.forEach {
                subStr += if (subStr.isEmpty()) it.name
                else ",${it.name}"

            }
            presenter.createShopLabelP(this, CreateShopLabelHttpBean(subStr))
        }
        refreshUI()
    }

    // Presenter callback after the labels were saved: shows a toast and closes the activity.
    override fun createShopLabelV() {
        showToast("设置成功")
        finish()
    }

    //===============================介绍性标签===========================
    private val introduceList = arrayListOf<String>(
            "WIFI", "回头客多", "商品美味", "分量足", "服务态度好", "环境好", "价格便宜", "可打折", "有优惠", "适合约会"
    )

    //===============================通用标签===========================
    private val commonList = arrayListOf<String>(
            "老板风趣", "24小时营业", "味道偏辣", "环境大", "味道偏甜", "餐具好看", "茶具", "休息室", "免费停车"

    )

    //当前选中
    private var curChoiceList = arrayListOf<TagBean>()
    // Hold the beans shown by fl_list_1 and fl_list_2, in preset order; refreshUI rewrites their
    // cs flags in place.
    var iTagList: MutableList<TagBean> = arrayListOf()
    var cTagList: MutableList<TagBean> = arrayListOf()


    override fun initLayoutView(): Int {

        return R.layout.activity_tag_choice
    }


    // Set on entry to a tap handler and cleared only at the end of refreshUI, so taps arriving
    // before the redraw finishes are ignored.
    var isDeal = false                                                                                                      //是否正在处理点击事件

    // Each tag view is styled from the bean's cs flag, so changing the selection only needs cs
    // updated and notifyDataChanged.
    private fun introduceTagList(list: MutableList<TagBean>) {

        fl_list_1.adapter = object : TagAdapter<TagBean>(list) {
            @SuppressLint("ResourceAsColor")
            override fun getView(parent: FlowLayout?, position: Int, t: TagBean?): View {
                var view = LayoutInflater.from(this@TagChoiceActivity).inflate(R.layout.label_merchant_tag, null) as TextView
                view.text = t?.name

                if (t?.cs == true) {
                    view.background = resources.getDrawable(R.drawable.shape_15_color_primary)
                    view.setTextColor(resources.getColor(R.color.colorPrimary))
                } else {
                    view.background = resources.getDrawable(R.drawable.shape_15_e0e0e0)
                    view.setTextColor(resources.getColor(R.color.text_color_666666))
                }
                return view
            }
        }

        fl_list_1.setOnTagClickListener { view, position, _ ->

            if (isDeal) {
                return@setOnTagClickListener false
            }
            isDeal = true
            val tagBean = fl_list_1.adapter.getItem(position) as TagBean
            // Membership is checked by name, not by object identity.
            var notExist = true
            curChoiceList.forEach {
                if (it.name == tagBean.name) {
                    notExist = false
                }
            }
            if (notExist) {
                curChoiceList.add(tagBean)

                // Keeps at most three: with A, B, C chosen, tapping D gives A, B, C, D, then the
                // oldest (A) is dropped, leaving B, C, D.
                if (curChoiceList.size > 3) {                   //最多只能3个
                    curChoiceList.removeAt(0)
                }

                refreshUI()
            } else {
                // curChoiceList holds the same bean objects the adapters return, so this removes
                // the tapped entry.
                curChoiceList.remove(tagBean)

                refreshUI()
            }


            return@setOnTagClickListener false
        }

    }

    // Same adapter and tap logic as introduceTagList, bound to fl_list_2 and cTagList; both share
    // curChoiceList, so the cap of three covers the two lists together.
    private fun commonTagList(list: MutableList<TagBean>) {

        fl_list_2.adapter = object : TagAdapter<TagBean>(list) {
            @SuppressLint("ResourceAsColor")
            override fun getView(parent: FlowLayout?, position: Int, t: TagBean?): View {
                var view = LayoutInflater.from(this@TagChoiceActivity).inflate(R.layout.label_merchant_tag, null) as TextView
                view.text = t?.name
                if (t?.cs == true) {
                    view.background = resources.getDrawable(R.drawable.shape_15_color_primary)
                    view.setTextColor(resources.getColor(R.color.colorPrimary))
                } else {
                    view.background = resources.getDrawable(R.drawable.shape_15_e0e0e0)
                    view.setTextColor(resources.getColor(R.color.text_color_666666))
                }
                return view
            }
        }

        fl_list_2.setOnTagClickListener { view, position, _ ->

            if (isDeal) {
                return@setOnTagClickListener false
            }
            isDeal = true
            val tagBean = fl_list_2.adapter.getItem(position) as TagBean
            var notExist = true
            curChoiceList.forEach {
                if (it.name == tagBean.name) {
                    notExist = false
                }

            }
            if (notExist) {
                curChoiceList.add(tagBean)

                if (curChoiceList.size > 3) {                    //最多只能3个
                    curChoiceList.removeAt(0)
                }

                refreshUI()
            } else {
                curChoiceList.remove(tagBean)

                refreshUI()
            }

            return@setOnTagClickListener false
        }
    }

    // Derives every cs flag from curChoiceList by name, e.g. curChoiceList holding "WIFI" sets
    // only that bean's cs and gives curSize 1. It must run after both adapters are set, since it
    // notifies them.
    fun refreshUI(){

        var curSize = 0
        iTagList.forEach { tagBean ->
            tagBean.cs = false
            curChoiceList.forEach {
                if (tagBean.name == it.name) {
                    tagBean.cs = true
                    curSize++
                }
            }
        }
        cTagList.forEach { tagBean ->
            tagBean.cs = false
            curChoiceList.forEach {
                if (tagBean.name == it.name) {
                    tagBean.cs = true
                    curSize++
                }
            }
        }
        fl_list_1.adapter.notifyDataChanged()
        fl_list_2.adapter.notifyDataChanged()

        // Releases the tap guard set by the click handlers.
        isDeal = false
        // Submission is allowed only while at least one tag is selected.
        btCommon.isEnabled=curSize!=0
    }

}
