/*
 * Shows two tabbed pages for staff permissions: shop role management and employee account
 * management. The titles and fragments are built in matching order and handed to one
 * ProductTypePageAdapter on a NoScrollViewPager. The TabLayout is then bound to that pager. No
 * intent data or saved state is read.
 */
package com.mitario.takeout.ui.activity.mine

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.widget.NoScrollViewPager

import com.google.android.material.tabs.TabLayout
import com.torsavan.provider.ui.adapter.ProductTypePageAdapter
import com.mitario.takeout.R
import com.mitario.takeout.ui.fragment.EmployeeAuthorityFragment
import com.mitario.takeout.ui.fragment.ShopRoleFragment

//员工权限管理
class EmployeeAuthorityActivity: BaseActivity() {
    private lateinit var tabtitles: MutableList<String>
    //    含有两个 门店角色管理、 员工账号管理
    private val fragments= mutableListOf<Fragment>()
    private lateinit var pageAdapter: ProductTypePageAdapter
    override fun initLayoutView(): Int {
        return R.layout.activity_employee_authority
    }

    override fun initView() {
        // Index i of this list is the title for fragment i below, so reordering one list requires
        // reordering the other.
        tabtitles = arrayListOf("店铺角色管理","员工账号管理")
        val shopRoleFragment=ShopRoleFragment()
        val employeeAuthorityFragment=EmployeeAuthorityFragment()
        fragments.add(shopRoleFragment)
        fragments.add(employeeAuthorityFragment)
        pageAdapter = ProductTypePageAdapter(supportFragmentManager,fragments,tabtitles)
        findViewById<NoScrollViewPager>(R.id.pageView).adapter=pageAdapter
        findViewById<NoScrollViewPager>(R.id.pageView).setNoScroll(true)
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab
        // selection and the current page in sync.
        findViewById<TabLayout>(R.id.tl_employee_authority_type).setupWithViewPager(findViewById<NoScrollViewPager>(R.id.pageView))
    }

    override fun initIntentData(intent: Intent) {

    }

    override fun initViewInstanceState(savedInstanceState: Bundle?) {
    }
}
