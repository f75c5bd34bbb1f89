/*
 * Shows a shop's goods, filtered by a first-level category and by a state tab, and lets the user
 * switch a product's state from its row. Loading is chained: initView asks the presenter for the
 * categories, getGoodsSortV selects the first one and then asks for all goods, and
 * getShopAllGoodsV stores them and calls refreshList. The full result stays in list, and every
 * category tap, tab tap or reload rebuilds curList from it locally using curClass and status. A
 * state switch goes to the presenter, and its callback fetches all goods again.
 */
package com.mitario.takeout.ui.activity.product

import android.content.Intent
import android.graphics.Typeface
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
import com.mitario.takeout.been.json.ProductClassThird
import com.mitario.takeout.been.json.ValidateListBean
import com.mitario.takeout.been.json.active.UnRebateProductBean
import com.mitario.takeout.mvp.product.ProductPresenter
import com.mitario.takeout.mvp.product.ProductView
import com.mitario.takeout.ui.adapter.AdapterClassSecond
import com.mitario.takeout.ui.adapter.ProductClassFirstAdapter
import com.mitario.takeout.ui.adapter.ProductManagerAdapter
import com.mitario.takeout.util.ShopStorage

import kotlinx.android.synthetic.main.activity_product_manager.*

import org.jetbrains.anko.startActivityForResult

class ProductManagerActivity : BaseMvpActivity<ProductView, ProductPresenter>(), ProductView {

    /*0 全部商品
    1 在售
    2 仓库中
    3 售罄*/
    var status = 0
    /**
     * Adapter for the product rows; it only ever receives curList, the filtered view of list.
     */
    lateinit var mAdapter: ProductManagerAdapter
    /**
     * Placeholder category until getGoodsSortV picks the first real one, so refreshList can run
     * before categories arrive.
     */
    var curClass = ProductClassFirst()
    /**
     * Buffer cleared and refilled by each refreshList call and handed to mAdapter.
     */
    var curList = arrayListOf<ProductBean>()
    /**
     * Product whose row button was tapped last, set just before its state switch is sent.
     */
    var curProduct: ProductBean = ProductBean()
    /**
     * Unfiltered goods from the last getShopAllGoodsV; while null, refreshList yields an empty
     * list.
     */
    var list: List<ProductBean>? = null

    lateinit var adapter: ProductClassFirstAdapter
    lateinit var adapter2: AdapterClassSecond

    /**
     * Categories from the last getGoodsSortV, kept alongside the adapter's copy.
     */
    var listClass: List<ProductClassFirst>? = null

    /**
     * Target state of the last switch tapped.
     */
    var willChangeStatus = ""

    /**
     * Replaces the whole cache, so the rows reflect the newest fetch filtered by the current
     * category and tab.
     */
    override fun getShopAllGoodsV(productList: List<ProductBean>) {
        list = productList
        refreshList()
    }

    override fun valiGoodsV(validateListBean: ValidateListBean) {
        super.valiGoodsV(validateListBean)
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_product_manager
    }

    override fun getGoodsListWithActivityH(productList: List<ProductBean>) {

    }

    override fun getUnRebateGoodsListV(unRebateProductBeans: MutableList<UnRebateProductBean>) {
        super.getUnRebateGoodsListV(unRebateProductBeans)
    }

    /**
     * Fetches the goods again, so every confirmed switch shows the state the server stored, even
     * when several switches were pending or one of them failed.
     */
    override fun shopSwitchGoodsStateV() {
        presenter.getShopAllGoodsP(this, AllProductHttpBean(ShopStorage.shopInfo.shop_token))
    }

    /**
     * The category load comes first, and each one also starts the goods load, so curClass is set
     * before refreshList filters.
     */
    override fun getGoodsSortV(productClassList: MutableList<ProductClassFirst>) {
        listClass = productClassList
        // With no categories, nothing is marked and curClass keeps its previous value.
        if (productClassList.size > 0) {
            productClassList[0].cs = true
            curClass = productClassList[0]
        }
        adapter.setList(productClassList)
        adapter.notifyDataSetChanged()
        // Goods for the whole shop are requested; filtering by category happens on the client.
        val httpBean = AllProductHttpBean(ShopStorage.shopInfo.shop_token)
        presenter.getShopAllGoodsP(this, httpBean)
    }

    override fun getShopSortsV2V(productClassList: MutableList<ProductClassThird>) {
        super.getShopSortsV2V(productClassList)
    }

    override fun initIntentData(intent: Intent) {
    }

    override fun initView() {
        status = 0
        mAdapter = ProductManagerAdapter().apply {
            addChildClickViewIds(R.id.tv_product_item_3)
            addChildClickViewIds(R.id.tv_product_item_2)
            addChildClickViewIds(R.id.tv_product_item_1)

            // Each of the three row buttons asks for one target state; tapping the button for the
            // state the product already has returns early and sends no request.
            setOnItemChildClickListener { adapter, view, position ->
                curProduct = adapter.data[position] as ProductBean
                when (view.id) {
                    R.id.tv_product_item_1 -> {
                        if (curProduct.state == "1") return@setOnItemChildClickListener
                        willChangeStatus = "1"
                        shopSwitchGoodsStateP(curProduct, willChangeStatus)//在售
                    }
                    R.id.tv_product_item_2 -> {
                        if (curProduct.state == "2") return@setOnItemChildClickListener
                        willChangeStatus = "2" //下架
                        shopSwitchGoodsStateP(curProduct, willChangeStatus)
                    }
                    R.id.tv_product_item_3 -> {
                        if (curProduct.state == "3") return@setOnItemChildClickListener
                        willChangeStatus = "3" //售罄
                        shopSwitchGoodsStateP(curProduct, willChangeStatus)
                    }
                }
            }
        }
        //商品列表
        rv_product_main.layoutManager = LinearLayoutManager(this)
        rv_product_main.adapter = mAdapter

        //第一层分类
        adapter = ProductClassFirstAdapter()
        rv_product_class_1.layoutManager = LinearLayoutManager(this)
        rv_product_class_1.adapter = adapter

        //第二层分类
        adapter2 = AdapterClassSecond()
        // Second-level categories are laid out four per row.
        rv_product_class_2.layoutManager = GridLayoutManager(this, 4)
        rv_product_class_2.adapter = adapter2

        // Single selection: every first-level item is cleared, the tapped one is marked and
        // becomes curClass, and the rows are refiltered.
        adapter.setOnItemClickListener { adapter, view, position ->
            (adapter.data as MutableList<ProductClassFirst>).forEach {
                it.cs = false
            }
            val first = adapter.data[position] as ProductClassFirst
            first.cs = true
            curClass = first
            refreshList()
            adapter.notifyDataSetChanged()
        }
        // The second level only moves the cs mark and redraws its grid; curClass and the product
        // rows stay as they are.
        adapter2.setOnItemClickListener { adapter, view, position ->
            (adapter.data as MutableList<ProductClassSecond>).forEach {
                it.cs = false
            }
            adapter2.data[position].cs = true
            adapter2.notifyDataSetChanged()
        }
        // The four tabs go through getCurSelected, which maps tab positions to status values.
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
            // The search screen is opened with request code 10000; any return lands in
            // onActivityResult, which reloads everything.
            startActivityForResult<SearchProductActivity>(10000, "suport_business" to "1")
        }
        // Starts the load chain: categories, then goods.
        presenter.getGoodsSortP(this, GoodsSortHttpBean())
    }


    /**
     * Resets all four tabs to normal size, hidden underline and monospace, then highlights only
     * the chosen one.
     */
    private fun getCurSelected(index: Int) {
        tv_choice_text_1.textSize = 14f
        tv_choice_text_2.textSize = 14f
        tv_choice_text_3.textSize = 14f
        tv_choice_text_4.textSize = 14f
        v_choice_line_1.visibility = View.GONE
        v_choice_line_2.visibility = View.GONE
        v_choice_line_3.visibility = View.GONE
        v_choice_line_4.visibility = View.GONE
        tv_choice_text_1.typeface = Typeface.MONOSPACE
        tv_choice_text_2.typeface = Typeface.MONOSPACE
        tv_choice_text_3.typeface = Typeface.MONOSPACE
        tv_choice_text_4.typeface = Typeface.MONOSPACE
        // Tab positions and status values differ: tab 3 sets status 3 and tab 4 sets status 2, so
        // tab 4 shows products whose state is "2".
        when (index) {
            1 -> {
                tv_choice_text_1.textSize = 16f
                v_choice_line_1.visibility = View.VISIBLE
                tv_choice_text_1.typeface = Typeface.DEFAULT_BOLD
                status = 0
            }
            2 -> {
                tv_choice_text_2.textSize = 16f
                v_choice_line_2.visibility = View.VISIBLE
                tv_choice_text_2.typeface = Typeface.DEFAULT_BOLD
                status = 1
            }
            3 -> {
                tv_choice_text_3.textSize = 16f
                v_choice_line_3.visibility = View.VISIBLE
                tv_choice_text_3.typeface = Typeface.DEFAULT_BOLD
                status = 3
            }
            4 -> {
                tv_choice_text_4.textSize = 16f
                v_choice_line_4.visibility = View.VISIBLE
                tv_choice_text_4.typeface = Typeface.DEFAULT_BOLD
                status = 2
            }
        }
        refreshList()

    }

    /**
     * The parameter status is the target state string and shadows the tab field of the same name.
     */
    private fun shopSwitchGoodsStateP(product: ProductBean, status: String) {
        presenter.shopSwitchGoodsStateP(this, GoodsStateHttpBean(product.goods_id, status, product.shop_id))
    }

    /**
     * Matches goods on goods_sort_id and, unless status is 0, on the state string too.
     */
    private fun refreshList() {
        curList.clear()
        list?.forEach {
            // For example, with status 3 and a category whose goods_sort_id matches, only goods
            // with state "3" are kept, while status 0 keeps every good of that category.
            if (status != 0) {
                if (it.goods_sort_id == curClass.goods_sort_id && it.state == status.toString()) {
                    curList.add(it)
                }
            } else {
                if (it.goods_sort_id == curClass.goods_sort_id) {
                    curList.add(it)
                }
            }
        }
        mAdapter.setList(curList)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Reloads categories for every request and result code, which reselects the first category and
     * fetches the goods again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter.getGoodsSortP(this, GoodsSortHttpBean())
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun createPresenter(): ProductPresenter {
        return ProductPresenter()
    }
}
