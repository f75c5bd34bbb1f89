/*
 * Screen that puts OperateTeachFragment and ExtensionLogisticsFragment into the pageShare pager
 * through ProductTypePageAdapter and links the tl_extension_type tab strip to that pager. All
 * setup happens in initView, and the intent and saved-state hooks are left empty.
 */
package com.mitario.takeout.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import client.xiudian_overseas.base.ui.BaseActivity

import com.torsavan.provider.ui.adapter.ProductTypePageAdapter
import com.mitario.takeout.R
import kotlinx.android.synthetic.main.activity_extension.*

class ExtensionActivity : BaseActivity() {

    private var pageAdapter: ProductTypePageAdapter? = null
    private var tabtitles: MutableList<String>? = null
    private val fragments: MutableList<Fragment> = ArrayList()

    override fun initIntentData(intent: Intent) {

    }

    override fun initLayoutView(): Int {
        return R.layout.activity_extension
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

        val cl_extension_fragment = findViewById<ConstraintLayout>(R.id.cl_extension_fragment)
        cl_extension_fragment.fitsSystemWindows = true

        // Titles pair with fragments by position, so this list and fragments must keep the same
        // order and length.
        tabtitles = arrayListOf("运营教程", "推广物料")
        val fragment1 = OperateTeachFragment()
        val fragment2 = ExtensionLogisticsFragment()
        fragments.add(fragment1)
        fragments.add(fragment2)
        pageAdapter = ProductTypePageAdapter(supportFragmentManager, fragments, tabtitles!!)

        pageShare.adapter = pageAdapter
        pageShare.setNoScroll(true)
        // Linking only after the adapter is assigned lets the tab strip build its tabs from that
        // adapter.
        tl_extension_type.setupWithViewPager(pageShare)
        tl_extension_type.setBackgroundColor(resources.getColor(R.color.white_ff))

    }
}
