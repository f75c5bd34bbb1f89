/*
 * Builds a page with two tabs: a tab strip is bound to a NoScrollViewPager, and each tab has its
 * own child fragment. Everything is created once in initView. The argument, saved-state and
 * lazy-load hooks do nothing here.
 */
package com.mitario.takeout.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import client.xiudian_overseas.base.ui.BaseFragment
import client.xiudian_overseas.base.widget.NoScrollViewPager

import com.google.android.material.tabs.TabLayout
import com.torsavan.provider.ui.adapter.ProductTypePageAdapter
import com.mitario.takeout.R

//推广
class ExtensionFragment : BaseFragment() {
    private var pageAdapter: ProductTypePageAdapter? = null
    private var tabtitles: List<String>? = null
    /**
     * The titles and these fragments go to the adapter in matching order, so the first title
     * belongs with the first fragment.
     */
    private val fragments: MutableList<Fragment> = java.util.ArrayList()

    /**
     *  某些参数传递
     */
    override fun argumentsParam(arguments: Bundle) {
    }

    override fun initLayoutRes() = R.layout.fragment_extension

    override fun initView(view: View) {
        tabtitles = arrayListOf("运营教程", "物料推广")
        val operateTeachFragment = OperateTeachFragment()
        val extensionLogisticsFragment = ExtensionLogisticsFragment()
        // Clearing first means a repeated initView call rebuilds the same two pages and does not
        // add duplicates.
        fragments.clear()
        fragments.add(operateTeachFragment)
        fragments.add(extensionLogisticsFragment)
        // childFragmentManager ties the page fragments to this fragment's lifecycle rather than
        // the activity's.
        pageAdapter =
            ProductTypePageAdapter(childFragmentManager, fragments, tabtitles!!)
        requireView().findViewById<NoScrollViewPager>(R.id.pageShare).adapter = pageAdapter
        // setNoScroll(true) is applied to the pager after its adapter is set.
        requireView().findViewById<NoScrollViewPager>(R.id.pageShare).setNoScroll(true)
        // setupWithViewPager fills the tabs from the pager's adapter, so the adapter must be
        // attached before this call.
        requireView().findViewById<TabLayout>(R.id.tl_extension_type)
            .setupWithViewPager(requireView().findViewById(R.id.pageShare))
        requireView().findViewById<TabLayout>(R.id.tl_extension_type)
            .setBackgroundColor(resources.getColor(R.color.white_ff))
    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }

    override fun lazyLoad() {
    }

}
