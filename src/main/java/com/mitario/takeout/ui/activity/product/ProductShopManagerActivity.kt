/*
 * Lists a shop's goods filtered by the chosen first-level category and a state tab, and lets the
 * user move a product between three states. Loading is chained: initView requests the categories,
 * getGoodsSortV selects the first one and requests all goods, and getShopAllGoodsV stores them and
 * calls refreshList to filter into the shown list. Each state switch goes to the presenter, and
 * its confirmation fetches the goods again so the list is rebuilt from server data. Returning from
 * the search screen restarts the chain from the category request.
 */
package com.mitario.takeout.ui.activity.product

import android.content.Intent
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import client.xiudian_overseas.base.ui.activity.BaseMvpActivity

import com.torsavan.provider.been.http.AllProductHttpBean
import com.torsavan.provider.been.http.GoodsSortHttpBean
import com.torsavan.provider.been.http.GoodsStateHttpBean
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ProductBean
import com.mitario.takeout.been.json.ProductClassFirst
import com.mitario.takeout.been.json.ProductClassSecond
import com.mitario.takeout.mvp.product.ProductPresenter
import com.mitario.takeout.mvp.product.ProductView
import com.mitario.takeout.ui.adapter.AdapterClassSecond
import com.mitario.takeout.ui.adapter.ProductClassFirstAdapter
import com.mitario.takeout.ui.adapter.ProductManagerAdapter
import com.mitario.takeout.util.ShopStorage

import kotlinx.android.synthetic.main.activity_shop_product_manager.*

import org.jetbrains.anko.startActivityForResult

class ProductShopManagerActivity : BaseMvpActivity<ProductView, ProductPresenter>(), ProductView {

    /**
     * State filter used by refreshList, where 0 shows every state of the current category and any
     * other value must equal a product's scan_state as text.
     */
    var status = 0
    lateinit var mAdapter: ProductManagerAdapter
    lateinit var adapter: ProductClassFirstAdapter
    lateinit var adapter2: AdapterClassSecond
    var listClass = null as List<ProductClassFirst>?
    var list = null as List<ProductBean>?
    var curClass: ProductClassFirst = ProductClassFirst()
    /**
     * The same list object is cleared and refilled on every refresh and then handed to mAdapter.
     */
    var curList: ArrayList<ProductBean> = arrayListOf()
    var curProduct: ProductBean = ProductBean()
    /**
     * Target state of the last switch request tapped.
     */
    var willChangeStatus = ""

    override fun initView() {
        status = 0
        mAdapter = ProductManagerAdapter()
        mAdapter.addChildClickViewIds(R.id.tv_sold_out)
        mAdapter.addChildClickViewIds(R.id.tv_publishing)
        mAdapter.addChildClickViewIds(R.id.tv_submit)
        // Each of the three buttons asks for its own target state, "1", "2" or "3". A tap on the
        // button that matches the product's current scan_state returns early, so no request is
        // sent; for example, tv_publishing on a product already in state "2" does nothing.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val bean = mAdapter.data[position]
            bean as ProductBean
            curProduct = bean
            when (view.id) {
                R.id.tv_sold_out -> {
                    if (bean.scan_state == "1") {
                        return@setOnItemChildClickListener
                    }
                    willChangeStatus = "1"
                    shopSwitchGoodsStateP(curProduct, willChangeStatus)
                }
                R.id.tv_publishing -> {
                    if (bean.scan_state == "2") {
                        return@setOnItemChildClickListener
                    }
                    willChangeStatus = "2"
                    shopSwitchGoodsStateP(curProduct, willChangeStatus)
                }
                R.id.tv_submit -> {
                    if (bean.scan_state == "3") {
                        return@setOnItemChildClickListener
                    }
                    willChangeStatus = "3"
                    shopSwitchGoodsStateP(curProduct, willChangeStatus)
                }
            }
        }


        rv_product_main.layoutManager = LinearLayoutManager(this)
        rv_product_main.adapter = mAdapter
        adapter = ProductClassFirstAdapter()
        rv_product_class_1.layoutManager = LinearLayoutManager(this)
        rv_product_class_1.adapter = adapter
        adapter2 = AdapterClassSecond()
        rv_product_class_2.layoutManager = GridLayoutManager(this, 4)
        rv_product_class_2.adapter = adapter2

        // Only one first-level category is marked through cs at a time, and the tapped one becomes
        // curClass, so the product list is filtered again for it.
        adapter.setOnItemClickListener { adapter, view, position ->
            val datas = adapter.data as MutableList<ProductClassFirst>
            datas.forEach {
                it.cs = false
            }
            datas[position].cs = true
            curClass = datas[position]

            refreshList()
            adapter.notifyDataSetChanged()
        }
        // Moves only the second-level highlight; it does not change curClass, status or the
        // product list.
        adapter2.setOnItemClickListener { adapter, _, position ->
            val datas = adapter.data as MutableList<ProductClassSecond>
            datas.forEach {
                it.cs = false
            }
            datas[position].cs = true
            adapter2.notifyDataSetChanged()
        }
        ll_choice_text_1.setOnClickListener {
            getCurSelected(1)
        }
        ll_choice_text_2.setOnClickListener {
            getCurSelected(2)
        }
        ll_choice_text_3.setOnClickListener {
            getCurSelected(3)
        }
        ll_choice_text_4.setOnClickListener {
            getCurSelected(4)
        }
        ll_search.setOnClickListener {
            // onActivityResult reloads whatever the request code or result, so this request code
            // is not checked on return.
            startActivityForResult<SearchProductActivity>(10000,"suport_business" to "2")
        }
        // Starts the load chain; goods are requested only after categories arrive in
        // getGoodsSortV.
        presenter.getGoodsSortP(this, GoodsSortHttpBean(null,null,null,null,"2"))
    }

    override fun initIntentData(intent: Intent) {
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_shop_product_manager
    }

    override fun createPresenter(): ProductPresenter {
        return ProductPresenter()
    }

    /**
     * Resets all four tabs to 14sp, hidden underline and monospace, then emphasises the chosen one
     * and sets status. An index outside 1 to 4 leaves every tab plain and status unchanged, but
     * the list is still refreshed.
     */
    private fun getCurSelected(index: Int) {
        tv_choice_text_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        tv_choice_text_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        tv_choice_text_3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        tv_choice_text_4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        v_choice_line_1.visibility = View.GONE
        v_choice_line_2.visibility = View.GONE
        v_choice_line_3.visibility = View.GONE
        v_choice_line_4.visibility = View.GONE
        tv_choice_text_1.typeface = Typeface.MONOSPACE
        tv_choice_text_2.typeface = Typeface.MONOSPACE
        tv_choice_text_3.typeface = Typeface.MONOSPACE
        tv_choice_text_4.typeface = Typeface.MONOSPACE
        // Tab order does not match state order: tab 1 gives 0 (all), tab 2 gives 1, tab 3 gives 3
        // and tab 4 gives 2.
        when (index) {
            1 -> {
                tv_choice_text_1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                v_choice_line_1.visibility = View.VISIBLE
                tv_choice_text_1.typeface = Typeface.DEFAULT_BOLD
                status = 0
            }
            2 -> {
                tv_choice_text_2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                v_choice_line_2.visibility = View.VISIBLE
                tv_choice_text_2.typeface = Typeface.DEFAULT_BOLD
                status = 1
            }
            3 -> {
                tv_choice_text_3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                v_choice_line_3.visibility = View.VISIBLE
                tv_choice_text_3.typeface = Typeface.DEFAULT_BOLD
                status = 3
            }
            4 -> {
                tv_choice_text_4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                v_choice_line_4.visibility = View.VISIBLE
                tv_choice_text_4.typeface = Typeface.DEFAULT_BOLD
                status = 2
            }
        }
        refreshList()
    }

    /**
     * An empty category list leaves curClass as it was, so later filtering still uses the previous
     * category or the placeholder.
     */
    override fun getGoodsSortV(productClassList: MutableList<ProductClassFirst>) {
        listClass = productClassList
        if (productClassList.size > 0) {
            productClassList[0].cs = true
            curClass = productClassList[0]
        }
        // Each category load, including the one after returning from search, moves the selection
        // back to the first category.
        adapter.setList(productClassList)
        adapter.notifyDataSetChanged()
        // Goods are requested only after the categories are set, so the first refreshList already
        // has a curClass to filter on.
        val bean = AllProductHttpBean(ShopStorage.shopInfo.shop_token, null, "2")
        presenter.getShopAllGoodsP(this, bean)
    }

    override fun getShopAllGoodsV(productList: List<ProductBean>) {
        // Keeps the full list so tab and category changes can filter again locally without another
        // request.
        list = productList
        refreshList()
    }

    /**
     * Sends the product's goods_id and shop_id with the target state. The list is not changed
     * here; it changes only when shopSwitchGoodsStateV reloads the goods.
     */
    private fun shopSwitchGoodsStateP(product: ProductBean, status: String) {
        presenter.shopSwitchGoodsStateP(
            this, GoodsStateHttpBean(
                product.goods_id, status, product.shop_id, "1"
            )
        )
    }

    /**
     * A product is kept when its goods_sort_id matches curClass and, for a non-zero status, its
     * scan_state equals status as text. For example, with status 3 only products in curClass whose
     * scan_state is "3" remain. If no goods have arrived yet, list is null and the adapter gets an
     * empty list.
     */
    private fun refreshList() {
        curList.clear()
        list?.forEach {
            if (status != 0) {
                if (it.goods_sort_id == curClass.goods_sort_id && it.scan_state == status.toString()) {
                    curList?.add(it)
                }
            } else {
                if (it.goods_sort_id == curClass.goods_sort_id) {
                    curList?.add(it)
                }
            }
        }
        mAdapter.setList(curList)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Fetches the goods again, so every confirmed switch shows the state the server stored, even
     * when several switches were pending or one of them failed.
     */
    override fun shopSwitchGoodsStateV() {
        presenter.getShopAllGoodsP(this, AllProductHttpBean(ShopStorage.shopInfo.shop_token, null, "2"))
    }

    /**
     * Reloads the categories for any request and result, which also resets the category selection
     * and loads the goods again, while the chosen state tab is kept.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter.getGoodsSortP(this, GoodsSortHttpBean(null,null,null,null,"2"))
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun getGoodsListWithActivityH(productList: List<ProductBean>) {

    }


}
