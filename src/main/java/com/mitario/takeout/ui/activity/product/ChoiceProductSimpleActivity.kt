/*
 * Shows products grouped by category and lets the user pick some, then returns the picks to the
 * caller as JSON. initView asks the presenter for goods grouped by category for activity_business,
 * and getUnRebateGoodsListV fills the left category list and shows the first group's goods on the
 * right. Category taps reload the right list through refreshList. Product taps and the select-all
 * row flip each bean's cs flag, recount, and call checkChoiceStatus, which enables the confirm
 * button when anything is selected. A separate callback chain (valiGoodsV, then getGoodsSortV,
 * then getShopAllGoodsV) loads categories and all goods and marks goods whose IDs come back from
 * validation as repeat.
 */
package com.mitario.takeout.ui.activity.product

import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.alibaba.fastjson.JSON
import com.torsavan.provider.been.http.AllProductHttpBean
import com.torsavan.provider.been.http.GoodsSortHttpBean
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ProductBean
import com.mitario.takeout.been.json.ProductClassFirst
import com.mitario.takeout.been.json.ValidateListBean
import com.mitario.takeout.been.json.active.UnRebateProductBean
import com.mitario.takeout.mvp.product.ProductPresenter
import com.mitario.takeout.mvp.product.ProductView
import com.mitario.takeout.ui.adapter.AdapterProductChoice
import com.mitario.takeout.ui.adapter.ProductClassFirstAdapter
import com.mitario.takeout.util.ShopStorage

//只选择商品 不能批量上下架 设置等操作
class ChoiceProductSimpleActivity : BaseMvpActivity<ProductView, ProductPresenter>(), ProductView {


    override fun initLayoutView(): Int {
        return R.layout.activity_choice_product
    }


    /**
     * Left-hand category list; the cs flag on its items marks the highlighted category.
     */
    lateinit var adapter: ProductClassFirstAdapter
    /**
     * Right-hand product list; cs on its beans is the selection that confirm reads.
     */
    lateinit var mAdapter: AdapterProductChoice
    /**
     * Category that refreshList and getGoodsListWithActivityH filter by; it starts as an empty
     * ProductClassFirst until a category is clicked or getGoodsSortV picks the first one.
     */
    var curClass = ProductClassFirst()
    var listClass: List<ProductClassFirst>? = null
    var list: List<ProductBean>? = null
    /**
     * Goods IDs from valiGoodsV; getShopAllGoodsV marks matching products as repeat so they cannot
     * be toggled.
     */
    var repeatList: List<String>? = null
    var startTimeStr: String? = null
    var endTimeStr: String? = null
    /**
     * Sent to getUnRebateGoodsListP to choose which goods are listed; stays empty when the intent
     * lacks it.
     */
    var activity_business: String = ""

    override fun initView() {

        // Confirm starts disabled because nothing is selected yet.
        findViewById<Button>(R.id.btn_choice_sure).isEnabled = false
        adapter = ProductClassFirstAdapter()
        adapter.setOnItemClickListener { adapter, view, position ->
            val curList = adapter.data as MutableList<ProductClassFirst>
            // Only when moving to a different category are that category's goods reset to
            // unselected, so they show up cleared after refreshList loads them; tapping the
            // current category keeps its picks.
            if (curClass.goods_sort_id != curList[position].goods_sort_id) {
                if (!unRebateProductBeans.isNullOrEmpty()) {
                    unRebateProductBeans?.map {
                        if (it.goods_sort_id == curList[position].goods_sort_id) {
                            if (!it.goods.isNullOrEmpty()) {
                                for (i in 0 until it.goods!!.size) {
                                    it.goods!![i].cs = false
                                }
                            }
                        }
                    }
                }
            }
            curList.forEach { it.cs = false }
            val item = curList[position]
            item.cs = true
            curClass = item
            // refreshList replaces the right list, so the count below is taken from the new
            // category's goods.
            refreshList()
            adapter.notifyDataSetChanged()
            // Select-all is reset on every category switch, even if the new list is fully
            // selected.
            findViewById<CheckBox>(R.id.ck_choice_all).isChecked = false
            var i = 0
            for (t in mAdapter.data) {
                if (t.cs) i++
            }
            findViewById<TextView>(R.id.tv_choice_num).text = "已选择" + i + "件商品"
            checkChoiceStatus()
        }
        mAdapter = AdapterProductChoice()
        // Toggles one product, then syncs the counter, select-all and confirm state. For example,
        // 3 of 5 selected shows 已选择3件商品 with select-all unchecked, and 5 of 5 checks it.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data as MutableList<ProductBean>
            // Products marked repeat cannot be selected.
            if (data[position].repeat) return@setOnItemClickListener
            data[position].cs = !(data[position].cs)
            var i = 0
            for (product in data) {
                if (product.cs) i++
            }
            if (i == data.size) {
                findViewById<CheckBox>(R.id.ck_choice_all).isChecked = true
            } else {
                findViewById<CheckBox>(R.id.ck_choice_all).isChecked = false
            }

            findViewById<TextView>(R.id.tv_choice_num).text = "已选择" + i + "件商品"
            checkChoiceStatus()
            mAdapter.notifyDataSetChanged()
        }

        findViewById<RecyclerView>(R.id.rv_choice_product_class).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_choice_product_class).adapter = adapter
        findViewById<RecyclerView>(R.id.rv_choice_product_class_2).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_choice_product_class_2).adapter = mAdapter

        findViewById<LinearLayout>(R.id.ll_choice_all).setOnClickListener {
            // The row flips the checkbox itself, and the new checked state decides whether every
            // visible product is selected or cleared.
            findViewById<CheckBox>(R.id.ck_choice_all).isChecked = findViewById<CheckBox>(R.id.ck_choice_all).isChecked.not()
            if (!findViewById<CheckBox>(R.id.ck_choice_all).isChecked) {
                checkAllProduct(false)
            } else {
                //全选
                checkAllProduct(true)
            }
        }

        // Only selected items in the category currently shown are returned; picks in other
        // categories are not gathered.
        findViewById<Button>(R.id.btn_choice_sure).setOnClickListener {

            val resultIntent = Intent()
            val all = mAdapter.data
            val selected = arrayListOf<ProductBean>()
            for (t in all) {
                if (t.cs) {
                    selected.add(t)
                }
            }
            resultIntent.putExtra("productList", JSON.toJSONString(selected))
            // The caller gets the JSON under productList together with result code 10003.
            setResult(10003, resultIntent)
            finish()
        }


        // Starts the load; the categories and goods arrive in getUnRebateGoodsListV.
        getPresenter().getUnRebateGoodsListP(this, activity_business)
    }



    /**
     * Sets cs on every visible product, repeat ones included, then updates the counter and confirm
     * state.
     */
    private fun checkAllProduct(isCheck: Boolean) {
        val all = mAdapter.data
        if (isCheck) {
            all.map {
                it.cs = true
            }
            findViewById<TextView>(R.id.tv_choice_num).text = "已选择" + mAdapter.data.size + "件商品"
            mAdapter.notifyDataSetChanged()
        } else {
            all.map {
                it.cs = false
            }
            mAdapter.notifyDataSetChanged()
            findViewById<TextView>(R.id.tv_choice_num).text = "已选择0件商品"
        }
        checkChoiceStatus()
    }

    override fun initIntentData(intent: Intent) {
        if (intent.hasExtra("startTimeStr")) {
            // If one of the two extras is missing, toString on the null result stores the text
            // "null".
            startTimeStr = intent.getStringExtra("startTimeStr").toString()
            endTimeStr = intent.getStringExtra("endTimeStr").toString()
        }
        if (intent.hasExtra("activity_business")) {
            activity_business = intent.getStringExtra("activity_business").toString()
        }

    }

    override fun createPresenter(): ProductPresenter {
        return ProductPresenter()
    }

    override fun getGoodsListWithActivityH(productList: List<ProductBean>) {
        val data = productList.filter { e ->
            e.goods_sort_id == curClass.goods_sort_id
        } as MutableList
        mAdapter.setList(data)
        mAdapter.notifyDataSetChanged()
        // Replaces the click listener from initView with a plain toggle, so the counter,
        // select-all and confirm button no longer update after this callback.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as ProductBean
            item.cs = item.cs.not()
        }
    }

    override fun getGoodsSortV(productClassList: MutableList<ProductClassFirst>) {

        listClass = productClassList
        // An empty category list leaves curClass unchanged.
        if (productClassList.size > 0) {
            productClassList[0].cs = true
            curClass = productClassList[0]
        }
        adapter.setList(productClassList)
        adapter.notifyDataSetChanged()

        //先获取产品分类再获取所有商品列表
        val dd = AllProductHttpBean(
            shop_token = ShopStorage.shopInfo.shop_token
        )
        // Goods are requested only after categories arrive, so the goods can be matched against
        // curClass.
        getPresenter().getShopAllGoodsP(this, dd)
    }

    override fun getShopAllGoodsV(productList: List<ProductBean>) {
        //需要判断列表中不可用的置灰
        repeatList?.let {
            // Compares each repeat ID with every product, so the work grows with both list sizes.
            it.map { rs ->
                productList.map {
                    if (rs == it.goods_id) it.repeat = true
                }
            }
        }
        list = productList
        // The goods kept in list are not what is displayed; refreshList shows goods from
        // unRebateProductBeans.
        refreshList()
    }

    private fun refreshList() {
        // If no group matches curClass, the right list stays empty.
        mAdapter.data.clear()
        unRebateProductBeans?.map {
            if (it.goods_sort_id == curClass.goods_sort_id) {
                mAdapter.setList(it.goods)
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Stores the repeat IDs before requesting categories, so they exist when getShopAllGoodsV
     * marks goods.
     */
    override fun valiGoodsV(validateListBean: ValidateListBean) {
        repeatList = validateListBean.validateList
        getPresenter().getGoodsSortP(this, GoodsSortHttpBean())
    }


    /**
     * Enables confirm when at least one visible product has cs set and stops at the first one
     * found.
     */
    fun checkChoiceStatus() {
        //判断确定按钮是否可以点击
        val all = mAdapter.data
        var type = false
        for (t in all) {
            if (t.cs) {
                type = true
                break
            }
        }
        findViewById<Button>(R.id.btn_choice_sure).isEnabled = type
    }

    /**
     * Goods grouped by category from getUnRebateGoodsListP; refreshList and category clicks read
     * from it.
     */
    var unRebateProductBeans: List<UnRebateProductBean>? = null
    override fun getUnRebateGoodsListV(values: MutableList<UnRebateProductBean>) {
        unRebateProductBeans = values  //所有分类

        // The category entries start with cs unset, so none is highlighted until one is tapped.
        val list = arrayListOf<ProductClassFirst>()
        unRebateProductBeans?.map {
            var data = ProductClassFirst()
            data.goods_sort_id = it.goods_sort_id
            data.sort_name = it.sort_name
            list.add(data)
        }
        adapter.setList(list)
        adapter.notifyDataSetChanged()
        // Shows the first group's goods without setting curClass, so curClass is updated only when
        // a category is tapped.
        if ((unRebateProductBeans?.size ?: 0) > 0) {
            mAdapter.setList(unRebateProductBeans!![0].goods)
            mAdapter.notifyDataSetChanged()
        }
    }


}
