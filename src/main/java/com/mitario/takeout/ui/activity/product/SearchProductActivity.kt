/*
 * Lets a shop search its goods by keyword and change a found item's status straight from the
 * result list. Each edit of the search box sends a keyword query through ProductPresenter, and the
 * answer comes back in getShopAllGoodsV, which fills ProductManagerAdapter. Tapping an item's add,
 * pause or delete icon builds a GoodsStateHttpBean and asks the presenter to switch the state. The
 * confirmation in shopSwitchGoodsStateV runs the last keyword again. The suport_business value
 * from the intent is sent with every query and decides whether state or scan_state is checked
 * before a switch.
 */
package com.mitario.takeout.ui.activity.product

import android.content.Intent
import android.text.Editable
import android.widget.EditText
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import client.xiudian_overseas.base.ui.activity.BaseMvpActivity
import client.xiudian_overseas.base.util.TextWatcherUtils

import com.torsavan.provider.been.http.AllProductHttpBean
import com.torsavan.provider.been.http.GoodsStateHttpBean
import com.mitario.takeout.R
import com.mitario.takeout.been.json.ProductBean
import com.mitario.takeout.mvp.product.ProductPresenter
import com.mitario.takeout.mvp.product.ProductView
import com.mitario.takeout.ui.adapter.ProductManagerAdapter

class SearchProductActivity : BaseMvpActivity<ProductView, ProductPresenter>(), ProductView {
    lateinit var mAdapter: ProductManagerAdapter
    var status: Int = 0
    var curProduct = ProductBean()
    var willChangeStatus = ""
    /**
     * Starts as "1" unless the intent overrides it; it is nullable because getStringExtra may
     * return null.
     */
    var suport_business: String? = "1"
    var curList: ArrayList<ProductBean> = ArrayList()
    /**
     * Keyword of the latest request; shopSwitchGoodsStateV reuses it and getShopAllGoodsV compares
     * it with the box text.
     */
    var searching = ""

    override fun initView() {
        mAdapter = ProductManagerAdapter()
        findViewById<ImageView>(R.id.iv_search_back).setOnClickListener { onBackPressed() }
        findViewById<EditText>(R.id.et_product_search).addTextChangedListener(object : TextWatcherUtils() {
            override fun afterTextChanged(s: Editable?) {
                // Empty text clears the list locally without a request, and searching keeps its
                // previous keyword.
                if (!s.isNullOrEmpty()) {
                    searching = s.toString()
                    presenter.getShopAllGoodsP(this@SearchProductActivity, AllProductHttpBean(keywords = s.toString(), suport_business = suport_business))
                } else {
                    mAdapter.data.clear()
                    mAdapter.notifyDataSetChanged()
                }
            }
        })
        findViewById<RecyclerView>(R.id.rv_product_search).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_product_search).adapter = mAdapter
        mAdapter.addChildClickViewIds(
            R.id.iv_ico_add,
            R.id.iv_pause,
            R.id.iv_ico_del
        )
        // 商品 item  子view  点击事件
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            curProduct = adapter.data[position] as ProductBean
            // The icons map to target statuses "1", "2" and "3". With suport_business "1" the
            // item's state is compared, otherwise scan_state; for example, tapping pause on an
            // item whose state is already "2" returns without sending a request.
            when (view.id) {
                R.id.iv_ico_add -> {
                    if (suport_business == "1") {
                        if (curProduct.state == "1") {
                            return@setOnItemChildClickListener
                        }
                        // Target state of the last switch tapped.
                        willChangeStatus = "1"
                        shopSwitchGoodsStateP(curProduct, willChangeStatus)
                    } else {
                        if (curProduct.scan_state == "1") {
                            return@setOnItemChildClickListener
                        }
                        willChangeStatus = "1"
                        shopSwitchGoodsStateP(curProduct, willChangeStatus)
                    }

                }
                R.id.iv_pause -> {
                    if (suport_business == "1") {
                        if (curProduct.state == "2") {
                            return@setOnItemChildClickListener
                        }
                        willChangeStatus = "2"
                        shopSwitchGoodsStateP(curProduct, willChangeStatus)
                    } else {
                        if (curProduct.scan_state == "2") {
                            return@setOnItemChildClickListener
                        }
                        willChangeStatus = "2"
                        shopSwitchGoodsStateP(curProduct, willChangeStatus)
                    }

                }
                R.id.iv_ico_del -> {
                    if (suport_business == "1") {
                        if (curProduct.state == "3") {
                            return@setOnItemChildClickListener
                        }
                        willChangeStatus = "3"
                        shopSwitchGoodsStateP(curProduct, willChangeStatus)
                    } else {
                        if (curProduct.scan_state == "3") {
                            return@setOnItemChildClickListener
                        }
                        willChangeStatus = "3"
                        shopSwitchGoodsStateP(curProduct, willChangeStatus)
                    }

                }
            }
        }
    }

    override fun initIntentData(intent: Intent) {
        // The field changes only when the extra exists; an extra holding null sets null, which
        // fails every == "1" check, so the scan_state branches are used.
        if (intent.hasExtra("suport_business")) {
            this.suport_business = intent.getStringExtra("suport_business")
        }
    }

    override fun initLayoutView(): Int =
        R.layout.activity_search_product

    override fun createPresenter(): ProductPresenter {
        return ProductPresenter()
    }

    var list: List<ProductBean>? = null
    override fun getShopAllGoodsV(productList: List<ProductBean>) {
        // Keeps the last list the server returned.
        this.list = productList
        mAdapter.setList(productList)
        mAdapter.notifyDataSetChanged()
        val s = findViewById<EditText>(R.id.et_product_search).text.toString()
        // The user may keep typing while a request is in flight; when the box text differs from
        // searching, another request is sent and searching becomes the box text, so a later
        // response with matching text ends the chain.
        if (s.isNotEmpty() && searching != s) {
            presenter.getShopAllGoodsP(this, AllProductHttpBean(keywords = searching, suport_business = suport_business))
            searching = s
        }
    }

    private fun shopSwitchGoodsStateP(product: ProductBean, status: String) {
        // set_scan follows the product's own suport_business, not the activity's: product value
        // "1" gives "0", anything else, null included, gives "1".
        var bean = GoodsStateHttpBean(product.goods_id, status, product.shop_id)
        if (product.suport_business == "1") {
            bean.set_scan = "0"
        } else {
            bean.set_scan = "1"
        }
        // A confirmed switch comes back through shopSwitchGoodsStateV.
        presenter.shopSwitchGoodsStateP(this, bean)
    }

    /**
     * Runs the current search again, so every confirmed switch shows the state the server stored,
     * even when several switches were pending or one of them failed.
     */
    override fun shopSwitchGoodsStateV() {
        presenter.getShopAllGoodsP(this, AllProductHttpBean(keywords = searching, suport_business = suport_business))
    }


}
