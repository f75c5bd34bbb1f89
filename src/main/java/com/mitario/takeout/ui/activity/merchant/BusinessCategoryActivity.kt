/*
 * Lets the user pick a shop category and one of its sub-categories, preselecting the pair saved in
 * ShopStorage, and returns the pick to the caller under result code 10005. The cs flag on each
 * bean is the shared selection state. initIntentData sets it from the stored values. The two
 * adapters' click handlers move it. The title bar's right button reads it back. Parents fill the
 * first list and the marked parent's children fill the second. initView relies on dataList and the
 * lateinit fields, so initIntentData must run before it.
 */
package com.mitario.takeout.ui.activity.merchant

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.widget.NavigationBarView

import com.mitario.takeout.R
import com.mitario.takeout.been.json.ShopCateBean
import com.mitario.takeout.been.json.ShopCateChildBean
import com.mitario.takeout.ui.adapter.AdapterBusinessCategory
import com.mitario.takeout.ui.adapter.AdapterBusinessCategoryChild
import com.mitario.takeout.util.ShopStorage

class BusinessCategoryActivity : BaseActivity() {
    /**
     * clearCs walks this list to reset every flag.
     */
    var dataList: MutableList<ShopCateBean>? = null
    lateinit var adapter: AdapterBusinessCategory
    lateinit var adapter2: AdapterBusinessCategoryChild
    /**
     * Starts as the stored shop type from initIntentData and is overwritten by the confirm
     * handler.
     */
    lateinit var shop_type: String
    lateinit var shop_type_child: String
    override fun initLayoutView(): Int = R.layout.activity_business_category
    override fun initView() {
        // Return the selected category and sub-category to the caller
        findViewById<NavigationBarView>(R.id.nb_business_category_title).setINavRightOnClick {
            val intent = Intent()
            // If no parent is marked, shop_type keeps its stored value. If the marked parent has
            // no marked child, shop_type_child is empty.
            for (i in adapter.data) {
                if (i.cs) {
                    shop_type = i.type_id ?: ""
                    shop_type_child = ""
                    if (i.child != null) {
                        for (i2 in i.child!!) {
                            // If several children are marked, the last one in list order wins.
                            if (i2.cs) {
                                shop_type_child = i2.child_id ?: ""
                            }
                        }
                    }
                }
            }
            intent.putExtra("shop_type", shop_type)
            intent.putExtra("shop_type_child", shop_type_child)
            setResult(10005, intent)
            finish()
        }
        adapter = AdapterBusinessCategory()
        findViewById<RecyclerView>(R.id.rv_business_category_1).apply {
            layoutManager = LinearLayoutManager(this@BusinessCategoryActivity)
            adapter = this@BusinessCategoryActivity.adapter
        }
        // Tapping a parent clears all flags, marks it and its first child, and shows its children
        // in the second list.
        adapter.setOnItemClickListener { adapter, view, position ->
            clearCs()
            val l: ShopCateBean = adapter.data[position] as ShopCateBean
            l.cs = true
            adapter.notifyDataSetChanged()
            if (l.child != null) {
                l.child!![0].cs = true
            }
            adapter2.setList(l.child)
            adapter2.notifyDataSetChanged()
        }
        adapter2 = AdapterBusinessCategoryChild()
        findViewById<RecyclerView>(R.id.rv_business_category_2).apply {
            layoutManager = LinearLayoutManager(this@BusinessCategoryActivity)
            adapter = this@BusinessCategoryActivity.adapter2
        }
        adapter2.setOnItemClickListener { adapter, view, position ->
            for (i in adapter.data as MutableList<ShopCateChildBean>) {
                i.cs = false
            }
            val l: ShopCateChildBean = adapter.data[position] as ShopCateChildBean
            l.cs = true
            adapter2.notifyDataSetChanged()
        }
        // The second list is filled only from a parent marked in initIntentData. If none matched
        // the stored type, it stays empty until a parent is tapped.
        adapter.setList(dataList)
        adapter.notifyDataSetChanged()
        if (dataList != null) {
            for (i in dataList!!) {
                if (i.cs) {
                    adapter2.setList(i.child)
                    adapter2.notifyDataSetChanged()
                }
            }
        }
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    override fun initIntentData(intent: Intent) {
        // A missing extra throws here, so callers must always pass the list.
        dataList = intent.getSerializableExtra("ShopCateBeanList") as MutableList<ShopCateBean>?
            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.collections.MutableList<com.mitario.takeout.been.json.ShopCateBean>")

        shop_type = ShopStorage.getShopInfo().shop_type ?: ""
        shop_type_child = ShopStorage.getShopInfo().shop_type_child ?: ""

        if (dataList != null) {
            for (i in dataList!!) {
                // Example: a stored type "3" with child "7" marks the parent whose type_id is "3"
                // and, inside it, the child whose child_id is "7".
                if (i.type_id == shop_type) {
                    i.cs = true
                    if (i.child != null) {
                        for (i2 in i.child!!) {
                            if (i2.child_id == shop_type_child) {
                                i2.cs = true
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Resets the flag on every parent and every child so that only the next tap's picks stay
     * marked.
     */
    private fun clearCs() {
        if (dataList != null) {
            for (i in dataList!!) {
                i.cs = false
                if (i.child != null) {
                    for (i2 in i.child!!) {
                        i2.cs = false
                    }
                }
            }
        }
    }
}
