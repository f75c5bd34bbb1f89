/*
 * Hosts three member-list fragments (all, stored-value, normal) in a ViewPager and keeps a row of
 * three tab headers in step with the page shown. Clicking a header calls updateNav with its index.
 * updateNav recolors the headers, shows only the selected underline and moves the pager. An
 * optional "position" extra from the launching Intent preselects a tab each time the activity
 * starts, and it is cleared on destroy. The order of fragments, the order of titles and the
 * indices used by updateNav must stay aligned.
 */
package com.mitario.takeout.ui.activity.vip

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import client.xiudian_overseas.base.ui.BaseActivity
import client.xiudian_overseas.base.ui.adapter.BasePagerAdapter

import com.mitario.takeout.R
import com.mitario.takeout.ui.activity.vip.fragment.VipManagementAllFragment
import com.mitario.takeout.ui.activity.vip.fragment.VipManagementNormalFragment
import com.mitario.takeout.ui.activity.vip.fragment.VipManagementStoredFragment
import kotlinx.android.synthetic.main.activity_vip_management.*

class VipManagementActivity : BaseActivity(), ViewPager.OnPageChangeListener {
    // Raw Intent extra; onStart acts only on "1" and "2".
    var position: String? = null
    // Filled in initView in the order all, stored, normal, so pager page i shows the fragment at
    // index i.
    private val fragments = mutableListOf<Fragment>()
    private var vipManagementAllFragment = VipManagementAllFragment()
    private var vipManagementStoredFragment = VipManagementStoredFragment()
    private var vipManagementNormalFragment = VipManagementNormalFragment()
    // Must match the order of fragments, because the pager adapter pairs them by index.
    var titles: List<String> = mutableListOf("全部会员", "储值会员", "普通会员")

    override fun initViewInstanceState(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        fragments.add(vipManagementAllFragment)
        fragments.add(vipManagementStoredFragment)
        fragments.add(vipManagementNormalFragment)
        val adapter = BasePagerAdapter(supportFragmentManager, fragments, titles)
        vp_viewpager.setNoScroll(true)
        vp_viewpager.adapter = adapter
        // Opens on the all-members page.
        vp_viewpager.currentItem=0
        ll_vip_management_all.setOnClickListener {
            updateNav(0)
        }
        ll_vip_management_stored.setOnClickListener {
            updateNav(1)
        }
        ll_vip_management_normal.setOnClickListener {
            updateNav(2)
        }
    }

    override fun initIntentData(intent: Intent) {
        position = intent.getStringExtra("position")

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        updateNav(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun initLayoutView(): Int {
        return R.layout.activity_vip_management
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first, so returning to this screen re-applies the
        // Intent's tab. "1" maps to page 0 and "2" to page 1; null or any other value leaves the
        // page unchanged.
        if (position == "1") {
            updateNav(0)
        } else if (position == "2") {
            updateNav(1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        position = ""
    }

    private fun updateNav(type: Int) {
        // Dims every header other than type; for example, type 1 dims "all" and "normal". The when
        // block then highlights the selected header.
        if (type != 0) {
            tv_vip_management_all.setTextColor(resources.getColor(R.color.text_color_444444))
            v_vip_management_all_line.visibility = View.GONE
        }
        if (type != 1) {
            tv_vip_management_stored.setTextColor(resources.getColor(R.color.text_color_444444))
            v_vip_management_stored_line.visibility = View.GONE
        }
        if (type != 2) {
            tv_vip_management_normal.setTextColor(resources.getColor(R.color.text_color_444444))
            v_vip_management_normal_line.visibility = View.GONE
        }
        // A type outside 0..2 leaves every header dimmed and every underline hidden, and the pager
        // does not move.
        when (type) {
            0 -> {
                tv_vip_management_all.setTextColor(resources.getColor(R.color.colorPrimary))
                v_vip_management_all_line.visibility = View.VISIBLE
                vp_viewpager.currentItem = type
            }
            1 -> {
                tv_vip_management_stored.setTextColor(resources.getColor(R.color.colorPrimary))
                v_vip_management_stored_line.visibility = View.VISIBLE
                vp_viewpager.currentItem = type
            }
            2 -> {
                tv_vip_management_normal.setTextColor(resources.getColor(R.color.colorPrimary))
                v_vip_management_normal_line.visibility = View.VISIBLE
                vp_viewpager.currentItem = type
            }
        }
    }
}
